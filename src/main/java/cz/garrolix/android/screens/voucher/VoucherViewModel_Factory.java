/*
 * Builds VoucherViewModel through Dagger's Factory interface. It keeps one Provider for each
 * constructor dependency: string provider, voucher repository and error manager. Each get pulls a
 * value from every provider and passes the three to newInstance in constructor order, so every
 * call builds a new view model. create wraps the providers into a factory, and newInstance builds
 * directly from ready values.
 */
package cz.garrolix.android.screens.voucher;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.VoucherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherViewModel_Factory implements Factory<VoucherViewModel> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<VoucherRepository> voucherRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public VoucherViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.stringProvider = stringProvider;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public VoucherViewModel get() {
    // Values come from the providers on every call, so what each one returns decides whether view
    // models share dependencies.
    return newInstance(stringProvider.get(), voucherRepositoryProvider.get(), errorManagerProvider.get());
  }

  public static VoucherViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new VoucherViewModel_Factory(stringProvider, voucherRepositoryProvider, errorManagerProvider);
  }

  public static VoucherViewModel newInstance(StringProvider stringProvider,
      VoucherRepository voucherRepository, ErrorManager errorManager) {
    return new VoucherViewModel(stringProvider, voucherRepository, errorManager);
  }
}
