/*
 * Gives tests a string provider with no loaded resources, so expected texts can be written as
 * translation ids or as phrases passed to the constructor.
 */
package cz.garrolix.android.common.translations

/** Test provider: the loaded phrases by id, else the phrase's English fallback. */
class FakeStringProvider(private val phrases: Map<String, String> = emptyMap()) : StringProvider {
    /**
     * A missing phrase falls back to the id itself, which is then used as the format pattern.
     * Placeholders in it are filled with args.
     */
    override fun translate(translation: Translation, vararg args: Any): String =
        (phrases[translation.translationId] ?: translation.translationId).format(*args)
    override fun setUp(translations: TranslationBulk, lang: String) = Unit
    override fun clear() = Unit
    override fun isEmpty(): Boolean = phrases.isEmpty()
    override fun getCurrentLanguageInfo(): String = ""
    override fun getUntranslatedStringIds(): List<String>? = null
}
