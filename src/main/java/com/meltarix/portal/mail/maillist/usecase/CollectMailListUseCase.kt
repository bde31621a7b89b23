/*
 * Turns streams of mail database rows into list states, either a Compose MailListScreen.State or a
 * MailListAdapterUpdate for the adapter-based list. Each public invoke packs its arguments into
 * CreateFlowParameters and picks a mail source flow by MailList subtype (folder, text search,
 * smart or AI search, order). It then hands that flow to a builder. Builders keep email rows,
 * batch-load attachments, trusted-dialog images, discount offers and schema.org flags for the
 * emitted ids, then build one item per row. Inbox-like folders also combine the mail flow with an
 * ad flow and the smart-inbox folder flow, so placeholder ad rows can be matched to ad data.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.inboxad.isAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.AdType
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.commons.trusteddialog.createTrustedConfiguration
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.flow.filterIterable
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter
import com.meltarix.portal.mail.maillist.view.MailListScreen
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.AISearch
import com.meltarix.portal.model.Folder
import com.meltarix.portal.mail.maillist.helper.toMailListScreenItems
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.view.TrustedImageVisibilityDefiner
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.utils.MailTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Drops signature attachments (PKCS#7 content type or .p7s file name) from every mail's attachment list.
 */
private fun Map<Long, List<MailListAttachmentView.DataItem>>.filterEncrypted(): Map<Long, List<MailListAttachmentView.DataItem>> {
    // Builds a new map instead of changing the receiver. Every key is kept even when all its
    // attachments are filtered out, so a mail whose only attachment is a signature gets an empty
    // list, not a missing entry.
    val filteredAttachments = mutableMapOf<Long, List<MailListAttachmentView.DataItem>>()
    this.forEach { (mailId, attachments) ->
        filteredAttachments[mailId] =
            attachments.filter {
                // The content type match ignores case but the suffix check does not: "smime.p7s"
                // is dropped whatever its type, while "smime.P7S" is dropped only if its type is
                // the PKCS#7 signature.
                !it.contentType.equals("application/pkcs7-signature", ignoreCase = true) && !it.fileName.endsWith(".p7s")
            }
    }
    return filteredAttachments
}

/**
 * Create the PibaAdProperties for the given mail and inbox ad
 */
private fun pibaAdPropertiesFor(
    mailDbEntity: MailListEntity,
    inboxAdData: InboxAdData,
): PibaAdProperties =
    PibaAdProperties(
        accountId = mailDbEntity.accountId,
        folderId = mailDbEntity.folderId,
        mailType = mailDbEntity.mailType,
        mailDbEntityId = mailDbEntity.id,
        uuid = inboxAdData.uuid,
        adUnitId = inboxAdData.contentUrl,
        showVisuals = inboxAdData.showVisuals,
        isUnread = mailDbEntity.isUnread,
    )

/**
 * Holds only injected collaborators and no mutable state of its own; the settings of each call
 * travel in CreateFlowParameters, so one instance can build several list flows.
 */
