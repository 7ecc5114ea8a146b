/*
 * Dagger factory for the ClipboardManager that AndroidModule.provideClipboardManager builds from
 * the application Context, which it fetches from a Provider each time get() runs.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvideClipboardManagerFactory(AndroidModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ClipboardManager get() {
    // The Context is resolved on every call, and the factory keeps only the module and the
    // provider, never a built manager.
    return provideClipboardManager(module, appContextProvider.get());
  }

  public static AndroidModule_ProvideClipboardManagerFactory create(AndroidModule module,
      Provider<Context> appContextProvider) {
    return new AndroidModule_ProvideClipboardManagerFactory(module, appContextProvider);
  }

  public static ClipboardManager provideClipboardManager(AndroidModule instance,
      Context appContext) {
    // If the module returns null, this throws NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(appContext));
  }
}
