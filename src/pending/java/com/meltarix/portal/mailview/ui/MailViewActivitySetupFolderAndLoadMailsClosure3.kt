/*
 * Picks the folder the mail view shows and starts loading its mails. Saved instance state wins
 * over launch extras. With neither, loading uses the folder the activity already holds, and extras
 * without a folder close the activity. Launches from a widget or notification also adjust the
 * folder, flag the view model, report a tracking event and record the account from the extras.
 */
package com.meltarix.portal.mailview.ui

import android.os.Bundle
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.parcelable.getParcelableOrDefault
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

internal class MailViewActivitySetupFolderAndLoadMailsClosure3(
    private val savedInstanceState: Bundle?,
    private val activity: MailViewActivity,
    private val extras: Bundle?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (savedInstanceState != null) { // If savedInstanceState is not null, we don't need the extras
            // The folder is read with the same key the extras use, and a missing entry leaves it
            // null, which is still passed to loadMails.
            activity.folder = savedInstanceState.getParcelable<Folder>("MailViewActivity.Folder")
            activity.viewModel.loadMails(activity.folder)
        } else {
            if (extras == null) {
                activity.viewModel.loadMails(activity.folder)
                return
            }
            // The null default sends the activity to the finish check below.
            activity.folder = extras.getParcelableOrDefault("MailViewActivity.Folder", null)
            if (activity.folder == null) {
                activity.finish()
                return
            }
            val folderOfOrigin = activity.viewModel.getFolderOfOrigin()
            // Mails opened from a widget or notification may need the unified inbox folder instead
            if (folderOfOrigin == OpenedFrom.WIDGET || folderOfOrigin == OpenedFrom.NOTIFICATION) {
                // This runs before loadMails, so the adjusted folder is the one that gets loaded.
                activity.folder = activity.viewModel.adjustVirtualFolderIfOneInboxEnabled(activity.folder, folderOfOrigin)
                activity.viewModel.setOpenedFromNotificationOrWidget(true)
                activity.trackerHelper.callTracker(
                    activity.accountId,
                    MailViewTrackerSections.GOOGLE_ADS_PRELOAD_FROM_MAILVIEW_NOTIFICATION
                )
                activity.viewModel.setLastUsedAccount(extras.getLong("MailViewActivity.AccountId"))
            }
            activity.viewModel.loadMails(activity.folder)
        }
    }
}
