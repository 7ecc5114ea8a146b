/*
 * Dagger factory that supplies the String from AndroidModule.provideAndroidId. On each get() call
 * it resolves SecureSettingsUtil from its Provider, and it rejects a null result.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.common.util.SecureSettingsUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAndroidIdFactory implements Factory<String> {
  private final AndroidModule module;

  private final Provider<SecureSettingsUtil> secureSettingsUtilProvider;

  public AndroidModule_ProvideAndroidIdFactory(AndroidModule module,
      Provider<SecureSettingsUtil> secureSettingsUtilProvider) {
    this.module = module;
    this.secureSettingsUtilProvider = secureSettingsUtilProvider;
  }

  @Override
  public String get() {
    // Each call resolves the provider and calls the module again, so this class never caches an
    // id.
    return provideAndroidId(module, secureSettingsUtilProvider.get());
  }

  public static AndroidModule_ProvideAndroidIdFactory create(AndroidModule module,
      Provider<SecureSettingsUtil> secureSettingsUtilProvider) {
    return new AndroidModule_ProvideAndroidIdFactory(module, secureSettingsUtilProvider);
  }

  public static String provideAndroidId(AndroidModule instance,
      SecureSettingsUtil secureSettingsUtil) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // id is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidId(secureSettingsUtil));
  }
}
