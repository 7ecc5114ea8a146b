/*
 * Fills the injected fields of BaseOptionsFragment: an OptionsAdapter, a MultiOptionsAdapter, a
 * string provider, a notification permission helper and a MainRxBus. The injector keeps five
 * providers. injectMembers pulls one value from each, in the order the fields are listed, and
 * passes it to a static setter that assigns the fragment's field directly, so those fields must
 * not be private. Nothing is resolved until injectMembers is called.
 */
package cz.garrolix.android.base;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.adapter.MultiOptionsAdapter;
import cz.garrolix.android.components.view.adapter.OptionsAdapter;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.util.NotificationPermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class BaseOptionsFragment_MembersInjector implements MembersInjector<BaseOptionsFragment> {
  private final Provider<OptionsAdapter> optionsAdapterProvider;

  private final Provider<MultiOptionsAdapter> multiOptionsAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * The permission helper's type argument is kotlin.Unit, the Kotlin type with a single value. The
   * fragment field it fills must declare the same type argument, or the assignment will not
   * compile.
   */
  private final Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public BaseOptionsFragment_MembersInjector(Provider<OptionsAdapter> optionsAdapterProvider,
      Provider<MultiOptionsAdapter> multiOptionsAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    this.optionsAdapterProvider = optionsAdapterProvider;
    this.multiOptionsAdapterProvider = multiOptionsAdapterProvider;
    this.stringProvider = stringProvider;
    this.notificationPermissionUtilProvider = notificationPermissionUtilProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  public static MembersInjector<BaseOptionsFragment> create(
      Provider<OptionsAdapter> optionsAdapterProvider,
      Provider<MultiOptionsAdapter> multiOptionsAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationPermissionUtil<Unit>> notificationPermissionUtilProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    return new BaseOptionsFragment_MembersInjector(optionsAdapterProvider, multiOptionsAdapterProvider, stringProvider, notificationPermissionUtilProvider, mainRxBusProvider);
  }

  @Override
  public void injectMembers(BaseOptionsFragment instance) {
    // Each provider is queried once per injectMembers call. If one throws, the fields assigned
    // before it keep their new values and the later ones keep their old values.
    injectOptionsAdapter(instance, optionsAdapterProvider.get());
    injectMultiOptionsAdapter(instance, multiOptionsAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNotificationPermissionUtil(instance, notificationPermissionUtilProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
  }

  public static void injectOptionsAdapter(BaseOptionsFragment instance,
      OptionsAdapter optionsAdapter) {
    instance.optionsAdapter = optionsAdapter;
  }

  public static void injectMultiOptionsAdapter(BaseOptionsFragment instance,
      MultiOptionsAdapter multiOptionsAdapter) {
    instance.multiOptionsAdapter = multiOptionsAdapter;
  }

  public static void injectStringProvider(BaseOptionsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectNotificationPermissionUtil(BaseOptionsFragment instance,
      NotificationPermissionUtil<Unit> notificationPermissionUtil) {
    instance.notificationPermissionUtil = notificationPermissionUtil;
  }

  /**
   * Like the other setters, this overwrites the field unconditionally, so a repeated injectMembers
   * call replaces all five values.
   */
  public static void injectMainRxBus(BaseOptionsFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }
}
