/*
 * Opens an ad's content in an external browser by starting the prepared intent from the given
 * activity. If no installed app can handle it, the click ends in a logged warning and a short
 * toast instead of a crash.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData

import de.alritor.mobile.android.mail.R

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class MailListClickExecutorOpenInExternalBrowserClosure1x1x1(
    private val activity: Activity,
    private val browserIntent: Intent,
    private val adData: AdData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            // The warning names the ad's content URL rather than the intent, so the log shows
            // which ad link could not be opened.
            Timber.w(e, "No app available to handle URL: ${adData.contentUrl}")
            Toast.makeText(
                activity.applicationContext,
                R.string.no_browser_error,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
