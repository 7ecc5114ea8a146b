package cz.garrolix.android.common.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import java.io.IOException
import java.net.SocketException

/**
 * RxJava's global handler for errors nobody can receive any more (a call that fails after its
 * subscriber was disposed). Without one RxJava crashes the app on them.
 */
object RxDefaultErrorHandler {

    @JvmStatic
    fun setup() {
        RxJavaPlugins.setErrorHandler { throwable ->
            val error = if (throwable is UndeliverableException) throwable.cause ?: throwable else throwable
            when (error) {
                // Network failures and interrupted blocking calls of disposed work: nothing to do.
                is IOException, is SocketException, is InterruptedException -> Timber.w(error, "Undeliverable Rx error")
                // Bugs in the app or in an operator still crash, as they would without the handler.
                is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), error)
                }
                else -> Timber.e(error, "Undeliverable Rx error")
            }
        }
    }
}
