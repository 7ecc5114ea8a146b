/*
 * Selects the primary content button's variant, where only Progress carries data, a progress
 * value.
 */
package cz.garrolix.android.components.view

sealed class ContentPrimaryButtonType {
    data object Regular : ContentPrimaryButtonType()

    data object RegularSecondary : ContentPrimaryButtonType()

    data class Progress(val progress: Float) : ContentPrimaryButtonType()
}
