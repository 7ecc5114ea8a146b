/*
 * Supplies IntentUtils objects to the injector: the factory keeps two providers, and each get()
 * call reads both and passes their current values to the IntentUtils constructor, so every call
 * builds a new instance.
 */
package cz.garrolix.android.common.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentUtils_Factory implements Factory<IntentUtils> {
  private final Provider<String> packageNameReleaseProvider;

  private final Provider<Boolean> usePlayStoreIntentOnlyProvider;

  public IntentUtils_Factory(Provider<String> packageNameReleaseProvider,
      Provider<Boolean> usePlayStoreIntentOnlyProvider) {
    this.packageNameReleaseProvider = packageNameReleaseProvider;
    this.usePlayStoreIntentOnlyProvider = usePlayStoreIntentOnlyProvider;
  }

  @Override
  public IntentUtils get() {
    // The Boolean from the provider is unboxed into the boolean parameter of newInstance(), so a
    // null value would throw NullPointerException here.
    return newInstance(packageNameReleaseProvider.get(), usePlayStoreIntentOnlyProvider.get());
  }

  public static IntentUtils_Factory create(Provider<String> packageNameReleaseProvider,
      Provider<Boolean> usePlayStoreIntentOnlyProvider) {
    return new IntentUtils_Factory(packageNameReleaseProvider, usePlayStoreIntentOnlyProvider);
  }

  public static IntentUtils newInstance(String packageNameRelease, boolean usePlayStoreIntentOnly) {
    return new IntentUtils(packageNameRelease, usePlayStoreIntentOnly);
  }
}
