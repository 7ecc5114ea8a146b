/*
 * A metadata entry is either plain text or a float rating.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

sealed class MetadataItem {

    data class Text(val text: String) : MetadataItem()
    data class Rating(val rating: Float) : MetadataItem()
}
