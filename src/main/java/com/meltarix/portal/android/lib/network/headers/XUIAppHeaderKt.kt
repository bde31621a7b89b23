/*
 * Exposes a String extension wrapping it as an XUIAppHeader, rejecting blanks.
 */
@file:JvmName("XUIAppHeaderKt")

package com.meltarix.portal.android.lib.network.headers

public fun String.asXUIAppHeader(): XUIAppHeader = XUIAppHeader(this)
