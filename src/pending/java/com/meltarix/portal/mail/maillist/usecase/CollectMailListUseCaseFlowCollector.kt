/*
 * Turns each emitted batch of mail entities into mail list items. Attachments, schema.org mails,
 * trusted dialog image URLs and, where the folder allows, discount offers are fetched in bulk by
 * mail id, then the use case builds each item.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each collected list of mail entities to mail list items and emits them downstream.
 */
public class CollectMailListUseCaseFlowCollector<T>(private val downstream: FlowCollector<List<MailListMailItem>>, private val useCase: CollectMailListUseCase, private val parameters: CreateFlowParameters) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mails = value as List<MailListEntity>
        val cocosFolderName = useCase.mapToCocosFolderName(
            parameters.accountUuid,
            parameters.mailListRepresentation
        )
        val visibilityDefiner = useCase.trustedImageVisibilityDefiner
        // Only a Folder list gives a real folder id; any other list falls back to Folder.Invalid's
        // id.
        val folderId = if (parameters.list is Folder) (parameters.list as Folder).folderId else Folder.Invalid.folderId

        // Runs with the whole batch before any item is built.
        visibilityDefiner.onMailListCollect(mails, folderId, cocosFolderName)

        val mailIds = mails.map { it.id }

        val mailListRepo = useCase.mailListRepo
        val allAttachments = mailListRepo.getNonInlineAttachmentsForMails(mailIds)
        val attachments = filterEncrypted(allAttachments)

        val schemaOrgMails = mailListRepo.getSchemaOrgMails(mailIds)
        val trustedDialogImageUrls = mailListRepo.getTrustedDialogImageUrls(mailIds)

        val mailListModuleAdapter = useCase.mailListModuleAdapter

        // A null folder name counts as false, so no offers are fetched.
        val showTrustedDiscountOffers = cocosFolderName?.let { name ->
            mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(name)
        } ?: false

        val trustedDiscountOffers = if (!showTrustedDiscountOffers) emptyMap() else mailListRepo.getTrustedDialogDiscountOffers(mailIds)

        // Builds one item per entity, in the same order, from the shared bulk lookups.
        val result = mails.map { mailEntity ->
            useCase.createMailItem(mailEntity, attachments, trustedDialogImageUrls, trustedDiscountOffers, schemaOrgMails)
        }
        downstream.emit(result)
    }
}
