package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.TranslationBulk
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The provider while the debug setting displayPersonigoIds is on: every text is its phrase's id,
 * so testers can tell which translation a screen shows.
 */
@Singleton
class FakeStringProviderImpl @Inject constructor() : StringProvider {

    @Volatile
    private var lang: String? = null

    override fun translate(translation: Translation, vararg args: Any): String = translation.translationId

    override fun setUp(translations: TranslationBulk, lang: String) {
        this.lang = lang
    }

    override fun clear() {
        lang = null
    }

    override fun isEmpty(): Boolean = false

    override fun getCurrentLanguageInfo(): String = "Language: ${lang ?: "none"}, phrase ids shown"

    override fun getUntranslatedStringIds(): List<String>? = null
}
