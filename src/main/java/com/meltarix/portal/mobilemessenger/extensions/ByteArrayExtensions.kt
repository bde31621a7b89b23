/*
 * Extension shorthands that forward Base64 and hex conversion to StringUtils.
 */
package com.meltarix.portal.mobilemessenger.extensions

import com.meltarix.portal.mobilemessenger.util.StringUtils

fun ByteArray.toBase64(): String = StringUtils.toBase64(this)

fun String.decodeBase64(): ByteArray = StringUtils.decodeBase64(this)

fun ByteArray.toHex(): String = StringUtils.toHex(this)
