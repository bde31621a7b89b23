/*
 * Pairs a universal-link destination with an alert card in a read-only holder; both private values
 * are fixed at construction and exposed only through getters.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.universal.link.UniversalLinkDestination

internal class AlertCenterUniversalLinkData<T>(
    private val destination: UniversalLinkDestination<T>,
    private val alertItemCard: AlertItemCard
) {
    fun getAlertItemCard(): AlertItemCard {
        return alertItemCard
    }

    fun getDestination(): UniversalLinkDestination<T> {
        return destination
    }
}
