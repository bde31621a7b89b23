/*
 * The contract every resolver map entry fulfils: build an Intent for a URI.
 */
package com.meltarix.portal.deeplink.resolver

import android.content.Intent
import android.net.Uri

interface DeeplinkResolver {
    fun resolveDeeplink(uri: Uri): Intent
}
