/*
 * Turns a lambda into a LiveData Observer whose onChanged hands each value, including null,
 * directly to the lambda.
 */
package com.meltarix.portal.util.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class EventObserverClosure9(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Another Observer is equal when it is a FunctionAdapter whose delegate equals this function;
     * hashCode uses the same delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
