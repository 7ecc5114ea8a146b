/*
 * Fills the fields of an existing PvrFragment rather than constructing one. The constructor or
 * create stores eight providers. injectMembers takes one value from each and hands it to the
 * matching static inject method, which assigns a single field of the fragment. Those fields cannot
 * be private, since the static methods write them directly. The fragment has all eight
 * dependencies only after injectMembers has returned.
 */
package cz.garrolix.android.screens.pvr.drawer;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field, so each injectMembers call fetches values from the
 * providers instead of reusing those handed to an earlier fragment.
 */
public final class PvrFragment_MembersInjector implements MembersInjector<PvrFragment> {
  private final Provider<PvrAdapter> pvrAdapterProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<ActionButtonsManager> actionButtonsManagerProvider;

  public PvrFragment_MembersInjector(Provider<PvrAdapter> pvrAdapterProvider,
      Provider<PinInfo> pinInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<ErrorManager> errorManagerProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    this.pvrAdapterProvider = pvrAdapterProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.pinBusProvider = pinBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.actionButtonsManagerProvider = actionButtonsManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers, while the
   * static helpers stay reachable through the class.
   */
  public static MembersInjector<PvrFragment> create(Provider<PvrAdapter> pvrAdapterProvider,
      Provider<PinInfo> pinInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<ErrorManager> errorManagerProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    return new PvrFragment_MembersInjector(pvrAdapterProvider, pinInfoProvider, pinBusProvider, mainRxBusProvider, toastFactoryProvider, stringProvider, errorManagerProvider, actionButtonsManagerProvider);
  }

  @Override
  public void injectMembers(PvrFragment instance) {
    // Fields are set in a fixed order with one provider call each. If a provider throws, the
    // earlier fields stay set and the later ones keep their previous values.
    injectPvrAdapter(instance, pvrAdapterProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectPinBus(instance, pinBusProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectActionButtonsManager(instance, actionButtonsManagerProvider.get());
  }

  /**
   * Each static inject method writes one field and can be called alone, for example to set the
   * adapter without touching the other seven fields. Passing null stores null.
   */
  public static void injectPvrAdapter(PvrFragment instance, PvrAdapter pvrAdapter) {
    instance.pvrAdapter = pvrAdapter;
  }

  public static void injectPinInfo(PvrFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectPinBus(PvrFragment instance, PinBus pinBus) {
    instance.pinBus = pinBus;
  }

  public static void injectMainRxBus(PvrFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectToastFactory(PvrFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectStringProvider(PvrFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectErrorManager(PvrFragment instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  /**
   * Like the others, it overwrites any value the fragment already held, so calling injectMembers
   * twice replaces all eight fields.
   */
  public static void injectActionButtonsManager(PvrFragment instance,
      ActionButtonsManager actionButtonsManager) {
    instance.actionButtonsManager = actionButtonsManager;
  }
}
