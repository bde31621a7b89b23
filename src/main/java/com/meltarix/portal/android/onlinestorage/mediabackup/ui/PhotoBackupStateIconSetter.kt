/*
 * Tints the photo backup timeline icon according to the backup state. The drawable is fixed and
 * only the color filter varies. The pair of resource ids is stored in a view tag, so a repeated
 * call with the same result leaves the view untouched.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

class PhotoBackupStateIconSetter {

    fun setIcon(view: ImageView, state: PhotoBackupState, isEnabledForAnotherAccount: Boolean) {
        val iconResId = R.drawable.cloud_ic_timeline_photobackup
        val colorResId = getColorResId(state, isEnabledForAnotherAccount)
        val color = ContextCompat.getColor(view.context, colorResId)

        // The key joins both resource ids, for example "12-34", and is compared with the tag left
        // by the previous call. A view never set has no tag, so it always updates.
        val iconColor = "$iconResId-$colorResId"
        if (view.getTag(TAG_RESOURCE_ID) != iconColor) {
            view.setImageResource(iconResId)
            view.setColorFilter(color)
            view.setTag(TAG_RESOURCE_ID, iconColor)
        }
    }

    @ColorRes
    private fun getColorResId(state: PhotoBackupState, isEnabledForAnotherAccount: Boolean): Int {
        // Backup enabled for another account overrides every state with the error color.
        if (isEnabledForAnotherAccount) {
            return R.color.cloud_timeline_photobackup_status_error
        }

        return when (state) {
            is PhotoBackupState.Disabled -> R.color.cloud_timeline_photobackup_status_error
            is PhotoBackupState.OutOfStorage -> R.color.cloud_timeline_photobackup_status_error
            is PhotoBackupState.Uploading -> R.color.cloud_timeline_photobackup_status_ongoing
            is PhotoBackupState.Completed -> R.color.cloud_timeline_photobackup_status_done
            is PhotoBackupState.Pending -> R.color.cloud_timeline_photobackup_status_done
            is PhotoBackupState.Paused -> R.color.cloud_attention
            is PhotoBackupState.WithProgress -> R.color.cloud_attention
        }
    }

    companion object {

        val TAG_RESOURCE_ID = R.string.cloud_tagPreviousIcon
    }
}
