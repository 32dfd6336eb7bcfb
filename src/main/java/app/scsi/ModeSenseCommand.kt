/*
 * Builds a command block that writes four fixed bytes and the page code after the base header, and
 * reads the response length from byte 7.
 */
package app.scsi

import usb.scsi.CommandBlock
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ModeSenseCommand(val code: Byte, pageControl: Byte) :
    CommandBlock(code.toInt(), 1, pageControl, 6, true) {
    override fun dynamicLength(buffer: ByteBuffer): Int {
        buffer.order(ByteOrder.BIG_ENDIAN)
        // Byte 7 read unsigned plus 8, so 0x10 gives 24.
        return (buffer.get(7).toInt() and 0xFF) + 8
    }

    override fun writeTo(buffer: ByteBuffer) {
        super.writeTo(buffer)
        buffer.put(0x3.toByte())
        buffer.put(0)
        buffer.put(0)
        buffer.put(0)
        buffer.put(code)
    }
}
