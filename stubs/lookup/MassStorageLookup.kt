// Stand-in for libaums' UsbMassStorageDevice.getMassStorageDevices (me.jahnen.libaums, not served): every
// interface of class 8 (mass storage), subclass 6 (SCSI), protocol 80 (bulk-only) with a bulk IN and OUT endpoint.
package lookup

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import device.MassStorageDevice

object MassStorageLookup {
    fun findDevices(context: Context): Array<MassStorageDevice> {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        return usbManager.deviceList.values.flatMap { device ->
            (0 until device.interfaceCount).map { device.getInterface(it) }
                .filter { it.interfaceClass == 8 && it.interfaceSubclass == 6 && it.interfaceProtocol == 80 }
                .mapNotNull { usbInterface ->
                    val bulk = (0 until usbInterface.endpointCount).map { usbInterface.getEndpoint(it) }
                        .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
                    val inEndpoint = bulk.lastOrNull { it.direction == UsbConstants.USB_DIR_IN }
                    val outEndpoint = bulk.lastOrNull { it.direction == UsbConstants.USB_DIR_OUT }
                    if (inEndpoint != null && outEndpoint != null) {
                        MassStorageDevice(usbManager, device, usbInterface, inEndpoint, outEndpoint)
                    } else null
                }
        }.toTypedArray()
    }
}
