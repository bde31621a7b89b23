/*
 * Adapts a Kotlin function to an androidx lifecycle Observer: onChanged hands each value to the
 * function, and equality and hashing both come from that function.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer adapter that compares equal to any other adapter wrapping the same function
internal class SmartInboxHeaderFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // The other object must be both an Observer and a FunctionAdapter. A plain Observer is
            // never equal, even if it runs the same logic.
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the wrapped function so that adapters which compare equal also hash alike.
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
