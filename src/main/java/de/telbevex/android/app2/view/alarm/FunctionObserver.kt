/*
 * Adapts a Kotlin function into a lifecycle Observer that forwards each changed value to that
 * function.
 */
package de.telbevex.android.app2.view.alarm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    
    override fun onChanged(value: T) {
        function(value)
    }
    
    override fun getFunctionDelegate(): Function<*> = function
    
    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * instance count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
