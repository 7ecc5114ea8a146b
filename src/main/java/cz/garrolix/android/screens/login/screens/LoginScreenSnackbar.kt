/*
 * Renders a Material 3 snackbar host that shows whatever messages are posted to the given
 * SnackbarHostState.
 */
package cz.garrolix.android.screens.login.screens

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

// Snackbar host lambda of LoginFragment.LoginScreen
@Composable
fun LoginScreenSnackbar(
    snackbarHostState: SnackbarHostState
) {
    SnackbarHost(hostState = snackbarHostState)
}
