/*
 * Shows a centered toolbar titled with the translated pairing text and wired to onBack, but only
 * for a non-primary login.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.login.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.screens.add_device.components.Toolbar

// Toolbar lambda of LoginFragment.LoginScreen, shown only for the non-primary login
@Composable
fun LoginScreenToolbar(
    isPrimary: Boolean,
    stringProvider: StringProvider,
    onBack: () -> Unit
) {
    // For a primary login nothing is emitted, so the screen has neither a toolbar nor its back
    // action.
    if (isPrimary.not()) {
        Toolbar(
            title = stringProvider.tr(Translation.PAIRING),
            centered = true,
            onBack = onBack
        )
    }
}
