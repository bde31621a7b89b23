/*
 * Exposes a query-only endpoint that dispatches on the URI path. "/metainfo" delegates to
 * ResourceMetaInfoResolver for a one-row cursor, and "/delete_db" deletes the database of the
 * account given by the key_account_id parameter. The resolver is created in onCreate, so query
 * depends on onCreate having run first. The other provider operations all throw
 * UnsupportedOperationException.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.MatrixCursor
import android.net.Uri

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.RestFSDatabaseHelper

class SmartDriveContentProvider : ContentProvider() {

    private lateinit var resourceMetaInfoResolver: ResourceMetaInfoResolver

    override fun onCreate(): Boolean {
        resourceMetaInfoResolver = ResourceMetaInfoResolver(requireContextCompat())
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw UnsupportedOperationException()
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ) = when (URI_MATCHER.match(uri)) {
        ACTION_GET_METAINFO -> resourceMetaInfoResolver.getMetaInfo(uri)
        // Yields null when the account id parameter is absent or deleteDatabase returns false, and
        // an empty column-less cursor on success, so a non-null result means the deletion
        // succeeded.
        ACTION_DELETE_DB -> {
            uri.getQueryParameter(ResourceMetaInfoResolver.KEY_ACCOUNT_ID)
                ?.let { accountId -> RestFSDatabaseHelper.deleteDatabase(context, AccountId(accountId)) }
                ?.takeIf { it }
                ?.let { MatrixCursor(emptyArray(), 1) }
        }
        else -> throw UnsupportedOperationException("This type of uri is not supported:$uri")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String {
        throw UnsupportedOperationException()
    }

    private fun requireContextCompat() = requireNotNull(context) { "Context not available before calling onCreate()" }

    companion object {

        /**
         * "*" is UriMatcher's wildcard, so both paths match under any authority.
         */
        private const val AUTHORITY = "*"
        val URI_MATCHER: UriMatcher =
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(AUTHORITY, "/metainfo", ACTION_GET_METAINFO)
                addURI(AUTHORITY, "/delete_db", ACTION_DELETE_DB)
            }

        /**
         * Const values are inlined at compile time, so declaring them after URI_MATCHER's
         * initializer still registers the intended codes.
         */
        const val ACTION_GET_METAINFO = 1
        const val ACTION_DELETE_DB = 2
    }
}
