/*
 * Maps an incoming link to an Intent. resolveUri first checks that the host starts with the link
 * host prefix for the current app brand and that a path exists. It then uses the first path
 * segment as the key into the resolver map. If any step fails, it returns null.
 */
package com.meltarix.portal.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.deeplink.resolver.DeeplinkResolver
import javax.inject.Provider

@ExcludeFromJacocoGeneratedReport
class DeeplinkManager(
    private val resolverMap: Map<String, @JvmSuppressWildcards Provider<DeeplinkResolver>>,
    private val appContext: Context
) {
    companion object {
        private const val WEBDE_DOMAINS = "link.melvovel.de"
        private const val GMX_DOMAINS = "link.gmx."
        private const val MAIL_COM_DOMAINS = "link.mail.com"
    }

    private fun isDeeplinkUrl(uri: Uri): Boolean {
        val deeplinkHost = when (AppBrand.of(appContext)) {
            AppBrand.GMX -> GMX_DOMAINS
            AppBrand.WEB_DE -> WEBDE_DOMAINS
            AppBrand.MAIL_COM -> MAIL_COM_DOMAINS
            else -> return false
        }
        // This is a prefix match, so host "link.gmx.net" with path "/cloud/a" passes, while an
        // empty or null path fails.
        return (uri.host?.startsWith(deeplinkHost) == true  && (uri.path.takeUnless { it.isNullOrEmpty() } != null))
    }

    fun resolveUri(uri: Uri): Intent? {
        if (!isDeeplinkUrl(uri)) return null
        val deeplinkType = uri.pathSegments.firstOrNull() ?: return null

        return resolverMap[deeplinkType]?.get()?.resolveDeeplink(uri)
    }
}
