/*
 * Sends one form-encoded POST of the one-click unsubscribe body to the given URI and reports
 * whether the server answered with a success status. Network and URL errors are logged and turned
 * into false instead of being thrown.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.commands.Command
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.IOException

/**
 * This class is responsible for sending a one-click request according to RFC 8058
 * to unsubscribe from newsletters.
 * @param unsubscribeUri the URI the unsubscribe request is posted to.
 */
class OneClickUnsubscribeCommand(private val unsubscribeUri: String) : Command<Boolean> {

    /**
     * Each command builds its own client, so no connection pool or settings are shared with other
     * requests.
     */
    private val okHttpClient = OkHttpClient()

    override fun doCommand(): Boolean {
        return try {
            val mediaType = FORM_URL_ENCODED_BODY_TYPE.toMediaTypeOrNull()
            val request = Request.Builder()
                    .url(unsubscribeUri)
                    .post(ONE_CLICK_UNSUBSCRIBE_POST_BODY.toRequestBody(mediaType))
                    .build()

            Timber.d("Unsubscribing from newsletter with URI %s", unsubscribeUri)
            // use closes the response once the status is read; isSuccessful is true for codes 200
            // to 299.
            okHttpClient.newCall(request).execute().use { response ->
                Timber.d("Unsubscribing request done. - %s", response.toString())
                return response.isSuccessful
            }
        } catch (e: IOException) {
            Timber.w(e,"Unsubscribing with one click failed.")
            return false
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Unsubscribing with one click failed.")
            return false
        }
    }
}
