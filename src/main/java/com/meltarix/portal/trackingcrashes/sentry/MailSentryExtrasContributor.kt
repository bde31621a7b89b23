package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider

/**
 * Provides additional Sentry extras and tags for the Mail App.
 * - Extras
 *  - "CocosBucket"
 *  - "NumberOfAccounts"
 *  - "VersionHistory"
 * - Tags
 *  - "WebviewVersion"
 *  - "UserProfileRestricted"
 */
class MailSentryExtrasContributor(
    private val extrasProvider: SentryEventExtrasProvider,
    private val cocosBucketProvider: CocosBucketProvider,
    private val userRestrictionProvider: UserRestrictionProvider,
) : SentryExtrasContributor {
    /**
     * The maps are rebuilt on every call, so each event reads current values. The Boolean
     * restriction flag becomes "true" or "false".
     */
    override fun extraTags(): Map<String, String> = buildMap {
        put("WebviewVersion", extrasProvider.getWebViewVersion())
        put("UserProfileRestricted", userRestrictionProvider.isCurrentUserRestricted().toString())
    }

    /**
     * The bucket and account count are turned into strings because both maps only hold String
     * values, and each source is queried anew on every call.
     */
    override fun extraFields(): Map<String, String> = buildMap {
        put("VersionHistory", extrasProvider.getVersionHistory())
        put("CocosBucket", cocosBucketProvider.bucket.toString())
        put("NumberOfAccounts", extrasProvider.getNumberOfAccounts().toString())
    }
}
