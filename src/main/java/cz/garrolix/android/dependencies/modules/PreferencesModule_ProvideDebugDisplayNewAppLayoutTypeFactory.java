/*
 * Dagger factory exposing a Boolean flag that
 * PreferencesModule.provideDebugDisplayNewAppLayoutType reads from the Preferences obtained
 * through its Provider.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule_ProvideDebugDisplayNewAppLayoutTypeFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideDebugDisplayNewAppLayoutTypeFactory(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from the static helper is autoboxed to Boolean here to satisfy
    // Factory<Boolean>.
    return provideDebugDisplayNewAppLayoutType(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideDebugDisplayNewAppLayoutTypeFactory create(
      PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideDebugDisplayNewAppLayoutTypeFactory(module, preferencesProvider);
  }

  public static boolean provideDebugDisplayNewAppLayoutType(PreferencesModule instance,
      Preferences preferences) {
    // No null check is applied because a primitive boolean cannot be null, and the value is
    // re-read through the module on every get().
    return instance.provideDebugDisplayNewAppLayoutType(preferences);
  }
}
