/*
 * Builds ActionButtonsManager instances: create() stores three providers, and each get() call
 * constructs a fresh manager through newInstance. The string and scrim providers are resolved on
 * every get(), but the adapter provider is handed on unresolved, so the manager itself decides
 * when, and how often, to obtain an adapter.
 */
package cz.garrolix.android.screens.action_buttons;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.adapter.ActionButtonsAdapter;
import cz.garrolix.android.ui.sheet.ScrimState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionButtonsManager_Factory implements Factory<ActionButtonsManager> {
  /**
   * Kept as a Provider and passed through as is; this class never calls get() on it.
   */
  private final Provider<ActionButtonsAdapter> adapterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ScrimState> scrimStateProvider;

  public ActionButtonsManager_Factory(Provider<ActionButtonsAdapter> adapterProvider,
      Provider<StringProvider> stringProvider, Provider<ScrimState> scrimStateProvider) {
    this.adapterProvider = adapterProvider;
    this.stringProvider = stringProvider;
    this.scrimStateProvider = scrimStateProvider;
  }

  @Override
  public ActionButtonsManager get() {
    // Only two of the three providers are resolved here, because the first parameter of
    // newInstance takes the adapter Provider itself.
    return newInstance(adapterProvider, stringProvider.get(), scrimStateProvider.get());
  }

  public static ActionButtonsManager_Factory create(
      Provider<ActionButtonsAdapter> adapterProvider, Provider<StringProvider> stringProvider,
      Provider<ScrimState> scrimStateProvider) {
    return new ActionButtonsManager_Factory(adapterProvider, stringProvider, scrimStateProvider);
  }

  public static ActionButtonsManager newInstance(Provider<ActionButtonsAdapter> adapterProvider,
      StringProvider stringProvider, ScrimState scrimState) {
    return new ActionButtonsManager(adapterProvider, stringProvider, scrimState);
  }
}
