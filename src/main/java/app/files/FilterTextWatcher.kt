package app.files

import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding

/** Keeps the characters a file name can't hold out of a sheet's name field (kind 0 extract, 1 rename, 2 compress). */
class FilterTextWatcher(private val binding: ViewBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        for (i in s.length - 1 downTo 0) {
            if (i < s.length && s[i] in "/\\:*?\"<>|") s.delete(i, i + 1)
        }
    }
}
