package cz.garrolix.android.screens.voucher

import android.os.Looper
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.repository.VoucherRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.androidapi.StandInApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A voucher by scanned QR code, its info, its activation, and a second use of it. */
@RunWith(RobolectricTestRunner::class)
class VoucherViewModelTest {
    private val stack = StandInApi()
    private val stringProvider = FakeStringProvider()
    /**
     * Set in setUp only after the demo login.
     */
    private lateinit var repository: VoucherRepository

    @Before
    fun setUp() {
        stack.logInDemo()
        repository = VoucherRepository(BaseRepository(), stack.api)
    }

    @After
    fun tearDown() = stack.server.close()

    /**
     * Up to 200 rounds of idle, check and 25 ms sleep, about five seconds. On timeout it returns
     * quietly, so the assertion that follows is what fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun scannedCodeShowsItsPackageAndActivatesOnce() {
        val viewModel = VoucherViewModel(stringProvider, repository, ErrorManager(stringProvider))
        viewModel.onVoucherQrCodeScanned("https://tv.example/voucher/film2026")
        waitUntil { viewModel.successScreenEvent.value != null }
        // The event holds the code and its info; the lower-case code in the scanned text comes
        // back upper-case.
        val (code, info) = viewModel.successScreenEvent.value!!
        assertEquals("FILM2026", code)
        assertNotNull(info.service)

        val activate = ActivateVoucherViewModel(repository, ErrorManager(stringProvider))
        activate.requestCodeActivation(code)
        waitUntil { activate.successEvent.value != null }
        assertEquals(Unit, activate.successEvent.value)

        // The same voucher can't be used twice.
        activate.requestCodeActivation(code)
        // Waits on errorEvent, because successEvent still holds Unit from the first activation and
        // would not signal anything new.
        waitUntil { activate.errorEvent.value != null }
        assertNotNull(activate.errorEvent.value)
    }

    @Test
    fun emptyCodeIsRejectedWithoutAsking() {
        val viewModel = VoucherViewModel(stringProvider, repository, ErrorManager(stringProvider))
        // Checked right after the call without waiting, so the empty code must be rejected
        // synchronously.
        viewModel.requestCodeInfo("")
        assertEquals(Translation.YOU_MUST_ENTER_VOUCHER_CODE.translationId, viewModel.errorEvent.value)
        assertEquals(false, viewModel.loadingState.value)
    }
}
