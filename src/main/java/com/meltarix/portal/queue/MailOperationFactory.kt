/*
 * Turns stored mail-queue records into runnable operations. mapOperationDataClass names the data
 * class for a stored operation type, and createOperation turns that type plus its data into an
 * Operation by calling one of the create methods. Each create method wires a single operation
 * class to the dependencies it needs. Every dependency is held as a dagger Lazy, so it is only
 * obtained when the first operation that uses it is built. createListFolderAndRefreshOperation
 * reuses createListFolderOperation to build its nested listing step.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.WidgetNotifier
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationData
import com.meltarix.portal.android.mail.operationqueue.OperationFactory
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreEntity
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.queue.clearnew.ClearNewOperation
import com.meltarix.portal.queue.clearnew.ClearNewOperationData
import com.meltarix.portal.queue.delete.DeleteMailsOperation
import com.meltarix.portal.queue.delete.DeleteMailsOperationData
import com.meltarix.portal.queue.emptyfolder.EmptyFolderOperation
import com.meltarix.portal.queue.emptyfolder.EmptyFolderOperationData
import com.meltarix.portal.queue.listfolders.ListFoldersOperation
import com.meltarix.portal.queue.listfolders.ListFoldersOperationData
import com.meltarix.portal.queue.listfoldersandrefresh.ListFoldersAndRefreshOperation
import com.meltarix.portal.queue.listfoldersandrefresh.ListFoldersAndRefreshOperationData
import com.meltarix.portal.queue.move.MoveMailsOperation
import com.meltarix.portal.queue.move.MoveMailsOperationData
import com.meltarix.portal.queue.refreshfolder.RefreshFolderOperation
import com.meltarix.portal.queue.refreshfolder.RefreshFolderOperationData
import com.meltarix.portal.queue.setflag.SetFlagOperation
import com.meltarix.portal.queue.setflag.SetFlagOperationData
import com.meltarix.portal.queue.setspam.SetSpamOperation
import com.meltarix.portal.queue.setspam.SetSpamOperationData
import com.meltarix.portal.ui.SpinnerStateManager
import dagger.Lazy

/**
 * Each parameter is a dagger Lazy, whose get() creates its value on the first call and returns
 * that same value afterwards. Operations built by one factory therefore share a single instance of
 * each dependency, and a dependency no operation uses is never created.
 */
