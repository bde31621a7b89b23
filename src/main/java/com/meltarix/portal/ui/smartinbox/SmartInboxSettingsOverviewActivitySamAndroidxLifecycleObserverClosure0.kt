/*
 * Adapts a Kotlin function into an androidx Observer: each onChanged value is passed to it, and
 * wrappers of the same function count as equal.
 */
package com.meltarix.portal.ui.smartinbox

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SmartInboxSettingsOverviewActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares by its delegate, so two wrappers
        // around one function are equal, matching hashCode below.
        if (other is Observer<*> && other is FunctionAdapter)
            return this.functionDelegate == other.functionDelegate
        return false

    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
