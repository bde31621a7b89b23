/*
 * Orders alert cards by priority, with higher values first.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

/**
 * Comparator for sorting alerts by message priority.
 */
internal class LoadAlertItemsPriorityComparator : Comparator<AlertItemCard> {
    /**
     * With priorities 3 and 1, compareValues(1, 3) is negative, so priority 3 sorts first.
     */
    override fun compare(
        alert1: AlertItemCard,
        alert2: AlertItemCard
    ) = compareValues((alert2.priority), (alert1.priority))
}
