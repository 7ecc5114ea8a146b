/*
 * Wraps a function of Any? as a LiveData Observer and forwards each onChanged value to it. Through
 * FunctionAdapter, two instances count as equal when their delegates are equal, provided the other
 * object is also an Observer and a FunctionAdapter. hashCode is the delegate's hash, which keeps
 * it consistent with equals.
 */
package cz.garrolix.android.screens.video.drawer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VideoObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
