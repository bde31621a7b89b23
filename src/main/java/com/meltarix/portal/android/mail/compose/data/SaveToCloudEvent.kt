/*
 * Events about a compose attachment form a closed set, so a consumer's `when` over them can be
 * exhaustive without an else branch. Each event carries its attachment, and some also carry a
 * display duration, an account or an id.
 */
package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import kotlin.time.Duration

sealed interface SaveToCloudEvent {

    /**
     * Every variant declares this, so a handler can read the attachment without first matching the
     * case.
     */
    val attachment: ComposeAttachmentRepresentation

    data class SaveToCloudSnackbar(
        override val attachment: ComposeAttachmentRepresentation,
        val duration: Duration,
    ) : SaveToCloudEvent

    data class MoveSuccessSnackbar(
        override val attachment: ComposeAttachmentRepresentation,
    ) : SaveToCloudEvent

    data class MoveCanceledSnackbar(override val attachment: ComposeAttachmentRepresentation) : SaveToCloudEvent

    data class StartMoveToFolderActivity(
        override val attachment: ComposeAttachmentRepresentation,
        val account: Account2,
    ) : SaveToCloudEvent

    /**
     * Only this variant carries a saveToCloudId string, alongside its duration.
     */
    data class MoveSavedFileSnackbar(
        override val attachment: ComposeAttachmentRepresentation,
        val saveToCloudId: String,
        val duration: Duration,
    ) : SaveToCloudEvent
}
