/*
 * Supplies the constant true for the VideoViewModel key entry by delegating to KeyModule.provide,
 * boxed in get().
 */
package cz.garrolix.android.screens.video.drawer;

import dagger.internal.Factory;

public final class VideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the one shared factory until create() first runs, and class
   * initialization makes this happen once.
   */
  private static final class InstanceHolder {
    private static final VideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
