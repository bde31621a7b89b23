/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value unchanged to that
 * function.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AuthenticationMainActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate is equal,
        // whatever its class, and hashCode follows the same delegate.
        return if(other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
