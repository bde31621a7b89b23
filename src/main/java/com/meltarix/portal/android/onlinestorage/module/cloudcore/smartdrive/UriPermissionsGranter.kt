/*
 * Grants read and write URI permissions to the app that is calling in through Binder, but only for
 * URIs whose paths match an allow-list. grantPermissions first resolves the caller's package and
 * stops if it cannot be found or is this app. It then passes each URI to grantPermissionsToUri,
 * which asks the shared matcher whether the path is ALLOWED.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.os.Binder
import timber.log.Timber

object UriPermissionsGranter {
    private const val ALLOWED = 1
    private const val NOT_ALLOWED = 2

    /**
     * Used as the authority in every pattern, this wildcard lets a path match under any content
     * authority.
     */
    private const val AUTHORITY = "*"

    /**
     * Built lazily on first match, then reused. A URI that fits none of these patterns gives
     * UriMatcher.NO_MATCH, which is refused just like NOT_ALLOWED.
     */
    private val URI_MATCHER: UriMatcher by lazy {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)

        matcher.addURI(AUTHORITY, "/*/resource/share/expired", NOT_ALLOWED)
        matcher.addURI(AUTHORITY, "/*/resource/share/active", NOT_ALLOWED)

        matcher.addURI(AUTHORITY, "/*/resource", ALLOWED)
        matcher.addURI(AUTHORITY, "/*/resource/*", ALLOWED)
        matcher.addURI(AUTHORITY, "/*/resource/*/*", ALLOWED)
        matcher.addURI(AUTHORITY, "/*/resource/share", ALLOWED)
        matcher.addURI(AUTHORITY, "/*/resource/share/upsert", ALLOWED)

        matcher.addURI(AUTHORITY, "/*/container/resource/*", ALLOWED)
        matcher.addURI(AUTHORITY, "/*/container/upsert", ALLOWED)

        matcher.addURI(AUTHORITY, "/*/container/resourceAlias/*", ALLOWED)
        matcher
    }

    @JvmStatic
    fun grantPermission(context: Context, uri: Uri) {
        grantPermissions(context, listOf(uri))
    }

    @JvmStatic
    fun grantPermissions(context: Context, uris: List<Uri>) {
        val packageManager = context.packageManager
        // Outside a Binder transaction this returns this process's own uid, so the own-package
        // check below returns early.
        val callingUid: Int = Binder.getCallingUid()

        val packageName: String? = packageManager.getNameForUid(callingUid)
        // Without a resolvable caller name there is nothing to grant to, and granting to our own
        // package is skipped.
        if (packageName == null || packageName == context.packageName) {
            return
        }

        uris.forEach { uri -> grantPermissionsToUri(uri = uri, packageName = packageName, context = context) }
    }

    private fun grantPermissionsToUri(uri: Uri, packageName: String, context: Context) {
        val match: Int = URI_MATCHER.match(uri)
        if (match == ALLOWED) {
            Timber.d("Documents. Granting permission to: %s, for uri: %s", packageName, uri)
            // Read and write access are always granted together.
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            Timber.w("This Uri is not whitelisted for granting Uri permissions: $uri")
        }
    }
}
