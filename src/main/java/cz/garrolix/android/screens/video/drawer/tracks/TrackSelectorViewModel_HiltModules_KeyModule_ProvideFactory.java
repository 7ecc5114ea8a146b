/*
 * Supplies the constant true for the TrackSelectorViewModel key entry by delegating to
 * KeyModule.provide, boxed as a Boolean in get().
 */
package cz.garrolix.android.screens.video.drawer.tracks;

import dagger.internal.Factory;

public final class TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrackSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The one shared factory is created on the first create() call, once, through class
   * initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
