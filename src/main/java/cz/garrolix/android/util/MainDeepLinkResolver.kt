/*
 * Turns an incoming Intent's extras into one app action: a push-notification target, a device
 * pairing code or a share link, checked in that order of priority. The public resolve wraps
 * doResolve. Whenever an action is found, resolve tells the autostop playback manager to hide its
 * dialogs and reschedule. Push notifications are reported before they are routed. Detail and
 * marketing openings, the add-device request and the share dialog request are posted to the main
 * event buses rather than carried out here.
 */
package cz.garrolix.android.util

import android.content.Intent
import cz.garrolix.android.collector.reporter.PushNotificationReporter
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.util.FcmDataKeys
import cz.garrolix.android.common.util.FcmTarget
import cz.garrolix.android.common.util.isPushNotificationTarget
import cz.garrolix.android.entities.playbase.IpProgram
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import javax.inject.Inject

class MainDeepLinkResolver @Inject constructor(
    private val pushNotificationReporter: PushNotificationReporter,
    private val autoStopPlaybackManager: AutostopPlaybackManager,
    private val mainEventBus: MainEventBus,
    private val mainRxBus: MainRxBus
) {

    /**
     * Resolve deep links from received intent.
     * Operations include handling push notifications, adding new device or opening share links.
     * @param intent
     * @param checkOnly If true, do only resolving, do not execute the operation itself
     * @return True if an operation was found, false otherwise
     */
    fun resolve(intent: Intent?, checkOnly: Boolean = false): Boolean {
        // The dialog hiding runs whenever an action is found, even when checkOnly is true, so a
        // check-only call still has this side effect.
        return doResolve(intent, checkOnly).also { found ->
            if (found) {
                autoStopPlaybackManager.hideAllDialogsAndReschedule()
            }
        }
    }

    private fun doResolve(intent: Intent?, checkOnly: Boolean): Boolean {
        // A null intent resolves to nothing and causes no side effects.
        if (intent == null) return false
        val pairCode = intent.getStringExtra("PAIR_CODE")
        val shareId = intent.getStringExtra("SHARE_ID")
        val fcmTarget = intent.getStringExtra(FcmDataKeys.TARGET.id)

        // A valid push target wins even if PAIR_CODE or SHARE_ID is also present; an empty target
        // or one that is not a push target falls through to the pairing code.
        if (!fcmTarget.isNullOrEmpty() && fcmTarget.isPushNotificationTarget()) {
            // In check-only mode the notification is not reported.
            return if (checkOnly) true else processPushNotification(intent, fcmTarget)
        } else if (!pairCode.isNullOrEmpty()) {
            if (!checkOnly) {
                mainEventBus.openAddDeviceEvent.post(pairCode)
            }
            return true
        } else if (!shareId.isNullOrEmpty()) {
            return if (checkOnly) true else processShareLink(intent, shareId)
        }
        return false
    }

    private fun processPushNotification(intent: Intent, target: String): Boolean {
        // A missing or non-numeric notification id is reported as -1, while a bad campaign id
        // stays null.
        val notificationId = intent.getStringExtra(FcmDataKeys.NOTIFICATION_ID.id)?.toIntOrNull() ?: -1
        val campaignId = intent.getStringExtra(FcmDataKeys.CAMPAIGN_ID.id)?.toIntOrNull()
        pushNotificationReporter.report(notificationId, campaignId, target)

        // The report has already been sent, so a notification without a target id is still counted
        // but resolves to false and hides no dialogs.
        val targetId = intent.getStringExtra(FcmDataKeys.TARGET_ID.id) ?: return false
        // Push targets other than these two are reported and resolve to true but open nothing.
        when (target) {
            FcmTarget.MARKETING_MESSAGE.id -> openMarketingMessage(targetId)
            FcmTarget.DETAIL.id -> openDetail(targetId)
        }
        return true
    }

    private fun processShareLink(intent: Intent, shareId: String): Boolean {
        // If the extra is missing it defaults to false, which opens the detail; true posts the raw
        // share id to request the share dialog.
        val isPinRequest = intent.getBooleanExtra("SHARE_TYPE", false)
        if (isPinRequest) {
            mainRxBus.requestShareDialog.post(shareId)
        } else {
            // The detail is opened by the content id of an IpProgram built from the share id, not
            // by the share id itself.
            val ipProgram = IpProgram(shareId)
            openDetail(ipProgram.contentId)
        }
        return true
    }

    private fun openMarketingMessage(targetId: String) {
        // A non-numeric id is dropped silently: "42" posts 42L, "abc" posts nothing, yet the push
        // is still resolved as true.
        targetId.toLongOrNull()?.let {
            mainEventBus.openMarketingMessageDetailEvent.post(it)
        }
    }

    private fun openDetail(id: String) {
        // Detail openings from both push notifications and share links are tagged with the Link
        // play source.
        val data = PlayCollectorData.SourcePlayCollectorData(SourcePlay.Link, id)
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = id,
                type = DetailEvent.Type.DETAIL,
                playCollectorData = data,
                hideAllSheets = true,
            )
        )
    }

}
