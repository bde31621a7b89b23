/*
 * Ties each save-to-file icon state to a drawable resource, so a row's icon follows from its state
 * alone.
 */
package com.meltarix.portal.mailview.model

import androidx.annotation.DrawableRes
import com.meltarix.portal.mailview.R

enum class MailViewSaveToFileIconState(@DrawableRes val iconDrawableRes: Int) {
    NORMAL(R.drawable.ic_save_to_file),
    DOWNLOADING(R.drawable.anim_save_to_file_spinner),
    SUCCESS(R.drawable.anim_save_to_file_success),
    ERROR(R.drawable.anim_save_to_file_error)
}
