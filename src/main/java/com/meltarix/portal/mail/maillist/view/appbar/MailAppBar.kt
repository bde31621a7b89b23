/*
 * A deprecated app bar setup for the mail list. It always has a drop-down built from the given
 * items, puts the drawables ic_filter_flat and ic_search_header in the first two trailing slots
 * and leaves the third slot empty.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.mail.maillist.R

import kotlinx.collections.immutable.PersistentList

@Deprecated(message = "")
class MailAppBar(
    override val dropDownItems: PersistentList<TitleDropDownItem>,
) : LooksDropDownAppBarFactory {
    override val trailingIcon1: Int = R.drawable.ic_filter_flat
    override val trailingIcon2: Int = R.drawable.ic_search_header
    override val trailingIcon3: Int? = null
    override val hasDropDown: Boolean = true
}
