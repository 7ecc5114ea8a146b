/*
 * Holds the dark palette as fixed ARGB Compose colours and adds getters that return the same
 * values under other spellings. The capitalised aliases need renamed JVM getters to compile beside
 * their lowercase twins. The suffix-less names and textContent_titles each return a dark token, so
 * callers using them always get the dark value. background_bg_Dark_0d7 derives a translucent
 * variant of the background.
 */
package resources.figma

import androidx.compose.ui.graphics.Color

/**
 * The figma design tokens as Compose colours: each value is the one of the same-named colour
 * resource (res/values/figma_colors.xml). Other spellings that callers use stand for the dark token.
 */
object Colors {
    /**
     * The first byte is alpha: 0x99 is 153 of 255, about 60% opaque black.
     * card_availableCover_Dark and modals_screenCover_Dark hold the same value.
     */
    val actions_backdrop_Dark = Color(0x99000000)
    val actions_main_Dark = Color(0xFF2F6BFF)
    val background_bgLight_Dark = Color(0xFF1E1E1E)
    val background_bg_Dark = Color(0xFF121212)
    val buttons_link_Dark = Color(0xFF5B8DEF)
    val buttons_secondary_Dark = Color(0xFF3A3A3A)
    val card_availableCover_Dark = Color(0x99000000)
    val error_400_Dark = Color(0xFFF36960)
    val error_500_Dark = Color(0xFFF04438)
    val error_600_Dark = Color(0xFFBF372E)
    val gray_100_Dark = Color(0xFFE3E3E3)
    val gray_200_Dark = Color(0xFFC7C7C7)
    val gray_300_Dark = Color(0xFFABABAB)
    val gray_400_Dark = Color(0xFF8F8F8F)
    val gray_500_Dark = Color(0xFF737373)
    /**
     * Sorted as text, so gray_50, the lightest grey, comes after gray_500.
     */
    val gray_50_Dark = Color(0xFFF1F1F1)
    val gray_600_Dark = Color(0xFF5C5C5C)
    val gray_700_Dark = Color(0xFF464646)
    val gray_750_Dark = Color(0xFF3B3B3B)
    val gray_800_Dark = Color(0xFF2F2F2F)
    val gray_850_Dark = Color(0xFF242424)
    val gray_900_Dark = Color(0xFF191919)
    val gray_950_Dark = Color(0xFF0E0E0E)
    val gray_975_Dark = Color(0xFF080808)
    val icons_primary_Dark = Color(0xFFFFFFFF)
    val icons_secondary_Dark = Color(0xFFA3A3A3)
    val inputs_placeholderFill_Dark = Color(0xFF262626)
    val inputs_placeholderIcon_Dark = Color(0xFF8A8A8A)
    val inputs_placeholderText_Dark = Color(0xFF8A8A8A)
    val inputs_typingLine_Dark = Color(0xFFFFFFFF)
    val inputs_typingText_Dark = Color(0xFFFFFFFF)
    val modals_alertBg_Dark = Color(0xFF262626)
    /**
     * Alpha 0xB3 is 179 of 255, about 70% opaque, so the alert cover is darker than the 60% screen
     * cover.
     */
    val modals_alertCover_Dark = Color(0xB3000000)
    val modals_bg_Dark = Color(0xFF1A1A1A)
    val modals_screenCover_Dark = Color(0x99000000)
    val navBars_bg_Dark = Color(0xFF141414)
    val separators_main_Dark = Color(0xFF2E2E2E)
    val separators_sections_Dark = Color(0xFF242424)
    val shades_black_Dark = Color(0xFF000000)
    val shades_white_Dark = Color(0xFFFFFFFF)
    /**
     * Same value as actions_main_Dark, 0xFF2F6BFF.
     */
    val states_active_Dark = Color(0xFF2F6BFF)
    val states_focus_Dark = Color(0xFFFFFFFF)
    val states_nonActivAssets_Dark = Color(0xFF666666)
    val success_400_Dark = Color(0xFF41C588)
    val success_500_Dark = Color(0xFF12B76A)
    val success_600_Dark = Color(0xFF109255)
    val textContent_descriptions_Dark = Color(0xFFB3B3B3)
    val textContent_headlines_Dark = Color(0xFFFFFFFF)
    val warning_400_Dark = Color(0xFFF9A63A)

    /**
     * Without the JvmName, this property and error_500_Dark would both compile to a getter named
     * getError_500_Dark, and the class would not build. Each capitalised alias below needs its own
     * renamed getter for the same reason.
     */
    @get:JvmName("getError_500_DarkAlias")
    val Error_500_Dark get() = error_500_Dark
    @get:JvmName("getGray_100_DarkAlias")
    val Gray_100_Dark get() = gray_100_Dark
    @get:JvmName("getGray_200_DarkAlias")
    val Gray_200_Dark get() = gray_200_Dark
    @get:JvmName("getGray_750_DarkAlias")
    val Gray_750_Dark get() = gray_750_Dark
    @get:JvmName("getGray_800_DarkAlias")
    val Gray_800_Dark get() = gray_800_Dark
    @get:JvmName("getGray_900_DarkAlias")
    val Gray_900_Dark get() = gray_900_Dark
    @get:JvmName("getGray_950_DarkAlias")
    val Gray_950_Dark get() = gray_950_Dark
    @get:JvmName("getGray_975_DarkAlias")
    val Gray_975_Dark get() = gray_975_Dark
    @get:JvmName("getIcons_primary_DarkAlias")
    val Icons_primary_Dark get() = icons_primary_Dark
    @get:JvmName("getInputs_placeholderIcon_DarkAlias")
    val Inputs_placeholderIcon_Dark get() = inputs_placeholderIcon_Dark
    @get:JvmName("getSuccess_500_DarkAlias")
    val Success_500_Dark get() = success_500_Dark
    @get:JvmName("getTextContent_descriptions_DarkAlias")
    val TextContent_descriptions_Dark get() = textContent_descriptions_Dark
    @get:JvmName("getTextContent_headlines_DarkAlias")
    val TextContent_headlines_Dark get() = textContent_headlines_Dark
    /**
     * These are getters with no backing field, so each call returns the stored dark colour. No
     * light variant is chosen here.
     */
    val actions_main get() = actions_main_Dark
    val error_500 get() = error_500_Dark
    val gray_400 get() = gray_400_Dark
    val gray_950 get() = gray_950_Dark
    val inputs_placeholderIcon get() = inputs_placeholderIcon_Dark
    val navBars_bg get() = navBars_bg_Dark
    val separators_main get() = separators_main_Dark
    val shades_white get() = shades_white_Dark
    val textContent_descriptions get() = textContent_descriptions_Dark
    val textContent_headlines get() = textContent_headlines_Dark
    /**
     * There is no titles token, so titles use the headlines colour, opaque white.
     */
    val textContent_titles get() = textContent_headlines_Dark
    /**
     * copy keeps the RGB of 0xFF121212 and sets alpha to 0.7, roughly 0xB3121212. As a getter, it
     * builds a new Color on each access.
     */
    val background_bg_Dark_0d7 get() = background_bg_Dark.copy(alpha = 0.7f)
}
