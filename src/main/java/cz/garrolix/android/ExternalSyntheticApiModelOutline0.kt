/*
 * Gathers one-line static wrappers around newer Android framework classes and calls: notification
 * channels, picture-in-picture, remote actions, audio focus, hardware rendering and stopping a
 * foreground service. Each method only constructs the object or forwards the call with its
 * arguments unchanged, adding no checks of its own, so callers must make sure the device supports
 * the API first.
 */
package cz.garrolix.android

import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.graphics.HardwareRenderer
import android.graphics.RenderNode
import android.graphics.drawable.Icon
import android.media.AudioFocusRequest
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.screens.video.drawer.AudioService

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    /**
     * Returns an empty builder, and the caller sets its options before build().
     */
    @JvmStatic
    fun newPictureInPictureParamsBuilder(): PictureInPictureParams.Builder {
        return PictureInPictureParams.Builder()
    }

    @JvmStatic
    fun setPictureInPictureParams(activity: MainActivityV1, params: PictureInPictureParams) {
        activity.setPictureInPictureParams(params)
    }

    @JvmStatic
    fun newRemoteAction(icon: Icon, title: CharSequence, contentDescription: CharSequence, intent: PendingIntent): RemoteAction {
        return RemoteAction(icon, title, contentDescription, intent)
    }

    /**
     * Uses the overload of stopForeground that takes int flags, not the boolean one.
     */
    @JvmStatic
    fun stopForeground(service: AudioService, flags: Int) {
        service.stopForeground(flags)
    }

    /**
     * Has an empty body and returns at once.
     */
    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun isInPictureInPictureMode(activity: MainActivityV1): Boolean {
        return activity.isInPictureInPictureMode
    }

    @JvmStatic
    fun enterPictureInPictureMode(activity: MainActivityV1, params: PictureInPictureParams): Boolean {
        // Returns the platform's answer to the entry request.
        return activity.enterPictureInPictureMode(params)
    }

    @JvmStatic
    fun newHardwareRenderer(): HardwareRenderer {
        return HardwareRenderer()
    }

    @JvmStatic
    fun newRenderNode(name: String): RenderNode {
        return RenderNode(name)
    }

    @JvmStatic
    fun newAudioFocusRequestBuilder(focusGain: Int): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(focusGain)
    }
}
