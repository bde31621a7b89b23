/*
 * Wraps a plain function as an androidx lifecycle Observer that calls it with each changed value.
 * Equality and hashing use the wrapped function itself, so two wrappers around one function are
 * equal.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TimelineFragmentSamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
