/*
 * Returns the activity's ViewModelStore when invoked, so the store is looked up at call time, not
 * when this object is built.
 */
package cz.garrolix.android.activity.v1

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Ref: androidx.activity.ComponentActivity
private class MainActivityV1ViewModelStoreLambda(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
