/*
 * Wraps a lambda as a LiveData Observer. Equality and hash code follow the wrapped function, so
 * two adapters over the same lambda count as the same observer.
 */
package cz.garrolix.android.activity.v1

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class MainActivityV1ObserverAdapter(private val function: (data: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
