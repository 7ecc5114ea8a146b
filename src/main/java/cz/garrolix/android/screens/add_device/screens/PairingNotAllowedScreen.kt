/*
 * Shows the dead end of the add-device flow when pairing is not allowed: a toolbar, a centred
 * message and, optionally, a button that opens a shop link. The toolbar's back action first offers
 * the step to the caller's onGoBack and exits the whole flow through the view model only when that
 * call returns false. All visible text is looked up through the view model's string provider.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.add_device.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.screens.add_device.AddDeviceRootViewModel
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.util.extensions.showUrlCustomInTab
import resources.figma.Colors

/**
 * onGoBack returns whether it consumed the back action, and a null buttonUrl hides the shop
 * button, leaving only the message.
 */
@Composable
fun PairingNotAllowedScreen(
    viewModel: AddDeviceRootViewModel,
    buttonUrl: String?,
    onGoBack: () -> Boolean
) {
    // The scaffold's inner padding is applied before the background and size modifiers, so the
    // grey column fills only the area below the toolbar.
    Scaffold(
        topBar = { 
            Toolbar(
                title = viewModel.stringProvider.tr(Translation.ADD_DEVICE),
                onBack = {
                    if (!onGoBack()) {
                        // This is reached only when onGoBack reports false, so one back press
                        // either steps back or leaves the flow, never both.
                        viewModel.exit()
                    }
                })
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(it)
                    .background(Colors.gray_975_Dark)
                    .fillMaxSize(),
            ) {
                // The 40dp side padding keeps long translated messages wrapping inside the centred
                // column.
                Text(
                    text = viewModel.stringProvider.tr(Translation.DEVICE_NOT_ALLOWED),
                    color = Colors.gray_200_Dark,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                )
                if (buttonUrl != null) {
                    // The context is read here during composition because the onClick lambda runs
                    // later, outside composition, where LocalContext.current cannot be called.
                    val context = LocalContext.current
                    PrimaryButton(
                        modifier = Modifier
                            .padding(top = 24.dp),
                        text = viewModel.stringProvider.tr(Translation.GO_TO_SHOP),
                        startIcon = painterResource(R.drawable.ic_link),
                        color = PrimaryButtonColor.Primary(colorResource(R.color.brand)),
                        onClick = {
                            context.showUrlCustomInTab(buttonUrl, viewModel.stringProvider)
                        }
                    )
                }
            }
        }
    )
}
