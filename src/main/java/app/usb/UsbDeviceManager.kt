package app.usb

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import app.receiver.DeviceEventReceiver
import usb.UsbDeviceListener

/**
 * Asks for access to USB devices and hands the USB broadcasts that [receiver] gets (attach, detach, permission
 * result) to [repository]. The owner registers [receiver] for ACTION_USB_DEVICE_ATTACHED/DETACHED and
 * [ACTION_USB_PERMISSION].
 */
class UsbDeviceManager(val context: Context, val repository: UsbDeviceListener) {
    val receiver = DeviceEventReceiver(this)

    /** Calls [callback] with whether the app may open [device]; asks the user when it may not yet. */
    fun requestPermission(device: UsbDevice, callback: (Boolean) -> Unit) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        if (usbManager.hasPermission(device)) {
            callback(true)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (receiver.pending as MutableMap<UsbDevice, (Boolean) -> Unit>)[device] = callback
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags))
    }

    companion object {
        const val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"
    }
}
