/*
 * Renders a mail's first discount offer through the shared DiscountOffer composable, passing the
 * offer's description, code and remaining days, and the isExpired result as codeInClipboard. A
 * mail without offers renders nothing.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.ui.DiscountOffer

@Composable
fun MailListDiscountOffer(
    item: MailListMailItem,
) {
    val discountOffer = item.discountOffers.firstOrNull()?: return
    DiscountOffer(
        description = discountOffer.description,
        code = discountOffer.discountCode,
        remainingDays = discountOffer.getRemainingDays(),
        codeInClipboard = discountOffer.isExpired(),
    )
}

@Preview
@Composable
fun MailListDiscountOfferPreview() {
    MailListDiscountOffer(item = MailListGenerator.randomMailListItemWithDiscountOffer)
}
