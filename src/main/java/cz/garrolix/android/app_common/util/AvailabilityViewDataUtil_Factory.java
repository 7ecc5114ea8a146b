/*
 * Supplies AvailabilityViewDataUtil instances for Dagger, built from a string provider and a time
 * source. create only stores the providers and resolves nothing. get reads both providers on each
 * call and delegates to newInstance, so every call builds a new object.
 */
package cz.garrolix.android.app_common.util;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailabilityViewDataUtil_Factory implements Factory<AvailabilityViewDataUtil> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  public AvailabilityViewDataUtil_Factory(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider) {
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public AvailabilityViewDataUtil get() {
    return newInstance(stringProvider.get(), timeInfoProvider.get());
  }

  public static AvailabilityViewDataUtil_Factory create(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider) {
    return new AvailabilityViewDataUtil_Factory(stringProvider, timeInfoProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the object without going through
   * providers.
   */
  public static AvailabilityViewDataUtil newInstance(StringProvider stringProvider,
      TimeInfo timeInfo) {
    return new AvailabilityViewDataUtil(stringProvider, timeInfo);
  }
}
