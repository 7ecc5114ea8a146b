/*
 * Provides singleton utility objects and device-feature flags for the whole application. The
 * timer, HwInfo and restart wrapper are singletons, so every injection site shares one instance;
 * the signing and picture-in-picture bindings are unscoped and evaluated per injection.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.mobile.core.util.RestartWrapperImpl
import cz.garrolix.android.resourceinfo.HwInfo
import cz.garrolix.android.util.SimpleRepeatedTimer
import cz.garrolix.android.utils.AndroidVersionUtil
import cz.garrolix.androidapi.util.signing.SignDataWithFunction
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UtilitiesModule {

    @Provides
    @Singleton
    @Named("mobileDataTimer")
    fun provideMobileDataTimer(simpleRepeatedTimer: SimpleRepeatedTimer): SimpleRepeatedTimer = simpleRepeatedTimer.apply {
        // apply calls setInterval() on the injected timer and returns that same instance, so the
        // named singleton is the timer as configured here.
        setInterval()
    }

    @Provides
    @Singleton
    fun provideHwInfo(activityManager: ActivityManager?, androidVersionUtil: AndroidVersionUtil): HwInfo {
        // The ActivityManager may be null; HwInfo also receives whether the running API level is
        // at least JELLY_BEAN_MR1.
        return HwInfo(activityManager, androidVersionUtil.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1));
    }

    @Provides
    @Singleton
    fun provideRestartWrapper(restartWrapperImpl: RestartWrapperImpl): RestartWrapper {
        // Binds the interface to its implementation so both resolve to the one singleton instance.
        return restartWrapperImpl
    }

    @Provides
    @Named("signDataWithFunction")
    fun provideSignDataWithFunction(): Optional<SignDataWithFunction> = Optional.None()

    /**
     * Determine, whether the device supports picture-in-picture feature.
     */
    @Provides
    @Named("isPictureInPictureEnabled")
    fun provideIsPictureInPictureEnabled(appContext: Context): Boolean {
        // The picture-in-picture feature check is made only on Android O or later; older versions
        // report false without querying the PackageManager.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        } else {
            false
        }
    }
}
