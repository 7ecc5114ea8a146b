package cz.garrolix.android.dependencies.modules

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The build-configuration module of the singleton graph. The configuration values the code injects
 * come from ConfigModule and ConstantsModule, so it provides nothing of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConfigInfoModule
