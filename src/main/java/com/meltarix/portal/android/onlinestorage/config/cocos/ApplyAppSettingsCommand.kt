/*
 * Fetches the app settings configuration through a CoCoS request executor and, on success, writes
 * each section of the result into the matching local store: auto-backup advertising, registration
 * URL, upselling percentages and enabled attention messages. Failures are only logged and recorded
 * as crash breadcrumbs, and nothing is written. A developer suspend-until timestamp can block
 * applying a successful result, in which case a handled crash is reported instead.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig
import com.meltarix.portal.android.onlinestorage.config.cocos.configuration.AppSettingsConfiguration
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import timber.log.Timber

/**
 * This command gets and applies the app settings that are configured in CoCoS.
 */
class ApplyAppSettingsCommand(
    private val appSettingsRequestExecutor: CocosRequestExecutor<AppSettingsConfiguration>,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val registrationConfig: RegistrationConfig,
    private val upsellingConfig: UpsellingConfig,
    private val attentionMessagesManager: AttentionMessagesManager,
    private val developerPreferences: DeveloperPreferences,
    private val currentTime: CurrentTime
) : CompletableCommand {

    override fun doCommand() {
        appSettingsRequestExecutor.executeCocosRequest(object : CocosCallback<AppSettingsConfiguration> {
            override fun onSuccess(result: AppSettingsConfiguration) {
                applyConfigs(result)
                Timber.d("CoCoS Got result: %s", result)
            }

            override fun onError(exception: CocosException) {
                Timber.e(exception, "CoCoS config request failed.")
                CrashInfo.addBreadcrumb(
                    GenericBreadcrumb("Cocos config failed: ${exception.message}", "cocos")
                )
                // Only failures whose cause is an IllegalArgumentException are escalated to a
                // handled crash report; all others remain a log line and a breadcrumb.
                if (exception.cause is IllegalArgumentException) {
                    CrashInfo.submitHandledCrash(exception, "cant apply cocos config")
                }
            }
        })
    }

    private fun applyConfigs(config: AppSettingsConfiguration) {
        // Applies only when the current time is strictly after the suspend-until value; for
        // example, with suspend-until 5000, a time of 5000 is still blocked and 5001 applies.
        if (currentTime.millis > developerPreferences.getCocosConfigSuspendUntil()) {
            // Set before the individual sections, so it becomes true even when every optional
            // section is absent.
            appSettingsPreferences.appConfigDownloaded = true
            config.autoBackupNotificationAdConfig?.apply {
                // When show is true but shownLessThanAllowed() is false, the advertising flag is
                // left untouched; only show false disables it.
                if (show && autoBackupAdvertising.shownLessThanAllowed()) {
                    autoBackupAdvertising.setAdvertisingEnabled(true)
                } else if (!show) {
                    autoBackupAdvertising.setAdvertisingEnabled(false)
                }
            }

            // A missing section keeps the previously stored URL.
            config.registrationConfiguration?.let { registrationConfiguration ->
                registrationConfig.setRegistrationUrl(registrationConfiguration.url)
            }

            config.upsellingConfiguration?.let { upsellingConfiguration ->
                upsellingConfig.upsellingPercentage = upsellingConfiguration.percentage
                upsellingConfig.upsellingPercentageIncrement = config.upsellingConfiguration.percentageIncrement
            }
            // Unlike the other sections, a missing attention configuration is not skipped: an
            // empty list is passed to the manager.
            attentionMessagesManager.applyRemoteConfiguration(config.attentionMessageConfiguration?.enabledMessageIds ?: emptyList())
        } else {
            CrashInfo.submitHandledCrash(RuntimeException("Cocos app setting has not been applied because of the Debug setting. It shouldn't happen for real users. (Ignore if event comes from dev device)"))
        }
    }
}
