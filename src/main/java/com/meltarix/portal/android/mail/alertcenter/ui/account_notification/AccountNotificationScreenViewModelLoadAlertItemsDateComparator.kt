/*
 * Orders alert cards by converted date timestamp, newest first. This is the same ordering as
 * LoadAlertDateTimeSorter.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

/**
 * Comparator for sorting alerts by date.
 */
internal class LoadAlertItemsDateComparator : Comparator<AlertItemCard> {
    /**
     * With alert1 at 300 and alert2 at 100, compareValues(100, 300) is negative, so alert1 comes
     * first.
     */
    override fun compare(
        alert1: AlertItemCard,
        alert2: AlertItemCard
    ) = compareValues(
        DateConvertor.toTimeStamp(alert2.date),
        DateConvertor.toTimeStamp(alert1.date)
    )
}
