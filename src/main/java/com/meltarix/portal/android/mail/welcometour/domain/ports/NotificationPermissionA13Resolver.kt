/*
 * Exposes one synchronous check for whether app notifications count as disabled.
 */
package com.meltarix.portal.android.mail.welcometour.domain.ports

interface NotificationPermissionA13Resolver {
    fun isNotificationPermissionA13Disabled(): Boolean
}
