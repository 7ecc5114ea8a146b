/*
 * Dagger factory that builds NotificationUtils from a Context, a TimeInfo, a StringProvider and a
 * LegacyPlayableContentMapper. The four providers are stored once. get resolves them in
 * constructor order and hands the values to newInstance, which performs the only construction. No
 * NotificationUtils is cached here, so reuse depends on how the providers are scoped.
 */
package cz.garrolix.android.util;

import android.content.Context;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUtils_Factory implements Factory<NotificationUtils> {
  private final Provider<Context> appContextProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix, yet it still holds a Provider, so
   * call get on it to obtain the StringProvider.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<LegacyPlayableContentMapper> legacyPlayableContentMapperProvider;

  public NotificationUtils_Factory(Provider<Context> appContextProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<StringProvider> stringProvider,
      Provider<LegacyPlayableContentMapper> legacyPlayableContentMapperProvider) {
    this.appContextProvider = appContextProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.stringProvider = stringProvider;
    this.legacyPlayableContentMapperProvider = legacyPlayableContentMapperProvider;
  }

  @Override
  public NotificationUtils get() {
    return newInstance(appContextProvider.get(), timeInfoProvider.get(), stringProvider.get(), legacyPlayableContentMapperProvider.get());
  }

  public static NotificationUtils_Factory create(Provider<Context> appContextProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<StringProvider> stringProvider,
      Provider<LegacyPlayableContentMapper> legacyPlayableContentMapperProvider) {
    return new NotificationUtils_Factory(appContextProvider, timeInfoProvider, stringProvider, legacyPlayableContentMapperProvider);
  }

  /**
   * appContext receives whatever Context the provider supplies; nothing here checks which kind of
   * Context it is.
   */
  public static NotificationUtils newInstance(Context appContext, TimeInfo timeInfo,
      StringProvider stringProvider,
      LegacyPlayableContentMapper legacyPlayableContentMapper) {
    return new NotificationUtils(appContext, timeInfo, stringProvider, legacyPlayableContentMapper);
  }
}
