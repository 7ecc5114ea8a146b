package cz.garrolix.android.screens.epg.wrapper

/**
 * Which of the two EPG layouts is in use - the smaller or the larger one.
 */
enum class EpgActiveLayout(val id: Int) {SMALLER(0), LARGER(1)}
