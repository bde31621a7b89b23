/*
 * Wraps a Kotlin function as a LiveData Observer and calls the function with each changed value.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.meltarix.portal.ui.foldermanagement

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FolderManagementActivitySamAndroidxLifecycleObserver0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
