/*
 * Reads ANA parameters from incoming intents, detects UPP URNs and wraps them into a showContent
 * deep link, and forms a route string from a TargetUri.
 */
package com.meltarix.portal.android.mail.uppnative.ana.util

import android.content.Intent
import androidx.core.content.IntentCompat
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.ana.route.AppRoute
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.ana.uri.action
import com.meltarix.portal.android.mail.ana.uri.businessDomain
import com.meltarix.portal.authentication.ott.targetUriBase

/**
 * Both branches turn empty values into null, and a missing route or key also yields null, so
 * callers need only a null check.
 */
fun Intent.getAnaParameter(key: String): String? {
    // Internal navigation carries the parameters in the route, otherwise they are plain extras
    return if (hasExtra("com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH")) {
        IntentCompat.getSerializableExtra(this, "com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH", AppRoute::class.java)
            ?.queryParams()?.get(key)?.takeIf { it.isNotEmpty() }
    } else {
        getStringExtra(key)?.takeIf { it.isNotEmpty() }
    }
}

/**
 * The prefix check ignores case, so "urn:upp:x" matches too.
 */
fun isUrn(target: String): Boolean = target.startsWith("urn:UPP:", ignoreCase = true)

/**
 * For example, "urn:UPP:abc" becomes the brand base followed by
 * "/upp/showContent?forceContent=urn:UPP:abc". Any other string is returned unchanged.
 */
fun urnToAnaOrPass(target: String, accountBrand: AccountBrand): String {
    return if (isUrn(target)) {
        "${accountBrand.targetUriBase()}/upp/showContent?forceContent=$target"
    } else {
        target
    }
}

val TargetUri.route: String
    get() = "$businessDomain/$action"
