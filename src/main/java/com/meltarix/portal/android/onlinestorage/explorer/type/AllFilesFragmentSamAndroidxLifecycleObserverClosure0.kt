/*
 * Adapts a Kotlin function into a LiveData Observer that passes every changed value straight to
 * it.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Observer

internal class AllFilesFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
