/*
 * Hosts an app-rating flow built with Compose inside a fragment. The view model's rateScreenState
 * picks either the rating prompt or the bad-rating screen, and each button callback goes back to a
 * view model method. A one-off showReviewEvent flow is collected while the composition lives. Each
 * RatingRequest it emits either starts the in-app review, launches a fallback intent or just hides
 * the rating. Email actions go through EmailUtil and then close the flow.
 */
package cz.garrolix.android.screens.rate_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.EmailUtil
import cz.garrolix.android.repository.RatingRequest
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.screens.rate_app.screens.BadRatingScreen
import cz.garrolix.android.screens.rate_app.screens.RatingScreen
import cz.garrolix.android.utils.ToastFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields below through the Hilt_RateAppFragment base class, so they can be
 * used only once the fragment is attached.
 */
@AndroidEntryPoint(Fragment::class)
class RateAppFragment : Hilt_RateAppFragment() {

    @Inject
    lateinit var appUpdateCheckUtil: AppUpdateCheckUtil

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var emailUtil: EmailUtil

    @Inject
    lateinit var toastFactory: ToastFactory

    private val viewModel: RateAppViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Composition is disposed with the view tree's lifecycle, so the event collector below
            // is cancelled when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .wrapContentHeight()
                        .padding(top = 36.dp, bottom = 32.dp)
                ) {
                    // Reading the state through the delegate subscribes this scope, so each new
                    // state value recomposes the column and can switch screens.
                    val rateScreenState by viewModel.rateScreenState
                    // Binding to a local val lets each branch smart-cast to its concrete state
                    // type.
                    when (val state = rateScreenState) {
                        is RateScreenState.Rating -> RatingScreen(
                            state,
                            stringProvider,
                            viewModel::positiveOptionSelected,
                            viewModel::negativeOptionSelected,
                            viewModel::dismissOptionSelected,
                        )
                        is RateScreenState.BadRating -> {
                            // If appConfig is null, supportEmail is null; the screen receives that
                            // null, and openEmail replaces it with an empty string.
                            val supportEmail = appUpdateCheckUtil.appConfig?.supportEmail
                            // Both email callbacks run the same action.
                            BadRatingScreen(
                                stringProvider,
                                { openEmail(supportEmail) },
                                { openEmail(supportEmail) },
                                viewModel::closeOptionSelected,
                                supportEmail
                            )
                        }
                    }
                }

                // One-off events
                LaunchedEffect(true) {
                    // The constant key starts this collector once per composition, and it is
                    // launched in the effect's scope, so it stops when the composition leaves.
                    viewModel.showReviewEvent.onEach { handleReviewRequest(it) }.launchIn(this)
                }
            }
        }
    }

    private fun openEmail(email: String?) {
        emailUtil.openEmail(
            fragment = this,
            email = email.orEmpty(),
            subject = stringProvider.tr(Translation.RATE_APP_MAIL_SUBJECT)
        ) {
            // The trailing lambda passed to EmailUtil shows a long toast with the mail-app error
            // text.
            toastFactory
                .make(stringProvider.tr(Translation.RATE_APP_MAIL_APP_ERROR), Toast.LENGTH_LONG)
                .show()
        }
        // The rating flow is closed even when no email app could be opened.
        viewModel.closeOptionSelected()
    }

    private fun handleReviewRequest(ratingRequest: RatingRequest) = when (ratingRequest) {
        is RatingRequest.Success -> viewModel.appRatingManager.startRating(
            activity = requireActivity(),
            request = ratingRequest,
            onComplete = viewModel::hideAppRating,
        )
        is RatingRequest.Fallback -> {
            // The rating is hidden before the fallback intent starts, so the prompt is not shown
            // again on return.
            viewModel.hideAppRating()
            startActivity(ratingRequest.intent)
        }
        is RatingRequest.Error -> viewModel.hideAppRating()
    }
}
