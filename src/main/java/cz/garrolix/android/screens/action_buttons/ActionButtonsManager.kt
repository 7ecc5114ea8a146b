/*
 * Drives an activity-scoped bottom sheet that lists action buttons, with an optional season title
 * and description above them. init must run first: it stores the view binding, registers the scrim
 * views and sets up the BottomSheetBehavior as hideable, skipping the collapsed state and starting
 * hidden. Until then, and after clear, showSheet and the description sizing return without doing
 * anything. Each showSheet takes a fresh adapter, fills the views, caps the description height and
 * expands the sheet on a posted callback. When the sheet reaches the hidden state, the adapter
 * reference is dropped and the root view is set gone.
 */
package cz.garrolix.android.screens.action_buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.extensions.getVerticalMargin
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.getScreenHeightPx
import cz.garrolix.android.components.view.adapter.ActionButtonWrapper
import cz.garrolix.android.components.view.adapter.ActionButtonsAdapter
import cz.garrolix.android.databinding.BottomSheetActionButtonsBinding
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.ui.sheet.SheetManager
import cz.garrolix.android.ui.sheet.SheetPayload
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import javax.inject.Provider

@ActivityScoped
class ActionButtonsManager @Inject constructor(
    private val adapterProvider: Provider<ActionButtonsAdapter>,
    private val stringProvider: StringProvider,
    scrimState: ScrimState
) : SheetManager<ActionButtonsManager.Payload>(scrimState) {

    private var binding: BottomSheetActionButtonsBinding? = null
    private var actionButtonsAdapter: ActionButtonsAdapter? = null

    fun init(binding: BottomSheetActionButtonsBinding, vararg scrim: View) {
        this.binding = binding
        setScrims(*scrim)
        initActionButtonsBottomSheet()
    }

    override fun showSheet(data: Payload, isScreenCover: Boolean) {
        val binding = binding ?: return
        // A new adapter comes from the provider on every show. The reference is kept only until
        // onHidden runs.
        val adapter = adapterProvider.get().also { this.actionButtonsAdapter = it }

        binding.options.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        binding.seasonTitle.setTextOrHide(data.seasonName)
        binding.description.setTextOrHide(data.description)
        // The scroll container is shown when either text is present. setDescriptionMaxHeight
        // checks this visibility and skips sizing when it is hidden.
        binding.textScrollView.isVisible = binding.seasonTitle.isVisible || binding.description.isVisible

        adapter.submitList(data.actions)

        setDescriptionMaxHeight()

        binding.bottomSheetOptionsRoot.setVisible()

        // Expansion is posted so it runs after this call returns, once the root that was just made
        // visible can lay out.
        binding.bottomSheetOptionsRoot.post {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        super.showSheet(data, isScreenCover)
    }

    override fun onUpdate() {
        setDescriptionMaxHeight()
    }

    override fun clear() {
        binding = null
        super.clear()
    }

    override fun onHidden() {
        actionButtonsAdapter = null
        binding?.bottomSheetOptionsRoot?.setGone()
    }

    private fun initActionButtonsBottomSheet() {
        val binding = binding ?: return

        binding.title.text = stringProvider.tr(Translation.MORE_INFO)

        binding.close.setOnClickListener { hideSheet() }

        sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetOptionsRoot).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reaching STATE_HIDDEN, including by a user drag, runs the local cleanup and then
                // hideSheet, so the base hide path runs whatever caused the sheet to close.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHidden()
                    hideSheet()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun setDescriptionMaxHeight() {
        val binding = binding ?: return
        if (!binding.textScrollView.isVisible) {
            return
        }
        // Sizes are read in a posted callback, after layout. Example: a screen 2000 px high,
        // scroll view top at 600, options 900 px tall with 100 px vertical margin gives a 400 px
        // cap, so the description scrolls rather than growing.
        binding.options.post {
            // Set maximum height of description so it will not shift action buttons
            val height = getScreenHeightPx() - binding.textScrollView.top - binding.options.height - binding.options.getVerticalMargin()
            binding.bottomSheetOptionsRoot.apply {
                // Clones the root's current constraints, changes only the scroll view's max height
                // and applies the set back, leaving other constraints as they were.
                ConstraintSet().apply {
                    clone(binding.bottomSheetOptionsRoot)
                    constrainMaxHeight(binding.textScrollView.id, height)
                    applyTo(binding.bottomSheetOptionsRoot)
                }
            }
        }
    }

    /**
     * Holds the data for one showSheet call: actions fill the list, and a null season name or
     * description hides its text view.
     */
    data class Payload(
        val actions: List<ActionButtonWrapper>,
        val description: String? = null,
        val seasonName: String? = null
    ) : SheetPayload
}
