/*
 * Checks how nullable values convert to Optional and back, and that EMPTY_SINGLE emits an empty
 * Optional.
 */
package cz.garrolix.android.common.model

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OptionalTest {

    @Test
    fun nullBecomesNoneAndAValueSome() {
        val none: String? = null
        assertEquals(Optional.None<String>(), none.toOptional())
        assertNull(none.toOptional().getOrNull())
        assertEquals(Optional.Some("a"), "a".toOptional())
        assertEquals("a", "a".toOptional().getOrNull())
        // EMPTY_SINGLE emits an empty Optional rather than failing, so blockingGet returns and
        // getOrNull is null.
        assertNull(EMPTY_SINGLE<String>().blockingGet().getOrNull())
    }
}
