/*
 * Names two poster image kinds, POSTER and BACKDROP, in that order.
 */
package cz.garrolix.android.components.compose.composable

enum class PosterType {
    POSTER,
    BACKDROP,
}