class MailOperationFactory(
    private val folderRepository: Lazy<FolderRepository>,
    private val mailRepository: Lazy<MailRepository>,
    private val mailProviderClient: Lazy<MailProviderClient>,
    private val commandsProvider: Lazy<CommandsProvider>,
    private val inboxAdDeleter: Lazy<InboxAdDeleter>,
    private val preferences: Lazy<Preferences>,
    private val mailSyncer: Lazy<MailSyncer>,
    private val messageDispatcher: Lazy<AppMessageDispatcher>,
    private val virtualFolderCountHelper: Lazy<VirtualFolderCountHelper>,
    private val spinnerStateManager: Lazy<SpinnerStateManager>,
    private val smartFolderOperation: Lazy<ListSmartFolderOperation>,
    private val emptySpamOrTrashFolderUseCase: Lazy<EmptySpamOrTrashFolderUseCase>,
    private val widgetNotifier: Lazy<WidgetNotifier>,
    private val virtualFolderRepository: Lazy<VirtualFolderRepository>,
    private val trackAndTraceRepo: Lazy<TrackAndTraceRepo>,
    private val folderCountsUpdater: Lazy<FolderCountsUpdater>
) : OperationFactory() {

    /**
     * This operation takes the most dependencies, eleven plus its data. widgetNotifier comes
     * before data here, unlike the other operations, and the arguments are positional, so the
     * order must match SetFlagOperation's constructor exactly.
     */
    fun createSetFlagOperation(data: SetFlagOperationData): SetFlagOperation {
        return SetFlagOperation(
            widgetNotifier.get(),
            data,
            messageDispatcher.get(),
            mailProviderClient.get(),
            folderRepository.get(),
            commandsProvider.get(),
            preferences.get(),
            virtualFolderCountHelper.get(),
            mailRepository.get(),
            virtualFolderRepository.get(),
            trackAndTraceRepo.get(),
            folderCountsUpdater.get()
        )
    }

    /**
     * A refresh only needs the preferences and the syncer, so it never pulls in the repositories
     * or the commands provider.
     */
    fun createRefreshFolderOperation(data: RefreshFolderOperationData): RefreshFolderOperation {
        return RefreshFolderOperation(
            data,
            preferences.get(),
            mailSyncer.get()
        )
    }

    fun createListFolderOperation(data: ListFoldersOperationData): ListFoldersOperation {
        return ListFoldersOperation(
            data,
            preferences.get(),
            spinnerStateManager.get(),
            smartFolderOperation.get()
        )
    }

    /**
     * The composite operation gets its own ListFoldersOperation built here. It is not looked up
     * from the queue, so the listing runs as part of this operation rather than as a separate
     * queued entry.
     */
    fun createListFolderAndRefreshOperation(data: ListFoldersAndRefreshOperationData): ListFoldersAndRefreshOperation {
        // Only sourceFolderId and accountId are copied into the inner listing data; any other
        // fields of the composite data stay with the outer operation.
        val listFoldersOperation =
            createListFolderOperation(ListFoldersOperationData(data.sourceFolderId, data.accountId))
        return ListFoldersAndRefreshOperation(
            data,
            listFoldersOperation,
            preferences.get(),
            mailSyncer.get(),
            folderRepository.get()
        )
    }

    fun createMoveMailsOperation(data: MoveMailsOperationData): MoveMailsOperation {
        return MoveMailsOperation(
            data,
            messageDispatcher.get(),
            commandsProvider.get(),
            mailProviderClient.get(),
            mailRepository.get(),
            folderRepository.get(),
            preferences.get(),
            folderCountsUpdater.get()
        )
    }

    /**
     * Delete is the only operation given the inbox ad deleter.
     */
    fun createDeleteMailOperation(data: DeleteMailsOperationData): DeleteMailsOperation {
        return DeleteMailsOperation(
            data,
            messageDispatcher.get(),
            folderRepository.get(),
            mailRepository.get(),
            mailProviderClient.get(),
            commandsProvider.get(),
            inboxAdDeleter.get(),
            preferences.get(),
            folderCountsUpdater.get()
        )
    }

    /**
     * Emptying a folder goes through the spam-or-trash use case, which no other operation here
     * receives, and it needs neither the folder repository nor preferences.
     */
    fun createEmptyFolderOperation(data: EmptyFolderOperationData): EmptyFolderOperation {
        return EmptyFolderOperation(
            data,
            messageDispatcher.get(),
            emptySpamOrTrashFolderUseCase.get(),
            mailRepository.get(),
            mailProviderClient.get()
        )
    }

    /**
     * Unlike the other create methods, this one is internal, so it can only be called directly
     * from within the same module; the queue still reaches it through createOperation.
     */
    internal fun createSetSpamOperation(data: SetSpamOperationData): SetSpamOperation {
        return SetSpamOperation(
            data,
            messageDispatcher.get(),
            folderRepository.get(),
            mailRepository.get(),
            mailProviderClient.get(),
            preferences.get(),
            commandsProvider.get(),
            folderCountsUpdater.get()
        )
    }

    /**
     * Clearing the new state only needs the commands provider.
     */
    fun createClearNewOperation(commandData: ClearNewOperationData): ClearNewOperation {
        return ClearNewOperation(
            commandData,
            commandsProvider.get()
        )
    }

    /**
     * The data argument is cast to the class that mapOperationDataClass names for the same type.
     * If the two do not match, the cast throws ClassCastException instead of returning null. Both
     * when blocks list the same nine types, so a new type must be added to both.
     */
    override fun createOperation(operationStoreEntity: OperationStoreEntity, operationData: OperationData): Operation<out OperationData>? {
        return when (operationStoreEntity.operationType) {
            MailOperations.SET_FLAG -> createSetFlagOperation(operationData as SetFlagOperationData)
            MailOperations.MOVE -> createMoveMailsOperation(operationData as MoveMailsOperationData)
            MailOperations.LIST_FOLDERS -> createListFolderOperation(operationData as ListFoldersOperationData)
            MailOperations.LIST_FOLDERS_AND_REFRESH ->
                createListFolderAndRefreshOperation(operationData as ListFoldersAndRefreshOperationData)
            MailOperations.REFRESH_FOLDER -> createRefreshFolderOperation(operationData as RefreshFolderOperationData)
            MailOperations.EMPTY_FOLDER -> createEmptyFolderOperation(operationData as EmptyFolderOperationData)
            MailOperations.DELETE -> createDeleteMailOperation(operationData as DeleteMailsOperationData)
            MailOperations.SET_SPAM -> createSetSpamOperation(operationData as SetSpamOperationData)
            MailOperations.CLEAR_NEW -> createClearNewOperation(operationData as ClearNewOperationData)
            else -> {
                timber.log.Timber.e("Could not find operation type ${operationStoreEntity.operationType}")
                null
            }
        }
    }

    /**
     * This returns the concrete data class for a stored type, for example SetFlagOperationData for
     * SET_FLAG. An unknown type is logged and mapped to null, the same as in createOperation.
     */
    override fun mapOperationDataClass(operationStoreEntity: OperationStoreEntity): Class<out OperationData>? {
        return when (operationStoreEntity.operationType) {
            MailOperations.SET_FLAG -> SetFlagOperationData::class.java
            MailOperations.MOVE -> MoveMailsOperationData::class.java
            MailOperations.LIST_FOLDERS -> ListFoldersOperationData::class.java
            MailOperations.LIST_FOLDERS_AND_REFRESH -> ListFoldersAndRefreshOperationData::class.java
            MailOperations.REFRESH_FOLDER -> RefreshFolderOperationData::class.java
            MailOperations.EMPTY_FOLDER -> EmptyFolderOperationData::class.java
            MailOperations.DELETE -> DeleteMailsOperationData::class.java
            MailOperations.SET_SPAM -> SetSpamOperationData::class.java
            MailOperations.CLEAR_NEW -> ClearNewOperationData::class.java
            else -> {
                timber.log.Timber.e("Could not find operation type ${operationStoreEntity.operationType}")
                null
            }
        }
    }
}
