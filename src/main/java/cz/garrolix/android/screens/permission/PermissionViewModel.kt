/*
 * Backs the permission screen. Clicks are posted as events on the shared main bus, and checkbox
 * states are read from the application context on each call, never cached.
 */
package cz.garrolix.android.screens.permission

import android.content.Context
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.util.isExactAlarmPermissionEnabled
import cz.garrolix.android.util.isNotificationPermissionEnabled
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PermissionViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    val mainRxBus: MainRxBus,
    val stringProvider: StringProvider
) : ViewModel(){

    fun notificationPermissionOnClick() {
        mainRxBus.turnOnPermissionBottomSheetEvent.post()
    }

    /**
     * Posts the same event as notificationPermissionOnClick.
     */
    fun allPermissionsGranted() {
        mainRxBus.turnOnPermissionBottomSheetEvent.post()
    }

    /**
     * Posts the hide event; the sheet manager reports the close separately once the sheet is
     * hidden.
     */
    fun closeOptionSelected() {
        mainRxBus.hidePermissionBottomSheetEvent.post()
    }

    fun isOptionNotificationChecked(): Boolean {
        return appContext.isNotificationPermissionEnabled()
    }

    /**
     * In the GENERAL context the exact-alarm option counts as checked without asking the system.
     * Only ALARM queries it.
     */
    fun isOptionExactAlarmChecked(permissionContext: PermissionContext): Boolean {
        return when(permissionContext) {
            PermissionContext.GENERAL -> true
            PermissionContext.ALARM -> appContext.isExactAlarmPermissionEnabled()
        }
    }
}
