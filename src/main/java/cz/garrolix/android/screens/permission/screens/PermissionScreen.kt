/*
 * Renders the permission sheet content as one centered column. It holds a looping animation, a
 * title shown only in the GENERAL context, and a description whose wording depends on the context.
 * Below these come one check button per permission item and a close button. The composable keeps
 * no state of its own: granted flags and tap handlers arrive in permissionItems, and closing is
 * left to closeOnClick. Checkmarks therefore change only when the caller recomposes the screen
 * with a new list.
 */
package cz.garrolix.android.screens.permission.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.PrimaryButtonTransparent
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.compose.composable.CheckButton
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.screens.permission.PermissionItem
import resources.figma.Colors

@Composable
fun PermissionScreen(
    stringProvider: StringProvider,
    permissionContext: PermissionContext,
    permissionItems: List<PermissionItem>,
    closeOnClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously and is null until ready; the animation draws
        // nothing meanwhile.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.marketing_messages_empty_state_anim))
        // The 32dp top padding sits inside the 150dp box. scale(1.75f) enlarges only the drawing,
        // not the space the box takes in the column.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(150.dp)
                .padding(top = 32.dp)
                .scale(1.75f),
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.Center
        )
        // The ALARM context has no title, so the description becomes the first text under the
        // animation.
        if (permissionContext == PermissionContext.GENERAL) {
            Text(
                text = tr(stringProvider, Translation.NOTIFICATIONS_SHEET_TITLE),
                modifier = Modifier
                    .padding(top = 44.dp)
                    .padding(horizontal = 32.dp),
                color = Colors.gray_100_Dark,
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
            )
        }
        // GENERAL uses the single-permission wording; every other context uses the
        // multi-permission wording.
        val descriptionText = if (permissionContext == PermissionContext.GENERAL) {
            tr(stringProvider, Translation.NOTIFICATIONS_SHEET_DESCRIPTION_SINGLE)
        } else {
            tr(stringProvider, Translation.NOTIFICATIONS_SHEET_DESCRIPTION_MULTI)
        }
        Text(
            text = descriptionText,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 32.dp),
            color = Colors.gray_200_Dark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        )
        // The first button sits 48dp below the description and each later one 8dp below the
        // previous. An empty list renders no buttons, so the close button follows the description
        // directly.
        permissionItems.forEachIndexed { index, permissionItem ->
            CheckButton(
                modifier = Modifier.padding(top = if (index == 0) 48.dp else 8.dp),
                onClick = permissionItem.request,
                title = permissionItem.title,
                isChecked = permissionItem.isGranted,
                stringProvider = stringProvider
            )
        }

        // This matches the 48dp gap above the first item; the button is always enabled, whatever
        // the granted states are.
        PrimaryButtonTransparent(
            modifier = Modifier.padding(top = 48.dp),
            text = tr(stringProvider, Translation.CLOSE),
            onClick = closeOnClick,
            color = PrimaryButtonColor.Secondary,
            enabled = true
        )
    }
}
