/*
 * Holds one row of a section as immutable data: text, an optional icon from a drawable resource or
 * a URL, and a Type that decides how the row responds to input. Every Type except None and
 * SelectSwitch implements Clickable, so callers can read onClick without matching each case.
 */
package cz.garrolix.android.components.compose.composable

import androidx.annotation.DrawableRes

/**
 * Two items that share a title and have no customId get the same id.
 */
data class SectionItem(
    val title: String,
    val description: String? = null,
    val valueText: String? = null,
    val statusText: String? = null,
    val icon: Icon? = null,
    val type: Type = Type.None,
    val isDestructive: Boolean = false,
    val customId: String? = null,
) {
    sealed class Icon {
        data class Local(@DrawableRes val drawableId: Int): Icon()
        data class Remote(val url: String): Icon()
    }

    sealed class Type {

        data object None : Type()

        data class Navigation(
            override val onClick: () -> Unit
        ) : Clickable, Type()

        data class Tappable(
            override val onClick: () -> Unit,
        ) : Clickable, Type()

        data class Web(
            override val onClick: () -> Unit,
        ) : Clickable, Type()

        data class SelectCheckmark(
            override val onClick: () -> Unit,
        ) : Clickable, Type()

        /**
         * SelectSwitch is not Clickable; it reports the new checked state through onChanged
         * instead.
         */
        data class SelectSwitch(
            val isChecked: Boolean,
            val onChanged: (Boolean) -> Unit,
            val restartNeeded: Boolean = false,
        ) : Type()

        /**
         * onChanged suspends, so it must be called from a coroutine.
         */
        data class Picker(
            override val onClick: () -> Unit,
            val onChanged: suspend (String) -> Unit,
        ) : Clickable, Type()
    }


    // Falls back to the title when no custom id is given
    val id: String get() = customId ?: title

    sealed interface Clickable {
        val onClick: () -> Unit
    }
}
