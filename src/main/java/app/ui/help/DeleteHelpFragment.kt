/*
 * Fills the shared help layout with two images and three texts that explain how to delete a zip
 * file.
 */
package app.ui.help

import android.content.Context
import ui.base.BaseFragment
import com.syneza.zip_extractor.ui.activities.help.HelpActivity
import app.ui.binding.HelpFragmentBinding as FragmentHelpBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class DeleteHelpFragment : BaseFragment<FragmentHelpBinding>(FragmentHelpBinding::inflate) {

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for any host other than HelpActivity, so this
        // fragment only works inside that activity.
        mContext = context as HelpActivity
    }

    override fun setupViews() {

        // mContext is set only in onAttach, so calling setupViews before the fragment is attached
        // throws UninitializedPropertyAccessException.
        binding.ivOne.setImageDrawable(mContext.getDrawable(R.drawable.delete_one))
        binding.ivTwo.setImageDrawable(mContext.getDrawable(R.drawable.delete_two))

        binding.tvQuestion.text = mContext.getText(R.string.how_to_delete_zip_file)
        binding.tvOne.text = getString(R.string.tap_on_compress_or_extract_files_icon)
        binding.tvTwo.text = getString(R.string.select_the_desired_file_or_folder_and_press_delete_button)
    }

}
