package cz.garrolix.android.screens.left_drawer

import androidx.lifecycle.ViewModel
import cz.garrolix.android.BuildConfig
import cz.garrolix.android.repository.preferences.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LeftDrawerViewModel @Inject constructor(private val preferences: Preferences) : ViewModel() {

    /**
     * Channels as a grid instead of a list; the same setting as the settings screen's grid switch.
     */
    var isGridPreferred: Boolean
        get() = preferences.prefGrid
        set(value) {
            preferences.prefGrid = value
        }

    /**
     * True on the app's first start, unless the build turns the automatic opening off.
     */
    fun shouldOpenLeftDrawerOnFirstStart(): Boolean {
        return !BuildConfig.DISABLE_MOBILE_OPENING_LEFT_DRAWER_ON_FIRST_START && preferences.isFirstAppStart
    }

    fun setFirstAppStart(isFirstAppStart: Boolean) {
        preferences.setFirstAppStart(isFirstAppStart)
    }
}
