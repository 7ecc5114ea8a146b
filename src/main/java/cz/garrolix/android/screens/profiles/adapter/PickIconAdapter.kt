/*
 * Binds profile avatars into icon rows for picking one. Each row loads its avatar URL with Glide,
 * showing a grey placeholder while loading or on error. Rows whose avatar id differs from
 * initSelectedItem are shadowed. The matching row, or every row when initSelectedItem is null, is
 * unshadowed and animated to 110% scale.
 */
package cz.garrolix.android.screens.profiles.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import cz.garrolix.android.R
import cz.garrolix.android.components.view.adapter.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.RowProfileIconBinding
import cz.garrolix.android.entities.profile.ProfileAvatar

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import timber.log.Timber

class PickIconAdapter @Inject constructor(
    @ApplicationContext appContext: Context
) : ArrayRecyclerAdapter<ProfileAvatar, RowProfileIconBinding>() {

    /**
     * Compared with each item by id only. Null makes no row count as unselected, so no row is
     * shadowed.
     */
    var initSelectedItem: ProfileAvatar? = null

    /**
     * One drawable is created on the first bind and shared by every row as both placeholder and
     * error image.
     */
    private val emptyBackground by lazy {
        ColorDrawable(ContextCompat.getColor(appContext, R.color.placeholder_grey))
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RowProfileIconBinding.inflate(inflater, container, false)

    override fun setupOnItemClickListenerTarget(binding: RowProfileIconBinding) =
        binding.icon

    override fun onItemBind(
        item: ProfileAvatar,
        position: Int,
        binding: RowProfileIconBinding
    ) {
        val context = binding.icon.context
        if (context == null) {
            Timber.e("Context is null.")
        } else {
            // Glide.with can throw, for example for a context whose activity is destroyed; the
            // load is then skipped and the failure logged.
            runCatching {
                Glide.with(context)
            }.onSuccess { requestManager ->
                requestManager
                    .load(item.url)
                    .placeholder(emptyBackground)
                    .error(emptyBackground)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.icon)
            }.onFailure(Timber::e)
        }
        // Shadow only items other than the initially selected one
        val isNotSelected = initSelectedItem?.let { selectedItem ->
            selectedItem.id == item.id
        } == false
        with(binding) {
            shadow.isVisible = isNotSelected
            if (!isNotSelected) {
                root.animate()
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(350)
                    .start()
            } else {
                // Rows are recycled, so a row enlarged for the selected item must stop its
                // animation and return to normal scale here.
                root.animate().cancel()
                root.scaleX = 1f
                root.scaleY = 1f
            }
        }
    }
}
