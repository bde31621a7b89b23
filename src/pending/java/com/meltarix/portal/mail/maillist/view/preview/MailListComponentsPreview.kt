/*
 * Renders one standard mail list item as a design-time Compose preview in light and dark modes. It
 * wraps the item content in NovaTheme with the current brand and feeds it a fully populated sample
 * item.
 */
package com.meltarix.portal.mail.maillist.view.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.attachment
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens
import com.meltarix.portal.mail.maillist.view.MailListScreen
import com.meltarix.portal.mail.maillist.view.StandardMailListItemContent

import kotlinx.collections.immutable.persistentListOf

/**
 * Two Preview annotations render this composable twice; the Dark one sets UI_MODE_NIGHT_YES, so
 * night-mode theme colours apply.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun StandardMailListItemContentPreview() {
    // Reads the brand from LocalNovaBrand, so the preview uses whatever brand the composition
    // provides by default.
    NovaTheme(brand = LocalNovaBrand.current) {
        // Every field holds a fixed placeholder. The avatar is an initial with no profile picture,
        // and the files list holds one PDF attachment as an immutable persistent list. onAction
        // ignores every action, so interactions in the preview do nothing.
        StandardMailListItemContent(
            item = MailListScreen.MailListItem.StandardMailListItem(
                id = 1L,
                mailId = 1L,
                remoteMailUid = "remoteMailUid",
                uid = 1L,
                accountEmail = "email",
                subject = "Subject",
                sender = "Sender",
                body = "Body",
                date = "Date",
                showInitial = false,
                avatar = MailListScreen.MailListAvatar.Initial(
                    initialText = "A",
                    backgroundColor = NovaColor(NovaColorSchemeTokens.Avatar),
                    profilePicture = null
                ),
                files = persistentListOf(
                    MailListScreen.MailListFile(
                        fileName = "File 1",
                        icon = NovaIcons.Outlined.attachment,
                        uid = 1L,
                        mailId = 1L,
                        contentType = "application/pdf",
                    )
                ),
                actionIcons = MailListScreen.ActionIcons(),
            ),
            modifier = Modifier,
            onAction = {}
        )
    }
}
