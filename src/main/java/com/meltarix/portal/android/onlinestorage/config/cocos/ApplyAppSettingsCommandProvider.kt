/*
 * Builds a ready-to-run ApplyAppSettingsCommand by wrapping its dependencies around a fresh
 * DefaultCocosRequestExecutor for AppSettingsConfiguration. The executor is set up with the
 * current account list, package information, app settings preferences, the standard OkHttp client
 * and a draft flag that can be on only in debug builds. Each call to getApplyAppSettingsCommand
 * creates a new executor and command, so account and draft changes take effect on the next call.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos

import android.content.Context
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor
import com.meltarix.portal.android.cocos.TypeConstructor
import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig
import com.meltarix.portal.android.onlinestorage.config.cocos.configuration.AppSettingsConfiguration
import com.meltarix.portal.android.onlinestorage.config.cocos.setup.AppSettingsCocosSetup
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation
import okhttp3.OkHttpClient

class ApplyAppSettingsCommandProvider(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val packageInformation: PackageInformation,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val registrationConfig: RegistrationConfig,
    private val upsellingConfig: UpsellingConfig,
    private val attentionMessagesManager: AttentionMessagesManager,
    private val developerPreferences: DeveloperPreferences,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val currentTime: CurrentTime
) {
    /**
     * Creates an [ApplyAppSettingsCommand] instance fully initialized.
     *
     * @return command
     */
    fun getApplyAppSettingsCommand(): ApplyAppSettingsCommand {
        // The account list is copied into an array at this moment, so accounts added later are
        // seen only by commands created afterwards.
        val executor = DefaultCocosRequestExecutor<AppSettingsConfiguration>(
            AppSettingsCocosSetup(
                context,
                onlineStorageAccountManager.listOfAccounts.toTypedArray(),
                packageInformation,
                appSettingsPreferences
            ),
            TypeConstructor.constructType(AppSettingsConfiguration::class.java),
            isDraftEnabled,
            AppConfigurationType(),
            okHttpClient
        )

        // appSettingsPreferences goes both to the setup above and to the command, so the command's
        // appConfigDownloaded flag lands in the same store the setup receives.
        return ApplyAppSettingsCommand(
            executor,
            appSettingsPreferences,
            autoBackupAdvertising,
            registrationConfig,
            upsellingConfig,
            attentionMessagesManager,
            developerPreferences,
            currentTime
        )
    }

    /**
     * A getter, so the developer draft option is reread each time a command is created; release
     * builds get false whatever that option holds.
     */
    private val isDraftEnabled: Boolean
        get() = if (HostBuildConfig.isDebug()) {
            developerPreferences.getCocosDraft()
        } else {
            false
        }
}
