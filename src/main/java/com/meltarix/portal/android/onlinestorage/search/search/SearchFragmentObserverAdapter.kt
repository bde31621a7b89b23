/*
 * Forwards each onChanged value straight to the wrapped function, and exposes that same function
 * through getFunctionDelegate so that another adapter's equals can compare against it.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an Observer; equality and hash code follow the wrapped function.
 */
internal class SearchFragmentObserverAdapter<T>(private val function: (t: T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal, even if it
        // happens to hold the same function.
        if (other == null || other !is Observer<*> || other !is FunctionAdapter)
            return false

        function.apply {
            return this == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
