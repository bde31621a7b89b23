/*
 * Builds a plain-text diagnostic report covering the app, device, accounts, app settings, current
 * time and outbox size, then turns its line breaks into HTML break tags. getFeedbackText switches
 * to the injected dispatcher and calls one private builder per section in a fixed order, and each
 * builder returns its own text block. The account and app-settings sections are only built when
 * the "feedback_settings" preference is true. Several device probes catch exceptions and return a
 * fallback string, so one failing system query does not abort the whole report. The class holds no
 * mutable state of its own, only its constructor dependencies.
 */
package com.meltarix.portal.ui.compose

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.helper.versionhistory.PrefsAppVersionHistoryFactory
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper
import com.meltarix.portal.network.interceptor.TrafficControlInterceptor.RequestType
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences
import com.meltarix.portal.mail.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Collects app, device and account meta information into a human-readable feedback text.
 */
class FeedbackBuilder(
    private val context: Context,
    private val versionCodeProvider: VersionCodeProvider,
    private val preferences: Preferences,
    private val cocosBucketProvider: CocosBucketProvider,
    private val deleteDraftDialogPreferences: DeleteDraftDialogPreferences,
    private val confirmDeletePreferences: ConfirmDeletePreferences,
    private val payMailManager: PayMailManager,
    private val smartCategoriesForInboxAdProvider: SmartCategoriesForInboxAdProvider,
    private val trafficControlPreferencesWrapper: TrafficControlPreferencesWrapper,
    private val outboxRepo: OutboxRepo,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val oneInboxSupportProvider: OneInboxSupportProvider
) {

    /**
     * Runs on coroutineDispatcher, so the preference, account and repository reads happen off the
     * caller's thread; the result is one string with all sections joined.
     */
    suspend fun getFeedbackText(): String = withContext(coroutineDispatcher) {
        val prefs = context.getSharedPreferences("GeneralPreferencePreferences", Context.MODE_PRIVATE)
        // A missing key counts as true. When the stored value is false, the account and settings
        // blocks become empty strings and leave only blank lines in the template below.
        val feedbackSettings = prefs.getBoolean("feedback_settings", true)

        val appInfo = getAppInfo()
        val deviceInfo = getDeviceInfo()
        val accountSpecificInformation = if (feedbackSettings) getAccountSpecificInformation() else ""
        val appSettings = if (feedbackSettings) getAppSetting() else ""
        val timestamp = getTimestamp()
        val outboxMails = getOutboxMailCount()

        // trimIndent runs after interpolation, so the lines of the inserted multi-line blocks also
        // take part in its common-indent calculation.
        val feedbackText = """
            
        $appInfo
        $deviceInfo
        $accountSpecificInformation
        $appSettings
        $timestamp
        $outboxMails
            """.trimIndent()

        // Every newline becomes "<br>", so "a\nb" is returned as "a<br>b"; the result contains no
        // raw line breaks.
        feedbackText.replace("\n", "<br>")
    }

    /**
     * Wraps the suspend version in runBlocking, which blocks the calling thread until every
     * section has been gathered.
     */
    @Throws(InterruptedException::class)
    fun getFeedbackTextBlocking(): String = runBlocking { getFeedbackText() }

    /**
     * Reports Play Services status, push URN, subscription flags, version history, bucket and
     * traffic-control state. Each of the three request types is queried twice: once for its
     * waiting duration and once for the period until its timeout.
     */
    private fun getAppInfo(): String {
        val googlePlayAvailability = GoogleApiAvailability.getInstance()
        val playServices = googlePlayAvailability.isGooglePlayServicesAvailable(context)
        // Turns the numeric availability result into readable status text for the report.
        val playServicesStatus = googlePlayAvailability.getErrorString(playServices)
        val messagingURN = RESTPushRegistrar().firebaseMessagingURN
        // This can be null. The safe call below then makes the line print "Version History: null"
        // instead of throwing.
        val appVersionHistory = PrefsAppVersionHistoryFactory().appVersionHistoryInfo(context)

        val backoffMail = trafficControlPreferencesWrapper.getWaitingDuration(RequestType.MAIL_HEADERS)
        val backoffBody = trafficControlPreferencesWrapper.getWaitingDuration(RequestType.MAIL_BODY)
        val backoffTracking2 = trafficControlPreferencesWrapper.getWaitingDuration(RequestType.TRACKING2)

        val backendTimeoutMail = trafficControlPreferencesWrapper.periodUntilTrafficControlTimeOut(RequestType.MAIL_HEADERS)
        val backendTimeoutBody = trafficControlPreferencesWrapper.periodUntilTrafficControlTimeOut(RequestType.MAIL_BODY)
        val backendTimeoutTracking2 = trafficControlPreferencesWrapper.periodUntilTrafficControlTimeOut(RequestType.TRACKING2)

        return """

            ----
            ${context.getString(R.string.feedback_version)}: 9.21.1 (${versionCodeProvider.provideVersionCode()}) ${context.getString(R.string.feedback_version_extra)}

            -- Play Services --
            PS Status: $playServicesStatus
            FCM: $messagingURN

            -- Subscription --
            Paymail: ${payMailManager.isPayMailCustomer()}
            AdFree: ${payMailManager.isAdFreeCustomer()}

            -- Various --
            Version History: ${appVersionHistory?.versionHistory()}
            Cocos Bucket: ${cocosBucketProvider.bucket}
            Backoff mail: $backoffMail
            Backoff body: $backoffBody
            Backoff tracking2: $backoffTracking2
            Backoff ends mail: $backendTimeoutMail
            Backoff ends body: $backendTimeoutBody
            Backoff ends tracking2: $backendTimeoutTracking2
            IsRestrictedInBackground: ${isRestrictedInBackground()}
            """.trimIndent()
    }

    /**
     * Localized labels come from string resources, and the values come from Build, system
     * properties and settings. The device line joins Build.DEVICE and Build.MODEL with no
     * separator, so device "a" and model "B" with product "p" print as "aB (p)".
     */
    private fun getDeviceInfo(): String {
        val api = context.getString(R.string.feedback_api)
        val apiLevel = Build.VERSION.SDK_INT

        val device = context.getString(R.string.feedback_device)
        val deviceName = Build.DEVICE

        val model = Build.MODEL
        val product = Build.PRODUCT
        val os = context.getString(R.string.feedback_system)

        // System.getProperty returns null if the property is absent, and the template then prints
        // "null".
        val version = System.getProperty("os.version")
        val versionExt = Build.VERSION.INCREMENTAL
        val locale = context.getString(R.string.feedback_locale)
        val resourceLocale = context.resources.configuration.locale

        val webviewVersion = getWebViewVersion()
        val isPowerSaveModeTurnedOn = getPowerSaveModeStatus()
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The -1 default is returned when the global setting is not present.
        val alwaysFinishActivities = getAlwaysFinishActivitiesSetting(context)
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        return """

            -- Device --
            $api: $apiLevel
            $device: $deviceName$model ($product)
            $os: $version($versionExt)
            $locale: $resourceLocale
            Webview: $webviewVersion
            PowerSaveMode: $isPowerSaveModeTurnedOn
            Notifications enabled: $notificationsEnabled
            AFA: $alwaysFinishActivities
            Device identifier: $deviceId
            """.trimIndent()
    }

    /**
     * If no WebView package is reported, both safe calls yield null and the result is "null:null".
     * Any exception is logged and produces an empty string.
     */
    private fun getWebViewVersion(): String {
        return try {
            val webViewPackageInfo = WebView.getCurrentWebViewPackage()
            webViewPackageInfo?.packageName + ":" + webViewPackageInfo?.versionName
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot get version of Android System WebView")
            ""
        }
    }

    /**
     * Returns "on" or "off". If the cast or the query throws, the result is "unknown".
     */
    private fun getPowerSaveModeStatus(): String {
        return try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isPowerSaveMode) {
                "on"
            } else {
                "off"
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot get if power save mode is turned on")
            "unknown"
        }
    }

    /**
     * Returns "yes" or "no" from the ActivityManager's background-restriction flag. A missing
     * service or a thrown exception ends in "unknown".
     */
    private fun isRestrictedInBackground(): String {
        return try {
            val activityManager = context.getSystemService(ActivityManager::class.java)
            if (activityManager.isBackgroundRestricted) {
                "yes"
            } else {
                "no"
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot get background restriction status")
            "unknown"
        }
    }

    private fun getAlwaysFinishActivitiesSetting(context: Context): Int {
        return Settings.Global.getInt(context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1)
    }

    /**
     * Appends one block per entry of availableAccounts, in list order. With no accounts, only the
     * header is returned.
     */
    private suspend fun getAccountSpecificInformation(): String {
        val result = StringBuilder()
        result.append("\n-- Accounts --\n")
        for (account in preferences.availableAccounts) {
            writeSettingsForAccount(result, account)
        }

        return result.toString()
    }

    /**
     * Writes "email: {", then the account's non-blank detail lines, each indented by two spaces,
     * then "}" and an empty line. Optional entries such as track and trace, newsletter, IAP id and
     * test group are empty strings when inactive and are dropped by the filter below.
     */
    private suspend fun writeSettingsForAccount(text: StringBuilder, currentAccount: Account) {
        val testGroup = getTestGroup(currentAccount)
        val euebrand = currentAccount.euebrand
        val externalMedia = context.getString(R.string.account_settings_switch_external_media_title)
        // Negated on purpose: the line reports whether images are blocked, so an account that
        // loads external content shows the disabled text.
        val imagesAreBlocked = boolToString(!currentAccount.isLoadExternalContentEnabled)
        val emailSyncLabel = context.getString(R.string.account_settings_email_sync_label)
        val isUsingPush = boolToString(currentAccount.isUsingPush)
        // The line only appears when the flag is true, so its value is always the enabled text.
        val trackAndTrace = if (currentAccount.isTrackAndTraceActive) {
            "Track and Trace: ${boolToString(currentAccount.isTrackAndTraceActive)}"
        } else {
            ""
        }
        val newsletter = if (currentAccount.isSmartInboxNewsletterActive) {
            "Newsletter: ${boolToString(currentAccount.isSmartInboxNewsletterActive)}"
        } else {
            ""
        }
        // Included only when the id is neither null nor empty.
        val iapId = if (currentAccount.obfuscatedUserIdForIAP.isNullOrEmpty().not()) {
            "IAP Id: ${currentAccount.obfuscatedUserIdForIAP}"
        } else {
            ""
        }

        // The returned value is printed through its string form after "-- " in the categories
        // line.
        val enabledCategories = smartCategoriesForInboxAdProvider.getSmartCategoriesAllowedToDisplayAds(currentAccount.uuid)

        // The test group is appended directly after the categories on the same line. For
        // categories "[A]" and group "g1", the line reads "-- [A]g1", and the extra newline only
        // creates a blank line that the filter removes.
        val testGroupOrDefault = when {
            testGroup.isNotEmpty() -> "$testGroup\n"
            else -> ""
        }

        val isOneInboxSupported = boolToString(oneInboxSupportProvider.isSupported(currentAccount))

        // replaceIndent strips the common indent and prefixes every line with two spaces. Empty
        // optional values still leave whitespace-only lines at this point.
        val extractedInformation = """
            Brand: $euebrand
            $externalMedia: $imagesAreBlocked
            $emailSyncLabel: $isUsingPush
            $trackAndTrace
            $newsletter
            $iapId
            categories to display ads:
            -- $enabledCategories$testGroupOrDefault
            OneInbox: $isOneInboxSupported
        """.replaceIndent("  ")

        text.append(currentAccount.email + ": {\n")
        // Removes lines that are empty or whitespace-only, so absent optional entries leave no gap
        // in the account block.
        val filtered = extractedInformation.split("\n").filter { it.trim().isNotEmpty() }.joinToString("\n")
        text.append(filtered)
        text.append("\n")
        text.append("}\n\n")
    }

    /**
     * Lists three toggles, each with its localized title and a localized enabled or disabled
     * value.
     */
    private fun getAppSetting(): String {
        return """

            -- App Settings --
            ${context.getString(R.string.setting_screenshot_title)}: ${boolToString(MailApplication.isScreenshotsEnabled())}
            ${context.getString(R.string.settings_mail_delete_confirmation_title)}: ${boolToString(confirmDeletePreferences.showDeleteConfirmation)}
            ${context.getString(R.string.settings_draft_delete_confirmation_title)}: ${boolToString(deleteDraftDialogPreferences.showDeleteDraftDialog)}
            """.trimIndent()
    }

    private fun getTimestamp(): String {
        val now = Date()
        // The pattern uses dots between the time parts as well as the date parts, and formats in
        // the device's default time zone. The epoch milliseconds are printed next to it as an
        // unambiguous value.
        val dateAsHumanReadableString = SimpleDateFormat("dd.MM.yyyy HH.mm.ss", Locale.getDefault()).format(now)

        return """
        
        -- Timestamp --
        $dateAsHumanReadableString - ${now.time}
        """.trimIndent()
    }

    /**
     * The account id falls back to -1 when no account can be resolved, and whatever the repository
     * returns for that id is counted. Only the number of mails is printed.
     */
    private suspend fun getOutboxMailCount(): String = withContext(coroutineDispatcher) {
        val mails = outboxRepo.getMails(getLastOrDefaultAccount()?.id ?: -1L)
        return@withContext """
        
            -- Outbox mail count --
            ${mails.size}
            """.trimIndent()
    }

    /**
     * A stored id of -1 (nothing stored) or the unified account id maps to the default account.
     * Any other id is looked up directly, which may yield null.
     */
    private fun getLastOrDefaultAccount(): Account? {
        val lastUsedAccountId = preferences.getLastUsedAccountId(-1L)
        // -1 and the unified account id are no real accounts, so the default account is used instead
        return if (listOf(-1L, AccountTypes.UNIFIED_ACCOUNT_ID).contains(lastUsedAccountId)) {
            preferences.defaultAccount
        } else {
            preferences.getAccount(lastUsedAccountId)
        }
    }

    /**
     * Maps a flag to the localized enabled or disabled string used throughout the report.
     */
    private fun boolToString(bool: Boolean): String {
        return context.getString(if (bool) R.string.enabled else R.string.disabled)
    }

    companion object {
        /**
         * Returns an empty string when the account has no test group string, and an empty result
         * keeps the test group out of the account block.
         */
        fun getTestGroup(userAccount: Account): String {
            return userAccount.testgroupString.orEmpty()
        }
    }
}
