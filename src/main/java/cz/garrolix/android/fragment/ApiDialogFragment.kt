/*
 * Asks whether to keep an API URL that could not be reached and, if confirmed, makes it the active
 * mobile API URL and restarts the app. newInstance puts the URL into the arguments. onCreate
 * copies it into urlToSave, and onCreateView shows it in the translated message with Cancel and
 * Save buttons. Save merges the URL into the stored "API_URLS" set, writes both preferences in one
 * edit, dismisses the dialog and then calls restartWrapper.
 */
package cz.garrolix.android.fragment

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.FragmentDialogApiBinding
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.preferences.PrefKey
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashSet
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class ApiDialogFragment : Hilt_ApiDialogFragment() {

    @Inject
    lateinit var restartWrapper : RestartWrapper
    @Inject
    lateinit var stringProvider : StringProvider

    /**
     * Filled only from the arguments in onCreate; stays null when none were set, and the message
     * then shows an empty string in place of the URL.
     */
    private var urlToSave: String? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        val arguments: Bundle? = arguments
        if (arguments != null) {
            urlToSave = arguments!!.getString(ApiDialogFragment.URL)
        }
        setCancelable(true)
        // urlToSave is read from the arguments again after a configuration change, so it does not
        // need to be saved to the bundle.
        setRetainInstance(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDialogApiBinding.inflate(inflater, container, false)
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        binding.message.text = stringProvider.translate(
            Translation.CANNOT_CONNECT_TO_1S_DO_YOU_WANT_TO_SAVE_THE_URL_ANYWAY,
            urlToSave ?: "")

        binding.negative.text = stringProvider.translate(Translation.CANCEL)
        binding.negative.setOnClickListener { getDialog()?.dismiss() }

        binding.positive.text = stringProvider.translate(Translation.SAVE)
        binding.positive.setOnClickListener { doOnPositiveButtonClick() }

        return binding.root
    }

    private fun doOnPositiveButtonClick() {
        val activity: FragmentActivity? = getActivity()
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity?.applicationContext)
        // Work on a copy; the set returned by getStringSet must not be modified in place
        var urls: MutableSet<String?>? =
            preferences.getStringSet("API_URLS", HashSet(1))?.let { HashSet<String?>(it) }
        urls?.add(urlToSave)
        // commit() writes synchronously, so both values are stored before the restart below runs.
        preferences.edit().putString(PrefKey.API_URL_MOBILE.id, urlToSave)
            .putStringSet("API_URLS", urls).commit()
        getDialog()?.dismiss()
        restartWrapper.restart(false);
    }

    companion object {
        private const val URL = "url"
        val TAG: String = "ApiDialogFragment"

        /**
         * Passing the URL through arguments rather than a constructor lets the framework restore
         * it when it recreates the fragment.
         */
        fun newInstance(urlToSave: String?): ApiDialogFragment {
            val instance = ApiDialogFragment()
            val arguments = Bundle()
            arguments.putString(URL, urlToSave)
            instance.setArguments(arguments)
            return instance
        }
    }
}
