/*
 * When the view gains focus, asks the input method manager to show the keyboard implicitly for the
 * search view. Losing focus does nothing here.
 */
package app.files

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView

class SearchFocusListener(val searchView: SearchView, val context: Context) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
