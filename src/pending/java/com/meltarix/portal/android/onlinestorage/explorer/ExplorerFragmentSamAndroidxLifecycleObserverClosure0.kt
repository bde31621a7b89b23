/*
 * Adapts a plain function into a LiveData Observer, passing each emitted value to it. Equality and
 * hash are taken from the wrapped function, so two adapters around the same function count as the
 * same observer.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ExplorerFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Matching on functionDelegate lets a fresh wrapper of the same function find an already
     * registered one, for example when removing it.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
