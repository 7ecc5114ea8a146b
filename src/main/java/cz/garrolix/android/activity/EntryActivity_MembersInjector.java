/*
 * Fills ten dependency fields of an existing EntryActivity object: account services, a message
 * bus, network info, a cleaning utility and flavor settings. Construction stores one provider per
 * dependency. injectMembers pulls a value from each provider in a fixed order and passes it to a
 * matching static inject method that assigns the field directly. The public static methods can
 * also set single fields from values a caller already has. Two dependencies carry a name
 * qualifier, because their plain String and Boolean types alone would not pick out one binding.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;

import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.auth.AccountRepository;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.CleanUtilImpl;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Resolved under the name "accountType", which keeps this String apart from any other String
   * binding.
   */
  private final Provider<String> accountTypeProvider;

  /**
   * Resolved under the name "prefDebugDisplayNewAppLayoutType". It yields a boxed Boolean,
   * although the target field takes a primitive.
   */
  private final Provider<Boolean> displayNewAppLayoutTypeProvider;

  private final Provider<CleanUtilImpl> cleanUtilProvider;

  private final Provider<FlavorCustomizations> flavorCustomizationsProvider;

  public EntryActivity_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<NetInfo> netInfoProvider,
      Provider<String> accountTypeProvider, Provider<Boolean> displayNewAppLayoutTypeProvider,
      Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.netInfoProvider = netInfoProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.displayNewAppLayoutTypeProvider = displayNewAppLayoutTypeProvider;
    this.cleanUtilProvider = cleanUtilProvider;
    this.flavorCustomizationsProvider = flavorCustomizationsProvider;
  }

  /**
   * Returns the same object the constructor would, typed as MembersInjector.
   */
  public static MembersInjector<EntryActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<NetInfo> netInfoProvider,
      Provider<String> accountTypeProvider, Provider<Boolean> displayNewAppLayoutTypeProvider,
      Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider) {
    return new EntryActivity_MembersInjector(accountManagerProvider, accountInfoProvider, accountPreferencesProvider, accountRepositoryProvider, mainRxBusProvider, netInfoProvider, accountTypeProvider, displayNewAppLayoutTypeProvider, cleanUtilProvider, flavorCustomizationsProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
    injectAccountPreferences(instance, accountPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectNetInfo(instance, netInfoProvider.get());
    injectAccountType(instance, accountTypeProvider.get());
    // The Boolean is unboxed here to fit the primitive parameter. A null from the provider
    // therefore throws NullPointerException before the field is written.
    injectDisplayNewAppLayoutType(instance, displayNewAppLayoutTypeProvider.get());
    injectCleanUtil(instance, cleanUtilProvider.get());
    injectFlavorCustomizations(instance, flavorCustomizationsProvider.get());
  }

  public static void injectAccountManager(EntryActivity instance,
      AccountManager accountManager) {
    // Each inject method writes the field directly, so the fields in EntryActivity must not be
    // private.
    instance.accountManager = accountManager;
  }

  public static void injectAccountInfo(EntryActivity instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectAccountPreferences(EntryActivity instance,
      AccountPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }

  public static void injectAccountRepository(EntryActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectMainRxBus(EntryActivity instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectNetInfo(EntryActivity instance, NetInfo netInfo) {
    instance.netInfo = netInfo;
  }

  /**
   * The qualifier records which named binding feeds this field and must agree with the one used
   * for accountTypeProvider.
   */
  @Named("accountType")
  public static void injectAccountType(EntryActivity instance, String accountType) {
    instance.accountType = accountType;
  }

  /**
   * The parameter is primitive, so a caller using this method directly cannot pass null.
   */
  @Named("prefDebugDisplayNewAppLayoutType")
  public static void injectDisplayNewAppLayoutType(EntryActivity instance,
      boolean displayNewAppLayoutType) {
    instance.displayNewAppLayoutType = displayNewAppLayoutType;
  }

  public static void injectCleanUtil(EntryActivity instance, CleanUtilImpl cleanUtil) {
    instance.cleanUtil = cleanUtil;
  }

  public static void injectFlavorCustomizations(EntryActivity instance,
      FlavorCustomizations flavorCustomizations) {
    instance.flavorCustomizations = flavorCustomizations;
  }
}
