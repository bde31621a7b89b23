/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to the
 * function; equality and hash code come from the wrapped function, so two wrappers of the same
 * function count as equal.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class TimelineSearchFilterFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override val functionDelegate: Function<*>
        get() {
            return function
        }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches.
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Kept consistent with equals.
        return functionDelegate.hashCode()
    }
}
