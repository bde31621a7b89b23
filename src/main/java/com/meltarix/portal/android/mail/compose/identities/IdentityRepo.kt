/*
 * Keeps each account's stored identities, reached through IdentityDao, in step with the identities
 * the server reports, and serves them to compose code. The sync path downloads the address list
 * through ComposeNetworkExecutor and turns it into a map keyed by email. It then diffs that map
 * against the stored rows, so the DAO gets one batch of adds, deletes and updates. Database and
 * network work runs on the injected background dispatcher. Suspend functions do the work, and the
 * Blocking and Single variants wrap them with runBlocking or rxSingle for callers outside
 * coroutines.
 */
package com.meltarix.portal.android.mail.compose.identities

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.network.models.Address
import com.meltarix.portal.android.mail.compose.network.models.toIdentity
import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor
import com.meltarix.portal.android.mail.types.AccountTypes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

internal const val TYPE_LOCAL = "LOCAL"

class IdentityRepo(
    identityDatabase: IdentityDatabase,
    private val composeNetworkExecutor: ComposeNetworkExecutor,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
) {
    private val identityDao: IdentityDao = identityDatabase.identityDao()

    /**
     * A null download result ends the sync with no change to stored rows. An empty list instead
     * makes the given identity the only remote identity for the diff below.
     */
    suspend fun syncIdentities(accountId: Long, fallbackIdentity: Identity) {
        withContext(backgroundCoroutineDispatcher) {
            val downloadedIdentities = downloadAddressList(accountId) ?: return@withContext
            val fallbackIdentities = mapOf(fallbackIdentity.email to fallbackIdentity)
            val identitiesFromServer = if (downloadedIdentities.isNotEmpty()) {
                // Keys are the server's address strings, and values are identities built for this
                // account; if an address repeats, associate keeps the last one.
                downloadedIdentities.associate { address -> address.address to address.toIdentity(accountId) }
            } else {
                // no remote identities: drop the stored fallback and use the given one instead
                removeLocalFallbackIdentity(accountId)
                fallbackIdentities
            }

            // This read comes after the fallback removal, so removed rows are not diffed as local
            // entries.
            val localIdentities = identityDao.getIdentitiesOfAccount(accountId).associateBy { identity -> identity.email }
            syncIdentities(identitiesFromServer, localIdentities)
        }
    }

    /**
     * Diffs by email key: with local {a, b} and remote {b, c}, a is deleted, c is added, and b is
     * updated with the remote data.
     */
    private suspend fun syncIdentities(remoteIdentitiesMap: Map<String, Identity>, localIdentitiesMap: Map<String, Identity>) {
        // When nothing is stored, every remote identity is inserted directly and the diff is
        // skipped; if both maps are empty, the diff still runs with all three sets empty.
        if (localIdentitiesMap.isEmpty() && remoteIdentitiesMap.isNotEmpty()) {
            identityDao.insertIdentities(*remoteIdentitiesMap.values.toTypedArray())
            return
        }

        val identitiesToDelete = localIdentitiesMap.keys - remoteIdentitiesMap.keys
        val identitiesToAdd = remoteIdentitiesMap.keys - localIdentitiesMap.keys
        val identitiesToUpdate = (remoteIdentitiesMap.keys intersect localIdentitiesMap.keys).run {
            // The local row is looked up by the identity's own email rather than the map key; if
            // none is found, the copy gets id 0 and a null signature.
            remoteIdentitiesMap.filterKeys { email -> email in this }.mapValues { (_, value) ->
                val localIdentity = localIdentitiesMap[value.email]
                // keep the internal id and signature of the local identity
                value.copy(id = localIdentity?.id ?: 0, signature = localIdentity?.signature)
            }
        }

        val localIdentitiesToDelete = localIdentitiesMap.filterKeys { item -> item in identitiesToDelete }
        val remoteIdentitiesToAdd = remoteIdentitiesMap.filterKeys { item -> item in identitiesToAdd }
        Timber.v("identitiesToDelete: %s\nidentitiesToAdd: %s\nidentitiesToUpdate: %s", localIdentitiesToDelete, remoteIdentitiesToAdd, identitiesToUpdate)
        // All three sets reach the DAO in a single call, in the order adds, deletes, updates.
        identityDao.syncIdentities(remoteIdentitiesToAdd.values, localIdentitiesToDelete.values, identitiesToUpdate.values)
    }

    /**
     * Blocks the calling thread until the whole sync has finished.
     */
    fun syncIdentitiesBlocking(accountId: Long, fallbackIdentity: Identity) = runBlocking(backgroundCoroutineDispatcher) {
        syncIdentities(accountId, fallbackIdentity)
    }

    private suspend fun downloadAddressList(accountId: Long): List<Address>? {
        val downloadIdentities = composeNetworkExecutor.downloadIdentities(accountId)
        Timber.d("downloadIdentities: %s", downloadIdentities)
        return downloadIdentities?.addressList
    }

    /**
     * Sends newName to the server for every stored identity whose type is not "LOCAL". The result
     * is true only if every update call returns true, stops at the first false, and is true when
     * there is nothing to send.
     */
    suspend fun updateRemoteIdentitiesName(accountId: Long, newName: String) = withContext(backgroundCoroutineDispatcher) {
        identityDao.getIdentitiesOfAccount(accountId).filter { identity -> identity.type != "LOCAL" }.all { identity ->
            val updatedIdentity = identity.copy(name = newName)
            composeNetworkExecutor.updateIdentity(accountId, identity.email, updatedIdentity)
        }
    }

    fun updateRemoteIdentitiesNameSingle(accountId: Long, newName: String) = rxSingle {
        updateRemoteIdentitiesName(accountId, newName)
    }

    /**
     * Changes only the stored names and makes no server call.
     */
    fun updateLocalIdentitiesNameBlocking(accountId: Long, newName: String) = runBlocking(backgroundCoroutineDispatcher) {
        identityDao.updateIdentitiesName(accountId, newName)
    }

    suspend fun getComposeIdentities(): List<ComposeIdentity> = identityDao.getIdentities().toComposeIdentities()

    suspend fun getComposeIdentitiesForAccount(accountId: Long): List<ComposeIdentity> =
        identityDao.getIdentitiesOfAccount(accountId).toComposeIdentities()

    /**
     * The mapping runs on the background dispatcher.
     */
    private suspend fun Collection<Identity>.toComposeIdentities() = withContext(backgroundCoroutineDispatcher) {
        map(Identity::toComposeIdentity)
    }

    fun getComposeIdentitiesAsSingle() = rxSingle {
        getComposeIdentities()
    }

    fun getComposeIdentitiesForAccountAsSingle(accountId: Long) = rxSingle {
        getComposeIdentitiesForAccount(accountId)
    }

    fun updateIdentitiesSignatureBlocking(accountId: Long, signature: String) = runBlocking(backgroundCoroutineDispatcher) {
        identityDao.updateSignatureOfIdentities(accountId, signature)
    }

    /**
     * The unified and invalid account ids search identities of all accounts. first() throws
     * NoSuchElementException when the chosen list is empty.
     */
    @Throws(NoSuchElementException::class)
    suspend fun getDefaultIdentity(accountId: Long) = when (accountId) {
        AccountTypes.UNIFIED_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID -> identityDao.getIdentities().first()
        else -> identityDao.getIdentitiesOfAccount(accountId).first()
    }.toComposeIdentity()

    /**
     * Uses the same account-id rule as getDefaultIdentity, but an empty list yields false instead
     * of an exception.
     */
    suspend fun hasAnyIdentity(accountId: Long) = when (accountId) {
        AccountTypes.UNIFIED_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID -> identityDao.getIdentities()
        else -> identityDao.getIdentitiesOfAccount(accountId)
    }.isNotEmpty()

    suspend fun deleteIdentitiesOfAccount(accountId: Long) = identityDao.deleteIdentitiesOfAccount(accountId)

    @Throws(InterruptedException::class)
    fun insertIdentitiesBlocking(vararg identities: Identity) = runBlocking(backgroundCoroutineDispatcher) {
        identityDao.insertIdentities(*identities)
    }

    /**
     * Called only when the server returned an empty address list.
     */
    private suspend fun removeLocalFallbackIdentity(accountId: Long) = identityDao.removeLocalFallbackIdentities(accountId)

    /**
     * Falls back to -1 when no stored identity has this email.
     */
    suspend fun getAccountIdForEmailAddress(email: String) = identityDao.findAccountIdOfEmail(email)?.accountId ?: -1L
}
