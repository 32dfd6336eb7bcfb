// Stand-in for libaums' public UsbCommunication interface (me.jahnen.libaums, not served): called members only.
package me.jahnen.libaums.core.usb

import java.nio.ByteBuffer

interface UsbCommunication {
    /** Sends src's remaining bytes to the bulk OUT endpoint; returns the count sent and advances src. */
    fun bulkOutTransfer(src: ByteBuffer): Int

    /** Fills dest from the bulk IN endpoint; returns the count read and advances dest. */
    fun bulkInTransfer(dest: ByteBuffer): Int

    fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray, length: Int): Int
}
