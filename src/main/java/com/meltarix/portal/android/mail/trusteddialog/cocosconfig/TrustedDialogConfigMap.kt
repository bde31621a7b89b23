/*
 * Wraps the map from id to settings and exposes it read-only through configMap.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

data class TrustedDialogConfigMap(
    private val config: Map<String, TrustedDialogConfig>
) {
    val configMap: Map<String, TrustedDialogConfig>
        get() = config
}
