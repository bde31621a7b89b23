/*
 * Defines one-off requests for the host to act on: finish, launch an intent, share, cast or open a
 * URI, or show a string-resource message.
 */
package com.meltarix.portal.android.unifiedpreview

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

internal sealed interface HostEvent {
    data object Finish : HostEvent
    data class LaunchIntent(val intent: Intent) : HostEvent
    data class ShareFile(val uri: Uri, val mimeType: String) : HostEvent
    data class CastFile(val uri: Uri) : HostEvent
    data class OpenFileWith(val uri: Uri, val mimeType: String) : HostEvent
    /**
     * Severity falls back to Info when the caller omits it.
     */
    data class ShowMessage(
        @StringRes val messageRes: Int,
        val severity: MessageSeverity = MessageSeverity.Info,
    ) : HostEvent
}
