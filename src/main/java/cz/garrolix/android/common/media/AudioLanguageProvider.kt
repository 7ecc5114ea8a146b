package cz.garrolix.android.common.media

/**
 * The audio languages the user prefers, first choice first (codes as the settings store them).
 */
class AudioLanguageProvider(val languages: List<String>)
