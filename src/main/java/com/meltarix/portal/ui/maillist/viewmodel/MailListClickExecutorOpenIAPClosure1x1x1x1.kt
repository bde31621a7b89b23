/*
 * Starts the in-app purchase flow when invoked, by handing the prepared launch request to the
 * launcher; the coroutine scope is not used.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.mail.maillist.iap.IapLauncher

import kotlinx.coroutines.CoroutineScope

internal class MailListClickExecutorOpenIAPClosure1x1x1x1(
    private val iapLauncher: IapLauncher,
    private val request: IapLaunchRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        iapLauncher.startIapLauncher(request)
    }
}
