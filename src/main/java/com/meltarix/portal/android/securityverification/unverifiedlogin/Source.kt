/*
 * Marks where an obligation came from: a push notification with its ID, or a request.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

sealed interface Source {
    data class PushNotification(val notificationId: Int) : Source

    object Request : Source
}
