package cz.garrolix.android.common.media.model

import java.util.Locale

/**
 * An entry of the player's track list: its label [text] and whether it is the selected one
 * ([isChecked]). Audio and subtitle entries carry the player's track [index] and [locale];
 * "subtitles off" is an entry of its own.
 */
sealed class Track {
    abstract val text: String
    abstract val isChecked: Boolean

    data class Audio(
        val index: Int,
        val locale: Locale,
        val displayLanguage: String,
        val isSelected: Boolean
    ) : Track() {
        override val text: String get() = displayLanguage
        override val isChecked: Boolean get() = isSelected
    }

    sealed class Subtitle : Track() {
        data class Disabled(
            val displayLanguage: String,
            val isSelected: Boolean
        ) : Subtitle() {
            override val text: String get() = displayLanguage
            override val isChecked: Boolean get() = isSelected
        }

        data class Enabled(
            val index: Int,
            val locale: Locale,
            val displayLanguage: String,
            val isSelected: Boolean
        ) : Subtitle() {
            override val text: String get() = displayLanguage
            override val isChecked: Boolean get() = isSelected
        }
    }
}
