package com.meltarix.portal.push

import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

/**
 * Dispatches the data payload of a received message: doze mode handling first, then by push type to mail,
 * security notification or other handlers.
 */
internal suspend fun MailFirebaseMessagingService.handleReceivedMessage(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data

    // Messages without a data payload carry nothing to dispatch.
    if (data.isEmpty()) {
        return
    }
    Timber.d("Message data payload: $data")
    // Doze mode handling runs before any type dispatch; when it consumes the payload, no other
    // handler sees it.
    if (handleDozeMode(data)) {
        return
    }
    val pushType = data["type"]
    when {
        isPushForMail(pushType) -> handlePushForMail(data)
        isPushForSecurityNotification(pushType) -> securityNotificationManager.handleSecurityVerificationPush(data)
        else -> handlePushForOthers(data)
    }
}
