/*
 * Sends a POST to the search endpoint for virtual containers marked as photo albums, optionally
 * narrowed to one creation mode, and copies the results into the local content provider. The
 * nested body builder produces the exact_match JSON body. The path gets a fixed query string
 * appended, and the Accept header is set to the virtual-container media type. For a non-empty
 * result, syncLocalDB queues inserts per album for the resource, its metadata, its first parent
 * and the parent-child link, then applies all of them in one execute call. URL conversion is a
 * no-op.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

import timber.log.Timber

open class GetAlbumsOperation : AbstractRestFSOperation<List<ResponseInfo>> {

    /**
     * One helper per operation, reused for every album's resource insert in syncLocalDB.
     */
    private val resourceInsertHelper = ResourceInsertHelper()

    /**
     * Null means the body carries no ui:photoalbum filter, so albums of every creation mode match.
     */
    private var albumType: AlbumType? = null

    /**
     * albumType defaults to null, which requests all photo albums.
     */
    constructor(accountId: AccountId, albumType: AlbumType? = null) :
            super(SEARCH_REQUEST_PATH, Method.POST, null, accountId, "") {

        this.albumType = albumType
    }

    constructor(parcel: Parcel) : super(parcel)

    override fun getResponseType(factory: TypeFactory): JavaType {
        // Builds a list type so Jackson reads the response body as a JSON array of ResponseInfo.
        return factory.constructCollectionLikeType(
            MutableList::class.java,
            ResponseInfo::class.java
        )
    }

    override fun getHeaders(context: Context): Map<String, String> {
        // Copies into a mutable map so Accept can be set; this assignment replaces any Accept
        // value that super supplied.
        val headers: MutableMap<String, String> = super.getHeaders(context).toMutableMap()
        headers["Accept"] = ACCEPT_VIRTUAL_CONTAINER
        return headers
    }

    override fun builder(): AbstractBodyBuilder {
        return AlbumsSearchBodyBuilder(albumType)
    }

    override fun getSubstitutedPath(): String {
        // Appends the fixed options after the substituted path. With length=500 and offset=0, one
        // call returns at most the first 500 matching albums.
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS
    }

    override fun syncLocalDB(
        context: Context,
        responsePojo: List<ResponseInfo>?,
        headers: Map<String, String>
    ) {
        // A null or empty response writes nothing and leaves existing rows as they are.
        if (!responsePojo.isNullOrEmpty()) {
            // The element type is nullable because buildInsertMetaOperation returns null when the
            // metadata cannot be converted.
            val cpos = arrayListOf<ContentProviderOperationWrapper?>()

            // For each album the order is resource, meta, parent row, then link, so the parent row
            // is queued before the link that names it.
            responsePojo.forEach { responseInfo ->

                cpos.add(
                    resourceInsertHelper.buildInsertResourceOperation(
                        orm,
                        accountId,
                        responseInfo,
                        isAlbumResource = true
                    )
                )

                // insert meta data
                if (responseInfo.meta != null) {
                    cpos.add(buildInsertMetaOperation(responseInfo))
                }

                // Only the first parent is used; with no parents, no parent row or link is queued.
                val parentResourceId =
                    getParentResourceIdOfTheResourceFromResponse(responseInfo)
                if (parentResourceId != null) {
                    cpos.add(buildInsertParentResourceOperation(parentResourceId))

                    // The !! throws if the album's resourceUri is null, which aborts the whole
                    // sync before execute runs.
                    cpos.add(
                        buildUpsertContainerOperation(
                            parentResourceId = parentResourceId,
                            childResourceId = responseInfo.info.resourceUri!!
                        )
                    )
                }

            }
            val cr = context.contentResolver

            // All queued operations go to execute together with the content resolver.
            execute(cr, cpos as List<ContentProviderOperationWrapper>)
        }
    }

    private fun getParentResourceIdOfTheResourceFromResponse(responseInfo: ResponseInfo?): String? {
        // Any null step or an empty parents list gives null; for example, parents = [] makes
        // getOrNull(0) return null.
        return responseInfo?.info?.parents?.getOrNull(0)?.info?.resourceUri
    }

    /**
     * Inserts a minimal parent row holding only its URI and type. System folders get
     * ALIASCONTAINER, and every other id gets CONTAINER.
     */
    private fun buildInsertParentResourceOperation(parentResourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper(
            "INSERT parent resource $parentResourceId",
            ContentProviderOperation.newInsert(Contract.getResourceTryInsertUri(accountId))
                .withValue("resourceURI", parentResourceId)
                .withValue(
                    "resourceType",
                    if (Contract.SystemFolder.isSystemFolder(parentResourceId)) {
                        ResourceType.ALIASCONTAINER.value
                    } else {
                        ResourceType.CONTAINER.value
                    }
                )
                .build()
        )
    }

    private fun buildUpsertContainerOperation(
        parentResourceId: String,
        childResourceId: String
    ): ContentProviderOperationWrapper {
        // Targets the base container URI with "upsert" appended as an encoded path segment, and
        // sends only parent_id and child_id.
        return ContentProviderOperationWrapper(
            "INSERT CHILD $childResourceId into parent: $parentResourceId",
            ContentProviderOperation.newInsert(
                Contract.getBaseResourceContainerUri(accountId)
                    .buildUpon()
                    .appendEncodedPath("upsert")
                    .build()
            )
                .withValue("parent_id", parentResourceId)
                .withValue("child_id", childResourceId)
                .build()
        )
    }

    private fun buildInsertMetaOperation(responseInfo: ResponseInfo): ContentProviderOperationWrapper? {
        // The !! is reached only after the caller has checked meta for null.
        val cv = orm.toContentValues(responseInfo.meta!!)
        return if (cv != null) {
            // Links the metadata row to its album through resource_id.
            cv.put("resource_id", responseInfo.info.resourceUri)
            ContentProviderOperationWrapper(
                "INSERT meta for ${responseInfo.info.resourceUri}",
                ContentProviderOperation.newInsert(Contract.getResourceMetaUpsertUri(accountId))
                    .withValues(cv)
                    .build()
            )
        } else {
            // The null result is still added to the operation list by the caller.
            Timber.e("Could not create meta values for ${responseInfo.info.resourceUri}")
            null
        }
    }


    /**
     * Resource URLs are kept exactly as the server returned them.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: List<ResponseInfo>?) {
        // do nothing here
    }

    /**
     * Produces the search body. albumType lives only in memory, because nothing is parcelled.
     */
    class AlbumsSearchBodyBuilder(private val albumType: AlbumType? = null) : AbstractBodyBuilder() {

        override fun getExpectedResultPartsCount(): Int {
            // Zero expected result parts is the value handed back to the base builder.
            return 0
        }

        /**
         * Writes nothing, so a builder rebuilt through CREATOR always has a null albumType.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents(): Int {
            return 0
        }

        // all instances are considered equal, regardless of the album type
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return AlbumsSearchBodyBuilder::class.java == other?.javaClass
        }

        override fun hashCode(): Int {
            // Matches equals: all instances share the class hash.
            return AlbumsSearchBodyBuilder::class.java.hashCode()
        }

        companion object {
            private const val EXACT_MATCH = "exact_match"

            @JvmField
            val CREATOR: Parcelable.Creator<AlbumsSearchBodyBuilder> =
                object : Parcelable.Creator<AlbumsSearchBodyBuilder> {
                    override fun createFromParcel(source: Parcel): AlbumsSearchBodyBuilder {
                        return AlbumsSearchBodyBuilder()
                    }

                    override fun newArray(size: Int): Array<AlbumsSearchBodyBuilder?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * With albumType set, the result is
         * {"exact_match":{"ui:client":{"folderType":"photoalbum"},"ui:fs":{"resourceType":"virtualcontainer"},"ui:photoalbum":{"creationMode":value}}}.
         * Without it, the ui:photoalbum entry is absent.
         */
        override fun build(): ContainerNode<*> {

            val factory = JsonNodeFactory.instance
            val body = ObjectNode(factory)

            val exactMatch = ObjectNode(factory)

            val objectClient = ObjectNode(factory).apply {
                put("folderType", "photoalbum")
            }
            exactMatch.set<ObjectNode>("ui:client", objectClient)

            val objectFs = ObjectNode(factory).apply {
                put("resourceType", "virtualcontainer")
            }
            exactMatch.set<ObjectNode>("ui:fs", objectFs)

            // The creationMode value comes from the AlbumType's value property.
            albumType?.let {
                val uiPhotoAlbum = ObjectNode(factory).apply {
                    put("creationMode", it.value)
                }
                exactMatch.set<ObjectNode>("ui:photoalbum", uiPhotoAlbum)
            }

            body.set<ObjectNode>(EXACT_MATCH, exactMatch)

            return body
        }
    }

    companion object {
        private const val SEARCH_REQUEST_PATH = "search"
        private const val ACCEPT_VIRTUAL_CONTAINER = "application/vnd.ui.restfs.virtualcontainer+json"
        /**
         * Requests thumbnails, metadata, shares, props, parents and display resources, sorted on
         * ui:fs.creationMillis. The parents option supplies the data read by
         * getParentResourceIdOfTheResourceFromResponse.
         */
        private const val SEARCH_OPERATION_QUERY_PARAMS =
            "?option=thumbnails&option=metadata&option=shares&option=props&option=parents&option=displayresources&sort=ui:fs.creationMillis-d&length=500&offset=0"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GetAlbumsOperation> {
            // Restores the operation through the parcel constructor, which does not set albumType.
            override fun createFromParcel(source: Parcel): GetAlbumsOperation {
                return GetAlbumsOperation(source)
            }

            override fun newArray(size: Int): Array<GetAlbumsOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
