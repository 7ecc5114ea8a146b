/*
 * Warns that playback is about to use mobile data. OK runs the listener given through
 * setOnOkClickListener (MainActivityV1 starts the requested playback with it) and dismisses the
 * dialog; Cancel only dismisses it.
 */
package cz.garrolix.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.FragmentDialogMobileDataBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class MobileDataDialogFragment : Hilt_MobileDataDialogFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    private var onOkClickListener: (() -> Unit)? = null

    fun setOnOkClickListener(listener: () -> Unit) {
        onOkClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        isCancelable = true
        // The listener is not saved to the bundle, so it is not available after a configuration
        // change.
        setRetainInstance(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDialogMobileDataBinding.inflate(inflater, container, false)

        binding.message.text =
            stringProvider.translate(Translation.YOU_HAVE_MOBILE_DATA_ENABLED_ADDITIONAL_CARRIER_CHARGES_MAY_APPLY)

        binding.negative.text = stringProvider.translate(Translation.CANCEL)
        binding.negative.setOnClickListener { dismiss() }

        binding.positive.text = stringProvider.translate(Translation.OK)
        binding.positive.setOnClickListener {
            onOkClickListener?.invoke()
            dismiss()
        }

        return binding.root
    }

    companion object {
        const val TAG = "MobileDataDialogFragment"
    }
}
