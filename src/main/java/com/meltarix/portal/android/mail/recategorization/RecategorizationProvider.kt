package com.meltarix.portal.android.mail.recategorization

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.recategorization.command.RecategorizationCommand
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Handles the composition of the data needed to show the recategorization bottom sheet.
 *
 * @property folderTypeProvider needed to help us get the folders type(eg. General)
 * @property virtualFolderRepository used to interact with the DB
 * @property recategorizationCommand does the recategorization
 */
class RecategorizationProvider(
    private val folderTypeProvider: FolderTypeProvider,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val recategorizationCommand: RecategorizationCommand,
) {

    /**
     * Set only by initialize with a non-null mail; calling fetchRecategorizationBottomSheetData or
     * recategorizeMail before that throws UninitializedPropertyAccessException.
     */
    private lateinit var accountId: AccountId
    private lateinit var mail: Mail
    /**
     * Last successful recategorization target; when set, it overrides the stored first smart
     * folder for both the active marker and the old folder name.
     */
    private var newSmartFolderType: FolderType.SmartFolder? = null

    /**
     * Compared against the virtual folder type strings, so this holds enum names rather than the
     * types themselves.
     */
    private val eligibleSmartFoldersForRecategorization =
        FolderType.SmartFolder.all
            .minus(FolderType.SmartFolder.UndefinedSmartFolder)
            .minus(FolderType.SmartFolder.AllMails)
            .map { it.name }

    private val _recategorizationState: MutableStateFlow<RecategorizationState> =
        MutableStateFlow(RecategorizationState.NotVisible)

    /**
     * Used as a shared flow to inform all subscribers of the recategorization state update.
     */
    val recategorizationState: SharedFlow<RecategorizationState> = _recategorizationState

    /**
     * No replay, so only current collectors see a result; the one-slot buffer lets tryEmit succeed
     * without suspending when collectors are slow.
     */
    private val _newSmartFolderTypeFlow: MutableSharedFlow<RecategorizationResult> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

    /**
     * Used to pass the result of the recategorization command.
     */
    val newSmartFolderTypeFlow: Flow<RecategorizationResult> = _newSmartFolderTypeFlow

    /**
     * Initializes the mail and accountId needed for recategorization.
     */
    fun initialize(mail: Mail?, accountId: AccountId) {
        // A null mail keeps the previous mail and accountId, including the previous accountId, so
        // a later call works on the old mail.
        if (mail == null) {
            return
        }

        // The override belongs to the previous mail, so a different mail drops it.
        if (this::mail.isInitialized && this.mail.id != mail.id) {
            newSmartFolderType = null
        }
        this.mail = mail
        this.accountId = accountId
    }

    /**
     * Updates private val so other features use the updated value
     */
    fun updateRecategorizationState(state: RecategorizationState) {
        _recategorizationState.value = state
    }

    /**
     * Updates private val so other features are informed on the process of the
     * recategorization command.
     */
    fun updateNewFolderType(result: RecategorizationResult) {
        // A Failure clears the override, so the active folder falls back to the repository value.
        newSmartFolderType = (result as? RecategorizationResult.Success)?.newFolderType
        _newSmartFolderTypeFlow.tryEmit(result)
    }

    /**
     * In charge of building the list of boolean and folder types
     * to inform the user which is the current smart folder and the options he has.
     */
    suspend fun fetchRecategorizationBottomSheetData() : List<Pair<Boolean, FolderType.SmartFolder>> {
        val firstSmartFolder = virtualFolderRepository.getFirstSmartFolderForMail(mail.id)
        val accountVirtualFolders = virtualFolderRepository.getVirtualFolders(accountId.uuid)
            .filter { eligibleSmartFoldersForRecategorization.contains(it.type) }

        return accountVirtualFolders.map {
            val folderTypeVirtualFolder = folderTypeProvider
                .getFolderType(Folder.VirtualFolder(it.id)) as FolderType.SmartFolder

            // With an override, exactly that type is active and the stored folder is ignored;
            // otherwise the match is by virtual folder id.
            val isActiveFolder: Boolean = newSmartFolderType?.let {
                it == folderTypeVirtualFolder
            } ?: (firstSmartFolder?.id == it.id)

            Pair(isActiveFolder, folderTypeVirtualFolder)
        }
    }

    /**
     * Redirects to [RecategorizationCommand] which does the actual recategorization.
     */
    suspend fun recategorizeMail(
        newFolderType: FolderType.SmartFolder,
    ): RecategorizationResult {
        // Falls back to General when the mail has no stored smart folder.
        val oldFolderType = newSmartFolderType?.name ?: virtualFolderRepository
            .getFirstSmartFolderForMail(mail.id)?.name
            ?: FolderType.SmartFolder.General.name
        val newFolderTypeName = newFolderType.name
        // Removes the "../../Mail/" prefix wherever it occurs in the uid before it is sent to the
        // command.
        val mailUid = mail.uid.replace("../../Mail/", "")

        // Choosing the current folder skips the command and reports Success.
        if (oldFolderType == newFolderTypeName) {
            return RecategorizationResult.Success(newFolderType)
        }

        val result = recategorizationCommand.recategorizeMail(
            accountId,
            mailUid,
            oldFolderType,
            newFolderTypeName
        )

        // Both a failed Result and an unsuccessful response map to Failure.
        if (result.getOrNull()?.isSuccessful == true) {
            return RecategorizationResult.Success(newFolderType)
        }
        return RecategorizationResult.Failure
    }
}
