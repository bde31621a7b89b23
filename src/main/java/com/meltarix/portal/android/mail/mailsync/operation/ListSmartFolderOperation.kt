/*
 * Refreshes an account's folder list from the server, using an ETag so an unchanged list is not
 * downloaded again. listFolders splits a fresh list by the virtual attribute. Non-virtual folders
 * go through special-folder detection and are persisted by the module adapter. Virtual folders are
 * reconciled against the repository by persistVirtualFolders. Errors become FAILED or RETRY
 * results, and OperationHelper decides whether a retry waits for connectivity.
 */
package com.meltarix.portal.android.mail.mailsync.operation

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.android.mail.mailsync.data.FoldersResponse
import com.meltarix.portal.android.mail.mailsync.data.toFolderEntity
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import dagger.Lazy
import kotlinx.coroutines.flow.first
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class ListSmartFolderOperation(
    private val moduleAdapter: Lazy<MailSyncModuleAdapter>,
    private val communicatorProvider: MailSyncNetworkCommunicatorProvider,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val specialFolderDetector: SpecialFolderDetector
) {

    /**
     * Returns SUCCESS for a fresh list or a 304, FAILED for other HTTP errors or fatal request
     * errors, and RETRY for anything else that throws.
     */
    suspend fun listFolders(accountUUid: String): OperationResult {
        return try {
            val adapter = moduleAdapter.get()
            val communicator = communicatorProvider.getMailSyncNetworkCommunicator(accountUUid)

            // The stored ETag lets the server answer 304 Not Modified when nothing changed since
            // the last refresh.
            val etag = adapter.getFoldersEtag(accountUUid)
            val result: Response<FoldersResponse> = communicator.getFolders(etag)

            if (result.isSuccessful) {
                val foldersResponse = result.body()!!
                val newEtag: String = result.headers()["ETag"]!!

                // separate normal, Virtual folders
                val foldersVirtual = foldersResponse.folders.filter { it.attribute.virtual }
                val foldersNotVirtual = foldersResponse.folders.filter { !it.attribute.virtual }

                val detectSpecialFolders = specialFolderDetector.detectSpecialFolders(foldersNotVirtual)
                adapter.saveSpecialFolders(accountUUid, detectSpecialFolders)

                adapter.persistNonVirtualFolders(accountUUid, foldersNotVirtual)
                persistVirtualFolders(accountUUid, foldersVirtual)

                // The new ETag is saved only after both persistence steps have finished. If either
                // step throws, the old ETag stays, and the next run fetches the full list again.
                adapter.saveFoldersEtag(accountUUid, newEtag)
                adapter.refreshSpamSetting(accountUUid)

                OperationResult.SUCCESS()
            } else if (result.code() == 304) {
                OperationResult.SUCCESS()
            } else {
                OperationResult.FAILED("Didn't get a successful response")
            }
        } catch (e: RequestException) {
            // A RequestException wrapping an IOException or LoginException is retried, and any
            // other cause fails the operation outright.
            if (isFatalRequestException(e)) {
                OperationResult.FAILED("Failed: Unable to get ETAG", e)
            } else {
                OperationResult.RETRY("Retry: Unable to get ETAG", e, OperationHelper.shouldScheduleForInternet(e))
            }
        } catch (e: Exception) {
            Timber.d(e, "Couldn't refresh all Folders")
            OperationResult.RETRY(
                message = "Couldn't refresh all Folders",
                exception = e,
                waitForInternet = OperationHelper.shouldScheduleForInternet(e)
            )
        }
    }

    /**
     * before inserting it to the room DB, we need to get an existing instances the DB
     * that have the same ids as the new ones.
     * delete/ update all instances that have now been delete from the server side
     */
    suspend fun persistVirtualFolders(accountUUid: String, virtualFolders: List<Folders>) {
        // Takes a single snapshot of the stored virtual folders instead of observing the flow.
        val oldList = virtualFolderRepository.getVirtualFoldersFlow(accountUUid = accountUUid).first()
        val accountId = moduleAdapter.get().getAccountId(accountUUid)

        val oldListMap: HashMap<String, VirtualFolderEntity> = HashMap()
        oldList.forEach { folderEntity ->
            oldListMap[folderEntity.remoteUid] = folderEntity
        }
        val newIdSet = virtualFolders.map { it.virtualFolderIdentifier }.toSet()

        // Each entity keeps its previous lastSynced (0 if new) and takes its list index as
        // position. For example, with stored {A, B} and server [B, C]: C is inserted, B is updated
        // with position 0, and A is deleted.
        val newList = virtualFolders.mapIndexed { index, folder ->
            folder.toFolderEntity(accountUUid, accountId, oldListMap[folder.virtualFolderIdentifier]?.lastSynced ?: 0, index.toLong())
        }
        val toInsert = newList.filter { !oldListMap.containsKey(it.remoteUid) }
        val toUpdate = newList.filter { oldListMap.containsKey(it.remoteUid) }
        val toDelete = oldList.filterNot { newIdSet.contains(it.remoteUid) }

        virtualFolderRepository.insertOrUpdateFolders(toInsert)
        virtualFolderRepository.updateFolders(accountUUid, toUpdate)
        virtualFolderRepository.deleteFolders(toDelete.map { it.remoteUid })
    }

    /**
     * Fatal means the inner exception is neither an IOException nor a LoginException.
     */
    private fun isFatalRequestException(exception: RequestException) =
        !(exception.innerException is IOException || exception.innerException is LoginException)
}
