/*
 * Rebuilds queued mail operations from their stored form, and builds new ones from typed data.
 * Each create method pairs an operation's data object with the collaborators that operation needs,
 * and pulls each collaborator out of its Dagger Lazy wrapper only at that moment. createOperation
 * reads a stored entity's type and has createData parse the entity's JSON into the matching data
 * class. It then hands that data to the matching create method and stamps the entity's id on the
 * result. The two type switches must map each type to the same data class, or the cast in
 * createOperation fails.
 */
package com.meltarix.portal.queue

import android.content.Context

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.inboxad.InboxAdDeleter
import com.meltarix.portal.commands.mail.rest.SpecialFolderDetector
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.database.providers.clients.FolderProviderClient
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.queue.delete.DeleteMailsOperation
import com.meltarix.portal.queue.delete.DeleteMailsOperationData
import com.meltarix.portal.queue.draftupload.UploadDraftOperation
import com.meltarix.portal.queue.draftupload.UploadDraftOperationData
import com.meltarix.portal.queue.emptyfolder.EmptyFolderOperation
import com.meltarix.portal.queue.emptyfolder.EmptyFolderOperationData
import com.meltarix.portal.queue.listfolders.ListFoldersOperation
import com.meltarix.portal.queue.listfolders.ListFoldersOperationData
import com.meltarix.portal.queue.move.MoveMailsOperation
import com.meltarix.portal.queue.move.MoveMailsOperationData
import com.meltarix.portal.queue.persistence.OperationStoreEntity
import com.meltarix.portal.queue.refreshfolder.RefreshFolderOperation
import com.meltarix.portal.queue.refreshfolder.RefreshFolderOperationData
import com.meltarix.portal.queue.setflag.SetFlagOperation
import com.meltarix.portal.queue.setflag.SetFlagOperationData
import com.meltarix.portal.queue.setspam.SetSpamOperation
import com.meltarix.portal.queue.setspam.SetSpamOperationData

import dagger.Lazy

import javax.inject.Inject

/**
 * Every collaborator sits behind dagger.Lazy, so injecting the factory builds none of them; each
 * get() call resolves one only when an operation is created.
 */
