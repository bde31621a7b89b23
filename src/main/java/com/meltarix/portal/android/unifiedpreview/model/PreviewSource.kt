package com.meltarix.portal.android.unifiedpreview.model

import android.net.Uri
import java.io.File

/**
 * Describes where a preview resource lives and how it should be accessed.
 *
 * This sealed interface enables exhaustive `when` matching across all source types.
 */
sealed interface PreviewSource {

    /**  Remote/network resource reachable by URL. Optional [headers] for authenticated endpoints. */
    data class Url(val url: String, val headers: Map<String, String> = emptyMap()) : PreviewSource

    /** Resource on the local filesystem. */
    data class LocalFile(val file: File):  PreviewSource

    /**
     * Resource in an Android ContentProvider; it can be read using a ContentResolver.
     */
    data class AndroidUri(val uri: Uri) :PreviewSource
}
