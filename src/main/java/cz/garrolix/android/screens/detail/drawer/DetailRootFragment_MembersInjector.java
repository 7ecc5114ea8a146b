/*
 * Fills the six injected fields of an existing DetailRootFragment. The injector keeps one Provider
 * per field. injectMembers() asks each provider for a value and writes it through a static setter
 * that assigns the field directly. The order is fixed: string provider, Rx bus, event bus, sheet
 * manager, toast factory, action-buttons manager. The static setters can also be called one at a
 * time to set a single field.
 */
package cz.garrolix.android.screens.detail.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailRootFragment_MembersInjector implements MembersInjector<DetailRootFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<DetailSheetManager> detailSheetManagerProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<ActionButtonsManager> actionButtonsManagerProvider;

  /**
   * Stores the providers only; no dependency is created until injectMembers() runs.
   */
  public DetailRootFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<DetailSheetManager> detailSheetManagerProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    this.stringProvider = stringProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.detailSheetManagerProvider = detailSheetManagerProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.actionButtonsManagerProvider = actionButtonsManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the provider arguments follow the
   * constructor's order.
   */
  public static MembersInjector<DetailRootFragment> create(
      Provider<StringProvider> stringProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider,
      Provider<DetailSheetManager> detailSheetManagerProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<ActionButtonsManager> actionButtonsManagerProvider) {
    return new DetailRootFragment_MembersInjector(stringProvider, mainRxBusProvider, mainEventBusProvider, detailSheetManagerProvider, toastFactoryProvider, actionButtonsManagerProvider);
  }

  @Override
  public void injectMembers(DetailRootFragment instance) {
    // Each provider is queried on every injection, so injecting the same fragment twice overwrites
    // all six fields with whatever the providers return at that time. The direct field assignments
    // below require those fields to be visible from this package.
    injectStringProvider(instance, stringProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectMainEventBus(instance, mainEventBusProvider.get());
    injectDetailSheetManager(instance, detailSheetManagerProvider.get());
    injectToastFactory(instance, toastFactoryProvider.get());
    injectActionButtonsManager(instance, actionButtonsManagerProvider.get());
  }

  /**
   * Assigns the field with no null check, so passing null leaves the fragment's field null.
   */
  public static void injectStringProvider(DetailRootFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectMainRxBus(DetailRootFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectMainEventBus(DetailRootFragment instance,
      MainEventBus mainEventBus) {
    instance.mainEventBus = mainEventBus;
  }

  public static void injectDetailSheetManager(DetailRootFragment instance,
      DetailSheetManager detailSheetManager) {
    instance.detailSheetManager = detailSheetManager;
  }

  public static void injectToastFactory(DetailRootFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectActionButtonsManager(DetailRootFragment instance,
      ActionButtonsManager actionButtonsManager) {
    instance.actionButtonsManager = actionButtonsManager;
  }
}
