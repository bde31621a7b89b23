/*
 * Draws the mail list as a lazy column whose rows are either standard mail items or smart search
 * answers, each branch picking its own composable. A standard mail row is built by filling the
 * slots of the design-system MailListItem. Each optional slot (unread dot, trusted badge,
 * favourite star, action icons, category label, attachments) is passed as null unless its data is
 * present. User input leaves each row as an Action through onAction, and the list turns click and
 * long-press actions into its item callbacks.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.text.rememberHighlightedText
import com.meltarix.portal.android.designsystem.compound.avatar.MailFlipAvatar
import com.meltarix.portal.android.designsystem.compound.label.MailCategoryLabel
import com.meltarix.portal.android.designsystem.compound.list.MailListItem
import com.meltarix.portal.android.designsystem.compound.list.NovaMailListItemDefaults
import com.meltarix.portal.android.designsystem.compound.row.AttachmentOverflowRow
import com.meltarix.portal.android.designsystem.compound.row.AttachmentRowScope
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Circle
import com.meltarix.portal.android.designsystem.icon.filled.Star
import com.meltarix.portal.android.designsystem.icon.filled.Verified
import com.meltarix.portal.android.designsystem.icon.outlined.Forward
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.view.MailListScreen.Action
import com.meltarix.portal.mail.maillist.view.MailListScreen.Action.OnAttachmentClicked
import com.meltarix.portal.mail.maillist.view.MailListScreen.Action.OnMailClicked
import com.meltarix.portal.mail.maillist.view.MailListScreen.Action.OnMailLongClicked
import com.meltarix.portal.mail.maillist.view.MailListScreen.Action.OnVoucherClicked
import com.meltarix.portal.mail.maillist.view.MailListScreen.MailListFile
import com.meltarix.portal.mail.maillist.view.MailListScreen.MailListItem.StandardMailListItem
import com.meltarix.portal.mail.maillist.view.MailListScreen.MailListVoucher
import com.meltarix.portal.search.ui.SmartSearchAnswerListItem
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays out every entry of list and routes taps and long presses on standard mail rows to
 * onItemClick and onItemLongClick, with links in smart search answers going to onTextClick.
 */
@Composable
fun MailListLazyColumn(
    list: ImmutableList<MailListScreen.MailListItem>,
    modifier: Modifier = Modifier,
    onItemClick: (MailListScreen.MailListItem) -> Unit = {},
    onItemLongClick: (MailListScreen.MailListItem) -> Unit = {},
    onItemSwipe: (MailListScreen.MailListItem) -> Unit = {},
    onDateRangeClick: (from: Long, to: Long, navItemId: Long) -> Unit = { _, _, _ -> },
    onTextClick: (url: String) -> Unit = {},
) {
    // Joins display cutout and system bar insets, then keeps only the left, right and bottom
    // sides. Rows stay clear of notches and the navigation bar, and the top is left for whatever
    // sits above the list.
    val horizontalInsets = WindowInsets
        .displayCutout.union(WindowInsets.systemBars)
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        .asPaddingValues()

    // The insets are applied as content padding rather than as a modifier, so rows still scroll
    // under the padded area instead of being clipped at it.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = horizontalInsets,
    ) {
        // Keys come from each item's key, so a row keeps its state when items move. The content
        // type is the item's runtime class, so Compose reuses a row's composition only for another
        // item of the same subtype.
        items(
            count = list.size,
            key = { index -> list[index].key },
            contentType = { index -> list[index]::class },
            itemContent = { index ->
                MailListLazyColumnItem(
                    list = list,
                    index = index,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onTextClick = onTextClick,
                )
            },
        )
    }
}

/**
 * One row of [MailListLazyColumn]: a mail row reports taps and long presses on its mail, a smart search answer spans
 * the list's width and hands its links to [onTextClick].
 */
