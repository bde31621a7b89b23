/*
 * Models the states of a native flow as a sealed set: idle, iterating, fetching and receiving a
 * content URL, opening a canvas in a tab and awaiting its return, finishing with or without a
 * follow-up resolution, or failing with a cause. Because it is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import android.net.Uri
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResult

sealed interface UppNativeStatus {
    data object Idle : UppNativeStatus

    data class Iterate(val isComplete: Boolean) : UppNativeStatus

    data class FinishAndFollow(val anaResolution: Resolution) : UppNativeStatus

    data object Finish : UppNativeStatus

    data class UppNativeError(val cause: Throwable) : UppNativeStatus

    data object FetchContentUrl : UppNativeStatus

    data class ReceivedContentUrl(val result: UppNativeContentResult.Success) : UppNativeStatus

    data class AwaitingCanvasReturn(
        val canvas: UppNativeCanvas,
        val successUri: Uri,
        val verificationId: String,
        val isComplete: Boolean,
    ) : UppNativeStatus

    /**
     * Carries the same fields as AwaitingCanvasReturn, plus tabUri, the address to open.
     */
    data class OpenCanvas(
        val canvas: UppNativeCanvas,
        val tabUri: Uri,
        val successUri: Uri,
        val verificationId: String,
        val isComplete: Boolean,
    ) : UppNativeStatus
}
