/*
 * Adapts a (Any?) -> Unit lambda to a LiveData Observer by forwarding every changed value to it.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Observer

@Suppress("unused")
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
