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

/**
 * Only the channel tabs (TV and radio) switch between a list and a grid.
 */
fun isGridSwitchEnabled(serviceId: Int): Boolean {
    return serviceId == LeftDrawerButton.TV.id || serviceId == LeftDrawerButton.RADIO.id
}
