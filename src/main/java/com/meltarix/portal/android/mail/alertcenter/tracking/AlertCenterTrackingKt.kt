@file:JvmName("AlertCenterTrackingKt")

package com.meltarix.portal.android.mail.alertcenter.tracking

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo

/**
 * The tracking info of the given cards: each card as a tracked alert item, and their count.
 */
fun List<AlertItemCard>.toTrackingAlertInfo(): AlertInfo =
    AlertInfo(alertItems = map { it.toAlertItemDto() }, alertCount = size)
