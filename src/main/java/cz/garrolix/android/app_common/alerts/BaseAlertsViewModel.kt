/*
 * Drives alert screens from backend alert data: subclasses receive action events and navigation
 * targets through the abstract hooks, while this base class runs the backend polling, measurement
 * reporting and back-press routing they share. A loading event goes through onLoadingActionEvent,
 * which fires an optional background request, records the back-press target and starts
 * initPeriodicCheck. That loop polls the collector status until it is told to send or cancel, or
 * until it runs out of rounds, then reports through sendActionFlow and calls handleActionEvent or
 * the failure callback. A goto returned by a background request is passed to onGoToActionEvent.
 */
package cz.garrolix.android.app_common.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.collector.model.flowType.PreFlight
import cz.garrolix.android.collector.reporter.AlertReporter
import cz.garrolix.android.collector.reporter.PreFlightReporter
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.alert.AlertActionEvent
import cz.garrolix.android.entities.alert.AlertCheck
import cz.garrolix.android.entities.alert.AlertGoTo
import cz.garrolix.android.entities.alert.AlertLoading
import cz.garrolix.android.entities.alert.AlertUi
import cz.garrolix.android.entities.alert.BackgroundAction
import cz.garrolix.android.entities.alert.CollectorMeasurement
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.Resource
import cz.garrolix.android.repository.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This is base ViewModel for handling alerts.
 */
