/*
 * Turns each list of mail entities from the wrapped flow into display items. Upstream is collected
 * only when collect is called. Per emission it resolves the Cocos folder name, hands the raw
 * entities to the image visibility definer, and loads attachments, schema.org data, dialog image
 * URLs and, for some folders, discount offers, all keyed by the same mail ids. It then builds each
 * item with useCase.createMailItem.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every emitted list of mail entities to mail list items enriched with attachments, schema.org data and trusted dialog data
internal class CollectMailListUseCaseCreateFromFlowInlinedMapClosure(
    private val flow: Flow<List<MailListEntity>>,
    private val useCase: CollectMailListUseCase,
    private val parameters: CreateFlowParameters,
) : Flow<List<MailListMailItem>> {
    override suspend fun collect(collector: FlowCollector<List<MailListMailItem>>) {
        flow.collect(
            object : FlowCollector<List<MailListEntity>> {
                override suspend fun emit(value: List<MailListEntity>) {
                    val mails = value
                    // Computed again on every emission from the account id and representation; a
                    // null result also skips the discount offer lookup below.
                    val mapedCocosFolderName = useCase.mapToCocosFolderName(
                        parameters.accountId,
                        parameters.mailListRepresentation,
                    )
                    // Runs before any item is built; when parameters.list is not a Folder, the
                    // Invalid folder's id is passed instead.
                    useCase.trustedImageVisibilityDefiner.onMailListCollect(
                        mails,
                        (parameters.list as? Folder)?.folderId ?: Folder.Invalid.folderId,
                        mapedCocosFolderName,
                    )
                    val mailIds = mails.map { it.id }
                    // The result of getNonInlineAttachmentsForMails goes through filterEncrypted
                    // before createMailItem sees it.
                    val inlineAttachments = filterEncrypted(useCase.mailListRepo.getNonInlineAttachmentsForMails(mailIds))
                    val schemaOrgs = useCase.mailListRepo.getSchemaOrgMails(mailIds)
                    val trustedDialogImages = useCase.mailListRepo.getTrustedDialogImageUrls(mailIds)
                    // Offers are fetched only when a folder name was resolved and the adapter
                    // allows offers for it; otherwise every item gets an empty map.
                    val showTrustedDiscountOffers =
                        if (mapedCocosFolderName != null &&
                            useCase.mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(mapedCocosFolderName)
                        ) {
                            useCase.mailListRepo.getTrustedDialogDiscountOffers(mailIds)
                        } else {
                            emptyMap()
                        }
                    // Output keeps the order and size of the input, so three entities yield three
                    // items.
                    collector.emit(
                        mails.map {
                            useCase.createMailItem(
                                it,
                                inlineAttachments,
                                trustedDialogImages,
                                showTrustedDiscountOffers,
                                schemaOrgs,
                            )
                        },
                    )
                }
            },
        )
    }
}
