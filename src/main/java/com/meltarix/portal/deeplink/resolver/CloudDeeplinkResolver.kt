/*
 * Resolves cloud links by building an Intent for HostActivity and attaching the link URI through
 * addCloudDeeplink.
 */
package com.meltarix.portal.deeplink.resolver

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.addCloudDeeplink
import com.meltarix.portal.ui.HostActivity

@ExcludeFromJacocoGeneratedReport
class CloudDeeplinkResolver(
    private val context: Context
) : DeeplinkResolver {
    companion object {
        /**
         * The map key matched against the link's first path segment; DeeplinkModule uses it as the
         * StringKey.
         */
        const val DEEPLINK = "cloud"
    }

    override fun resolveDeeplink(uri: Uri): Intent = Intent(context, HostActivity::class.java).addCloudDeeplink(uri)
}
