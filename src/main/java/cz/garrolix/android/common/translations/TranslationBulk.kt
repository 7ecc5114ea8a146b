package cz.garrolix.android.common.translations

/**
 * Answer of `translate-bulk`: the asked phrases of one language, keyed by
 * [Translation.translationId]. A phrase the server does not know is missing from the map.
 */
data class TranslationBulk(
    val translations: Map<String, String> = emptyMap()
)
