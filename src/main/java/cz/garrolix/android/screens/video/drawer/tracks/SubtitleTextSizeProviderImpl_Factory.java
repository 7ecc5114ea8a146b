/*
 * Produces SubtitleTextSizeProviderImpl instances. The factory itself is one lazily created shared
 * instance, while get() and newInstance build a new object on every call.
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import dagger.internal.Factory;

public final class SubtitleTextSizeProviderImpl_Factory implements Factory<SubtitleTextSizeProviderImpl> {
  @Override
  public SubtitleTextSizeProviderImpl get() {
    return newInstance();
  }

  public static SubtitleTextSizeProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleTextSizeProviderImpl newInstance() {
    return new SubtitleTextSizeProviderImpl();
  }

  /**
   * Created on the first create() call, once, through class initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final SubtitleTextSizeProviderImpl_Factory INSTANCE = new SubtitleTextSizeProviderImpl_Factory();
  }
}
