package com.meltarix.portal.trackingcrashes.sentry

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.helper.versionhistory.AppVersionHistory
import dagger.Lazy
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

/**
 * Provides app-specific extras (account count, version history, WebView version)
 * that can be attached to Sentry crash reports for debugging purposes.
 */
class SentryEventExtrasProvider(
    private val context: Context,
    private val appVersionHistory: AppVersionHistory,
    private val accountManager: Lazy<AccountManager>,
) {

    /**
     * Returns the number of configured accounts, or -1 if the account manager
     * throws [UninitializedPropertyAccessException].
     */
    fun getNumberOfAccounts(): Int {
        // If the account manager is not ready yet, -1 is reported instead of letting the crash
        // report itself fail.
        return try {
            accountManager.get().accounts.size
        } catch (_: UninitializedPropertyAccessException) {
            -1
        }
    }

    /**
     * Returns the app version history as a formatted string.
     */
    fun getVersionHistory(): String {
        return appVersionHistory.versionHistory()
    }

    /**
     * Returns the Android System WebView version, or "not available" if it cannot be determined.
     */
    fun getWebViewVersion(): String {
        // Any failure, including the package not being installed, is logged and yields "not
        // available", so building extras never throws.
        return try {
            context.packageManager.getPackageInfo("com.google.android.webview", 0)?.versionName
                ?: "not available"
        } catch (exception: Exception) {
            Timber.e(exception, "Cannot get version of Android System WebView")
            "not available"
        }
    }
}
