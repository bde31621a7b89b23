/*
 * Closed set of states for the native flow. The command mapper turns the tab and finish states
 * into commands. The status collector sends received content, errors and iteration to the view
 * model.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.net.Uri
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResult

sealed interface UppNativeStatus {
    data object Idle : UppNativeStatus
    data object FetchContentUrl : UppNativeStatus
    data class ReceivedContentUrl(val result: UppNativeContentResult.Success) : UppNativeStatus
    /**
     * Only the two URIs reach the command; verificationId and isComplete stay on the status.
     */
    data class OpenCustomTab(
        val tabUri: Uri,
        val successUri: Uri,
        val verificationId: String,
        val isComplete: Boolean,
    ) : UppNativeStatus

    data class Iterate(val isComplete: Boolean) : UppNativeStatus
    data object Finish : UppNativeStatus
    data class FinishAndFollow(val targetUri: Uri) : UppNativeStatus
    data class Error(val cause: Throwable) : UppNativeStatus
}
