/*
 * Builds a stateful sample of a mail list row and a preview that shows it inside NovaTheme with
 * the ambient brand. The sample keeps two remembered flags. checked decides whether a "New" label
 * slot is supplied. selected is passed to the row and, inverted, to the avatar. Clicking the row
 * sets selected, and dismissing clears both flags. MailSwipeToDismissBoxSample embeds this
 * composable as its content.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.compound.avatar.MailFlipAvatar
import com.meltarix.portal.android.designsystem.compound.list.MailListItem
import com.meltarix.portal.android.designsystem.compound.list.MailListItemBodyText
import com.meltarix.portal.android.designsystem.compound.list.MailListItemDateText
import com.meltarix.portal.android.designsystem.compound.list.MailListItemEmailAddressText
import com.meltarix.portal.android.designsystem.compound.list.MailListItemExpandTextButton
import com.meltarix.portal.android.designsystem.compound.list.MailListItemHeadlineText
import com.meltarix.portal.android.designsystem.compound.list.NovaMailListItemDefaults
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Star
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

@Preview
@Composable
private fun MailListItemPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        MailListItemSample()
    }
}

/**
 * Public and called from MailSwipeToDismissBoxSample; the modifier parameter reaches only the
 * MailListItem root, since the inner icons build their own Modifier chains.
 */
@Composable
fun MailListItemSample(
    modifier: Modifier = Modifier,
) {
    // Starts true, so the first frame shows the label; only onDismiss changes it, setting it to
    // false, and nothing in this sample sets it back.
    var checked by remember { mutableStateOf(true) }
    // Starts false; the row's onClick sets it true and onDismiss sets it false again.
    var selected by remember { mutableStateOf(false) }
    // Read once per composition and reused by the trailing star icon below.
    val star = NovaIcons.Filled.Star

    // Slots this sample has no content for, such as topTrailing, bottomTrailing and the
    // accessories, get empty lambdas rather than null, while label is the one slot that can become
    // null.
    MailListItem(
        selected = selected,
        avatar = {
            MailFlipAvatar(!selected, NovaColor(NovaColorSchemeTokens.Avatar), null) {
                // The avatar's first argument is the negation of selected, so it changes on every
                // click or dismiss. For example, clicking sets selected to true, and the avatar
                // then receives false.
                Text("A")
            }
        },
        headline = { MailListItemHeadlineText("Jane Doe") },
        emailAddress = { MailListItemEmailAddressText("jane.doe@mail.example") },
        body = { MailListItemBodyText("Lorem ipsum dolor sit amet") },
        date = { MailListItemDateText("8 AM") },
        onDismiss = {
            checked = false
            selected = false
        },
        modifier = modifier,
        label = if (checked) {
            { Text("New") }
        } else {
            // With checked false, the label slot is null rather than an empty lambda, so after a
            // dismiss the row gets no label composable at all.
            null
        },
        topTrailing = { },
        trailingWithExpandedTouchArea = {
            Icon(
                imageVector = star,
                contentDescription = "star",
                modifier = Modifier
                    .size(NovaMailListItemDefaults.starIconSize)
                    .clip(CircleShape),
                tint = NovaTheme.colorScheme.warning,
            )
        },
        bottomTrailing = { },
        bottomExpandableItems = {
            MailListItemExpandTextButton(
                text = "Text",
                icon = {
                    Icon(
                        imageVector = NovaIcons.Outlined.Reply,
                        contentDescription = "text expand",
                    )
                },
                onClick = { },
            )
            MailListItemExpandTextButton(
                text = "Such expansion,",
                onClick = { },
            )
        },
        startAccessory = { },
        endAccessory = { },
        onClick = {
            selected = true
        },
    )
}
