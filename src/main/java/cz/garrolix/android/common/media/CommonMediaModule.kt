package cz.garrolix.android.common.media

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The Media3 parts the app's players are built from.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonMediaModule {

    @OptIn(UnstableApi::class)
    @Provides
    fun provideTrackSelector(@ApplicationContext context: Context): DefaultTrackSelector = DefaultTrackSelector(context)

    @OptIn(UnstableApi::class)
    @Provides
    fun provideHttpDataSourceFactory(): DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    /**
     * The one view the app's player renders into; the video screen moves it into its layout.
     */
    @Provides
    @Singleton
    fun provideSurfaceRenderView(@ApplicationContext context: Context): SurfaceRenderView? = SurfaceRenderView(context)
}
