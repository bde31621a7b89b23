/*
 * Adapts an android.net.Uri to TargetUri. Construction throws IllegalArgumentException when the
 * host or scheme is missing, and it then validates the path segments against the derived type.
 */
package com.meltarix.portal.android.mail.ana.uri

import android.net.Uri

data class AndroidUri(
    val uri: Uri,
) : TargetUri {
    override val host: String = uri.host ?: throw IllegalArgumentException("Target uri host is required!")
    override val schema: String = uri.scheme ?: throw IllegalArgumentException("Target uri scheme is required!")

    override val pathSegments: List<String> = uri.pathSegments
    /**
     * This is a getter, so the map is rebuilt from the Uri on every access.
     */
    override val queryParameters: Map<String, String> get() = uri.queryParameters()
    override val type: AnaUriType
        get() = super.type

    override fun domain(): String = super.domain()

    override fun toAndroidUri(): Uri = uri

    /**
     * This init block runs after the property initializers declared above it, so host, schema and
     * pathSegments are already assigned when type is evaluated.
     */
    init {
        pathSegments.requireValidActionUriPathSegments(type)
    }

    override fun toString(): String = uri.toString()
}
