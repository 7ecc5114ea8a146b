/*
 * Dagger factory that builds RefreshTracker from a TimeInfo provider. Each get resolves the
 * provider again and constructs a new tracker through newInstance.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.common.time.TimeInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTracker_Factory implements Factory<RefreshTracker> {
  private final Provider<TimeInfo> timeInfoProvider;

  public RefreshTracker_Factory(Provider<TimeInfo> timeInfoProvider) {
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public RefreshTracker get() {
    return newInstance(timeInfoProvider.get());
  }

  public static RefreshTracker_Factory create(Provider<TimeInfo> timeInfoProvider) {
    return new RefreshTracker_Factory(timeInfoProvider);
  }

  /**
   * Direct construction path for callers that already hold a TimeInfo instance.
   */
  public static RefreshTracker newInstance(TimeInfo timeInfo) {
    return new RefreshTracker(timeInfo);
  }
}
