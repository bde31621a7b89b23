/*
 * Describes what an action shows: only text, only an icon, or an icon with a label, each held as
 * Android resource ids.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface ActionContentType {
    data class Text(@StringRes val textResId: Int) : ActionContentType
    data class Icon(@DrawableRes val iconResId: Int) : ActionContentType
    data class LabeledIcon(@DrawableRes val iconResId: Int, @StringRes val labelResId: Int) : ActionContentType
}
