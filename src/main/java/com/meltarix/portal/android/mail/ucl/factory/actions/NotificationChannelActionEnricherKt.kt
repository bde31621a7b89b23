/*
 * Upper-case action name used for the notification-channel action.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

internal const val NOTIFICATION_CHANNEL_ACTION = "LOCAL_PCL_OPEN_NOTIFICATION"
