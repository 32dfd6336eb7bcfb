/*
 * Value-compared success result holding a file, printed as Success(file=...).
 */
package app.media.events

import java.io.File

data class SuccessResult(val file: File) : ActionResult() {
    override fun toString(): String = "Success(file=$file)"
}
