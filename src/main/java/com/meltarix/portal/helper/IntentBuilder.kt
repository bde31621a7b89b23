/*
 * Builds the view intent that opens HostActivity for an account and folder, with extras telling it
 * whether a notification or a widget tap launched it.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.content.Intent
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.HostActivity
import kotlin.jvm.JvmStatic

object IntentBuilder {

    @JvmStatic
    fun createIntentOpenFromIntentOrWidget(
        context: Context,
        accountId: Long,
        folder: Folder,
        fromNotification: Boolean,
        fromWidget: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW, null, context, HostActivity::class.java)
        // If HostActivity is already in the task, the activities above it are cleared and, with
        // SINGLE_TOP, the existing instance receives this intent instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("MailListFragment.AccountId", accountId)
        intent.putExtra("MailListFragment.Folder", folder)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.putExtra("FROM_NOTIFICATION", fromNotification)
        if (fromWidget) {
            intent.putExtra("HostActivity.COMING_FROM_KEY", "HostActivity.COMING_FROM_WIDGET_UNIFIED_FOLDER_CLICK")
        }
        return intent
    }
}
