/*
 * Gives callers one suspend fetch, so they need not know whether the request goes out anonymously
 * or with a user's access token.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import retrofit2.Response

internal interface ConfixCommunicator {
    /**
     * Fetches services data as complete blob.
     */
    suspend fun fetchConfigSet(parameters: Map<String, String>): Response<ConfigRootDto>
}
