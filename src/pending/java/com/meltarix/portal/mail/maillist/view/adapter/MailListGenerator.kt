package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import java.time.LocalDateTime
import java.util.Random
import java.util.UUID

object MailListGenerator {

    /**
     * Builds an ad item with empty ad content; only the ids and mail type can be set by the
     * caller.
     */
    fun mailListInboxAdItem(
        id: Long = 2,
        accountId: Long = 1,
        folderId: Long = 21,
        mailType: String = "emailNews",
        uuid: String = "emailNews1",
    ): MailListAdItem {
        return MailListAdItem(
            id = id,
            accountId = accountId,
            folderId = folderId,
            mailType = mailType,
            messageId = uuid,
            adSize = "",
            adChannel = "",
            adTitle = "",
            adUrl = "",
            adLandscapeImage = false,
            adActionText = "",
            adText = "",
            displayOrder = 0,
            adIsIntermediatePage = false,
            showFlags = emptyList()
        )
    }

    /**
     * Most values are random, so equality checks against this item are not stable between runs;
     * several string fields hold placeholder text that does not match their names.
     */
    val randomMailListItem: MailListMailItem = MailListMailItem(
        id = Random().nextLong(),
        accountUuid = UUID.randomUUID().toString(),
        folderServerId = Random().nextLong(),
        uid = 1L,
        subject = "subject",
        providerOrder = "sender",
        date = "from",
        dateRaw = "replyTo",
        dateYear = "to",
        dateMonth = "cc",
        bcc = "bcc",
        timestamp = Random().nextLong(),
        threadCount = Random().nextInt(),
        body = "preview",
        isSeen = Random().nextBoolean(),
        isAnswered = Random().nextBoolean(),
        isForwarded = Random().nextBoolean(),
        isStarred = Random().nextBoolean(),
        isInitialized = Random().nextBoolean(),
        sendStatus = UUID.randomUUID().toString(),
        attachmentCount = Random().nextInt(),
        referencesForThreading = UUID.randomUUID().toString(),
        inReplyToForThreading = UUID.randomUUID().toString(),
        messageId = UUID.randomUUID().toString(),
        format = "email",
        priority = 0,
        uuid = UUID.randomUUID().toString(),
        threadId = UUID.randomUUID().toString(),
    )

    /**
     * The copy is mutated through apply, so discountOffers must be a var on MailListMailItem.
     * Whether the copy shares state with randomMailListItem depends on how copy treats that
     * property.
     */
    val randomMailListItemWithDiscountOffer: MailListMailItem =
        randomMailListItem.copy().apply {
            discountOffers = listOf(
                TrustedDialogDiscountOfferEntity(
                    messageId = 1L,
                    accountId = 1L,
                    description = "Black Friday Offer",
                    discountCode = "Nur 15%",
                    parsedTime = LocalDateTime.now()
                )
            )
        }
}
