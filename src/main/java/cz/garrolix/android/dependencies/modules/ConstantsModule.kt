/*
 * Publishes per-build constants and a few context-derived strings under @Named qualifiers, none of
 * them scoped. The two API values fall back to literals only when the matching nullable
 * BuildConfig override is null.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.content.Context

import cz.garrolix.android.BuildConfig
import cz.garrolix.android.R

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class ConstantsModule {

    @Provides
    @Named("package_name_release")
    fun providePackageNameRelease(@ApplicationContext context: Context)
        = context.packageName.removeSuffix(".debug")

    @Provides
    @Named("pref_screen_orientation_default")
    fun providePrefScreenOrientationDefault(): String = "0"

    @Provides
    @Named("buildApiUrl")
    fun provideBuildApiUrl(): String = BuildConfig.OVERRIDDEN_API_URL ?: "https://tv.example/"

    @Provides
    @Named("buildApiUnit")
    fun provideBuildApiUnit(): String = BuildConfig.OVERRIDDEN_API_UNIT ?: "default"

    @Provides
    @Named("websiteRes")
    fun provideWebsiteRes(@ApplicationContext appContext: Context): String = appContext.getString(R.string.main_url)

    @Provides
    @Named("disableAnimationsByDefault")
    fun provideDisableAnimationsByDefault() = false

    @Provides
    @Named("epgCacheChunkSizeX")
    fun provideEpgCacheChunkSizeX() = 0

    @Provides
    @Named("epgExtendedRangeY")
    fun provideEpgExtendedRangeY() = 0

    @Provides
    @Named("epgNetworkMinChunkSizeX")
    fun provideEpgNetworkMinChunkSizeX() = 1

    @Provides
    @Named("isMobile")
    fun provideIsMobile() = true

    @Provides
    @Named("pref_pip_default")
    fun providePrefPipDefault() = true

    @Provides
    @Named("usesPlayerContentApiActions")
    fun provideUsesPlayerContentApiActions() = false
}
