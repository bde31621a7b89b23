package com.meltarix.portal.android.mail.userinfo.network

import com.meltarix.portal.android.mail.userinfo.network.model.UserInfoResponse
import retrofit2.Response

/**
 * Network communicators allow the access to the network through an interface.
 */
interface UserInfoNetworkCommunicator {
    /**
     * This method can be used to get the user info response.
     */
    suspend fun getUserInfo(): Response<UserInfoResponse>
}
