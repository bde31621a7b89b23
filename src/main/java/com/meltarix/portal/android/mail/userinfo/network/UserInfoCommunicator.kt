package com.meltarix.portal.android.mail.userinfo.network

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.network.model.UserInfoResponse
import retrofit2.Response

/**
 * Communicators allow the access to the network through an interface.
 */
@UserInfoScope
class UserInfoCommunicator(private val userInfoNetworkCommunicatorProvider: UserInfoNetworkCommunicatorProvider) {

    /**
     * This method provides Response containing User Info.
     */
    suspend fun getUserInfo(accountId: AccountId): Response<UserInfoResponse> =
        userInfoNetworkCommunicatorProvider.getUserInfoNetworkCommunicator(accountId).getUserInfo()
}
