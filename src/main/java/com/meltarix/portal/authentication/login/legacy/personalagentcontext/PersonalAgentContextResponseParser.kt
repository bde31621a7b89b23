/*
 * Turns the HTTP response of the personal agent context request into a PersonalAgentContext,
 * accepting only status 200 and converting both wrong statuses and JSON errors into
 * LoginException.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontext

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.rest.PersonalAgentContext
import kotlin.text.trimIndent
import org.json.JSONException
import okhttp3.Response
import timber.log.Timber
import java.net.HttpURLConnection

class PersonalAgentContextResponseParser {

    fun parse(response: Response): PersonalAgentContext {

        // Any status other than 200, including other 2xx codes, fails before the body is read.
        if (response.code != HttpURLConnection.HTTP_OK) {
            throw LoginException(
                1,
                "Response: ${response.code}: ${response.message} \nBody: ${response.body}".trimIndent()
            )
        }

        // A missing body is passed on as an empty string rather than failing here.
        val inputStream = response.body?.string() ?: ""
        Timber.d("requestPacs : got PACS response body, starting parsing PACS")
        return try {
            PersonalAgentContext(inputStream)
        } catch (e: JSONException) {
            Timber.e(e, "Parse Exception from Pacs1 Information.")
            throw LoginException(e)
        }
    }
}
