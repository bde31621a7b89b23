/*
 * Builds the POST form that asks for the personal agent context location, posting straight to the
 * given host URL.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation

import com.meltarix.portal.android.lib.network.FormBodyWithUtf8
import okhttp3.Request

class PersonalAgentContextLocationRequestBuilder {

    fun build(
        uasHost: String,
        serviceId: String,
        legacyToken: String,
        userName: String?
    ): Request {

        val requestBuilder = Request.Builder()
            .url(uasHost)
            .addHeader("Accept", "application/json")

        val bodyBuilder = FormBodyWithUtf8.Builder().apply {
            add("serviceID", serviceId)
            add("logintoken", legacyToken)

            // A null userName leaves the username field out entirely instead of sending it empty.
            userName?.let {
                add("username", it)
            }
        }.build()

        return requestBuilder.post(bodyBuilder).build()
    }
}
