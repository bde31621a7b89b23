/*
 * Orders alert cards newest first by turning each card's date into a timestamp with DateConvertor
 * and comparing the two timestamps in reverse.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

class AccountNotificationScreenViewModelLoadAlertItemsInlinedSortedByDescendingClosure2 : Comparator<AlertItemCard> {
    override fun compare(
        o1: AlertItemCard,
        o2: AlertItemCard
    ): Int {
        // Passing o2 first means the larger timestamp, the later date, sorts earlier.
        return compareValues(DateConvertor.toTimeStamp(o2.date), DateConvertor.toTimeStamp(o1.date))
    }
}
