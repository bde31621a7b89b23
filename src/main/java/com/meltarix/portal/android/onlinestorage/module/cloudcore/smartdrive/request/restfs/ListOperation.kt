/*
 * Lists one remote resource with a GET request and mirrors the result into the local
 * content-provider tables for one account. The constructor sets which query options are sent.
 * onPrepare can take the old ETag from the database. parseResponse records metaETag, and
 * convertURLsToInternalIds rewrites every URI in the response tree. syncLocalDB then builds one
 * batch of ContentProviderOperationWrapper items: resource, parent link, EXIF, meta, share, ETag
 * update and child diff. It grants URI permissions for that batch, executes it, and only
 * afterwards updates the synced status. metaETag is the state shared across these steps, so
 * parseResponse must run before syncLocalDB or rollbackSync reads it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.UriPermissionsGranter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

import java.io.File
import java.util.LinkedList

import okhttp3.Response

import timber.log.Timber

/**
 * Open so that subclasses can override expectingChildNodes. That one switch gates mount removal,
 * the child diff, synced-status updates and rollback.
 */
open class ListOperation : AbstractResourceOperation<ResponseInfo> {

    companion object {
        /**
         * Passed unchanged to the superclass constructor as the request path for every instance.
         */
        const val PATH = "__RESID__"

        /**
         * These four keys are the only documentedData entries that parseDocumentedData keeps
         * before writing them as EXIF rows.
         */
        const val DOCUMENTED_LONG_TAG = "longitude"
        const val DOCUMENTED_LAT_TAG = "latitude"
        const val DOCUMENTED_HEIGHT_TAG = "height"
        const val DOCUMENTED_WIDTH_TAG = "width"

        /**
         * Pairs with writeToParcel. createFromParcel delegates to the Parcel constructor, which
         * reads the fields back in the same order.
         */
        @Suppress("unused") // looked up by the Parcelable framework via reflection
        @JvmField
        val CREATOR: Parcelable.Creator<ListOperation> = object : Parcelable.Creator<ListOperation> {
            override fun createFromParcel(parcel: Parcel): ListOperation {
                return ListOperation(parcel)
            }

            override fun newArray(size: Int): Array<ListOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Round-tripped through a Parcel as its absolute path string.
     */
    private val externalFolder: File
    /**
     * Stays null until parseResponse runs. After that it is never null, because a missing value
     * becomes an empty string. syncLocalDB and rollbackSync pass it to the database as the listed
     * folder's ETag.
     */
    private var metaETag: String? = null
    /**
     * Parceled by ordinal. Reordering the ETagResolution constants would change how
     * already-parceled instances are read back.
     */
    private val eTagResolution: ETagResolution
    internal val resourceInsertHelper = ResourceInsertHelper()

    /**
     * Reads metaETag, then the folder path, then the enum ordinal. This must match the write order
     * in writeToParcel exactly, or the fields come back swapped.
     */
    constructor(parcel: Parcel) : super(parcel) {
        metaETag = parcel.readString()
        externalFolder = File(parcel.readString())
        eTagResolution = ETagResolution.values()[parcel.readInt()]
    }

    @JvmOverloads
    constructor(
        resourceId: String,
        eTag: String?,
        eTagResolution: ETagResolution,
        accountId: AccountId,
        externalFolder: File,
        isAutoUpload: Boolean = false
    ) : super(PATH, AbstractRestFSOperation.Method.GET, eTag, accountId, resourceId) {
        addOption(AbstractResourceOperation.OPTION.QUERY_OFFSET)
        addOption(AbstractResourceOperation.OPTION.QUERY_MAX)
        addOption(AbstractResourceOperation.OPTION.ENABLE_SHARES)
        addOption(AbstractResourceOperation.OPTION.ENABLE_THUMBNAIL)
        addOption(AbstractResourceOperation.OPTION.ENABLE_METADATA)
        addOption(AbstractResourceOperation.OPTION.FIELDS_FILTER)
        addOption(AbstractResourceOperation.OPTION.ENABLE_PROPERTIES)
        this.externalFolder = externalFolder
        this.eTagResolution = eTagResolution
        setIsAutomaticOperation(isAutoUpload)
    }

    /**
     * The superclass state is written first and the subclass fields follow in a fixed order. The
     * Parcel constructor depends on that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(metaETag)
        out.writeString(externalFolder.absolutePath)
        out.writeInt(eTagResolution.ordinal)
    }

    /**
     * Walks the tree depth first and replaces resourceUri on the node, then on each child, then on
     * each parent. A null root returns silently, but any visited node whose resourceUri is null
     * throws at the non-null assertion.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseInfo?) {
        if (responseWithRelativePaths == null) {
            return
        }
        responseWithRelativePaths.info.resourceUri =
            convertToResourceId(responseWithRelativePaths.info.resourceUri!!)
        if (responseWithRelativePaths.hasChildren()) {
            for (child in responseWithRelativePaths.info.children) {
                convertURLsToInternalIds(child)
            }
        }

        if (responseWithRelativePaths.hasParent()) {
            for (parent in responseWithRelativePaths.info.parents) {
                convertURLsToInternalIds(parent)
            }
        }
    }

    override fun builder(): EmptyBodyBuilder {
        return EmptyBodyBuilder()
    }

    /**
     * The database is consulted only in ETAG_FROM_DB_AS_FALLBACK mode and only when oldETag is
     * empty. A non-empty ETag passed to the constructor is always kept.
     */
    override fun onPrepare(context: Context) {
        if (ETagResolution.ETAG_FROM_DB_AS_FALLBACK == eTagResolution && StringUtils.isEmpty(
                oldETag
            )
        ) {
            oldETag = getETagOfCurrentResource(context)
        }
    }

    /**
     * Returns the headerETag of the first row whose resourceURI equals resourceId. It returns null
     * when the cursor is null, no row matches or the column is missing. initBaseUris runs before
     * the base URI is read, and the cursor is closed in finally even if the query throws.
     */
    private fun getETagOfCurrentResource(context: Context): String? {
        Contract.initBaseUris(context)

        val baseUri = Contract.getBaseResourceUri(accountId)
        var etag: String? = null
        var cursor: Cursor? = null
        try {
            UriPermissionsGranter.grantPermission(context, baseUri)
            cursor = context.contentResolver
                .query(baseUri, arrayOf("headerETag"), "resourceURI = ?", arrayOf(resourceId), null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex =
                    cursor.getColumnIndex("headerETag").takeUnless { columnIndex -> columnIndex == -1 }
                etag = columnIndex?.let { index -> cursor.getString(index) }
            }
        } finally {
            Io.closeQuietly(cursor)
        }
        return etag
    }

    override fun parseResponse(response: Response): ResponseInfo? {
        val parsed = super.parseResponse(response)
        // orEmpty turns a null result or a missing metaETag into an empty string, so later steps
        // never see null after a parse.
        metaETag = parsed?.info?.metaETag.orEmpty()
        return parsed
    }

    /**
     * The order matters. Mount children are dropped first, so they are neither inserted nor
     * diffed. The resource row and parent rows come before the diff in the batch, and synced
     * status is written only after execute has applied the batch. A null response logs a warning
     * and changes nothing.
     */
    override fun syncLocalDB(context: Context, responseInfo: ResponseInfo?, headers: Map<String, String>) {
        if (responseInfo == null) {
            Timber.w("ListOperation has received empty response")
            return
        }

        val ownerResourceId = resourceId.orEmpty()
        val contentResolver = context.contentResolver

        val operations = LinkedList<ContentProviderOperationWrapper>()

        // Mutates responseInfo in place, so every later step, including the diff, sees the pruned
        // child list.
        removeMountResourcesFromRoot(responseInfo)

        operations.add(
            resourceInsertHelper.buildInsertResourceOperation(
                orm,
                accountId,
                responseInfo,
                true
            )!!
        )

        // Only the first parent is used. For that parent the batch gets a minimal container row
        // plus two parent-child links: one for the requested resourceId and one for the response's
        // own resourceUri.
        val parentResourceIdOfTheResourceFromResponse = getParentResourceIdOfTheResourceFromResponse(responseInfo)
        parentResourceIdOfTheResourceFromResponse?.let { parent ->
            operations.add(buildInsertParentResourceOperation(parent))
            operations.add(buildUpsertContainerOperation(parent, ownerResourceId))
            operations.add(buildUpsertChildOperation(parent, responseInfo))
        }
        operations.addAll(buildUpsertExifData(responseInfo))
        operations.addAll(syncMeta(responseInfo))
        operations.addAll(syncShare(responseInfo))
        // Writes both ETags onto the row for the requested resource. headerETag comes from the
        // superclass, and metaETag is whatever parseResponse stored.
        operations.add(buildUpdateEtagOperation(ownerResourceId, metaETag, headerETag))

        // The diff operations go after the inserts, so they are applied once the resource and its
        // links are already in the batch.
        if (expectingChildNodes()) {
            // Compute diff of local db to the new db content.
            val diffOperations = createDiff(contentResolver, ownerResourceId, responseInfo)
            operations.addAll(diffOperations)
        }

        // grant ContentResolver permissions for operations
        val operationUris = ArrayList<Uri>(operations.size)
        for (operation in operations) {
            operationUris.add(operation.operation.uri)
        }
        UriPermissionsGranter.grantPermissions(context, operationUris)

        execute(contentResolver, operations)

        // Runs after execute so that synced status is set against the database state the batch
        // just produced.
        if (expectingChildNodes()) {
            val queryResourcesUri = ResourceHelper.buildQueryResourcesUri(accountId)
            UriPermissionsGranter.grantPermission(context, queryResourcesUri)

            // Only set the synced_etag after the diff has been computed
            // and applied to the local db.
            ResourceHelper.updateSyncedStatusByEtag(contentResolver, ownerResourceId, metaETag, accountId)

            // File children are handled by removeLocallyStoredFilesIfOutOfSync. Container children
            // are then updated one by one with their own metaETag.
            if (responseInfo.hasChildren()) {
                removeLocallyStoredFilesIfOutOfSync(contentResolver, responseInfo.info.children)
                for (info in responseInfo.info.children) {
                    if (info.info.isContainer) {
                        // The child's resourceUri is appended as an encoded path segment, matching
                        // how buildUpdateEtagOperation addresses a single resource row.
                        val uri = Contract.getBaseResourceUri(accountId).buildUpon()
                            .appendEncodedPath(info.info.resourceUri)
                            .build()
                        UriPermissionsGranter.grantPermission(context, uri)
                        ResourceHelper.updateSyncedStatusByEtag(
                            contentResolver,
                            info.info.resourceUri,
                            info.info.metaETag,
                            accountId
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when the response, its info, its parents list or that list's first entry is
     * missing, and also when the list is empty.
     */
    private fun getParentResourceIdOfTheResourceFromResponse(responseInfo: ResponseInfo?): String? {
        return responseInfo?.info?.parents?.getOrNull(0)?.info?.resourceUri
    }

    /**
     * ListOperationDiffCallback appends to the local list while findDiff compares the stored rows
     * for resourceId against responseInfo. The list is returned once the traversal finishes.
     */
    private fun createDiff(
        resolver: ContentResolver,
        resourceId: String,
        responseInfo: ResponseInfo
    ): Collection<ContentProviderOperationWrapper> {
        val operations = ArrayList<ContentProviderOperationWrapper>()

        val restfsTraversalCallback = ListOperationDiffCallback(responseInfo, operations, this, resourceId)
        val diffTool = ListOperationDiffTool(restfsTraversalCallback)
        diffTool.findDiff(resolver, resourceId, accountId, responseInfo)

        return operations
    }

    /**
     * Builds a map from each non-container child to its new metaETag; such a child must have a
     * non-null metaETag, or the assertion throws. For every stored row of those children, synced
     * status is removed when a synced_etag exists and the stored metaETag differs from the new
     * one. For example, stored "a" against server "b" removes it, while stored "a" against server
     * "a" keeps it.
     */
    private fun removeLocallyStoredFilesIfOutOfSync(contentResolver: ContentResolver, children: List<ResponseInfo>) {
        val resourceIdMetaETagMap: MutableMap<String?, String> = HashMap(children.size)
        for (child in children) {
            if (!child.info.isContainer) {
                resourceIdMetaETagMap[child.info.resourceUri] = child.info.metaETag!!
            }
        }

        ResourceHelper.queryResourcesSafe(contentResolver, resourceIdMetaETagMap.keys, accountId) { cursor ->
            val columnIndexSyncedEtag = cursor.getColumnIndex("synced_etag").takeUnless { columnIndexSyncedEtag -> columnIndexSyncedEtag == -1 }
            val syncedEtag = columnIndexSyncedEtag?.let { index -> cursor.getString(index) }
            val columnIndexMetaETag = cursor.getColumnIndex("metaETag").takeUnless { columnIndexMetaETag -> columnIndexMetaETag == -1 }
            val existingMetaETag = columnIndexMetaETag?.let { index -> cursor.getString(index) }
            val columnIndexResourceUri = cursor.getColumnIndex("resourceURI").takeUnless { columnIndexResourceUri -> columnIndexResourceUri == -1 }
            val resourceUri = columnIndexResourceUri?.let { index -> cursor.getString(index) }
            // If the row's resourceURI is not in the map, this is null, and any stored non-null
            // metaETag then counts as different.
            val newMetaETag = resourceIdMetaETagMap[resourceUri]
            if (syncedEtag != null && existingMetaETag != null && existingMetaETag != newMetaETag) {
                // the locally stored metadata is out of sync with the metadata on the server
                ResourceHelper.removeResourceSyncedStatus(contentResolver, resourceUri, accountId)
            }
            // The callback returns true for every row.
            true
        }
    }

    /**
     * No meta on a non-container while metadata was requested leads to a delete of the stored meta
     * row. Present meta leads to an upsert. A container without meta produces no operation.
     */
    internal fun syncMeta(info: ResponseInfo): List<ContentProviderOperationWrapper> {
        val operations = ArrayList<ContentProviderOperationWrapper>()
        if (info.meta == null) {
            if (hasOption(AbstractResourceOperation.OPTION.ENABLE_METADATA) && !info.info.isContainer) {
                Timber.v("Metadata requested but none recieved. Will delete local entry in DB")
                operations.add(buildDeleteMetaInfoOperation(info))
            }
        } else {
            // A null wrapper from buildInsertMetadataOperation is skipped and never added to the
            // list.
            buildInsertMetadataOperation(info)?.let { operations.add(it) }
        }

        return operations
    }

    /**
     * resource_id is added to the ORM-produced values so that the upsert targets this resource. If
     * the ORM returns null, the error is logged and nothing is written.
     */
    internal fun buildInsertMetadataOperation(res: ResponseInfo): ContentProviderOperationWrapper? {
        val contentValues = orm.toContentValues(res.meta)
        return if (contentValues != null) {
            contentValues.put("resource_id", res.info.resourceUri)
            ContentProviderOperationWrapper(
                "INSERT meta for ${res.info.resourceUri}",
                ContentProviderOperation.newInsert(Contract.getResourceMetaUpsertUri(accountId))
                    .withValues(contentValues).build()
            )
        } else {
            Timber.e("Could not create values for $res")
            null
        }
    }

    /**
     * Without a share in the response and with ENABLE_SHARES set, every share row for the resource
     * is deleted. Otherwise any share is upserted.
     */
    internal fun syncShare(info: ResponseInfo): List<ContentProviderOperationWrapper> {
        val operations = ArrayList<ContentProviderOperationWrapper>()

        if (info.share == null) {
            if (hasOption(AbstractResourceOperation.OPTION.ENABLE_SHARES)) {
                operations.add(buildDeleteShareOperation(info.info.resourceUri!!))
            }
        } else {
            operations.addAll(buildUpsertShareOperation(info))
        }

        return operations
    }

    /**
     * Deletes every meta row whose resource_id matches, using the base meta URI rather than the
     * upsert URI.
     */
    private fun buildDeleteMetaInfoOperation(parent: ResponseInfo): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "DELETE META: ${parent.info.resourceUri}",
            ContentProviderOperation.newDelete(Contract.getBaseResourceMetaUri(accountId))
                .withSelection("resource_id = ?", arrayOf(parent.info.resourceUri))
                .build(),
            0, Int.MAX_VALUE
        )
    }

    /**
     * Deletes every share row for the given resource id.
     */
    private fun buildDeleteShareOperation(resourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "DELETE SHARE: $resourceId",
            ContentProviderOperation.newDelete(Contract.getBaseResourceShareUri(accountId))
                .withSelection("resource_id = ?", arrayOf(resourceId))
                .build(),
            0, Int.MAX_VALUE
        )
    }

    /**
     * EXIF entries are written unchanged. documentedData is first narrowed to the four known keys
     * and then written into the same EXIF table, with each key name stored as the tag.
     */
    internal fun buildUpsertExifData(child: ResponseInfo): List<ContentProviderOperationWrapper> {

        val operations = ArrayList<ContentProviderOperationWrapper>()

        if (child.exifData != null) {
            operations.addAll(buildUpsertExifOperation(child.info.resourceUri!!, child.exifData!!))
        }

        if (child.documentedData != null) {
            val data = parseDocumentedData(child.documentedData!!)
            operations.addAll(buildUpsertExifOperation(child.info.resourceUri!!, data))
        }

        return operations
    }

    /**
     * Only the first share entry is written. A null or empty share list yields an empty result.
     */
    private fun buildUpsertShareOperation(res: ResponseInfo): List<ContentProviderOperationWrapper> {
        val operations = ArrayList<ContentProviderOperationWrapper>()

        if (res.share?.share?.isNotEmpty() == true) {
            operations.add(
                SharesHelper.buildInsertShareOperation(
                    accountId, res.info.resourceUri!!,
                    res.share!!.share[0]
                )
            )
        }

        return operations
    }

    /**
     * Creates a minimal row of type CONTAINER for the parent, holding only its resourceURI, so the
     * link row that follows has a parent to point at.
     */
    private fun buildInsertParentResourceOperation(parentResourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "INSERT parent resource $parentResourceId",
            ContentProviderOperation.newInsert(Contract.getResourceTryInsertUri(accountId))
                .withValue("resourceURI", parentResourceId)
                .withValue("resourceType", ResourceType.CONTAINER.value)
                .build()
        )
    }

    /**
     * Only applies when listing the root with expectingChildNodes true. iterator.remove deletes
     * mount entries from the live list without a concurrent-modification error.
     */
    private fun removeMountResourcesFromRoot(responseInfo: ResponseInfo) {
        if (expectingChildNodes() && ContainerHelper.isRoot(responseInfo.info.resourceUri)) {
            val iterator = responseInfo.info.children.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (ContainerHelper.isMount(next.info.resourceUri)) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Deletes the container link rows whose child_id matches, whichever parent they belong to.
     */
    fun syncDeleteChild(resourceId: String): Array<ContentProviderOperationWrapper> {
        return arrayOf(buildDeleteChildOperation(resourceId))
    }

    @Suppress("FunctionName")
    private fun buildDeleteChildOperation(resourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "DELETE item with resourceId $resourceId",
            ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                .withSelection("child_id = ?", arrayOf(resourceId))
                .build(),
            0, Int.MAX_VALUE
        )
    }

    /**
     * Targets a single resource row by appending the encoded resourceId to the base URI. Both ETag
     * columns are overwritten, and a null value is stored as null.
     */
    private fun buildUpdateEtagOperation(resourceId: String, metaETag: String?, headerETag: String?)
            : ContentProviderOperationWrapper {

        return ContentProviderOperationWrapper(
            "UPDATE $resourceId metaETag:$metaETag",
            ContentProviderOperation.newUpdate(Contract.getBaseResourceUri(accountId).buildUpon().appendEncodedPath(
                    resourceId
                ).build())
                .withValue("metaETag", metaETag)
                .withValue("headerETag", headerETag)
                .build(),
            0, 1
        )
    }

    /**
     * Links the response's own resourceUri under the parent. The child must carry a non-null
     * resourceUri.
     */
    fun buildUpsertChildOperation(parentResourceId: String, child: ResponseInfo):
            ContentProviderOperationWrapper {
        return buildUpsertContainerOperation(parentResourceId, child.info.resourceUri!!)
    }

    @Suppress("FunctionName")
    private fun buildUpsertContainerOperation(parentResourceId: String, resourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "INSERT CHILD $resourceId into parent: $parentResourceId",
            ContentProviderOperation.newInsert(
                Contract.getBaseResourceContainerUri(accountId).buildUpon().appendEncodedPath("upsert").build()
            )
                .withValue("parent_id", parentResourceId)
                .withValue("child_id", resourceId)
                .build()
        )
    }

    @Suppress("FunctionName")
    private fun parseDocumentedData(documentedData: Map<String, String>): Map<String, String> {
        val hashMap = HashMap<String, String>()

        if (documentedData.containsKey(DOCUMENTED_HEIGHT_TAG)) {
            hashMap[DOCUMENTED_HEIGHT_TAG] = documentedData[DOCUMENTED_HEIGHT_TAG]!!
        }
        if (documentedData.containsKey(DOCUMENTED_WIDTH_TAG)) {
            hashMap[DOCUMENTED_WIDTH_TAG] = documentedData[DOCUMENTED_WIDTH_TAG]!!
        }
        if (documentedData.containsKey(DOCUMENTED_LAT_TAG)) {
            hashMap[DOCUMENTED_LAT_TAG] = documentedData[DOCUMENTED_LAT_TAG]!!
        }
        if (documentedData.containsKey(DOCUMENTED_LONG_TAG)) {
            hashMap[DOCUMENTED_LONG_TAG] = documentedData[DOCUMENTED_LONG_TAG]!!
        }

        return hashMap
    }

    /**
     * Produces one insert per map entry, in the map's iteration order, all through the EXIF upsert
     * URI.
     */
    private fun buildUpsertExifOperation(
        resourceId: String,
        exifMap: Map<String, String>
    ): List<ContentProviderOperationWrapper> {
        val operations = ArrayList<ContentProviderOperationWrapper>(exifMap.size)
        for ((exifTag, value) in exifMap) {
            val operation = ContentProviderOperationWrapper(
                "INSERT EXIF for $resourceId->$value",
                ContentProviderOperation.newInsert(Contract.getResourceExifUpsertUri(accountId))
                    .withValue("resource_id", resourceId)
                    .withValue("exif_tag_hex", exifTag)
                    .withValue("exif_value", value)
                    .build()
            )
            operations.add(operation)
        }
        return operations
    }

    /**
     * Resets synced status from stored contents, using metaETag, which is still null if
     * parseResponse never ran. Nothing happens when expectingChildNodes is false.
     */
    override fun rollbackSync(context: Context) {
        if (expectingChildNodes()) {
            ResourceHelper.updateSyncedStatusByContents(context.contentResolver, resourceId, metaETag, accountId)
        }
    }

    /**
     * Returns true here. An override returning false leaves mount children in place and turns off
     * the diff, all synced-status writes and the rollback.
     */
    open fun expectingChildNodes(): Boolean {
        return true
    }
}
