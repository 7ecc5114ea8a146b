package cz.garrolix.android.misc

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's Glide set-up: images decode as RGB_565 unless they need transparency (posters and
 * logos come in large numbers), and Glide does not look for modules in the manifest.
 */
@GlideModule
class CustomGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
    }

    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * Glide creates its module itself, outside Hilt; this entry point is the module's way into the
     * app's singleton graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CustomGlideModuleEntryPoint
}
