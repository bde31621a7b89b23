package com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Build

private const val ACTION_DEEPLINK = "ACTION_DEEPLINK"
private const val KEY_DEEPLINK_ROUTE = "KEY_DEEPLINK_ROUTE"

/**
 * Adds [DeeplinkRoute.fromUri] extendedUri as [Intent] extra.
 */
fun Intent.addCloudDeeplink(deeplink: Uri): Intent {
    // Setting the action replaces any action the Intent already had.
    action = ACTION_DEEPLINK
    putExtra(KEY_DEEPLINK_ROUTE, DeeplinkRoute.fromUri(deeplink))
    return this
}

/**
 * Adds [DeeplinkRoute.fromDomainAndAction] extendedUri as [Intent] extra.
 */
fun Intent.addCloudDeeplink(domainAndAreaAction: String, queryParameters: Map<String, String>): Intent {
    action = ACTION_DEEPLINK
    putExtra(KEY_DEEPLINK_ROUTE, DeeplinkRoute.fromDomainAndAction(domainAndAreaAction, queryParameters))
    return this
}

/**
 * Checks whether an [Intent] has the deeplink action and a [DeeplinkRoute] extra.
 */
fun Intent.hasCloudDeeplink(): Boolean {
    // Both checks are needed, since consumeCloudDeeplink clears the action but leaves the extra.
    return action == ACTION_DEEPLINK && hasExtra(KEY_DEEPLINK_ROUTE)
}

/**
 * Clears the [Intent] action so the deeplink is no longer reported by [hasCloudDeeplink].
 */
fun Intent.consumeCloudDeeplink() {
    // Only the action is cleared; the route extra stays, so extractCloudDeeplinkRoute can still
    // read it after consumption.
    action = null
}

/**
 * Extract [DeeplinkRoute] from current [Intent].
 */
fun Intent.extractCloudDeeplinkRoute(): DeeplinkRoute? {
    // From API 33 the typed getParcelableExtra is used; older releases only have the deprecated
    // untyped overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(KEY_DEEPLINK_ROUTE, DeeplinkRoute::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<DeeplinkRoute>(KEY_DEEPLINK_ROUTE)
    }
}
