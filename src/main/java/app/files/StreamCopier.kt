/*
 * Copies the input into the file output through the caller's buffer until end of stream, then
 * closes both streams, even when a read or write throws.
 */
package app.files

import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

fun copyStream(
    input: InputStream,
    buffer: ByteArray,
    output: FileOutputStream,
    bytesRead: Ref.IntRef
) {
    try {
        while (true) {

            val read = input.read(buffer)
            bytesRead.element = read
            // After a full copy the caller's bytesRead holds -1.
            if (read == -1) break
            output.write(buffer, 0, read)
        }

    } finally {
        input.close()
        output.close()
    }
}
