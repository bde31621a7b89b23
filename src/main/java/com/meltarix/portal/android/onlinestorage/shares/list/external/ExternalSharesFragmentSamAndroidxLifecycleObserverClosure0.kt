/*
 * Adapts a Kotlin function to an androidx lifecycle Observer, handing each changed value straight
 * to it.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import androidx.lifecycle.Observer

internal class ExternalSharesFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}
