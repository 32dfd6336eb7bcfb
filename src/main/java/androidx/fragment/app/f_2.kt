package androidx.fragment.app

import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.willy.ratingbar.BaseRatingBar

/**
 * The app's rating-bar listener (an R8-merged lambda class under a library's package). Kind 22 is the archive
 * screen's rating sheet: its button is enabled once a rating above zero is picked.
 */
class f_2(private val binding: RateUsDialogBinding, private val kind: Int, private val owner: Any) :
    BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        when (kind) {
            22 -> (owner as ReadCompressFilesActivity).setExtractButtonEnabled(binding, rating > 0f)
        }
    }
}
