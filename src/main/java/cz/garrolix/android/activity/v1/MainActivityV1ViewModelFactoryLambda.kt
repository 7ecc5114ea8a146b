/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, so the factory is read at
 * call time rather than at construction.
 */
package cz.garrolix.android.activity.v1

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Ref: androidx.activity.ComponentActivity
private class MainActivityV1ViewModelFactoryLambda(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
