/*
 * Serves locally stored files to other apps through uris whose query parameters (resourceURI,
 * name, mimetype, contentETag) carry the full file description; AccountId also receives the whole
 * uri. query, getType and openFile each rebuild a Resource from those parameters and ask FileUtils
 * for the local File. attachInfo checks the manifest settings before anything else runs. insert
 * and update throw, and delete accepts the call but changes nothing.
 */
package com.meltarix.portal.android.onlinestorage.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.TextUtils

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.utils.FileUtils

import java.io.File
import java.io.FileNotFoundException

class ResourcesContentProvider : ContentProvider() {

    /**
     * Refuses to run unless the provider is private and is reached only through granted uri permissions.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        // The base class records the info first; the checks then throw out of attach, so a
        // manifest entry that is exported or lacks grantUriPermissions leaves the provider unable
        // to attach instead of serving files.
        super.attachInfo(context, info)
        if (info.exported) {
            throw SecurityException("Provider must not be exported")
        }
        if (!info.grantUriPermissions) {
            throw SecurityException("Provider must grant uri permissions")
        }
    }

    /**
     * There is no setup to do, because every call derives its data from the uri it is given.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        // The result always has exactly one row with the two OpenableColumns, whatever the
        // projection, selection or sort order; for example, name=a.jpg with a 2048-byte local file
        // gives ("a.jpg", 2048).
        val cursor = MatrixCursor(COLUMNS)
        // A missing name or resourceURI parameter makes the size lookup throw through the !!
        // checks in createResourceOutOfUri, so no cursor is returned.
        cursor.addRow(arrayOf(uri.getQueryParameter("name"), getFileSizeFromUriOrFile(uri)))
        return cursor
    }

    /**
     * This returns 0 both when FileUtils finds no local file and when the file is empty, so
     * callers cannot tell these cases apart.
     */
    private fun getFileSizeFromUriOrFile(uri: Uri): Long {
        val file = FileUtils.getFileForUri(AccountId(uri), createResourceOutOfUri(uri))
        return file?.length() ?: 0L
    }

    override fun getType(uri: Uri): String? {
        val mimeTypeInUri = uri.getQueryParameter("mimetype")
        // The mimetype parameter may be absent (null). The file name is passed as well, and
        // context!! only fails before the provider is attached.
        val mimeTypeStr = FileUtils.tryGettingSystemSupportedMimeType(
            context!!,
            mimeTypeInUri,
            uri.getQueryParameter("name")
        )
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // generic binary type.
        return if (TextUtils.isEmpty(mimeTypeStr)) {
            "application/octet-stream"
        } else {
            mimeTypeStr
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("No external inserts")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("No external updates")
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // The resource is built before the lookup so that its name can appear in the not-found
        // message.
        val resource = createResourceOutOfUri(uri)
        val file = FileUtils.getFileForUri(AccountId(uri), resource)
        if (file != null) {
            // The mode is converted only after a file is found; an unknown mode then throws
            // IllegalArgumentException rather than FileNotFoundException.
            val fileMode = modeToMode(mode)
            return ParcelFileDescriptor.open(file, fileMode)
        } else {
            throw FileNotFoundException("File: " + resource.name + " not found")
        }
    }

    /**
     * Creates a FILE Resource in which resourceURI and name are required (the !! throws when
     * either is absent) and name fills two positions. mimetype and contentETag may be null, and
     * every remaining positional argument is a fixed value.
     */
    private fun createResourceOutOfUri(uri: Uri): Resource {
        val resource = Resource(
            uri.getQueryParameter("resourceURI")!!,
            uri.getQueryParameter("name")!!,
            uri.getQueryParameter("name")!!,
            uri.getQueryParameter("mimetype"),
            ResourceType.FILE,
            uri.getQueryParameter("contentETag"),
            null, -1L, false, null, null, 0L, null, "", false, 0L, false, "", 0L, 0L, null, false
        )
        return resource
    }

    /**
     * The call succeeds but removes nothing and reports zero affected rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
        /**
         * The column order must match the order of the values added to the row in query.
         */
        private val COLUMNS = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)

        /**
         * Maps ContentProvider mode strings to ParcelFileDescriptor flags. "w" and "wt" both
         * truncate, while "wa" gives write-only | append | create. Every writable mode includes
         * MODE_CREATE.
         */
        private fun modeToMode(mode: String): Int {
            return when (mode) {
                "r" -> ParcelFileDescriptor.MODE_READ_ONLY
                "w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE or
                    ParcelFileDescriptor.MODE_CREATE
                "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_APPEND or
                    ParcelFileDescriptor.MODE_CREATE
                "rw" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
                "rwt" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_TRUNCATE or
                    ParcelFileDescriptor.MODE_CREATE
                else -> throw IllegalArgumentException("Invalid mode: $mode")
            }
        }
    }
}
