/*
 * Holds tracking section identifiers for a smart-category click and the offboarding dialog's
 * display and continue click.
 */
package com.meltarix.portal.oneinbox

import com.meltarix.portal.android.mail.tracking.TrackerSection

object OneInboxTrackerSections {
    @JvmField
    val MAIL_LIST_SMART_CATEGORY_CLICK = TrackerSection("click.mail.maillist.smartcategory")
    @JvmField
    val OFFBOARDING_DIALOG_IS_SHOWN = TrackerSection("pi.mail.oneinbox.offboarding")
    @JvmField
    val OFFBOARDING_DIALOG_CONTINUE_BUTTON_CLICKED = TrackerSection("click.mail.oneinbox.offboarding.continue")
}
