/*
 * Lets the user type or pick an API base URL and a unit value, checks the URL's shape locally, and
 * hands it to ApiUrlViewModel, which probes the server and stores it. onCreate inflates the
 * binding, fills the URL field from preferences, attaches a dropdown of previously saved URLs and
 * builds one row per predefined URL. It then subscribes to the view model's loading, success and
 * error streams. Save and reset both clear keyboard focus first, and save results come back only
 * through those observed streams.
 */
package cz.garrolix.android.activity

import cz.garrolix.android.activity.common.BaseActivity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PREDEFINED_API_URLS
import cz.garrolix.android.databinding.ActivityApiUrlBinding
import cz.garrolix.android.fragment.ApiDialogFragment
import cz.garrolix.android.repository.preferences.PrefKey
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.util.extensions.showLoadingDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class ApiUrlActivity : Hilt_ApiUrlActivity() {

    companion object {
        /**
         * Preference key for the set of recently saved URLs; the view model writes the set under
         * this same key.
         */
        const val API_URLS = "API_URLS"

        /**
         * Accepts an optional http or https scheme, an optional user:password@ part, then either a
         * dotted host ending in a 2 to 4 letter label or four dot-separated digit groups, an
         * optional :port and an optional path without whitespace; since matches() needs the whole
         * string to fit, "example.com:8080/api" passes but "localhost" fails for lack of a dot.
         */
        private const val URL_REGEX = "((http|https)://)?([a-zA-Z0-9_]+:[a-zA-Z0-9_]+@)?(([a-zA-Z0-9.-]+\\.[A-Za-z]{2,4})|([0-9]+\\.){3}[0-9]{1,3})(:[0-9]+)?(/\\S*)?"
    }

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var preferences: Preferences

    /**
     * Nullable, so every access goes through ?. and the body still runs safely if it is unset.
     */
    private var binding: ActivityApiUrlBinding? = null
    /**
     * Holds the dialog currently shown so showLoading does not stack a second one and hideLoading
     * can dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Scoped to the activity and kept across configuration changes, so a probe started by tryUrl
     * keeps running through a rotation.
     */
    private val viewModel: ApiUrlViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityApiUrlBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Must run after binding is assigned, because it writes into the URL field through
        // binding.
        setUrlsDropDown()
        // Tapping the background hides the keyboard and drops focus from both text fields.
        binding?.root?.setOnClickListener { resetFocus() }
        binding?.apiUrlTextView?.hint = stringProvider.translate(Translation.API_URL)
        binding?.apiUnitTextView?.setText(preferences.apiUnit)

        binding?.apiSaveButton?.apply {
            text = stringProvider.translate(Translation.SAVE)
            setOnClickListener {
                resetFocus()
                doOnSave()
            }
        }

        binding?.apiDefaultButton?.apply {
            text = stringProvider.translate(Translation.RESET_TO_DEFAULT)
            setOnClickListener {
                resetFocus()
                doOnApiDefault()
            }
        }

        binding?.setupPredefinedUrlsSection()

        bindViewModel()
    }

    private fun ActivityApiUrlBinding.setupPredefinedUrlsSection() {
        // The title shows how many predefined entries exist.
        predefinedUrlsTitle.text = "Predefined API URLs (${PREDEFINED_API_URLS.size})"

        // Dynamically add each predefined URL item
        PREDEFINED_API_URLS.forEach { predefinedUrl ->
            val itemView = layoutInflater.inflate(R.layout.item_predefined_api_url, predefinedUrlsContainer, false)

            // Get references to UI elements in the layout
            val descriptionTextView = itemView.findViewById<TextView>(R.id.descriptionTextView)!!
            val urlTextView = itemView.findViewById<TextView>(R.id.urlTextView)!!
            val setUrlButton = itemView.findViewById<Button>(R.id.setUrlButton)!!

            // Set data on views
            descriptionTextView.text = predefinedUrl.description
            urlTextView.text = predefinedUrl.url

            // Set click listener for the button to handle URL selection
            setUrlButton.setOnClickListener {
                // A '*' in the URL marks where the cursor is placed
                val cursorPosition = predefinedUrl.url.indexOf('*').takeIf { it >= 0 }
                val cleanUrl = cursorPosition?.let { predefinedUrl.url.replace("*", "") } ?: predefinedUrl.url

                binding?.apiUrlTextView?.apply {
                    setText(cleanUrl)
                    // URLs without a star only replace the text; focus and keyboard stay as they
                    // are.
                    cursorPosition?.let {
                        setSelection(it)
                        requestFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            predefinedUrlsContainer.addView(itemView)
        }
    }

    /**
     * Dismisses the loading dialog before the window is torn down.
     */
    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    private fun bindViewModel() {
        // Each emission opens or closes the single tracked loading dialog.
        viewModel.loading.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }

        viewModel.onSuccessLastUrls.observe(this) {
            // The success toast is skipped once the activity is finishing.
            if (!isFinishing) Toast.makeText(this, stringProvider.translate(Translation.URL_SAVED), Toast.LENGTH_SHORT).show()
        }

        viewModel.onError.observe(this) {
            if (!isFinishing) {
                // Any earlier error dialog is removed in the same transaction, so only one is
                // shown at a time.
                val ft = supportFragmentManager.beginTransaction()
                val prev = supportFragmentManager.findFragmentByTag(ApiDialogFragment.TAG)
                if (prev != null) ft.remove(prev)

                ft.addToBackStack(null)
                ApiDialogFragment.newInstance(it).show(ft, ApiDialogFragment.TAG)
            }
        }
    }

    private fun setUrlsDropDown() {
        // A missing key yields null and leaves the field empty.
        binding?.apiUrlTextView?.setText(viewModel.prefs.getString(PrefKey.API_URL_MOBILE.id, null))
        // The stored set has no defined order, so dropdown entries follow the set's iteration
        // order.
        val urls = viewModel.prefs.getStringSet(API_URLS, emptySet<String>())?.toTypedArray() ?: emptyArray()
        val adapter: ArrayAdapter<String> = ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, urls)
        binding?.apiUrlTextView?.setAdapter(adapter)
    }

    private fun doOnApiDefault() {
        // The field and toast update at once; the view model then clears preferences and restarts
        // without probing.
        binding?.apiUrlTextView?.setText("")
        Toast.makeText(this, stringProvider.translate(Translation.URL_WAS_RESET), Toast.LENGTH_SHORT).show()
        viewModel.resetApiUrlToDefault()
    }

    private fun doOnSave() {
        var apiUrlString = binding?.apiUrlTextView?.text.toString()
        val matcher = URL_REGEX.toRegex().matches(apiUrlString)

        // An empty field gets ENTER_URL, a non-matching one ENTER_CORRECT_URL, and neither reaches
        // the view model.
        if (apiUrlString.isEmpty()) binding?.apiUrlTextView?.error = stringProvider.translate(Translation.ENTER_URL)
        else if (!matcher) binding?.apiUrlTextView?.error = stringProvider.translate(Translation.ENTER_CORRECT_URL)
        else {
            if (!apiUrlString.startsWith("http://") && !apiUrlString.startsWith("https://")) {
                apiUrlString = "https://$apiUrlString"
                binding?.apiUrlTextView?.setText(apiUrlString)
            }
            // Copied into a mutable set before the new URL is added; adding a URL already present
            // leaves the set unchanged.
            val lastUrls = viewModel.prefs.getStringSet(API_URLS, HashSet(1))?.toMutableSet()?.apply { add(apiUrlString) }
            val textToSave = if (apiUrlString.endsWith("/")) apiUrlString else "$apiUrlString/"
            val unitText = binding?.apiUnitTextView?.text?.toString() ?: ""
            // The same string is both probed and stored.
            viewModel.tryUrl(textToSave, textToSave, lastUrls, unitText)
        }
    }

    private fun showLoading() {
        // A new dialog is created when none exists or the previous one is no longer showing.
        if (loadingDialog == null || loadingDialog?.isShowing == false) {
            loadingDialog = showLoadingDialog()
        }
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun resetFocus() {
        // Without an input method service it returns early and leaves focus as it is.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        binding?.apiUrlTextView?.clearFocus()
        binding?.apiUnitTextView?.clearFocus()
    }
}
