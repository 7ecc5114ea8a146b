/*
 * Renders the app update dialog from AppUpdateViewModel state. While displayErrorMessage is set it
 * shows an error dialog with only an OK button; otherwise it shows the update prompt with texts
 * from the view model. Button clicks go back to view model callbacks, and an effect launches the
 * view model's intent when launchIntentEvent is true.
 */
@file:JvmName("AppUpdateFragmentKt")

package cz.garrolix.android.screens.app_update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.garrolix.android.components.BasicTextDialog
import com.garrolix.android.components.BasicTextDialogData
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import resources.figma.Colors

@Composable
fun AppUpdateScreen(
    viewModel: AppUpdateViewModel,
    stringProvider: StringProvider
) {
    if (viewModel.displayErrorMessage) {
        val errorTitle = stringProvider.tr(Translation.ERROR)
        val errorButton = stringProvider.tr(Translation.OK)
        BasicTextDialog(BasicTextDialogData(
            title = errorTitle,
            onCancelVisible = false,
            confirmButtonText = errorButton,
            onConfirm = viewModel::errorMessageDismissed
        ), null)
    } else {
        val texts = viewModel.getTexts()
        // The cancel button appears only when a not-now text exists; orEmpty supplies a blank
        // label otherwise.
        BasicTextDialog(BasicTextDialogData(
            title = texts.title,
            description = texts.description,
            onCancelVisible = texts.notNowButton != null,
            cancelButtonText = texts.notNowButton.orEmpty(),
            onCancel = viewModel::cancelButtonClicked,
            confirmButtonText = texts.updateButton,
            onConfirm = viewModel::actionButtonClicked,
            confirmButtonColor = Colors.Success_500_Dark,
        ), null)
    }

    val context = LocalContext.current
    // The effect restarts whenever the flag changes. runCatching drops any exception from
    // startActivity, such as when no activity handles the intent.
    LaunchedEffect(viewModel.launchIntentEvent) {
        if (viewModel.launchIntentEvent) {
            viewModel.launchIntent { intent ->
                runCatching { context.startActivity(intent) }
            }
        }
    }
}
