/*
 * Wraps a lambda as a LiveData Observer, forwarding each value unchanged.
 */
package com.meltarix.portal.ui.search

import androidx.lifecycle.Observer

internal data class ObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
