package resources.figma

import androidx.compose.ui.unit.dp

/** The figma dimension tokens as Compose values, each the one of the same-named dimen resource (res/values/figma_dimens.xml). */
object Dimensions {
    val borderRadius_rounded2xl = 16.dp
}
