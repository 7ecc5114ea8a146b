/*
 * Turns a ShowMessageEvent into a long toast, keeping only one on screen at a time. Notices and
 * warnings show the event's message as it is. Errors show a translated prefix followed, for server
 * error responses, by their detail message.
 */
package cz.garrolix.android.util

import android.widget.Toast
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.exception.ErrorResponseException
import javax.inject.Inject
import timber.log.Timber

class MessageHandler @Inject constructor(
        private val stringProvider: StringProvider,
        private val toastFactory: ToastFactory,
) {

    /**
     * Holds the last toast shown so that the next handle call can cancel it.
     */
    private var toast: Toast? = null

    fun handle(event: ShowMessageEvent) {
        val stringBuilder = StringBuilder()
        when (event.type) {
            ShowMessageEvent.Type.NOTICE, ShowMessageEvent.Type.IMPORTANT_NOTICE,
            ShowMessageEvent.Type.WARNING
            -> {
                // A null message still shows a toast, with empty text.
                event.message?.let { stringBuilder.append(it) }
            }
            ShowMessageEvent.Type.ERROR -> {
                stringBuilder.append(stringProvider.translate(Translation.ERROR))
                stringBuilder.append(": ")
                val exception = event.exception
                if (exception is ErrorResponseException) {
                    stringBuilder.append(exception.detailMessage)
                } else {
                    // For other exceptions the toast shows only the translated prefix and ": ",
                    // while the class name is logged and the stack trace printed.
                    Timber.e("ERROR - %s", exception!!::class.java.simpleName)
                    exception.printStackTrace()
                }
            }
        }

        // Cancelling first stops toasts from queueing up behind each other.
        toast?.cancel()
        toast = toastFactory.make(stringBuilder, Toast.LENGTH_LONG)
        toast?.show()
    }

}
