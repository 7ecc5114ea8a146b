/*
 * Looks up a voucher code, typed or read from a scanned QR link, through the repository, and
 * reports the outcome through LiveData the screen observes. requestCodeInfo raises loadingState,
 * then on success clears it and emits the code with its info as a one-off event. Empty codes and
 * failures emit a translated error message instead.
 */
package cz.garrolix.android.screens.voucher

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.repository.VoucherRepository
import cz.garrolix.androidapi.exception.ErrorResponseException
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class VoucherViewModel @Inject constructor(
    private val stringProvider: StringProvider,
    private val voucherRepository: VoucherRepository,
    private val errorManager: ErrorManager
) : ViewModel() {

    val showVoucherInput = MutableLiveData(false)

    val loadingState = MutableLiveData(false)

    val errorEvent = SingleLiveEvent.Data<String>()

    val successScreenEvent = SingleLiveEvent.Data<Pair<String, VoucherInfo>>()

    fun onVoucherQrCodeScanned(urlCode: String?) {
        // The code is the link's last path segment, upper-cased with the default locale; for
        // example, a link ending in /abc12 gives ABC12. A link with no path segments yields null,
        // which requestCodeInfo reports as a missing code.
        val code = Uri.parse(urlCode).lastPathSegment
            ?.uppercase(Locale.getDefault())
        requestCodeInfo(code)
    }

    fun requestCodeInfo(voucherCode: String?) {
        // Null or empty codes stop here, so loadingState never changes and no request runs.
        if (voucherCode.isNullOrEmpty()){
            errorEvent.call(stringProvider.tr(Translation.YOU_MUST_ENTER_VOUCHER_CODE))
            return
        }

        loadingState.value = true
        viewModelScope.launch {
            try {
                val voucherInfo = voucherRepository.voucherInfo(voucherCode)
                loadingState.value = false
                successScreenEvent.call(voucherCode to voucherInfo)
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        loadingState.value = false
        // The flag tells the error manager whether the failure came as an API error response
        // rather than some other throwable.
        errorEvent.call(errorManager.translateErrorVoucher(throwable, throwable is ErrorResponseException))
    }

}
