/*
 * Orders alert cards by descending priority: compareValues gets o2 before o1, so with priorities 5
 * and 2, the card with 5 sorts first.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

class AccountNotificationScreenViewModelLoadAlertItemsInlinedSortedByDescendingClosure : Comparator<AlertItemCard> {
    override fun compare(
        o1: AlertItemCard,
        o2: AlertItemCard
    ): Int {
        return compareValues(o2.priority, o1.priority)
    }
}
