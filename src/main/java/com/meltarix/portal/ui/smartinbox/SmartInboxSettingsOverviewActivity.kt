/*
 * Shows the smart inbox settings for one account: a status subtitle and progress bar for each of
 * smart inbox, package tracking and smart ads, plus a sort-by-categories switch. onCreate resolves
 * the account UUID from the intent or the account provider, builds the view model for it and
 * subscribes to its live data. onStart then asks the view model to update Pacs and reload
 * permissions, and each emission redraws the rows and the switch. Row clicks open the detail
 * screens, but only while no network request runs. Back and home both pass through a permission
 * check that may show a warning dialog, and finishing the screen enqueues a PacsRequestWorker for
 * the account.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.app.TaskStackBuilder
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.worker.PacsRequestWorker
import java.util.Objects
import timber.log.Timber

private const val PERMISSION_DATA = "PERMISSION_DATA"

class SmartInboxSettingsOverviewActivity :
    AppCompatActivity(),
    SmartInboxSettingsOverviewActivityCallback {

    companion object {

        const val SI_SETTINGS_ONE_INBOX_SWITCH_CHANGED_KEY = "siSettingsOneInboxSwitchChanged"
        const val SI_SETTINGS_ONE_INBOX_SWITCH_VALUE_KEY = "siSettingsOneInboxSwitchValue"

        /**
         * The account UUID is always written, even when null, and onCreate then falls back to the
         * account provider. The permission list is only added when non-null, so permissionDataList
         * reads back null when a caller passed none.
         */
        @JvmStatic
        fun getIntent(context: Context, accountUuid: String?, permissionData: ArrayList<PermissionData>?): Intent {
            val intent = Intent(context, SmartInboxSettingsOverviewActivity::class.java)

            intent.putExtra("ACCOUNT_UUID", accountUuid)

            if (permissionData != null) {
                intent.putParcelableArrayListExtra("PERMISSION_DATA", permissionData)
            }

            return intent
        }
    }

    private val rootViewGroup: ViewGroup by lazy { findViewById(R.id.smartInboxOverviewScrollView) }

    private val smartInboxSubtitleTextView: TextView by lazy { findViewById(R.id.smartInboxSubtitleTextView) }
    private val packageTrackingSubtitleTextView: TextView by lazy { findViewById(R.id.packageTrackingSubtitleTextView) }
    private val smartAdSubtitleTextView: TextView by lazy { findViewById(R.id.smartAdSubtitleTextView) }

    private val smartInboxProgressBar: ProgressBar by lazy { findViewById(R.id.smartInboxProgressBar) }
    private val packetTrackProgressBar: ProgressBar by lazy { findViewById(R.id.packetTrackProgressBar) }
    private val smartAdProgressBar: ProgressBar by lazy { findViewById(R.id.smartAdProgressBar) }

    private val descriptionTextView: TextView by lazy { findViewById(R.id.descriptionTextView) }

    private val sortByCategoriesSwitch: SwitchMaterial by lazy { findViewById(R.id.sortByCategoriesSwitch) }
    private val sortByCategoriesGroup: Group by lazy { findViewById(R.id.sortByCategoriesGroup) }

    private val toolbar: MaterialToolbar by lazy { findViewById(R.id.toolbar) }

    /**
     * Read lazily from the launching intent and forwarded unchanged to the package tracking and
     * smart ad screens.
     */
    private val permissionDataList: ArrayList<PermissionData>? by lazy {
        intent.getParcelableArrayListExtra("PERMISSION_DATA")
    }

    /**
     * These injected fields are filled by the inject call at the start of onCreate and must not be
     * read before it.
     */
    lateinit var smartInboxAccountProvider: SmartInboxAccountProvider

    lateinit var preferences: Preferences

    lateinit var connectivityManagerWrapper: ConnectivityManagerWrapper

    lateinit var featureManager: FeatureManager

    lateinit var trackerHelper: Tracker

    private lateinit var viewModel: SmartInboxSettingsViewModel

    private var accountUuid: String? = null
    /**
     * Kept so that a later event reporting that the network is back can dismiss the indefinite
     * snackbar.
     */
    private var errorSnackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before the UUID fallback below, which uses
        // smartInboxAccountProvider.
        ComponentProvider.getApplicationComponent().inject(this)

        setContentView(R.layout.activity_smart_inbox_settings_overview)

        val frameBackgroundColor = brandedStatusBar()
        enableEdgeToEdge(statusBarStyle = frameBackgroundColor)
        updateNavBarContrastForOrientation()

        handleBackPress()

        accountUuid = intent.getStringExtra("ACCOUNT_UUID")

        if (accountUuid == null) {
            // Used only when the intent carried no UUID, for example when the caller passed null
            // to getIntent.
            accountUuid = smartInboxAccountProvider.getAccountToSetupSmartInbox()?.uuid
        }

        // if can't get UUID go back
        if (accountUuid == null) {
            // Returning here leaves viewModel uninitialized, which is why onStart and
            // verifySmartInboxPermissionsOrGoBack check isInitialized before touching it.
            goBack()
            return
        }

        val smartInboxSettingsViewModelFactory =
            SmartInboxSettingsViewModelFactory(
                Objects.requireNonNull(
                    accountUuid,
                )!!,
            )
        viewModel = ViewModelProvider(this, smartInboxSettingsViewModelFactory).get(
            SmartInboxSettingsViewModel::class.java,
        )

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.smart_inbox)
        }

        // Marks all three subtitles activated before the first data arrives; the observers in
        // initViewModel overwrite them.
        setDefaultActivatedState()

        initViewModel()

        adjustInsets()

        descriptionTextView.text =
            getString(R.string.smart_inbox_settings_overview_top_message, viewModel.smartInboxSettingsHelper.getBrandString())

        // isPressed separates a user toggle from the programmatic isChecked set in
        // updateSortByCategoriesSwitch. A user tap saves the new choice, while a programmatic
        // change only asks the view model to refresh the categories mode. The listener fires only
        // when the checked state actually changes.
        sortByCategoriesSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (sortByCategoriesSwitch.isPressed) {
                viewModel.onSortByCategoriesChange(isChecked)
            } else {
                viewModel.refreshCategoriesMode()
            }
        }
    }

    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // The scroll view gets padding for both system bars and display cutouts, so its content
        // stays clear of them in edge-to-edge mode.
        rootViewGroup.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
    }

    /**
     * The callback is always enabled, so the system back action never finishes the screen
     * directly; it takes the same path as the toolbar home button.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    verifySmartInboxPermissionsOrGoBack()
                }
            },
        )
    }

    private fun setDefaultActivatedState() {
        smartInboxSubtitleTextView.isActivated = true
        packageTrackingSubtitleTextView.isActivated = true
        smartAdSubtitleTextView.isActivated = true
    }

    private fun initViewModel() {
        viewModel.newDataReceivedLiveData.observe(
            this,
        ) { smartInboxData -> // UPDATE INTERNAL SI CHOICE
            updateSmartInboxSetting(smartInboxData.smartInbox, smartInboxData.packageTracking)

            updatePackageTrackingSmartInboxSetting(smartInboxData.packageTracking)
            updateSmartAdsInboxSetting(smartInboxData.smartAds)
        }
        viewModel.siPermissionDataForSwitch.observe(this) { data ->
            updateSortByCategoriesSwitch(data)
        }
        // If the network was enabled again, the old error is dismissed and permissions are
        // reloaded. Otherwise the error is shown either as a short toast or as an indefinite
        // snackbar, which stays until it is dismissed.
        viewModel.networkErrorLiveData.observe(
            this,
        ) { networkError ->
            if (networkError.wasNetworkEnabled) {
                errorSnackBar?.dismiss()
                viewModel.loadSmartInboxPermissions()
            } else {
                if (networkError.shouldBeInToast) {
                    Toast.makeText(applicationContext, networkError.stringRes, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    errorSnackBar = ColoredSnackbar.make(
                        rootViewGroup,
                        networkError.stringRes,
                        Snackbar.LENGTH_INDEFINITE,
                    )
                    errorSnackBar?.show()
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, so changes made in the detail screens are reloaded. The
     * guard covers the early return in onCreate when no UUID was found.
     */
    override fun onStart() {
        super.onStart()
        if (this::viewModel.isInitialized) {
            viewModel.updatePacs()
            viewModel.loadSmartInboxPermissions()
        }
    }

    /**
     * Only a finishing screen enqueues the worker, so pausing to open a detail screen does not
     * trigger a Pacs request.
     */
    override fun onPause() {
        if (isFinishing) {
            val account = preferences.getAccount(accountUuid)
            if (account != null) {
                PacsRequestWorker.Enqueuer(Objects.requireNonNull(applicationContext))
                    .enqueue(account.id)
            } else {
                Timber.v("Pacs for Smart Inbox permissions requested without Account UUID")
            }
        }
        super.onPause()
    }

    /**
     * The spinner is shown only while a request runs and the device is online; offline, the last
     * status is drawn instead.
     */
    private fun updateSmartInboxSetting(
        settingStatus: PermissionStatus,
        packageTrackingStatus: PermissionStatus,
    ) {
        if (viewModel.isDoingNetworkRequest && connectivityManagerWrapper.isConnectedToInternet()) {
            smartInboxProgressBar.visibility = View.VISIBLE
        } else {
            smartInboxProgressBar.visibility = View.GONE
            // For example, smart inbox INVALID with package tracking VALID gives "required". Smart
            // inbox VALID gives "activated" whatever package tracking is. Both not valid gives
            // "deactivated".
            if (settingStatus != PermissionStatus.VALID && packageTrackingStatus == PermissionStatus.VALID) {
                required(smartInboxSubtitleTextView)
            } else if (settingStatus == PermissionStatus.VALID) {
                activated(smartInboxSubtitleTextView)
            } else {
                deactivated(smartInboxSubtitleTextView)
            }
        }
    }

    private fun updatePackageTrackingSmartInboxSetting(packageTrackingStatus: PermissionStatus) {
        // Unlike the smart inbox row, this row and the smart ads row show the spinner during any
        // request, without checking connectivity.
        if (viewModel.isDoingNetworkRequest) {
            packetTrackProgressBar.visibility = View.VISIBLE
        } else {
            packetTrackProgressBar.visibility = View.GONE
            if (packageTrackingStatus == PermissionStatus.VALID) {
                activated(packageTrackingSubtitleTextView)
            } else {
                deactivated(packageTrackingSubtitleTextView)
            }
        }
    }

    private fun updateSmartAdsInboxSetting(smartAdsStatus: PermissionStatus) {
        if (viewModel.isDoingNetworkRequest) {
            smartAdProgressBar.visibility = View.VISIBLE
        } else {
            smartAdProgressBar.visibility = View.GONE
            if (smartAdsStatus == PermissionStatus.VALID) {
                activated(smartAdSubtitleTextView)
            } else {
                deactivated(smartAdSubtitleTextView)
            }
        }
    }

    /**
     * Example: with the one-inbox model active, the one inbox chosen and smart inbox INVALID, the
     * group is visible but the switch is disabled and therefore unchecked. If the model is
     * inactive, the whole group is hidden and unchecked.
     */
    private fun updateSortByCategoriesSwitch(smartInboxSettingsData: SmartInboxSettingsData) {
        val isOneInboxModelActive = viewModel.isOneInboxActiveForUser()

        // The enum values are compared with .value rather than by identity.
        sortByCategoriesSwitch.isEnabled = smartInboxSettingsData.smartInbox.value == PermissionStatus.VALID.value

        sortByCategoriesGroup.visibility = if (isOneInboxModelActive) View.VISIBLE else View.GONE

        sortByCategoriesSwitch.isChecked =
            isOneInboxModelActive &&
            viewModel.isOneInboxChosen() &&
            sortByCategoriesSwitch.isEnabled
    }

    /**
     * The toolbar up arrow follows the same permission check as the back action instead of the
     * default up navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                verifySmartInboxPermissionsOrGoBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun discardDialog() {
        // empty for SI overview
    }

    /**
     * Without a view model no status is known, so the screen just leaves.
     */
    private fun verifySmartInboxPermissionsOrGoBack() {
        if (this::viewModel.isInitialized && shouldShowMissingPermissionWarningDialog()) {
            showMissingPermissionWarningDialog()
        } else {
            goBack()
        }
    }

    /**
     * True only for the one mismatch where package tracking is VALID but smart inbox is INVALID.
     */
    private fun shouldShowMissingPermissionWarningDialog(): Boolean {
        return viewModel.getSmartInbox() == PermissionStatus.INVALID &&
            viewModel.getPackageTracking() == PermissionStatus.VALID
    }

    private fun showMissingPermissionWarningDialog() {
        // The dialog receives an intent to this account's smart inbox settings screen, which it
        // can use to send the user there.
        val returningIntent = SmartInboxSettingsActivity.getIntent(this, accountUuid)

        SmartInboxSettingsDialogFragment.newInstance(
            R.string.smart_inbox_settings_packet_track_dialog_message,
            returningIntent,
            applicationContext,
        )
            .show(supportFragmentManager, "SmartInboxSettingsDialogFragment")
    }

    /**
     * Inside an existing task this just finishes. As the task root, the parent activity is rebuilt
     * with its back stack so the user does not leave the app; if there is no parent intent,
     * the screen just finishes.
     */
    override fun goBack() {
        if (!isTaskRoot) {
            finish()
            return
        }
        val intent = parentActivityIntent

        if (intent != null) {
            // The rebuilt parent learns which account was shown, or is flagged that none matched
            // when onCreate found no UUID.
            if (accountUuid != null) {
                intent.putExtra("ACCOUNT_UUID", accountUuid)
            } else {
                intent.putExtra("no_matching_account", true)
            }

            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .startActivities()
        } else {
            finish()
        }
    }

    override fun resetPermissions() {
        viewModel.resetMandatoryPermissions()
    }

    /**
     * All three row handlers ignore clicks while the view model is doing a network request, so a
     * detail screen never opens on stale status.
     */
    fun onSmartInboxSettingsLayoutClicked(view: View) {
        if (viewModel.isNotDoingNetworkRequest) {
            val intent = SmartInboxSettingsActivity.getIntent(this, accountUuid)

            startActivity(intent)
        }
    }

    fun onPackageTrackingSettingsLayoutClicked(view: View) {
        if (viewModel.isNotDoingNetworkRequest) {
            val intent =
                PackageTrackingSettingsActivity.getIntent(this, accountUuid, permissionDataList)

            startActivity(intent)
        }
    }

    fun onSmartAdSettingsLayoutClicked(view: View) {
        if (viewModel.isNotDoingNetworkRequest) {
            startActivity(SmartAdSettingsActivity.getIntent(this, accountUuid, permissionDataList))
        }
    }

    fun onSmartInboxDescriptionLinkClicked(view: View) {
        // The helper returns a string resource that is formatted with the account's country ISO
        // code. The privacy screen opens only if the result is non-empty.
        val privacyUrl = viewModel.smartInboxSettingsHelper.getInformationUrl()
        val url = getString(privacyUrl, viewModel.accountCountryIso)

        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(this, SmartInboxPrivacyActivity::class.java)
                .putExtra("PRIVACY_URL", url)
                .putExtra("PRIVACY_TITLE", getString(R.string.smart_inbox))
            startActivity(intent)
        }
    }

    /**
     * The activated state and the subtitle text are set together so that each row shows a
     * consistent status.
     */
    private fun activated(textView: TextView) {
        textView.isActivated = true
        textView.setText(R.string.smart_inbox_subtitle_activated)
    }

    private fun deactivated(textView: TextView) {
        textView.isActivated = true
        textView.setText(R.string.smart_inbox_subtitle_deactivated)
    }

    /**
     * This is the only helper that clears the activated state, which sets the "required" subtitle
     * apart from the other two.
     */
    private fun required(textView: TextView) {
        textView.isActivated = false
        textView.setText(R.string.smart_inbox_subtitle_required)
    }
}
