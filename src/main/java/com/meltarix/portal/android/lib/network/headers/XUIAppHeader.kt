/*
 * Models a non-blank X-UI-APP header of the form id/version; the factory holds a base id and an
 * auto-backup id with one app version, and default or autoBackUp joins the chosen id with that
 * version.
 */
package com.meltarix.portal.android.lib.network.headers

import android.content.Context
import com.meltarix.android.util.R
import com.meltarix.portal.android.lib.application.appVersion

/**
 * Value object representing X-UI-APP header
 *
 * Format: <base X-UI-APP value>/<app version>
 */
@JvmInline
public value class XUIAppHeader(public val value: String) {
    init {
        require(value.isNotBlank()) { "Wrong X-UI-APP header: $value" }
    }

    public class Factory(
        private val baseXUiAppID: String,
        private val autobackupXUiAppID: String,
        private val appVersion: String
    ) {
        /**
         * Reads both ids from string resources and falls back to "0.0.0" when appVersion() returns
         * null.
         */
        public constructor(context: Context) : this(
            baseXUiAppID = context.getString(R.string.xuiapp),
            autobackupXUiAppID = context.getString(R.string.xuiapp_feature_special),
            appVersion = context.appVersion() ?: "0.0.0"
        )

        public fun default(): XUIAppHeader = create(baseXUiAppID, appVersion)

        public fun autoBackUp(): XUIAppHeader = create(autobackupXUiAppID, appVersion)

        private fun create(xUIAppId: String, version: String): XUIAppHeader {
            // A blank id or version throws IllegalStateException; e.g. "app" and "2.1.0" give
            // "app/2.1.0".
            return if (xUIAppId.isNotBlank() && version.isNotBlank()) {
                XUIAppHeader("$xUIAppId/$version")
            } else {
                error("Wrong X-UI-APP header: $xUIAppId/$version")
            }
        }
    }
}
