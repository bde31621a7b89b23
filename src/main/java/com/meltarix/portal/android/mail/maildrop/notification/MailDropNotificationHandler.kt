/*
 * Shows a MailDrop upload's progress as one ongoing notification under a fixed ID, so each update
 * replaces the last one instead of adding another. Callers use start, then any number of
 * updateState calls, then stop. The start method makes sure the channel exists before it posts the
 * first state, and stop removes the notification.
 */
package com.meltarix.portal.android.mail.maildrop.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import com.meltarix.portal.android.mail.maildrop.R

/**
 * Both notify and cancel use this ID, so a second handler instance replaces or cancels this one's
 * notification.
 */
private const val NOTIFICATION_ID = 194
private const val CHANNEL_ID = "maildrop_live_updates_channel_id"
private const val CHANNEL_NAME = "maildrop_live_updates_channel_name"

internal interface MailDropNotificationHandler {
    interface Factory {
        fun create(intent: Intent): MailDropNotificationHandler
    }

    fun start()
    fun stop()
    fun updateState(state: EmailState)
}

internal class MailDropNotificationHandlerImpl(
    private val appContext: Context,
    private val notificationManager: NotificationManager,
    intent: Intent,
) : MailDropNotificationHandler {

    /**
     * The intent is built once per handler. FLAG_UPDATE_CURRENT lets a later handler's intent
     * replace the extras of a matching PendingIntent with request code 0.
     */
    val pendingIntent: PendingIntent =
        PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    override fun start() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            setShowBadge(true)
        }

        // The channel is only created when it is absent, so repeated starts reuse the existing
        // one.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(channel)
        }

        // Posting UPLOADING_ATTACHMENTS at once makes the notification visible at 1 percent as
        // soon as start returns.
        updateState(EmailState.UPLOADING_ATTACHMENTS)
    }

    override fun stop() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    override fun updateState(state: EmailState) {
        // Live progress-style notifications (Notification.ProgressStyle) need API 36; the app compiles against API 35
        val notification = buildSimpleNotification(state)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Ongoing keeps the notification from being dismissed with the rest, and setOnlyAlertOnce
     * keeps repeated notify calls quiet. Progress is determinate against 100, so
     * PREPARING_SHARE_LINK fills 48 of 100.
     */
    private fun buildSimpleNotification(state: EmailState): Notification {
        return NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setContentTitle(state.contentTitle.resolve(appContext))
            .setContentText(state.contentText.resolve(appContext))
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(IconCompat.createWithResource(appContext, R.drawable.sharelink).toIcon(appContext))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setProgress(100, state.progress, false)
            .build()
    }
}
