/*
 * Supplies application-wide Android system objects and app services to the Hilt singleton graph.
 * Providers marked @Singleton (context, localized resources, cache directories, cast context) run
 * once per process, and the rest run again on every injection. The HTTP cache directory is built
 * from the "cacheDir" binding, so both resolve under the app's cache directory. The string
 * provider and the Nielsen collector receive javax Providers, so only the implementation that is
 * returned is ever constructed.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.view.LayoutInflater

import com.google.android.gms.cast.framework.CastContext
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.SecureSettingsUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.android.util.getDesiredLanguageCode
import cz.garrolix.android.vast.nielsen.DummyNielsenCollectorImpl
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.android.vast.nielsen.NielsenCollectorImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.noties.markwon.Markwon

import java.io.File
import java.util.Locale

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AndroidModule {

    @Provides @Singleton
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }

    @Provides @Singleton
    fun provideResources(@ApplicationContext context: Context): Resources {
        // Copies the configuration first so the app context's own configuration is left unchanged,
        // then builds a configuration context with only the locale replaced. Because this is
        // @Singleton, the language read by getDesiredLanguageCode at first injection stays in
        // effect for the rest of the process.
        val newConfig = Configuration(context.resources.configuration)
        newConfig.setLocale(Locale(getDesiredLanguageCode(context)))
        return context.createConfigurationContext(newConfig).resources
    }

    @Provides
    fun provideUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler {
        // Unscoped, so each injection reads whichever default handler is installed at that moment.
        // Without one installed (a plain JVM host), what the JVM itself does: print the trace.
        return Thread.getDefaultUncaughtExceptionHandler() ?: Thread.UncaughtExceptionHandler { t, e ->
            System.err.print("Exception in thread \"" + t.name + "\" "); e.printStackTrace()
        }
    }

    /**
     * Built from the application context rather than an Activity, so inflated views get the
     * application theme, not an Activity theme.
     */
    @Provides
    @Named("application")
    fun provideLayoutInflater(@ApplicationContext context: Context): LayoutInflater {
        return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    @Provides
    @Named("cacheDir")
    @Singleton
    fun provideCacheDir(@ApplicationContext context: Context): File {
        return context.cacheDir
    }

    @Provides
    @Named("httpCacheDir")
    @Singleton
    fun provideHttpCacheDir(@Named("cacheDir") cacheDir: File?): File {
        // Resolves to "<cacheDir>/http". The directory is not created here. If cacheDir were null,
        // java.io.File treats the child alone as the path, giving the relative "http".
        return File(cacheDir, "http")
    }

    @Provides
    @Singleton
    fun provideCastContext(@ApplicationContext context: Context?): CastContext? {
        // Any exception from getSharedInstance becomes null, so consumers must handle a missing
        // CastContext. Being @Singleton, a null from the first attempt is kept for the process
        // lifetime.
        return if (context == null) null else try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            null
        }
    }

    @Provides
    fun provideStringProvider(
        fakeStringProvider: Provider<FakeStringProviderImpl>,
        stringProvider: Provider<StringProviderImpl>,
        preferences: Preferences
    ): StringProvider {
        // Unscoped, so the flag is read on every injection. Changing displayPersonigoIds affects
        // only providers injected afterwards; instances already handed out are not swapped.
        return if (preferences.displayPersonigoIds) {
            fakeStringProvider.get()
        } else {
            stringProvider.get()
        }
    }

    @Provides
    fun provideMarkwon(@ApplicationContext appContext: Context): Markwon {
        // Unscoped, so each injection builds a new Markwon instance with no plugins.
        return Markwon.builder(appContext).build()
    }

    @Provides
    fun provideReviewManager(@ApplicationContext appContext: Context): ReviewManager {
        return ReviewManagerFactory.create(appContext)
    }

    @Provides
    fun provideNielsenCollector(dummyNielsenCollector: Provider<DummyNielsenCollectorImpl>,
                                nielsenCollector: Provider<NielsenCollectorImpl>): NielsenCollector {
        // Only the dummy collector is used in this build
        return dummyNielsenCollector.get()
    }

    @Provides
    fun provideAudioManager(@ApplicationContext appContext: Context): AudioManager {
        return appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    @Provides
    fun provideClipboardManager(@ApplicationContext appContext: Context): ClipboardManager {
        return appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @Provides
    @Named("androidId")
    fun provideAndroidId(secureSettingsUtil: SecureSettingsUtil): String {
        // Unscoped, so the Android ID is read through SecureSettingsUtil on every injection.
        return secureSettingsUtil.getAndroidId()
    }
}
