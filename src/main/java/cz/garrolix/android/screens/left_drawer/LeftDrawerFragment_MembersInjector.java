/*
 * Sets the three dependency fields of a LeftDrawerFragment that already exists, under Dagger's
 * MembersInjector contract. The injector holds one provider per dependency. injectMembers takes
 * one value from each provider and passes it to a static method that writes the matching field.
 * Those static methods can also be called alone to set one field, for example with a test double.
 */
package cz.garrolix.android.screens.left_drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.util.MainRxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftDrawerFragment_MembersInjector implements MembersInjector<LeftDrawerFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<FlavorCustomizations> flavorCustomizationsProvider;

  private final Provider<StringProvider> stringProvider;

  public LeftDrawerFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider,
      Provider<StringProvider> stringProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.flavorCustomizationsProvider = flavorCustomizationsProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LeftDrawerFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<FlavorCustomizations> flavorCustomizationsProvider,
      Provider<StringProvider> stringProvider) {
    return new LeftDrawerFragment_MembersInjector(mainRxBusProvider, flavorCustomizationsProvider, stringProvider);
  }

  /**
   * Each call asks every provider once, in the order bus, flavor customizations, strings. Nothing
   * is checked for null, so a null from a provider leaves that field null.
   */
  @Override
  public void injectMembers(LeftDrawerFragment instance) {
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectFlavorCustomizations(instance, flavorCustomizationsProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The field is written directly, so LeftDrawerFragment's field must stay non-private and the
   * fragment must stay in this package, or this line stops compiling.
   */
  public static void injectMainRxBus(LeftDrawerFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectFlavorCustomizations(LeftDrawerFragment instance,
      FlavorCustomizations flavorCustomizations) {
    instance.flavorCustomizations = flavorCustomizations;
  }

  public static void injectStringProvider(LeftDrawerFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
