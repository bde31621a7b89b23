/*
 * Pairs a request URL with the access token that authorizes it.
 */
package com.meltarix.portal.magazine.model

data class AuthorizedRequest(
        val url: String,
        val accessToken: String)
