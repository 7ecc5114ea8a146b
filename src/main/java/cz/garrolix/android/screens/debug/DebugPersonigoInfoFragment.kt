/*
 * Shows language diagnostics from StringProvider in a view built in code: a copy button above
 * scrolling text. onCreateView builds the views, then onViewCreated fills the text and sets the
 * string the button copies. The button therefore relies on onViewCreated having run.
 */
package cz.garrolix.android.screens.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cz.garrolix.android.common.translations.StringProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class DebugPersonigoInfoFragment : Hilt_DebugPersonigoInfoFragment() {

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var clipboardManager: ClipboardManager

    private lateinit var button: Button
    private lateinit var textView: TextView

    /**
     * Assigned in both branches of onViewCreated. It holds only the id list, not the language info
     * shown above it.
     */
    private lateinit var untranslatedStringsText: String

    /**
     * setPadding takes raw pixels, so the padding is 30 px on each side. The button and text share
     * one vertical LinearLayout inside the ScrollView, so they scroll together.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val scrollView = ScrollView(context).apply {
            setPadding(30, 30, 30, 30)
        }
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        button = Button(context).apply {
            text = "Copy to clipboard"
            setBackgroundColor(Color.GRAY)
            setOnClickListener {
                copyToClipboard(untranslatedStringsText)
            }
        }
        linearLayout.addView(button)
        textView = TextView(context)
        linearLayout.addView(textView)
        scrollView.addView(linearLayout)
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentLanguageInfo = stringProvider.getCurrentLanguageInfo()
        val untranslatedStringIds = stringProvider.getUntranslatedStringIds()
        val builder = StringBuilder()
        builder.append("Current language info: $currentLanguageInfo\n\n")
        builder.append("Untranslated string IDs (also in log if you have debug logs enabled):\n\n")
        // A null list means the provider cannot report untranslated ids: the text says so and the
        // button copies an empty string.
        if (untranslatedStringIds == null) {
            builder.append("Not supported")
            this.untranslatedStringsText = ""
        } else {
            builder.append("Count: ${untranslatedStringIds.size}\n")
            // Puts one id per line. For example, ids a and b give "a\nb" below "Count: 2", and
            // that same string is logged at debug level and used for copying.
            val idsString = untranslatedStringIds.joinToString("\n")
            builder.append(idsString)
            Timber.d(idsString)
            this.untranslatedStringsText = idsString
        }
        textView.text = builder.toString()
    }

    private fun copyToClipboard(text: String) {
        // "Personigo info" is only the clip's label; setPrimaryClip replaces whatever the
        // clipboard held before.
        val clip = ClipData.newPlainText("Personigo info", text)
        clipboardManager.setPrimaryClip(clip)
    }
}
