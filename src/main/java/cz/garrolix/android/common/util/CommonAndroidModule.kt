/*
 * Each provider builds its value from the application context. None of them is annotated with a
 * scope, so Dagger calls the provider again for every injection instead of keeping one instance.
 */
package cz.garrolix.android.common.util

import android.accounts.AccountManager
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

/**
 * The Android system services and app values the code injects.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonAndroidModule {

    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager = AccountManager.get(context)

    /**
     * The app's default shared preferences.
     */
    @Provides
    @Suppress("DEPRECATION")
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * If getSystemService returns null, the cast throws, so injection fails instead of handing out
     * a null manager.
     */
    @Provides
    fun provideActivityManager(@ApplicationContext context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * The Named qualifier lets injection sites ask for this String separately from any other
     * String binding.
     */
    @Provides
    @Named("packageName")
    fun providePackageName(@ApplicationContext context: Context): String = context.packageName
}
