/*
 * Builds and holds the headers sent with every request: a default X-UI-APP value, an auto-backup
 * variant of it, and a User-Agent derived from the default value. Only the Context constructor is
 * public, and it chains through the private ones.
 */
package com.meltarix.portal.android.lib.rest

import android.content.Context

import com.meltarix.portal.android.lib.network.headers.UserAgentHeader
import com.meltarix.portal.android.lib.network.headers.UserAgentProvider
import com.meltarix.portal.android.lib.network.headers.XUIAppHeader

open class HeaderProvider private constructor(
    val xuiAppHeader: XUIAppHeader,
    val autoBackupXUIAppHeader: XUIAppHeader,
    val userAgent: UserAgentHeader,
) {
    private constructor(
        xuiAppHeader: XUIAppHeader,
        xuiAppHeaderFeatureSpecial: XUIAppHeader,
        context: Context,
    ) : this(
        xuiAppHeader,
        xuiAppHeaderFeatureSpecial,
        UserAgentHeader.Factory(context, UserAgentProvider()).create(xuiAppHeader.value),
    )

    constructor(context: Context) : this(
        XUIAppHeader.Factory(context).default(),
        XUIAppHeader.Factory(context).autoBackUp(),
        context
    )

    fun getUserAgent(): String = userAgent.value

    fun getXuiAppHeader(): String = xuiAppHeader.value

    /**
     * Returns the auto-backup value, which RequestsInterceptor sends in place of the default for
     * auto-upload requests.
     */
    fun getXuiAppHeaderFeatureSpecial(): String = autoBackupXUIAppHeader.value
}
