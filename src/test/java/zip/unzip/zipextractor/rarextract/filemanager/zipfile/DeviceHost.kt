package zip.unzip.zipextractor.rarextract.filemanager.zipfile

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.provider.MediaStore
import com.android.providers.media.MediaProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The device's part that Robolectric lacks, installed the way a phone has it: the external storage is [storage]
 * (Environment's storage, Download and other public folders; StatFs gives its disk's size), the user has granted the
 * storage permissions and all-files access that the app asks for, its network reaches the internet, and the media provider (stubs/) answers MediaStore
 * from those files. The start calls it before the launch; a test calls it with its own folder.
 */
object DeviceHost {
    @JvmStatic
    fun install(storage: File): File {
        val root = storage.absoluteFile.apply { mkdirs() }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        ShadowEnvironment.addExternalDir(root.path) // Environment.isExternalStorageManager() checks the first one
        // FileProvider keeps the roots it read in a static cache: a new storage folder (the next test's) reads them anew
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        // The device's own storage is emulated (a removable card or drive is not)
        RuntimeEnvironment.getApplication().getExternalFilesDirs(null).forEach { ShadowEnvironment.setExternalStorageEmulated(it, true) }
        // StatFs on any path reports the disk that holds the folder (Robolectric's reports no blocks)
        val block = ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats("/", (root.totalSpace / block).toInt(), (root.freeSpace / block).toInt(), (root.usableSpace / block).toInt())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS
        )
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // The device is online: its active network reaches the internet (Robolectric's has no capabilities)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return root
    }
}
