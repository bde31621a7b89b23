/*
 * Helpers that point a placeholder request at a real service. mergeWith takes scheme, host and
 * port from the base URL and keeps the placeholder's path and query. modify applies that URL,
 * drops the account id header and adds the token as Authorization.
 */
@file:JvmName("RequestExtensionsKt")

package com.meltarix.portal.android.lib.retrofit.interceptor

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

fun Request.modify(baseUrl: HttpUrl, accessToken: String): Request {
    return this.newBuilder()
        .url(baseUrl)
        .removeHeader(HEADER_ACCOUNT_ID)
        .addHeader("Authorization", accessToken)
        .build()
}

fun HttpUrl.mergeWith(baseUrl: String): HttpUrl {
    val baseHttpUrl = baseUrl.toHttpUrl()
    return newBuilder()
        .also { builder ->
            builder.scheme(baseHttpUrl.scheme)
            builder.host(baseHttpUrl.host)
            // The port is always set, so a base URL without an explicit port gets its scheme's
            // default port.
            builder.port(baseHttpUrl.port)
            builder.username("")
        }.build()
}
