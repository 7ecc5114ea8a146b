/*
 * Supplies CreationExtras lazily. It returns the given producer's result when a producer is set,
 * and otherwise the activity's default view-model creation extras.
 */
package cz.garrolix.android.activity.v1

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Ref: androidx.activity.ComponentActivity
private class MainActivityV1CreationExtrasLambda(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
