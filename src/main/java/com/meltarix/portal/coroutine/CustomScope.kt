/*
 * Main-dispatcher coroutine scope whose lifetime follows the onStart and onStop calls.
 */
package com.meltarix.portal.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CustomScope : CoroutineScope {

    private var parentJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    fun onStart() {
        // A cancelled Job cannot start new children, so a fresh one lets the scope launch again
        // after onStop.
        parentJob = Job()
    }

    fun onStop() {
        parentJob.cancel()
    }
}
