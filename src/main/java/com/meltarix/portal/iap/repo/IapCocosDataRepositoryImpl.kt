/*
 * Runs the IAP configuration download on the IO dispatcher, wraps it in a Result, and reports any
 * failure to the crash manager as a handled crash before returning that failure to the caller.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader
import com.meltarix.portal.android.inapppurchase.repository.IapCocosDataRepository
import com.meltarix.portal.android.lib.coroutines.cancellable
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.trackingcrashes.CrashManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class IapCocosDataRepositoryImpl(
    private val downloader: IapConfigurationDownloader,
    private val crashManager: CrashManager,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext,
) : IapCocosDataRepository {

    override suspend fun downloadCocosData(): Result<Unit> = withContext(ioDispatcher) {
        // An exception thrown by download() becomes a failure Result instead of propagating, so
        // onFailure below can report it.
        runCatching { downloader.download() }
            .cancellable()
            .onFailure { throwable -> crashManager.submitHandledCrash(throwable, "Downloading IAP configuration failed") }
    }
}
