/*
 * Declares the Dagger component tree that Hilt uses to inject the application: one singleton root
 * with subcomponents for retained activity state, activities, view models, fragments, views,
 * fragment-bound views and services. Each parent reaches a child through a small module. That
 * module names the child as a subcomponent and binds the child's Builder to the matching Hilt
 * builder interface, so Hilt's component managers can build children on demand. The chain runs
 * SingletonC to ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC. ServiceC hangs
 * under SingletonC, ViewModelC under ActivityRetainedC and ViewC under ActivityC. A child sees
 * every binding of its ancestors, so a binding must be installed at or above the lowest component
 * that needs it.
 */
package cz.garrolix.android;

import cz.garrolix.android.activity.ApiUrlActivity_GeneratedInjector;
import cz.garrolix.android.activity.ApiUrlViewModel_HiltModules;
import cz.garrolix.android.activity.EntryActivity_GeneratedInjector;
import cz.garrolix.android.activity.EntryViewModel_HiltModules;
import cz.garrolix.android.activity.LoginActivityViewModel_HiltModules;
import cz.garrolix.android.activity.LoginActivity_GeneratedInjector;
import cz.garrolix.android.activity.MainActivityViewModel_HiltModules;
import cz.garrolix.android.activity.ProfilesActivity_GeneratedInjector;
import cz.garrolix.android.activity.v1.MainActivityV1_GeneratedInjector;
import cz.garrolix.android.activity.v2.MainActivityV2_GeneratedInjector;
import cz.garrolix.android.api_content.ApiContentModule;
import cz.garrolix.android.app_common.subtitles.BaseTrackSelectorViewModel_HiltModules;
import cz.garrolix.android.common.di.NetworkModule;
import cz.garrolix.android.common.media.CommonMediaModule;
import cz.garrolix.android.common.util.CommonAndroidModule;
import cz.garrolix.android.common.util.CommonUtilModule;
import cz.garrolix.android.common.util.MaskedFrameLayout_GeneratedInjector;
import cz.garrolix.android.database.DatabaseModule;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.AndroidModule;
import cz.garrolix.android.dependencies.modules.BindsModule;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule;
import cz.garrolix.android.dependencies.modules.ConfigModule;
import cz.garrolix.android.dependencies.modules.ConstantsModule;
import cz.garrolix.android.dependencies.modules.NetInfoModule;
import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PreferencesModule;
import cz.garrolix.android.dependencies.modules.ResourcesModule;
import cz.garrolix.android.dependencies.modules.UtilitiesModule;
import cz.garrolix.android.fcm.FirebaseNotificationService_GeneratedInjector;
import cz.garrolix.android.fragment.ApiDialogFragment_GeneratedInjector;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment_GeneratedInjector;
import cz.garrolix.android.fragment.CrashDialogFragment_GeneratedInjector;
import cz.garrolix.android.fragment.DeviceLimitReachedDialog_GeneratedInjector;
import cz.garrolix.android.fragment.MobileDataDialogFragment_GeneratedInjector;
import cz.garrolix.android.fragment.NoSupportFragment_GeneratedInjector;
import cz.garrolix.android.fragment.NotAllowedDialogFragment_GeneratedInjector;
import cz.garrolix.android.fragment.ShareDialogFragment_GeneratedInjector;
import cz.garrolix.android.misc.CustomGlideModule;
import cz.garrolix.android.screens.add_device.AddDeviceRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.add_device.AddDeviceRootViewModel_HiltModules;
import cz.garrolix.android.screens.alert.AlertFragment_GeneratedInjector;
import cz.garrolix.android.screens.alert.AlertViewModel_HiltModules;
import cz.garrolix.android.screens.app_update.AppUpdateFragment_GeneratedInjector;
import cz.garrolix.android.screens.app_update.AppUpdateViewModel_HiltModules;
import cz.garrolix.android.screens.category.grid.CategoryFragment_GeneratedInjector;
import cz.garrolix.android.screens.category.grid.CategoryViewModel_HiltModules;
import cz.garrolix.android.screens.category.list.ListViewFragment_GeneratedInjector;
import cz.garrolix.android.screens.category.list.ListViewViewModel_HiltModules;
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsViewModel_HiltModules;
import cz.garrolix.android.screens.channels.drawer.ChannelBaseFragment_GeneratedInjector;
import cz.garrolix.android.screens.channels.drawer.ChannelGridFragment_GeneratedInjector;
import cz.garrolix.android.screens.channels.drawer.ChannelListFragment_GeneratedInjector;
import cz.garrolix.android.screens.debug.DebugOptionsFragment_GeneratedInjector;
import cz.garrolix.android.screens.debug.DebugOptionsViewModel_HiltModules;
import cz.garrolix.android.screens.debug.DebugPersonigoInfoFragment_GeneratedInjector;
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel_HiltModules;
import cz.garrolix.android.screens.detail.base.screens.detail_person.DetailPersonViewModel_HiltModules;
import cz.garrolix.android.screens.detail.drawer.DetailRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.epg.EpgFragment_GeneratedInjector;
import cz.garrolix.android.screens.epg.EpgViewModel_HiltModules;
import cz.garrolix.android.screens.homescreen.HomeScreenFragment_GeneratedInjector;
import cz.garrolix.android.screens.homescreen.HomeScreenViewModel_HiltModules;
import cz.garrolix.android.screens.left_drawer.LeftDrawerFragment_GeneratedInjector;
import cz.garrolix.android.screens.left_drawer.LeftDrawerViewModel_HiltModules;
import cz.garrolix.android.screens.local_epg.LocalEpgFragment_GeneratedInjector;
import cz.garrolix.android.screens.local_epg.LocalEpgViewModel_HiltModules;
import cz.garrolix.android.screens.login.BaseLoginViewModel_HiltModules;
import cz.garrolix.android.screens.login.screens.LoginFragment_GeneratedInjector;
import cz.garrolix.android.screens.login.screens.LoginViewModel_HiltModules;
import cz.garrolix.android.screens.login.screens.oauth.OAuthFragment_GeneratedInjector;
import cz.garrolix.android.screens.login.screens.oauth.OAuthViewModel_HiltModules;
import cz.garrolix.android.screens.login.screens.sms.SmsFragment_GeneratedInjector;
import cz.garrolix.android.screens.login.screens.sms.SmsViewModel_HiltModules;
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootViewModel_HiltModules;
import cz.garrolix.android.screens.marketing_messages.detail.MarketingMessagesDetailFragment_GeneratedInjector;
import cz.garrolix.android.screens.marketing_messages.detail.MarketingMessagesDetailViewModel_HiltModules;
import cz.garrolix.android.screens.marketing_messages.list.MarketingMessagesListFragment_GeneratedInjector;
import cz.garrolix.android.screens.marketing_messages.list.MarketingMessagesListViewModel_HiltModules;
import cz.garrolix.android.screens.permission.PermissionFragment_GeneratedInjector;
import cz.garrolix.android.screens.permission.PermissionViewModel_HiltModules;
import cz.garrolix.android.screens.pin.ForgottenPinFragment_GeneratedInjector;
import cz.garrolix.android.screens.pin.ForgottenPinInfoFragment_GeneratedInjector;
import cz.garrolix.android.screens.pin.ForgottenPinInfoViewModel_HiltModules;
import cz.garrolix.android.screens.pin.ForgottenPinViewModel_HiltModules;
import cz.garrolix.android.screens.pin.PinCheckFragment_GeneratedInjector;
import cz.garrolix.android.screens.pin.PinCheckRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.pin.PinCheckViewModel_HiltModules;
import cz.garrolix.android.screens.profiles.ProfileRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel_HiltModules;
import cz.garrolix.android.screens.profiles.create.ProfileCreateFragment_GeneratedInjector;
import cz.garrolix.android.screens.profiles.create.ProfileCreateViewModel_HiltModules;
import cz.garrolix.android.screens.profiles.dialog.BlurDialog_GeneratedInjector;
import cz.garrolix.android.screens.profiles.icon.ProfileIconPickerFragment_GeneratedInjector;
import cz.garrolix.android.screens.profiles.icon.ProfileIconPickerViewModel_HiltModules;
import cz.garrolix.android.screens.profiles.list.ProfileFragment_GeneratedInjector;
import cz.garrolix.android.screens.profiles.list.ProfileViewModel_HiltModules;
import cz.garrolix.android.screens.profiles.set_pin.SetChildPinFragment_GeneratedInjector;
import cz.garrolix.android.screens.profiles.set_pin.SetChildPinViewModel_HiltModules;
import cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel_HiltModules;
import cz.garrolix.android.screens.pvr.bottom_navigation.season_detail.SeasonDetailViewModel_HiltModules;
import cz.garrolix.android.screens.pvr.drawer.PvrFragment_GeneratedInjector;
import cz.garrolix.android.screens.pvr.drawer.series.PvrSeriesFragment_GeneratedInjector;
import cz.garrolix.android.screens.pvr.drawer.series.PvrSeriesViewModel_HiltModules;
import cz.garrolix.android.screens.rate_app.RateAppFragment_GeneratedInjector;
import cz.garrolix.android.screens.rate_app.RateAppViewModel_HiltModules;
import cz.garrolix.android.screens.reels.ReelsFragment_GeneratedInjector;
import cz.garrolix.android.screens.reels.ReelsViewModel_HiltModules;
import cz.garrolix.android.screens.right_drawer.RightDrawerFragment_GeneratedInjector;
import cz.garrolix.android.screens.search.bottom_navigation.SearchViewModel_HiltModules;
import cz.garrolix.android.screens.search.drawer.SearchFragment_GeneratedInjector;
import cz.garrolix.android.screens.settings.base.SettingsViewModel_HiltModules;
import cz.garrolix.android.screens.settings.drawer.SettingsFragment_GeneratedInjector;
import cz.garrolix.android.screens.video.bottom_navigation.components.playlist.PlaylistViewModel_HiltModules;
import cz.garrolix.android.screens.video.drawer.AudioService_GeneratedInjector;
import cz.garrolix.android.screens.video.drawer.PlayerControlsFragment_GeneratedInjector;
import cz.garrolix.android.screens.video.drawer.VideoFragment_GeneratedInjector;
import cz.garrolix.android.screens.video.drawer.VideoViewModel_HiltModules;
import cz.garrolix.android.screens.video.drawer.tracks.TrackFragment_GeneratedInjector;
import cz.garrolix.android.screens.video.drawer.tracks.TrackSelectorViewModel_HiltModules;
import cz.garrolix.android.screens.video.drawer.vast.AdSkipButton_GeneratedInjector;
import cz.garrolix.android.screens.video.drawer.vast.AdVideoClickButton_GeneratedInjector;
import cz.garrolix.android.screens.vod.all_categories.VodAllCategoriesEntriesFragment_GeneratedInjector;
import cz.garrolix.android.screens.vod.categories.VodCategoriesFragment_GeneratedInjector;
import cz.garrolix.android.screens.vod.categories.VodCategoriesViewModel_HiltModules;
import cz.garrolix.android.screens.voucher.ActivateVoucherFragment_GeneratedInjector;
import cz.garrolix.android.screens.voucher.ActivateVoucherViewModel_HiltModules;
import cz.garrolix.android.screens.voucher.CheckQrCodeFragment_GeneratedInjector;
import cz.garrolix.android.screens.voucher.VoucherFragment_GeneratedInjector;
import cz.garrolix.android.screens.voucher.VoucherRootFragment_GeneratedInjector;
import cz.garrolix.android.screens.voucher.VoucherViewModel_HiltModules;
import cz.garrolix.android.vast.VastModule;
import cz.garrolix.androidapi.ApiModule;
import cz.garrolix.androidtv.playback.autostop.AutostopStoppedDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.playback.autostop.AutostopWarningDialogFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder that groups the component types and their builder modules as nested members; Dagger
 * reads them through their annotations, so no runtime state lives here.
 */
