/*
 * Shows a search-state message as a rounded, dark card with centered text and, only when the
 * message is a NoResults value, an 80dp Lottie animation that loops forever beneath it. The
 * composable branches on the runtime type of the SearchResultWrapper.Message it receives. The only
 * state it keeps is the remembered Lottie composition.
 */
package cz.garrolix.android.screens.search.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.garrolix.android.R
import cz.garrolix.android.screens.search.bottom_navigation.SearchResultWrapper
import resources.figma.Colors

/**
 * Every message gets the text card. The animation branch adds content only for NoResults, so other
 * message types render the card alone.
 */
@Composable
fun SearchStateMessage(
    type: SearchResultWrapper.Message,
) {
    // The Column places the card on top and centers its children horizontally, which puts the 80dp
    // animation in the middle under the full-width card.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Description
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Colors.states_nonActivAssets_Dark),
            contentAlignment = Alignment.TopCenter
        ) {
            // The padding sits inside the clipped box, so its 16dp inset is drawn on the dark
            // background. Added to the outer 32dp side padding, this puts the text 48dp in from
            // each edge of the column.
            Text(
                modifier = Modifier
                    .padding(16.dp),
                text = type.text,
                color = Colors.textContent_headlines_Dark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }

        // Lottie animation
        if (type is SearchResultWrapper.NoResults) {
            // The composition is remembered across recompositions and stays null until the raw
            // resource has been parsed, so the animation appears only after loading.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.search_no_results)
            )
            
            // LOTTIE ANIMATION
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(80.dp),
                iterations = LottieConstants.IterateForever,
                alignment = Alignment.Center,
            )
        }
    }
}
