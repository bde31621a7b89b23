/*
 * Builds a debug drawer panel that reads and writes developer settings. onCreateActionView
 * inflates the layout, keeps the binding in a field, ties each switch to a boolean in
 * preferences.preferences and each text field to a watcher that saves edits. It then fills the
 * fields from SharedPreferences directly, and from two data store managers in background
 * coroutines. onOpened re-syncs the switches from preferences each time the drawer opens, so
 * onCreateActionView must run first. Data store work started by the watchers runs on the shared
 * scope, off the main thread. A button copies the app's databases and shared preferences into a
 * public Downloads folder.
 */
package com.meltarix.portal.debug

import android.content.Context.MODE_PRIVATE
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.databinding.DebugModuleContentAioBinding
import com.meltarix.portal.manager.NotificationDelayDataStoreManager
import com.meltarix.portal.manager.TrustedDialogDataStoreManager
import dagger.Lazy
import de.alritor.mobile.android.mail.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import timber.log.Timber

/**
 * trustedDialogDataStoreManager is Lazy, so the manager is first obtained with get() inside a
 * coroutine, not at construction. backgroundDispatcher defaults to Dispatchers.IO and feeds the
 * scope below.
 */
class AppSettingsModule(
    private val preferences: Preferences,
    internal val trustedDialogDataStoreManager: Lazy<TrustedDialogDataStoreManager>,
    internal val notificationDelayDataStoreManager: NotificationDelayDataStoreManager,
    val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DebugDrawerActionAdapter() {

    /**
     * Set in onCreateActionView and read by the watchers, onOpened and the toasts, so calling
     * onOpened before the view is created throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DebugModuleContentAioBinding

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Every data store read and
     * write started by this class runs here on backgroundDispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + backgroundDispatcher)

    /**
     * Copies the app's databases and shared_prefs directories into Downloads/mail_dump when the
     * export button is clicked.
     */
    private fun clickExport() {
        try {
            val app = ComponentProvider.getApplicationComponent().application
            // The parent of filesDir is the app's data directory, which holds the databases and
            // shared_prefs subdirectories built below.
            val dbPath = app.filesDir.parent

            val exportDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mail_dump")
            val databasesDir = File("$dbPath/databases")
            val prefsDir = File("$dbPath/shared_prefs")

            // Both copies land in the same mail_dump folder, so database files and preference
            // files sit side by side.
            FileUtils.copyDirectory(databasesDir, exportDir)
            FileUtils.copyDirectory(prefsDir, exportDir)
        } catch (e: IOException) {
            // Only IOException is caught, and it is just logged, so a failed export gives the user
            // no feedback.
            Timber.d(e, "Failed to copy stuff")
        }
    }

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {

        val binding = com.meltarix.portal.mail.databinding.DebugModuleContentAioBinding.inflate(
            inflater, parent, false
        )
        this.binding = binding

        val root = binding.root

        /** Traffic Control Spinner */
        val sharedPreferencesForTcSpinner = binding.debugTrafficControlMode.context.getSharedPreferences(
            "TrafficControlPreferences",
            MODE_PRIVATE,
        )
        // The listener gets the same preferences file used to restore the selection. setSelection
        // runs after the listener is attached and uses 0 when nothing was stored.
        binding.debugTrafficControlMode.onItemSelectedListener =
            AppSettingsModuleOnCreateActionViewClosure1x1(sharedPreferencesForTcSpinner)
        binding.debugTrafficControlMode.setSelection(
            sharedPreferencesForTcSpinner.getInt("TrafficControlSelectedMode", 0),
        )

        // Each switch writes its own key on every toggle through getOnCheckedChangeListener. The
        // initial checked state is applied later in onOpened, not here.
        binding.debugTrackingToastSwitch.setOnCheckedChangeListener(
            getOnCheckedChangeListener("debug_tracking_toasts"),
        )

        binding.debugWebLoginEnabledSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_web_login_enabled"))

        binding.debugFullTextSearchEnabledSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_full_text_search_enabled"))

        binding.debugLoginVerificationEnabledSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_login_verification_enabled"))

        binding.debugLoginVerificationPromptEnabledSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_login_verification_prompt_enabled"))

        binding.debugDisableStrictModeSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_strict_mode_no_death"))

        binding.debugTrackfreeOverrideSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_iap_trackfree_override"))

        binding.debugEnableScanToCloud
            .setOnCheckedChangeListener(getOnCheckedChangeListener("debug_enable_scan_to_cloud"))

        // Unlike the other switches, the Chucker switch sets its checked state before attaching
        // its listener, so restoring it neither rewrites the preference nor shows the restart
        // toast.
        binding.debugEnableChucker.handleChuckerSwitch()

        binding.debugGoogleAdsSwitch
            .setOnCheckedChangeListener(getOnCheckedChangeListener(PREF_DEBUG_DISABLE_GOOGLE_ADS))

        // Watchers are attached before the fields are filled below, so each setText in this method
        // fires its watcher and saves the shown value straight back.
        binding.debugCocosBucketSetting.addTextChangedListener(CocosBucketTextWatcher())
        binding.debugCocosNotificationDelay.addTextChangedListener(NotificationDelayTextWatcher())
        binding.debugXUiAppHeader.addTextChangedListener(TrafficControlTextWatcher())
        binding.debugInboxAdsSmartCategories.addTextChangedListener(InboxAdsSmartCategoriesTextWatcher())
        binding.debugFoldersWithTrustedDialogImages.addTextChangedListener(FoldersWithTrustedDialogImagesTextWatcher())
        binding.debugFoldersWithTrustedDialogDiscountOffers
            .addTextChangedListener(FoldersWithTrustedDialogDiscountOffersTextWatcher())
        binding.debugMinDistanceTrustedDialogWithImage.addTextChangedListener(
            MinDistanceTrustedDialogImagesTextWatcher(),
        )
        binding.debugMaxAgeInDaysTrustedDialogWithImage.addTextChangedListener(
            MaxAgeInDaysTrustedDialogImagesTextWatcher(),
        )

        val clickExport = root.findViewById<View>(R.id.export_all_db_prefs)
        clickExport.setOnClickListener {
            clickExport()
        }
        val sharedPreferencesForSeekBar = binding.debugCocosBucketSetting.context.getSharedPreferences(
            "CocosBucketPreferences",
            MODE_PRIVATE,
        )
        // -1f marks a missing value. With nothing stored, the field shows "-1.0", and because -1.0
        // <= 100.0 the bucket watcher then stores -1.0.
        val bucketPercent = sharedPreferencesForSeekBar.getFloat("CocosBucket", -1f)
        binding.debugCocosBucketSetting.setText(bucketPercent.toString())

        val sharedPreferencesForXUiTestApp = binding.debugXUiAppHeader.context.getSharedPreferences(
            "TrafficControlPreferences",
            MODE_PRIVATE,
        )
        // Uses the same preferences file as the spinner, under a separate key. The empty default
        // leaves the field empty.
        val xUiHeaderString = sharedPreferencesForXUiTestApp.getString("PREF_TRAFFIC_CONTROL_X_UI_APP_TEST_HEADER", "")
        binding.debugXUiAppHeader.setText(xUiHeaderString)

        // The preferences file and the key inside it share one name. The set is shown comma-joined
        // in its iteration order, and the watcher then saves it again trimmed and deduplicated.
        binding.debugInboxAdsSmartCategories.setText(
            binding.debugInboxAdsSmartCategories.context.getSharedPreferences(
                PREF_DEBUG_INBOX_ADS_SMART_CATEGORIES,
                MODE_PRIVATE,
            ).getStringSet(PREF_DEBUG_INBOX_ADS_SMART_CATEGORIES, setOf())?.joinToString(","),
        )

        // Reads one current value from each flow with first(), then runs the block on the main
        // dispatcher with the binding and the formatted strings. An empty folder list becomes null
        // rather than an empty string.
        scope.launch {
            val dataStoreManager = trustedDialogDataStoreManager.get()
            val haveImageFolders: String? = dataStoreManager.debugDrawerFoldersWithImagesFlow.first()
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
            val discountOfferFolders: String? = dataStoreManager.debugDrawerFoldersWithDiscountOffersFlow.first()
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
            // Calling toInt() before toString() makes the text a whole number with no decimal
            // part.
            val minDistance: String = dataStoreManager.debugDrawerMinDistanceFlow.first()
                .toInt().toString()
            val maxAgeInDays: String = dataStoreManager.debugDrawerMaxAgeInDaysFlow.first()
                .toInt().toString()

            withContext(
                Dispatchers.Main,
                AppSettingsModuleOnCreateActionViewClosure1x3x1(
                    binding,
                    haveImageFolders,
                    discountOfferFolders,
                    minDistance,
                    maxAgeInDays,
                ),
            )
        }
        // A separate launch reads the notification delay on its own. The value goes through
        // toLong() and is passed as a string to the main-dispatcher block.
        scope.launch {
            val delay = notificationDelayDataStoreManager.debugDrawerNotificationDelayFlow.first().toLong().toString()
            withContext(Dispatchers.Main, AppSettingsModuleOnCreateActionViewClosure1x4x1(binding, delay))
        }

        return binding.root
    }

    /**
     * Returns a new listener bound to key. Every state change, including one caused by setChecked,
     * writes the new value through edit, which applies asynchronously by default.
     */
    private fun getOnCheckedChangeListener(key: String): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { _, newValue ->
            preferences.preferences.edit {
                putBoolean(key, newValue)
            }
        }
    }

    /**
     * The preference default is false. The switch state is set before the listener exists, so this
     * initial setChecked triggers no write.
     */
    private fun SwitchCompat.handleChuckerSwitch() {
        setChecked(preferences.preferences.getBoolean(PREF_DEBUG_ENABLE_CHUCKER, false))
        setOnCheckedChangeListener { _, newValue ->
            onEnableChuckerSwitchToggled(newValue)
        }
    }

    /**
     * Stores the flag on every toggle. The toast uses the binding's context, so this relies on the
     * view having been created.
     */
    private fun onEnableChuckerSwitchToggled(enabled: Boolean) {
        preferences.preferences.edit {
            putBoolean(PREF_DEBUG_ENABLE_CHUCKER, enabled)
        }

        // Enabling takes effect only after a restart of the app.
        if (enabled) {
            val message = "Please restart the app"
            Toast.makeText(
                binding.root.context, message, Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Reloads every switch except Chucker, each defaulting to false. setChecked calls the
     * listeners from onCreateActionView only when the state actually changes, and those listeners
     * write the same value back.
     */
    override fun onOpened() {
        binding.debugTrackingToastSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_TRACKING_TOASTS, false))
        binding.debugDisableStrictModeSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_STRICT_MODE_NO_DEATH, false))
        binding.debugWebLoginEnabledSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_WEB_LOGIN, false))
        binding.debugFullTextSearchEnabledSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_FULL_TEXT_SEARCH, false))
        binding.debugGoogleAdsSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_DISABLE_GOOGLE_ADS, false))
        binding.debugLoginVerificationEnabledSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_LOGIN_VERIFICATION, false))
        binding.debugLoginVerificationPromptEnabledSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_LOGIN_VERIFICATION_PROMPT, false))
        binding.debugTrackfreeOverrideSwitch
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_IAP_TRACKFREE_OVERRIDE, false))
        binding.debugEnableScanToCloud
            .setChecked(preferences.preferences.getBoolean(PREF_DEBUG_ENABLE_SCAN_TO_CLOUD, false))
    }

    /**
     * Lets each watcher pass one lambda that runs after every edit. The Editable is ignored, so
     * callbacks read the text from the binding instead.
     */
    open class AfterTextChangedWatcher(private val afterTextChangedCallback: () -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChangedCallback()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* no-op */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* no-op */
        }
    }

    @Suppress("MagicNumber")
    private inner class CocosBucketTextWatcher : AfterTextChangedWatcher(
        afterTextChangedCallback = {
            try {
                // The whole callback sits inside try, so a blank or non-numeric field, which makes
                // toFloat() throw NumberFormatException, shows a toast instead of crashing.
                val text = binding.debugCocosBucketSetting.text
                val bucketPercent = text.toString().toFloat()
                // Only an upper bound is checked. 100.0 is saved; 100.5 shows the toast and keeps
                // the old value; negatives such as -3 are saved.
                if (bucketPercent <= 100.0) {
                    val sharedPreferencesForSeekBar = binding.debugCocosBucketSetting.context.getSharedPreferences(
                        "CocosBucketPreferences",
                        MODE_PRIVATE,
                    )
                    sharedPreferencesForSeekBar.edit {
                        putFloat("CocosBucket", bucketPercent)
                    }
                } else {
                    Toast.makeText(
                        binding.debugCocosBucketSetting.context.applicationContext,
                        "Max number is 100.0",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } catch (e: NumberFormatException) {
                Toast.makeText(
                    binding.debugCocosBucketSetting.context.applicationContext,
                    "Not a valid float",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        },
    )

    /**
     * Stores the header text exactly as typed, with no trimming or validation; an empty string is
     * stored too.
     */
    private inner class TrafficControlTextWatcher : AfterTextChangedWatcher(
        afterTextChangedCallback = {
            val xUiAppHeader = binding.debugXUiAppHeader.text.toString()
            val sharedPreferencesForXUiTestApp = binding.debugXUiAppHeader.context.getSharedPreferences(
                "TrafficControlPreferences",
                MODE_PRIVATE,
            )
            sharedPreferencesForXUiTestApp.edit {
                putString("PREF_TRAFFIC_CONTROL_X_UI_APP_TEST_HEADER", xUiAppHeader)
            }
        },
    )

    private inner class InboxAdsSmartCategoriesTextWatcher : AfterTextChangedWatcher({
        // Empty tokens are dropped, so clearing the field stores an empty set. Duplicates collapse
        // because the tokens are turned into a set.
        val inboxAdsSmartCategoriesStringSet = binding.debugInboxAdsSmartCategories.text.toString()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
        binding.debugInboxAdsSmartCategories.context.getSharedPreferences(
            PREF_DEBUG_INBOX_ADS_SMART_CATEGORIES,
            MODE_PRIVATE,
        ).edit {
            // putStringSet replaces the whole stored set, so removing a token from the field
            // removes it from preferences.
            putStringSet(PREF_DEBUG_INBOX_ADS_SMART_CATEGORIES, inboxAdsSmartCategoriesStringSet)
        }
    })

    /**
     * Launches a coroutine on the background scope for each edit. The block receives only the
     * module, not the text.
     */
    inner class FoldersWithTrustedDialogImagesTextWatcher : AfterTextChangedWatcher({
        scope.launch(block = AppSettingsModuleFoldersWithTrustedDialogImagesTextWatcherClosure1x1(this@AppSettingsModule))
    })

    /**
     * A fresh coroutine is launched per keystroke, so several writes can be in flight at once
     * while the user types.
     */
    inner class FoldersWithTrustedDialogDiscountOffersTextWatcher : AfterTextChangedWatcher({
        scope.launch(
            block = AppSettingsModuleFoldersWithTrustedDialogDiscountOffersTextWatcherClosure1x1(this@AppSettingsModule),
        )
    })

    inner class MinDistanceTrustedDialogImagesTextWatcher : AfterTextChangedWatcher(watcher@{
        val minDistanceStr = binding.debugMinDistanceTrustedDialogWithImage.text.toString()
        // An empty field writes 5 instead of being rejected; any other non-integer text, such as
        // "5a" or "-", is ignored and nothing is written.
        val minDistanceValue = if (minDistanceStr.isEmpty()) 5 else minDistanceStr.toIntOrNull() ?: return@watcher
        // Each edit starts its own coroutine with the parsed value. Typing "12" launches one write
        // for 1 and another for 12.
        scope.launch(
            block = AppSettingsModuleMinDistanceTrustedDialogImagesTextWatcherClosure1x1(
                this@AppSettingsModule,
                minDistanceValue,
            ),
        )
    })

    inner class MaxAgeInDaysTrustedDialogImagesTextWatcher : AfterTextChangedWatcher(watcher@{
        val maxAgeStr = binding.debugMaxAgeInDaysTrustedDialogWithImage.text.toString()
        // An empty field writes 14; text that is not an integer is ignored and nothing is written.
        val maxAgeValue = if (maxAgeStr.isEmpty()) 14 else maxAgeStr.toIntOrNull() ?: return@watcher
        // Clearing the field launches a write of 14, and typing "30" launches writes for 3 and
        // then 30.
        scope.launch(
            block = AppSettingsModuleMaxAgeInDaysTrustedDialogImagesTextWatcherClosure1x1(
                this@AppSettingsModule,
                maxAgeValue,
            ),
        )
    })

    /**
     * Implements TextWatcher directly so that afterTextChanged can hand the Editable s itself,
     * unparsed, to the launched block.
     */
    inner class NotificationDelayTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* no-op */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* no-op */
        }

        override fun afterTextChanged(s: Editable?) {
            // A new coroutine is launched for every change, with the module and the current
            // Editable.
            scope.launch(block = AppSettingsModuleNotificationDelayTextWatcherAfterTextChangedClosure(this@AppSettingsModule, s))
        }
    }

    companion object {

        /**
         * Keys for the boolean switches. onOpened reads these constants, while onCreateActionView
         * passes matching literal strings, except for the Google Ads and Chucker keys, which it
         * reads from these constants.
         */
        const val PREF_DEBUG_TRACKING_TOASTS = "debug_tracking_toasts"
        const val PREF_DEBUG_WEB_LOGIN = "debug_web_login_enabled"
        const val PREF_DEBUG_FULL_TEXT_SEARCH = "debug_full_text_search_enabled"
        const val PREF_DEBUG_DISABLE_GOOGLE_ADS = "debug_google_ads_disabled"
        const val PREF_DEBUG_STRICT_MODE_NO_DEATH = "debug_strict_mode_no_death"
        const val PREF_DEBUG_LOGIN_VERIFICATION = "debug_login_verification_enabled"
        const val PREF_DEBUG_LOGIN_VERIFICATION_PROMPT = "debug_login_verification_prompt_enabled"
        const val PREF_DEBUG_IAP_TRACKFREE_OVERRIDE = "debug_iap_trackfree_override"
        const val PREF_DEBUG_ENABLE_CHUCKER = "debug_enable_chucker"
        /**
         * Used both as the SharedPreferences file name and as the key inside that file.
         */
        const val PREF_DEBUG_INBOX_ADS_SMART_CATEGORIES = "debug_inbox_ads_smart_categories"
        const val PREF_DEBUG_ENABLE_SCAN_TO_CLOUD = "debug_enable_scan_to_cloud"
    }
}
