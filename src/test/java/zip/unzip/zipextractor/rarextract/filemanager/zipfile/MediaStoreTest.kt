package zip.unzip.zipextractor.rarextract.filemanager.zipfile

import android.app.Application
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaStoreTest {
    @get:Rule val folder = TemporaryFolder()

    private fun put(root: File, path: String, size: Int, modified: Long) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(modified * 1000) }

    @Test
    fun answersTheAppsImageQueryFromTheFilesInStorage() {
        val root = DeviceHost.install(folder.root)
        put(root, "DCIM/old.jpg", 10, 1_000)
        put(root, "Pictures/new.png", 20, 3_000)
        put(root, "Download/mid.JPEG", 30, 2_000)
        put(root, "WhatsApp/Media/.statuses/s.jpg", 40, 4_000)
        put(root, "Download/a.zip", 50, 5_000)
        // shaped as MediaQueries.mediaQueryArgs + home's imageSize: mime types as arguments, statuses left out
        val mimes = listOf("jpg", "png").map { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)!! }
        val cursor = RuntimeEnvironment.getApplication().contentResolver.query(
            MediaStore.Images.Media.getContentUri("external"), arrayOf("_display_name", "_size"),
            "mime_type IN (?,?) AND _data NOT LIKE ?", (mimes + "%/WhatsApp/Media/.statuses/%").toTypedArray(), "date_modified DESC"
        )!!
        val rows = cursor.use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) + "=" + c.getLong(1) } }
        assertEquals(listOf("new.png=20", "mid.JPEG=30", "old.jpg=10"), rows)
        assertEquals(2, cursor.columnCount)
    }
}
