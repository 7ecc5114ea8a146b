/*
 * Publishes build-specific constants under @Named qualifiers, so a consumer must use the exact
 * same string to receive each value. The @Reusable providers may be cached by Dagger, but sharing
 * a single instance is not guaranteed.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.app.Activity

import cz.garrolix.android.activity.LoginActivity

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {

    @Provides
    @Reusable
    @Named("versionName")
    fun provideVersionName() = "2.140.0"

    @Provides
    @Named("versionNameWithoutSuffix")
    fun provideVersionNameWithoutSuffix() = "2.140.0"

    @Provides
    @Named("customizationId")
    fun provideCustomizationId() = "gomax"

    @Provides
    @Named("loginActivityClass")
    fun provideLoginActivity(): Class<out Activity> = LoginActivity::class.java

    @Provides
    @Named("argDeviceIdKey")
    fun provideArgDeviceIdKey(): String = "cz.garrolix.account.ARG_DEVICE_ID"

    @Provides
    @Reusable
    @Named("channelLimit")
    fun provideChannelLimit(): Int = -1

    @Provides
    @Named("use_play_store_intent_only")
    fun provideUsePlayStoreIntentOnly() = true

    @Provides
    @Named("supportsInactiveDisabledHandling")
    fun supportsInactiveDisabledHandling() = false

    @Provides
    @Named("supportsMedia3MediaSession")
    fun supportsMedia3MediaSession() = true
}
