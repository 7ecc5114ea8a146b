/*
 * Creates a PvrSeriesViewModel from five providers: the title repository, the series repository,
 * the toast factory, the main bus and the string provider. get() resolves all five at call time
 * and passes them, in that order, to newInstance, which calls the constructor. create wraps the
 * given providers in a new factory.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.MdbTitleRepository;
import cz.garrolix.android.repository.SeriesRepository;
import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrSeriesViewModel_Factory implements Factory<PvrSeriesViewModel> {
  private final Provider<MdbTitleRepository> mdbTitleRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<StringProvider> stringProvider;

  public PvrSeriesViewModel_Factory(Provider<MdbTitleRepository> mdbTitleRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<MainRxBus> mainBusProvider,
      Provider<StringProvider> stringProvider) {
    this.mdbTitleRepositoryProvider = mdbTitleRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.mainBusProvider = mainBusProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PvrSeriesViewModel get() {
    // newInstance calls new, so each get() returns a distinct PvrSeriesViewModel object, even when
    // the providers hand back shared dependencies.
    return newInstance(mdbTitleRepositoryProvider.get(), seriesRepositoryProvider.get(), toastFactoryProvider.get(), mainBusProvider.get(), stringProvider.get());
  }

  public static PvrSeriesViewModel_Factory create(
      Provider<MdbTitleRepository> mdbTitleRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<MainRxBus> mainBusProvider,
      Provider<StringProvider> stringProvider) {
    // Nothing is cached here, so every call yields a separate factory around the same providers.
    return new PvrSeriesViewModel_Factory(mdbTitleRepositoryProvider, seriesRepositoryProvider, toastFactoryProvider, mainBusProvider, stringProvider);
  }

  /**
   * The argument order must match the constructor's: the main bus comes fourth, between the toast
   * factory and the string provider.
   */
  public static PvrSeriesViewModel newInstance(MdbTitleRepository mdbTitleRepository,
      SeriesRepository seriesRepository, ToastFactory toastFactory, MainRxBus mainBus,
      StringProvider stringProvider) {
    return new PvrSeriesViewModel(mdbTitleRepository, seriesRepository, toastFactory, mainBus, stringProvider);
  }
}
