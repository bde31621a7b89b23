/*
 * Sends a GET request for the account's userinfo resource with an empty body, receives it as
 * Userinfo and writes its parts into the local content-provider tables of this account.
 * syncLocalDB calls Contract.initBaseUris first and then syncs account, aliases, limits, quotas
 * and settings in that order. Account, limits and settings each go through syncSimpleEntity, which
 * deletes and then inserts one row. Quotas and aliases are inserted as one applyBatch each, and
 * the number of inserted rows is then checked. Any failure is thrown as
 * LocalDataSyncFailedException, so the sync steps after it do not run.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder
import timber.log.Timber

open class UserinfoOperation : AbstractRestFSOperation<Userinfo> {

    constructor(accountId: AccountId) : super(PATH, Method.GET, null, accountId, "")

    constructor(method: Method?, accountId: AccountId) : super(PATH, method ?: Method.GET, null, accountId, "")

    /**
     * The eTag is handed to the superclass unchanged. The automatic flag is set only when true;
     * false leaves whatever the superclass holds.
     */
    constructor(eTag: String?, accountId: AccountId, isAutomaticOperation: Boolean) :
            super(PATH, Method.GET, eTag, accountId, "") {
        if (isAutomaticOperation) {
            setIsAutomaticOperation(true)
        }
    }

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val PATH = "userinfo"

        // Lets Parcel rebuild an operation; all state is restored by the superclass parcel
        // constructor.
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserinfoOperation> {
            override fun createFromParcel(parcel: Parcel): UserinfoOperation {
                return UserinfoOperation(parcel)
            }

            override fun newArray(size: Int): Array<UserinfoOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getResponseType(typeFactory: TypeFactory): JavaType {
        return typeFactory.constructType(Userinfo::class.java)
    }

    /**
     * The operation is a GET, so it sends no body content.
     */
    override fun builder(): AbstractBodyBuilder {
        return EmptyBodyBuilder()
    }

    override fun syncLocalDB(context: Context, responsePojo: Userinfo?, headers: Map<String, String>) {
        // A null response leaves the local database untouched.
        if(responsePojo == null) {
            Timber.w("UserInfo response is null, cannot sync to local DB")
            return
        }

        // Runs before any sync step below, since each of them resolves its target through a
        // Contract.getBase*Uri call or the provider authority.
        Contract.initBaseUris(context)

        val resolver = context.contentResolver
        // Account, limits and quotas are skipped when absent. Aliases and settings are always
        // synced, and a null settings object still writes a row.
        responsePojo.account?.let {sync(resolver, it)}
        sync(resolver, responsePojo.aliases)
        responsePojo.limits?.let {sync(resolver, it)}
        responsePojo.quotas?.let {sync(resolver, it)}
        sync(resolver, responsePojo.settings)
    }

    private fun sync(resolver: ContentResolver, settings: Userinfo.Settings?) {
        val values = ContentValues()
        // A missing settings object, uiGeo or flag each fall back to false.
        val reverseGeoCodingFullyIndexed = settings?.uiGeo?.reverseGeocodingFullyIndexed?: false
        values.put("reverseGeocodingFullyIndexed", reverseGeoCodingFullyIndexed)
        syncSimpleEntity(resolver, Contract.getBaseSettingsUri(accountId), values, "Settings")
    }

    private fun sync(resolver: ContentResolver, account: Userinfo.Account) {
        val values = orm.toContentValues(account)
        syncSimpleEntity(resolver, Contract.getBaseAccountUri(accountId), values, "Account")
    }

    private fun sync(resolver: ContentResolver, limits: Userinfo.Limits) {
        val values = orm.toContentValues(limits)
        syncSimpleEntity(resolver, Contract.getBaseLimitsUri(accountId), values, "Limits")
    }

    /**
     * Replaces the rows at syncUri: it deletes them all and then inserts the new values. An
     * exception from either call is wrapped with the entity name.
     */
    private fun syncSimpleEntity(resolver: ContentResolver, syncUri: Uri, values: ContentValues, entityName: String) {
        try {
            // replace the stored entity with the one from the response
            resolver.delete(syncUri, null, null)
            resolver.insert(syncUri, values)
        } catch (e: Exception) {
            throw LocalDataSyncFailedException("Error syncing $entityName", e)
        }
    }

    //populate the local db with quota types and their definitions, from the response
    private fun sync(resolver: ContentResolver, quotas: Userinfo.Quotas): Int {
        // Only quota types present in the response become inserts, but every known type counts as
        // required. With 3 known types and 2 in the response, 2 < 3 and the check throws.
        val quotaTypes = EntriesMappings.quotaTypeEntries.toTypedArray()
        val operations = quotaTypes.mapNotNull { type ->
            quotas[type]?.let { quota -> buildQuotaOperation(type.getName(), quota) }
        }
        return executeBatchOperations(resolver, operations, "Quotas", quotaTypes.size)
    }

    //populate the local db with system folders
    private fun sync(resolver: ContentResolver, aliases: Userinfo.Aliases): Int {
        val systemFolderEntries = EntriesMappings.systemFolderEntries
        // Only enabled folders produce a row. The !! assumes that getResourceKey is non-null for
        // each of them; a null throws NullPointerException.
        val operations = systemFolderEntries.mapNotNull { folder ->
            if (aliases.isFeatureEnabled(folder)) {
                buildAliasOperation(folder.name, aliases.getResourceKey(folder)!!)
            } else {
                null
            }
        }
        // The required count equals the number of built operations, so only rows the provider
        // fails to insert can trigger the count check.
        return executeBatchOperations(resolver, operations, "Aliases", operations.size)
    }

    /**
     * Returns the number of rows inserted. Provider failures are logged and rethrown as
     * LocalDataSyncFailedException; a short count also throws.
     */
    private fun executeBatchOperations(
        resolver: ContentResolver,
        operations: List<ContentProviderOperation>,
        entityName: String,
        requiredCount: Int
    ): Int {
        val results = try {
            // applyBatch takes an ArrayList, so the list is copied into one.
            resolver.applyBatch(Contract.getProviderAuthority(), ArrayList(operations))
        } catch (e: OperationApplicationException) {
            Timber.e(e, "Error during Transaction of inserting $entityName. Will rollback transaction")
            // when there is no result the transaction was rolled back
            throw LocalDataSyncFailedException("Error syncing $entityName", e)
        } catch (e: RemoteException) {
            Timber.e(e, "Unexpected Error during Transaction of inserting $entityName. Will rollback transaction")
            // when there is no result the transaction was rolled back
            throw LocalDataSyncFailedException("Error syncing $entityName", e)
        }

        // A result counts as inserted only when it carries a uri. For example, 4 results with one
        // null uri give 3.
        val inserted = results.count { it.uri != null }

        results.filterNot { it.uri != null }
            .forEach { Timber.w("Inserting $entityName failed: %s", it) }

        // Example: 3 inserted of 4 required throws, and nothing is retried.
        if (inserted < requiredCount) {
            throw LocalDataSyncFailedException(
                "Syncing $entityName with insert mode failed $inserted/$requiredCount. No fallback strategy implemented"
            )
        }
        return inserted
    }
    private fun buildAliasOperation(alias: String, resource: String): ContentProviderOperation {
        val values = ContentValues().apply {
            put("key", alias)
            put("resource", resource)
        }
        // Each alias row maps the folder's enum name to its resource key.
        return ContentProviderOperation.newInsert(Contract.getBaseAliasUri(accountId))
            .withValues(values)
            .build()
    }

    private fun buildQuotaOperation(quotaType: String, quotaDefinition: QuotaDefinition): ContentProviderOperation {
        // The quota row holds the ORM columns of the definition plus a quota column naming its
        // type.
        val values = orm.toContentValues(
            quotaDefinition
        ).apply {
            put("quota", quotaType)
        }
        return ContentProviderOperation.newInsert(Contract.getBaseQuotaUri(accountId))
            .withValues(values)
            .build()
    }

    /**
     * Userinfo needs no path-to-id conversion, so this does nothing.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: Userinfo?) = Unit

    /**
     * Lists every entry of the Contract enums that the quota and alias syncs iterate over.
     */
    object EntriesMappings {
        val quotaTypeEntries = Contract.QUOTA_TYPES.entries
        val systemFolderEntries = Contract.SystemFolder.entries
    }
}
