/*
 * Carries pixel width and height, with pixel size, file size, name and parent id as optional
 * strings.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

data class FileInfo(
    val width: Int,
    val height: Int,
    val calculatedPixelSize: String?,
    val fileSize: String?,
    val fileName: String?,
    val parentResourceId: String?
)
