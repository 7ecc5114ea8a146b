package cz.garrolix.android.common.translations

/**
 * Gives the app's texts in the current language. The texts come from the server's translations
 * (TranslationBulk); implementations fall back to [Translation.translationId], the English text,
 * for a phrase the loaded translations lack.
 */
interface StringProvider {

    /**
     * The phrase of [translation], formatted with [args] (String.format) when there are any.
     */
    fun translate(translation: Translation, vararg args: Any): String

    /**
     * Replaces the loaded phrases with [translations] of language [lang].
     */
    fun setUp(translations: TranslationBulk, lang: String)

    /**
     * Drops the loaded phrases; until the next setUp every text is its fallback.
     */
    fun clear()

    /**
     * True while no translations are loaded.
     */
    fun isEmpty(): Boolean

    /**
     * A readable line about the loaded language (debug screen).
     */
    fun getCurrentLanguageInfo(): String

    /**
     * The ids of the phrases the loaded translations lack, or null where the provider can't tell.
     */
    fun getUntranslatedStringIds(): List<String>?
}
