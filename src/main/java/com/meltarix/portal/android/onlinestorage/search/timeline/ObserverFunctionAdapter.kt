/*
 * Adapts a plain function to a lifecycle Observer, forwarding each changed value to that function
 * unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.Observer

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
