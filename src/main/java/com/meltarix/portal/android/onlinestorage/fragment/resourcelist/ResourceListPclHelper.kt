/*
 * Fetches the PCL message to display from CloudPclProvider, filtered by a validator the caller
 * supplies, either by blocking the calling thread or by suspending on the injected IO dispatcher.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.validation.DisplayFilterValidator
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ResourceListPclHelper(
    private var pclProvider: CloudPclProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext
) {

    /**
     * The caller's thread is blocked until the provider returns. runBlocking throws
     * InterruptedException if that thread is interrupted, which is why the exception is declared
     * for Java callers.
     */
    @Throws(InterruptedException::class)
    fun getMessageToDisplay(customValidator: DisplayFilterValidator<PCLDisplayFilter>): Optional<PCLMessage> {
        return runBlocking {
            pclProvider.getMessageToDisplay(customValidator)
        }
    }

    /**
     * Suspending variant that runs the provider call on the IO context and then resumes the caller
     * in its own context.
     */
    suspend fun getPCLMessageToDisplay(
        customValidator: DisplayFilterValidator<PCLDisplayFilter>
    ): Optional<PCLMessage> = withContext(ioDispatcher) {
        pclProvider.getMessageToDisplay(customValidator)
    }
}
