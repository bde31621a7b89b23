/*
 * Adapts a one-argument Kotlin function into an androidx Observer: each changed value goes
 * straight to the function, and equality and hashing follow the wrapped function rather than the
 * adapter instance.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class MediaBrowserActivitySamAndroidxLifecycleObserverClosure0(private val function: kotlin.Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter whose delegate equals this
     * one; anything else, null included, gives false.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
