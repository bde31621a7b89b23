/*
 * Maps baseURI and at-hint, both non-null, so JSON missing either key fails to bind.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonProperty

class MailCollectorContext(
    @JsonProperty("baseURI") val baseUri: String,
    @JsonProperty("at-hint") val atHint: String
)
