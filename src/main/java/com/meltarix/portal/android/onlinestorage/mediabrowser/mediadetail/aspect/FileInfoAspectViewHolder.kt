/*
 * Shows the file name and a size summary whose detail depends on which fields are present; the row
 * is always visible, and the primary button keeps the listener given at construction.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.FileInfo
import com.meltarix.portal.android.onlinestorage.module.R

class FileInfoAspectViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickListener: View.OnClickListener
) : AspectViewHolder<FileInfo>(inflater, parent, clickListener){

    override fun update(data: FileInfo) {
        setVisible(true)
        // The rename label is set only when the file has a non-empty parentResourceId; otherwise
        // the label text is null.
        setData(
                title = data.fileName ?: "",
                icon = R.drawable.cloud_ic_photo,
                subtitle = when {
                    // With a name, pixel size and file size all present, the subtitle reads "pixel
                    // size  width x height  file size", each part separated by two spaces.
                    !TextUtils.isEmpty(data.fileName) && !TextUtils.isEmpty(data.calculatedPixelSize) && !TextUtils.isEmpty(data.fileSize) -> {
                        "${data.calculatedPixelSize}  ${data.width} x ${data.height}  ${data.fileSize}"
                    }
                    // With only a name and a file size, the subtitle is the file size alone. The
                    // !! cannot fail, because TextUtils.isEmpty returns true for null.
                    !TextUtils.isEmpty(data.fileName) && !TextUtils.isEmpty(data.fileSize) -> {
                        data.fileSize!!
                    }
                    else -> {
                        ""
                    }
                },
                buttonText = if (data.parentResourceId.isNullOrEmpty()) null else resources.getString(R.string.cloud_button_rename)
        )
    }
}
