/*
 * Preference checks that gate the rate dialog on the home screen and after pairing.
 */
@file:JvmName("RatingSheetManagerKt")

package cz.garrolix.android.screens.rate_app

import cz.garrolix.android.repository.preferences.Preferences

/**
 * Requires the display flag, no opt-out, and startCount+1 divisible by 10. For example, startCount
 * 9 or 19 passes and 10 fails.
 */
fun Preferences.canShowRateDialogHomeScreen(): Boolean =
    baseNotificationRequestDisplayFlag &&
            !isNeverRate &&
            startCount > 0 &&
            (startCount + 1) % 10 == 0


fun Preferences.canShowRateDialogSuccessPairing(): Boolean =
    !isNeverRate
