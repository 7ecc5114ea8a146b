/*
 * Produces SubtitlePositionProviderImpl instances. The factory itself is one lazily created shared
 * instance, while get() and newInstance build a new object on every call.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import dagger.internal.Factory;

public final class SubtitlePositionProviderImpl_Factory implements Factory<SubtitlePositionProviderImpl> {
  @Override
  public SubtitlePositionProviderImpl get() {
    return newInstance();
  }

  public static SubtitlePositionProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitlePositionProviderImpl newInstance() {
    return new SubtitlePositionProviderImpl();
  }

  /**
   * Created on the first create() call, once, through class initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final SubtitlePositionProviderImpl_Factory INSTANCE = new SubtitlePositionProviderImpl_Factory();
  }
}
