/*
 * Posts a copy request under a target parent resource. Each source key is listed as a relative
 * path, and the chosen conflict resolution is appended to the request path as a query parameter.
 * The body comes from one ResourceListBuilder, which is created and filled in the public
 * constructor and carried through parceling. The reply is read as a map of
 * ResponsePartialInfoCompact keyed by string. convertURLsToInternalIds rewrites each non-empty
 * entity string to a resource id, and the local sync step runs an empty operation list.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ResourceListBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

/**
 * This class is responsible for creating resources under given parent resource
 * by copying already existing resources from other location.
 */
internal class CopyResourcesOperation : AbstractChildrenOperation<ResponsePartialInfoCompact>, Parcelable {

    companion object {
        private const val PATH = "__RESID__/children/copy"
        /**
         * The value is concatenated directly after '=', so "rename" yields
         * "__RESID__/children/copy?conflictResolution=rename".
         */
        private const val PATH_WITH_CONFLICT_RESOLUTION = "$PATH?conflictResolution="
        @JvmField
        val CREATOR = object : Parcelable.Creator<CopyResourcesOperation> {
            override fun createFromParcel(parcel: Parcel): CopyResourcesOperation {
                return CopyResourcesOperation(parcel)
            }

            override fun newArray(size: Int): Array<CopyResourcesOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val resourceListBuilder: ResourceListBuilder

    constructor(
        fromResourceKeys: Array<out String>,
        targetParentResource: String,
        accountId: AccountId,
        conflictResolution: String,
    ) : super(

        PATH_WITH_CONFLICT_RESOLUTION + conflictResolution,
        AbstractRestFSOperation.Method.POST,
        accountId,
        targetParentResource,
    ) {

        // Must be assigned before builder() is called below, because builder() returns this field.
        resourceListBuilder = ResourceListBuilder()
        // Each key gets the prefix "../../../", so "abc" becomes "../../../abc"; keys keep their
        // order, and an empty array adds no resources.
        val relativeResources = fromResourceKeys.map { "../../../$it" }
        builder().addResources(*relativeResources.toTypedArray())
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads the builder after the superclass state, matching the order writeToParcel writes;
        // the !! throws if the parcel held null.
        resourceListBuilder = parcel.readParcelable(ResourceListBuilder::class.java.classLoader)!!
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String?, ResponsePartialInfoCompact?>?) {
        // requireNotNull throws IllegalArgumentException on a null map; a null entry value throws
        // at partialInfo!!, while null or empty entity strings stay unchanged.
        for (partialInfo in requireNotNull(responseWithRelativePaths).values) {
            partialInfo!!.entityString?.takeIf { it.isNotEmpty() }?.also {
                partialInfo.entityString = convertToResourceId(it)
            }
        }
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(
            MutableMap::class.java,
            String::class.java,
            ResponsePartialInfoCompact::class.java,
        )
    }

    override fun builder(): ResourceListBuilder {
        return resourceListBuilder
    }

    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialInfoCompact?>?,
        headers: Map<String, String>,
    ) {
        val contentResolver = context.contentResolver
        execute(contentResolver, syncInsertCopiedResources())
    }

    // Copied resources produce no local database operations
    private fun syncInsertCopiedResources() = listOf<ContentProviderOperationWrapper>()

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Superclass state goes first so the private Parcel constructor can consume it via
        // super(parcel) before reading the builder.
        super.writeToParcel(out, flags)
        out.writeParcelable(resourceListBuilder, flags)
    }
}
