/*
 * Builds the settings home screen from the view model's lists and texts: a profiles block, one
 * block per settings section and an optional partner logo at the end. The screen keeps two pieces
 * of local state, one dialog slot and one action sheet slot, and each is shown while it is
 * non-null. The view model never touches the UI directly; it emits events that one LaunchedEffect
 * collects and turns into dialogs, sheet changes, navigation, web links, going back or a
 * notification permission request. Confirming a dialog calls back into the view model, and then
 * the slot is cleared.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.settings.base

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrolix.android.components.BasicDialogType
import com.garrolix.android.components.BasicTextDialog
import com.garrolix.android.components.BasicTextDialogData
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.components.compose.composable.SectionContainer
import cz.garrolix.android.components.compose.composable.SectionTitle
import cz.garrolix.android.resources.brand_500
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.pvr.bottom_navigation.components.ActionsSheet
import cz.garrolix.android.screens.settings.base.components.PartnerLogo
import cz.garrolix.android.screens.settings.base.components.SettingsProfilesList
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.figma.Colors

@Composable
fun SettingsHomeScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
    onNavigate: (String) -> Unit,
    openWebLink: (String) -> Unit,
    onBack: () -> Unit
) {

    // The result is only acted on when the permission is granted; a denial is dropped without
    // telling the view model.
    val dialogLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.onNotificationPermissionGranted()
        }
    }

    // There is a single slot, so opening the restart or logout dialog replaces any dialog that is
    // already showing instead of stacking it.
    var dialogData: BasicTextDialogData? by remember { mutableStateOf(null) }
    // Captures the id and value of the setting that asked for confirmation, so the confirm button
    // can hand them back to onDialogConfirmed after a restart warning.
    val dialogConfirm = { id: String, value: Any? ->
        dialogData = BasicTextDialogData(
            title = viewModel.restartDialogTitle,
            description = viewModel.restartDialogDescription,
            type = BasicDialogType.CENTERED,
            cancelButtonText = viewModel.restartDialogCancelButton,
            onCancel = { dialogData = null },
            confirmButtonText = viewModel.restartDialogOkButton,
            onConfirm = {
                viewModel.onDialogConfirmed(id, value)
                dialogData = null
            }
        )
    }
    // Unlike dialogConfirm it takes no arguments, because confirming always leads to unpairUser;
    // the confirm button is coloured as an error to mark this.
    val dialogLogout = {
        dialogData = BasicTextDialogData(
            title = viewModel.logoutDialogTitle,
            description = viewModel.logoutDialogDescription,
            type = BasicDialogType.CENTERED,
            cancelButtonText = viewModel.logoutDialogCancelButton,
            onCancel = { dialogData = null },
            confirmButtonText = viewModel.logoutDialogConfirmButton,
            onConfirm = {
                viewModel.unpairUser()
                dialogData = null
            },
            confirmButtonColor = Colors.error_500
        )
    }

    // Null means the sheet is hidden. openSheetEvent sets it, and hideSheetEvent or a dismiss by
    // the user clears it.
    var sheetDataSetOptions by remember { mutableStateOf<SettingOptions?>(null) }

    val hazeState = rememberHazeState()
    // Setting alpha to 1.0f makes the colour fully opaque, and the toolbar and scaffold container
    // share this one colour.
    val hazeColor = Colors.navBars_bg.copy(alpha = 1.0f)

    Box {
        // The scaffold is registered as the haze source, and the dialog gets the same hazeState,
        // so its effect is drawn from the scaffold content behind it.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(hazeState),
            topBar = {
                Toolbar(
                    title = viewModel.toolbarTitle,
                    backgroundColor = hazeColor,
                    onBack = onBack
                )
            },
            containerColor = hazeColor
        ) { contentPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(Colors.gray_950),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {

                // LazyColumn keys must be unique across all items, so no section id or logo URL
                // may equal this profiles key.
                item(key = Translation.PROFILES.translationId) {
                    SectionTitle(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = viewModel.profilesTitleItem
                    )
                    SettingsProfilesList(
                        items = viewModel.profileItems,
                        modifier = Modifier.padding(bottom = 16.dp),
                        onClickProfile = viewModel::onClickProfile,
                        onClickAddProfile = viewModel::onClickProfileAdd
                    )
                }

                items(
                    items = viewModel.items,
                    key = { section -> section.id }
                ) { section ->
                    if (section.title != null) {
                        SectionTitle(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .padding(horizontal = 16.dp),
                            text = section.title
                        )
                    }
                    // Rows inside a section can open the same restart confirmation that
                    // openConfirmDialogEvent triggers.
                    SectionContainer(
                        items = section.items,
                        itemModifier = Modifier.padding(end = 12.dp),
                        dividerModifier = Modifier.padding(start = 52.dp),
                        onDialogConfirm = dialogConfirm
                    )
                }

                // When logoItem is null, no logo item is added. When it is set, the image URL also
                // serves as the item key.
                viewModel.logoItem?.let {
                    item(key = it) {
                        PartnerLogo(imageUrl = it)
                    }
                }

            }
        }

        // While the sheet is hidden, the empty title and list are only placeholders so that the
        // sheet can stay composed.
        ActionsSheet(
            visible = sheetDataSetOptions != null,
            title = sheetDataSetOptions?.title ?: "",
            items = sheetDataSetOptions?.options ?: emptyList(),
            onDismiss = { sheetDataSetOptions = null },
            accentColor = Colors.brand_500
        )

        AnimatedFadeVisibility(
            visible = dialogData != null,
        ) {
            dialogData?.let {
                BasicTextDialog(
                    data = it,
                    hazeState = hazeState
                )
            }
        }

        // The constant key starts this block once, when the screen enters composition, and cancels
        // every collector when it leaves.
        LaunchedEffect(true) {
            // Each flow is started with launchIn(this) as its own child coroutine. Collecting them
            // one after another would block on the first flow and never reach the others.
            viewModel.openLogoutDialogEvent.onEach {
                dialogLogout()
            }.launchIn(this)

            viewModel.openConfirmDialogEvent.onEach {
                // The event carries an id and value pair, which goes into the same path that a tap
                // inside SectionContainer uses.
                dialogConfirm(it.first, it.second)
            }.launchIn(this)

            viewModel.openScreenEvent.onEach { route ->
                onNavigate(route)
            }.launchIn(this)

            viewModel.openSheetEvent.onEach { data ->
                sheetDataSetOptions = data
            }.launchIn(this)

            viewModel.hideSheetEvent.onEach {
                sheetDataSetOptions = null
            }.launchIn(this)

            viewModel.openWebLinkEvent.onEach { url ->
                openWebLink(url)
            }.launchIn(this)

            viewModel.backEvent.onEach {
                onBack()
            }.launchIn(this)

            // On versions before Android 13 this event does nothing, so
            // onNotificationPermissionGranted is never called there.
            viewModel.notifPermissionRequestEvent.onEach {
                // The runtime notification permission exists only from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    dialogLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }.launchIn(this)
        }
    }
}
