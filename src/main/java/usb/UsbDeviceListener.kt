package usb

import android.hardware.usb.UsbDevice

/**
 * Told about USB devices by [app.usb.UsbDeviceManager]: an attached device once its permission request is
 * answered, and a detached device.
 */
interface UsbDeviceListener {
    fun onDeviceAttached(device: UsbDevice, hasPermission: Boolean)

    fun onDeviceDetached(device: UsbDevice)
}
