package app.language

import app.files.langList
import model.LanguageModel

/** The languages the app offers: the first commit's langList (flag, name, and the locale code saved under "My_Lang"). */
object LanguageFlow {
    fun createLanguages(): List<LanguageModel> = langList
}

/** The offered languages, looked up by code (the drawer shows the current one's name). */
val LANGUAGES: List<LanguageModel> = LanguageFlow.createLanguages()
