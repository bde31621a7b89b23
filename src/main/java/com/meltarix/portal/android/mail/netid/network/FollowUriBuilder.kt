/*
 * Builds the NetId follow URL for an account on the IO dispatcher. It fetches the base URL through
 * the account's module network communicator and rejects it unless it matches Android's web URL
 * pattern. It then appends the caller's non-empty query parameters and a login hint that carries
 * the account email.
 */
package com.meltarix.portal.android.mail.netid.network

import android.net.Uri
import android.util.Patterns

import com.meltarix.portal.android.mail.netid.model.NetIdAccount

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val LOGIN_HINT_PARAMETER = "login_hint"

class FollowUriBuilder(
    private val netIdModuleNetworkCommunicatorProvider: NetIdModuleNetworkCommunicatorProvider,
) {

    // builds the follow uri and returns nullable string
    suspend fun buildFollowUri(
        account: NetIdAccount, queryParameters: Map<NetIdQueryParameters, String>
    ): String? {
        return withContext(Dispatchers.IO) {
            val netIdModuleNetworkCommunicator =
                netIdModuleNetworkCommunicatorProvider.getNetIdModuleNetworkCommunicator(
                    with(NetIdAccount) { account.toAccountId() }
                )

            val baseFollowUrl = netIdModuleNetworkCommunicator.getBaseFollowUrl()
            // The empty string that getBaseFollowUrl returns when no follow URI is available fails
            // this check, so the result is null.
            if (!Patterns.WEB_URL.matcher(baseFollowUrl).matches()) {
                return@withContext null
            } else {
                val builder = Uri.parse(baseFollowUrl).buildUpon()
                queryParameters.forEach {
                    // Empty values are left out entirely rather than appended as a key with no
                    // value.
                    if (it.value.isNotEmpty()) {
                        builder.appendQueryParameter(it.key.value, it.value)
                    }
                }
                // always give login hint
                builder.appendQueryParameter(LOGIN_HINT_PARAMETER, account.email)
                val uri = builder.build().toString()
                return@withContext uri
            }
        }
    }
}
