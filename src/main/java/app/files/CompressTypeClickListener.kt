/*
 * Click listener for the compress bottom sheet. It hands AppUtils.selectArchiveType the binding, a
 * fixed number chosen by type, and a FieldSetterLambda that holds the shared compressType holder.
 */
package app.files

import android.view.View
import androidx.viewbinding.ViewBinding
import app.media.util.AppUtils
import app.ui.binding.CompressFileBottomSheetBinding

class CompressTypeClickListener(private val binding: ViewBinding, private val compressType: kotlin.jvm.internal.Ref.ObjectRef<app.archive.model.ArchiveType>, private val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0, 1 and 2 each have their own pair of numbers; every other type, such as 3, takes
        // the else pair of 3 and 1.
        when (type) {
            0 -> (AppUtils.selectArchiveType(binding as CompressFileBottomSheetBinding, 1, FieldSetterLambda(3, compressType)))
            1 -> (AppUtils.selectArchiveType(binding as CompressFileBottomSheetBinding, 2, FieldSetterLambda(4, compressType)))
            2 -> (AppUtils.selectArchiveType(binding as CompressFileBottomSheetBinding, 4, FieldSetterLambda(0, compressType)))
            else -> (AppUtils.selectArchiveType(binding as CompressFileBottomSheetBinding, 3, FieldSetterLambda(1, compressType)))
        }
    }
}
