// Stand-in for libaums' device-connection communication (me.jahnen.libaums, not served): bulk transfers go
// through an array of its own, for buffers that are not array-backed or start inside their array.
package communication

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import java.io.IOException
import java.nio.ByteBuffer

class BufferedUsbCommunication(
    usbManager: UsbManager,
    usbDevice: UsbDevice,
    usbInterface: UsbInterface,
    outEndpoint: UsbEndpoint,
    inEndpoint: UsbEndpoint,
) : DirectUsbCommunication(usbManager, usbDevice, usbInterface, outEndpoint, inEndpoint) {
    private val transfer = ByteArray(MAX_TRANSFER)

    override fun bulkOutTransfer(src: ByteBuffer): Int {
        val length = minOf(src.remaining(), MAX_TRANSFER)
        src.duplicate().get(transfer, 0, length)
        val count = deviceConnection.bulkTransfer(outEndpoint, transfer, length, TIMEOUT)
        if (count == -1) throw IOException("Could not write to device, result == -1")
        src.position(src.position() + count)
        return count
    }

    override fun bulkInTransfer(dest: ByteBuffer): Int {
        val count = deviceConnection.bulkTransfer(inEndpoint, transfer, minOf(dest.remaining(), MAX_TRANSFER), TIMEOUT)
        if (count == -1) throw IOException("Could not read from device, result == -1")
        dest.put(transfer, 0, count)
        return count
    }
}
