/*
 * Orders alert cards by their converted date timestamps, with the newest first.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

/**
 * Comparator for sorting alerts by date, newest first.
 */
internal class LoadAlertDateTimeSorter : Comparator<AlertItemCard> {
    /**
     * Arguments are swapped to sort in descending order. For example, if alert1 is 200 and alert2
     * is 100, compareValues(100, 200) is negative, so alert1 sorts first.
     */
    override fun compare(alert1: AlertItemCard, alert2: AlertItemCard): Int =
        compareValues(
            DateConvertor.toTimeStamp(alert2.date),
            DateConvertor.toTimeStamp(alert1.date)
        )
}
