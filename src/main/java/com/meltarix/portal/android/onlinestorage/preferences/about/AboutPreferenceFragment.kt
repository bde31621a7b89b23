/*
 * Builds the About settings screen from an XML preference resource and gives each entry its
 * behaviour. Legal entries open URLs from string resources in a custom tab, and the licences entry
 * shows a licences dialog. The version entry shows the app name and version and turns on
 * development mode after repeated taps. The data-privacy entries hold a crash-reporting switch and
 * a copyable reporter ID. Dependencies are injected in onAttach, so every init step and click
 * listener can rely on them. Changing the switch re-runs initCrashReporterId, so the ID entry's
 * visibility follows the new setting.
 */
package com.meltarix.portal.android.onlinestorage.preferences.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.addSourceParameterToUrl
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import de.psdev.licensesdialog.LicenseResolver
import de.psdev.licensesdialog.LicensesDialogFragment
import javax.inject.Inject

class AboutPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Counts taps on the version entry toward development mode. It is reset on each resume, so all
     * the taps must happen in one visit.
     */
    private var developerModeCounter = 0

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var developmentConfig: DevelopmentConfig

    @Inject
    lateinit var hostApi: HostApi

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any later
        // callback, such as onCreatePreferences, reads them.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        developerModeCounter = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy must be inflated first, because every init step below finds its entry by
        // key and silently skips it when findPreference returns null.
        addPreferencesFromResource(R.xml.cloud_about_screen_preferences)
        initImprint()
        initTermsAndConditions()
        initCancelContract()
        initYouthProtection()
        initAccessibility()
        initLicencesPreference()
        initAppVersion()
        initPrivacy()
        // initCrashReport runs before initCrashReporterId, and the switch listener it installs
        // calls initCrashReporterId again whenever the setting changes.
        initCrashReport()
        initCrashReporterId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the list by the system bar and display cutout insets so its items are not drawn
        // under them.
        listView.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
    }

    private fun initCancelContract() {
        val cloudCancelContractPref = findPreference<Preference>(CANCEL_CONTRACT_PREF)
        // The entry is shown only when its URL resource is non-empty. With an empty URL it is
        // hidden and gets no click handler.
        if (getString(R.string.cloud_cancel_contract_url).isNotEmpty()) {
            cloudCancelContractPref?.isVisible = true
            registerWebsiteOpenOnClick(CANCEL_CONTRACT_PREF, R.string.cloud_cancel_contract_url)
        } else {
            cloudCancelContractPref?.isVisible = false
        }
    }

    private fun initYouthProtection() {
        val youthProtectionPref = findPreference<Preference>(YOUTH_PROTECTION_PREF)
        if (getString(R.string.cloud_youth_protection_url).isNotEmpty()) {
            youthProtectionPref?.isVisible = true
            registerWebsiteOpenOnClick(YOUTH_PROTECTION_PREF, R.string.cloud_youth_protection_url)
        } else {
            youthProtectionPref?.isVisible = false
        }
    }

    private fun initAccessibility() {
        val accessibilityPref = findPreference<Preference>(ACCESSIBILITY_PREF)
        if (getString(R.string.cloud_accessibility_url).isNotEmpty()) {
            accessibilityPref?.isVisible = true
            registerWebsiteOpenOnClick(ACCESSIBILITY_PREF, R.string.cloud_accessibility_url)
        } else {
            accessibilityPref?.isVisible = false
        }
    }

    /**
     * The URL is read when the entry is clicked, not when the listener is set. Returning true
     * marks the click as handled.
     */
    private fun registerWebsiteOpenOnClick(preferenceKey: String, @StringRes urlResource: Int) {
        val preference = findPreference<Preference>(preferenceKey)
        preference?.setOnPreferenceClickListener {
            val url = requireContext().resources.getString(urlResource)
            openWebsite(url)
            true
        }
    }

    private fun initImprint() {
        registerWebsiteOpenOnClick(IMPRINT_PREF, R.string.cloud_imprint_url)
    }

    private fun initTermsAndConditions() {
        registerWebsiteOpenOnClick(TERMS_AND_CONDITION_PREF, R.string.cloud_terms_and_conditions_url)
    }

    private fun initLicencesPreference() {
        val licencesPreference = findPreference<Preference>(LICENCES_PREFERENCE)
        licencesPreference?.setOnPreferenceClickListener {
            // The ODbL notice is registered with LicenseResolver on each click, before the dialog
            // is built from the bundled raw notices resource.
            LicenseResolver.registerLicense(ODbLicense())
            val licensesDialogFragment = LicensesDialogFragment.Builder(requireActivity())
                .setNotices(R.raw.cloud_used_libs)
                .build()
            licensesDialogFragment.show(parentFragmentManager, null)
            true
        }
    }

    private fun initAppVersion() {
        val cloudBuildVersion = findPreference<Preference>(APP_VERSION_PREF)
        cloudBuildVersion?.apply {
            // The summary is the branded app name followed by a fixed version string, joined by
            // one space.
            summary = java.lang.String.format(
                "%s %s",
                getString(R.string.cloud_app_name_branded),
                "8.6.0",
            )
        }
        cloudBuildVersion?.setOnPreferenceClickListener {
            // The post-increment compares the old count. Taps one to eight compare 0 to 7 and do
            // nothing, and the ninth compares 8 and turns on development mode. Once the mode is
            // on, the first condition short-circuits, so the counter stops and no further toast
            // appears.
            if (!developmentConfig.isDevelopmentModeOn() && developerModeCounter++ > 7) {
                developmentConfig.setDevelopmentModeOn(true)
                StyledToast.make(
                    activity = requireActivity(),
                    text = "Development mode enabled. Please restart app.",
                    toastDuration = Toast.LENGTH_LONG,
                ).show()
            }
            true
        }
    }

    private fun initPrivacy() {
        registerWebsiteOpenOnClick(PRIVACY_PREF, R.string.cloud_privacy_url)
    }

    private fun initCrashReport() {
        val crashReporter = hostApi.crashReporter
        val crashSwitch = findPreference<SwitchPreference>(CRASH_REPORTING_PREF)
        // When the host allows the setting, the switch mirrors the current state and forwards
        // changes. A non-Boolean new value is treated as false.
        if (crashReporter.isAllowedToShowCrashReportingSettings) {
            crashSwitch?.isChecked = crashReporter.isCrashReportingEnabled
            crashSwitch?.setOnPreferenceChangeListener { _, newValue ->
                crashReporter.enableCrashReporting(newValue as? Boolean ?: false)
                initCrashReporterId()
                true
            }
        } else {
            // Otherwise the switch is removed from the data-privacy category, which happens only
            // if both the switch and the category are found.
            val dataPrivacyCategory =
                findPreference<PreferenceCategory>(DATA_PRIVACY_PREF_CATEGORY)
            if (crashSwitch != null && dataPrivacyCategory != null) {
                dataPrivacyCategory.removePreference(crashSwitch)
            }
        }
    }

    private fun initCrashReporterId() {
        val crashReporter: CrashReporter = hostApi.crashReporter
        // The ID entry is shown only when reporting is both enabled and allowed. Otherwise it is
        // hidden, but any click listener set earlier stays attached.
        val isSettingsAllowed = crashReporter.isCrashReportingEnabled &&
            crashReporter.isAllowedToShowCrashReportingSettings
        val dataPrivacyCategory = findPreference<PreferenceCategory>(DATA_PRIVACY_PREF_CATEGORY)
        val crashReportingIdPref =
            dataPrivacyCategory?.findPreference<Preference>(CRASH_REPORTING_ID_PREF)?.apply {
                isVisible = isSettingsAllowed
            }
        if (isSettingsAllowed) {
            // A null or blank reporter ID leaves the existing summary unchanged.
            crashReporter.crashReporterUserId?.takeIf { it.isNotBlank() }?.let {
                if (crashReportingIdPref != null) {
                    crashReportingIdPref.summary = it
                }
            }
            crashReportingIdPref?.setOnPreferenceClickListener {
                // Copies whatever the summary shows. A missing or blank summary copies nothing and
                // shows no toast.
                val selectedText = it.summary?.toString() ?: ""
                if (selectedText.isNotBlank()) {
                    if (copyToClipboard(selectedText)) {
                        StyledToast.make(
                            activity = requireActivity(),
                            text = resources.getString(R.string.cloud_preferences_copied_to_clipboard),
                            toastDuration = Toast.LENGTH_LONG,
                        ).show()
                    }
                }
                true
            }
        }
    }

    private fun copyToClipboard(
        selectedText: String,
    ): Boolean {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clippingData = ClipData.newPlainText(
            resources.getString(R.string.cloud_preferences_crash_reporting_id_title),
            selectedText,
        )
        clipboardManager?.let {
            it.setPrimaryClip(clippingData)
            return true
        }
        return false
    }

    private fun openWebsite(url: String) {
        // The URL passes through addSourceParameterToUrl before it is launched in a custom tab
        // tied to the current activity.
        val uri = addSourceParameterToUrl(url)
        customTabsLauncher.launch(
            uri,
            requireActivity(),
        )
    }

    companion object {
        /**
         * These keys must match the keys in the XML preference resource. A mismatch makes
         * findPreference return null, and the entry is left without behaviour.
         */
        private const val CANCEL_CONTRACT_PREF = "legal_preferences_cancel_contract"
        private const val YOUTH_PROTECTION_PREF = "legal_preferences_youth_protection"
        private const val ACCESSIBILITY_PREF = "legal_preferences_accessibility"
        private const val PRIVACY_PREF = "legal_preferences_privacy"
        private const val TERMS_AND_CONDITION_PREF = "legal_preferences_terms"
        private const val IMPRINT_PREF = "legal_preferences_impressum"
        private const val LICENCES_PREFERENCE = "licences_preference"
        private const val APP_VERSION_PREF = "build_version"
        private const val CRASH_REPORTING_PREF = "track_crashes"
        private const val CRASH_REPORTING_ID_PREF = "crash_reporting_id"
        private const val DATA_PRIVACY_PREF_CATEGORY = "data_privacy_preferences"

        /**
         * Returns a fresh fragment with no arguments, since all its state comes from injection and
         * resources.
         */
        fun newInstance(): AboutPreferenceFragment {
            return AboutPreferenceFragment()
        }
    }
}
