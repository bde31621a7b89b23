/*
 * Declares read-only app bar title data: whether a drop-down exists, its entries, and three
 * optional trailing icons.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.annotation.DrawableRes
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem

@Deprecated("LooksDropDownAppBarFactory is deprecated")
interface LooksDropDownAppBarFactory {
    val hasDropDown: Boolean
    val dropDownItems: List<TitleDropDownItem>
    /**
     * Each trailing icon is nullable; a non-null value is a drawable resource id, as the getter
     * annotation states.
     */
    @get:DrawableRes val trailingIcon1: Int?
    @get:DrawableRes val trailingIcon2: Int?
    @get:DrawableRes val trailingIcon3: Int?
}
