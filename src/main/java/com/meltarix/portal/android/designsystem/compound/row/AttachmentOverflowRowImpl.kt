/*
 * Implements the row state with observable Compose integers and saves it as a two-element list.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

class AttachmentOverflowRowImpl : AttachmentOverflowRow {

    override var totalItemCount: Int by mutableIntStateOf(value = 0)

    override var visibleItemCount: Int by mutableIntStateOf(value = 0)

    companion object {
        // The list holds the total first and the visible count second. Restore reads the same
        // indexes, so save and restore must change together.
        val Saver: Saver<AttachmentOverflowRowImpl, *> = listSaver(
            save = { listOf(it.totalItemCount, it.visibleItemCount) },
            restore = {
                AttachmentOverflowRowImpl().apply {
                    totalItemCount = it[0]
                    visibleItemCount = it[1]
                }
            },
        )
    }
}
