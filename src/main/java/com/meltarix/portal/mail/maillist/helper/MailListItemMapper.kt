/*
 * Turns stored mail rows into the persistent list of items the mail list screen shows. If the list
 * is a smart search in the success state, one answer item is placed first; every entity then
 * becomes one standard row. Each row is joined by entity id with its attachments, its category
 * name and the first discount offer that has a non-empty code and is not expired. Within a row,
 * that voucher comes before the attachment files.
 */
package com.meltarix.portal.mail.maillist.helper

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Attachment
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.view.MailListScreen
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.ui.utils.MailTimeFormatter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Maps database entities to mail list screen items
 */

fun List<MailListEntity>.toMailListScreenItems(
    mailList: MailList,
    mailTimeFormatter: MailTimeFormatter,
    attachmentsByMailId: Map<Long, List<MailListAttachmentView.DataItem>> = emptyMap(),
    mailIdCategoryNameMap: Map<Long, String>,
    trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>>
): PersistentList<MailListScreen.MailListItem> =
    (listOfNotNull(smartSearchAnswerItemOrNull(mailList)) + map { entity ->
        entity.toStandardMailListItem(
            mailTimeFormatter = mailTimeFormatter,
            attachments = attachmentsByMailId[entity.id].orEmpty(),
            discountOffer = trustedDialogDiscountOffersByMailId
                .getOrDefault(entity.id, listOf())
                .firstOrNull { it.discountCode.isNotEmpty() && !it.isExpired() },
            categoryName = mailIdCategoryNameMap[entity.id]
        )
    }).toPersistentList()

private fun smartSearchAnswerItemOrNull(
    mailList: MailList
): MailListScreen.MailListItem.SmartSearchAnswerListItem? {
    // When mailList is not a SmartSearch, state is null, the cast below yields null, and no answer
    // item is added.
    return (mailList as? SmartSearch)?.state.let {
        (it as? SmartSearchState.Success)?.run {
            MailListScreen.MailListItem.SmartSearchAnswerListItem(
                questionPhrase = textualResponse.title,
                answer = textualResponse.text,
                hasDisclaimer = textualResponse.hasDisclaimer
            )
        }
    }
}

fun MailListEntity.toStandardMailListItem(
    mailTimeFormatter: MailTimeFormatter,
    attachments: List<MailListAttachmentView.DataItem> = emptyList(),
    discountOffer: TrustedDialogDiscountOfferEntity? = null,
    categoryName: String?
): MailListScreen.MailListItem.StandardMailListItem {
    // A blank sender falls back to from, and a null from falls back to ""; e.g. sender "  " with
    // from null gives "".
    val initial = sender.takeIf { it.isNotBlank() }
        ?: from.orEmpty()
    // Only one leading highlight marker is stripped before the first character is taken, so
    // "<ftsHighlight>anna" gives "A" and an empty initial gives "".
    val displayInitial = initial
        .removePrefix("<ftsHighlight>")
        .take(1)
        .uppercase()

    // The date is formatted against the clock at mapping time, so a relative label stays fixed
    // until the list is mapped again. Rows built here are never flagged as smart search results.
    return MailListScreen.MailListItem.StandardMailListItem(
        id = id,
        folderId = folderId,
        remoteMailUid = remoteMailUid,
        accountId = accountId,
        mailType = mailType,
        subject = subject.orEmpty(),
        from = initial,
        preview = preview.orEmpty(),
        formattedDate = mailTimeFormatter.format(
            internalDate,
            System.currentTimeMillis()
        ),
        avatar = MailListScreen.MailListAvatar.Initial(
            letter = displayInitial,
            color = NovaColor(NovaColorSchemeTokens.Avatar)
        ),
        items = (
            listOfNotNull(
                discountOffer?.toMailListVoucher()
            ) + attachments.map { it.toMailListFile() }
            ).toPersistentList(),
        actions = MailListScreen.ActionIcons(
            isAnswered = isAnswered,
            isForwarded = isForwarded
        ),
        isUnread = isUnread,
        isSmartSearchResult = false,
        isStarred = isStarred,
        categoryName = categoryName
    )
}

/**
 * remainingDays comes from the offer entity's own getRemainingDays.
 */
private fun TrustedDialogDiscountOfferEntity.toMailListVoucher() = MailListScreen.MailListVoucher(
    description = description,
    discountCode = discountCode,
    remainingDays = getRemainingDays()
)

/**
 * Every file gets the same outlined attachment icon, whatever its contentType.
 */
private fun MailListAttachmentView.DataItem.toMailListFile() = MailListScreen.MailListFile(
    title = fileName,
    icon = NovaIcons.Outlined.Attachment,
    id = id,
    mailId = mailId,
    contentType = contentType
)
