/*
 * Builds a debug settings screen: it loads a preference tree from XML, injects its dependencies,
 * then wires each debug preference it finds to a manager or to a Remote Config override. Most
 * change listeners return true at once and do their writes in coroutines on lifecycleScope,
 * handing the fragment to helper functions. The extended feedback flow keeps two pieces of shared
 * state: selectedItems links the picker dialog to the report builder, and disposable links
 * sendExtendedFeedback to onDestroy. Every lookup is null-guarded, so a key missing from the XML
 * just leaves that control unwired.
 */
package com.meltarix.portal.ui.preferences

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.android.loginlogic.R as LoginLogicR
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.R as MailListR
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDebugMenu
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.debug.RemoteConfigDebugOverrideApi
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.ui.compose.FeedbackBuilder
import com.meltarix.portal.ui.compose.MailFeedbackIntentHelper
import com.meltarix.portal.util.logging.file.LogFilesManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.EnumSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Preference screen whose rows are configured in code after the XML is inflated in onCreate,
 * rather than in onCreatePreferences.
 */
@Suppress("PRE_MOBILE_COMPOSE_KOTLIN_VERSION")
class DebugSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Filled by the multi-choice dialog and read when the report is built; it is emptied when the
     * dialog opens and on cancel so earlier picks never leak into a later report.
     */
    private val selectedItems = EnumSet.noneOf(DebugArtifacts::class.java)

    /**
     * Set by the application component's inject call in onCreate; reading any of these lateinit
     * fields before that throws.
     */
    lateinit var logFilesManager: LogFilesManager
    lateinit var mailFeedbackBuilder: FeedbackBuilder
    lateinit var preferences: Preferences
    lateinit var mailCategoryNotificationConfig: MailCategoryNotificationConfig
    lateinit var entryPointManager: EntryPointManager
    lateinit var payMailManager: PayMailManager
    lateinit var premiumLookAndFeelDialogRepository: PremiumLookAndFeelDialogRepository
    lateinit var interactiveEmailDebugFeatureFlagManager: InteractiveEmailDebugFeatureFlagManager
    /**
     * Fetched from the login component on first use, so FedCM calls don't need this fragment's
     * injection.
     */
    private val fedCMDebugMenu: FedCMDebugMenu by lazy {
        LoginModule.getLoginComponent().getFedCMDEbugMenu()
    }

    /**
     * Holds the running report subscription so onDestroy can dispose of it.
     */
    private var disposable: Disposable? = null

    /**
     * Resolved lazily from the Remote Config component.
     */
    internal val remoteConfigDebugOverrideApi: RemoteConfigDebugOverrideApi by lazy {
        RemoteConfigModule.getComponent().remoteConfigDebugOverrideApi()
    }

    /**
     * Left empty because the preference tree is added in onCreate instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The XML has to be inflated and the component injected before the lookups below, since
        // they rely on findPreference results and on the lateinit fields.
        addPreferencesFromResource(R.xml.debug_settings)

        // Inject dependencies.
        ComponentProvider.getApplicationComponent().inject(this)

        // Adds a row that is not selectable and not persisted, whose view content is replaced by a
        // Compose editor for the entry point query parameters.
        findPreference<PreferenceCategory>(IAPFS_CATEGORY)?.addPreference(
            object : Preference(requireContext()) {
                init {
                    isSelectable = false
                    isPersistent = false
                }

                override fun onBindViewHolder(holder: PreferenceViewHolder) {
                    super.onBindViewHolder(holder)
                    val container = holder.itemView as ViewGroup
                    // RecyclerView calls onBindViewHolder again on every rebind, so the check
                    // keeps a rebind from throwing away and rebuilding the existing composition.
                    if (container.childCount == 1 && container.getChildAt(0) is ComposeView) {
                        return // Already set up, don't create twice
                    }
                    container.removeAllViews()
                    val composeView = ComposeView(context).apply {
                        // The composition is released when the hosting view tree's lifecycle is
                        // destroyed, not each time the view is detached.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            // Starts from an empty list until the flow emits; null entries are
                            // filtered out before they reach the editor.
                            val parameters by entryPointManager.getQueryParameters().collectAsStateWithLifecycle(listOf())
                            NovaTheme {
                                EntryPointQueryParameters(
                                    parameters.filterNotNull(),
                                    remember(entryPointManager) { entryPointManager::setQueryParameters },
                                    onSave = {
                                    // Applies the query parameter changes and clears the cache
                                    lifecycleScope.launch { clearEntryPointCache(this@DebugSettingsFragment) }
                                    Toast.makeText(context, "Query parameters applied and cache cleared", Toast.LENGTH_SHORT).show()
                                })
                            }
                        }
                    }
                    container.addView(
                        composeView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ),
                    )
                }
            },
        )

        // Tapping this row opens the artifact picker; the tap counts as handled.
        val extendedFeedbackPreference = findPreference<Preference>(EXTENDED_FEEDBACK_MAIL_PREF)
        if (extendedFeedbackPreference != null) {
            extendedFeedbackPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showExtendedFeedbackDialog()
                true
            }
        }

        // Forces a numeric keyboard. The change listener always returns true, so the text is
        // stored even when it doesn't parse and nothing is saved to the FedCM menu. The field is
        // then filled from the stored threshold.
        findPreference<EditTextPreference>(FEDCM_APP_INSTALL_THRESHOLD_PREF)?.let { preference ->
            preference.setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }

            preference.setOnPreferenceChangeListener { _, newValue ->
                onAppInstallThresholdChanged(newValue as? String)
                true
            }

            loadCurrentThreshold()
        }

        // A non-Boolean value is treated as false, meaning disabled.
        findPreference<CheckBoxPreference>(FEDCM_DEBUG_OVERRIDE)?.let { preference ->
            preference.setOnPreferenceChangeListener { _, newValue ->
                onFedCMEnabledClick(newValue as? Boolean ?: false)
                true
            }
        }

        findPreference<SwitchPreferenceCompat>(BYPASS_MAIL_CATEGORY_NOTIFICATION)?.let { pref ->
            lifecycleScope.launch {
                // True only when there is at least one account and every account is a pay mail
                // account. For example, two accounts with one paid give false, and no accounts
                // also give false, because of the isNotEmpty check.
                val hasPremiumAccounts = preferences.accounts.let { accounts -> accounts.isNotEmpty() && accounts.all { payMailManager.isPayMailAccount(it.toAccountId()) } }

                // For premium-only users the switch is shown on and locked. Otherwise it reflects
                // a single read of the current bypass flag.
                if (hasPremiumAccounts) {
                    pref.isChecked = true
                    pref.isEnabled = false
                    pref.summary = "Always enabled for premium accounts"
                } else {
                    val isBypassEnabled = mailCategoryNotificationConfig.isBypassedByDebugDrawer().first()
                    pref.isChecked = isBypassEnabled
                    pref.isEnabled = true
                }
            }
            // Returning true lets the switch show the new state right away while the bypass is
            // applied asynchronously.
            pref.setOnPreferenceChangeListener { _, newValue ->
                lifecycleScope.launch {
                    applyMailCategoryBypass(newValue, this@DebugSettingsFragment)
                }
                true
            }
        }

        bindBooleanRemoteConfigOverride(
            preferenceKey = PREMIUM_LOOK_AND_FEEL_TOGGLE,
            overrideKey = PREMIUM_LOOK_AND_FEEL_OVERRIDE_KEY,
        )

        // The preference itself is passed along so the helper can update that row.
        findPreference<Preference>(RESET_PREMIUM_LOOK_AND_FEEL_DIALOG)?.let { preference ->
            preference.setOnPreferenceClickListener {
                lifecycleScope.launch {
                    resetPremiumLookAndFeelDialog(this@DebugSettingsFragment, preference)
                }
                true
            }
        }

        // The collection runs until lifecycleScope is cancelled, so the switch follows every later
        // emission, including ones caused by its own change listener.
        findPreference<SwitchPreferenceCompat>(INTERACTIVE_EMAIL_DEBUG_TOGGLE)?.let { preference ->
            lifecycleScope.launch {
                interactiveEmailDebugFeatureFlagManager.debugInteractiveEmailEnabledFlow.collect { isEnabled ->
                    preference.isChecked = isEnabled
                }
            }

            preference.setOnPreferenceChangeListener { _, newValue ->
                lifecycleScope.launch {
                    applyInteractiveEmailToggle(this@DebugSettingsFragment, newValue)
                }
                true
            }
        }

        // Shows the current UUID set one per line, matching the newline format the change listener
        // parses.
        findPreference<EditTextPreference>(INTERACTIVE_EMAIL_TRUSTED_PARTNERS_UUIDS)?.let { preference ->
            lifecycleScope.launch {
                val currentUuids = interactiveEmailDebugFeatureFlagManager.debugTrustedPartnerUuidsFlow.first()
                findPreference<EditTextPreference>(INTERACTIVE_EMAIL_TRUSTED_PARTNERS_UUIDS)?.text = currentUuids.joinToString(separator = "\n")
            }

            // Splits on newlines, trims, drops blanks and removes duplicates. For example, " a
            // \n\nb\na" becomes {"a", "b"} before it is saved.
            preference.setOnPreferenceChangeListener { _, newValue ->
                val uuids = newValue.toString()
                    .split("\n")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .toSet()

                lifecycleScope.launch {
                    saveTrustedPartnerUuids(this@DebugSettingsFragment, uuids)
                }
                true
            }
        }

        // Uses the same three-way override binding as the premium look and feel toggle.
        bindBooleanRemoteConfigOverride(
            preferenceKey = CLOUD_TIMELINE_2026_ENABLED_TOGGLE,
            overrideKey = CLOUD_TIMELINE_2026_ENABLED_OVERRIDE_KEY,
        )
    }

    /**
     * Binds a debug list preference to a Remote Config override key, offering three choices:
     * - "Default (remote value)" (unset)
     * - "Force enabled" (overrides to true)
     * - "Force disabled" (overrides to false)
     */
    private fun bindBooleanRemoteConfigOverride(preferenceKey: String, overrideKey: String) {
        // Entries and entryValues pair up by index, so "Force enabled" stores "true" and "Default
        // (remote value)" stores OVERRIDE_VALUE_UNSET.
        findPreference<ListPreference>(preferenceKey)?.let { preference ->
            preference.entries = arrayOf("Default (remote value)", "Force enabled", "Force disabled")
            preference.entryValues = arrayOf(OVERRIDE_VALUE_UNSET, "true", "false")

            lifecycleScope.launch {
                // The observation restarts every time the fragment reaches STARTED and is
                // cancelled when it drops below, so the list picks up override changes made
                // elsewhere while the screen was stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    observeRemoteConfigOverride(this@DebugSettingsFragment, preference, overrideKey)
                }
            }

            preference.setOnPreferenceChangeListener { _, newValue ->
                lifecycleScope.launch {
                    saveRemoteConfigOverride(
                        newValue,
                        this@DebugSettingsFragment,
                        overrideKey,
                        preference,
                    )
                }
                true
            }
        }
    }

    /**
     * Rereads the FedCM override on every resume so the checkbox matches the stored flag even
     * after it was changed elsewhere.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            findPreference<CheckBoxPreference>(FEDCM_DEBUG_OVERRIDE)?.isChecked = fedCMDebugMenu.isDebugOverrideEnabled()
        }
    }

    /**
     * Builds the feedback text and the chosen attachments off the main thread, then starts the
     * feedback intent on the main thread.
     */
    private fun sendExtendedFeedback() {
        if (activity == null) {
            return
        }
        val composer =
            Single
                .fromCallable {
                    // Attachments follow selectedItems. The log file is skipped when
                    // collectLogsBlocking returns null, so choosing LOGS can still give a report
                    // without logs.
                    val attachments = buildList {
                        if (selectedItems.contains(DebugArtifacts.DB)) {
                            add(DebugFileProvider.mailDBShareUri(requireActivity()))
                        }
                        if (selectedItems.contains(DebugArtifacts.LOGS)) {
                            logFilesManager.collectLogsBlocking()?.let { file ->
                                add(DebugFileProvider.getShareUri(requireActivity(), file))
                            }
                        }
                    }
                    // Both the log collection and the feedback text are blocking calls, which is
                    // why this callable is subscribed on the io scheduler.
                    ExtendedReport(
                        mailFeedbackBuilder.getFeedbackTextBlocking(),
                        attachments,
                    )
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable =
            composer.subscribe(
                { report: ExtendedReport ->
                    val helper = MailFeedbackIntentHelper()
                    startActivity(
                        helper.getFeedbackIntent(
                            requireActivity(),
                            report.text,
                            report.attachments,
                        ),
                    )
                },
                { error: Throwable? -> Timber.e(error) },
            )
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView {
        val view = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        view.clipToPadding = false // Lets content scroll into the inset padding
        // Pads the list for the navigation bar and display cutout insets; together with
        // clipToPadding false, rows can scroll beneath them.
        view.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        return view
    }

    private fun showExtendedFeedbackDialog() {
        // Dialog items follow the enum's declaration order, so the click index maps straight back
        // through DebugArtifacts.entries: 0 is LOGS and 1 is DB.
        val items = DebugArtifacts.entries.map { it.value }.toTypedArray()
        // The dialog opens with nothing ticked, so an earlier selection is not reused.
        selectedItems.clear()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.debug_extended_feedback_title)
            .setMultiChoiceItems(items, null) { _, which, isChecked ->
                if (isChecked) {
                    selectedItems.add(
                        DebugArtifacts.entries[which],
                    )
                } else {
                    selectedItems.remove(
                        DebugArtifacts.entries[which],
                    )
                }
            }.setPositiveButton(
                MailListR.string.send_action,
            ) { _, _ -> sendExtendedFeedback() }
            .setNegativeButton(LoginLogicR.string.alert_abort) { _, _: Int -> selectedItems.clear() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Both paths store the override and ask for a restart. Enabling also resets the "FedCM shown"
     * state and sets the install threshold to 0, then reloads the field so it shows "0".
     */
    private fun onFedCMEnabledClick(isEnabled: Boolean) {
        lifecycleScope.launch {
            val debugMenu = fedCMDebugMenu
            debugMenu.setDebugOverrideEnabled(isEnabled)

            if (!isEnabled) {
                Toast.makeText(
                    context,
                    "Restart the app to apply changes.",
                    Toast.LENGTH_SHORT,
                ).show()
                return@launch
            }

            debugMenu.resetFedCMShown()
            debugMenu.setAppInstallThreshold(0)

            loadCurrentThreshold()

            Toast.makeText(
                context,
                "Restart the app to apply changes.",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Only integer text is applied: "7" stores 7, while "" or "abc" give null from toIntOrNull and
     * nothing is written.
     */
    private fun onAppInstallThresholdChanged(newValue: String?) {
        newValue
            ?.toIntOrNull()
            ?.let { enteredVal ->
                lifecycleScope.launch {
                    fedCMDebugMenu.setAppInstallThreshold(enteredVal)
                    Toast.makeText(context, "Restart the app to apply changes.", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Fills the threshold field with the stored value, as text.
     */
    private fun loadCurrentThreshold() {
        lifecycleScope.launch {
            val threshold = fedCMDebugMenu.getFedCMPostInstallationThreshold()
            findPreference<EditTextPreference>(FEDCM_APP_INSTALL_THRESHOLD_PREF)?.text = threshold.toString()
        }
    }

    /**
     * Disposes the report subscription if it is still active, so its success callback can't call
     * startActivity or requireActivity after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentDisposable = disposable
        if (currentDisposable != null && !currentDisposable.isDisposed) {
            currentDisposable.dispose()
        }
    }

    /**
     * Each value is the label shown in the picker dialog.
     */
    @Suppress("EnumEntryName")
    internal enum class DebugArtifacts(val value: String) {
        LOGS("Logfile"),
        DB("MailDatabase"),
    }

    /**
     * Preference keys must match the keys in the debug_settings XML for findPreference to find the
     * rows.
     */
    companion object {
        const val DEBUG_LOGGING_PREF = "debug_logging"
        const val EXTENDED_FEEDBACK_MAIL_PREF = "extended_feedback_mail"
        const val FEDCM_APP_INSTALL_THRESHOLD_PREF = "fedcm_app_install_threshold"
        const val IAPFS_CATEGORY = "in_app_purchase_facade_service"
        const val BYPASS_MAIL_CATEGORY_NOTIFICATION = "mail_category_notification_bypass"
        const val FEDCM_DEBUG_OVERRIDE = "fedcm_debug_override"
        const val INTERACTIVE_EMAIL_DEBUG_TOGGLE = "interactive_email_debug_toggle"
        const val INTERACTIVE_EMAIL_TRUSTED_PARTNERS_UUIDS = "interactive_email_trusted_partners_uuids"

        // Premium look & feel debug preferences
        const val PREMIUM_LOOK_AND_FEEL_TOGGLE = "premium_look_and_feel_override"
        /**
         * Remote Config override keys, passed to the override helpers along with the matching list
         * preference.
         */
        const val PREMIUM_LOOK_AND_FEEL_OVERRIDE_KEY = "Theme.isPremiumLookAndFeelEnabled"
        const val RESET_PREMIUM_LOOK_AND_FEEL_DIALOG = "reset_premium_look_and_feel_dialog"

        // Remote config overrides
        const val CLOUD_TIMELINE_2026_ENABLED_TOGGLE = "cloud_timeline_2026_enabled_override"
        /**
         * Override key behind the cloud timeline list preference.
         */
        const val CLOUD_TIMELINE_2026_ENABLED_OVERRIDE_KEY = "CloudTimeline.is2026TimelineEnabled"

        /**
         * Entry value for "Default (remote value)", the choice that leaves the remote value in
         * effect.
         */
        const val OVERRIDE_VALUE_UNSET = "unset"
    }
}
