package app.language

import model.LanguageModel
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** The languages the app offers: flag, name in that language, and the locale code saved under "My_Lang". */
object LanguageFlow {
    fun createLanguages(): List<LanguageModel> = listOf(
        LanguageModel(R.drawable.flag_en, "English", "en"),
        LanguageModel(R.drawable.flag_ar, "العربية", "ar"),
        LanguageModel(R.drawable.flag_de, "Deutsch", "de"),
        LanguageModel(R.drawable.flag_es, "Español", "es"),
        LanguageModel(R.drawable.flag_fr, "Français", "fr"),
        LanguageModel(R.drawable.flag_hi, "हिन्दी", "hi"),
        LanguageModel(R.drawable.flag_pt, "Português", "pt"),
        LanguageModel(R.drawable.flag_ru, "Русский", "ru"),
    )
}

/** The offered languages, looked up by code (the drawer shows the current one's name). */
val LANGUAGES: List<LanguageModel> = LanguageFlow.createLanguages()
