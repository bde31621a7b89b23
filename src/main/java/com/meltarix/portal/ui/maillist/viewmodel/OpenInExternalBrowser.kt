/*
 * Opens an ad's content URL outside the app through the external URL launcher. When the launch
 * fails, it logs a warning with the URL and shows a short error toast.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.widget.Toast

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.mail.R

import timber.log.Timber

private fun MailListClickExecutor.openInExternalBrowser(data: AdData, activity: Activity) {
  // Only the failure branch is handled, and success needs no follow-up.
  externalUrlLauncher.launchExternalUrl(data.contentUrl, activity)
    .onFailure { e ->
      Timber.w(e, "No app available to handle URL: ${data.contentUrl}")
      Toast.makeText(activity.applicationContext, R.string.no_browser_error, Toast.LENGTH_SHORT).show()
    }
}
