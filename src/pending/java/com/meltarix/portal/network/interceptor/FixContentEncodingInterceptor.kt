package com.meltarix.portal.network.interceptor

const val GZIP: String = "gzip"
const val IDENTITY: String = "identity"
/**
 * Header names are lowercase; lookups must match header names case-insensitively.
 */
private const val CONTENT_ENCODING = "content-encoding"
private const val CONTENT_LENGTH = "content-length"