@Composable
private fun LazyItemScope.MailListLazyColumnItem(
    list: ImmutableList<MailListScreen.MailListItem>,
    index: Int,
    onItemClick: (MailListScreen.MailListItem) -> Unit,
    onItemLongClick: (MailListScreen.MailListItem) -> Unit,
    onTextClick: (url: String) -> Unit,
) {
    // Only click and long-click actions reach the list callbacks. Attachment and voucher actions
    // fall into the else branch and are dropped at this level.
    when (val item = list[index]) {
        is StandardMailListItem -> StandardMailListItemContent(
            item = item,
            onAction = { action ->
                when (action) {
                    is OnMailClicked -> onItemClick(item)
                    is OnMailLongClicked -> onItemLongClick(item)
                    else -> Unit
                }
            },
        )

        is MailListScreen.MailListItem.SmartSearchAnswerListItem -> SmartSearchAnswerListItem(
            title = item.title,
            answer = item.answer,
            showDisclaimer = item.hasDisclaimer,
            modifier = Modifier.fillParentMaxWidth(),
            onLinkClick = onTextClick,
        )
    }
}

/**
 * Default content for a standard mail list item with all possible slots.
 *
 * [isUnread], [hasTrustedLogo], [isFavorite] and [categoryLabelText] determine
 * the presence of optional components.
 */
