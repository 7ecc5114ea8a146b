package cz.garrolix.android.common.util

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The shared utilities' module in the singleton graph. Every utility the code injects has an
 * injectable constructor or comes from CommonAndroidModule, so it provides nothing of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonUtilModule
