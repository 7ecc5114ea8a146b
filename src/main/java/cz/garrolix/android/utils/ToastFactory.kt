package cz.garrolix.android.utils

import android.content.Context
import android.widget.Toast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Makes toasts with the application context, so that they outlive the screen that asked.
 */
class ToastFactory @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    /**
     * The toast, not yet shown.
     */
    fun make(message: CharSequence, length: Int): Toast = Toast.makeText(appContext, message, length)
}
