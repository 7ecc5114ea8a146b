/*
 * Fills the dependency fields of a DebugOptionsFragment that already exists. The constructor or
 * create stores six providers, and injectMembers then asks each provider for a value once per call
 * and writes that value into the fragment. Five of the values go through the setter helpers of
 * BaseOptionsFragment_MembersInjector, which cover fields the fragment takes from its base class.
 * Only the screen manager is written here, by injectScreenManager.
 */
package cz.garrolix.android.screens.debug;

import cz.garrolix.android.base.BaseOptionsFragment_MembersInjector;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.adapter.MultiOptionsAdapter;
import cz.garrolix.android.components.view.adapter.OptionsAdapter;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.util.NotificationPermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class DebugOptionsFragment_MembersInjector implements MembersInjector<DebugOptionsFragment> {
  private final Provider<OptionsAdapter> optionsAdapterProvider;

  private final Provider<MultiOptionsAdapter> multiOptionsAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainActivityScreenManager> screenManagerProvider;

  public DebugOptionsFragment_MembersInjector(Provider<OptionsAdapter> optionsAdapterProvider,
      Provider<MultiOptionsAdapter> multiOptionsAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    this.optionsAdapterProvider = optionsAdapterProvider;
    this.multiOptionsAdapterProvider = multiOptionsAdapterProvider;
    this.stringProvider = stringProvider;
    this.notificationPermissionUtilProvider = notificationPermissionUtilProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.screenManagerProvider = screenManagerProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface type, so callers
   * depend only on that interface.
   */
  public static MembersInjector<DebugOptionsFragment> create(
      Provider<OptionsAdapter> optionsAdapterProvider,
      Provider<MultiOptionsAdapter> multiOptionsAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    return new DebugOptionsFragment_MembersInjector(optionsAdapterProvider, multiOptionsAdapterProvider, stringProvider, notificationPermissionUtilProvider, mainRxBusProvider, screenManagerProvider);
  }

  @Override
  public void injectMembers(DebugOptionsFragment instance) {
    // Base-class fields are set first, in the order listed, then the subclass field. Each
    // provider's get runs on every injection, so whether the fragment receives a shared or a new
    // object depends on that provider, not on this class.
    BaseOptionsFragment_MembersInjector.injectOptionsAdapter(instance, optionsAdapterProvider.get());
    BaseOptionsFragment_MembersInjector.injectMultiOptionsAdapter(instance, multiOptionsAdapterProvider.get());
    BaseOptionsFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseOptionsFragment_MembersInjector.injectNotificationPermissionUtil(instance, notificationPermissionUtilProvider.get());
    BaseOptionsFragment_MembersInjector.injectMainRxBus(instance, mainRxBusProvider.get());
    injectScreenManager(instance, screenManagerProvider.get());
  }

  /**
   * Public and static so this one field can be set on its own. It writes the field directly, so
   * screenManager must be visible from this package, and a null argument is stored as is.
   */
  public static void injectScreenManager(DebugOptionsFragment instance,
      MainActivityScreenManager screenManager) {
    instance.screenManager = screenManager;
  }
}
