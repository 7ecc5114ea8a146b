/*
 * Shows a four-dot PIN entry screen that verifies a PIN for a child lock or a parental lock and,
 * on success, continues the blocked action. The arguments come from the nearest ancestor
 * PinCheckRootFragment. A hidden text field collects characters and mirrors them into the view
 * model's pinInputState, which tints the dots. Reaching four characters, pressing done or the IME
 * done action calls donePressed, and the resulting pinVerificationEvent either dispatches by
 * PinArgs variant and leaves the screen, or clears the field and shows the error. Keyboard
 * callbacks reopen the keyboard unless the view model's shouldGoBack says to leave.
 */
package cz.garrolix.android.screens.pin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentPinCheckBinding
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.PlayableContent
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.isDetail
import cz.garrolix.android.util.showKeyboard
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseProfileFragment::class)
class PinCheckFragment : Hilt_PinCheckFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that may run after the view
     * is gone use safe calls.
     */
    private var binding: FragmentPinCheckBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainEventBus: MainEventBus

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var playableFactory: PlayableFactory

    @Inject
    lateinit var toastFactory: ToastFactory

    internal val viewModel: PinCheckViewModel by viewModels()

    /**
     * Dot views in display order; the dot at index i counts as filled while the entered text is
     * longer than i.
     */
    private var inputs: List<View> = emptyList()

    /**
     * Resolved on first use, which needs an attached context because of requireContext; NONE skips
     * locking, and both colors are read only from the view-lifecycle observer.
     */
    private val filledPinDotColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.brand)
    }

    private val notFilledPinDotColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.gray_900_Dark)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val data = requireArgs()
        val binding = FragmentPinCheckBinding.inflate(inflater, container, false)
        this.binding = binding
        rootView = binding.root
        setTranslations(binding)
        // Must stay in left-to-right order, because the pinInputState observer tints by list
        // index.
        inputs = listOf(binding.pinDot1, binding.pinDot2, binding.pinDot3, binding.pinDot4)
        binding.cancel.setOnClickListener {
            goBack()
        }
        binding.done.setOnClickListener {
            viewModel.donePressed(data)
        }
        // The IME done key goes through the same donePressed path as the done button and is
        // consumed; any other action returns false so the default handling still runs.
        binding.fakePinInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.donePressed(data)
                return@setOnEditorActionListener true
            }
            false
        }
        // Trace typing a fifth digit into "1234": text "12345" is cut back to "1234" by setText.
        // That setText re-enters this listener with four characters, which stores the state and
        // calls donePressed again. The first, five-character pass changes neither the state nor
        // the check.
        binding.fakePinInput.doAfterTextChanged {
            // Any edit hides a previous wrong-PIN message.
            binding.error.setGone()
            val text = it.toString()
            // Input is limited to 4 characters manually
            if (text.length > PinCheckViewModel.PIN_INPUTS_COUNT) {
                // PIN input is already full, do not allow new character
                binding.fakePinInput.setText(text.take(PinCheckViewModel.PIN_INPUTS_COUNT))
            } else {
                // Keeps the cursor at the end, so new characters are always appended.
                binding.fakePinInput.setSelection(text.length)
                viewModel.pinInputState.value = it.toString()
            }
            // Submits automatically as soon as exactly four characters are present, without
            // waiting for done.
            if (text.length == PinCheckViewModel.PIN_INPUTS_COUNT) {
                // User has entered 4 characters, start check
                viewModel.donePressed(data)
            }
        }
        binding.forgottenPin.visibility = if (data.isForgottenPinEnabled) View.VISIBLE else View.GONE
        binding.forgottenPin.setOnClickListener {
            // Detaches keyboard tracking before hiding the keyboard, so the close is not handled
            // by keyboardStateChanged as a reason to go back or reopen.
            removeKeyboardChangesObserver()
            clearFocus()
            safeNavigate(
                PinCheckFragmentDirections.actionPinCheckFragmentToForgottenPinFragment(
                    viewModel.getForgottenPinMethods()
                )
            )
        }

        // Observers are bound to viewLifecycleOwner, so they stop with this view and never outlive
        // binding.
        observeData(data)

        return binding.root
    }

    override fun onDestroyView() {
        inputs = emptyList()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Keyboard handling is set up again on each resume. onPause resets the last-opened time,
        // so the view model's shouldGoBack decision does not reuse a time from before the pause.
        setKeyboardHandling()
    }

    override fun onPause() {
        super.onPause()
        viewModel.resetKeyboardLastOpenedTime()
    }

    /**
     * An opening keyboard only records its time. A closing one either leaves the screen or is
     * forced open again, depending on shouldGoBack.
     */
    override fun keyboardStateChanged(isKeyboardOpened: Boolean) {
        if (isKeyboardOpened) {
            viewModel.setKeyboardLastOpenedTime()
            return
        }
        if (viewModel.shouldGoBack()) {
            goBack()
        } else {
            // Keyboard has been closed, open it again
            showKeyboard(binding?.fakePinInput, activity)
        }
    }

    private fun observeData(data: PinArgs) {
        // On a wrong PIN, clearing the text re-enters doAfterTextChanged, which hides the error
        // and empties pinInputState. The error is therefore made visible only afterwards, at the
        // end of this block, or it would be hidden again.
        viewModel.pinVerificationEvent.observe(viewLifecycleOwner) { valid ->
            if (valid) {
                when (data) {
                    is PinArgs.ChildLock -> {
                        onChildLockPinVerified(data)
                    }
                    is PinArgs.ParentalLock.DataContent -> {
                        onParentalLockPinVerified(data)
                    }
                    is PinArgs.ParentalLock.DataAction -> {
                        onParentalLockPinVerified(data)
                    }
                }
            } else {
                binding?.fakePinInput?.setText("")
            }
            binding?.error?.visibility = if (valid) View.GONE else View.VISIBLE
        }

        viewModel.pinInputState.observe(viewLifecycleOwner) {
            // Example: with "12" entered, dots 0 and 1 get the brand color and dots 2 and 3 get
            // the gray color.
            for ((index, v) in inputs.withIndex()) {
                v.background.setTint(
                    if (index < it.length) filledPinDotColor else notFilledPinDotColor
                )
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun setTranslations(binding: FragmentPinCheckBinding) {
        binding.error.text = stringProvider.tr(Translation.WRONG_PIN)
        binding.cancel.text = stringProvider.tr(Translation.CANCEL)
        binding.toolbarTitle.text = stringProvider.tr(Translation.ENTER_PIN)
        binding.done.text = stringProvider.tr(Translation.DONE)
        binding.forgottenPin.text = stringProvider.tr(Translation.FORGOTTEN_PIN_QUESTION)
        binding.title.text = stringProvider.tr(Translation.YOU_HAVE_TO_ENTER_PARENTAL_PIN_TITLE)
        binding.pinLabel.text = stringProvider.tr(Translation.YOU_HAVE_TO_ENTER_PARENTAL_PIN_DESCRIPTION)
    }

    private fun onChildLockPinVerified(data: PinArgs.ChildLock) {
        // The menu item id is read before leaving the screen and posted on MainRxBus afterwards.
        val itemId = data.onSuccessMenuItemId
        goBack()
        mainRxBus.onChildLockSuccessEvent.post(itemId)
    }

    private fun onParentalLockPinVerified(data: PinArgs.ParentalLock.DataContent) {
        // contentId comes from either content variant, but a Playable exists only for the
        // PlayableParcelable variant.
        val contentId: String?
        val playable: Playable?
        when (val dataContent = data.content) {
            is PlayableContent.ContentId -> {
                contentId = dataContent.id
                playable = null
            }
            is PlayableContent.PlayableParcelable -> {
                playable = playableFactory.fromPlayableParcelable(dataContent.playable)
                contentId = playable.contentId
            }
        }
        val source = data.sourcePlay
        // The toast and back navigation happen before the detail or playback event is posted.
        onVerifiedCommon()
        // A detail screen type with a known id opens the detail. Otherwise playback needs a
        // Playable, so a ContentId outside a detail screen ends after the toast and back
        // navigation.
        if (contentId != null && data.screenType.isDetail) {
            openDetail(contentId, source)
        } else {
            playable?.let {
                play(data, it)
            }
        }
    }

    private fun onParentalLockPinVerified(data: PinArgs.ParentalLock.DataAction) {
        // The caller-supplied action runs first, then the shared toast and back navigation.
        data.action.invoke()
        onVerifiedCommon()
    }

    /**
     * Some common logic for verified PIN of parental lock.
     */
    private fun onVerifiedCommon() {
        val text = stringProvider.tr(Translation.RESTRICTED_CHANNELS_UNLOCKED)
        toastFactory.make(text, Toast.LENGTH_LONG).show()
        goBack()
    }

    /**
     * Opening detail after successful PIN verification.
     */
    private fun openDetail(contentId: String, source: SourcePlay) {
        // Detail collector data carries only the source and content id, unlike the playback
        // variant built in play.
        val sourcePlayCollectorData = PlayCollectorData.SourcePlayCollectorData(
            sourcePlay = source,
            id = contentId
        )
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = contentId,
                type = DetailEvent.Type.DETAIL,
                playCollectorData = sourcePlayCollectorData
            )
        )
    }

    /**
     * Creating playback request event from parameters which were sent to parental lock after successful PIN verification.
     */
    private fun play(data: PinArgs.ParentalLock.DataContent, playable: Playable) {
        val source = data.sourcePlay
        val showId = data.showId
        val playCollectorData = data.homeScreenPlayCollectorData
        // Combines the source, the playable id, the show id and home-screen collector data from
        // the arguments into one collector payload.
        val sourcePlayCollectorData = PlayCollectorData.SourcePlayCollectorData(
            sourcePlay = source,
            id = playable.id,
            showId = showId,
            homeScreenPlayCollectorData = playCollectorData
        )
        // BROADCAST_EVENT is used whenever determinePlayContext returns null for this playable.
        val playContext = determinePlayContext(playable) ?: PlayContext.BROADCAST_EVENT
        mainRxBus.requestPlaybackEvent.post(
            RequestPlaybackEvent(
                playable = playable,
                playContext = playContext,
                playCollectorData = sourcePlayCollectorData
            )
        )
    }

    /**
     * Keyboard tracking is removed and focus cleared before navigating back, so the keyboard
     * closing during the transition does not call goBack again or reopen the keyboard.
     */
    private fun goBack() {
        removeKeyboardChangesObserver()
        clearFocus()
        activity?.onBackPressed()
    }

    private fun clearFocus() {
        // Hides the soft keyboard using the window token of whichever view currently has focus,
        // then drops focus from the PIN field.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)
        binding?.fakePinInput?.clearFocus()
    }

    /**
     * Walks from this fragment up through parentFragment, starting with itself. It throws
     * IllegalStateException when no PinCheckRootFragment is found, and IllegalArgumentException
     * when that fragment has no arguments or no PinArgs under PIN_CHECK_DATA_ARG.
     */
    private fun requireArgs(): PinArgs {
        // Arguments are held by the closest PinCheckRootFragment ancestor
        val rootFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<PinCheckRootFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("Parent PinCheckRootFragment of ${javaClass.simpleName} does not exist")
        val arguments = rootFragment.arguments ?: throw IllegalArgumentException("No args")
        return BundleCompat.getParcelable(
            arguments,
            PinCheckFragment.PIN_CHECK_DATA_ARG,
            PinArgs::class.java
        ) ?: throw IllegalArgumentException("No PinCheckData")
    }

    private companion object {
        /**
         * Bundle key under which the root fragment's arguments hold the PinArgs parcelable.
         */
        const val PIN_CHECK_DATA_ARG = "arg.data"
    }
}
