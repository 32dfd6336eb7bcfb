package app.text

/** The text checks of the feedback form. */
object StringUtils {
    fun isBlankText(text: String): Boolean = text.isBlank()

    fun trimText(text: CharSequence): CharSequence = text.trim()
}
