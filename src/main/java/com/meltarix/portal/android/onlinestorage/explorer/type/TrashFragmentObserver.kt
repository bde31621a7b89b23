/*
 * Adapts a plain Kotlin function into a LiveData Observer by passing every changed value straight
 * to it.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Observer

internal class TrashFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
