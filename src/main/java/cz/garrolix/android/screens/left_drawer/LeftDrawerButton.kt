package cz.garrolix.android.screens.left_drawer

/**
 * The explicit id is independent of declaration order, so it stays fixed if constants are
 * reordered.
 */
enum class LeftDrawerButton(val id: Int) {
    TV(0),
    RADIO(1),
    VOD(2),
    PVR(3)
}
