/*
 * Converts Android Uri values and strings into TargetUri and reads its parts. The asLinkUri and
 * Safe variants turn a failing TargetUri.from into null or a failed Result, while toTargetUri lets
 * the IllegalArgumentException escape.
 */
package com.meltarix.portal.android.mail.ana.uri

import android.net.Uri
import com.meltarix.portal.android.mail.ana.uri.AnaUriType.ACTION
import com.meltarix.portal.android.mail.ana.uri.AnaUriType.UPDATE

/**
 * Returns query parameters for current Uri
 */
fun Uri.queryParameters(): Map<String, String> {
    val parameters = mutableMapOf<String, String>()
    // For the query "a=1&a=2&b&=x" this yields {a=1, b=""}: empty pieces are skipped, a blank key
    // is dropped, and a piece without '=' gets an empty value.
    encodedQuery?.split("&")
        ?.filter { it.isNotEmpty() }
        ?.forEach { parameter ->
            val key = decodeQueryComponent(parameter.substringBefore("="))
            if (key.isNotBlank()) {
                // the first occurrence of a key wins
                parameters.putIfAbsent(
                    key,
                    decodeQueryComponent(parameter.substringAfter("=", missingDelimiterValue = ""))
                )
            }
        }
    return parameters
}

/**
 * '+' becomes a space before percent-decoding, so a literal plus must arrive as %2B.
 */
private fun decodeQueryComponent(value: String): String = Uri.decode(value.replace('+', ' '))

fun String.asLinkUri(): TargetUri? = Uri.parse(this).asLinkUri()

/**
 * Only hosts that AnaUriType.from classifies as ACTION count as links, and a non-web scheme gives
 * null instead of throwing.
 */
fun Uri.asLinkUri(): TargetUri? = toTargetUriSafe().getOrNull()?.takeIf { it.type == ACTION }

@Throws(IllegalArgumentException::class)
fun String.toTargetUri(): TargetUri = Uri.parse(this).toTargetUri()

@Throws(IllegalArgumentException::class)
fun Uri.toTargetUri(): TargetUri = TargetUri.from(this)

fun Uri.toTargetUriSafe(): Result<TargetUri> = runCatching { TargetUri.from(this) }

val TargetUri.businessDomain: String
    get() = pathSegments.getOrNull(0)
        ?: throw IllegalArgumentException(
            when (type) {
                ACTION, UPDATE -> "Link Uri must have domain path segment"
                else -> ""
            }
        )

val TargetUri.action: String
    get() = pathSegments.getOrNull(1)
        ?: throw IllegalArgumentException("Link Uri must have action path segment")
