/*
 * Dagger factory that builds an AppRatingManager from three providers captured at construction.
 * Each get() asks every provider for a value at that moment, so whether the review manager and the
 * intent helpers are shared across instances depends on how those providers are scoped. create()
 * and the constructor are equivalent entry points.
 */
package cz.garrolix.android.repository;

import com.google.android.play.core.review.ReviewManager;

import cz.garrolix.android.common.util.IntentChecker;
import cz.garrolix.android.common.util.IntentUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingManager_Factory implements Factory<AppRatingManager> {
  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<IntentUtils> intentUtilsProvider;

  private final Provider<IntentChecker> intentCheckerProvider;

  public AppRatingManager_Factory(Provider<ReviewManager> reviewManagerProvider,
      Provider<IntentUtils> intentUtilsProvider, Provider<IntentChecker> intentCheckerProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
    this.intentUtilsProvider = intentUtilsProvider;
    this.intentCheckerProvider = intentCheckerProvider;
  }

  @Override
  public AppRatingManager get() {
    // The arguments are fetched in the same order as the AppRatingManager constructor's
    // parameters, which newInstance passes through unchanged.
    return newInstance(reviewManagerProvider.get(), intentUtilsProvider.get(), intentCheckerProvider.get());
  }

  public static AppRatingManager_Factory create(Provider<ReviewManager> reviewManagerProvider,
      Provider<IntentUtils> intentUtilsProvider, Provider<IntentChecker> intentCheckerProvider) {
    return new AppRatingManager_Factory(reviewManagerProvider, intentUtilsProvider, intentCheckerProvider);
  }

  public static AppRatingManager newInstance(ReviewManager reviewManager,
      IntentUtils intentUtils, IntentChecker intentChecker) {
    // Static path for building the object directly with values already resolved, bypassing the
    // providers.
    return new AppRatingManager(reviewManager, intentUtils, intentChecker);
  }
}
