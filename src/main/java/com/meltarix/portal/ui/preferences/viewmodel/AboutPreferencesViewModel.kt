/*
 * Backs the about section of the preferences screen by choosing privacy and CCPA link resources,
 * exposing the file-logging and crash-tracking toggles, and deciding whether debug settings
 * appear. The two toggles come from store flows turned into StateFlows in viewModelScope, and
 * their setters write back to the same stores through coroutines launched in that scope. Debug
 * visibility combines a remote config flag with a flag persisted in SharedPreferences and mirrored
 * in a MutableStateFlow. The account helpers resolve the last used account id and map the unified
 * id to the default account.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.DebugSettingsConfig
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.helper.LocalesHelper
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

class AboutPreferencesViewModel(
    private val locale: Locale,
    private val preferences: Preferences,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    val sharedPreferences: SharedPreferences,
    val sentryConfigStore: SentryConfigStore,
    remoteConfigsRepository: RemoteConfigsRepository,
) : ViewModel() {

    val ccpaPrivacyUrl: Int
        @StringRes
        get() {
            // The default account's brand decides first; only when there is no default account, or
            // its brand is neither 6 nor 2, does any account of brand 6 choose the first link. For
            // example, a default account of brand 3 plus one other account of brand 6 gives
            // privacy_url_ccpa_gmxcom.
            if (preferences.defaultAccount?.getBrand() == 6) {
                return R.string.privacy_url_ccpa_gmxcom
            }
            if (preferences.defaultAccount?.getBrand() == 2){
                return R.string.privacy_url_ccpa_mailcom
            }
                return if (preferences.accounts.any { it.brand == 6 }) {
                    R.string.privacy_url_ccpa_gmxcom
                } else {
                    R.string.privacy_url_ccpa_mailcom
                }
        }

    /**
     * SharingStarted.Lazily starts collecting at the first subscriber and keeps going until
     * viewModelScope ends, and subscribers read true until the config emits.
     */
    val allowAttachLogs: StateFlow<Boolean> = helpAndFeedbackConfig.isFileLoggingAllowed
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    private val debugMenuEnabled = MutableStateFlow(
        sharedPreferences.getBoolean("debug_settings_visible", false),
    )
    /**
     * The menu is visible only when the remote config enables it and the local flag is true.
     * asLiveData collects both flows only while the LiveData is observed.
     */
    val debugSettingsVisible: LiveData<Boolean> = combine(
        remoteConfigsRepository.getAppConfigFlow(DebugSettingsConfig::class),
        debugMenuEnabled,
    ) { debugSettingsConfig, debugSettingsVisible ->
        debugSettingsConfig.isEnabled && debugSettingsVisible
    }.asLiveData()

    /**
     * Writes the flag asynchronously with apply() and updates debugMenuEnabled, so the menu
     * shows without recreating the view model.
     */
    fun enableDebugSettings() {
        sharedPreferences.edit().apply {
            putBoolean("debug_settings_visible", true)
            apply()
        }
        debugMenuEnabled.value = true
    }

    /**
     * This follows the same pattern as allowAttachLogs, so subscribers read true until the first
     * config arrives.
     */
    val isCrashTrackingAllowed: StateFlow<Boolean> = sentryConfigStore
        .configFlow()
        .map { config ->
            config.isCrashTrackingAllowedByUser
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    fun shouldShowCcpaLink(): Boolean {
        // accounts of brand 6 or 2 that have no country or are located in the US
        return preferences.accounts
            .any { account -> (account.brand == 6 || account.brand == 2) && (account.countryCodeIso.isEmpty() || account.countryCodeIso.lowercase(Locale.getDefault()) == "us") }
    }

    @StringRes
    fun getPrivacyUrl(): Int {
        // A German language and country pair gets the plain privacy URL, and every other locale
        // gets the localized one.
        return if (LocalesHelper.isGermanLocale(locale.language, locale.country)) {
            R.string.privacy_url
        } else {
            R.string.privacy_url_localized
        }
    }

    fun getAccount(): Account? {
        return preferences.getAccount(getAccountId())
    }

    fun getAccountId(): Long {
        // The fallback when no account was used last is returned unchanged, so getAccount() then
        // looks up that id.
        var accountId = preferences.getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID)
        // The unified inbox falls back to the default account
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            // In unified mode, a missing default account throws an IllegalStateException rather
            // than returning the unified id.
            accountId = preferences.defaultAccount?.toAccountId()?.databaseId
                ?: error("Default accountId was not set in unified mode")
        }
        return accountId
    }

    fun onAllowAttachLogsChanged(newValue: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            helpAndFeedbackConfig.setFileLoggingAllowed(newValue)
        }
    }

    fun onCrashTrackingToggle(value: Boolean) {
        // This launches the same way as onAllowAttachLogsChanged and shares its cancellation on
        // clear.
        viewModelScope.launch {
            sentryConfigStore.setCrashTrackingAllowedByUser(value)
        }
    }

}
