/*
 * Request parameter pairing the fixed name legacy_token with the given legacy token value.
 */
package com.meltarix.portal.android.lib.oauth2.http

import org.dmfs.oauth2.client.http.requests.parameters.DelegatingPair

public class LegacyTokenParam(
    legacyToken: CharSequence
) : DelegatingPair<CharSequence, CharSequence>(
    "legacy_token",
    legacyToken
)
