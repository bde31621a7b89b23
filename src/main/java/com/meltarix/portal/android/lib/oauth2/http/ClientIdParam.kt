/*
 * Request parameter pairing the fixed name client_id with the given client id.
 */
package com.meltarix.portal.android.lib.oauth2.http

import org.dmfs.oauth2.client.http.requests.parameters.DelegatingPair

public class ClientIdParam(
    clientId: String
) : DelegatingPair<CharSequence, CharSequence>(
    "client_id",
    clientId
)
