package cz.garrolix.android.resources

import androidx.compose.ui.graphics.Color

import resources.figma.Colors

// The operator's brand colours, which the figma token set leaves to the app (the same values as
// the colour resources brand and brand_darker).
val Colors.brand_500: Color get() = Color(0xFFE4003A)
val Colors.brand_600: Color get() = Color(0xFFB8002F)
val Colors.buttons_primary_Dark: Color get() = brand_500
val Colors.states_info_Dark: Color get() = brand_500
val Colors.states_focusRing_Dark: Color get() = brand_500
