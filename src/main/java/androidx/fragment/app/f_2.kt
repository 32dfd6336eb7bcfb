package androidx.fragment.app

import android.content.Context
import app.ui.binding.RateUsDialogBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.willy.ratingbar.BaseRatingBar
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The app's rating-bar listener (an R8-merged lambda class under a library's package). Kind 22 is the archive
 * screen's rating sheet (29 the media screen's): its button is enabled once a rating above zero is picked. Kind 28 names the media
 * screen's two tabs: the given title, then the albums tab.
 */
class f_2(private val binding: Any, private val kind: Int, private val owner: Any) :
    BaseRatingBar.OnRatingChangeListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        when (kind) {
            22 -> (owner as ReadCompressFilesActivity).setExtractButtonEnabled(binding as RateUsDialogBinding, rating > 0f)
            29 -> (owner as ImagesAndVideoActivity).styleRateButton(binding as RateUsDialogBinding, rating > 0f)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            28 -> tab.text = if (position == 0) owner as String else (binding as Context).getString(R.string.albums)
        }
    }
}
