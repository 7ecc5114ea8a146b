/*
 * Holds one action row's optional icon resource, label and tap callback.
 */
package cz.garrolix.android.components.view.adapter

data class ActionButtonWrapper(
    val icon: Int?,
    val text: String,
    val action: () -> Unit
)
