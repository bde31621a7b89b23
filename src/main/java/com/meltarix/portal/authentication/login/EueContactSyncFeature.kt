/*
 * Decides whether an email address is enabled for contact sync by sending a HEAD request carrying
 * the address and mapping the HTTP status to a boolean. isAvailable runs the blocking call on the
 * injected dispatcher, while callOXJumpService only builds and executes the request, leaving the
 * response open for its caller.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.network.StandardHttpClient
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class EueContactSyncFeature(
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Call OXJump endpoint to determine if the email is unlocked for EUE contact sync.
     *
     * A 4xx response counts as not available; redirects and other unexpected
     * responses throw.
     */
    @Throws(IOException::class)
    suspend fun isAvailable(email: String): Boolean =
        withContext(ioDispatcher) {
            // use closes the response on every branch, including those that throw, so a 404
            // releases the connection and then returns false.
            callOXJumpService(email).use { response ->
                when (response.code) {
                    in 200..299 -> true
                    in 300..399 -> throw UnsupportedOperationException("Redirects are not expected here")
                    in 400..499 -> false
                    else -> throw IOException("Could not get OXType of account")
                }
            }
        }

    @Throws(IOException::class)
    fun callOXJumpService(email: String): Response {
        // Encoding keeps characters such as "+" or "&" in an address from being read as query
        // syntax.
        val request = Request.Builder()
            .url("https://access-check.example/isAccess?emailaddress=" + URLEncoder.encode(email, "UTF-8"))
            .head()
            .build()
        // execute blocks the calling thread, so a direct caller must stay off the main thread and
        // close the returned response.
        return okHttpClient.newCall(request).execute()
    }
}
