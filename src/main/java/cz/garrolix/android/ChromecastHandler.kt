/*
 * Follows the Cast session lifecycle and relays it to the injected ChromecastPlayer and to up to
 * three optional callbacks. init() takes the CastContext from the provider and builds one
 * SessionManagerListener. onChromecastResumed and onChromecastPaused register and unregister that
 * same listener with the session manager, so they take effect only after init(). A started or
 * resumed session hands its RemoteMediaClient to the player and then notifies the connected
 * callback. An ended or failed session notifies the disconnected callback and then clears the
 * player, while onChromecastTerminated ends the current session from this side.
 */
package cz.garrolix.android

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.SessionManagerListener
import cz.garrolix.android.chromecast.player.ChromecastPlayer
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ChromecastHandler @Inject constructor(
    val chromecastPlayer: ChromecastPlayer,
    private val mCastContextProvider: Provider<CastContext>
) {

    /**
     * Created once and reused, so the instance passed to removeSessionManagerListener is the same
     * one that was added.
     */
    private var _sessionManagerListener: SessionManagerListener<CastSession>? = null
    /**
     * Null until init(); while null, isCasting() returns false and the resume, pause and terminate
     * methods do nothing.
     */
    var castContext: CastContext? = null
        private set
    /**
     * Last session passed to onApplicationConnected.
     */
    private var castSession: CastSession? = null
    /**
     * Each callback is optional and called only when non-null; assigning a new one replaces the
     * previous one, as there is no list of listeners.
     */
    var chromecastConnectedCallback: ChromecastConnectedCallback? = null
    var chromecastDisconnectedCallback: ChromecastDisconnectedCallback? = null
    var chromecastSessionEndingCallback: ChromecastSessionEndingCallback? = null

    interface ChromecastConnectedCallback {
        fun onChromecastConnected(active: Boolean)
    }

    interface ChromecastDisconnectedCallback {
        fun onChromecastDisconnected()
    }

    interface ChromecastSessionEndingCallback {
        fun onChromecastSessionEnding()
    }

    /**
     * CONNECTING counts as casting too, so the result turns true before the session is fully up;
     * every other state, and a missing context, gives false.
     */
    fun isCasting(): Boolean {
        if (castContext == null) return false
        return when (castContext!!.castState) {
            CastState.CONNECTED, CastState.CONNECTING -> true
            else -> false
        }
    }

    /**
     * Builds the listener on first access, so it is non-null even if init() was never called.
     */
    private val sessionManagerListener: SessionManagerListener<CastSession>?
        get() {
            createSessionManagerListenerIfNeeded()
            return _sessionManagerListener
        }

    fun init() {
        createSessionManagerListenerIfNeeded()
        castContext = mCastContextProvider.get()
    }

    private fun createSessionManagerListenerIfNeeded() {
        if (_sessionManagerListener != null) return
        _sessionManagerListener = object : SessionManagerListener<CastSession> {
            // Ending, resume failure and start failure all take the same disconnect path.
            override fun onSessionEnded(session: CastSession, error: Int) {
                Timber.d("#ChromecastHandler onSessionEnded")
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                Timber.d("#ChromecastHandler onSessionResumed")
                onApplicationConnected(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                Timber.d("#ChromecastHandler onSessionResumeFailed")
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                Timber.d("#ChromecastHandler onSessionStarted")
                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                Timber.d("#ChromecastHandler onSessionStartFailed")
                onApplicationDisconnected()
            }

            // Starting, resuming and suspension only log; a suspended session leaves the player's
            // client untouched until it resumes or ends.
            override fun onSessionStarting(session: CastSession) {
                Timber.d("#ChromecastHandler onSessionStarting")
            }

            // Runs before onSessionEnded, while the session still exists.
            override fun onSessionEnding(session: CastSession) {
                Timber.d("#ChromecastHandler onSessionEnding")
                if (chromecastSessionEndingCallback != null) {
                    chromecastSessionEndingCallback!!.onChromecastSessionEnding()
                }
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                Timber.d("#ChromecastHandler onSessionResuming")
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                Timber.d("#ChromecastHandler onSessionSuspended")
            }

            // The player gets the new RemoteMediaClient before any callback runs, so callbacks
            // find the player already bound to this session.
            private fun onApplicationConnected(castSession: CastSession) {
                Timber.i("#ChromecastHandler onApplicationConnected")
                this@ChromecastHandler.castSession = castSession
                chromecastPlayer.remoteMediaClient = castSession.remoteMediaClient
                Timber.d("RemoteMediaClient mediaInfo " + this@ChromecastHandler.castSession?.remoteMediaClient?.mediaInfo)
                if (chromecastConnectedCallback != null) {
                    chromecastConnectedCallback!!.onChromecastConnected(true)
                }
                if (chromecastConnectedCallback != null) {
                    chromecastConnectedCallback!!.onChromecastConnected(false)
                }
            }

            // The disconnected callback runs first, before the player is cleared.
            private fun onApplicationDisconnected() {
                Timber.d("#ChromecastHandler onApplicationDisconnected")
                if (chromecastDisconnectedCallback != null) {
                    chromecastDisconnectedCallback!!.onChromecastDisconnected()
                }
                chromecastPlayer.clear()
            }
        }
    }

    /**
     * Adds the shared listener for CastSession events; onChromecastPaused removes that same
     * instance.
     */
    fun onChromecastResumed() {
        if (castContext != null) {
            val sessionManager = castContext!!.sessionManager
            if (sessionManager != null) {
                sessionManagerListener?.let {
                    sessionManager.addSessionManagerListener(
                        it,
                        CastSession::class.java
                    )
                }
            }
        }
    }

    fun onChromecastPaused() {
        if (castContext != null) {
            val sessionManager = castContext!!.sessionManager
            if (sessionManager != null) {
                sessionManagerListener?.let {
                    sessionManager.removeSessionManagerListener(
                        it,
                        CastSession::class.java
                    )
                }
            }
        }
    }

    /**
     * Passing true also asks the receiver to stop casting instead of only disconnecting this
     * sender.
     */
    fun onChromecastTerminated() {
        if (castContext != null) {
            val sessionManager = castContext!!.sessionManager
            sessionManager?.endCurrentSession(true)
        }
    }
}
