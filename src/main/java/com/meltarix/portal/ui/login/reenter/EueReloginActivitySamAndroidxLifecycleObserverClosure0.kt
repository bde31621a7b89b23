package com.meltarix.portal.ui.login.reenter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * `Observer` used for the EUE relogin process, adapting the given function.
 *
 * Two instances are equal when they wrap the same function.
 */
internal class EueReloginActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality goes by the wrapped function, so a new wrapper around the same function matches the
     * registered one, for example when removing an observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash code comes from the same delegate as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
