/*
 * Runs a request that creates children optimistically: before the response arrives, temporary
 * resource rows and parent-child links are inserted into the local content provider.
 * optimisticSyncLocalDB builds and executes those inserts once and keeps their
 * ContentProviderResults and the created names. If handling the response throws
 * SmartDriveException or LocalDataSyncFailedException, onResponse deletes the temporary rows
 * through rollbackOptimisticSync and then rethrows. This state and the ResourceParameterBuilder
 * are written to and read from a Parcel, so an operation rebuilt from a parcel keeps its resources
 * and its optimistic results.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newDelete
import android.content.ContentProviderOperation.newInsert
import android.content.ContentProviderResult
import android.content.Context
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcel

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceParameter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialMultiResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ResourceParameterBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

import kotlin.math.abs

import okhttp3.Response

import timber.log.Timber

abstract class AbstractOptimisticOperation<PR : ResponsePartialMultiResource?> :
    AbstractChildrenOperation<PR?> {
    /**
     * Names of resources inserted optimistically; a resource with no name is not recorded.
     */
    val optimisticResourceNames: MutableSet<String> = HashSet()
    /**
     * Results of the optimistic inserts; rollback deletes by each result's URI.
     */
    var optimisticSyncResults: Array<ContentProviderResult?>? = null
    /**
     * Guards optimisticSyncLocalDB so the optimistic inserts run at most once per operation, and
     * the guard also holds after unparceling.
     */
    private var performedOptimisticSync = false

    private var resourceParameterBuilder = ResourceParameterBuilder()

    constructor(
        requestMethod: Method,
        accountId: AccountId,
        resourceId: String
    ) : super(requestMethod, accountId, resourceId)

    /**
     * Reads in exactly the order writeToParcel writes after the superclass: results, names, the
     * sync flag as 1 or 0, then the builder. Null names are dropped, and a missing builder becomes
     * an empty one.
     */
    internal constructor(parcel: Parcel) : super(parcel) {
        this.optimisticSyncResults =
            parcel.createTypedArray<ContentProviderResult?>(ContentProviderResult.CREATOR)
        val names = ArrayList<String?>()
        parcel.readStringList(names)
        optimisticResourceNames.addAll(names.filterNotNull())
        performedOptimisticSync = parcel.readInt() == 1
        resourceParameterBuilder = if (SDK_INT >= TIRAMISU) {
            parcel.readParcelable(
                ResourceParameterBuilder::class.java.classLoader,
                ResourceParameterBuilder::class.java
            ) ?: ResourceParameterBuilder()
        } else {
            parcel.readParcelable<ResourceParameterBuilder>(ResourceParameterBuilder::class.java.classLoader)
                ?: ResourceParameterBuilder()
        }
    }

    /**
     * Returns the parceled builder, whose resources are the ones hasNoConflicts and
     * optimisticSyncLocalDB read.
     */
    public override fun builder(): ResourceParameterBuilder {
        return resourceParameterBuilder
    }

    /**
     * This order must match the reads in the parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeTypedArray(this.optimisticSyncResults, flags)
        out.writeStringList(optimisticResourceNames.toList())
        out.writeInt(if (performedOptimisticSync) 1 else 0)
        out.writeParcelable(resourceParameterBuilder, flags)
    }

    /**
     * An overall 200 gives 0; otherwise the result is the expected parts minus the parts counted
     * as 200 or 201.
     */
    override fun countMultipartErrors(responsePojo: Map<String?, PR?>): Int {
        return if (statusCode == HttpURLConnection.HTTP_OK) {
            0
        } else {
            val countSuccessTotals: Int =
                countStatus(HttpURLConnection.HTTP_OK, responsePojo) + countStatus(
                    HttpURLConnection.HTTP_CREATED,
                    responsePojo
                )
            builder().expectedResultPartsCount - countSuccessTotals
        }
    }

    /**
     * Adds each normalized name to a growing set and asks for conflicts under resourceId with all
     * names so far. It returns false at the first non-empty answer, and an empty resource set
     * returns true.
     */
    private fun hasNoConflicts(ctx: Context): Boolean {
        val conflictsFound: MutableSet<String?> = LinkedHashSet()
        for (res in builder().resources) {
            conflictsFound.add(ResourceHelper.normalizeFileName(res.name))
            val conflicts: Map<String?, String?> = ResourceHelper.getConflictedItems(
                ctx.contentResolver,
                resourceId,
                conflictsFound,
                accountId
            )
            if (conflicts.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    @Throws(SmartDriveException::class, LocalDataSyncFailedException::class)
    override fun onResponse(context: Context, response: Response) {
        try {
            super.onResponse(context, response)
        } catch (e: SmartDriveException) {
            rollbackOptimisticSync(context)
            throw e
        } catch (e: LocalDataSyncFailedException) {
            rollbackOptimisticSync(context)
            throw e
        }
    }

    @Throws(LocalDataSyncFailedException::class)
    fun optimisticSyncLocalDB(ctx: Context) {
        // The flag is set even when a conflict stops the inserts, so a conflicting operation never
        // tries the optimistic sync again.
        if (!performedOptimisticSync) {
            if (hasNoConflicts(ctx)) {
                // ops holds two entries per resource, the temporary row then its link, so three
                // resources give six operations.
                val ops: MutableList<ContentProviderOperationWrapper> =
                    optimisticSync(builder().resources)
                optimisticSyncResults = execute(ctx.contentResolver, ops) as Array<ContentProviderResult?>
                Timber.d("did optimistic sync")
                notifyParent(ctx)
            }
            performedOptimisticSync = true
        } else {
            Timber.w("optimisticSyncLocalDB() was already called. Will ignore!")
        }
    }

    /**
     * Each resource yields a temporary row insert followed by a link from resourceId to the same
     * temporary id, and resourceId must be non-null. Names are recorded as a side effect.
     */
    fun optimisticSync(containerResourcesToCreate: Set<ResourceParameter>): MutableList<ContentProviderOperationWrapper> {
        val ops: MutableList<ContentProviderOperationWrapper> = mutableListOf()
        for (res in containerResourcesToCreate) {
            ops.add(buildCreateTmpResource(res))
            res.name?.let { optimisticResourceNames.add(it) }
            ops.add(buildInsertTmpChildResource(resourceId!!, res))
        }

        return ops
    }

    override fun getTempResourceId(res: ResourceParameter): String {
        return "resourceTemp/temp_" + abs(res.hashCode())
    }

    /**
     * Inserts into the resourceTemp table with resourceURI set to the temporary id, so a resource
     * hashing to 42 gets resourceURI resourceTemp/temp_42.
     */
    private fun buildCreateTmpResource(res: ResourceParameter): ContentProviderOperationWrapper {
        val tempResourceId = getTempResourceId(res)

        val op: ContentProviderOperation = newInsert(
            Contract.getBaseResourceUri(accountId)
                .buildUpon()
                .appendEncodedPath("resourceTemp")
                .build()
        )
            .withValue("resourceURI", tempResourceId)
            .withValue("resourceType", res.resourceType.value)
            .withValue("name", res.name)
            .build()

        return ContentProviderOperationWrapper("INSERT resource $tempResourceId (a tmp resource)", op)
    }

    private fun buildInsertTmpChildResource(
        parentRes: String,
        res: ResourceParameter
    ): ContentProviderOperationWrapper {
        // Both this link and the row from buildCreateTmpResource call getTempResourceId on the
        // same res, so the child_id matches that row's resourceURI.
        val tempResourceId = getTempResourceId(res)
        val op: ContentProviderOperation = newInsert(Contract.getBaseResourceContainerUri(accountId))
            .withValue("parent_id", parentRes)
            .withValue("child_id", tempResourceId)
            .build()
        return ContentProviderOperationWrapper("INSERT tmp child $resourceId -> $tempResourceId", op)
    }

    /**
     * Builds one delete for each stored result that has a URI, and still executes the list when it
     * is empty. A failure is logged and swallowed, in which case notifyParent does not run, so
     * onResponse still rethrows the original exception.
     */
    fun rollbackOptimisticSync(ctx: Context) {
        val ops: MutableList<ContentProviderOperationWrapper> = ArrayList()
        if (optimisticSyncResults != null) {
            for (result in optimisticSyncResults!!) {
                if (result != null) {
                    val tempUri = result.uri
                    if (tempUri != null) {
                        ops.add(buildDeleteTempResourceOperation(tempUri))
                    }
                }
            }
        }

        try {
            execute(ctx.contentResolver, ops)
            notifyParent(ctx)
        } catch (e: LocalDataSyncFailedException) {
            Timber.e(e, "Error rolling back optimistic sync")
        }
    }

    fun buildDeleteTempResourceOperation(tempUri: Uri): ContentProviderOperationWrapper {
        // Rebuilds the resourceURI from the URI's last segment: a URI ending in temp_42 selects
        // rows whose resourceURI is resourceTemp/temp_42.
        val resIdJustMatch = "resourceTemp/" + tempUri.lastPathSegment
        val op: ContentProviderOperation = newDelete(Contract.getBaseResourceUri(accountId))
            .withSelection("resourceURI = ? ", arrayOf(resIdJustMatch)).build()
        return ContentProviderOperationWrapper("DELETE " + tempUri + " (resource=" + resIdJustMatch + ")", op, 1, 1)
    }

    fun buildInsertFinalChildResource(
        parentRes: String,
        childRes: String
    ): ContentProviderOperationWrapper {
        // Links parentRes to childRes in the container table, like the temporary link but with a
        // final id.
        val op: ContentProviderOperation = newInsert(Contract.getBaseResourceContainerUri(accountId))
            .withValue("parent_id", parentRes)
            .withValue("child_id", childRes)
            .build()
        return ContentProviderOperationWrapper("INSERT final child $parentRes -> $childRes", op)
    }

    override fun rollbackSync(ctx: Context) {
        // Rolling back this operation means removing the optimistic rows.
        rollbackOptimisticSync(ctx)
    }
}
