/*
 * Binds the profiles list, where each entry is either a profile or the add-profile entry. Profile
 * rows load the avatar with Glide, show the name, and in edit mode dim the icon and show the edit
 * badge. The add row shows a fixed add icon with testing tags and no text. Because rows are
 * recycled between both kinds, each branch resets every view property the other branch sets.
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
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.components.view.adapter.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.RowProfileBinding

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

class ProfilesAdapter @Inject constructor(
    @ApplicationContext private val appContext: Context
) : ArrayRecyclerAdapter<ProfileWrapper, RowProfileBinding>() {

    /**
     * NONE does no locking, so two threads reading this at once could each build a drawable. It
     * serves as placeholder and error image for every avatar.
     */
    private val emptyBackground by lazy(LazyThreadSafetyMode.NONE) {
        ColorDrawable(ContextCompat.getColor(appContext, R.color.placeholder_grey))
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RowProfileBinding.inflate(inflater, container, false)

    override fun onItemBind(
        item: ProfileWrapper,
        position: Int,
        binding: RowProfileBinding
    ) {
        when (item) {
            is ProfileWrapper.ProfileItem -> {
                // Clears the testing tag and description that a recycled add-profile row may have
                // left on the icon.
                binding.icon.tag = null
                binding.icon.contentDescription = null
                val context = binding.icon.context
                if (context == null) {
                    Timber.e("Context is null.")
                } else {
                    runCatching {
                        Glide.with(context)
                    }.onSuccess { requestManager ->
                        requestManager
                            .load(item.data.avatar)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(emptyBackground)
                            .error(emptyBackground)
                            .into(binding.icon)
                    }.onFailure(Timber::e)
                }
                // Edit mode dims the icon to 35% opacity. Otherwise full opacity restores a row
                // recycled from edit mode.
                binding.icon.alpha = if (item.isActiveEditMode) ALPHA_OVERLAY else 1f
                binding.editIcon.isVisible = item.isActiveEditMode
                binding.text.text = item.data.name
            }

            ProfileWrapper.AddProfileItem -> {
                binding.icon.tag = TestingTag.PROFILE_CREATE_NEW.id
                binding.icon.contentDescription = TestingTag.PROFILE_CREATE_NEW.id
                binding.icon.setImageResource(R.drawable.ic_profile_add)
                // Undoes the dimming and hides the badge left by a recycled profile row in edit
                // mode. Clearing the text drops its old name.
                binding.icon.alpha = 1f
                binding.editIcon.setGone()
                binding.text.text = ""
            }
        }
    }

    companion object {
        private const val ALPHA_OVERLAY = 0.35f
    }
}
