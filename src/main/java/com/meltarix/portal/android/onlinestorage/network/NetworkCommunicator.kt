package com.meltarix.portal.android.onlinestorage.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import retrofit2.Call
import retrofit2.Response

class NetworkCommunicator {
    /**
     * Executes a retrofit network call synchronously, wrapped in a retrofit request flow.
     * Pay attention to start this call never on the UI thread.
     */
    fun <T> executeRetrofitNetworkCall(networkCallable:NetworkCallable<T>, oAuthScope:String, loginSession:SmartDriveLoginSession):Response<T> {
        val scope = oAuthScope
        return object : RetrofitRequestFlow<T>(loginSession, loginSession.accessTokenProvider) {
            override fun request(accessToken:String): Call<T> {
                return networkCallable.doRequest(accessToken)
            }

            override val oAuthScope: String
                get() = scope

        }.execute()
    }
}
