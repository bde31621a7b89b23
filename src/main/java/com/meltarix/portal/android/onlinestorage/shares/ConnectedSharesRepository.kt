/*
 * Keeps the server's list of connected shares in step with external shares the user opens, and
 * builds a sectioned list of them for display. Reads always go through the selected account's
 * restFsClient, while createOrUpdateConnectedShare and updateConnectedShareOnError write through
 * the account looked up by the given AccountId. No list is cached: each lookup refetches every
 * connected share from the server. Create and update calls post a CONNECTED_SHARE_ADDED or
 * CONNECTED_SHARE_MODIFIED event on the bus only after the server call returns.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus.Event
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus.EventType
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext
import com.meltarix.portal.android.onlinestorage.shares.list.SharesType
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem.Resource
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem.Section
import timber.log.Timber
import java.util.Locale

class ConnectedSharesRepository(
        private val onlineStorageAccountManager: OnlineStorageAccountManager,
        private val shareExpirityDecider: ShareExpirityDecider,
        private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
        private val userInfoRepository: UserInfoRepository) {

    /**
     * @param accountId The accountId of the user who opened the externalShareLink
     * @param shareResponse Response for an external share
     */
    @Throws(SmartDriveException::class)
    fun createOrUpdateConnectedShare(accountId: AccountId,  externalShareContext: ExternalShareContext, shareResponse: ResponseInfo) {
        // Fails with a NullPointerException when no account exists for accountId, even if the
        // share later turns out to be the user's own.
        val account = onlineStorageAccountManager.getAccount(accountId)!!

        // Check if user has opened his own share
        val userAccount = userInfoRepository.getAccount(accountId)
        // Strips '@' from the owner id before comparing, so ownerId "@abc" matches osServiceId
        // "abc"; a null user account never matches, so the share is connected.
        if (userAccount?.osServiceId == getOsServiceIdOfExternalShare(externalShareContext)) {
            Timber.d("User opened share with his own account don't connect!")
            return
        }

        // Only the first share entry is used; an empty list or any null field read with !! below
        // throws before any server call is made.
        val share = shareResponse.share!!.share[0]
        val updatedShare = ConnectedShare(
                externalShareContext.ownerId,
                externalShareContext.shareHash,
                shareResponse.info.resourceType!!,
                shareResponse.info.name!!,
                share.hasPin!!,
                share.expirationMillis!!,
                shareResponse.info.creationMillis,
                share.resourcePermission!!.writable!!,
                share.resourcePermission.readable!!,
                share.resourcePermission.deletable!!
        )

        // Same key as findConnectedShare: shareHash plus ownerName, where ownerName holds the
        // context's ownerId.
        val originalConnectedShare = getConnectedShares().find {
            it.shareHash == externalShareContext.shareHash && it.ownerName == externalShareContext.ownerId
        }

        // No match means create and post ADDED; a match that equals the new data leads to no
        // server call and no event.
        if (originalConnectedShare == null) {
            account.restFsClient.performCreateConnectedShare(updatedShare)
            externalShareAlteredEventBus.post(Event(EventType.CONNECTED_SHARE_ADDED))
        } else if (isConnectedShareModified(originalConnectedShare, updatedShare)) {
            account.restFsClient.performUpdateConnectedShare(updatedShare)
            externalShareAlteredEventBus.post(Event(EventType.CONNECTED_SHARE_MODIFIED))
        }
    }

    /**
     * Patches only the pin flag and/or the expiration of an already connected share; when the
     * share is not connected or neither value changes anything, nothing is sent.
     */
    @Throws(SmartDriveException::class)
    fun updateConnectedShareOnError(accountId: AccountId, externalShareContext: ExternalShareContext, hasPin: Boolean? = null, shareExpirationMillis: Long? = null) {

        val originalConnectedShare  = findConnectedShare(externalShareContext)

        if(originalConnectedShare != null ) {


            // A null argument keeps the stored value, e.g. hasPin = true on a share stored with
            // false yields a changed copy.
            val updatedShare = if (hasPin != null) originalConnectedShare.copy(hasPin = hasPin) else originalConnectedShare

            val updatedShareWithExpirationDate = if (shareExpirationMillis != null) updatedShare.copy(shareExpirationMillis = shareExpirationMillis) else updatedShare

            if (isConnectedShareModified(originalConnectedShare, updatedShareWithExpirationDate )) {
                // The account is looked up only when an update is needed, so a missing account
                // fails only in that case.
                val account = onlineStorageAccountManager.getAccount(accountId)!!
                account.restFsClient.performUpdateConnectedShare(updatedShareWithExpirationDate)

                externalShareAlteredEventBus.post(Event(EventType.CONNECTED_SHARE_MODIFIED))
            }

        }


    }

    @Throws(SmartDriveException::class)
    fun isShareConnected(externalShareContext: ExternalShareContext): Boolean =
            findConnectedShare(externalShareContext) != null

    @Throws(SmartDriveException::class)
    private fun findConnectedShare(externalShareContext: ExternalShareContext) =
            getConnectedShares().find {
                it.shareHash == externalShareContext.shareHash && it.ownerName == externalShareContext.ownerId
            }

    /**
     * ConnectedShare is a data class (it has copy), so this compares every constructor field.
     */
    private fun isConnectedShareModified(previousShare: ConnectedShare, newShare: ConnectedShare): Boolean {
        return previousShare != newShare
    }

    /**
     * OsServiceId of an ExternalShare as it only contains the osServiceId as string.
     */
    private fun getOsServiceIdOfExternalShare(externalShareContext: ExternalShareContext) =
            externalShareContext.ownerId.replace("@", "")

    /**
     * Throws a NullPointerException when no account is selected; each returned item is mapped
     * field for field into a ConnectedShare.
     */
    @Throws(SmartDriveException::class)
    private fun getConnectedShares(): List<ConnectedShare> {
        val account = onlineStorageAccountManager.selectedAccount!!
        return account.restFsClient.performGetConnectedShares().map {
            ConnectedShare(
                    it.ownerName,
                    it.shareHash,
                    it.resourceType,
                    it.name,
                    it.hasPin,
                    it.shareExpirationMillis,
                    it.shareCreationMillis,
                    it.permission.writable,
                    it.permission.readable,
                    it.permission.deletable
            )
        }
    }

    /**
     * Recomputed on every read: an ACTIVE section header with its sorted shares, then an EXPIRED
     * header with its own; a header is left out when its group is empty, giving an empty list when
     * there are no shares.
     */
    val sharesWithSection: List<ExternalShareListItem>
        @Throws(SmartDriveException::class)
        get() {

            // Orders by resource type, then name case-insensitively in the default locale, then
            // expiration ascending, so a never-expiring -1 sorts first when type and name tie.
            val resourceComparator = compareBy<Resource> { it.resource.resourceType }
                    .thenBy { it -> it.resource.name.lowercase(Locale.getDefault()) }
                    .thenBy { it.resource.shareExpirationMillis }

            val externalShareListItems = mutableListOf<ExternalShareListItem>()

            val shareList: List<ConnectedShare> = getConnectedShares()

            // Shares with expiration -1 never count as expired and always land in the active
            // group.
            val activeShares = shareList.filterNot {
                shareExpirityDecider.isExpired(it.shareExpirationMillis)
            }

            val expiredShares = shareList.filter {
                shareExpirityDecider.isExpired(it.shareExpirationMillis)
            }

            if (activeShares.isNotEmpty()) {
                externalShareListItems.add(Section(SharesType.ACTIVE))
                externalShareListItems.addAll(activeShares.map { Resource(it) }.sortedWith(resourceComparator))
            }
            if (expiredShares.isNotEmpty()) {
                externalShareListItems.add(Section(SharesType.EXPIRED))
                externalShareListItems.addAll(expiredShares.map { Resource(it) }.sortedWith(resourceComparator))
            }
            return externalShareListItems
        }

    /**
     * Deletes through the selected account, not a given AccountId, and posts no bus event.
     */
    @Throws(SmartDriveException::class)
    fun deleteShare(shareHash: String) {
        val selectedAccount = onlineStorageAccountManager.selectedAccount!!
        selectedAccount.restFsClient.performDeleteConnectedShares(shareHash)
    }
}
