/*
 * Assembles a feedback email from string resources and runtime data. compose reads the recipient,
 * fills the subject template with the branded app name, then builds the body by filling a text
 * template with that name and a technical data block. The block holds app, device, OS level,
 * locale, backup state, crash reporter id and account login names, one item per line.
 */
package com.meltarix.portal.android.onlinestorage.preferences.feedback

import android.content.Context
import android.os.Build
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.module.R

class FeedbackMailComposer(val context: Context,
                           val hostApi: HostApi,
                           val autoUploadManager: AutoUploadManager,
                           val accountManager: OnlineStorageAccountManager) {

    fun compose(): FeedbackMail {
        val recipientAddress = context.getString(R.string.cloud_feedback_email_address)
        val subject = context.getString(R.string.cloud_feedback_email_subject, context.getString(R.string.cloud_app_name_branded))
        val body = composeFeedbackBody()

        return FeedbackMail(recipientAddress, subject, body)
    }

    private fun composeFeedbackBody(): String {
        return context.getString(R.string.cloud_feedback_email_text, context.getString(R.string.cloud_app_name_branded), composeTechnicalData())
    }

    private fun composeTechnicalData(): String {

        return StringBuilder("App: " + context.getString(R.string.cloud_app_name_branded) + " 8.6.0")
                .append("\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL)
                .append("\nOS API: " + Build.VERSION.SDK_INT)
                .append("\nOS Locale: " + context.resources.configuration.locale)
                .append("\nBackup: ${autoUploadManager.isAutoUploadEnabled()}")
                .append("\nCrash reporter id: ${getCrashReporterIdEntry()}")
                .append("\nAccounts: ${getAccountsEntry()}")
                .toString()
    }

    /**
     * The separator is empty before the first name and a comma plus space after it. For accounts
     * "a" and "b" the result is "a, b", and with no accounts it is an empty string.
     */
    private fun getAccountsEntry(): String {
        val accounts = StringBuffer()
        var separator = ""

        accountManager.listOfAccounts.forEach {
            accounts.append(separator)
            accounts.append(it.loginName)
            separator = ", "
        }

        return accounts.toString()
    }

    /**
     * Returns the crash reporter user id only when reporting is enabled, the reporting settings
     * may be shown and the id is non-null. Otherwise it returns an empty string, so the technical
     * data line ends right after its colon.
     */
    private fun getCrashReporterIdEntry(): String {
        val crashReporter = hostApi.crashReporter

        return if (crashReporter.isCrashReportingEnabled
            && crashReporter.isAllowedToShowCrashReportingSettings
            && crashReporter.crashReporterUserId != null) crashReporter.crashReporterUserId
        else ""
    }
}
