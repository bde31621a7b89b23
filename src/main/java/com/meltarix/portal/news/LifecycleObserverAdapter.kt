/*
 * Wraps a plain function as a LiveData Observer that passes each value to it, with equality and
 * hash code taken from the wrapped function, so two adapters around one function count as equal.
 */
package com.meltarix.portal.news

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate() = function
}
