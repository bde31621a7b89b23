/*
 * Supplies the mail app's side of the shared account-aware activity contract. Each member forwards
 * to one injected collaborator or to a static helper. The class keeps no state of its own.
 */
package com.meltarix.portal.ui

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.cocosconfig.ConfigUpdater
import com.meltarix.portal.helper.DeviceInfoHelper
import com.meltarix.portal.notifications.launcher.LauncherBadge
import com.meltarix.portal.service.UserActionServiceHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb

class MailAccountAwareActivityDelegate(
    private val crashManager: CrashManager,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val appUpdateRepository: AppUpdateRepository,
    private val userActionServiceHelper: UserActionServiceHelper,
    private val launcherBadge: LauncherBadge,
    private val configUpdater: ConfigUpdater,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    override val appUpdateManager: AppUpdateManager
) : AccountAwareActivityDelegate {

    /**
     * Reads the application-wide screenshot setting on each call instead of caching it.
     */
    override fun areScreenshotsEnabled(): Boolean = MailApplication.isScreenshotsEnabled()

    /**
     * Snackbars are built through ColoredSnackbar, so every snackbar created through this delegate
     * gets the app's colored styling.
     */
    override fun createSnackbar(
        view: View,
        @StringRes stringResourceId: Int,
        duration: Int
    ): Snackbar = ColoredSnackbar.make(view, stringResourceId, duration)

    override fun onAccountEntered(accountId: Long) {
        userActionServiceHelper.accountEntered(accountId)
    }

    override fun resetShortcutBadgeCount() {
        launcherBadge.resetShortcutBadgeCount()
    }

    override fun updateConfig() {
        configUpdater.updateConfig(false)
    }

    /**
     * The getter builds a new factory on each access, so two reads return two separate instances.
     */
    override val appUpdateViewModelFactory: AppUpdateViewModelFactory
        get() = AppUpdateViewModelFactory(
            remoteConfigsRepository,
            appUpdateRepository,
        )

    /**
     * addBreadcrumb here is the extension imported from the sentry package and not a member of
     * CrashManager.
     */
    override fun addCrashManagerBreadcrumb(breadcrumb: GenericBreadcrumb) {
        crashManager.addBreadcrumb(breadcrumb)
    }

    /**
     * The activity is passed straight through, so the helper measures whichever activity calls
     * this.
     */
    override fun calculateDeviceInfo(activity: Activity) {
        deviceInfoHelper.calculateDeviceInfo(activity)
    }
}
