/*
 * Sends the form request for the personal agent context location and reads the redirect target
 * from the response.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation

import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import okhttp3.OkHttpClient

class LoadPersonalAgentContextLocationUseCase(
    @NoRedirectHttpClient private val client: OkHttpClient,
    private val requestBuilder: PersonalAgentContextLocationRequestBuilder
) {

    operator fun invoke(
        uasHost: String,
        serviceId: String,
        legacyToken: String,
        userName: String?
    ): PersonalAgentContextLocation {

        // execute blocks the calling thread, and use closes the response even when from throws a
        // LoginException.
        return client
            .newCall(requestBuilder.build(uasHost, serviceId, legacyToken, userName))
            .execute()
            .use(PersonalAgentContextLocation::from)
    }
}
