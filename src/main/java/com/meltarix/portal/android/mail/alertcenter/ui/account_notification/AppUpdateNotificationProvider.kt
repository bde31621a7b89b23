/*
 * Supplies a locally built alert item that advertises an app update, and recognises state-change
 * requests aimed at it. The provider fills a template from string resources once, when it is
 * constructed. Each request for the item copies that template with a fresh creation time. Matching
 * compares only name and target against the template.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import android.content.Context
import com.meltarix.portal.android.mail.alertcenter.R
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest

class AppUpdateNotificationProvider(
    context: Context
) {

    /**
     * Priority 1 and state UNREAD are fixed. The creationTimestamp of 0 is replaced on every copy,
     * and the name resource also serves as the category.
     */
    private val updateAlertDtoTemplate = AlertItemDto(
        creationTimestamp = 0L,
        name = context.getString(R.string.AppUpdateNotificationName),
        title = context.getString(R.string.AppUpdateNotificationTitle),
        text = context.getString(R.string.AppUpdateNotificationText),
        ctaText = context.getString(R.string.AppUpdateNotificationCaText),
        target = context.getString(R.string.AppUpdateNotificationTarget),
        priority = 1,
        state = "UNREAD",
        category = context.getString(R.string.AppUpdateNotificationName)
    )

    /**
     * Defaults to the current wall-clock time in milliseconds. Passing requestTime lets callers
     * pin the timestamp.
     */
    fun getFlexibleAppUpdateAlertItem(requestTime: Long = System.currentTimeMillis()): AlertItemDto =
        updateAlertDtoTemplate.copy(creationTimestamp = requestTime)

    /**
     * Title, text and the other fields are not compared, so any request with the same name and
     * target counts as the update alert.
     */
    fun isUpdateAlert(request: UpdateAlertStateRequest): Boolean =
        request.name == updateAlertDtoTemplate.name && request.target == updateAlertDtoTemplate.target
}
