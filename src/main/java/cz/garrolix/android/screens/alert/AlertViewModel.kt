/*
 * Backs an alert screen in two modes, chosen by the type of argument passed to init. AlertData is
 * an initial alert. It also sends a pre-flight report. AlertDetailWrapperArgs is a detail step,
 * which also fills prettyUrl and starts a periodic check. Both modes fill title, description and
 * buttons. Each button click wraps its action in AlertDetailWrapperArgs and passes it to the
 * private handleActionEvent, which dispatches to the base class handlers. The loading flow follows
 * that dispatch.
 */
package cz.garrolix.android.screens.alert

import android.os.Parcelable

import com.garrolix.android.components.PrimaryButtonColor

import cz.garrolix.android.app_common.alerts.AlertCollectorState
import cz.garrolix.android.app_common.alerts.AlertDetailWrapperArgs
import cz.garrolix.android.app_common.alerts.BaseAlertsViewModel
import cz.garrolix.android.collector.reporter.AlertReporter
import cz.garrolix.android.collector.reporter.PreFlightReporter
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.util.asNotEmpty
import cz.garrolix.android.components.view.DetailButton
import cz.garrolix.android.entities.alert.AlertAction
import cz.garrolix.android.entities.alert.AlertActionEvent
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.entities.alert.AlertGoTo
import cz.garrolix.android.entities.alert.AlertUserAction
import cz.garrolix.android.entities.alert.CollectorMeasurement
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.screens.add_device.components.LoadingState
import cz.garrolix.android.screens.alert.args.AlertScreenArgsProvider

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Two seconds in the milliseconds that delay takes, used only on the success path of a loading
 * action started by a button.
 */
private const val DONE_STATE_DELAY = 2_000L

/**
 * mainRxBus is used only by closeAlerts, and alertScreenArgsProvider only by onCleared. The other
 * dependencies go straight to the base class.
 */
