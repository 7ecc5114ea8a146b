/*
 * Fills five injectable fields on a PinCheckFragment that already exists. The constructor and
 * create() keep one Provider per dependency. injectMembers then takes one value from each Provider
 * and assigns it through the matching static inject method. The fields are set by direct
 * assignment from this class, so they cannot be private; they must stay visible to this package.
 */
package cz.garrolix.android.screens.pin;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinCheckFragment_MembersInjector implements MembersInjector<PinCheckFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  // The providers are only stored here; no dependency is resolved until injectMembers runs.
  public PinCheckFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.stringProvider = stringProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  public static MembersInjector<PinCheckFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    return new PinCheckFragment_MembersInjector(mainRxBusProvider, mainEventBusProvider, stringProvider, toastFactoryProvider, playableFactoryProvider);
  }

  @Override
  public void injectMembers(PinCheckFragment instance) {
    // Each provider is asked once per call, in this fixed order. If a provider throws, the fields
    // before it are already set and the ones after it stay as they were. Calling injectMembers
    // twice fetches fresh values and overwrites all five fields.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectMainEventBus(instance, mainEventBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
  }

  // Like the other static injectors, this sets one field from a value the caller already holds. It
  // overwrites any earlier value and does no null check, so passing null leaves the field null.
  public static void injectMainRxBus(PinCheckFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectMainEventBus(PinCheckFragment instance, MainEventBus mainEventBus) {
    instance.mainEventBus = mainEventBus;
  }

  public static void injectStringProvider(PinCheckFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectToastFactory(PinCheckFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectPlayableFactory(PinCheckFragment instance,
      PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }
}
