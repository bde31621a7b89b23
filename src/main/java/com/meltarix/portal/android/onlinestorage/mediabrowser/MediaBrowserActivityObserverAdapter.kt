/*
 * Wraps a one-argument function as a LiveData Observer and forwards each onChanged value to it.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class MediaBrowserActivityObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal, with matching hash codes, when they wrap the same function delegate.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
