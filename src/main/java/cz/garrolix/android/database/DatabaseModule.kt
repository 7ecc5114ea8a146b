package cz.garrolix.android.database

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's local database bindings. No class in the tree asks for a database or a DAO (the EPG is
 * kept in memory by its repositories), so the module the Hilt component lists provides nothing yet.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule
