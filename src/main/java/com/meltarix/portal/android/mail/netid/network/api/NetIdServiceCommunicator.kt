/*
 * Declares a suspending request for a shared login URL from a follow URL and login hint, which may
 * throw RequestException or LoginException.
 */
package com.meltarix.portal.android.mail.netid.network.api

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import retrofit2.Response

interface NetIdServiceCommunicator {
    @Throws(RequestException::class, LoginException::class)
    suspend fun requestSharedLoginUrl(followUrl: String, loginHint: String): Response<SharedLoginUrlResponse>
}
