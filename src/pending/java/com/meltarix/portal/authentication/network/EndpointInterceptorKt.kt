/*
 * Rewrites a request so that only its URL scheme and host come from a given base URL, while the
 * path, query and the rest of the request stay unchanged.
 */
@file:JvmName("EndpointInterceptorKt")

package com.meltarix.portal.authentication.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

fun Request.replaceUrlWith(baseUrl: String?): Request {
    // Null or blank input is rejected here, and toHttpUrl still throws on any malformed non-blank
    // string.
    if (baseUrl == null || baseUrl.isBlank()) throw IllegalArgumentException("base url is null")
    val baseHttpUrl = baseUrl.toHttpUrl()

    val newUrl = url
            .newBuilder()
            .scheme(baseHttpUrl.scheme)
            .host(baseHttpUrl.host)
            .build()

    return newBuilder()
            .url(newUrl)
            .build()
}
