/*
 * Binds a string resource and a layout view ID under named qualifiers so injected classes need not
 * look them up in Resources themselves.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.content.res.Resources
import cz.garrolix.android.R
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ResourcesModule {

    @Provides
    @Named("accountType")
    @Singleton
    fun provideAccountType(resources: Resources): String {
        // Scoped as @Singleton, so the string is read from Resources once and reused for later
        // injections.
        return resources.getString(R.string.account_type)
    }

    @Provides
    @Named("mainActivityFragmentContainerId")
    fun provideMainActivityFragmentContainerId(): Int {
        return R.id.content_fragment_container
    }
}
