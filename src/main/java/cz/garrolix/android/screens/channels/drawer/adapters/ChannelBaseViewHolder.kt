/*
 * Base holder for both channel row layouts: subclasses bind their own views and share logo
 * loading, while each defines how its active row looks.
 */
package cz.garrolix.android.screens.channels.drawer.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.entities.playbase.Channel
import timber.log.Timber

abstract class ChannelBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun setImage(context: Context, channel: Channel, target: ImageView, size: Int) {
        // Getting the Glide request manager is wrapped, so an exception from it is logged instead
        // of escaping the bind, and the logo is then not loaded.
        runCatching { Glide.with(context) }.fold(
            onSuccess = {
                it.load(channel.logoUrl)
                    .placeholder(R.drawable.ic_channel_logo_placeholder)
                    .error(R.drawable.ic_channel_no_logo)
                    .override(size, size)
                    .centerCrop()
                    .into(target)
            },
            onFailure = { Timber.e(it) }
        )
    }

    protected abstract fun setActiveState(isActive: Boolean)

}
