/*
 * Shows a button captioned with a translated visit-the-ad-web text that, when its background is
 * tapped, hands a stored URL to a caller-supplied handler.
 */
package cz.garrolix.android.screens.video.drawer.vast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.AdClickButtonBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class AdVideoClickButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_AdVideoClickButton(context, attrs, defStyle) {

    private val binding = AdClickButtonBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Each call replaces the background's click listener, binding the URL passed now; the caption
     * is set here rather than at construction.
     */
    fun setOnClick(url: String, clickListener: (String) -> Unit) {
        binding.background.setOnClickListener { clickListener.invoke(url) }
        binding.title.text = stringProvider.translate(Translation.VAST_VISIT_AD_WEB)
    }
}