class OperationFactory @Inject constructor(
        private val folderClientProvider: Lazy<FolderProviderClient>,
        private val mailProviderClient: Lazy<MailProviderClient>,
        private val mailCommunicatorProvider: Lazy<MailCommunicatorProvider>,
        private val commandsProvider: Lazy<CommandsProvider>,
        private val inboxAdDeleter: Lazy<InboxAdDeleter>,
        private val preferences: Lazy<Preferences>,
        private val mailSyncer: Lazy<MailSyncer>,
        private val context: Lazy<Context>,
        private val specialFolderDetector: Lazy<SpecialFolderDetector>,
        private val messageDispatcher: Lazy<AppMessageDispatcher>
) {
    /**
     * One parser shared by every createData call; after this setup block it is only read.
     */
    private val mapper = ObjectMapper().apply {
        // Skips JSON fields that the target data class lacks instead of throwing, so stored JSON
        // with extra fields still loads.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Lets Jackson fill Kotlin constructor parameters, so data classes without a no-arg
        // constructor can still be read.
        registerKotlinModule()
    }

    /**
     * Like the other create methods, this passes the data through unchanged as the first argument
     * and resolves each Lazy at call time.
     */
    fun createSetFlagOperation(data: SetFlagOperationData): SetFlagOperation {
        return SetFlagOperation(
                data,
                messageDispatcher.get(),
                mailProviderClient.get(),
                folderClientProvider.get(),
                commandsProvider.get(),
                preferences.get()
        )
    }

    /**
     * Only the refresh operation gets the mail syncer, and it gets no message dispatcher.
     */
    fun createRefreshFolderOperation(data: RefreshFolderOperationData): RefreshFolderOperation {
        return RefreshFolderOperation(
                data,
                preferences.get(),
                mailSyncer.get(),
                folderClientProvider.get()
        )
    }

    /**
     * Only this operation gets the context, the special folder detector and the mail communicator
     * provider.
     */
    fun createListFolderOperation(data: ListFoldersOperationData): ListFoldersOperation {
        return ListFoldersOperation(
                data,
                mailCommunicatorProvider.get(),
                folderClientProvider.get(),
                preferences.get(),
                context.get(),
                specialFolderDetector.get(),
                commandsProvider.get()
        )
    }

    fun createMoveMailsOperation(data: MoveMailsOperationData): MoveMailsOperation {
        return MoveMailsOperation(
                data,
                messageDispatcher.get(),
                commandsProvider.get(),
                mailProviderClient.get(),
                folderClientProvider.get(),
                preferences.get()
        )
    }

    /**
     * Delete is the only operation that also receives the inbox ad deleter.
     */
    fun createDeleteMailOperation(data: DeleteMailsOperationData): DeleteMailsOperation {
        return DeleteMailsOperation(
                data,
                messageDispatcher.get(),
                folderClientProvider.get(),
                mailProviderClient.get(),
                commandsProvider.get(),
                inboxAdDeleter.get(),
                preferences.get()
        )
    }

    fun createEmptyFolderOperation(data: EmptyFolderOperationData): EmptyFolderOperation {
        return EmptyFolderOperation(
                data,
                messageDispatcher.get(),
                commandsProvider.get(),
                mailProviderClient.get()
        )
    }

    fun createUploadDraftOperation(data: UploadDraftOperationData): UploadDraftOperation {
        return UploadDraftOperation(
                data,
                messageDispatcher.get(),
                commandsProvider.get(),
                preferences.get()
        )
    }

    fun createSetSpamOperation(data: SetSpamOperationData): SetSpamOperation {
        return SetSpamOperation(
                data,
                messageDispatcher.get(),
                folderClientProvider.get(),
                mailProviderClient.get(),
                preferences.get(),
                commandsProvider.get()
        )
    }

    /**
     * Nothing is caught here, so a stored entry with bad JSON makes this call throw to the caller.
     */
    @Throws(JsonParseException::class, JsonMappingException::class)
    fun createOperation(operationStoreEntity: OperationStoreEntity): Operation<*> {
        // Used as an expression over the enum, this when must cover each OperationType, so adding
        // a type means adding a case here and in createData.
        val operation: Operation<*> =
                when (operationStoreEntity.operationType) {
                    // createData chooses the class from the same type, so SET_FLAG yields
                    // SetFlagOperationData and this cast holds only while both switches agree.
                    OperationType.SET_FLAG -> createSetFlagOperation(createData(operationStoreEntity) as SetFlagOperationData)
                    OperationType.MOVE -> createMoveMailsOperation(createData(operationStoreEntity) as MoveMailsOperationData)
                    OperationType.LIST_FOLDERS -> createListFolderOperation(createData(operationStoreEntity) as ListFoldersOperationData)
                    OperationType.REFRESH_FOLDER -> createRefreshFolderOperation(createData(operationStoreEntity) as RefreshFolderOperationData)
                    OperationType.EMPTY_FOLDER -> createEmptyFolderOperation(createData(operationStoreEntity) as EmptyFolderOperationData)
                    OperationType.UPLOAD_DRAFT -> createUploadDraftOperation(createData(operationStoreEntity) as UploadDraftOperationData)
                    OperationType.DELETE -> createDeleteMailOperation(createData(operationStoreEntity) as DeleteMailsOperationData)
                    OperationType.SET_SPAM -> createSetSpamOperation(createData(operationStoreEntity) as SetSpamOperationData)
                }
        // Copies the stored entry's id onto the rebuilt operation, so the operation keeps the
        // identity of the entry it came from.
        operation.id = operationStoreEntity.id

        return operation
    }

    @Throws(JsonParseException::class, JsonMappingException::class)
    private fun createData(operationStoreEntity: OperationStoreEntity): OperationData {
        val operationData: OperationData =
                when (operationStoreEntity.operationType) {
                    // readValue throws JsonParseException for malformed JSON and
                    // JsonMappingException for JSON that can't fill the class.
                    OperationType.SET_FLAG -> mapper.readValue(operationStoreEntity.dataJson, SetFlagOperationData::class.java)
                    OperationType.MOVE -> mapper.readValue(operationStoreEntity.dataJson, MoveMailsOperationData::class.java)
                    OperationType.LIST_FOLDERS -> mapper.readValue(operationStoreEntity.dataJson, ListFoldersOperationData::class.java)
                    OperationType.REFRESH_FOLDER -> mapper.readValue(operationStoreEntity.dataJson, RefreshFolderOperationData::class.java)
                    OperationType.EMPTY_FOLDER -> mapper.readValue(operationStoreEntity.dataJson, EmptyFolderOperationData::class.java)
                    OperationType.UPLOAD_DRAFT -> mapper.readValue(operationStoreEntity.dataJson, UploadDraftOperationData::class.java)
                    OperationType.DELETE -> mapper.readValue(operationStoreEntity.dataJson, DeleteMailsOperationData::class.java)
                    OperationType.SET_SPAM -> mapper.readValue(operationStoreEntity.dataJson, SetSpamOperationData::class.java)
                }

        return operationData
    }
}
