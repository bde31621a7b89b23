/*
 * Builds the About screen from an XML preference resource and wires each entry to one action:
 * opening a web page in a custom tab, starting an activity, showing a licence dialog, or writing a
 * toggle value. onCreate inflates the preferences, injects dependencies, obtains the view model
 * and then runs the init steps, so the view model and shared preferences must exist before any
 * step that reads them. Toggles that collect flows are set up in onViewCreated, because they need
 * the view lifecycle. The view model supplies account data, URLs, toggle states and debug
 * visibility, while the fragment keeps only a tap counter and the two debug entries.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.helper.addSourceParameterToUrl
import com.meltarix.portal.helper.LocalesHelper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.preferences.viewmodel.AboutPreferencesViewModel
import com.meltarix.portal.ui.preferences.viewmodel.AboutPreferencesViewModelFactory
import de.psdev.licensesdialog.LicenseResolver
import de.psdev.licensesdialog.LicensesDialogFragment
import de.psdev.licensesdialog.licenses.BSD2ClauseLicense
import de.psdev.licensesdialog.licenses.License
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class AboutPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Counts taps on the version entry; handleVersionLabelClick compares it with
     * DEBUG_SETTINGS_CLICK_THRESHOLD. It lives in a plain field, so it starts again at 0 whenever
     * a new fragment instance is created.
     */
    private var numberOfVersionClicks: Int = 0
    /**
     * Cached by initDebugPreferences and shown or hidden by the debugSettingsVisible observer in
     * onViewCreated; stays null if the XML has no entry with that key.
     */
    private var debugSettings: PreferenceCategory? = null
    private var debugSettingsLink: Preference? = null

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Created in onCreate from viewModelFactory, so injection must have run first.
     */
    lateinit var viewModel: AboutPreferencesViewModel

    @Inject
    lateinit var viewModelFactory: AboutPreferencesViewModelFactory

    /**
     * Taken from the view model rather than looked up here; initFeedbackPreferencesPreference
     * reads the toggle's initial state from it.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any findPreference call; onCreatePreferences is empty, so this is the
        // only place the hierarchy is built.
        addPreferencesFromResource(R.xml.about_preferences)
        ComponentProvider.getApplicationComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[AboutPreferencesViewModel::class.java]
        sharedPreferences = viewModel.sharedPreferences
        // initDebugPreferences caches the debug entries that the observer in onViewCreated later
        // toggles; the remaining steps read the view model or string resources and can run in any
        // order after it.
        initDebugPreferences()
        initImprintPreference()
        initTermsAndConditionsPreference()
        initLicencesPreference()
        initVersionInfoPreference()
        initFeedbackPreferencesPreference()
        initPrivacyPreferences()
        initPrivacySettingsPreferences()
        initContractualPreferences()
        initYouthProtectionPreference()
        initAccessibilityPreference()

        // A missing bundle or key counts as false, so these entries stay visible unless
        // newInstance(true) was used. The debugSettingsVisible observer in onViewCreated writes
        // the debug entries' visibility again afterwards.
        if (arguments?.getBoolean(ARGUMENT_OPENED_FROM_NEWS_TAB, false) == true) {
            findPreference<Preference>(DEBUG_SETTINGS_PREF)?.isVisible = false
            findPreference<Preference>(DEBUG_SETTINGS_LINK_PREF)?.isVisible = false
            findPreference<Preference>(FEEDBACK_INCLUDE_SETTINGS_PREF)?.isVisible = false
            findPreference<Preference>(PREFERENCE_USE_CRASHTRACKING)?.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both toggles launch coroutines in viewLifecycleOwner's scope, which exists only once the
        // view is created, so they cannot run in onCreate.
        initCrashTrackingPreference()
        initAttachLogsPreference()
        // Observed with the view lifecycle, so updates stop when the view is destroyed; both debug
        // entries follow the same flag.
        viewModel.debugSettingsVisible.observe(viewLifecycleOwner) { visible ->
            debugSettings?.isVisible = visible
            debugSettingsLink?.isVisible = visible
        }
    }

    /**
     * Shared helper: a non-empty url makes the entry visible and opens that url in a custom tab on
     * click, while an empty url hides the entry. For example, an empty string resource yields a
     * hidden entry; a missing key is only logged.
     */
    private fun initChromeTabPreference(preferenceKey: String, url: String) {
        val chromeTabPreference = findPreference<Preference>(preferenceKey)
        if (chromeTabPreference == null) {
            Timber.e("$preferenceKey for $url is null")
        } else if (url.isNotEmpty()) {
            chromeTabPreference.isVisible = true
            chromeTabPreference.setOnPreferenceClickListener {
                // The source parameter is added to the captured url on each click, not once during
                // setup.
                val newUrl = url.addSourceParameterToUrl()
                customTabsLauncher.launch(newUrl, requireActivity())
                true
            }
        } else {
            chromeTabPreference.isVisible = false
        }
    }

    /**
     * Chooses which contractual entries appear from the suffix of the account's email; with no
     * account the email is empty, which falls through to the last branch.
     */
    private fun initContractualPreferences() {
        val email = viewModel.getAccount()?.email ?: ""
        val contractualPreferenceCategory = findPreference<PreferenceCategory>(PREFERENCE_CONTRACTUAL_CATEGORY)
        val contractualCancelAndWithdrawPref = findPreference<Preference>(PREFERENCE_CONTRACTUAL_CANCEL_AND_WITHDRAW)
        val contractualCancelPref = findPreference<Preference>(PREFERENCE_CONTRACTUAL_CANCEL)
        val contractualWithdrawPref = findPreference<Preference>(PREFERENCE_CONTRACTUAL_WITHDRAW)

        // The first suffix hides the whole category and all three entries. Matching is
        // case-insensitive and looks only at the end of the string.
        if (email.endsWith("gmx.ch", ignoreCase = true)) {
            contractualPreferenceCategory?.isVisible = false
            contractualCancelAndWithdrawPref?.isVisible = false
            contractualWithdrawPref?.isVisible = false
            contractualCancelPref?.isVisible = false
        } else if (email.endsWith("gmx.at", ignoreCase = true)) {
            contractualCancelAndWithdrawPref?.isVisible = false
            val urlWithdraw = getString(R.string.withdraw_contract_url)
            initChromeTabPreference(PREFERENCE_CONTRACTUAL_WITHDRAW, urlWithdraw)
            val urlCancel = getString(R.string.cancel_contract_url)
            initChromeTabPreference(PREFERENCE_CONTRACTUAL_CANCEL, urlCancel)
        } else {
            val urlCancelAndWithdraw = getString(R.string.cancel_contract_url)
            initChromeTabPreference(PREFERENCE_CONTRACTUAL_CANCEL_AND_WITHDRAW, urlCancelAndWithdraw)
            contractualWithdrawPref?.isVisible = false
            contractualCancelPref?.isVisible = false
        }
    }

    private fun initYouthProtectionPreference() {
        val url = getString(R.string.youth_protection_url)
        initChromeTabPreference(PREFERENCE_YOUTH_PROTECTION, url)
    }

    private fun initAccessibilityPreference() {
        // Only this init checks that the entry exists first, so a layout without it is skipped
        // without the error log in the helper.
        if (findPreference<Preference>(PREFERENCE_ACCESSIBILITY) != null) {
            val url = getString(R.string.accessibility_url)
            initChromeTabPreference(PREFERENCE_ACCESSIBILITY, url)
        }
    }

    private fun initImprintPreference() {
        val url = getImprintUrl()
        initChromeTabPreference(PREFERENCE_LEGAL_IMPRINT, url)
    }

    private fun initTermsAndConditionsPreference() {
        val url = getTermsAndConditionsUrl()
        initChromeTabPreference(PREFERENCE_LEGAL_TERMS, url)
    }

    /**
     * Binds the switch both ways: user changes go to onCrashTrackingToggle, and
     * isCrashTrackingAllowed sets the checked state.
     */
    private fun initCrashTrackingPreference() {
        val crashTrackingSwitch = findPreference<CheckBoxPreference>(PREFERENCE_USE_CRASHTRACKING)

        if (crashTrackingSwitch == null) {
            Timber.e("PREFERENCE_USE_CRASHTRACKING CheckBoxPreference is null")
        } else {
            crashTrackingSwitch.setOnPreferenceChangeListener { _, newValue ->
                val isCrashTrackingEnabled = newValue as Boolean
                viewModel.onCrashTrackingToggle(isCrashTrackingEnabled)
                // Returning true accepts the change so the switch flips at once; a later value
                // from the flow can still override it.
                true
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Collects only while the view is at least STARTED; collection is cancelled on
                // stop and restarted when the view returns to STARTED.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.isCrashTrackingAllowed.collect { enabled ->
                        crashTrackingSwitch.isChecked = enabled
                    }
                }
            }
        }
    }

    private fun initAttachLogsPreference() {
        val logAttachmentSwitch = findPreference<CheckBoxPreference>(PREFERENCE_USE_ATTACH_LOGS)
        if (logAttachmentSwitch == null) {
            Timber.e("PREFERENCE_USE_ATTACH_LOGS CheckBoxPreference is null")
        } else {
            // hidden for brand 3 (1und1)
            val isVisible = BrandHelper.detectBrand(requireContext().packageName) != 3
            // A hidden switch still gets the listener and flow collection below, so its checked
            // state keeps following allowAttachLogs.
            logAttachmentSwitch.isVisible = isVisible
            logAttachmentSwitch.setOnPreferenceChangeListener { _, newValue ->
                val isLogsEnabled = newValue as Boolean
                viewModel.onAllowAttachLogsChanged(isLogsEnabled)
                true
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.allowAttachLogs.collect { allowed ->
                        logAttachmentSwitch.isChecked = allowed
                    }
                }
            }
        }
    }

    /**
     * The debug settings preference category shall not be visible by default. To enable this section
     * a user needs to click 11 times on the app version preference.
     */
    private fun initDebugPreferences() {
        // Kept in fields rather than locals so the observer set up in onViewCreated can change
        // their visibility later.
        debugSettings = findPreference(DEBUG_SETTINGS_PREF)
        if (debugSettings == null) {
            Timber.e("DEBUG_SETTINGS_PREF PreferenceCategory is null")
        }

        debugSettingsLink = findPreference(DEBUG_SETTINGS_LINK_PREF)
        if (debugSettingsLink == null) {
            Timber.e("DEBUG_SETTINGS_LINK_PREF PreferenceCategory is null")
        }
    }

    private fun initLicencesPreference() {
        findPreference<Preference>(LICENCES_PREFERENCE)?.let { pref ->
            pref.setOnPreferenceClickListener {
                // A new dialog is built on every click and shown without a tag.
                buildLicenseDialogFragment().show(parentFragmentManager, null)
                true
            }
        } ?: Timber.e("LICENCES_PREFERENCE Preference is null")
    }

    private fun initFeedbackPreferencesPreference() {
        findPreference<CheckBoxPreference>(FEEDBACK_INCLUDE_SETTINGS_PREF)?.let { pref ->
            pref.isChecked = sharedPreferences.getBoolean(PREF_KEY_FEEDBACK_SETTINGS, true)

            pref.setOnPreferenceChangeListener { _, newValue ->
                val includeSettings = newValue as Boolean
                // Writes the same key through the preference's own SharedPreferences; apply()
                // updates memory at once and saves to disk asynchronously.
                pref.sharedPreferences!!.edit().putBoolean(PREF_KEY_FEEDBACK_SETTINGS, includeSettings).apply()

                true
            }
        } ?: Timber.e("FEEDBACK_INCLUDE_SETTINGS_PREF CheckBoxPreference is null")
    }

    private fun initVersionInfoPreference() {
        findPreference<Preference>(APP_VERSION_PREFERENCE)?.let { pref ->
            var versionSummary = getBrandForVersionSummary()
            try {
                val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
                versionSummary += " " +
                    packageInfo.versionName +
                    " (" + packageInfo.versionCode + ")"

                // A new registrar instance is created only for this check.
                val isRegistered = RESTPushRegistrar().isRegisteredForCloudMessaging()
                if (isRegistered) {
                    versionSummary += "(GCM)"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.d(e, "Exception while getting version info")
            }

            pref.summary = versionSummary
            pref.setOnPreferenceClickListener {
                handleVersionLabelClick()
                true
            }
        } ?: Timber.e("APP_VERSION_PREFERENCE Preference is null")
    }

    /**
     * The check runs before the increment. Taps 1 to 10 raise the counter to 10. Tap 11 sees 10 ≥
     * 10, resets to 0, enables debug settings and then increments to 1, so enabling again takes 10
     * more taps.
     */
    private fun handleVersionLabelClick() {
        if (numberOfVersionClicks >= DEBUG_SETTINGS_CLICK_THRESHOLD) {
            numberOfVersionClicks = 0
            viewModel.enableDebugSettings()
            Toast.makeText(requireContext(), "Please restart the app", Toast.LENGTH_SHORT).show()
        }
        numberOfVersionClicks++
    }

    private fun getBrandForVersionSummary(): String {
        // Maps the brand code detected from the package name to a display label. An unknown code
        // gives an empty label, so the version summary then begins with a space, e.g. " 7.1
        // (123)".
        return when (BrandHelper.detectBrand(requireActivity().packageName)) {
            0 -> "GMX Mail"
            1 -> "WEB.DE Mail"
            2 -> "mail.com Mail"
            3 -> "1und1 Mail"
            else -> ""
        }
    }

    private fun initPrivacyPreferences() {
        val pref = findPreference<Preference>(PREFERENCE_PRIVACY_LEGAL)
        if (pref == null) {
            Timber.e("PREFERENCE_PRIVACY_LEGAL Preference is null")
        }
        // A null preference only gets logged and no listener. The privacy URL is fetched from the
        // view model on each click, not during setup.
        pref?.setOnPreferenceClickListener {
            startActivity(
                DataPrivacyActivity.newIntent(
                    requireActivity(),
                    R.string.privacy_pref_title,
                    viewModel.getPrivacyUrl()
                )
            )
            true
        }

        // The CCPA entry is only ever made visible here; when shouldShowCcpaLink is false, it
        // keeps whatever visibility the XML gives it.
        if (viewModel.shouldShowCcpaLink()) {
            val ccpaPref = findPreference<Preference>(PREFERENCE_PRIVACY_LEGAL_CCPA)
            if (ccpaPref == null) {
                Timber.e("PREFERENCE_PRIVACY_LEGAL_CCPA Preference is null")
            } else {
                ccpaPref.isVisible = true
                ccpaPref.setOnPreferenceClickListener {
                    startActivity(
                        DataPrivacyActivity.newIntent(
                            requireActivity(),
                            R.string.ccpa_privacy_pref_title,
                            viewModel.ccpaPrivacyUrl
                        )
                    )
                    true
                }
            }
        }
    }

    private fun initPrivacySettingsPreferences() {
        val pref = findPreference<Preference>(PREFERENCE_PRIVACY_SETTINGS_LEGAL)
        if (pref == null) {
            Timber.e("PREFERENCE_PRIVACY_SETTINGS_LEGAL Preference is null")
        }
        val account = viewModel.getAccount()
        // The listener is set only for an existing account whose isEue is false; no account, or
        // isEue true, hides the entry.
        if (account != null && !account.isEue) {
            pref?.setOnPreferenceClickListener {
                (requireActivity() as AboutActivity).tryOpenPrivacyPermissionPlayout(account)
                true
            }
        } else {
            pref?.isVisible = false
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            // pad for navigation bar and display cutout insets while content may still be drawn into the padding
            clipToPadding = false
            setPaddingInsetUpdateListener(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            )
        }
    }

    private fun buildLicenseDialogFragment(): LicensesDialogFragment {
        // Both custom licences are registered with the resolver before building, so licence names
        // in the notice list can resolve to these classes. Registration runs again on every click.
        LicenseResolver.registerLicense(BSD2ClauseExcept3rdPartyLicense())
        LicenseResolver.registerLicense(CommonDevelopmentAndDistributionLicense())
        return LicensesDialogFragment.Builder(requireActivity())
            .setNotices(R.raw.libs)
            .build()
    }

    private fun getImprintUrl(): String {
        // Chooses the German-locale URL or the localized one from the current configuration's
        // language and country. It is evaluated once, during onCreate.
        val configLocale = resources.configuration.locale
        val isDE = LocalesHelper.isGermanLocale(configLocale.language, configLocale.country)
        return if (isDE) {
            getString(R.string.impressum_url)
        } else {
            getString(R.string.impressum_url_localized)
        }
    }

    /**
     * Uses the same locale rule as getImprintUrl, for the terms URL.
     */
    private fun getTermsAndConditionsUrl(): String {
        val configLocale = resources.configuration.locale

        val isDE = LocalesHelper.isGermanLocale(configLocale.language, configLocale.country)
        return if (isDE) {
            getString(R.string.terms_and_conditions_url)
        } else {
            getString(R.string.terms_and_conditions_url_localized)
        }
    }

    /**
     * Left empty because onCreate builds the hierarchy with addPreferencesFromResource.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    /**
     * Custom licence for the licence dialog; its summary and full text are read from raw resources
     * through License.getContent.
     */
    class CommonDevelopmentAndDistributionLicense : License() {
        override fun getName(): String {
            return "Common Development and Distribution License (CDDL) Version 1.0"
        }

        override fun readSummaryTextFromResources(context: Context): String {
            return getContent(context, R.raw.license_ccdl_summary)
        }

        override fun readFullTextFromResources(context: Context): String {
            return getContent(context, R.raw.license_ccdl)
        }

        override fun getVersion(): String? {
            return "1.0"
        }

        override fun getUrl(): String {
            return "http://opensource.org/licenses/CDDL-1.0"
        }
    }

    /**
     * Extends the BSD 2-clause licence but replaces its name, texts and URL; the version comes
     * from the parent class.
     */
    class BSD2ClauseExcept3rdPartyLicense : BSD2ClauseLicense() {

        override fun getName(): String {
            return "BSD, part MIT and Apache 2.0"
        }

        override fun readSummaryTextFromResources(context: Context): String {
            return getContent(context, R.raw.license_bsd2_except_third_party_summary)
        }

        override fun readFullTextFromResources(context: Context): String {
            return getContent(context, R.raw.license_bsd2_except_third_party)
        }

        override fun getUrl(): String {
            return "https://github.com/bumptech/glide/blob/master/LICENSE"
        }
    }

    companion object {

        /**
         * The preference key under which it is stored whether feedback shall include the settings.
         */
        const val PREF_KEY_FEEDBACK_SETTINGS = "feedback_settings"

        /**
         * Written by newInstance and read in onCreate to hide debug and diagnostic entries.
         */
        private const val ARGUMENT_OPENED_FROM_NEWS_TAB = "opened-from-news-tab"
        private const val APP_VERSION_PREFERENCE = "app_version"
        private const val FEEDBACK_INCLUDE_SETTINGS_PREF = "feedback_include_settings"
        private const val PREFERENCE_USE_CRASHTRACKING = "preference_use_crashtracking"
        private const val PREFERENCE_USE_ATTACH_LOGS = "preference_use_attach_logs"
        private const val PREFERENCE_LEGAL_IMPRINT = "legal_preferences_impressum"
        private const val PREFERENCE_LEGAL_TERMS = "legal_preferences_terms"
        private const val PREFERENCE_PRIVACY_LEGAL = "legal_preferences_privacy"
        private const val PREFERENCE_PRIVACY_LEGAL_CCPA = "legal_preferences_privacy_ccpa"
        private const val PREFERENCE_PRIVACY_SETTINGS_LEGAL = "legal_preferences_privacy_settings"
        private const val PREFERENCE_ACCESSIBILITY = "legal_preferences_accessibility"
        private const val PREFERENCE_CONTRACTUAL_CATEGORY = "contractual_preferences"
        private const val PREFERENCE_CONTRACTUAL_CANCEL = "contractual_cancel"
        private const val PREFERENCE_CONTRACTUAL_WITHDRAW = "contractual_withdraw"
        private const val PREFERENCE_CONTRACTUAL_CANCEL_AND_WITHDRAW = "contractual_cancel_and_withdraw"
        private const val PREFERENCE_YOUTH_PROTECTION = "legal_preferences_youth_protection"
        private const val LICENCES_PREFERENCE = "licences_preference"
        private const val DEBUG_SETTINGS_PREF = "debug_settings"
        private const val DEBUG_CATEGORY = "debug_settings"
        private const val DEBUG_SETTINGS_LINK_PREF = "debug_settings_link"

        /**
         * The number of version clicks after which the next click enables the debug settings.
         */
        private const val DEBUG_SETTINGS_CLICK_THRESHOLD = 10

        /**
         * Always stores the flag. A fragment created without this factory has null arguments,
         * which onCreate treats as false.
         */
        fun newInstance(openedFromNewsTab: Boolean): AboutPreferenceFragment {
            val fragment = AboutPreferenceFragment()
            val args = Bundle()
            args.putBoolean(ARGUMENT_OPENED_FROM_NEWS_TAB, openedFromNewsTab)
            fragment.arguments = args
            return fragment
        }
    }
}
