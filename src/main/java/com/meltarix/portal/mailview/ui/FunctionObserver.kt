package com.meltarix.portal.mailview.ui

import androidx.lifecycle.Observer

/**
 * A class that adapts a function to the [Observer] interface, allowing lambdas to be used for
 * observing changes in [LiveData].  This avoids boilerplate code when only a single callback is
 * needed.
 *
 * @param function The function to be invoked when the observed value changes.  It takes a nullable
 * object as input.
 */
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    /**
     * This function is called when the observed value has changed.  It delegates the handling of the
     * value change to the provided [function].
     *
     * @param value The new value of the observed data.  Can be null.
     */
    override fun onChanged(value: Any?) {
        // LiveData may deliver null, and this adapter forwards it. The wrapped function must
        // handle null and any casting itself.
        function.invoke(value)
    }
}
