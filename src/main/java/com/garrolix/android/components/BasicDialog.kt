/*
 * Draws a full-screen modal dialog: a backdrop that swallows clicks, then a centered card holding
 * a title, the caller's content and a row of one or two text buttons. The backdrop is either a
 * plain cover color or a supplied bitmap. When a HazeState is given and Haze reports blur as
 * enabled, the card blurs what that state captured. A given state without blur support falls back
 * to a translucent black card. BasicDialogType sets both title alignment and button arrangement,
 * so the two always change together, and DialogButton renders both actions.
 */
package com.garrolix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.extensions.ifThen

import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

import resources.figma.Colors
import resources.figma.Dimensions

@Composable
fun BasicDialog(
	modifier: Modifier = Modifier,
	title: String,
	type: BasicDialogType = BasicDialogType.DEFAULT,
	onCancelButtonText: String,
	onCancel: () -> Unit = remember { {} },
	onCancelVisible: Boolean = true,
	onConfirmButtonText: String,
	onConfirm: () -> Unit = remember { {} },
	isConfirmEnabled: Boolean = true,
	onConfirmTextColor: Color = Color.White,
	bitmap: ImageBitmap? = null,
	state: HazeState? = null,
	content: @Composable ColumnScope.() -> Unit,
) {
	Box(
		// Consumes clicks so they don't reach what lies behind the dialog
		modifier = Modifier
			.fillMaxSize()
			.clickable {},
	) {
		// With no bitmap a flat cover color fills the screen; a bitmap is stretched with
		// FillBounds, so its aspect ratio is not kept.
		if (bitmap == null) {
			Box(
				modifier = Modifier.background(BACKGROUND_COLOR).fillMaxSize(),
			)
		} else {
			Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
		}

		val blurEnabled = HazeDefaults.blurEnabled()
		// With no state the card uses the alert background, and with state plus blur that color
		// sits under the haze. With state but no blur the card is 80% opaque black, since no blur
		// will soften the backdrop.
		val backgroundColor = when {
			state != null && !blurEnabled -> DIALOG_BACKGROUND_WHEN_BLUR_NOT_SUPPORTED
			else -> Colors.modals_alertBg_Dark
		}

		// Remembered per state so the lambda is rebuilt only when the state changes. It assumes a
		// non-null state and is handed to ifThen only with a condition that needs state != null.
		val hazeModifier: (Modifier) -> Modifier = remember(state) {
			{ modifier: Modifier ->
				modifier.hazeEffect(
					state = state!!,
					style = HazeStyle(
						backgroundColor = Color.Black,
						tint = HazeTint(BACKGROUND_COLOR),
						blurRadius = BLUR_RADIUS,
					),
				)
			}
		}

		// On a 400dp-wide screen the 32dp side padding leaves 336dp, which the max width caps at
		// 326dp. Clipping comes before the haze effect so the blur follows the rounded corners.
		Card(
			modifier = modifier.fillMaxWidth()
				.padding(horizontal = 32.dp)
				.requiredWidthIn(max = 326.dp)
				.align(Alignment.Center)
				.clip(RoundedCornerShape(Dimensions.borderRadius_rounded2xl))
				.ifThen(state != null && blurEnabled, hazeModifier),
			colors = CardDefaults.cardColors(containerColor = backgroundColor, disabledContainerColor = backgroundColor),
		) {
			Text(
				text = title,
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 26.dp)
					.padding(horizontal = 24.dp),
				color = Colors.textContent_headlines_Dark,
				fontSize = 18.sp,
				fontWeight = FontWeight.Medium,
				textAlign = type.toTextAlignment(),
			)

			// Caller content goes into the card's column between the title and the buttons.
			content()

			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 36.dp, bottom = 16.dp),
				horizontalArrangement = type.toButtonArrangement(),
				verticalAlignment = Alignment.Top,
			) {
				// When cancel is hidden only confirm remains, placed by the type's arrangement.
				if (onCancelVisible) {
					DialogButton(text = onCancelButtonText, textColor = Color.White, onClick = onCancel)
				}
				// A disabled confirm button keeps its place but its text drops to 40% alpha.
				DialogButton(
					modifier = Modifier.padding(end = 16.dp),
					textModifier = Modifier.alpha(if (isConfirmEnabled) 1f else 0.4f),
					text = onConfirmButtonText,
					textColor = onConfirmTextColor,
					onClick = onConfirm,
					enabled = isConfirmEnabled,
				)
			}
		}
	}
}

@Composable
fun DialogButton(
	modifier: Modifier = Modifier,
	textModifier: Modifier = Modifier,
	text: String,
	textColor: Color,
	onClick: () -> Unit,
	enabled: Boolean = true,
) {
	Button(
		onClick = onClick,
		modifier = modifier,
		enabled = enabled,
		colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
	) {
		Text(text = text, modifier = textModifier, color = textColor, fontSize = 16.sp)
	}
}

/**
 * DEFAULT gives a start-aligned title with buttons at the end; CENTERED centers both.
 */
fun BasicDialogType.toTextAlignment() = when (this) {
	BasicDialogType.DEFAULT -> TextAlign.Start
	BasicDialogType.CENTERED -> TextAlign.Center
}

fun BasicDialogType.toButtonArrangement(): Arrangement.Horizontal = when (this) {
	BasicDialogType.DEFAULT -> Arrangement.End
	BasicDialogType.CENTERED -> Arrangement.Center
}

/**
 * Used both as the plain backdrop and as the haze tint.
 */
private val BACKGROUND_COLOR = Colors.modals_alertCover_Dark
val BLUR_RADIUS = 22.dp
private val DIALOG_BACKGROUND_WHEN_BLUR_NOT_SUPPORTED = Color.Black.copy(alpha = .8f)
