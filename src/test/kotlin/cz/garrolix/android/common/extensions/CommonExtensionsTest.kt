/*
 * Pins small behaviours of shared helpers: the trailing slash, conditional mapping, modulo and
 * digit filtering.
 */
package cz.garrolix.android.common.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CommonExtensionsTest {

    @Test
    fun smallRulesOfTheSharedHelpers() {
        assertEquals("http://a/", "http://a".withEndSlash())
        assertEquals("http://a/", "http://a/".withEndSlash())
        assertEquals("chromecast", mapIfTrue(true) { "chromecast" })
        assertNull(mapIfTrue(false) { "chromecast" })
        // mod keeps the result between 0 and 4 for a negative left side. -1 gives 4, where
        // Kotlin's % would give -1.
        assertEquals(4, -1 mod 5)
        assertEquals("123456", "123-456 ".digitsOnly)
    }
}
