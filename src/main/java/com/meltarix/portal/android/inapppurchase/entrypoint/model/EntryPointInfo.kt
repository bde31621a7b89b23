package com.meltarix.portal.android.inapppurchase.entrypoint.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class EntryPointInfo(
    val configuration: Config?,
    val display: Boolean,
    val entryPoint: String
) {

    /**
     * clientCacheDuration is a Long with no unit fixed here.
     */
    @Serializable
    data class Config(
        val buttonText: String,
        val clientCacheDuration: Long,
        val criticality: Long?,
        val eventCount: Long?,
        val iconIdentifier: String?,
        val premiumColors: Boolean,
        val secondaryText: String?,
        private val targetUri: String,
        private val trackingData: Map<String, String>,
    ) {

        /**
         * Returns the hierarchical target URI if it already has an "mc" parameter,
         * or the target URI with the "mediaCode" tracking value appended as "mc".
         * Otherwise returns null.
         */
        val anaUri: Uri?
            get() {
                val uri = Uri.parse(targetUri)

                // Opaque URIs such as "tel:123" have no query part, so queryParameterNames would
                // throw on them; this early return must stay before any query access.
                if (uri.isOpaque) {
                    return null // tel: uris are opaque
                }

                val mediaCode = trackingData["mediaCode"]

                return when {
                    uri.queryParameterNames.contains("mc") -> uri
                    // The negated check is redundant after the previous branch but keeps the
                    // condition readable alone; an existing "mc" value is never overwritten or
                    // duplicated.
                    !uri.queryParameterNames.contains("mc") && mediaCode != null -> {
                        uri.buildUpon()
                            .appendQueryParameter("mc", mediaCode)
                            .build()
                    }
                    else -> null
                }
            }

        /**
         * It checks if the target URI is a telUri and returns it, otherwise returns null.
         */
        val telUri: Uri?
            get() {
                val uri = Uri.parse(targetUri)
                if (!uri.isOpaque) {
                    return null
                }
                if (uri.scheme != "tel") {
                    return null
                }
                // A bare "tel:" has no number to dial, so it yields null as well.
                return if (uri.schemeSpecificPart.isNullOrEmpty()) {
                    null
                } else {
                    uri
                }
            }
    }
}
