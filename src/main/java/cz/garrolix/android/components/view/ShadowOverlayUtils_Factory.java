/*
 * Builds ShadowOverlayUtils objects for the injector from three providers kept in fields. create()
 * wraps the providers in a factory. get() asks each provider for a value and passes the three
 * values to newInstance(). newInstance() calls the constructor directly, so callers can also build
 * an instance without any providers.
 */
package cz.garrolix.android.components.view;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowOverlayUtils_Factory implements Factory<ShadowOverlayUtils> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  public ShadowOverlayUtils_Factory(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PlayableFactory> playableFactoryProvider) {
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  @Override
  public ShadowOverlayUtils get() {
    // Each provider is asked again on every call. Whether the string, time or playable
    // dependencies are shared therefore depends on those providers, not on this factory.
    return newInstance(stringProvider.get(), timeInfoProvider.get(), playableFactoryProvider.get());
  }

  public static ShadowOverlayUtils_Factory create(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PlayableFactory> playableFactoryProvider) {
    return new ShadowOverlayUtils_Factory(stringProvider, timeInfoProvider, playableFactoryProvider);
  }

  public static ShadowOverlayUtils newInstance(StringProvider stringProvider, TimeInfo timeInfo,
      PlayableFactory playableFactory) {
    return new ShadowOverlayUtils(stringProvider, timeInfo, playableFactory);
  }
}
