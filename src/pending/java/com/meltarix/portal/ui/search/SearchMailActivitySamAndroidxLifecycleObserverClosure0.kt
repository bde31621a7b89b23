/*
 * Wraps a Kotlin function as a LiveData Observer that calls it with each changed value, with
 * equality and hash code taken from that function.
 */
package com.meltarix.portal.ui.search

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SearchMailActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this function,
     * which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
