@file:JvmName("DetailButtonKt")

package cz.garrolix.android.components.view

// this is a dummy value to differentiate this button from other buttons that may be present in list and evaluate them to be equal just by
// translation
private const val MUTABILITY_PLAY_STATE = "playstate"
