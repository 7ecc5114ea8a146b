package cz.garrolix.android.vast

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The ads' bindings. The ad classes are all constructor-injected, so it binds nothing more.
 */
@Module
@InstallIn(SingletonComponent::class)
object VastModule
