/*
 * Adapts a Kotlin function into a LiveData Observer, and every change is passed straight to that
 * function.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // It is equal only to another Observer that is also a FunctionAdapter with an equal
        // delegate, so hashCode follows the delegate as well.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
