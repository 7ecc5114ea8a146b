package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr

/**
 * The names of the settings pickers' options, index for index with their stored values: the
 * subtitle lists follow the order of the subtitle colour, size and position lists the player reads
 * the stored index from; the orientation list follows the stored orientation number.
 */

/** The hours the autostop picker offers. */
fun getActiveAutoStopEntries(): List<Int> = listOf(1, 2, 3, 4, 6, 8, 12)

/** The names of [getActiveAutoStopEntries], then the name of the option that turns autostop off. */
fun getAutoStopEntries(stringProvider: StringProvider): List<String> =
    getActiveAutoStopEntries().map { tr(stringProvider, Translation.HOURS_PLURAL, it) } +
        tr(stringProvider, Translation.OFF)

fun getSubtitleTextColorEntries(): List<Translation> = listOf(
    Translation.SUBTITLES_WHITE,
    Translation.SUBTITLES_YELLOW,
    Translation.SUBTITLES_GREEN,
    Translation.SUBTITLES_CYAN,
    Translation.SUBTITLES_BLACK
)

fun getSubtitleBackgroundColorEntries(): List<Translation> = listOf(
    Translation.SUBTITLES_TRANSPARENT,
    Translation.SUBTITLES_BLACK,
    Translation.SUBTITLES_SEMI_TRANSPARENT_BLACK,
    Translation.SUBTITLES_WHITE
)

fun getSubtitleTextSizeEntries(): List<Translation> = listOf(
    Translation.SUBTITLES_SMALL,
    Translation.SUBTITLES_MEDIUM,
    Translation.SUBTITLES_LARGE,
    Translation.SUBTITLES_EXTRA_LARGE
)

fun getSubtitleTextPositionEntries(): List<Translation> = listOf(
    Translation.SUBTITLES_TOP,
    Translation.SUBTITLES_MIDDLE,
    Translation.SUBTITLES_BOTTOM_UP,
    Translation.SUBTITLES_BOTTOM_CENTER,
    Translation.SUBTITLES_BOTTOM_DOWN
)

/** 0 the system's rotation, 1 the sensor's, 2 landscape, 3 portrait. */
fun getScreenOrientationEntries(): List<Translation> = listOf(
    Translation.SCREEN_ORIENTATION_SYSTEM,
    Translation.SCREEN_ORIENTATION_AUTOMATIC,
    Translation.SCREEN_ORIENTATION_LANDSCAPE,
    Translation.SCREEN_ORIENTATION_PORTRAIT
)

fun getTranslatedEntries(translations: List<Translation>, stringProvider: StringProvider): Array<String> =
    translations.map { tr(stringProvider, it) }.toTypedArray()

@JvmName("getTranslatedEntriesOf")
fun List<Translation>.getTranslatedEntries(stringProvider: StringProvider): Array<String> =
    getTranslatedEntries(this, stringProvider)
