/*
 * Holds no state: each member is a one-line static forward, either to an extension or top-level
 * function in util or app.files, reordering receiver and arguments, or to a Kotlin collection
 * builder, so Java code can call plain AppUtils methods.
 */
package app.media.util

import android.content.Context
import android.widget.EditText
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.files.FieldSetterLambda
import app.files.showToast
import app.ui.binding.CompressFileBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import java.io.File
import util.hideSearch
import util.setCompressionState
import util.setPasswordMasked
import util.showCustomToast
import util.updateEmptyView

/** The screens' class-form calls of the sheet, toast and list helpers in util/AppUtils.kt. */
object AppUtils {
    @JvmStatic
    fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)

    @JvmStatic
    fun showToast(context: Context, message: String) = context.showToast(message)

    /**
     * The sheet, file list and callback, which may be null, go unchanged to
     * util.bindDialogContent; nothing is checked here.
     */
    @JvmStatic
    fun bindDialogContent(context: Context, file: List<Any?>, sheet: BindingBottomSheetFragment<*>, callback: CallbackAdapter?) =
        util.bindDialogContent(context, file, sheet, callback)

    @JvmStatic
    fun isArchiveFile(item: Any?) = util.isArchiveFile(item)

    @JvmStatic
    fun selectArchiveType(binding: CompressFileBottomSheetBinding, type: Int, onTypeSelected: FieldSetterLambda) =
        util.selectArchiveType(binding, type, onTypeSelected)

    @JvmStatic
    fun hasStoragePermission(context: Context) = util.hasStoragePermission(context)

    /**
     * The activity becomes the receiver of util.hideSearch, and the context is passed on as its
     * argument.
     */
    @JvmStatic
    fun hideSearch(activity: AudioCompressAndAPKFilesActivity, context: Context) = activity.hideSearch(context)

    @JvmStatic
    fun updateEmptyView(card: UsbAndSDCard, items: List<Any?>) = card.updateEmptyView(items)

    /** Shows the sheet's password options, or hides them. */
    @JvmStatic
    fun setPasswordSectionVisible(binding: CompressFileBottomSheetBinding, visible: Boolean) =
        setCompressionState(binding, !visible)

    /** Shows the typed password as plain text, or masks it. */
    @JvmStatic
    fun setPasswordVisible(field: EditText, visible: Boolean) = field.setPasswordMasked(!visible)

    /**
     * Array.toList builds a new list, so later writes to the array do not show in it; an empty
     * array gives an empty list.
     */
    @JvmStatic
    fun toFileList(files: Array<File>): List<File> = files.toList()

    /**
     * Returns a mutable ArrayList holding the arguments in order, nulls included, which callers
     * can add to; with no arguments it is empty.
     */
    @JvmStatic
    fun newArrayListOf(vararg elements: Any?): ArrayList<Any?> = arrayListOf(*elements)

    /**
     * The one-element list is read-only.
     */
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = listOf(element)
}
