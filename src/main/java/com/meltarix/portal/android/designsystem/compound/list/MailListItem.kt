/*
 * Builds one mail row from caller slots. An outer Row holds the avatar and a Column that fills the
 * rest of the width. The Column stacks three Rows, then the optional category and attachments.
 * Text styles are chosen once from selected and handed down with ProvideTextStyle, so slot text
 * picks up the row's emphasis without setting a style itself.
 */
package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * A mail row: the avatar at the start, then the sender line (unread marker, sender, trusted badge, date), the subject
 * line with its action labels, the text line with the favourite star, and below them the category label and the
 * attachments. Optional slots that are null leave no space. Tapping runs [onItemClick], a long press
 * [onItemLongClick]; a [selected] row is drawn on the selection colour with the emphasized text styles of
 * [NovaMailListItemDefaults.textStyles].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MailListItem(
    avatar: @Composable () -> Unit,
    sender: @Composable () -> Unit,
    subject: @Composable () -> Unit,
    text: @Composable () -> Unit,
    date: @Composable () -> Unit,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    unreadIcon: (@Composable () -> Unit)? = null,
    safeBadgeIcon: (@Composable () -> Unit)? = null,
    favoriteIcon: (@Composable () -> Unit)? = null,
    labels: (@Composable RowScope.() -> Unit)? = null,
    categoryLabel: (@Composable () -> Unit)? = null,
    attachments: (@Composable () -> Unit)? = null,
) {
    // Destructuring takes the first three components in the order large, medium, small: sender
    // uses large, subject medium, and text and date small.
    val (largeStyle, mediumStyle, smallStyle) = NovaMailListItemDefaults.textStyles(selected)
    // Modifier order matters here. The background comes before the clickable, so the ripple draws
    // over it. Padding comes last, so the click area and the selection colour both cover the
    // padded edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (selected) NovaTheme.colorScheme.surfaceContainerHighest else Color.Transparent)
            .combinedClickable(onClick = onItemClick, onLongClick = onItemLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        avatar()
        // The weight gives this column all the width left after the avatar and the 12.dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The unread marker is held to 8.dp. When the marker is null, the line starts
                // directly with the sender.
                unreadIcon?.let { Box(Modifier.size(8.dp), contentAlignment = Alignment.Center) { it() } }
                // The weighted sender is measured after the badge and date, so a long sender
                // shrinks while those two stay at the end.
                Box(Modifier.weight(1f)) { ProvideTextStyle(largeStyle) { sender() } }
                safeBadgeIcon?.let {
                    Box(Modifier.size(NovaMailListItemDefaults.trustedLogoSize), contentAlignment = Alignment.Center) { it() }
                }
                // The date has no wrapper, so it keeps its natural width.
                ProvideTextStyle(smallStyle) { date() }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Box(Modifier.weight(1f)) { ProvideTextStyle(mediumStyle) { subject() } }
                // labels run in RowScope, so they can use weight or alignment inside this line.
                labels?.let { it() }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The text fills the line and pushes the favourite star to the end.
                Box(Modifier.weight(1f)) { ProvideTextStyle(smallStyle) { text() } }
                favoriteIcon?.let {
                    Box(Modifier.size(NovaMailListItemDefaults.starIconSize), contentAlignment = Alignment.Center) { it() }
                }
            }
            // These slots have no wrapper. Any spacing beyond the column's 2.dp gap comes from the
            // slot itself.
            categoryLabel?.invoke()
            attachments?.invoke()
        }
    }
}
