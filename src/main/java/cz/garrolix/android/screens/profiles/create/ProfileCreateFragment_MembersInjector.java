/*
 * Fills four fields of an existing ProfileCreateFragment: a WebPageOpenHelper, a
 * ProfileTypesAdapter, a FragmentScreenshotUtil and a StringProvider. The constructor and create()
 * only store one provider per field. injectMembers then asks each provider once and passes the
 * value to the matching static inject method, which writes straight into the fragment's field.
 * Because those writes come from this class, the fragment's four fields must stay visible within
 * this package.
 */
package cz.garrolix.android.screens.profiles.create;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.android.common.util.WebPageOpenHelper;
import cz.garrolix.android.screens.profiles.adapter.ProfileTypesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreateFragment_MembersInjector implements MembersInjector<ProfileCreateFragment> {
  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<ProfileTypesAdapter> profileTypesAdapterProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileCreateFragment_MembersInjector(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ProfileTypesAdapter> profileTypesAdapterProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    this.profileTypesAdapterProvider = profileTypesAdapterProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileCreateFragment> create(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ProfileTypesAdapter> profileTypesAdapterProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileCreateFragment_MembersInjector(webPageOpenHelperProvider, profileTypesAdapterProvider, fragmentScreenshotUtilProvider, stringProvider);
  }

  /**
   * Runs in the order web helper, adapter, screenshot util, strings, and asks each provider once
   * per call. Injecting the same fragment a second time assigns all four fields again.
   */
  @Override
  public void injectMembers(ProfileCreateFragment instance) {
    injectWebPageOpenHelper(instance, webPageOpenHelperProvider.get());
    injectProfileTypesAdapter(instance, profileTypesAdapterProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Each static inject method can be called alone to set one field, for example from a test. None
   * of them checks for null, so a null argument is stored as given.
   */
  public static void injectWebPageOpenHelper(ProfileCreateFragment instance,
      WebPageOpenHelper webPageOpenHelper) {
    instance.webPageOpenHelper = webPageOpenHelper;
  }

  public static void injectProfileTypesAdapter(ProfileCreateFragment instance,
      ProfileTypesAdapter profileTypesAdapter) {
    instance.profileTypesAdapter = profileTypesAdapter;
  }

  public static void injectFragmentScreenshotUtil(ProfileCreateFragment instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  public static void injectStringProvider(ProfileCreateFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
