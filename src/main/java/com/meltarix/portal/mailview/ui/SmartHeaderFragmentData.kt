/*
 * Bundles a mail view item, fragment visibility and the smart-actions loading state used by the
 * smart header.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.mailsync.response.NotLoaded
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsLoadingState
import com.meltarix.portal.mailview.viewitem.MailViewItem

data class SmartHeaderFragmentData(
    val mailViewItem: MailViewItem,
    val isMailFragmentVisible: Boolean,
    val smartActionsResponse: SmartActionsLoadingState,
) {
    /**
     * Secondary constructor; the visibility flag comes third here, and the smart-actions state
     * starts at NotLoaded.
     */
    constructor(
        mailViewItem: MailViewItem,
        isOnBoardingRequired: Boolean,
        isMailFragmentVisible: Boolean,
    ) : this(mailViewItem, isMailFragmentVisible, NotLoaded)
}
