/*
 * Serves texts from the map that setUp stores and falls back to the phrase id when a phrase is
 * missing. Both fields are volatile and are replaced whole, so readers on other threads see either
 * the old map or the new one. Arguments are applied with String.format.
 */
package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The server's translations (translate-bulk) of the app language; a phrase they lack is its
 * [Translation.translationId], the English text.
 */
@Singleton
class StringProviderImpl @Inject constructor() : StringProvider {

    @Volatile
    private var translations: Map<String, String> = emptyMap()

    @Volatile
    private var lang: String? = null

    override fun translate(translation: Translation, vararg args: Any): String {
        val text = translations[translation.translationId] ?: translation.translationId
        // For example "%d hours" with 3 gives "3 hours"; if formatting throws, such as on a
        // mismatched specifier, the unformatted text is returned.
        return if (args.isEmpty()) text else runCatching { String.format(text, *args) }.getOrDefault(text)
    }

    override fun setUp(translations: TranslationBulk, lang: String) {
        // The new map replaces the old one; nothing is merged.
        this.translations = translations.translations
        this.lang = lang
    }

    override fun clear() {
        translations = emptyMap()
        lang = null
    }

    override fun isEmpty(): Boolean = translations.isEmpty()

    override fun getCurrentLanguageInfo(): String =
        "Language: ${lang ?: "none"}, translations: ${translations.size}/${Translation.values().size}"

    /**
     * Every id not in the map is listed, so all ids are listed after clear.
     */
    override fun getUntranslatedStringIds(): List<String>? =
        Translation.values().map { it.translationId }.filter { it !in translations }
}
