/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each value that onChanged receives on
 * to it. Equality and hashing come from the wrapped function, not from the wrapper.
 */
package com.meltarix.portal.ui.foldermanagement

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FolderManagementActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // The other object counts as equal only if it is also an Observer FunctionAdapter whose
        // delegate equals this one. hashCode follows the same delegate, so equal wrappers always
        // hash alike.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
