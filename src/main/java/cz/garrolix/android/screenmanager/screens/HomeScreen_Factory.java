/*
 * Dagger factory that builds a HomeScreen from a FirstStreamReporter and Android Resources. Each
 * get() resolves both providers at call time and passes their values through newInstance to the
 * constructor, creating a new screen every time. Whether the reporter is shared between screens
 * depends on how its provider is scoped.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.collector.reporter.FirstStreamReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreen_Factory implements Factory<HomeScreen> {
  private final Provider<FirstStreamReporter> firstStreamReporterProvider;

  private final Provider<Resources> resourcesProvider;

  public HomeScreen_Factory(Provider<FirstStreamReporter> firstStreamReporterProvider,
      Provider<Resources> resourcesProvider) {
    this.firstStreamReporterProvider = firstStreamReporterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HomeScreen get() {
    // The reporter comes first and the resources second, matching the constructor's parameter
    // order.
    return newInstance(firstStreamReporterProvider.get(), resourcesProvider.get());
  }

  public static HomeScreen_Factory create(
      Provider<FirstStreamReporter> firstStreamReporterProvider,
      Provider<Resources> resourcesProvider) {
    return new HomeScreen_Factory(firstStreamReporterProvider, resourcesProvider);
  }

  public static HomeScreen newInstance(FirstStreamReporter firstStreamReporter,
      Resources resources) {
    return new HomeScreen(firstStreamReporter, resources);
  }
}
