/*
 * Holds shared NetID UI constants: the HTTP statuses treated as access denied and the query
 * parameters a NetID request must carry.
 */
package com.meltarix.portal.android.mail.netid.ui

import com.meltarix.portal.android.mail.netid.network.NetIdQueryParameters

private const val SOFT_LOGIN_SCOPE = "permission_management"
internal val HTTP_CODE_ACCESS_DENIED = setOf(401, 403)
internal val REQUIRED_QUERY_PARAMETERS = setOf(
    NetIdQueryParameters.CLIENT_ID,
    NetIdQueryParameters.REDIRECT_URI,
    NetIdQueryParameters.SCOPE,
    NetIdQueryParameters.RESPONSE_TYPE,
    NetIdQueryParameters.CODE_CHALLENGE
)
