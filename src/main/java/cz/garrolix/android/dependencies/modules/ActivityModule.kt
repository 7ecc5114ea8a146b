package cz.garrolix.android.dependencies.modules

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cz.garrolix.android.ui.sheet.ScrimState
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped

/**
 * What an activity's screens and sheets share: its fragment manager and layout inflater, and one ScrimState, so every
 * SheetManager of the activity sees the sheets the others opened.
 */
@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    fun provideFragmentManager(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    fun provideLayoutInflater(activity: FragmentActivity): LayoutInflater = activity.layoutInflater

    @Provides
    @ActivityScoped
    fun provideScrimState(): ScrimState = ScrimState()
}
