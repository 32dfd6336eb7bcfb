// Stand-in for libaums' UsbMassStorageDevice (me.jahnen.libaums, not served): one mass-storage interface of a
// USB device, with its two bulk endpoints and the communication built for it.
package device

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import me.jahnen.libaums.core.usb.UsbCommunication

class MassStorageDevice(
    val usbManager: UsbManager,
    val usbDevice: UsbDevice,
    val usbInterface: UsbInterface,
    val inEndpoint: UsbEndpoint,
    val outEndpoint: UsbEndpoint,
) {
    lateinit var usbCommunication: UsbCommunication
}
