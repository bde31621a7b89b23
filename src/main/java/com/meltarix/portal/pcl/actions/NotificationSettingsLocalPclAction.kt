package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.meltarix.portal.pcl.MailPCLActionExecutor

/**
 * Action for sending the user to the app notification settings page.
 * Optional url query parameter: notification_channel_id={someId} -> if this is provided user will be taken to this channel's notification settings page.
 */
internal class NotificationSettingsLocalPclAction(val context: Context) : OnPclAction {
    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback,
    ) {
        // Null when the query parameter is absent, which selects the app-wide settings page.
        val channelId = uri
            .getQueryParameter("notification_channel_id")

        pclActionExecutorCallback.startActivityIntent(getAppNotificationSettingsIntent(channelId))
    }

    private fun getAppNotificationSettingsIntent(uuid: String?): Intent {
        val launchIntent = Intent()

        // A non-null id, even an empty one, opens that channel's page instead of the app page.
        if (uuid != null) {
            launchIntent.run {
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_CHANNEL_ID, uuid)
            }
        } else {
            launchIntent.run {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            }
        }

        // Both settings actions need the package name to know which app to show, so it is added on
        // either path.
        launchIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        return launchIntent
    }
}
