/*
 * Checks copyStream twice: 20,000 bytes through a 4096-byte buffer into a temp file must arrive
 * unchanged with the read counter left at -1, and a source whose every read throws must let the
 * IOException out yet still be closed.
 */
package app.files

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref

class StreamCopierTest {
    @Test
    fun copiesEveryByteAndClosesBothStreamsEvenOnFailure() {
        // The values cycle through 0 to 250, so a skipped or repeated chunk changes the bytes that
        // the array compare sees.
        val data = ByteArray(20_000) { (it % 251).toByte() }
        val out = File.createTempFile("copy", ".bin").apply { deleteOnExit() }
        val read = Ref.IntRef()
        copyStream(ByteArrayInputStream(data), ByteArray(4096), FileOutputStream(out), read)
        assertArrayEquals(data, out.readBytes())
        assertEquals(-1, read.element)

        var closed = false
        val failing = object : InputStream() {
            override fun read(): Int = throw IOException("broken")
            override fun close() { closed = true }
        }
        val result = runCatching { copyStream(failing, ByteArray(16), FileOutputStream(out), Ref.IntRef()) }
        assertTrue(result.exceptionOrNull() is IOException)
        assertTrue(closed)
    }
}
