/*
 * Collects feedback from the user: a reason picked from three tappable text options, free text
 * typed into inputField, and results from two activity-result launchers. The screen starts with a
 * default reason, the first option highlighted and the submit button disabled. After that, the
 * text watcher and the click handlers, each built with this activity and an integer from 0 to 5,
 * drive highlightStep and setSubmitEnabled.
 */
package com.syneza.zip_extractor.ui.activities.feedback

import android.net.Uri
import ui.base.BaseActivity
import app.ui.binding.InputDialogBinding
import f.c_2
import f.e_2
import app.feedback.FeedbackBindingInflater
import app.feedback.FeedbackCallback
import app.feedback.FeedbackClickHandler
import m.r2_2
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FeedBackActivity : BaseActivity<InputDialogBinding>(inflater = FeedbackBindingInflater.INSTANCE) {
    var selectedImageUri: Uri? = null
    var feedbackReason = ""
    /**
     * Both launchers are created as property initializers because registerForActivityResult must
     * be called before the activity is started. FeedbackCallback is built with 0 for this launcher
     * and 1 for the next, so both results reach the same handler type.
     */
    val galleryLauncher = registerForActivityResult(c_2(0), FeedbackCallback(this, 0))
    val documentLauncher = registerForActivityResult(e_2(), FeedbackCallback(this, 1))


    override fun initViews() {
        with(binding) {
            // The default reason is set before highlightStep(1) marks the first option, so a
            // reason exists even if no option is ever tapped.
            feedbackReason = "Too few features"
            // Submit begins disabled; setSubmitEnabled(true) is the shown way to make it tappable
            // and apply the primary tint again.
            selectbutton.isEnabled = false
            selectbutton.isClickable = false
            highlightStep(1)
            inputField.addTextChangedListener(r2_2(this@FeedBackActivity, 2))
            // The second argument selects which action the handler runs
            iconEnd.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 0))
            messageText.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 1))
            titleText.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 2))
            subtitleText.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 3))
            iconStart.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 4))
            selectbutton.setClickListener(FeedbackClickHandler(this@FeedBackActivity, 5))
        }



    }

    override fun handleBackPressed() {


        // Back only finishes the screen, with no custom transition.
        finish()
    }


    fun setSubmitEnabled(enabled: Boolean) {
        // Enabled state, clickability and tint change together, so the button's look always
        // matches whether it accepts taps.
        if (enabled) {
            binding.selectbutton.isEnabled = true
            binding.selectbutton.isClickable = true
            val color = resources.getColorStateList(R.color.primary_color)

            binding.selectbutton.backgroundTintList = color
        } else {
            binding.selectbutton.isEnabled = false
            binding.selectbutton.isClickable = false
            val color = resources.getColorStateList(R.color.disable_button_color)

            binding.selectbutton.backgroundTintList = color
        }
    }

    /**
     * Steps count from 1. Step 1 highlights messageText and step 3 highlights
     * subtitleText. A value outside 1..3 leaves all three unhighlighted.
     */
    fun highlightStep(step: Int) {
        // Step numbers come from list order: messageText is 1, titleText is 2 and subtitleText is
        // 3. For example, highlightStep(2) matches only index 1, since 1 + 1 = 2.
        listOf(binding.messageText, binding.titleText, binding.subtitleText).forEachIndexed { index, textView ->
            val isSelected = (step == index + 1) // Highlight the current step
            textView.setBackgroundResource(if (isSelected) R.drawable.selected_background_text else R.drawable.background_text)
            // The selected option gets white text on the selected background, and the others get
            // dark gray text on the plain background.
            textView.setTextColor(getColor(if (isSelected) R.color.white else R.color.dark_gray))
        }
    }


    companion object {

        const val defaultIndex = 0
    }

}
