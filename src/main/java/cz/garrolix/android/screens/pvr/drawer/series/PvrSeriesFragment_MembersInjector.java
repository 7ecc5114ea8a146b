/*
 * Fills the dependency fields of an existing PvrSeriesFragment. The constructor, or create, stores
 * eight providers; injectMembers then calls get() on each one in a fixed order and hands the
 * result to a static setter that assigns it straight into the matching fragment field. The setters
 * are public and static, so code that already holds a value can set one field without building the
 * injector. The fields are assigned directly from this package, so in the fragment they cannot be
 * private.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrSeriesFragment_MembersInjector implements MembersInjector<PvrSeriesFragment> {
  private final Provider<PvrSeriesAdapter> pvrSeriesAdapterProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<ActionButtonsManager> actionButtonsManagerProvider;

  public PvrSeriesFragment_MembersInjector(Provider<PvrSeriesAdapter> pvrSeriesAdapterProvider,
      Provider<PinInfo> pinInfoProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider, Provider<PinBus> pinBusProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    this.pvrSeriesAdapterProvider = pvrSeriesAdapterProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.pinBusProvider = pinBusProvider;
    this.actionButtonsManagerProvider = actionButtonsManagerProvider;
  }

  /**
   * Returns the same kind of object as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<PvrSeriesFragment> create(
      Provider<PvrSeriesAdapter> pvrSeriesAdapterProvider, Provider<PinInfo> pinInfoProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<ErrorManager> errorManagerProvider,
      Provider<PinBus> pinBusProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    return new PvrSeriesFragment_MembersInjector(pvrSeriesAdapterProvider, pinInfoProvider, mainRxBusProvider, toastFactoryProvider, stringProvider, errorManagerProvider, pinBusProvider, actionButtonsManagerProvider);
  }

  /**
   * Each of the eight providers is read once per call, so injecting two fragments asks every
   * provider twice.
   */
  @Override
  public void injectMembers(PvrSeriesFragment instance) {
    // The values are fetched one by one as the assignments proceed, so a provider that throws
    // stops injection partway: if the ToastFactory provider fails, for example, the adapter, PIN
    // info and bus are already set, while the string provider, error manager, PIN bus and action
    // buttons manager keep their earlier values.
    injectPvrSeriesAdapter(instance, pvrSeriesAdapterProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectErrorManager(instance, errorManagerProvider.get());
    injectPinBus(instance, pinBusProvider.get());
    injectActionButtonsManager(instance, actionButtonsManagerProvider.get());
  }

  /**
   * Assigns without a null check, so passing null simply clears the field.
   */
  public static void injectPvrSeriesAdapter(PvrSeriesFragment instance,
      PvrSeriesAdapter pvrSeriesAdapter) {
    instance.pvrSeriesAdapter = pvrSeriesAdapter;
  }

  public static void injectPinInfo(PvrSeriesFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectMainRxBus(PvrSeriesFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectToastFactory(PvrSeriesFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectStringProvider(PvrSeriesFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectErrorManager(PvrSeriesFragment instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectPinBus(PvrSeriesFragment instance, PinBus pinBus) {
    instance.pinBus = pinBus;
  }

  public static void injectActionButtonsManager(PvrSeriesFragment instance,
      ActionButtonsManager actionButtonsManager) {
    instance.actionButtonsManager = actionButtonsManager;
  }
}
