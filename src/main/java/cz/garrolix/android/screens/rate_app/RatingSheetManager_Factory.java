/*
 * Creates RatingSheetManager instances from a single ScrimState dependency. get() asks the stored
 * provider for a ScrimState on each call and builds a new manager with it through newInstance.
 * create wraps a provider, and newInstance serves callers that already hold a ScrimState.
 */
package cz.garrolix.android.screens.rate_app;

import cz.garrolix.android.ui.sheet.ScrimState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingSheetManager_Factory implements Factory<RatingSheetManager> {
  private final Provider<ScrimState> scrimStateProvider;

  public RatingSheetManager_Factory(Provider<ScrimState> scrimStateProvider) {
    this.scrimStateProvider = scrimStateProvider;
  }

  @Override
  public RatingSheetManager get() {
    return newInstance(scrimStateProvider.get());
  }

  public static RatingSheetManager_Factory create(Provider<ScrimState> scrimStateProvider) {
    return new RatingSheetManager_Factory(scrimStateProvider);
  }

  public static RatingSheetManager newInstance(ScrimState scrimState) {
    return new RatingSheetManager(scrimState);
  }
}