@HiltViewModel
class AlertViewModel @Inject constructor(
    private val mainRxBus: MainRxBus,
    private val alertScreenArgsProvider: AlertScreenArgsProvider,
    preFlightReporter: PreFlightReporter,
    alertReporter: AlertReporter,
    miscRepository: MiscRepository,
    userRepository: UserRepository,
) : BaseAlertsViewModel(preFlightReporter, alertReporter, miscRepository, userRepository) {

    /**
     * True only after init got AlertData. onCleared uses it, so a detail screen leaves the args
     * provider untouched.
     */
    private var isInitScreen = false

    /**
     * title and description start empty and are set once in init, with null source fields turned
     * into "".
     */
    val title: MutableStateFlow<String> = MutableStateFlow("")
    val description: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Stays null on AlertData screens, and on detail screens without usable pretty text.
     */
    val prettyUrl: MutableStateFlow<AlertUrlWrapper?> = MutableStateFlow(null)
    /**
     * Replaced as a whole by createButtons, so an alert with no actions shows an empty list.
     */
    val buttons: MutableStateFlow<List<DetailButton.DialogButton>> = MutableStateFlow(emptyList())

    /**
     * Only a button-started loading action moves this away from IDLE, to LOADING and then DONE.
     */
    val loading: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.IDLE)

    /**
     * showMessage carries toast text. shutdown is a one-shot event with no payload.
     */
    val showMessage: SingleLiveEvent.Data<String> = SingleLiveEvent.Data()
    val shutdown: SingleLiveEvent.Empty = SingleLiveEvent.Empty()

    fun init(args: Parcelable) {
        // The initiated guard makes init run once per instance, so later calls with other args are
        // ignored.
        if (!initiated) {
            initiated = true

            // The when has no else branch, so any other Parcelable only marks the instance as
            // initiated.
            when (args) {
                is AlertData -> {
                    isInitScreen = true
                    title.value = args.title.orEmpty()
                    description.value = args.description.orEmpty()
                    remoteOnBack = args.onBack?.goto
                    // The pre-flight report is sent only in the AlertData mode.
                    sendPreFlight(args.scenario)
                    createButtons(
                        alertId = args.id,
                        actions = args.actions
                    )
                }
                is AlertDetailWrapperArgs -> {
                    isInitScreen = false
                    title.value = args.event?.ui?.title.orEmpty()
                    description.value = args.event?.ui?.description.orEmpty()
                    prettyUrl.value = createAlertUrlWrapper(args.event?.ui?.userAction)
                    remoteOnBack = args.event?.ui?.onBack?.goto
                    // A periodic check is started only in the detail mode, and it receives the
                    // success and fail events.
                    initPeriodicCheck(
                        alertId = args.alertId,
                        check = args.event?.ui?.check,
                        collector = args.collector,
                        onSuccess = args.onSuccess,
                        onFail = args.onFail
                    )
                    createButtons(
                        alertId = args.alertId,
                        actions = args.event?.ui?.actions
                    )
                }
            }
        }
    }

    /**
     * The args provider is cleared before super.onCleared runs.
     */
    override fun onCleared() {
        if (isInitScreen) {
            alertScreenArgsProvider.clear()
        }
        super.onCleared()
    }

    /**
     * Actions with a null or empty title get no button. For example, titles "Retry", "" and null
     * give one button, "Retry". Every button carries the same alertId, with its action's onClick
     * as the event.
     */
    private fun createButtons(alertId: Long, actions: List<AlertAction>?) {
        actions
            .orEmpty()
            .filter { !it.title.isNullOrEmpty() }
            .map { action ->
                DetailButton.DialogButton(
                    title = action.title.orEmpty(),
                    onClick = createOnClick(
                        args = AlertDetailWrapperArgs(
                            alertId = alertId,
                            event = action.onClick,
                            collector = action.measurement?.collector,
                            onSuccess = action.onSuccess,
                            onFail = action.onFail
                        ),
                    ),
                    type = PrimaryButtonColor.Secondary
                )
            }.also {
                buttons.value = it
            }
    }

    /**
     * The collector state is read when the button is clicked, not when the button is built. An
     * action without an event does nothing. The trailing Unit makes the lambda return Unit instead
     * of the result of let.
     */
    private fun createOnClick(
        args: AlertDetailWrapperArgs,
    ): () -> Unit = {
        args.event?.let { event ->
            val state = getCollectorStateForOnClick(args)
            handleActionEvent(
                alertId = args.alertId,
                collector = args.collector,
                collectorState = state,
                event = event,
                onSuccess = args.onSuccess,
                onFail = args.onFail,
                buttonInitiator = LoadingState.LOADING,
            )
        }
        Unit
    }

    /**
     * Called by the base class. It passes no success or fail events and a null initiator, so the
     * loading flow stays IDLE through every step.
     */
    override fun handleActionEvent(alertId: Long, collector: CollectorMeasurement?, collectorState: AlertCollectorState, event: AlertActionEvent) {
        handleActionEvent(
            alertId = alertId,
            collector = collector,
            collectorState = collectorState,
            event = event,
            onSuccess = null,
            onFail = null,
            buttonInitiator = null
        )
    }

    /**
     * The toast is shown before navigation, and handleGoTo is called even when goTo is null.
     */
    override fun onGoToActionEvent(goTo: AlertGoTo?) {
        goTo?.toast?.text?.let {
            showMessage.call(it)
        }
        handleGoTo(goto = goTo)
    }

    /**
     * Only the first of goto, ui and loading that is present on the event is handled. Collector
     * reporting happens before that dispatch, whichever branch runs.
     */
    private fun handleActionEvent(
        alertId: Long,
        collector: CollectorMeasurement?,
        collectorState: AlertCollectorState,
        event: AlertActionEvent,
        onSuccess: AlertActionEvent?,
        onFail: AlertActionEvent?,
        buttonInitiator: LoadingState?
    ) {
        // The collector is not reported while it is Waiting or when there is none.
        if (collectorState != AlertCollectorState.Waiting && collector != null) {
            sendActionFlow(
                collector = collector,
                collectorState = collectorState,
            )
        }

        event.goto?.let { goTo ->
            onGoToActionEvent(goTo)
            // The return stops the ui and loading branches from also running.
            return
        }

        event.ui?.let { ui ->
            onUiActionEvent(
                ui = ui,
                alertId = alertId,
                event = event,
                collector = collector,
                onSuccess = onSuccess,
                onFail = onFail
            )
            return
        }

        // For a button click, the pre-check sets LOADING, success sets DONE and waits 2000 ms, and
        // fail resets the flow to IDLE.
        event.loading?.let { loading ->
            onLoadingActionEvent(
                loading = loading,
                alertId = alertId,
                collector = collector,
                onSuccess = onSuccess,
                onFail = onFail,
                onPreCheckingAction = { this.loading.value = buttonInitiator ?: LoadingState.IDLE },
                onSuccessAction = {
                    if (buttonInitiator != null) {
                        // DONE is held for DONE_STATE_DELAY before onSuccessAction returns.
                        this.loading.value = LoadingState.DONE
                        delay(DONE_STATE_DELAY)
                    } else {
                        this.loading.value = LoadingState.IDLE
                    }
                },
                onFailAction = {
                    this.loading.value = LoadingState.IDLE
                }
            )
        }
    }

    // region IMPLEMENTATIONS

    override fun shutdown() {
        // This override emits the shutdown event property, which has the same name.
        shutdown.call()
    }

    override fun closeAlerts() {
        // Posts to the apiAlertsSolved channel of the shared bus.
        mainRxBus.apiAlertsSolved.post()
    }

    override fun goBackToInit() {
        goBackToInit.call()
    }

    /**
     * Returns null unless pretty is present and asNotEmpty gives a value for it. If url is null,
     * or gives no value, openUrl falls back to the visible text. For example, pretty P with url
     * null gives visibleUrl = openUrl = P.
     */
    private fun createAlertUrlWrapper(action: AlertUserAction?): AlertUrlWrapper? {
        val pretty = action?.pretty ?: return null
        val visibleUrl = pretty.asNotEmpty
        val visibleUrlNonNull = visibleUrl ?: return null
        val openUrl = action.url?.let {
            it.asNotEmpty
        }
        return AlertUrlWrapper(
            visibleUrl = visibleUrlNonNull,
            openUrl = openUrl ?: visibleUrlNonNull
        )
    }

    // endregion IMPLEMENTATIONS
}
