/*
 * Gathers the app-wide Rx event channels into one injected singleton, so publishers and
 * subscribers on different screens meet through the same message instances. Each field is built
 * once with the bus and kept for as long as the singleton lives. Fields typed RxBusEmptyMessage
 * are built with no payload type, while RxBusMessage and RxBusOptionalMessage fields are built
 * with one. No ordering between the channels is kept here, so posting one event does not imply
 * that another was posted or handled.
 */
package cz.garrolix.android.mobile.core.util

import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.LocalEpg
import cz.garrolix.android.common.rx.RxBusEmptyMessage
import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.common.rx.RxBusOptionalMessage
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.event.CategoryClickedEvent
import cz.garrolix.android.mobile.core.event.ListViewEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.event.ShowMobileDataDialogEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainRxBus @Inject constructor() {

    val closeTrackScreen = RxBusEmptyMessage()

    val epgParsedEvent = RxBusEmptyMessage()

    val resumePlaybackEvent = RxBusEmptyMessage()

    val toolbarTitleChangedEvent = RxBusEmptyMessage()

    val openLeftDrawerEvent = RxBusEmptyMessage()

    val rightDrawerOpenableChangedEvent = RxBusEmptyMessage()

    /**
     * Each post carries the LogoutType, so one subscription handles both disabling and deleting
     * the account.
     */
    val userLogoutEvent = RxBusMessage<LogoutType>()

    val lockScreenEvent = RxBusMessage<Boolean>()

    val pipActionsRefreshEvent = RxBusEmptyMessage()

    val homeButtonEvent = RxBusEmptyMessage()

    val showMessageEvent = RxBusMessage<ShowMessageEvent>()

    val showMobileDataDialogEvent = RxBusMessage<ShowMobileDataDialogEvent>()

    val forceFullscreenModeInVideoEvent = RxBusEmptyMessage()

    val localEpgConfigEvent = RxBusMessage<LocalEpg>()

    val requestPlaybackEvent = RxBusMessage<RequestPlaybackEvent>()
    
    val showPinDialogEvent = RxBusMessage<PinArgs>()

    val networkChangeEvent = RxBusMessage<Boolean>()

    val onCategoryClickedEvent = RxBusMessage<CategoryClickedEvent>()

    val changeFullScreenModeEvent = RxBusMessage<Boolean>()

    val toolbarIconsChangedEvent = RxBusEmptyMessage()

    val playbackChangedEvent = RxBusMessage<Playback>()

    /**
     * Built as RxBusOptionalMessage, unlike playbackChangedEvent, although both carry Playback, so
     * subscribers of the two use different message types.
     */
    val playbackCompletedEvent = RxBusOptionalMessage<Playback>()

    val musicNoisyEvent = RxBusEmptyMessage()

    val openListViewEvent = RxBusMessage<ListViewEvent>()

    val screenOrientationRefreshEvent = RxBusEmptyMessage()

    val onChildLockSuccessEvent = RxBusMessage<Int>()

    val goHomeEvent = RxBusEmptyMessage()

    val goBackEvent = RxBusEmptyMessage()

    val channelListLayoutChangedEvent = RxBusEmptyMessage()

    val playlistParsedEvent = RxBusEmptyMessage()

    @Deprecated("Using this is not recommended.")
    val snackBarMessageEvent = RxBusMessage<String>()

    val toggleEpgVisibility = RxBusEmptyMessage()

    val epgVisibilityChanged = RxBusMessage<Boolean>()

    val vodEntriesScreenOnShow = RxBusMessage<String>()

    val vodEntriesScreenOnHide = RxBusEmptyMessage()

    val vodCategoriesUpdateEvent = RxBusEmptyMessage()

    val requestShareDialog = RxBusMessage<String>()

    val anyPermissionStatusChanged = RxBusEmptyMessage()

    val hideActionsBottomSheetEvent = RxBusEmptyMessage()

    /**
     * Show, hide and refresh are separate instances, so a subscriber must subscribe to each one it
     * reacts to.
     */
    val showRateAppBottomSheetEvent = RxBusEmptyMessage()
    val hideRateAppBottomSheetEvent = RxBusEmptyMessage()
    val refreshRateAppBottomSheetEvent = RxBusEmptyMessage()

    /**
     * The closed event is kept apart from the hide event, so code reacting to the sheet closing
     * must subscribe to it as well.
     */
    val showPermissionBottomSheetEvent = RxBusEmptyMessage()
    val hidePermissionBottomSheetEvent = RxBusEmptyMessage()
    val permissionBottomSheetClosedEvent = RxBusEmptyMessage()

    val turnOnPermissionBottomSheetEvent = RxBusEmptyMessage()

    val destroyAudioService = RxBusEmptyMessage()

    val apiAlertsSolved = RxBusEmptyMessage()

    val openReelsEvent = RxBusEmptyMessage()
}
