/*
 * Lists the header kinds a mail list can show: fixed Yesterday and Older headers, plus Custom ones
 * that carry their own string resource, each resolved through stringId.
 */
package com.meltarix.portal.android.mail.mailutils

import androidx.annotation.StringRes

sealed class SectionHeader {
    data object Yesterday : SectionHeader()
    data object Older : SectionHeader()
    data class Custom(@StringRes val stringResId: Int) : SectionHeader()

    @get:StringRes
    val stringId: Int
        get() = when (this) {
            is Yesterday -> R.string.header_section_yesterday
            is Older -> R.string.header_section_older
            is Custom -> this.stringResId
        }

    companion object {
        const val NO_HEADER_FOUND = -1
    }
}
