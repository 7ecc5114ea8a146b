/*
 * Maps interfaces to their implementations in the singleton component. A @Binds method has no
 * body, so Dagger hands out the implementation as obtained from the graph. Each implementation
 * must therefore be constructible by Dagger itself. These methods add no scope, so whether an
 * instance is shared depends only on how each implementation class is annotated.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import cz.garrolix.android.app_common.subtitles.SubtitlePositionProvider
import cz.garrolix.android.app_common.subtitles.SubtitleStyleableImpl
import cz.garrolix.android.app_common.subtitles.SubtitleTextSizeProvider
import cz.garrolix.android.common.media.subtitles.SubtitleStyleable
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.repository.epg.PlayableLiveDataProviderImpl
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.Epg2RepositoryImpl
import cz.garrolix.android.screens.video.drawer.tracks.SubtitlePositionProviderImpl
import cz.garrolix.android.screens.video.drawer.tracks.SubtitleTextSizeProviderImpl

import dagger.Binds
import dagger.Module

@Module
@InstallIn(SingletonComponent::class)
abstract class BindsModule {

    @Binds
    abstract fun bindPlayableLiveDataProvider(impl: PlayableLiveDataProviderImpl): PlayableLiveDataProvider

    @Binds
    abstract fun bindEpg2Repository(epg2RepositoryImpl: Epg2RepositoryImpl): Epg2Repository

    @Binds
    abstract fun bindSubtitleStyleable(subtitleStyleableImpl: SubtitleStyleableImpl): SubtitleStyleable

    @Binds
    abstract fun bindSubtitleTextSizeProvider(subtitleTextSizeProvider: SubtitleTextSizeProviderImpl): SubtitleTextSizeProvider

    @Binds
    abstract fun bindSubtitlePositionProvider(subtitlePositionProvider: SubtitlePositionProviderImpl): SubtitlePositionProvider
}
