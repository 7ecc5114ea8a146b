/*
 * Names a direction, backward or forward, for stepping to a neighbouring item.
 */
package cz.garrolix.android.common.util

enum class PreviousOrNext {
    PREVIOUS,
    NEXT
}
