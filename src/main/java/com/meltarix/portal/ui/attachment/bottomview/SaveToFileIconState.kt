/*
 * Maps each save-to-file icon state to the drawable it shows, which is either a static icon or an
 * animation.
 */
package com.meltarix.portal.ui.attachment.bottomview

import androidx.annotation.DrawableRes
import com.meltarix.portal.mail.R

enum class SaveToFileIconState(@DrawableRes val iconDrawableRes: Int) {
    NORMAL(R.drawable.ic_save_to_file),
    DOWNLOADING(R.drawable.anim_save_to_file_spinner),
    SUCCESS(R.drawable.anim_save_to_file_success),
    ERROR(R.drawable.anim_save_to_file_error)
}
