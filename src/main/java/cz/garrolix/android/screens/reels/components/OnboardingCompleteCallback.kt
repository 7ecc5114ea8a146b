/*
 * Adapts the reels view model to a no-argument function that reports onboarding as complete when
 * invoked.
 */
package cz.garrolix.android.screens.reels.components

import cz.garrolix.android.screens.reels.ReelsViewModel

/**
 * Completes reels onboarding via viewmodel action.
 */
class OnboardingCompleteCallback(
    private val viewModel: ReelsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onOnboardingComplete()
    }
}
