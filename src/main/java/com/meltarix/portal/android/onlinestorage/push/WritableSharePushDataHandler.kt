/*
 * Handles writable-share push payloads. Any action other than upload is ignored. The payload's
 * service id is matched to a known account, and then a coroutine fetches the changed folder's
 * resource and passes its name and the changed children to the notification manager. The secondary
 * constructor supplies a scope backed by a SupervisorJob, so one failed child coroutine does not
 * cancel the other launched coroutines. Failures are logged and not rethrown to the caller.
 */
package com.meltarix.portal.android.onlinestorage.push

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class WritableSharePushDataHandler(
    private val shareNotificationsManager: ShareNotificationsManager,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val resourceRepository: ResourceRepository,
    private val coroutineScope: CoroutineScope
) {

    constructor(
        shareNotificationsManager: ShareNotificationsManager,
        onlineStorageAccountManager: OnlineStorageAccountManager,
        resourceRepository: ResourceRepository
    ) : this(shareNotificationsManager, onlineStorageAccountManager, resourceRepository, CoroutineScope(SupervisorJob()))

    /**
     * Returns as soon as the coroutine is launched, so callers never wait for the resource fetch
     * or the notification.
     */
    fun handleWritableShareChangedData(osServiceId: String, writableShareChangedData: WritableShareChangedData) {
        Timber.d("Got writable share changed data: %s for Account %s", writableShareChangedData, osServiceId)

        // The action string is compared exactly against the upload value, so any other or unknown
        // action stops here without an account lookup.
        if (WritableShareAction.UPLOAD.value != writableShareChangedData.action) {
            Timber.i("Writable share push action ${writableShareChangedData.action} is not handled")
            return
        }

        // The result is null when no account has this service id, which leads to the warning
        // branch below.
        val account: OnlineStorageAccount? = getMatchingAccount(osServiceId)

        if (account != null) {
            coroutineScope.launch {
                try {
                    // Uses the normalized prefixed id from the payload getter. Because this is a
                    // suspend call, it must run inside the launched coroutine.
                    val result = fetchResource(account.accountId, writableShareChangedData.resourceId)
                    when (result) {
                        is Result.Success -> displayNotification(
                            account.accountId,
                            result.data,
                            writableShareChangedData.resources
                        )
                        is Result.Error -> Timber.e(result.error)
                    }
                } catch (e: SmartDriveException) {
                    Timber.e(e, "Failed to get resource details")
                }
            }
        } else {
            Timber.w("Got writable share changed data for unknown account with osServiceId [%s]", osServiceId)
        }
    }

    /**
     * Copies each payload child's prefixed ids into the notification's own child type, keeping the
     * input order, and pairs them with the fetched folder's id and name.
     */
    private fun displayNotification(
        accountId: AccountId,
        resource: Resource,
        changedChildren: List<WritableShareChangedData.WritableShareChangedChild>
    ) {
        val folderName = resource.name
        val children = mutableListOf<WritableShareChangedChild>()
        changedChildren.forEach {
            children.add(WritableShareChangedChild(it.resourceId, it.parentResourceId))
        }
        shareNotificationsManager.showNotification(
            WritableShareChangeInfo(
                accountId.value!!,
                resource.resourceId,
                folderName,
                children
            )
        )
    }

    /**
     * Delegates to the repository's non-cached lookup, which takes its I/O context from the
     * repository method.
     */
    private suspend fun fetchResource(
        accountId: AccountId,
        resourceId: String
    ) = resourceRepository.getNonCachedResourceWithIoContext(accountId, resourceId)

    /**
     * Returns the first account in list order whose osServiceId equals the given one, or null if
     * none matches. If several accounts share an id, only the first is used.
     */
    private fun getMatchingAccount(osServiceId: String) = onlineStorageAccountManager.listOfAccounts.find {
        val accountOsServiceId = it.userAccountInfoManager.osServiceId
        osServiceId == accountOsServiceId
    }
}
