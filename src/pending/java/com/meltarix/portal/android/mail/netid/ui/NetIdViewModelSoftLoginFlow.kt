/*
 * Starts soft login by handing the query parameters and the optional selected account unchanged to
 * startLoginFlow.
 */
package com.meltarix.portal.android.mail.netid.ui

import com.meltarix.portal.android.mail.netid.model.NetIdAccount
import com.meltarix.portal.android.mail.netid.network.NetIdQueryParameters

internal suspend fun NetIdViewModel.softLoginFlow(
    queryParameters: Map<NetIdQueryParameters, String>,
    selectedAccount: NetIdAccount?,
) {
    startLoginFlow(queryParameters, selectedAccount)
}
