/*
 * Chooses which tour ordering an account gets from two resolver checks, falling back to DEFAULT.
 */
package com.meltarix.portal.android.mail.welcometour.domain

import com.meltarix.portal.android.mail.welcometour.domain.model.OrderingId
import com.meltarix.portal.android.mail.welcometour.domain.ports.GmxU30Resolver
import com.meltarix.portal.android.mail.welcometour.domain.ports.NotificationPermissionA13Resolver

internal class SelectTourOrderingUseCase(
    private val gmxU30Resolver: GmxU30Resolver,
    private val notificationPermissionA13Resolver: NotificationPermissionA13Resolver

) {

    suspend operator fun invoke(accountUuid: String): OrderingId {
        // The checks run top to bottom and the first match wins. If isGmxU30 returns true, the
        // result is GMX_U30 and the notification permission check is never called. DEFAULT is
        // returned only when both checks are false.
        return when {
            gmxU30Resolver.isGmxU30(accountUuid) -> OrderingId.GMX_U30
            notificationPermissionA13Resolver.isNotificationPermissionA13Disabled() -> OrderingId.NOTIFICATION_PERMISSION_13
            else -> OrderingId.DEFAULT
        }
    }
}
