package com.meltarix.portal.android.lib.auth

import com.meltarix.portal.android.lib.RequestException
import java.io.IOException
import org.json.JSONException
import retrofit2.Call

/**
 * A wrapper interface for retrofit [Call]s that are created with a given access token.
 */
fun interface NetworkCallable<T> {
    /**
     * Implementations may throw these while building the call, before any network I/O; the access
     * token is passed in fresh for each request.
     */
    @Throws(RequestException::class, IOException::class, JSONException::class)
    fun doRequest(accessToken: String): Call<T>
}
