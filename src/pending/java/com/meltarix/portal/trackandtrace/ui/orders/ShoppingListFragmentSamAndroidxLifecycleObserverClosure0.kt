/*
 * Adapts a Kotlin function to a lifecycle Observer, forwarding each value and comparing adapters
 * by the wrapped function.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ShoppingListFragmentSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two adapters wrapping the same function compare equal, which keeps equals consistent
        // with hashCode below.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        // The value is passed on unchanged, and the function's Unit result is discarded.
        function.invoke(value)
    }
}
