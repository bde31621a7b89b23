/*
 * Builds fixed sample items for previews: an inbox ad item with blank content and ids that callers
 * can override, a mail item filled with random numbers, flags and UUID strings, and a copy of that
 * mail that carries one discount offer. The two properties are set once, when the object is first
 * accessed, so they keep the same values for the rest of the process.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import java.time.LocalDateTime
import java.util.Random
import java.util.UUID

object MailListGenerator {

    /**
     * Only the ids, the type and the uuid can be overridden. The text and URI fields are empty
     * strings, the contact color is 0 and the image list is empty.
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
            uuid = uuid,
            optOutUri = "",
            iconUri = "",
            subject = "",
            previewText = "",
            isRead = false,
            sender = "",
            avatarIconUri = "",
            contactColor = 0,
            isFallback = false,
            images = emptyList()
        )
    }

    /**
     * Most values are random, so equality checks against this item are not stable between runs.
     */
    val randomMailListItem: MailListMailItem = MailListMailItem(
        id = Random().nextLong(),
        uuid = UUID.randomUUID().toString(),
        folderId = Random().nextLong(),
        accountId = 1L,
        subject = "subject",
        sender = "sender",
        from = "from",
        replyTo = "replyTo",
        to = "to",
        cc = "cc",
        bcc = "bcc",
        internalDate = Random().nextLong(),
        priority = Random().nextInt(),
        preview = "preview",
        isUnread = Random().nextBoolean(),
        isAnswered = Random().nextBoolean(),
        isForwarded = Random().nextBoolean(),
        isStarred = Random().nextBoolean(),
        hasAttachments = Random().nextBoolean(),
        trustedLogoId = UUID.randomUUID().toString(),
        syncStatus = Random().nextInt(),
        sealUri = UUID.randomUUID().toString(),
        pgpType = UUID.randomUUID().toString(),
        trustedCheckId = UUID.randomUUID().toString(),
        mailType = "email",
        brandAvatarUri = UUID.randomUUID().toString(),
    )

    /**
     * The offer's availability start is LocalDateTime.now() at the moment the object is
     * initialised. MailListDiscountOffer shows the first offer, which here is the only one.
     */
    val randomMailListItemWithDiscountOffer: MailListMailItem =
        randomMailListItem.copy().apply {
            discountOffers = listOf(
                TrustedDialogDiscountOfferEntity(
                    id = 1L,
                    mailId = 1L,
                    description = "Black Friday Offer",
                    discountCode = "Nur 15%",
                    availabilityStarts = LocalDateTime.now()
                )
            )
        }
}
