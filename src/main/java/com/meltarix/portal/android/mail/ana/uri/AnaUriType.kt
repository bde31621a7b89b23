/*
 * Classifies a host. A host equal to a PORTAL_DOMAINS entry or ending in "." plus that entry is
 * ACTION when it has a "link" label, UPDATE when it has an "update" label, and otherwise PORTAL;
 * every other host is EXTERNAL.
 */
package com.meltarix.portal.android.mail.ana.uri

enum class AnaUriType {
    ACTION,
    UPDATE,
    PORTAL,
    EXTERNAL;

    companion object {
        fun from(host: String): AnaUriType {
            val isPortalDomain = PORTAL_DOMAINS.any { domain ->
                host == domain || host.endsWith(".$domain")
            }
            return when {
                // The "link" check comes first, so a portal host such as "link.update.example.com"
                // becomes ACTION.
                isPortalDomain && (host.startsWith("link.") || host.contains(".link.")) -> ACTION
                isPortalDomain && (host.startsWith("update.") || host.contains(".update.")) -> UPDATE
                isPortalDomain -> PORTAL
                else -> EXTERNAL
            }
        }
    }
}
