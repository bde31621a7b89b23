/*
 * Fetches the personal agent context from a base URL, blocking on the call and handing the
 * response to the parser, which throws LoginException on a non-200 status or bad JSON; use closes
 * the response afterwards.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontext

import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.rest.PersonalAgentContext
import okhttp3.OkHttpClient

class LoadPersonalAgentContextUseCase(
    @NoRedirectHttpClient private val client: OkHttpClient,
    private val requestBuilder: PersonalAgentContextRequestBuilder,
    private val responseParser: PersonalAgentContextResponseParser
) {

    operator fun invoke(baseUrl: String): PersonalAgentContext = client
        .newCall(requestBuilder.build(baseUrl))
        .execute()
        .use(responseParser::parse)
}