public final class BaseApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated; every member is a static
   * nested type, so no instance is ever needed.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * Innermost component, for views created inside a fragment. It installs no modules of its own,
   * so such views get only the bindings they inherit from FragmentC, ActivityC, ActivityRetainedC
   * and SingletonC. That includes fragment-scoped bindings, which ViewC below cannot offer.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger writes the implementation of this builder. Extending ViewWithFragmentComponentBuilder
     * lets Hilt code that knows only the library interface hand in the view and call build()
     * without referring to this class.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listing ViewWithFragmentC as a subcomponent is what attaches it below whichever component
   * installs this module, here FragmentC, and makes its Builder injectable there.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under the library interface type, so a request for
     * ViewWithFragmentComponentBuilder inside FragmentC resolves to this child. Without this
     * binding that request would have no provider and the Dagger graph would fail to build.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for fragments and dialog fragments, a child of ActivityC. Each _GeneratedInjector
   * supertype contributes an injection method for one fragment class, so a new injected fragment
   * needs its injector added here. FragmentEntryPoint gives fragments their default view model
   * factory. The ViewWithFragment builder entry point lets Hilt's view component manager get a
   * ViewWithFragmentC builder from a fragment's component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ApiDialogFragment_GeneratedInjector,
      ConfirmUnpairDialogFragment_GeneratedInjector, CrashDialogFragment_GeneratedInjector,
      DeviceLimitReachedDialog_GeneratedInjector, MobileDataDialogFragment_GeneratedInjector,
      NoSupportFragment_GeneratedInjector, NotAllowedDialogFragment_GeneratedInjector,
      ShareDialogFragment_GeneratedInjector, AddDeviceRootFragment_GeneratedInjector,
      AlertFragment_GeneratedInjector, AppUpdateFragment_GeneratedInjector,
      CategoryFragment_GeneratedInjector, ListViewFragment_GeneratedInjector,
      ChannelBaseFragment_GeneratedInjector, ChannelGridFragment_GeneratedInjector,
      ChannelListFragment_GeneratedInjector, DebugOptionsFragment_GeneratedInjector,
      DebugPersonigoInfoFragment_GeneratedInjector, DetailRootFragment_GeneratedInjector,
      EpgFragment_GeneratedInjector, HomeScreenFragment_GeneratedInjector,
      LeftDrawerFragment_GeneratedInjector, LocalEpgFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector, OAuthFragment_GeneratedInjector,
      SmsFragment_GeneratedInjector, MarketingMessagesRootFragment_GeneratedInjector,
      MarketingMessagesDetailFragment_GeneratedInjector,
      MarketingMessagesListFragment_GeneratedInjector, PermissionFragment_GeneratedInjector,
      ForgottenPinFragment_GeneratedInjector, ForgottenPinInfoFragment_GeneratedInjector,
      PinCheckFragment_GeneratedInjector, PinCheckRootFragment_GeneratedInjector,
      ProfileRootFragment_GeneratedInjector, ProfileCreateFragment_GeneratedInjector,
      BlurDialog_GeneratedInjector, ProfileIconPickerFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector, SetChildPinFragment_GeneratedInjector,
      PvrFragment_GeneratedInjector, PvrSeriesFragment_GeneratedInjector,
      RateAppFragment_GeneratedInjector, ReelsFragment_GeneratedInjector,
      RightDrawerFragment_GeneratedInjector, SearchFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, PlayerControlsFragment_GeneratedInjector,
      VideoFragment_GeneratedInjector, TrackFragment_GeneratedInjector,
      VodAllCategoriesEntriesFragment_GeneratedInjector, VodCategoriesFragment_GeneratedInjector,
      ActivateVoucherFragment_GeneratedInjector, CheckQrCodeFragment_GeneratedInjector,
      VoucherFragment_GeneratedInjector, VoucherRootFragment_GeneratedInjector,
      AutostopStoppedDialogFragment_GeneratedInjector,
      AutostopWarningDialogFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder that Hilt's fragment component manager drives through the FragmentComponentBuilder
    // interface to create one FragmentC, binding the fragment instance into it before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Names FragmentC as a subcomponent; because only ActivityC installs this module, a fragment
   * component can only be built from an activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets code that asks for the generic FragmentComponentBuilder, such as the builder entry
     * point ActivityC implements, receive this concrete FragmentC builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Component for views attached straight to an activity, a child of ActivityC and a sibling of
   * FragmentC. These views can receive activity-level bindings but not fragment ones. Only the
   * three listed view classes get injection methods here.
   */
  @Subcomponent
  public abstract static class ViewC implements MaskedFrameLayout_GeneratedInjector,
      AdSkipButton_GeneratedInjector, AdVideoClickButton_GeneratedInjector, ViewComponent,
      GeneratedComponent {
    /**
     * Builder reached through ViewComponentBuilder; Hilt passes in the view being injected before
     * build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Attaches ViewC under ActivityC, the only component that installs this module, so plain views
   * are injected from their activity's graph.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps the library builder type to ViewC.Builder, so the ViewComponentBuilderEntryPoint on
     * ActivityC yields this component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Child of ActivityRetainedC for view models. Each BindsModule adds its view model's provider to
   * a map keyed by view model name, and HiltViewModelFactory reads that map through
   * ViewModelFactoriesEntryPoint. Three simple names repeat across packages (ChannelsViewModel,
   * PvrViewModel and SearchViewModel), so the second of each pair is written fully qualified,
   * since Java can import only one of two same-named types. Each view model here has its KeyModule
   * in ActivityRetainedC, and the two lists must stay in step.
   */
  @Subcomponent(
      modules = {
          ActivateVoucherViewModel_HiltModules.BindsModule.class,
          AddDeviceRootViewModel_HiltModules.BindsModule.class,
          AlertViewModel_HiltModules.BindsModule.class,
          ApiUrlViewModel_HiltModules.BindsModule.class,
          AppUpdateViewModel_HiltModules.BindsModule.class,
          BaseLoginViewModel_HiltModules.BindsModule.class,
          BaseProfileViewModel_HiltModules.BindsModule.class,
          BaseTrackSelectorViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          ChannelsViewModel_HiltModules.BindsModule.class,
          cz.garrolix.android.screens.channels.drawer.ChannelsViewModel_HiltModules.BindsModule.class,
          DebugOptionsViewModel_HiltModules.BindsModule.class,
          DetailPersonViewModel_HiltModules.BindsModule.class,
          DetailViewModel_HiltModules.BindsModule.class,
          EntryViewModel_HiltModules.BindsModule.class,
          EpgViewModel_HiltModules.BindsModule.class,
          ForgottenPinInfoViewModel_HiltModules.BindsModule.class,
          ForgottenPinViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          LeftDrawerViewModel_HiltModules.BindsModule.class,
          ListViewViewModel_HiltModules.BindsModule.class,
          LocalEpgViewModel_HiltModules.BindsModule.class,
          LoginActivityViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MarketingMessagesDetailViewModel_HiltModules.BindsModule.class,
          MarketingMessagesListViewModel_HiltModules.BindsModule.class,
          MarketingMessagesRootViewModel_HiltModules.BindsModule.class,
          OAuthViewModel_HiltModules.BindsModule.class,
          PermissionViewModel_HiltModules.BindsModule.class,
          PinCheckViewModel_HiltModules.BindsModule.class,
          PlaylistViewModel_HiltModules.BindsModule.class,
          ProfileCreateViewModel_HiltModules.BindsModule.class,
          ProfileIconPickerViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PvrSeriesViewModel_HiltModules.BindsModule.class,
          PvrViewModel_HiltModules.BindsModule.class,
          cz.garrolix.android.screens.pvr.drawer.PvrViewModel_HiltModules.BindsModule.class,
          RateAppViewModel_HiltModules.BindsModule.class,
          ReelsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          cz.garrolix.android.screens.search.drawer.SearchViewModel_HiltModules.BindsModule.class,
          SeasonDetailViewModel_HiltModules.BindsModule.class,
          SetChildPinViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SmsViewModel_HiltModules.BindsModule.class,
          TrackSelectorViewModel_HiltModules.BindsModule.class,
          VideoViewModel_HiltModules.BindsModule.class,
          VodCategoriesViewModel_HiltModules.BindsModule.class,
          VoucherViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder that Hilt's view model factory uses through ViewModelComponentBuilder, supplying per
    // view model inputs before build().
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares ViewModelC as a subcomponent of whichever component installs this module, which is
   * ActivityRetainedC rather than ActivityC. That choice lets view models outlive a single
   * activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to the interface type the view model factory requests, so the
     * factory never needs to know this class.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Component for activities, a child of ActivityRetainedC. It installs the builder modules for
   * FragmentC and ViewC, which is why fragments and plain views are always built from an
   * activity's component. ActivityModule carries the app's own activity bindings, and the two
   * HiltWrapper modules add Hilt's activity bindings and default view model factories. The creator
   * entry point lets Hilt assemble its view model factory from this activity's graph.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ApiUrlActivity_GeneratedInjector,
      EntryActivity_GeneratedInjector, LoginActivity_GeneratedInjector,
      ProfilesActivity_GeneratedInjector, MainActivityV1_GeneratedInjector,
      MainActivityV2_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder that ActivityComponentManager obtains from ActivityRetainedC and fills with the
    // activity before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Attaches ActivityC below ActivityRetainedC, so every activity component is created from a
   * retained component and can reach its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC.Builder as ActivityComponentBuilder, the type that
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC returns.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Component that Hilt keeps across activity recreation, a child of SingletonC. Each KeyModule
   * adds one view model name to the set HiltViewModelFactory checks to decide whether it should
   * create a view model itself. A name listed here whose BindsModule is missing from ViewModelC
   * would be accepted and then not found in the provider map. The lifecycle and saved-state
   * modules supply the retained lifecycle and state handling these view models use. Both the
   * activity and the view model builders are installed here.
   */
  @Subcomponent(
      modules = {
          ActivateVoucherViewModel_HiltModules.KeyModule.class,
          AddDeviceRootViewModel_HiltModules.KeyModule.class,
          AlertViewModel_HiltModules.KeyModule.class,
          ApiUrlViewModel_HiltModules.KeyModule.class,
          AppUpdateViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BaseLoginViewModel_HiltModules.KeyModule.class,
          BaseProfileViewModel_HiltModules.KeyModule.class,
          BaseTrackSelectorViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          ChannelsViewModel_HiltModules.KeyModule.class,
          cz.garrolix.android.screens.channels.drawer.ChannelsViewModel_HiltModules.KeyModule.class,
          DebugOptionsViewModel_HiltModules.KeyModule.class,
          DetailPersonViewModel_HiltModules.KeyModule.class,
          DetailViewModel_HiltModules.KeyModule.class,
          EntryViewModel_HiltModules.KeyModule.class,
          EpgViewModel_HiltModules.KeyModule.class,
          ForgottenPinInfoViewModel_HiltModules.KeyModule.class,
          ForgottenPinViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          LeftDrawerViewModel_HiltModules.KeyModule.class,
          ListViewViewModel_HiltModules.KeyModule.class,
          LocalEpgViewModel_HiltModules.KeyModule.class,
          LoginActivityViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MarketingMessagesDetailViewModel_HiltModules.KeyModule.class,
          MarketingMessagesListViewModel_HiltModules.KeyModule.class,
          MarketingMessagesRootViewModel_HiltModules.KeyModule.class,
          OAuthViewModel_HiltModules.KeyModule.class,
          PermissionViewModel_HiltModules.KeyModule.class,
          PinCheckViewModel_HiltModules.KeyModule.class,
          PlaylistViewModel_HiltModules.KeyModule.class,
          ProfileCreateViewModel_HiltModules.KeyModule.class,
          ProfileIconPickerViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PvrSeriesViewModel_HiltModules.KeyModule.class,
          PvrViewModel_HiltModules.KeyModule.class,
          cz.garrolix.android.screens.pvr.drawer.PvrViewModel_HiltModules.KeyModule.class,
          RateAppViewModel_HiltModules.KeyModule.class,
          ReelsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          cz.garrolix.android.screens.search.drawer.SearchViewModel_HiltModules.KeyModule.class,
          SeasonDetailViewModel_HiltModules.KeyModule.class,
          SetChildPinViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SmsViewModel_HiltModules.KeyModule.class,
          TrackSelectorViewModel_HiltModules.KeyModule.class,
          VideoViewModel_HiltModules.KeyModule.class,
          VodCategoriesViewModel_HiltModules.KeyModule.class,
          VoucherViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder that the retained component manager reaches through SingletonC's builder entry
    // point, creating one ActivityRetainedC for each retained activity scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Names ActivityRetainedC as a subcomponent; SingletonC installs this module, making retained
   * components children of the application graph.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete builder to ActivityRetainedComponentBuilder, the type returned by the
     * ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Component for services, a child of SingletonC, so services see application-wide bindings only
   * and nothing from activities. Three services get injection methods here.
   * AccountAuthenticatorService_GeneratedInjector has no import, so it resolves from this class's
   * own package.
   */
  @Subcomponent
  public abstract static class ServiceC implements AccountAuthenticatorService_GeneratedInjector,
      FirebaseNotificationService_GeneratedInjector, AudioService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Builder reached as ServiceComponentBuilder; ServiceComponentManager passes in the service
     * instance before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Attaches ServiceC directly under SingletonC, skipping the retained and activity levels
   * entirely.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to the interface type that ServiceComponentBuilderEntryPoint on
     * SingletonC returns.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AndroidModule.class,
          ApiContentModule.class,
          ApiModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          BindsModule.class,
          CommonAndroidModule.class,
          CommonMediaModule.class,
          CommonUtilModule.class,
          ConfigInfoModule.class,
          ConfigModule.class,
          ConstantsModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetInfoModule.class,
          NetworkModule.class,
          PlayerModule.class,
          PreferencesModule.class,
          ResourcesModule.class,
          UtilitiesModule.class,
          VastModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      LanguageChangedReceiver_GeneratedInjector, NetworkChangeReceiver_GeneratedInjector,
      ScheduleWatchingReceiver_GeneratedInjector, CustomGlideModule.CustomGlideModuleEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