@Composable
fun StandardMailListItemContent(
    item: StandardMailListItem,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = {},
) {
    // Subject, sender and body each go through rememberHighlightedText with the same
    // "ftsHighlight" tag, so all three fields are processed the same way before being shown on one
    // ellipsised line.
    val highlightedSubject = rememberHighlightedText(item.subject, "ftsHighlight")
    val highlightedSender = rememberHighlightedText(item.sender, "ftsHighlight")
    val highlightedBody = rememberHighlightedText(item.body, "ftsHighlight")
    // The click handlers send OnMailClicked or OnMailLongClicked with item.id, and the caller
    // decides what that means.
    MailListItem(
        modifier = modifier,
        selected = item.selected,
        avatar = {
            MailListAvatar(item)
        },
        sender = {
            Text(
                text = highlightedSender,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        subject = {
            Text(
                text = highlightedSubject,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        text = {
            Text(
                text = highlightedBody,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        date = {
            Text(text = item.date)
        },
        onItemClick = { onAction(OnMailClicked(item.id)) },
        onItemLongClick = { onAction(OnMailLongClicked(item.id)) },
        unreadIcon = if (item.isUnread) {
            { NovaIcon(vector = NovaIcons.Filled.Circle, contentDescription = null) }
        } else {
            // A null slot, rather than an empty lambda, lets MailListItem omit the unread
            // indicator entirely.
            null
        },
        safeBadgeIcon = if (item.hasTrustedLogo) {
            { NovaIcon(vector = NovaIcons.Filled.Verified, contentDescription = null) }
        } else {
            // Without a trusted logo no badge slot is passed.
            null
        },
        favoriteIcon = if (item.isFavorite) {
            { NovaIcon(vector = NovaIcons.Filled.Star, contentDescription = null) }
        } else {
            // Without the favourite flag no star slot is passed.
            null
        },
        labels = MailListActionLabels(item),
        categoryLabel = item.categoryLabelText?.let { categoryLabelText ->
            { MailCategoryLabel(categoryLabelText) }
        },
        attachments = MailListAttachment(item, onAction),
    )
}

/**
 * Builds the action-icon slot from item.actionIcons, or returns null so MailListItem leaves the
 * labels area out.
 */
@Composable
private fun MailListActionLabels(item: StandardMailListItem): (@Composable RowScope.() -> Unit)? {
    // The list holds icon and tint pairs, and icons are drawn in the order they are added.
    val actionIcons = item.actionIcons
    // The tint is read from the theme during composition, so the reply and forward icons follow
    // the current colour scheme.
    val iconTint = NovaTheme.colorScheme.onSurfaceVariant
    // The order is always reply, forward, then priority. For example, an answered mail with a
    // priority icon but no forward gives two icons: reply in onSurfaceVariant, then the priority
    // icon in its own colour.
    val actionIconItems = buildList {
        if (actionIcons.hasAnsweredIcon) {
            add(NovaIcons.Outlined.Reply to iconTint)
        }
        if (actionIcons.hasForwardedIcon) {
            add(NovaIcons.Outlined.Forward to iconTint)
        }
        // The priority icon brings its own vector and colour instead of the shared tint.
        actionIcons.priorityIcon?.let { priorityIcon ->
            add(priorityIcon.imageVector to priorityIcon.color.value)
        }
    }
    // An empty list yields null rather than a lambda that draws nothing.
    return if (actionIconItems.isNotEmpty()) {
        {
            // One modifier instance sizes every icon to the design-system action icon size.
            val iconModifier = Modifier.size(NovaMailListItemDefaults.actionIconSize)
            actionIconItems.forEach { item ->
                NovaIcon(
                    vector = item.first,
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = item.second,
                )
            }
        }
    } else {
        null
    }
}

@Composable
private fun MailListAvatar(item: StandardMailListItem) {
    // The avatar shows its face (flipped) unless the item is selected, then its check mark. Its
    // background colour comes from item.avatar whichever variant it is.
    MailFlipAvatar(flipped = !item.selected, color = item.avatar.color) {
        // An Initial avatar shows its text in the onAvatar colour, while an Image avatar is loaded
        // from its uri through Coil's AsyncImage.
        when (val avatar = item.avatar) {
            is MailListScreen.MailListAvatar.Initial -> Text(
                text = avatar.initial,
                color = NovaTheme.colorScheme.onAvatar,
            )

            is MailListScreen.MailListAvatar.Image -> AsyncImage(
                model = avatar.uri,
                contentDescription = null,
            )
        }
    }
}

/**
 * Returns the attachment row slot, or null when the item has no attachments.
 */
@Composable
private fun MailListAttachment(
    item: StandardMailListItem,
    onAction: (Action) -> Unit,
): (@Composable () -> Unit)? {
    // The row lambda is created on every call but only handed out when attachments exist.
    val attachmentRow: @Composable () -> Unit = {
        val attachmentContent: AttachmentRowScope.() -> Unit =
            remember(item, onAction) {
                {
                    // The attachment row scope content is remembered against item and onAction, so
                    // it is rebuilt only when either one changes. Entries are emitted in the order
                    // of item.attachments.
                    item.attachments.forEach { attachment ->
                        when (attachment) {
                            is MailListFile -> {
                                // A file shows its file name and icon, and a tap sends
                                // OnAttachmentClicked with both the attachment id and its mail id.
                                attachment(
                                    label = attachment.fileName,
                                    onClick = {
                                        onAction(OnAttachmentClicked(attachment.id, attachment.mailId))
                                    },
                                    icon = {
                                        NovaIcon(
                                            vector = attachment.imageVector,
                                            contentDescription = null,
                                        )
                                    },
                                )
                            }

                            is MailListVoucher -> {
                                // A voucher passes its description, code and remaining days to the
                                // row's voucher entry, and a tap reports it through onAction.
                                voucher(
                                    attachment.description,
                                    attachment.voucherCode,
                                    attachment.remainingDays,
                                    onClick = {
                                        onAction(
                                            OnVoucherClicked(
                                                voucherUrl = attachment.voucherCode,
                                            ),
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }
        AttachmentOverflowRow(attachments = attachmentContent)
    }

    // Returning null for an empty attachment list stops MailListItem from reserving space for the
    // row.
    return if (item.attachments.isNotEmpty()) {
        // The non-null slot hands the whole row to AttachmentOverflowRow.
        attachmentRow
    } else {
        // With nothing to show, the attachments slot is left out.
        null
    }
}
