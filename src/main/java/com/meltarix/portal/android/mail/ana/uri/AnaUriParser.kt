/*
 * Single-method contract turning a URI string into a TargetUri or throwing
 * IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.ana.uri

fun interface AnaUriParser {
    @Throws(IllegalArgumentException::class)
    fun parse(uri: String): TargetUri
}
