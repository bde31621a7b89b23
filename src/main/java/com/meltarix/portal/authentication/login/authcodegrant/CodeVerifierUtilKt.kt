/*
 * Holds the PKCE Base64 flags: no padding, no line breaks, URL-safe alphabet.
 */
@file:JvmName("CodeVerifierUtilKt")

package com.meltarix.portal.authentication.login.authcodegrant

import android.util.Base64

private const val PKCE_BASE64_ENCODE_SETTINGS = Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
