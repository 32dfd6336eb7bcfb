// Stand-in name: libaums' UsbMassStorageDevice.getMassStorageDevices (me.jahnen.libaums, not served) as the home
// screen calls it; the lookup itself is lookup.MassStorageLookup.
package massstorage

import android.content.Context
import device.MassStorageDevice
import lookup.MassStorageLookup

object MassStorageUtils {
    fun getDevices(context: Context): Array<MassStorageDevice> = MassStorageLookup.findDevices(context)
}
