package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function; equality and hash code follow the function.
 */
internal class MailListFragmentSamAndroidxLifecycleObserverClosure0<T : Any?>(private val function: (T?) -> Unit) :
    FunctionAdapter, Observer<T?> {
    override val functionDelegate = function
    override fun onChanged(t: T?) = function.invoke(t)
    /**
     * Two adapters are equal when they wrap the same function, so removing an observer works with
     * a fresh wrapper.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && (functionDelegate == other.functionDelegate)

    /**
     * Hash code matches equality by using the wrapped function.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
