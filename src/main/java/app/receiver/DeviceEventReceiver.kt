package app.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import app.playservices.PlayServicesCallback
import app.usb.UsbDeviceManager
import app.usb.UsbPermissionCallback
import com.syneza.zip_extractor.ui.activities.main.HomeActivity

// Broadcast receiver with two roles, selected by [kind]:
//   0 — reports package broadcasts concerning Google Play services, then unregisters itself.
//   1 — handles USB attach, detach and permission broadcasts for a UsbDeviceManager.
class DeviceEventReceiver private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : BroadcastReceiver() {

    /** Kind 0: the context this receiver is registered with; kind 1: permission callbacks per device. */
    @JvmField
    var pending: Any? = null

    /** Notifies the callback when a package broadcast concerns Google Play services. */
    constructor(onPlayServicesInstalled: PlayServicesCallback) : this(0, onPlayServicesInstalled)

    /** Receives USB attach, detach and permission broadcasts. */
    constructor(manager: UsbDeviceManager) : this(1, manager) {
        // Kind 1 always starts with an empty map, so the permission and detach branches can cast
        // pending without a null check.
        pending = mutableMapOf<UsbDevice, (Boolean) -> Unit>()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val data: Uri? = intent.data
                // For package broadcasts the scheme-specific part is the package name; an intent
                // without data yields null and never matches.
                if ("com.google.android.gms" == data?.schemeSpecificPart) {
                    (owner as PlayServicesCallback).onPlayServicesInstalled()
                    // Locking on the receiver keeps unregistering to one call. Once pending is
                    // null, a later match still notifies the callback but skips unregistering.
                    synchronized(this) {
                        val registered = pending as Context?
                        registered?.unregisterReceiver(this)
                        pending = null
                    }
                }
            }
            else -> {
                val usbAction = intent.action
                if (usbAction != null) {
                    // Broadcasts without a device extra are ignored for every action.
                    val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    if (device != null) {
                        when (usbAction) {
                            "com.android.example.USB_PERMISSION" -> {
                                // A missing grant extra counts as denied.
                                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                                // Removing the entry means each callback runs at most once; a
                                // result for a device with no entry does nothing.
                                @Suppress("UNCHECKED_CAST")
                                val pendingCallback = (pending as MutableMap<Any?, Any?>).remove(device) as ((Boolean) -> Unit)?
                                pendingCallback?.invoke(granted)
                            }
                            // Dropping the pending entry means a permission result arriving after
                            // detach finds no callback.
                            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                                (owner as UsbDeviceManager).repository.onDeviceDetached(device)
                                @Suppress("UNCHECKED_CAST")
                                (pending as MutableMap<Any?, Any?>).remove(device)
                            }
                            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                                // When delivered to HomeActivity, skip the permission request while
                                // the app's own process is in the foreground.
                                if (context is HomeActivity) {
                                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                    val isForeground = am.runningAppProcesses.any {
                                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                        it.processName == context.packageName
                                    }
                                    if (isForeground) return
                                }
                                val m = owner as UsbDeviceManager
                                // Every other attach requests permission, including repeated
                                // attaches of the same device.
                                m.requestPermission(device, UsbPermissionCallback(m, device, 0))
                            }
                        }
                    }
                }
            }
        }
    }
}
