/*
 * Builds sample MailListMailItem values for the mail list adapter: random ids, numbers and flags,
 * fixed placeholder strings, and a variant that carries one discount offer. Both are vals on an
 * object, so they are created once, when the object is first accessed, and stay the same for the
 * rest of the process.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import java.time.LocalDateTime
import java.util.Random
import java.util.UUID

object DummyMailListItemGenerator {
    /**
     * The arguments are positional until hydrationStatus, so their order must match the
     * MailListMailItem constructor. A new Random is created for each value.
     */
    val randomMailListItem = MailListMailItem(
        Random().nextLong(),
        UUID.randomUUID().toString(),
        Random().nextLong(),
        1L,
        "subject",
        "sender",
        "from",
        "replyTo",
        "to",
        "cc",
        "bcc",
        Random().nextLong(),
        Random().nextInt(),
        "preview",
        Random().nextBoolean(),
        Random().nextBoolean(),
        Random().nextBoolean(),
        Random().nextBoolean(),
        Random().nextBoolean(),
        UUID.randomUUID().toString(),
        Random().nextInt(),
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString(),
        "mailType",
        hydrationStatus = 0,
        messageUid = UUID.randomUUID().toString(),
    )

    /**
     * apply assigns discountOffers on the copy, so randomMailListItem's own value is unchanged.
     * insertedAt records the time when the object was first initialised.
     */
    val randomMailListItemWithDiscountOffer = randomMailListItem.copy().apply {
        discountOffers = listOf(
            TrustedDialogDiscountOfferEntity(
                id = 1L,
                mailId = 1L,
                discountTitle = "Black Friday Offer",
                discountContent = "Nur 15%",
                insertedAt = LocalDateTime.now()
            )
        )
    }
}
