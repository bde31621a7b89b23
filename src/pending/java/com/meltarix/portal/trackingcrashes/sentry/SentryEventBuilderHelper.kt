/*
 * Merges a fixed set of tags and extras into each Sentry event. Both maps are built once in the
 * constructor from the injected providers and logged to Timber. As a result, network type, user
 * restriction, version history and bucket reflect the moment of construction. helpBuildingEvent
 * then adds the per-event module tag and the current account count.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.content.Context
import android.os.Process
import android.os.UserManager
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.trackingcrashes.SystemUserManager
import io.sentry.SentryEvent
import timber.log.Timber

class SentryEventBuilderHelper(
    private val userManager: SystemUserManager,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val extrasProvider: SentryEventExtrasProvider,
    cocosBucketProvider: CocosBucketProvider,
) {
    /**
     * Read-only maps shared by every event, which is why helpBuildingEvent copies them into fresh
     * maps instead of handing them to the event.
     */
    private val tags: Map<String, String> = mutableMapOf<String, String>().apply {
        put("AppBrand", "gmx")
        put("VersionCode", "405189")
        put("WebviewVersion", extrasProvider.getWebViewVersion())
        put("NetworkType", SentryHelper.getNetworkTypeTag(connectivityManagerWrapper))
        put("UserProfileRestricted", userManager.isCurrentUserRestricted().toString())
    }.toMap()

    private val extras: Map<String, String> = mutableMapOf<String, String>().apply {
        put("BuildType", "release")
        put("VersionHistory", extrasProvider.getVersionHistory())
        put("CocosBucket", cocosBucketProvider.getBucket().toString())
    }.toMap()

    init {
        Timber.tag("Sentry").v("""
            tags: $tags
            extras: $extras
        """.trimIndent())
    }

    private fun isCurrentUserRestricted(context: Context): Boolean {
        val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
        if (userManager == null) {
            Timber.w("UserManager not available on this device. Cannot determine user profile restriction.")
            return false // Assume not restricted if not available
        }

        val currentUserHandle = Process.myUserHandle()
        val managedProfiles = userManager.userProfiles
        return !managedProfiles.any { it == currentUserHandle }
    }

    fun helpBuildingEvent(event: SentryEvent) {
        // tags
        val eventTags: MutableMap<String, String> = mutableMapOf()
        // The order sets precedence: tags already on the event are overwritten by fixed tags with
        // the same key, and the Module tag overwrites both.
        event.tags?.let { eventTags.putAll(it) }
        eventTags.putAll(tags)
        eventTags["Module"] = ModuleCrashDetector.getModuleNameForCrash(event)
        event.tags = eventTags
        // extras
        val eventExtras: MutableMap<String, Any> = mutableMapOf()
        event.extras?.let { eventExtras.putAll(it) }
        eventExtras.putAll(extras)
        // Unlike the fixed extras, the account count is queried again for every event.
        eventExtras["NumberOfAccounts"] = extrasProvider.getNumberOfAccounts().toString()
        event.extras = eventExtras
    }
}
