/*
 * Suspend callable that reports NETID_ERROR_TIMEOUT through the view model's onError.
 */
package com.meltarix.portal.android.mail.netid.ui

internal class NetIdViewModelSoftLoginClosure1x2(
    private val viewModel: NetIdViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.onError(NetIdError.NETID_ERROR_TIMEOUT)
    }
}
