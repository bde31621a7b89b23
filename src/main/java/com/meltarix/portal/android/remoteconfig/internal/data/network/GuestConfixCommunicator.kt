/*
 * The guest path forwards the parameters to the anonymous endpoint with no token and returns the
 * raw Response, leaving status and body checks to the caller.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import retrofit2.Response

internal class GuestConfixCommunicator(
    private val confixService: ConfixService,
) : ConfixCommunicator {
    override suspend fun fetchConfigSet(parameters: Map<String, String>): Response<ConfigRootDto> =
        confixService.fetchConfigSet(parameters)
}
