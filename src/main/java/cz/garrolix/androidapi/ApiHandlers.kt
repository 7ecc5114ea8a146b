package cz.garrolix.androidapi

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hooks the screens set on the REST client. The device-login error handler runs, on the main
 * thread, when an automatic login again (after the session ended) fails because the server no
 * longer accepts the device's credentials; the screen in front then logs the user out.
 */
@Singleton
class ApiHandlers @Inject constructor() {

    @Volatile
    private var deviceLoginErrorHandler: ((Throwable) -> Unit)? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Sets the handler; null clears it.
     */
    fun setDeviceLoginErrorHandler(handler: ((Throwable) -> Unit)?) {
        deviceLoginErrorHandler = handler
    }

    /**
     * Hands [throwable] to the handler set at the time of the call, if any.
     */
    fun onDeviceLoginError(throwable: Throwable) {
        val handler = deviceLoginErrorHandler ?: return
        mainHandler.post { handler(throwable) }
    }
}
