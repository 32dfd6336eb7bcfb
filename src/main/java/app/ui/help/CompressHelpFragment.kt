/*
 * Fills the shared help layout with two images and three texts that explain how to compress files.
 */
package app.ui.help

import android.content.Context
import ui.base.BaseFragment
import com.syneza.zip_extractor.ui.activities.help.HelpActivity
import app.ui.binding.HelpFragmentBinding as FragmentHelpBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class CompressHelpFragment : BaseFragment<FragmentHelpBinding>(FragmentHelpBinding::inflate) {

    lateinit var mContext: Context


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast's result is unused, but it still throws ClassCastException when the host is not
        // HelpActivity, so this fragment only works inside that activity.
        context as HelpActivity

    }

    override fun setupViews() {

        // mContext is set only in onAttach, so calling setupViews before the fragment is attached
        // throws UninitializedPropertyAccessException.
        binding.ivOne.setImageDrawable(mContext.getDrawable(R.drawable.compress_one))
        binding.ivTwo.setImageDrawable(mContext.getDrawable(R.drawable.compress_two))

        binding.tvQuestion.text = mContext.getText(R.string.how_to_compress_files)
        binding.tvOne.text = getString(R.string.tap_on_compress_icon_after_selection)
        binding.tvTwo.text = getString(R.string.select_the_desired_file_or_folder_and_press_compress_button)
    }

}
