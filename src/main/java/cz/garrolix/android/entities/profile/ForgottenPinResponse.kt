package cz.garrolix.android.entities.profile

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import kotlinx.parcelize.Parcelize

/**
 * The server's answer to a forgotten-PIN request: a title and a message, in which [highlight] (the
 * address the PIN went to) is shown bold.
 */
@Parcelize
data class ForgottenPinResponse(
    val title: String? = null,
    val message: String? = null,
    val highlight: String? = null
) : Parcelable {

    fun formatMessage(): CharSequence {
        val text = message.orEmpty()
        val start = highlight?.takeIf { it.isNotEmpty() }?.let { text.indexOf(it) } ?: -1
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + highlight!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
