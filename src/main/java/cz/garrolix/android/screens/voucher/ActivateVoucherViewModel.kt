/*
 * Activates a voucher code through VoucherRepository and reports the outcome to the screen through
 * LiveData and one-shot events. requestCodeActivation subscribes to the repository's Single and
 * turns loadingState on at subscription. Success fires successEvent, and failure fires errorEvent
 * with a message from ErrorManager; both turn loadingState off first. The subscription is kept in
 * disposables, which onCleared clears.
 */
package cz.garrolix.android.screens.voucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.repository.VoucherRepository
import cz.garrolix.androidapi.exception.ErrorResponseException
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair

@HiltViewModel
class ActivateVoucherViewModel @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val errorManager: ErrorManager
) : ViewModel() {

    val loadingState = MutableLiveData(false)

    val successEvent = SingleLiveEvent.Empty()

    val errorEvent = SingleLiveEvent.Data<String>()

    val voucher = MutableLiveData<Pair<String, VoucherInfo>>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes a pending activation so that its callbacks do not run after the ViewModel is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    fun requestCodeActivation(voucherCode: String) {
        Rx.subscribeSingle(
            voucherRepository.activateVoucher(voucherCode)
                .doOnSubscribe {
                    // postValue may be called from any thread, unlike assigning value directly.
                    loadingState.postValue(true)
                },
            onSuccess = {
                onVoucherActivated()
            },
            onError = {
                onVoucherActivationError(it)
            },
            disposables = disposables
        )
    }

    private fun onVoucherActivated() {
        loadingState.value = false
        successEvent.call()
    }

    private fun onVoucherActivationError(throwable: Throwable) {
        loadingState.value = false
        val errorMsg = errorManager.translateErrorVoucher(throwable, throwable is ErrorResponseException)
        errorEvent.call(errorMsg)
    }

}
