// Stand-in for libaums' UsbRequest-style communication (me.jahnen.libaums, not served): bulk transfers straight
// from and into the caller's buffer, over the device connection that the USB host opens.
package communication

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import me.jahnen.libaums.core.usb.UsbCommunication
import usbhost.UsbDriveImage
import java.io.IOException
import java.nio.ByteBuffer

open class DirectUsbCommunication(
    val usbManager: UsbManager,
    val usbDevice: UsbDevice,
    val usbInterface: UsbInterface,
    val outEndpoint: UsbEndpoint,
    val inEndpoint: UsbEndpoint,
) : UsbCommunication {
    protected val deviceConnection: UsbDeviceConnection =
        UsbDriveImage.openDevice(usbManager, usbDevice) ?: throw IOException("deviceConnection is null!")

    init {
        if (!deviceConnection.claimInterface(usbInterface, true)) throw IOException("could not claim interface!")
    }

    override fun bulkOutTransfer(src: ByteBuffer): Int {
        // Transfers here go through UsbDeviceConnection.bulkTransfer, starting at the buffer's
        // backing array plus its offset, whereas libaums' UsbRequestCommunication queues
        // UsbRequest objects instead.
        val count = deviceConnection.bulkTransfer(outEndpoint, src.array(), src.arrayOffset() + src.position(), src.remaining(), TIMEOUT)
        if (count == -1) throw IOException("Could not write to device, result == -1")
        src.position(src.position() + count)
        return count
    }

    override fun bulkInTransfer(dest: ByteBuffer): Int {
        val count = deviceConnection.bulkTransfer(inEndpoint, dest.array(), dest.arrayOffset() + dest.position(), minOf(dest.remaining(), MAX_TRANSFER), TIMEOUT)
        if (count == -1) throw IOException("Could not read from device, result == -1")
        dest.position(dest.position() + count)
        return count
    }

    override fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray, length: Int): Int =
        deviceConnection.controlTransfer(requestType, request, value, index, buffer, length, TIMEOUT)

    companion object {
        const val TIMEOUT = 5000
        const val MAX_TRANSFER = 16384
    }
}
