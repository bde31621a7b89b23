/*
 * Suspend callable that starts the view model's login flow with the captured query parameters and
 * selected account; these two values are all it holds.
 */
package com.meltarix.portal.android.mail.netid.ui

import com.meltarix.portal.android.mail.netid.model.NetIdAccount
import com.meltarix.portal.android.mail.netid.network.NetIdQueryParameters

internal class NetIdViewModelSoftLoginClosure1x1(
    private val viewModel: NetIdViewModel,
    private val queryParameters: Map<NetIdQueryParameters, String>,
    private val selectedAccount: NetIdAccount
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.startLoginFlow(queryParameters, selectedAccount)
    }
}
