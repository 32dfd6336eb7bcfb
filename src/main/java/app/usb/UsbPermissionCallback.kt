package app.usb

import android.hardware.usb.UsbDevice

/**
 * The answer to a permission request for a device that was just attached: tells the manager's repository that
 * [device] is attached, and whether access was granted.
 */
class UsbPermissionCallback(
    private val manager: UsbDeviceManager,
    private val device: UsbDevice,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        manager.repository.onDeviceAttached(device, granted)
    }
}
