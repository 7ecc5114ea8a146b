package cz.garrolix.androidapi.model

/**
 * Body of api/translate-bulk: the phrases to translate.
 */
data class TranslationBody(val phrases: List<String>)
