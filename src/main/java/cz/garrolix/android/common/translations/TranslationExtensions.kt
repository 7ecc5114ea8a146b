@file:JvmName("TranslationExtensions")

package cz.garrolix.android.common.translations

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * Short form of [StringProvider.translate].
 */
@JvmName("trExtension")
fun StringProvider.tr(translation: Translation, vararg args: Any): String = translate(translation, *args)

/**
 * The same as [StringProvider.tr], for callers that hold the provider as a plain value.
 */
fun tr(stringProvider: StringProvider, translation: Translation, vararg args: Any): String =
    stringProvider.translate(translation, *args)

/**
 * Day names, Monday first, as Joda numbers the days (Monday 1 ... Sunday 7).
 */
@JvmField
val dayNameTranslations: List<Translation> = listOf(
    Translation.MONDAY,
    Translation.TUESDAY,
    Translation.WEDNESDAY,
    Translation.THURSDAY,
    Translation.FRIDAY,
    Translation.SATURDAY,
    Translation.SUNDAY
)

/**
 * Month names, January first (Joda's monthOfYear - 1).
 */
@JvmField
val monthTranslations: List<Translation> = listOf(
    Translation.JANUARY,
    Translation.FEBRUARY,
    Translation.MARCH,
    Translation.APRIL,
    Translation.MAY,
    Translation.JUNE,
    Translation.JULY,
    Translation.AUGUST,
    Translation.SEPTEMBER,
    Translation.OCTOBER,
    Translation.NOVEMBER,
    Translation.DECEMBER
)

fun getDayNameTranslations(): List<Translation> = dayNameTranslations

/**
 * The translated name of the day of week of [day].
 */
fun getWeekOfDayText(day: DateTime, stringProvider: StringProvider): String =
    stringProvider.translate(dayNameTranslations[day.dayOfWeek - DateTimeConstants.MONDAY])

@JvmName("getWeekOfDayTextExtension")
fun DateTime.getWeekOfDayText(stringProvider: StringProvider): String = getWeekOfDayText(this, stringProvider)