class CollectMailListUseCase(
    private val mailListRepo: MailListRepository,
    private val draftRepo: DraftRepo,
    private val outboxRepo: OutboxRepo,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val oneInboxRepository: OneInboxRepository,
    private val draftItemConverter: DraftItemConverter,
    private val outboxItemConverter: OutboxItemConverter,
    private val inboxAdsRepository: InboxAdsRepository,
    private val trustedImageVisibilityDefiner: TrustedImageVisibilityDefiner,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val searchModuleAdapter: SearchModuleAdapter,
    private val mailTimeFormatter: MailTimeFormatter,
) {

    // Compose entry point. Folder lists are not supported and throw NotImplementedError at once,
    // before any flow is returned.
    operator fun invoke(
        accountId: AccountId,
        list: MailList,
        filterFlags: Set<MailFilter>,
        folderType: FolderType
    ): Flow<MailListScreen.State> {
        // The AccountId supplies both the database id and the uuid. Passing no representation
        // makes mapToCocosFolderName return null, so Compose lists built here never load trusted
        // discount offers.
        val parameters = CreateFlowParameters(
            accountId = accountId.databaseId,
            accountUuid = accountId.uuid,
            list = list,
            mailListRepresentation = null,
            folderType = folderType,
            filterFlags = filterFlags,
        )

        val result: Flow<MailListScreen.State> = when (list) {
            is Folder -> throw NotImplementedError("FolderRepresentation not supported yet for Jetpack Compose mail list")
            is SearchQuery -> {
                // The full-text feature flag is checked with the caller's account database id,
                // while the query itself runs with the SearchQuery's own accountId.
                val mailsFlow: Flow<List<MailListEntity>> = if (searchModuleAdapter.isFullTextSearchFeatureEnabled(
                        accountId.databaseId
                    )
                ) {
                    mailListRepo.getVisibleMailsFlowForFullTextSearch(list.accountId, list.query)
                } else {
                    mailListRepo.getVisibleMailsFlowForSearchQuery(list.accountId, list.query)
                }
                createFromFlowForCompose(parameters, mailsFlow)
            }
            is SmartSearch -> {
                // Only a successful smart search carries remote uids; any other state queries with
                // an empty uid list.
                val remoteMailUids = when (val state = list.state) {
                    is SmartSearchState.Success -> state.remoteMailUids
                    else -> listOf()
                }
                val mailsFlow: Flow<List<MailListEntity>> = mailListRepo.getVisibleMailsFlowForSmartSearch(remoteMailUids)
                createFromFlowForCompose(parameters, mailsFlow)
            }
            is AISearch -> {
                // AISearch reuses the smart-search query, taking its uids directly with no state
                // check.
                val mailsFlow: Flow<List<MailListEntity>> = mailListRepo.getVisibleMailsFlowForSmartSearch(list.remoteMailUids)
                createFromFlowForCompose(parameters, mailsFlow)
            }
            is Order -> {
                val mailsFlow = mailListRepo.getVisibleMailsFlowByRemoteMailUids(list.remoteMailUids)
                createFromFlowForCompose(parameters, mailsFlow)
            }
        }

        // cancellable() checks for cancellation on each emission, so a cancelled collector stops
        // receiving states even if the upstream flow does not check by itself.
        return result.cancellable()
    }

    // Rows whose mailType is not email (ads, news, premium) are dropped first, so this Compose
    // list never shows ads. The repository lookups run inside map and repeat for every emission of
    // the source flow, always with the ids of that emission.
    internal fun createFromFlowForCompose(
        parameters: CreateFlowParameters,
        mailsFlow: Flow<List<MailListEntity>>
    ): Flow<MailListScreen.State> =
        mailsFlow
            .filterIterable { MessageType.isEmail(it.mailType) }
            .map { mailListEntityList ->
                val emailIds = mailListEntityList.mapTo(mutableListOf(), MailListEntity::id)
                // Signature attachments are removed before display, so a signed mail with no other
                // attachment shows none.
                val attachmentsByMailId: Map<Long, List<MailListAttachmentView.DataItem>> =
                    mailListRepo.getNonInlineAttachmentsForMails(emailIds).filterEncrypted()
                val trustedDialogImageUrlsByMailId: Map<Long, List<String>> =
                    mailListRepo.getTrustedDialogImageUrls(emailIds)
                val cocosFolderName: String? = mapToCocosFolderName(parameters.accountUuid, parameters.mailListRepresentation)
                // Offers are fetched only when a folder name was resolved and the adapter enables
                // offers for that folder; otherwise the empty map gives every mail no offers.
                val trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>> =
                    if (cocosFolderName != null && mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(cocosFolderName)) {
                        mailListRepo.getTrustedDialogDiscountOffers(emailIds)
                    } else {
                        emptyMap()
                    }
                val schemaOrgMails: List<Long> = mailListRepo.getSchemaOrgMails(emailIds)

                // Each mail is labelled with the name of the folder (category) it lies in.
                val mailIdCategoryNameMap = mailListEntityList.mapNotNull { entity ->
                    mailListModuleAdapter.extractFolderNameFromId(entity.accountId, Folder.ImapFolder(entity.folderId))
                        ?.let { entity.id to it }
                }.toMap()
                val mailListItems = mailListEntityList.toMailListScreenItems(
                    mailList = parameters.list,
                    mailTimeFormatter = mailTimeFormatter,
                    attachmentsByMailId = attachmentsByMailId,
                    mailIdCategoryNameMap = mailIdCategoryNameMap,
                    trustedDialogDiscountOffersByMailId = trustedDialogDiscountOffersByMailId,
                )
                // Every emission yields a State whose content is the MailList variant, whatever
                // the number of rows.
                MailListScreen.State(
                    content = MailListScreen.Content.MailList(mailListItems),
                )
            }

    // Adapter builder without ads: it keeps email rows, builds an enriched MailListMailItem for
    // each through createMailItem, and emits one MailListAdapterUpdate per source emission.
    // createForFolder uses it for Favorites, Trash and unlisted folder types, and the adapter
    // invoke uses it for every search and order list.
    internal fun createFromFlow(
        parameters: CreateFlowParameters,
        mailsFlow: Flow<List<MailListEntity>>
    ): Flow<MailListAdapterUpdate> = mailsFlow
        .filterIterable { MessageType.isEmail(it.mailType) }
        .map { mailListEntityList ->
            val emailIds = mailListEntityList.mapTo(mutableListOf(), MailListEntity::id)
            val attachmentsByMailId: Map<Long, List<MailListAttachmentView.DataItem>> =
                mailListRepo.getNonInlineAttachmentsForMails(emailIds).filterEncrypted()
            val trustedDialogImageUrlsByMailId: Map<Long, List<String>> =
                mailListRepo.getTrustedDialogImageUrls(emailIds)
            val cocosFolderName: String? = mapToCocosFolderName(parameters.accountUuid, parameters.mailListRepresentation)
            val trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>> =
                if (cocosFolderName != null && mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(cocosFolderName)) {
                    mailListRepo.getTrustedDialogDiscountOffers(emailIds)
                } else {
                    emptyMap()
                }
            val schemaOrgMails: List<Long> = mailListRepo.getSchemaOrgMails(emailIds)
            // mapNotNull with the labelled null return drops any non-email row and keeps the
            // source order of the rest.
            mailListEntityList.mapNotNull { mailListEntity ->
                val mailListItem: MailListItem = if (MessageType.isEmail(mailListEntity.mailType)) {
                    createMailItem(
                        mailDBEntity = mailListEntity,
                        attachmentsByMailId = attachmentsByMailId,
                        trustedDialogImageUrlsByMailId = trustedDialogImageUrlsByMailId,
                        trustedDialogDiscountOffersByMailId = trustedDialogDiscountOffersByMailId,
                        schemaOrgMails = schemaOrgMails,
                    )
                } else {
                    return@mapNotNull null
                }
                mailListItem
            }
        }.flatMapLatest { mailListItems: List<MailListItem> ->
            flowOf(toAdapterUpdate(parameters, mailListItems))
        }

    // Requires parameters.list to be a Folder, since the cast throws otherwise. Virtual folders
    // always go through createCombinedWithAds. IMAP folders are routed by folderType, and the when
    // branches are tried in order, so the first matching type wins.
    internal suspend fun createForFolder(
        parameters: CreateFlowParameters,
    ): Flow<MailListAdapterUpdate> {
        val folder = parameters.list as Folder

        if (folder is Folder.VirtualFolder) {
            // An unknown virtual folder yields an empty flow that completes without emitting, so
            // the list gets no update at all.
            val virtualFolder = mailListRepo.getVirtualFolder(folder)
                ?: return flowOf()

            // The virtual folder's type string is passed as folderTypeString and so selects which
            // ads are loaded for that folder.
            val virtualFolderTypeStr = virtualFolder.type

            val mailsFlow = mailListRepo.getVisibleMailsFlowForVirtualFolder(
                parameters.accountId,
                folder,
                parameters.filterFlags,
            )

            return createCombinedWithAds(parameters, mailsFlow, virtualFolderTypeStr)
        } else if (folder is Folder.ImapFolder) {
            val folderType = parameters.folderType

            // Inbox, Unknown and Default folders are combined with ads under the keys "inbox",
            // "unknown" and "custom". Favorites, Trash and every other type take the ad-free
            // createFromFlow path.
            when {
                // Drafts and outbox mails come from their own repositories and converters, not
                // from mail rows, so this class adds no attachments, trusted images or contact
                // colors to them.
                folderType == FolderType.ImapFolder.Drafts -> {
                    return draftRepo
                        .getDraftsFlow(parameters.accountId)
                        .map { drafts -> toAdapterUpdate(parameters, draftItemConverter.convertDraftWithRevisionsToMailItem(drafts, folder.folderId)) }
                }

                folderType == FolderType.ImapFolder.Outbox -> {
                    return outboxRepo
                        .getMailsFlow(parameters.accountId)
                        .map { outboxMails -> toAdapterUpdate(parameters, outboxItemConverter.convertOutboxMailRepresentationToMailItem(outboxMails, folder.folderId)) }
                }

                // The unified query takes only filter flags, no account id. The "unified" key
                // makes createCombinedWithAds read the unified ad flow instead of per-account ads.
                folderType == FolderType.Special.UnifiedInbox -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleUnifiedInboxMailsFlow(parameters.filterFlags)
                    return createCombinedWithAds(parameters, mailsFlow, folderTypeString = "unified")
                }

                folderType == FolderType.Filter.Favorites -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowForFavoritesFolder(parameters.accountId, parameters.filterFlags)
                    return createFromFlow(parameters, mailsFlow)
                }

                folderType == FolderType.ImapFolder.Inbox -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowByFolder(folder, parameters.filterFlags)
                    return createCombinedWithAds(parameters, mailsFlow)
                }

                folderType == FolderType.ImapFolder.Unknown -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowByFolder(folder, parameters.filterFlags)
                    return createCombinedWithAds(parameters, mailsFlow, folderTypeString = "unknown")
                }

                folderType == FolderType.ImapFolder.Trash -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowByFolder(folder, parameters.filterFlags)
                    return createFromFlow(parameters, mailsFlow)
                }

                folderType == FolderType.ImapFolder.Default -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowByFolder(folder, parameters.filterFlags)
                    return createCombinedWithAds(parameters, mailsFlow, folderTypeString = "custom")
                }

                else -> {
                    val mailsFlow: Flow<List<MailListEntity>> = mailListRepo
                        .getVisibleMailsFlowByFolder(folder, parameters.filterFlags)
                    return createFromFlow(parameters, mailsFlow)
                }
            }
        } else {
            // Only VirtualFolder and ImapFolder are handled; any other Folder subtype throws
            // NoWhenBranchMatchedException.
            throw NoWhenBranchMatchedException()
        }
    }

    // Adapter entry point. Unlike the Compose invoke, it takes raw ids plus the current
    // MailListRepresentation, which enables the folder-name lookup used for discount offers and
    // trusted images. It also supports Folder lists through createForFolder, and it is suspend
    // because that path reads the virtual folder before building the flow.
    suspend operator fun invoke(
        accountId: Long,
        accountUuid: String,
        list: MailList,
        currentMailList: MailListRepresentation?,
        filterFlags: Set<MailFilter>,
        folderType: FolderType
    ): Flow<MailListAdapterUpdate> {
        val parameters = CreateFlowParameters(
            accountId = accountId,
            accountUuid = accountUuid,
            list = list,
            mailListRepresentation = currentMailList,
            folderType = folderType,
            filterFlags = filterFlags,
        )

        val result: Flow<MailListAdapterUpdate> = when (list) {
            is Folder -> createForFolder(parameters)
            is SearchQuery -> {
                val mailsFlow: Flow<List<MailListEntity>> = if (searchModuleAdapter.isFullTextSearchFeatureEnabled(accountId)) {
                    mailListRepo.getVisibleMailsFlowForFullTextSearch(list.accountId, list.query)
                } else {
                    mailListRepo.getVisibleMailsFlowForSearchQuery(list.accountId, list.query)
                }
                createFromFlow(parameters, mailsFlow)
            }

            is SmartSearch -> {
                val remoteMailUids = when (val state = list.state) {
                    is SmartSearchState.Success -> state.remoteMailUids
                    else -> listOf()
                }
                val mailsFlow = mailListRepo.getVisibleMailsFlowForSmartSearch(remoteMailUids)
                createFromFlow(parameters, mailsFlow)
            }

            is AISearch -> {
                val mailsFlow = mailListRepo.getVisibleMailsFlowForSmartSearch(list.remoteMailUids)
                createFromFlow(parameters, mailsFlow)
            }

            is Order -> {
                val mailsFlow = mailListRepo.getVisibleMailsFlowByRemoteMailUids(list.remoteMailUids)
                createFromFlow(parameters, mailsFlow)
            }
        }

        return result.cancellable()
    }

    // Supplies the smart-inbox folder items that form the third input of the combine in
    // createCombinedWithAds; the map passes each list through as it is.
    private fun getOneInboxFolderItemsFlow(accountId: Long): Flow<List<MailListVirtualFolderItem>> {
        val mailListFolders =
            mailListModuleAdapter.getSmartInboxMailListFolders(accountId)
        return mailListFolders.map { folderItems -> folderItems }
    }

    // Starts from MailListMailItem.from and overlays data for this mail looked up by id,
    // defaulting to empty lists when a map has no entry.
    private suspend fun createMailItem(
        mailDBEntity: MailListEntity,
        attachmentsByMailId: Map<Long, List<MailListAttachmentView.DataItem>>,
        trustedDialogImageUrlsByMailId: Map<Long, List<String>>,
        trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>>,
        schemaOrgMails: List<Long> = emptyList()
    ): MailListMailItem {
        val mailListMailItem: MailListMailItem = MailListMailItem.from(mailDBEntity)

        mailListMailItem.attachments = attachmentsByMailId.getOrDefault(mailListMailItem.id, emptyList())
        // Images are kept only when the visibility definer allows them for this id, and
        // showTrustedImage follows from the resulting list, so a hidden mail gets neither.
        mailListMailItem.trustedImages = if (trustedImageVisibilityDefiner.getVisible(mailListMailItem.id)) {
            trustedDialogImageUrlsByMailId.getOrDefault(mailListMailItem.id, emptyList())
        } else {
            listOf()
        }
        mailListMailItem.isSchemaOrgMail = schemaOrgMails.contains(mailListMailItem.id)
        mailListMailItem.discountOffers =
            trustedDialogDiscountOffersByMailId.getOrDefault(mailListMailItem.id, emptyList())
        mailListMailItem.showTrustedImage = mailListMailItem.trustedImages.isNotEmpty()
        mailListMailItem.trustedConfiguration = mailListMailItem.createTrustedConfiguration()

        val imapFolder: Folder.ImapFolder = Folder.ImapFolder(mailListMailItem.folderId)
        // The name is nullable, since the adapter may not resolve the folder id, and it is stored
        // as it comes.
        val mailFolderName = mailListModuleAdapter.extractFolderNameFromId(mailListMailItem.accountId, imapFolder)

        mailListMailItem.mailFolderName = mailFolderName

        return mailListMailItem
    }

    // True only for the General smart folder of an account whose OneInbox state is present and
    // enabled. The state map is read when the combine lambda runs, so a state change on its own
    // triggers no new emission.
    private fun isCategoryHeaderVisible(accountId: Long, folderType: FolderType): Boolean =
        folderType is FolderType.SmartFolder.General && run {
            val oneInboxState: OneInboxState? = oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]
            oneInboxState != null && oneInboxState.isOneInboxFeatureEnabled
        }

    // Returns null when no ad data matched the row; style() later removes such nulls.
    private fun createAdItem(
        mailDBEntity: MailListEntity,
        inboxAdData: InboxAdWithImages?
    ): MailListAdItem? = inboxAdData?.let { MailListAdItem.from(it, mailDBEntity) }

    // Joins three streams: the mails, the ads for the placement named by folderTypeString, and the
    // smart-inbox folder items. Ad, news and premium rows in the mail list are placeholders whose
    // remoteMailUid is matched against an ad's uuid. Rows without matching ad data become null and
    // are dropped by style(), and the rest are wrapped with the visible category headers.
    internal fun createCombinedWithAds(
        parameters: CreateFlowParameters,
        mailsFlow: Flow<List<MailListEntity>>,
        folderTypeString: String = "inbox",
    ): Flow<MailListAdapterUpdate> {
        // Only the exact key "unified" selects the unified ad flow; any other key, including
        // virtual folder types, is looked up with the account uuid.
        val adsFlow: Flow<List<InboxAdWithImages>> = if (folderTypeString == "unified") {
            inboxAdsRepository.getUnifiedInboxAdFlow()
        } else {
            inboxAdsRepository.getAllInboxAdFlow(parameters.accountUuid, folderTypeString)
        }

        // combine emits only after each of the three flows has emitted at least once, then again
        // whenever any of them emits. distinctUntilChanged keeps identical consecutive lists from
        // rerunning the repository queries and the rebuild.
        val updateFlow = combine(
            mailsFlow.distinctUntilChanged(),
            adsFlow.distinctUntilChanged(),
            getOneInboxFolderItemsFlow(
                accountId = parameters.accountId
            ).distinctUntilChanged(),
        ) { mailListEntityList: List<MailListEntity>,
            inboxAdDataList: List<InboxAdWithImages>,
            mailListFolderItems: List<MailListVirtualFolderItem> ->
            val cocosFolderName: String? = mapToCocosFolderName(
                accountUuid = parameters.accountUuid,
                currentMailList = parameters.mailListRepresentation
            )
            // Non-folder lists fall back to the id of Folder.Invalid.
            val currentFolderId: Long = parameters.list.takeIf { it is Folder }?.let { it as Folder }?.folderId ?: Folder.Invalid.folderId
            // Runs with the rows of this emission before createMailItem asks getVisible for each
            // mail.
            trustedImageVisibilityDefiner.onMailListCollect(mailListEntityList, currentFolderId, cocosFolderName)
            val emailIds = mailListEntityList.map(MailListEntity::id)
            val attachmentsByMailId: Map<Long, List<MailListAttachmentView.DataItem>> =
                mailListRepo.getNonInlineAttachmentsForMails(emailIds).filterEncrypted()
            val trustedDialogImageUrlsByMailId: Map<Long, List<String>> =
                mailListRepo.getTrustedDialogImageUrls(emailIds)
            val trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>> =
                if (cocosFolderName != null && mailListModuleAdapter.shouldShowTrustedDiscountOffersInFolder(cocosFolderName)) {
                    mailListRepo.getTrustedDialogDiscountOffers(emailIds)
                } else {
                    emptyMap()
                }
            val schemaOrgMails: List<Long> = mailListRepo.getSchemaOrgMails(emailIds)
            // Folder items with new messages are only shown as category headers
            val visibleFolderItems: List<MailListVirtualFolderItem> =
                if (isCategoryHeaderVisible(parameters.accountId, parameters.folderType)) {
                    // Example: folder items with newMessages 3, 0 and 1 leave two headers. When
                    // the header check fails, no folder items are sent at all.
                    mailListFolderItems.filter { it.newMessages > 0 }
                } else {
                    emptyList()
                }
            mailListEntityList.map { mailListEntity: MailListEntity ->
                val mailListItem: MailListItem? = when {
                    MessageType.isEmail(mailListEntity.mailType) -> createMailItem(
                        mailDBEntity = mailListEntity,
                        attachmentsByMailId = attachmentsByMailId,
                        trustedDialogImageUrlsByMailId = trustedDialogImageUrlsByMailId,
                        trustedDialogDiscountOffersByMailId = trustedDialogDiscountOffersByMailId,
                        schemaOrgMails = schemaOrgMails,
                    )

                    // Inbox ads, news and premium rows share one path: the first ad whose
                    // InboxAdData uuid equals the row's remoteMailUid is used. Ads whose adData is
                    // not InboxAdData never match.
                    MessageType.isInboxAd(mailListEntity.mailType) ||
                        MessageType.isNews(mailListEntity.mailType) ||
                        MessageType.isPremium(mailListEntity.mailType) -> {
                        val adData =
                            inboxAdDataList.firstOrNull {
                                (it.adData as? InboxAdData)?.uuid == mailListEntity.remoteMailUid
                            }
                        createAdItem(
                            mailDBEntity = mailListEntity,
                            inboxAdData = adData,
                        )
                    }

                    // Google and Meta rows go through the programmatic loader wrapper, with AdType
                    // built from the mail type. Inside run, adData belongs to the matched
                    // InboxAdWithImages, so the cast holds because the match already required
                    // InboxAdData.
                    MessageType.isGoogleAd(mailListEntity.mailType) -> {
                        inboxAdDataList.firstOrNull {
                            (it.adData as? InboxAdData)?.uuid == mailListEntity.remoteMailUid
                        }?.run {
                            programmaticInboxAdLoaderWrapper.createAdItem(
                                AdType(mailListEntity.mailType),
                                pibaAdPropertiesFor(mailListEntity, adData as InboxAdData)
                            )
                        }
                    }

                    MessageType.isMetaAd(mailListEntity.mailType) -> {
                        inboxAdDataList.firstOrNull {
                            (it.adData as? InboxAdData)?.uuid == mailListEntity.remoteMailUid
                        }?.run {
                            programmaticInboxAdLoaderWrapper.createAdItem(
                                AdType(mailListEntity.mailType),
                                pibaAdPropertiesFor(mailListEntity, adData as InboxAdData)
                            )
                        }
                    }

                    else -> {
                        // An unknown mail type is reported as a handled crash, and only that row
                        // is skipped rather than failing the whole list.
                        mailListModuleAdapter.submitHandledCrash(
                            IllegalArgumentException("Unsupported mail type"),
                            "Unsupported mail type: ${mailListEntity.mailType}"
                        )
                        null
                    }
                }
                mailListItem
            }.let { it to visibleFolderItems }
        }

        // style() drops the null items and assigns contact colors, so the adapter update holds
        // only non-null, colored items.
        return updateFlow.map { (mailListItems, mailListFolderItems) ->
            toAdapterUpdate(parameters, mailListItems.style(), mailListFolderItems)
        }
    }

    // Null when the representation or the account uuid is missing. Otherwise it is the adapter's
    // English folder name for the representation's type, which gates discount offers and is given
    // to the trusted image visibility definer.
    private fun mapToCocosFolderName(accountUuid: String?, currentMailList: MailListRepresentation?): String? =
        currentMailList
            ?.let { mailList -> accountUuid?.let { mailListModuleAdapter.getFolderEnglishName(mailList.type, it) } }

    // Changes contactColor on the items in place and returns those same non-null items. Mails are
    // colored by from, ads by sender, and other item types pass through unchanged.
    fun List<MailListItem?>.style(): List<MailListItem> =
        filterNotNull().onEach { mailListItem: MailListItem ->
            when (mailListItem) {
                is MailListMailItem ->{
                    mailListItem.contactColor = contactBadgeHelper.generateContactColor(mailListItem.from)
                }
                is MailListAdItem ->{
                    mailListItem.contactColor = contactBadgeHelper.generateContactColor(mailListItem.sender)
                }
            }
        }

    // Reports whether any item is an in-house, Google or Meta ad; the result goes into the adapter
    // update.
    private fun isListContainsAds(items: List<MailListItem>): Boolean {
        return items.any { it is InHouseAd || it is GoogleAd || it is MetaAd }
    }

    // A non-empty list made only of ads is replaced by an empty list, so no lone ads are shown,
    // while isListContainsAds still sees the original items. Non-folder lists get folder id 0, and
    // a missing representation gives 0 expiry days.
    private fun toAdapterUpdate(
        parameters: CreateFlowParameters,
        mailListItems: List<MailListItem>,
        mailListFolderItems: List<MailListVirtualFolderItem> = listOf(),
        trashSubFoldersCount: Int = 0,
    ) = MailListAdapterUpdate(
        parameters.accountId,
        parameters.list,
        if (mailListItems.isNotEmpty() && mailListItems.all { it.isAd() }) emptyList() else mailListItems,
        MailListAdapterFolderUpdate(
            (parameters.list as? Folder)?.folderId ?: 0L,
            parameters.folderType,
            parameters.mailListRepresentation.getFolderExpiryDays(),
        ),
        isListContainsAds(mailListItems),
        mailListFolderItems,
        trashSubFoldersCount,
    )

    private fun MailListRepresentation?.getFolderExpiryDays(): Int = this?.expiryDays ?: 0
}
