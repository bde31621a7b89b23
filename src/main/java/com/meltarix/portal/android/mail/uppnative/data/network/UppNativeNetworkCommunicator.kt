package com.meltarix.portal.android.mail.uppnative.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentRequestDto
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResponseDto

import java.io.IOException

import retrofit2.Response

/**
 * Contract with which to communicate to Upp Native Endpoint.
 */
interface UppNativeNetworkCommunicator {

    /**
     * Sync call for fetching the Content URL
     */
    @Throws(RequestException::class, IOException::class)
    suspend fun fetchContentUrl(request: UppNativeContentRequestDto): Response<UppNativeContentResponseDto>
}
