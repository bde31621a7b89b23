/*
 * Exposes each online storage account as a root of the Android Storage Access Framework and serves
 * its folders, files and thumbnails through the DocumentsProvider callbacks. Document ids are
 * built and parsed by CloudDocumentProviderIdCodec from an account id, a resource id and a MIME
 * type, so every query and open first splits the id back into account and resource. Folder
 * listings and single lookups go through ResourcesRepository and are written as rows into
 * MatrixCursor objects, while opening a file fetches the resource and hands it to the resource
 * downloader. Dependencies come from the application component, which may be absent if the
 * provider starts before the application; then queries return empty cursors and opens throw
 * FileNotFoundException.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Point
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME as DOCUMENT_COLUMN_DISPLAY_NAME
import android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID as DOCUMENT_COLUMN_DOCUMENT_ID
import android.provider.DocumentsContract.Document.COLUMN_FLAGS as DOCUMENT_COLUMN_FLAGS
import android.provider.DocumentsContract.Document.COLUMN_LAST_MODIFIED as DOCUMENT_COLUMN_LAST_MODIFIED
import android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE as DOCUMENT_COLUMN_MIME_TYPE
import android.provider.DocumentsContract.Document.COLUMN_SIZE as DOCUMENT_COLUMN_SIZE
import android.provider.DocumentsContract.Document.MIME_TYPE_DIR as DOCUMENT_MIME_TYPE_DIRECTORY
import android.provider.DocumentsContract.Root.COLUMN_DOCUMENT_ID as ROOT_COLUMN_DOCUMENT_ID
import android.provider.DocumentsContract.Root.COLUMN_FLAGS as ROOT_COLUMN_FLAGS
import android.provider.DocumentsContract.Root.COLUMN_ICON as ROOT_COLUMN_ICON
import android.provider.DocumentsContract.Root.COLUMN_MIME_TYPES as ROOT_COLUMN_MIME_TYPES
import android.provider.DocumentsContract.Root.COLUMN_ROOT_ID as ROOT_COLUMN_ROOT_ID
import android.provider.DocumentsContract.Root.COLUMN_SUMMARY as ROOT_COLUMN_SUMMARY
import android.provider.DocumentsContract.Root.COLUMN_TITLE as ROOT_COLUMN_TITLE
import android.provider.DocumentsProvider

import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.glide.ThumbnailFileProvider
import com.meltarix.portal.android.onlinestorage.injection.ApplicationComponent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result

import java.io.FileNotFoundException
import java.io.IOException

import timber.log.Timber

class CloudDocumentsProvider : DocumentsProvider() {

    /**
     * Resource id used for every account's top-level document, both in queryRoots and in
     * appendRootResource, so both produce the same document id for a given account.
     */
    private val ROOT_DOCUMENT_ID = SmartDriveCommunicator.aliases.root

    /**
     * Columns of the cursor returned by queryRoots when the caller passes no projection.
     */
    private val DEFAULT_ROOT_PROJECTION = arrayOf(
        ROOT_COLUMN_ROOT_ID,
        ROOT_COLUMN_MIME_TYPES,
        ROOT_COLUMN_FLAGS,
        ROOT_COLUMN_ICON,
        ROOT_COLUMN_TITLE,
        ROOT_COLUMN_SUMMARY,
        ROOT_COLUMN_DOCUMENT_ID
    )

    /**
     * Columns of document cursors when the caller passes no projection; the row builders below
     * fill exactly these six.
     */
    private val DEFAULT_DOCUMENT_PROJECTION = arrayOf(
        DOCUMENT_COLUMN_DOCUMENT_ID,
        DOCUMENT_COLUMN_MIME_TYPE,
        DOCUMENT_COLUMN_DISPLAY_NAME,
        DOCUMENT_COLUMN_LAST_MODIFIED,
        DOCUMENT_COLUMN_FLAGS,
        DOCUMENT_COLUMN_SIZE
    )

    /**
     * Filled on first use rather than in onCreate, because the application component may not exist
     * yet when the provider is created.
     */
    private var _repository: ResourcesRepository? = null
    private lateinit var thumbnailFileProvider: ThumbnailFileProvider

    /**
     * While the cache is still null, each access retries the component lookup, so a component that
     * becomes available later is picked up; once set, the same repository is reused.
     */
    private val repository: ResourcesRepository?
        get() {
            if (_repository == null) {
                _repository = appComponent?.resourcesRepository
            }
            return _repository
        }

    /**
     * Only the thumbnail helper is built here; everything that needs the application component is
     * resolved on demand. Returning true reports that the provider loaded.
     */
    override fun onCreate(): Boolean {
        thumbnailFileProvider = ThumbnailFileProvider(context!!)
        return true
    }

    /**
     * Adds one row per account; the flags and MIME type columns are never filled. MatrixCursor row
     * builders ignore columns missing from the projection, so a caller asking for fewer columns
     * gets no error. With no application component the cursor is empty and no roots appear.
     */
    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(projection ?: DEFAULT_ROOT_PROJECTION).apply {
        appComponent?.let { component ->
            component.onlineStorageAccountManager.listOfAccounts.forEach { account ->
                newRow().apply {
                    add(ROOT_COLUMN_ROOT_ID, account.accountId)
                    add(ROOT_COLUMN_DOCUMENT_ID, CloudDocumentProviderIdCodec.createDocumentId(account.accountId.toString(), ROOT_DOCUMENT_ID, DOCUMENT_MIME_TYPE_DIRECTORY))
                    add(ROOT_COLUMN_TITLE, component.context.getString(R.string.cloud_documents_provider_title))
                    add(ROOT_COLUMN_ICON, R.drawable.cloud_documents_provider_icon)
                    add(ROOT_COLUMN_SUMMARY, account.loginName)
                }
            }
        }
    }

    /**
     * Looks up the single document itself, with no sort order.
     */
    override fun queryDocument(documentId: String?, projection: Array<out String>?): Cursor {
        return queryDocuments(documentId, projection, null, false)
    }

    /**
     * Lists the children of the given folder, passing the requested sort order through.
     */
    override fun queryChildDocuments(parentDocumentId: String?, projection: Array<out String>?, sortOrder: String?): Cursor {
        return queryDocuments(parentDocumentId, projection, sortOrder, true)
    }

    /**
     * Resolves the resource through the repository, then gets a local file, either cached or
     * downloaded while this call blocks, and opens it read-only. A missing component, a failed
     * lookup, or a null or nonexistent file all fall through to the FileNotFoundException at the
     * end.
     */
    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor {
        appComponent?.let { component ->
            val accountId = CloudDocumentProviderIdCodec.extractAccountId(documentId)
            val resourceId = CloudDocumentProviderIdCodec.extractResourceId(documentId)
            when (val result = repository!!.getResource(accountId, resourceId)) {
                is Result.Success -> {
                    val file = component.resourceDownloader.createFileForResource(AccountId(accountId), result.data, signal)

                    // parseMode turns "r" into MODE_READ_ONLY; "w" or "rw" give other flag sets
                    // and hit the exception below. The file has already been obtained at this
                    // point, so a download happens before the mode is checked.
                    val accessMode = ParcelFileDescriptor.parseMode(mode)
                    file?.let {
                        if (it.exists()) {
                            return if (accessMode == ParcelFileDescriptor.MODE_READ_ONLY) {
                                ParcelFileDescriptor.open(it, accessMode)
                            } else {
                                throw UnsupportedOperationException("Invalid mode! Do not support $mode, only READ_ONLY")
                            }
                        }
                    }
                }

                is Result.Error -> {
                    Timber.e(result.error, "Failed getting resource in DocumentsProvider")
                }
            }
        }
        throw FileNotFoundException("Document could not be found")
    }

    /**
     * The base implementation finds the type by calling queryDocument and reading its MIME type
     * column. A SecurityException rethrown by createCursorOrThrow is one way to reach the
     * fallback.
     */
    override fun getDocumentType(documentId: String?): String? {
        return try {
            super.getDocumentType(documentId)
        } catch (e: SecurityException) {
            // Fall back to the mime type encoded in the document id.
            documentId?.let {
                CloudDocumentProviderIdCodec.extractMimeType(documentId)
            }
        }
    }

    /**
     * A thumbnail is offered only when the resource has a non-empty thumbnailUri; otherwise, or if
     * the lookup fails, FileNotFoundException is thrown. The descriptor starts at offset 0 with
     * unknown length, so it covers the whole file.
     */
    override fun openDocumentThumbnail(documentId: String, sizeHint: Point, signal: CancellationSignal?): AssetFileDescriptor {
        appComponent?.let {
            val accountId = CloudDocumentProviderIdCodec.extractAccountId(documentId)
            val resourceId = CloudDocumentProviderIdCodec.extractResourceId(documentId)
            when (val result = repository!!.getResource(accountId, resourceId)) {
                is Result.Success -> {
                    val resource = result.data
                    if (!StringUtils.isEmpty(resource.thumbnailUri)) {
                        // Only the width of the hint is passed as the size: a hint of 256 by 192
                        // requests 256.
                        val thumbnailFile = thumbnailFileProvider.getThumbnailAsFile(resource, sizeHint.x, signal)
                        return AssetFileDescriptor(ParcelFileDescriptor.open(thumbnailFile, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
                    }
                }
                is Result.Error -> {
                    Timber.e(result.error, "Failed getting resource in DocumentsProvider")
                }
            }
        }
        throw FileNotFoundException("Thumbnail file could not be found.")
    }

    /**
     * Shared by queryDocument and queryChildDocuments. A null id yields an empty cursor with the
     * requested columns. The return inside apply leaves queryDocuments itself, so after any
     * exception the partly filled cursor is discarded and the caller receives the error cursor
     * instead.
     */
    private fun queryDocuments(documentId: String?, projection: Array<out String>?, sortOrder: String?, queryChildren: Boolean): MatrixCursor = MatrixCursor(projection ?: DEFAULT_DOCUMENT_PROJECTION).apply {
        if (documentId == null) {
            Timber.w("Cant query null documentId")
        } else {
            try {
                val accountId = CloudDocumentProviderIdCodec.extractAccountId(documentId)
                val resourceId = CloudDocumentProviderIdCodec.extractResourceId(documentId)
                if (queryChildren) {
                    addChildDocuments(this, documentId, accountId, resourceId, sortOrder)
                } else {
                    addRootDocument(this, accountId, resourceId)
                }
            } catch (exception: Exception) {
                return createCursorOrThrow(exception)
            }
        }
    }

    /**
     * Network errors are only logged and other exceptions are reported as handled crashes. Most
     * SecurityExceptions pass silently; the one below is rethrown. Whatever is not rethrown
     * becomes a one-row cursor with a single "error" column holding the localized message, which
     * may be null.
     */
    private fun createCursorOrThrow(exception: Exception): MatrixCursor {
        when (exception) {
            is IOException, is SmartDriveException -> {
                Timber.w(exception, "Network error")
            }

            is SecurityException -> {
                // Only a message with exactly this ending is rethrown; any other SecurityException
                // ends up in the error cursor.
                if (exception.message.orEmpty().endsWith("requires the provider be exported, or grantUriPermission()")) {
                    Timber.d("Granting permission has likely failed: ${exception.message}")
                    throw exception
                }
            }

            else -> {
                CrashInfo.submitHandledCrash(exception)
            }
        }

        return MatrixCursor(arrayOf("error")).apply {
            newRow().apply {
                add("error", exception.localizedMessage)
            }
        }
    }

    /**
     * Registers the child-documents URI of this authority as the cursor's notification URI, so a
     * notifyChange on that URI tells clients to re-query. SORT_ORDERS maps the requested order to
     * a repository sort; an unknown or null order looks up null.
     */
    private fun addChildDocuments(
        cursor: MatrixCursor,
        documentId: String,
        accountId: String,
        resourceId: String,
        sortOrder: String?
    ) {
        appComponent?.let { component ->
            val context = component.context

            val resourcesRepository = component.resourcesRepository
            val uri = DocumentsContract.buildChildDocumentsUri(getAuthority(context), documentId)
            cursor.setNotificationUri(context.contentResolver, uri)

            // For example, "_display_name DESC" becomes "name DESC".
            val contents = resourcesRepository.getDirectoryContents(uri, accountId, resourceId, SORT_ORDERS[sortOrder])
                contents.forEach {
                    appendResource(cursor, accountId, it)
                }
            }
    }

    /**
     * The root id gets a synthetic "/" row. Any other id is looked up with getResourceFromDb; if
     * that returns null, the cursor stays empty.
     */
    private fun addRootDocument(cursor: MatrixCursor, accountId: String, resourceId: String) {
        appComponent?.let { component ->
            val resourcesRepository = component.resourcesRepository
            if (resourcesRepository.isRoot(resourceId)) {
                appendRootResource(cursor, accountId)
            } else {
                resourcesRepository.getResourceFromDb(accountId, resourceId)?.let { resource ->
                    appendResource(cursor, accountId, resource)
                }
            }
        }
    }

    /**
     * The same MIME type goes into both the id and the MIME type column, so the fallback in
     * getDocumentType agrees with what queries report. Every row, folders included, advertises
     * thumbnail support; openDocumentThumbnail still throws for resources without a thumbnailUri.
     */
    private fun appendResource(cursor: MatrixCursor, accountId: String, resource: Resource) {
        val mimeType = extractDocumentProviderMimeType(resource)
        cursor.newRow().apply {
            add(DOCUMENT_COLUMN_DOCUMENT_ID, CloudDocumentProviderIdCodec.createDocumentId(accountId, resource.resourceId, mimeType))
            add(DOCUMENT_COLUMN_DISPLAY_NAME, resource.name)
            add(DOCUMENT_COLUMN_MIME_TYPE, mimeType)
            add(DOCUMENT_COLUMN_SIZE, resource.size)
            add(DOCUMENT_COLUMN_LAST_MODIFIED, resource.modificationMillis)
            add(DOCUMENT_COLUMN_FLAGS, Document.FLAG_SUPPORTS_THUMBNAIL)
        }
    }

    /**
     * The root has no backing resource, so its name, size and modification time are fixed values.
     */
    private fun appendRootResource(cursor: MatrixCursor, accountId: String) {
        cursor.newRow().apply {
            add(DOCUMENT_COLUMN_DOCUMENT_ID, CloudDocumentProviderIdCodec.createDocumentId(accountId, ROOT_DOCUMENT_ID, DOCUMENT_MIME_TYPE_DIRECTORY))
            add(DOCUMENT_COLUMN_DISPLAY_NAME, "/")
            add(DOCUMENT_COLUMN_MIME_TYPE, DOCUMENT_MIME_TYPE_DIRECTORY)
            add(DOCUMENT_COLUMN_SIZE, 0L)
            add(DOCUMENT_COLUMN_LAST_MODIFIED, 0L)
            add(DOCUMENT_COLUMN_FLAGS, Document.FLAG_SUPPORTS_THUMBNAIL)
        }
    }

    /**
     * Containers and alias containers are reported with the Storage Access Framework directory
     * type. Anything else keeps resource.mimeType as-is, which the nullable return type allows to
     * be null.
     */
    private fun extractDocumentProviderMimeType(resource: Resource): String? {
        return if (ContainerHelper.isContainer(resource.resourceType) || ContainerHelper.isAliasContainer(resource.resourceType)) {
            DOCUMENT_MIME_TYPE_DIRECTORY
        } else {
            resource.mimeType
        }
    }

    /**
     * Looked up afresh on each access. The IllegalStateException from ComponentProvider is turned
     * into null so callers can skip their work instead of crashing.
     */
    private val appComponent: ApplicationComponent?
        get() {
            return try {
                ComponentProvider.getApplicationComponent()
            } catch (e: IllegalStateException) {
                Timber.e("ApplicationComponent is not available, the ContentProvider initialized before the Application class")
                null
            }
        }

    companion object {

        /**
         * Keys must match "<column> ASC" or "<column> DESC" exactly, using the framework column
         * names. For example, "last_modified DESC" maps to "modificationMillis DESC"; multi-column
         * or differently spaced orders find no entry.
         */
        private val SORT_ORDERS = mapOf(
            DOCUMENT_COLUMN_DISPLAY_NAME + " ASC" to "name ASC",
            DOCUMENT_COLUMN_DISPLAY_NAME + " DESC" to "name DESC",
            DOCUMENT_COLUMN_LAST_MODIFIED + " ASC" to "modificationMillis ASC",
            DOCUMENT_COLUMN_LAST_MODIFIED + " DESC" to "modificationMillis DESC",
            DOCUMENT_COLUMN_SIZE + " ASC" to "size ASC",
            DOCUMENT_COLUMN_SIZE + " DESC" to "size DESC"
        )

        /**
         * Used by addChildDocuments and CloudDocumentsProviderNotifier so both build URIs under
         * one authority; package "com.example" gives "com.example.clouddocuments".
         */
        fun getAuthority(context: Context): String = context.packageName + ".clouddocuments"
    }
}
