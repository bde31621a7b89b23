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

import java.net.HttpURLConnection.HTTP_CREATED
import java.net.HttpURLConnection.HTTP_OK

/**
 * Removes resources from a virtual container on the server and drops the matching parent/child
 * rows locally.
 */
open class UnlinkResourcesFromVirtualContainerOperation : AbstractChildrenOperation<ResponsePartialInfoCompact?> {

    /**
     * The resourceId of the virtual container to remove the children from.
     */
    private val virtualContainerResourceId = resourceId

    /**
     * Operation to remove the resource keys from the virtualContainer.
     *
     * @param virtualContainerResourceId the resourceId of the virtual container to remove the children from.
     * @param resourceKeys               the resource keys to remove.
     * @param accountId                  the account ID
     */
    constructor(
        virtualContainerResourceId: String,
        resourceKeys: Array<String?>,
        accountId: AccountId
    ) : super(
        PATH, AbstractRestFSOperation.Method.POST, accountId,
        virtualContainerResourceId
    ) {
        // The body holds the keys as relative paths, built once here and carried through
        // parceling.
        builder = createBuilder(resourceKeys)
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        val type = factory.constructMapType(
            MutableMap::class.java,
            String::class.java, ResponsePartialInfoCompact::class.java
        )
        return type
    }

    override fun builder(): ResourceListBuilder {
        return builder
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>
    ) {
        val contentResolver = context.contentResolver
        execute(contentResolver, syncRemoveFromVirtualContainer(responsePojo))
    }

    /**
     * Create the [ContentProviderOperationWrapper]s to unlink the children from the virtualContainer.
     *
     * @return the [List] of [ContentProviderOperationWrapper].
     */
    private fun syncRemoveFromVirtualContainer(
        response: Map<String?, ResponsePartialInfoCompact?>?
    ): List<ContentProviderOperationWrapper> {
        // With no response or no multipart errors, every requested key is treated as unlinked and
        // removed locally.
        if (response == null || countMultipartErrors(response) == 0) {
            return builder.resources
                .map { element -> buildRemoveFromVirtualContainer(toChildResourceId(element)) }
        }
        // Otherwise only entries answered with 200 or 201 are removed locally, so failed unlinks
        // keep their rows.
        return response.filterValues { value -> value!!.statusCode == HTTP_OK || value.statusCode == HTTP_CREATED }
            .keys
            .map { element -> buildRemoveFromVirtualContainer(convertToResourceId(element!!)) }
    }

    /**
     * Transform `resourcekey` to `resourceId`.
     *
     * @param source is the `resourcekey`, e.g. ../box/BrMq5lZDBNXf-8a1mCSQGJ4t.
     * @return The `resourceId`, e.g. box/BrMq5lZDBNXf-8a1mCSQGJ4t.
     */
    private fun toChildResourceId(source: String?): String {
        // Needs at least two segments; a key without a slash throws index out of bounds, and a
        // null source throws.
        val sourceSplit = source!!.split("/").toTypedArray()

        val namespace = sourceSplit[sourceSplit.size - 2]
        val key = sourceSplit[sourceSplit.size - 1]

        return "$namespace/$key"
    }

    /**
     * Build the remove of one child from one virtualContainer.
     *
     * @param childResourceId is the _resourceId_ to remove.
     * @return the [ContentProviderOperationWrapper].
     */
    private fun buildRemoveFromVirtualContainer(childResourceId: String): ContentProviderOperationWrapper {
        // Bounds 0 and 1 mean the delete may match no row or exactly one.
        return ContentProviderOperationWrapper(
            "DELETE child $childResourceId from virtualContainer $virtualContainerResourceId",
            ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                .withSelection(
                    "parent_id = ? AND child_id = ?",
                    arrayOf(virtualContainerResourceId, childResourceId)
                ).build(), 0, 1
        )
    }

    private val builder: ResourceListBuilder

    /**
     * Creates the content for the body of an request with the keys to delete.
     *
     * @param resourceKeys is the [Array] of the resource key.
     * @return the content builder.
     */
    private fun createBuilder(resourceKeys: Array<String?>): ResourceListBuilder {
        val builder = ResourceListBuilder()

        val relativePaths = arrayOfNulls<String>(resourceKeys.size)
        for (index in relativePaths.indices) {
            // Each key is prefixed with "../../../", turning "box/abc" into "../../../box/abc",
            // relative to the request path.
            relativePaths[index] = RELATIVE_PATH_PREFIX + resourceKeys[index]
        }
        builder.addResources(*relativePaths)

        return builder
    }

    constructor(`in`: Parcel) : super(`in`) {
        // From API 33 the typed readParcelable overload is used; older versions fall back to the
        // untyped one. Both throw if the builder is missing.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            `in`.readParcelable(
                ResourceListBuilder::class.java.getClassLoader(),
                ResourceListBuilder::class.java
            )!!
        } else {
            `in`.readParcelable<ResourceListBuilder>(ResourceListBuilder::class.java.getClassLoader())!!
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Must be written after the superclass fields, matching the read order in the Parcel
        // constructor.
        out.writeParcelable(builder, 0)
    }

    companion object {
        /**
         * __RESID__ is replaced by the virtual container id when the path is substituted.
         */
        private const val PATH = "__RESID__/children/unlink"

        private const val RELATIVE_PATH_PREFIX = "../../../"

        @JvmField
        val CREATOR: Parcelable.Creator<UnlinkResourcesFromVirtualContainerOperation?> =
            object : Parcelable.Creator<UnlinkResourcesFromVirtualContainerOperation?> {
                override fun createFromParcel(`in`: Parcel): UnlinkResourcesFromVirtualContainerOperation {
                    return UnlinkResourcesFromVirtualContainerOperation(`in`)
                }

                override fun newArray(size: Int): Array<UnlinkResourcesFromVirtualContainerOperation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
