/*
 * Shows the screen for a reached device limit, built from viewModel.deviceLimitReachedArgs: a
 * toolbar, then one scrolling list with a title and description, optional link buttons and the
 * already paired devices. Each button opens its link in a custom tab. Each device row has a remove
 * icon that hands the device and the shared pairing code to the caller through onRemoveDevice, so
 * the removal itself happens outside this file. Back presses go to onGoBack first and fall back to
 * viewModel.exit(). The device rows take their corner shape from their position, so the list reads
 * as a single rounded card.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.add_device.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.extensions.clickableRipple

import cz.garrolix.android.R
import cz.garrolix.android.entities.pairing.Device
import cz.garrolix.android.screens.add_device.AddDeviceRootViewModel
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.util.extensions.showUrlCustomInTab

import resources.figma.Colors

@Composable
fun ExceededLimitPairedDevices(
    viewModel: AddDeviceRootViewModel,
    onRemoveDevice: (Device, String) -> Unit,
    onGoBack: () -> Boolean
) {

    // When deviceLimitReachedArgs is null the function returns before emitting anything, so no
    // scaffold or toolbar is drawn at all.
    val exceedPairedDevicesArg = viewModel.deviceLimitReachedArgs ?: return
    val context = LocalContext.current

    // The back handler calls viewModel.exit() only when onGoBack returns false, so the caller gets
    // the first chance to handle the press.
    Scaffold(
        topBar = {
            Toolbar(
                title = exceedPairedDevicesArg.title,
                onBack = { if (!onGoBack()) { viewModel.exit() } }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(Colors.gray_975_Dark)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The header, buttons and devices share one LazyColumn so they scroll together.
            // spacedBy adds 4dp between every item, spacers included, and that 4dp is also the gap
            // between device rows.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // header title and description
                item {
                    ExceededLimitHeaderItem(
                        exceedPairedDevicesArg.title,
                        exceedPairedDevicesArg.description
                    )
                }

                // buttons
                if (exceedPairedDevicesArg.buttons.isNotEmpty()) {
                    // This spacer is added only when buttons exist, so an empty button list does
                    // not leave an extra 16dp gap.
                    item {
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                }

                // Buttons are keyed by id, and Compose requires lazy keys to be unique within the
                // list. Each click passes the link and viewModel.stringProvider to
                // showUrlCustomInTab.
                items(exceedPairedDevicesArg.buttons, key = { it.id }) { buttonArg ->
                    PrimaryButton(
                        text = buttonArg.text,
                        onClick = { context.showUrlCustomInTab(buttonArg.link, viewModel.stringProvider) },
                        color = PrimaryButtonColor.Primary(colorResource(R.color.brand)),
                        startIcon = painterResource(R.drawable.ic_link)
                    )
                }

                // This spacer is always emitted, even when the device list is empty.
                item {
                    Spacer(modifier = Modifier.size(16.dp))
                }

                // The index decides the row's corners. With three devices, index 0 is first, index
                // 2 equals size - 1 and is last, and index 1 is neither. Device ids serve as keys
                // and must be unique. Removal forwards the wrapped device together with the
                // pairing code shared by the whole screen.
                itemsIndexed(exceedPairedDevicesArg.devices, key = { _, item -> item.id }) { index, deviceArg ->
                    ExceededLimitDeviceItem(
                        title = deviceArg.title,
                        description = deviceArg.lastActive,
                        isFirst = index == 0,
                        isLast = index == exceedPairedDevicesArg.devices.size - 1,
                        iconRes = viewModel.getDeviceIcon(deviceArg.type),
                        onRemoveDevice = { onRemoveDevice(deviceArg.device, exceedPairedDevicesArg.pairingCode) }
                    )
                }
            }
        }
    }
}

@Composable
fun ExceededLimitHeaderItem(
    title: String,
    description: String,
) {
    // The title and description both use a 40dp horizontal inset and centered text. The
    // description is placed 16dp below the title.
    Text(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 40.dp),
        text = title,
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp,
    )

    Text(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 40.dp),
        text = description,
        color = Colors.gray_200_Dark,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

@Composable
fun ExceededLimitDeviceItem(
    title: String,
    description: String?,
    isFirst: Boolean,
    isLast: Boolean,
    iconRes: Int,
    onRemoveDevice: () -> Unit,
) {
    // Padding comes before clip, so the 16dp inset sits outside the card. Clip comes before
    // background, so the gray fill follows the rounded shape.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(
                when {
                    // A single-device list is both first and last, so it gets all corners
                    // rounded.
                    isFirst && isLast -> RoundedCornerShape(12.dp)
                    // The first row rounds only its top corners, so it joins the rows below it
                    // without a visible seam.
                    isFirst -> RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    // The last row rounds only its bottom corners. Middle rows fall through to the
                    // 0dp square shape.
                    isLast -> RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                    else -> RoundedCornerShape(0.dp)
                }
            )
            .background(Colors.gray_900_Dark)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // icon
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .padding(vertical = 9.dp)
                .size(40.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Colors.gray_975_Dark)
                .padding(6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Image fills what is left inside the 40dp box after 6dp padding on each side,
            // which is 28dp.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // device title
            Text(
                modifier = Modifier
                    .padding(start = 12.dp),
                text = title,
                color = Color.White,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )

            // device description
            if (description != null) {
                // When the description is null only the title is shown, and the Column's center
                // arrangement keeps it vertically centered beside the icon.
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp),
                    text = description,
                    color = Colors.gray_300_Dark,
                    maxLines = 1
                )
            }
        }

        // The weighted spacer takes all leftover width and pushes the remove icon to the trailing
        // edge. The icon is 32dp with 6dp inner padding, and clickableRipple is applied after that
        // padding, so it covers the inner 20dp area.
        Spacer(modifier = Modifier.weight(1f))

        // remove device
        Image(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(32.dp)
                .padding(6.dp)
                .clickableRipple { onRemoveDevice() },
            painter = painterResource(R.drawable.ic_device_remove),
            contentDescription = null,
        )
    }
}
