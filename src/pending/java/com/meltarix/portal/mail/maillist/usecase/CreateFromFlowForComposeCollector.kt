/*
 * Turns each emitted list of mail entities into one mail-list screen state and emits it
 * downstream. For each list it looks up the folder's English name, discount offers when allowed,
 * attachments run through filterEncrypted and a folder name per mail, then builds the screen items
 * from these maps.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.mail.maillist.helper.toMailListScreenItems
import com.meltarix.portal.mail.maillist.view.MailListScreen
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.FlowCollector

class CreateFromFlowForComposeCollector(
    private val downstream: FlowCollector<MailListScreen.State>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters
) : FlowCollector<List<MailListEntity>> {
    override suspend fun emit(value: List<MailListEntity>) {
        val ids = value.map { it.id }
        val folderNameId = useCase.mailListModuleAdapter.getFolderEnglishName(
            parameters.folderType,
            parameters.accountUuid
        )
        // Discount offers are only loaded when the folder is known and allowed to show them
        val offers =
            if (folderNameId?.let { useCase.mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(it) } == true) {
                useCase.mailListRepo.getTrustedDialogDiscountOffers(ids)
            } else {
                emptyMap()
            }
        val attachmentsMap = useCase.mailListRepo.getNonInlineAttachmentsForMails(ids)
        val nonEncryptedAttachments = filterEncrypted(attachmentsMap)
        // The lookup finds the entity itself unless ids repeat; with no match it falls back to
        // folder id 0L. For a repeated id, the map keeps only the last entry.
        val folderNames = value.associate { entity ->
            entity.id to useCase.mailListModuleAdapter.extractFolderNameFromId(
                entity.accountId,
                Folder.ImapFolder(value.firstOrNull { it.id == entity.id }?.folderId ?: 0L)
            )
        }
        val mailListScreenItems = value.toMailListScreenItems(
            list = parameters.list,
            timeFormatter = useCase.mailTimeFormatter,
            getAttachments = nonEncryptedAttachments,
            folderNameMap = folderNames,
            discountOfferMap = offers
        )

        // Each upstream list leads to exactly one emitted state holding the full item list.
        downstream.emit(MailListScreen.State(contentState = MailListScreen.Content.MailList(mailListScreenItems)))
    }
}
