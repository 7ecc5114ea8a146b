/*
 * Checks how ErrorManager turns exceptions and server codes into messages and login error types.
 * FakeStringProvider is used, so each expected message is simply a translation id.
 */
package cz.garrolix.android.common.error

import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.translations.Translation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.IOException

class ErrorManagerTest {

    private val errorManager = ErrorManager(FakeStringProvider())

    @Test
    fun serverCodesMapToTheirTextsAndOtherFailuresToNetworkOrGenericOnes() {
        // A RuntimeException whose message is a known server code maps to that code's text. An
        // unknown message falls back to the generic error. An IOException, passed here with false,
        // gives the no-connection text.
        assertEquals(Translation.WRONG_PIN.translationId,
            errorManager.translateError(RuntimeException(ErrorResponseCode.BAD_PIN.id), true))
        assertEquals(Translation.ERROR.translationId, errorManager.translateError(RuntimeException("strange"), true))
        assertEquals(Translation.NO_INTERNET_CONNECTION.translationId, errorManager.translateError(IOException(), false))
        assertEquals(Translation.VOUCHER_COULD_NOT_BE_ACTIVATED.translationId,
            errorManager.translateErrorVoucher(RuntimeException("bad voucher"), true))
    }

    @Test
    fun loginErrorsResolveFromTheServerCode() {
        // resolveErrorLogin takes the code string itself, and a null code yields no type.
        assertEquals(LoginErrorType.BAD_LOGIN, errorManager.resolveErrorLogin("bad login"))
        assertEquals(LoginErrorType.INACTIVE, errorManager.resolveErrorLogin(ErrorResponseCode.INACTIVE.id))
        assertNull(errorManager.resolveErrorLogin(null))
    }
}
