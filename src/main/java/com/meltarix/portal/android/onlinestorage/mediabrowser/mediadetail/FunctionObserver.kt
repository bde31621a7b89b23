package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer

/**
 * Observer using a lambda function as a listener.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {
    /**
     * A null value is passed through to the lambda unchanged.
     */
    override fun onChanged(t: T?) {
        function(t)
    }
}
