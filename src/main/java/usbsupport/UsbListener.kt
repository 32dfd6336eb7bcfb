package usbsupport

import android.hardware.usb.UsbDevice
import usb.UsbDeviceListener

/**
 * A screen that lists a USB drive: a device attached with permission is scanned from its root.
 */
interface UsbListener : UsbDeviceListener {
    fun scanUsbDevice(usbDevice: UsbDevice, isRootDir: Boolean)

    fun onUsbDeviceDetached(usbDevice: UsbDevice)

    override fun onDeviceAttached(device: UsbDevice, hasPermission: Boolean) {
        if (hasPermission) scanUsbDevice(device, true)
    }

    override fun onDeviceDetached(device: UsbDevice) = onUsbDeviceDetached(device)
}
