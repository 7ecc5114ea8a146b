package cz.garrolix.android.repository

/**
 * The keyboard languages the search screen can offer beside the system keyboard.
 */
enum class SearchAdditionalKeyboards(val lang: String) {
    CZECH("cs"),
    SLOVAK("sk"),
    ENGLISH("en"),
    UKRAINIAN("uk")
}
