package m

import android.text.Editable
import android.text.TextWatcher
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity

/** The app's text watchers merged under one name. Kind 2: the feedback text enables submit once it holds text. */
class r2_2(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> (owner as FeedBackActivity).setSubmitEnabled(!s.isNullOrBlank())
        }
    }
}
