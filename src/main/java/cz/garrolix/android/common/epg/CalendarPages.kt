package cz.garrolix.android.common.epg

import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.monthTranslations
import org.joda.time.DateTime
import org.joda.time.Months

/**
 * The calendar sheet shows one page per month, from the month of the guide's left edge to the
 * month of its right edge.
 */
fun getCalendarFirstPageDate(epgEdgeInfo: EpgEdgeInfo): DateTime =
    epgEdgeInfo.leftEdge.withDayOfMonth(1).withTimeAtStartOfDay()

/**
 * The page of the month of [day], counted from [firstPageDate] (the first day of the first page's
 * month).
 */
fun getCalendarPageIndex(firstPageDate: DateTime, day: DateTime): Int =
    Months.monthsBetween(firstPageDate, day.withDayOfMonth(1).withTimeAtStartOfDay()).months

fun getCalendarTotalPageCount(epgEdgeInfo: EpgEdgeInfo): Int =
    getCalendarPageIndex(getCalendarFirstPageDate(epgEdgeInfo), epgEdgeInfo.rightEdge) + 1

/**
 * Month names, January first.
 */
fun getMonthsTranslations(): List<Translation> = monthTranslations
