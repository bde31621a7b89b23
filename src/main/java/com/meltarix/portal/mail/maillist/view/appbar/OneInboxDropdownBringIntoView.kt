/*
 * Waits 500 ms and then reads the expanded state once. When expanded, it requests the bottom area
 * and then the title, so the title is requested last; otherwise it requests only the top area.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun bringIntoViewAfterDelay(
    topRequester: BringIntoViewRequester,
    titleRequester: BringIntoViewRequester,
    bottomRequester: BringIntoViewRequester,
    isExpanded: MutableState<Boolean>
) {
    delay(500)
    if (isExpanded.value) {
        bottomRequester.bringIntoView()
        titleRequester.bringIntoView()
    } else {
        topRequester.bringIntoView()
    }
}
