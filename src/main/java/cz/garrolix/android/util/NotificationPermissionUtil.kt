package cz.garrolix.android.util

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.screens.permission.PermissionFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Handles checking and requesting notification permission.
 * The logic is based on whether or not the user can bypass the request being shown again.
 *
 * @param T the type of the data to be sent when all permissions are granted.
 * @param mainRxBus the bus used to send events to the app.
 */
class NotificationPermissionUtil<T: Any> @Inject constructor(
    private val mainRxBus: MainRxBus,
) {

    /**
     * Data from the last request that showed the bottom sheet. A repeated request with equal data
     * skips the sheet, and turning the permission on from the sheet delivers this data.
     */
    private var pendingNotificationData: T? = null

    /**
     * Check if notification permission is enabled, if not, request it directly or if applicable,
     * show the bottom sheet.
     *
     * @param activity The activity to check the permission on.
     * @param permissionContext The context of the permission request.
     * @param pendingData The data to be sent when all permissions are granted.
     * @param onAllGranted The callback to be invoked when all permissions are granted.
     * @param result The result launcher to be used to request the permission.
     */
    fun requestNotificationPermissionIfNeeded(
        activity: Activity?,
        permissionContext: PermissionContext,
        pendingData: T,
        onAllGranted: (T) -> Unit,
        result: ActivityResultLauncher<String>?,
    ) {
        // The sheet context is set before the check so a sheet shown below matches this request.
        PermissionFragment.setPermissionBottomSheetContext(activity, permissionContext)
        val isPermissionEnabled = when (permissionContext) {
            // A null activity gives null, which is treated as not enabled.
            PermissionContext.GENERAL -> activity?.isNotificationPermissionEnabled()
            PermissionContext.ALARM -> activity?.isPlannedNotificationPermissionsEnabled()
        }

        // Return if permission is enabled
        if (isPermissionEnabled == true) {
            // Hides any sheet left open by an earlier request. Pending data is kept.
            mainRxBus.hidePermissionBottomSheetEvent.post()
            onAllGranted(pendingData)
            return
        }

        // If the same data was already pending, request the permission directly when allowed,
        // otherwise show the bottom sheet
        val canBypassRequest =
            pendingNotificationData == pendingData && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        // The first request for some data shows the sheet. Repeating equal data on Android 13+
        // launches the system POST_NOTIFICATIONS request instead. Below 13 the sheet is always
        // shown, since that runtime permission exists only from API 33. A null launcher does
        // nothing.
        if (canBypassRequest) {
            result?.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            pendingNotificationData = pendingData
            mainRxBus.showPermissionBottomSheetEvent.post()
        }
    }

    /**
     * The action receives the pending data on each event, and nothing if it was discarded or never
     * set.
     */
    fun subscribeOnIntroPermission(action: (T) -> Unit): Disposable {
        return mainRxBus.turnOnPermissionBottomSheetEvent.subscribe {
            pendingNotificationData?.let(action)
        }
    }

    /**
     * Resets the pending notification data.
     */
    fun discardPendingData() {
        pendingNotificationData = null
    }
}
