/*
 * Lists the services an account-bound activity draws on: screenshot policy, device info,
 * snackbars, crash breadcrumbs, account entry, config refresh, badge reset and the objects that
 * drive in-app updates.
 */
package com.meltarix.portal.android.mail.commons

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb

interface AccountAwareActivityDelegate {

    fun areScreenshotsEnabled(): Boolean

    fun calculateDeviceInfo(activity: Activity)

    fun createSnackbar(view: View, stringResourceId: Int, duration: Int): Snackbar

    fun addCrashManagerBreadcrumb(breadcrumb: GenericBreadcrumb)

    fun onAccountEntered(accountId: Long)

    fun updateConfig()

    fun resetShortcutBadgeCount()

    val appUpdateViewModelFactory: AppUpdateViewModelFactory

    val appUpdateManager: AppUpdateManager
}
