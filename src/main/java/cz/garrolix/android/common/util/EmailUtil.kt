package cz.garrolix.android.common.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import javax.inject.Inject

class EmailUtil @Inject constructor() {

    /**
     * Opens the user's mail app with a message to [email] about [subject]; [onError] runs when no
     * mail app is installed.
     */
    fun openEmail(fragment: Fragment, email: String, subject: String, onError: () -> Unit) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }
}
