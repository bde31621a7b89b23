/*
 * Defines the closed set of entries a photo grid renders, from media resources to section headers
 * and a footer. Because the class is sealed, a when expression over it has to handle every case.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.runtime.Stable
import com.meltarix.portal.android.lib.string.StringValue

sealed class PhotoGridItem {

    @Stable
    data object Placeholder : PhotoGridItem()

    @Stable
    data class Footer(val itemCount: Int) : PhotoGridItem()

    @Stable
    data class Section(val title: StringValue) : PhotoGridItem()

    @Stable
    data class SectionWithStatus(
        val title: StringValue,
        val backupUiState: BackupUiState
    ) : PhotoGridItem()

    @Stable
    data class Resource(
        val id: String,
        val thumbnailUrl: String?,
        val isVideo: Boolean
    ) : PhotoGridItem()

    /**
     * Backup state shown alongside a SectionWithStatus title.
     */
    enum class BackupUiState {
        Active,
        Paused,
        Inactive,
        InProgress
    }
}
