/*
 * Moves a set of resources under one target container through a POST to the target's children/move
 * endpoint, then mirrors the result in the local database. The constructor turns the source keys
 * into a ResourceListBuilder that forms the request body and is written to and read back from a
 * Parcel after the superclass state. After the request, syncLocalDB derives child ids from the
 * request list or from the per-resource response map and queues deletion of their old container
 * links. Deletion is skipped for children already recorded under the target.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ResourceListBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import java.util.LinkedList

/**
 * Class used to move resources from one folder to another folder. Assigns
 * a single parent to multiple resources.
 */
open class MoveResourcesOperation : AbstractChildrenOperation<ResponsePartialInfoCompact?> {
    companion object {
        private const val PATH = "__RESID__/children/move"
        /**
         * The conflictResolution string is appended as-is after the '=' of the query string.
         */
        private const val PATH_WITH_CONFLICT_RESOLUTION = "__RESID__/children/move?conflictResolution="

        @JvmField
        val CREATOR = object : Parcelable.Creator<MoveResourcesOperation> {
            override fun createFromParcel(source: Parcel): MoveResourcesOperation {
                return MoveResourcesOperation(source)
            }

            override fun newArray(size: Int): Array<MoveResourcesOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The superclass holds the resource id passed in as targetParentResource; this copy is what
     * each child's stored parent is compared against.
     */
    val targetResourceId: String = resourceId!!
    private val builder: ResourceListBuilder

    /**
     * Reads must follow the write order in writeToParcel: superclass fields first, then the
     * builder.
     */
    constructor(input: Parcel) : super(input) {
        // From API 33 the class-typed readParcelable overload is used; older versions use the
        // deprecated one.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input.readParcelable(ResourceListBuilder::class.java.classLoader, ResourceListBuilder::class.java) as ResourceListBuilder
        }
        else {
            @Suppress("DEPRECATION")
            input.readParcelable(ResourceListBuilder::class.java.classLoader)!!
        }
    }

    constructor(fromResourceKeys: Array<String?>, targetParentResource: String,
                accountId: AccountId, conflictResolution: String) :
            super(PATH_WITH_CONFLICT_RESOLUTION + conflictResolution, AbstractRestFSOperation.Method.POST, accountId,
                    targetParentResource) {

        builder = createBuilder(fromResourceKeys)
    }

    private fun syncMovesResources(resourceHelper: ResourceHelper,
                                   response: Map<String?, ResponsePartialInfoCompact?>?)
            : MutableList<ContentProviderOperationWrapper> {
        val contentProviderOperations: MutableList<ContentProviderOperationWrapper> = LinkedList()
        // Without multipart errors every requested resource was moved; otherwise only entries
        // with status 301 are handled. A moved resource that is no longer a child of this
        // container is removed from the current directory.
        if (response == null || countMultipartErrors(response) == 0) {
            for (resourceURI in builder.resources) {
                // Every entry has the "../../../" prefix, so the split always yields at least four
                // parts; the child id is the last two joined, e.g. "../../../abc/123" gives
                // "abc/123".
                val resourceURISplit = resourceURI!!.split("/").toTypedArray()
                val childResourceId = resourceURISplit[resourceURISplit.size - 2] + "/" + resourceURISplit[resourceURISplit.size - 1]
                if (isTargetDifferentCurrentFolder(resourceHelper, childResourceId)) {
                    contentProviderOperations.add(buildRemoveFromParent(childResourceId))
                }
            }
        } else {
            for ((key, value) in response) {
                val childResourceId = convertToResourceId(key!!)
                // In the partial-failure case, only entries with status 301 are treated as moved.
                if (value!!.statusCode == 301 && isTargetDifferentCurrentFolder(resourceHelper, childResourceId)) {
                    contentProviderOperations.add(buildRemoveFromParent(childResourceId))
                }
            }
        }
        return contentProviderOperations
    }

    /**
     * Each key becomes "../../../" followed by the key; a null key becomes "../../../null" through
     * string concatenation.
     */
    private fun createBuilder(fromResourceKeys: Array<String?>): ResourceListBuilder {
        val builder = ResourceListBuilder()
        val length = fromResourceKeys.size
        val toBeMergedWithBasePath = arrayOfNulls<String>(length)
        for (j in 0 until length) {
            toBeMergedWithBasePath[j] = "../../../" + fromResourceKeys[j]
        }

        builder.addResources(*toBeMergedWithBasePath.copyOf(length))
        return builder
    }

    /**
     * The response is read as a map from resource key to a partial result that carries a
     * per-resource status code.
     */
    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(Map::class.java, String::class.java, ResponsePartialInfoCompact::class.java)
    }

    override fun builder(): ResourceListBuilder {
        return builder
    }

    /**
     * The removal operations are built and then executed through the content resolver in one call.
     */
    override fun syncLocalDB(context: Context, responsePojo: Map<String?, ResponsePartialInfoCompact?>?, headers: Map<String, String>) {
        val contentResolver = context.contentResolver
        execute(contentResolver, syncMovesResources(ResourceHelper(context), responsePojo))
    }

    /**
     * Returns true when the child is not stored locally at all, so its link removal is still
     * queued in that case.
     */
    private fun isTargetDifferentCurrentFolder(resourceHelper: ResourceHelper,
                                               childResourceId: String): Boolean {
        val childResourceInfo = resourceHelper.getResourceById(childResourceId, accountId)

        return childResourceInfo == null || this.targetResourceId != childResourceInfo.parentResourceId
    }

    /**
     * The selection matches only on child_id, so every container row for that child is deleted,
     * whichever parent it names.
     */
    private fun buildRemoveFromParent(childResourceId: String): ContentProviderOperationWrapper {
        return ContentProviderOperationWrapper("DELETE resource " + childResourceId + " from resource_container",
                ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                        .withSelection("child_id = ? ",
                                arrayOf(childResourceId))
                        .build(), 0, 1)
    }

    /**
     * The builder is written after the superclass state, matching the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(builder, 0)
    }
}
