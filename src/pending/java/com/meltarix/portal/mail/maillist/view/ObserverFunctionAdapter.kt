/*
 * Presents a one-argument function as a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers of the same function count as equal.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
