/*
 * Holds section items under an id and an optional title; items can be reassigned.
 */
package cz.garrolix.android.components.compose.composable

data class SectionGroup(
    val id: String,
    val title: String? = null,
    var items: List<SectionItem>)
