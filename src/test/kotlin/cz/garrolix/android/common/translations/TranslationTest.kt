/*
 * Checks that fallback texts are formatted with their arguments and that weekdays map to their
 * translated names.
 */
package cz.garrolix.android.common.translations

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class TranslationTest {

    @Test
    fun englishFallbackIsAFormatPatternOfTheKeysArguments() {
        val provider = FakeStringProvider()
        // Both the provider's tr extension and the top-level tr fill arguments into the English
        // fallback. MINUTES_PLURAL with 5 gives 5 minutes.
        assertEquals("Cannot connect to http://x. Do you want to save the URL anyway?",
            provider.tr(Translation.CANNOT_CONNECT_TO_1S_DO_YOU_WANT_TO_SAVE_THE_URL_ANYWAY, "http://x"))
        assertEquals("5 minutes", tr(provider, Translation.MINUTES_PLURAL, 5))
    }

    @Test
    fun dayNamesStartOnMondayAsJodaCountsThem() {
        val provider = FakeStringProvider(mapOf(Translation.SUNDAY.translationId to "neděle"))
        // 2026-12-20 is a Sunday
        assertEquals("neděle", DateTime(2026, 12, 20, 10, 0).getWeekOfDayText(provider))
        // The following Monday has no loaded phrase, so its English fallback is returned. The
        // extension and the function form are each used on one date.
        assertEquals("Monday", getWeekOfDayText(DateTime(2026, 12, 21, 10, 0), provider))
    }
}