abstract class BaseAlertsViewModel(
    private val preFlightReporter: PreFlightReporter,
    private val alertReporter: AlertReporter,
    private val miscRepository: MiscRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * One-shot event carrying the arguments for the alert detail screen; onUiActionEvent fires it.
     */
    val openAlertScreen = SingleLiveEvent.Data<AlertDetailWrapperArgs>()
    val goBackToInit = SingleLiveEvent.Empty()

    // tells whether view was init or not.
    protected var initiated = false

    /**
     * Called by initPeriodicCheck once the backend reports SendNow, with the onSuccess event and
     * the state SendNow.
     */
    abstract fun handleActionEvent(alertId: Long, collector: CollectorMeasurement?, collectorState: AlertCollectorState, event: AlertActionEvent)

    /**
     * Polls the backend collector every check.interval until it gets a terminal status or until
     * check.timeout rounds have passed. When check or its interval is null nothing happens at all,
     * not even onPreCheckingAction.
     */
    protected fun initPeriodicCheck(
        alertId: Long,
        check: AlertCheck?,
        collector: CollectorMeasurement?,
        onSuccess: AlertActionEvent?,
        onFail: AlertActionEvent?,
        onPreCheckingAction: (() -> Unit)? = null,
        onSuccessAction: (suspend () -> Unit)? = null,
        onFailAction: (() -> Unit)? = null,
    ) {
        if (check != null) {
            val interval = check.interval
            if (interval != null) {
                var counter = 0L
                // counter counts polling rounds, not elapsed time, and a null timeout makes the
                // loop end only on a terminal status. With timeout 3 the backend is asked at most
                // three times; with timeout 0 the loop is skipped and the timeout branch below
                // runs at once.
                val maxCount = check.timeout ?: Long.MAX_VALUE
                // The loop runs in viewModelScope, so it stops when the ViewModel is cleared, and
                // each call starts its own independent loop.
                viewModelScope.launch {
                    onPreCheckingAction?.invoke()
                    while (counter < maxCount) {
                        when (val response = miscRepository.alertCollector(alertId, check.type, check.timeout)) {
                            is Resource.Success -> {
                                // The backend's specificationId is written into the collector
                                // payload before the status is examined, so every measurement this
                                // loop sends later carries it.
                                response.data?.let { collectorResponse ->
                                    collector?.payload?.specificationId = collectorResponse.specificationId
                                    when (collectorResponse.status) {
                                        // Terminal success: report the SendNow measurement,
                                        // forward onSuccess to the subclass, then run
                                        // onSuccessAction. Returning here skips the timeout branch
                                        // after the loop.
                                        AlertCollectorState.SendNow.status -> {
                                            // force report now
                                            Timber.d("Periodic check on backend has ended with status $collectorResponse.status. Will make an Alert event 'onSuccess' and send measurement.")
                                            collector?.let {
                                                sendActionFlow(it, AlertCollectorState.SendNow)
                                            }
                                            handleActionEvent(alertId, collector, AlertCollectorState.SendNow, onSuccess!!)
                                            onSuccessAction?.let { onSuccess -> onSuccess() }
                                            return@launch
                                        }
                                        // Terminal cancel: polling ends without any report or
                                        // callback.
                                        AlertCollectorState.Canceled.status -> {
                                            Timber.d("Periodic check on backend has ended with status $collectorResponse.status.")
                                            return@launch
                                        }
                                        // Non-terminal states: wait one interval and poll again.
                                        AlertCollectorState.None.status, AlertCollectorState.Waiting.status -> {
                                            Timber.d("Periodic check on backend has ended with status $collectorResponse.status. Will wait $interval ms and try again.")
                                            delay(interval)
                                        }
                                        else -> {
                                            // Any status not listed is treated like Canceled and
                                            // ends polling silently.
                                            Timber.d("Periodic check on backend has ended with unknown status $collectorResponse.status. Interpret as CANCELED.")
                                            return@launch
                                        }
                                    }
                                } ?: kotlin.run {
                                    // A success without data still counts as a round and is
                                    // retried after one interval.
                                    Timber.d("Periodic check on backend has ended with no response.data. Will wait $interval ms and try again.")
                                    delay(interval)
                                }

                                // Reached only from the waiting branches, since the terminal
                                // branches return first.
                                counter++
                            }
                            is Resource.Error -> {
                                // Request failures also use up a round, so a backend that keeps
                                // failing still stops at the timeout.
                                Timber.e(Exception("Unable to get response from collector during periodic check."))
                                // try again until timeout
                                delay(interval)
                                counter++
                            }
                        }
                    }
                    // Only reached after all rounds are used up. The measurement is sent as
                    // SendNow anyway, and onFailAction runs instead of handleActionEvent.
                    if (counter >= maxCount) {
                        // report now
                        Timber.d("Periodic check on backend has exceeded timeout $maxCount ms.")
                        collector?.let { sendActionFlow(it, AlertCollectorState.SendNow) }
                        onFailAction?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Reports a measurement, filling the {status} placeholder in the payload's actionResult with
     * the state's status. For example, actionResult "res_{status}" with status "ok" is sent as
     * "res_ok". A null status sends actionResult untouched.
     */
    protected fun sendActionFlow(collector: CollectorMeasurement, collectorState: AlertCollectorState) {
        val payload = collector.payload
        val status = collectorState.status
        val actionResult = if (status != null) {
            payload.actionResult?.replace("{status}", status)
        } else {
            payload.actionResult
        }
        alertReporter.report(collector.flow ?: return, payload.scenario, payload.action, payload.specificationId, actionResult)
    }

    /**
     * Reports a preflight event under the alert path; for example, scenario "promo" becomes
     * "alert/promo".
     */
    protected fun sendPreFlight(scenario: String) {
        val path = "alert/$scenario"
        preFlightReporter.report(PreFlight(path))
    }

    // =============================================================================================
    // SPECIAL ACTIONS
    // =============================================================================================

    abstract fun onGoToActionEvent(goto: AlertGoTo?)

    // sends the background action url, if there is a non-empty one
    private fun sendBackgroundUrl(backgroundAction: BackgroundAction) {
        // The request runs in viewModelScope without blocking the caller. Only a non-null goto in
        // the response is forwarded to onGoToActionEvent, and failures are only logged.
        val url = backgroundAction.url?.takeIf { it.isNotEmpty() }
        if (url != null) {
            viewModelScope.launch {
                val actions = miscRepository.alertActions(url)
                when (actions) {
                    is Resource.Success -> {
                        actions.data?.let { alertActions ->
                            if (alertActions.goto != null) {
                                onGoToActionEvent(alertActions.goto)
                            }
                        }
                    }
                    is Resource.Error -> {
                        Timber.w("Failed to load alert actions from backend.")
                    }
                }
            }
        }
    }

    protected fun handleGoTo(goto: AlertGoTo?) {
        // Maps a goto screen name onto one of the abstract navigation hooks. A null goto, the
        // blocking value or any unknown screen does nothing.
        when (goto?.screen) {
            "app/initial" -> closeAlerts()
            "alert/initial" -> goBackToInit()
            "shutdown" -> shutdown()
            "cz.garrolix.android.blocking" -> {}
        }
    }

    /**
     * The background request is only launched, not awaited, so the detail screen opens immediately
     * and any goto from the response may arrive after it.
     */
    protected fun onUiActionEvent(
        ui: AlertUi,
        alertId: Long,
        event: AlertActionEvent,
        collector: CollectorMeasurement?,
        onSuccess: AlertActionEvent?,
        onFail: AlertActionEvent?,
    ) {
        ui.backgroundAction?.let { sendBackgroundUrl(it) }
        openAlertScreen.call(AlertDetailWrapperArgs(alertId, event, collector, onSuccess, onFail))
    }

    // =============================================================================================
    // AUX
    // =============================================================================================

    abstract fun shutdown()
    abstract fun closeAlerts()
    abstract fun goBackToInit()

    // goTo provided by onBack of the loading event
    private var loadingRemoteOnBack: AlertGoTo? = null

    // goTo applied on back press when there is no loading one (See #onBackPressed)
    protected var remoteOnBack: AlertGoTo? = null

    protected fun onLoadingActionEvent(
        loading: AlertLoading,
        alertId: Long,
        collector: CollectorMeasurement?,
        onSuccess: AlertActionEvent?,
        onFail: AlertActionEvent?,
        onPreCheckingAction: (() -> Unit)? = null,
        onSuccessAction: (suspend () -> Unit)? = null,
        onFailAction: (() -> Unit)? = null,
    ) {
        loading.backgroundAction?.let { sendBackgroundUrl(it) }
        // When the loading event has no onBack goto, the default is a screen name that handleGoTo
        // ignores, so back presses do nothing while this value is in effect.
        val defGoTo = loading.onBack?.goto ?: AlertGoTo("cz.garrolix.android.blocking")
        // Nothing in this class clears this value, so after the first loading event it always
        // takes precedence over remoteOnBack in onBackPressed.
        loadingRemoteOnBack = defGoTo
        initPeriodicCheck(alertId, loading.check, collector, onSuccess, onFail, onPreCheckingAction, onSuccessAction, onFailAction)
    }

    /**
     * Routes a back press through handleGoTo, using the loading goto if one was recorded and
     * remoteOnBack otherwise. With neither set, nothing happens.
     */
    fun onBackPressed() {
        handleGoTo(loadingRemoteOnBack ?: remoteOnBack)
    }

    /**
     * SendNow only when neither the ui nor the loading part of the event defines a check; Waiting
     * as soon as either part has one.
     */
    protected fun getCollectorStateForOnClick(args: AlertDetailWrapperArgs): AlertCollectorState =
        if (args.event?.ui?.check == null && args.event?.loading?.check == null) {
            AlertCollectorState.SendNow
        } else {
            AlertCollectorState.Waiting
        }
}
