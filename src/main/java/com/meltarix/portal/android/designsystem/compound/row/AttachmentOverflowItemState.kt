/*
 * Holds the number of hidden attachments as observable Compose state for the overflow indicator.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class AttachmentOverflowItemState internal constructor() {

    var remainingItemCount: Int by mutableIntStateOf(value = 0)
}
