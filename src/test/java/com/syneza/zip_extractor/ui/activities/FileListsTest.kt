package com.syneza.zip_extractor.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FileListsTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun tearDown() { stopKoin() }

    private fun device(): File {
        val root = DeviceHost.install(folder.root)
        File("/work/device").copyRecursively(root, overwrite = true)
        return root
    }

    private fun settle() {
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    private fun <T : Activity> open(cls: Class<T>, key: String): T {
        device()
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("key", key).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        println("$key: " + texts(activity.window.decorView).joinToString(" | "))
        fun rv(v: View): List<String> = if (v is androidx.recyclerview.widget.RecyclerView) listOf("${v.id}:${v.adapter?.itemCount}:${v.layoutManager}") else if (v is ViewGroup) (0 until v.childCount).flatMap { rv(v.getChildAt(it)) } else emptyList()
        println("$key lists: " + rv(activity.window.decorView))
        return activity
    }

    @Test fun archives() { open(AudioCompressAndAPKFilesActivity::class.java, "compress") }
    @Test fun audio() { open(AudioCompressAndAPKFilesActivity::class.java, "audio") }
    @Test fun apk() { open(AudioCompressAndAPKFilesActivity::class.java, "apk") }
    @Test fun documents() { open(DocumentActivity::class.java, "documents") }
    @Test fun download() { open(InternalStorageActivity::class.java, "download") }
    @Test fun analyze() { open(InternalStorageActivity::class.java, "analyze") }
    @Test fun recent() { open(SearchActivity::class.java, "recent") }
}
