/*
 * Picks the screen-view tracking event for an alert card. ARCHIVED cards give ArchiveDisplay.
 */
@file:JvmName("AccountNotificationScreenViewModelKt")

package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event

/**
 * Every state other than ARCHIVED falls through to AlertsDisplay.
 */
internal val AlertItemCard.screenViewEvent: Tracking2Event.AlertCenterEvent
    get() = if (state == AlertState.ARCHIVED) Tracking2Event.AlertCenterEvent.ArchiveDisplay else Tracking2Event.AlertCenterEvent.AlertsDisplay
