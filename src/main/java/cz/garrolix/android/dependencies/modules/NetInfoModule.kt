package cz.garrolix.android.dependencies.modules

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The network-state module of the singleton graph. NetInfo and its debug switch NetInfoProvider
 * are singletons with injectable constructors, so it provides nothing of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetInfoModule
