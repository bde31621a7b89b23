/*
 * Adapts a Kotlin function to the Observer interface, so each observed value, null included, is
 * handed to that function.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer

internal class MediaDetailFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (T: Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
