/*
 * Shows a placeholder when there is nothing to list: a looping animation from a raw resource with
 * a centred message under it. The column fills the available space and centres its content. It
 * also scrolls, so the content can still be reached when the space is shorter than the animation
 * plus the text.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import cz.garrolix.android.R

import resources.figma.Colors

@Composable
fun EmptyState(emptyStateText: String) {
    // The negative offset moves the whole group 20dp up after layout, so it appears slightly above
    // the true centre. The offset does not change the space the column measures.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = -(20).dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The composition loads from the raw resource and starts out null. When loading finishes,
        // the state changes and the animation is recomposed with it.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_recordings))
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.Center,
            modifier = Modifier
                .size(200.dp)
        )
        // The 30dp upward offset pulls the message closer to the animation. Because offset only
        // moves the drawing, the column still keeps room for the text's original position.
        Text(
            modifier = Modifier.offset(y = -(30).dp),
            text = emptyStateText,
            color = Colors.gray_200_Dark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
