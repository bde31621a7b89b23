/*
 * Adapts a one-argument function into an androidx Observer. Equality and hashing are both based on
 * the wrapped function, reached through functionDelegate, so two wrappers around the same function
 * compare equal.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer for function.
 */
private class FunctionObserver(val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) = function(value)

    override fun equals(other: Any?): Boolean {
        // Both checks are needed before reading other.functionDelegate, since any other Observer
        // that is not a FunctionAdapter can never match.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
