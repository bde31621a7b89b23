package com.meltarix.portal.trackandtrace.ui.orders

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer]; adapters of the same function compare equal.
 */
class ObserverSamAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        // Two adapters are equal when both wrap the same function; wrapping that function in a
        // fresh adapter therefore still matches the original one.
        return functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate() = function

    override fun hashCode() = functionDelegate.hashCode()
}
