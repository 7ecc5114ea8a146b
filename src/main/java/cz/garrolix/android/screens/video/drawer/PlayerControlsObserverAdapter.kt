/*
 * Turns a function of Any? into a LiveData Observer that hands every onChanged value straight to
 * it. Identity rests on the wrapped function: equals accepts only objects that are both Observer
 * and FunctionAdapter, and hashCode follows the delegate, so hash and equality stay consistent.
 */
package cz.garrolix.android.screens.video.drawer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlayerControlsObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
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
