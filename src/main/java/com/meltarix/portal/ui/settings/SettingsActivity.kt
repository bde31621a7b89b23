/*
 * Runs the settings overview screen: it lists the user's accounts, links to general, account and
 * developer settings and to login, and shows an in-app update row. Data flows one way from the
 * SettingsViewModel's LiveData, observed in observeViewModel, into handler methods that change
 * views, while clicks go back to the view model or start other activities. onCreate must inject
 * before anything touches the lazy viewModel, and must call setContentView before the lazy view
 * lookups run. Removing an account passes through a confirmation dialog, then deleteAccount, with
 * progress shown through accountDeletionProgress events.
 */
package com.meltarix.portal.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.update.InAppUpdateSnackbarHelper
import com.meltarix.portal.helper.update.UpdateAvailabilityState
import com.meltarix.portal.helper.update.UpdateStalenessHelper
import com.meltarix.portal.helper.update.UpdateStatus
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.compose.MailFeedbackIntentHelper
import com.meltarix.portal.ui.dialog.ConfirmRemovalAccountDialogFragment
import com.meltarix.portal.ui.login.LoginIntentHandler
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity
import com.meltarix.portal.ui.preferences.devsettings.DevSettingsLauncher
import com.meltarix.portal.ui.settings.customview.SettingsItemWithIndicator
import com.meltarix.portal.ui.settings.viewModel.SettingsViewModel
import com.meltarix.portal.ui.settings.viewModel.SettingsViewModelFactory
import com.meltarix.portal.util.viewmodel.EventObserver
import javax.inject.Inject

class SettingsActivity :
    AppCompatActivity(),
    SettingsAccountAdapter.Listener,
    ConfirmRemovalAccountDialogFragment.AccountRemovalConfirmationListener {

    companion object {
        /**
         * When a result comes back with this request code and non-null data, onActivityResult
         * passes that data on to this activity's own caller and finishes.
         */
        const val REQUEST_CODE_IAP_PURCHASE = 100
    }

    @Inject
    internal lateinit var featureManager: FeatureManager

    @Inject
    lateinit var settingsViewModelFactory: SettingsViewModelFactory

    @Inject
    internal lateinit var tracker: Tracker

    @Inject
    internal lateinit var dayAndNightModeHelper: DayAndNightModeHelper

    @Inject
    internal lateinit var inAppUpdateSnackbarHelper: InAppUpdateSnackbarHelper

    @Inject
    internal lateinit var pinLockManager: PinLockManager

    /**
     * Built lazily because the factory is only injected in onCreate, so the first access must come
     * after inject; observeViewModel is the first caller.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, settingsViewModelFactory)[SettingsViewModel::class.java]
    }

    /**
     * These view lookups resolve on first access, so none of them may be read before
     * setContentView has run in onCreate.
     */
    private val inAppUpdateView by lazyBindView<SettingsItemWithIndicator>(R.id.settings_in_app_update_row)

    private val generalSettingsTextView by lazyUnsync { findViewById<TextView>(R.id.settings_general_settings) }

    private val accountList by lazyUnsync { findViewById<RecyclerView>(R.id.settings_account_list) }

    /**
     * Nullable until setupAccountsAdapter runs; handleAccounts uses a safe call, so accounts
     * delivered before setup are silently dropped.
     */
    private var accountsAdapter: SettingsAccountAdapter? = null

    private val addAccountTextView by lazyUnsync { findViewById<TextView>(R.id.settings_add_account) }

    private val rootView by lazyUnsync { findViewById<View>(R.id.settings_container) }

    private val developerSettingsDivider by lazyUnsync { findViewById<View>(R.id.developer_settings_divider) }

    private val developerSettings by lazyUnsync { findViewById<TextView>(R.id.developer_settings) }

    private val toolbar by lazyUnsync { findViewById<MaterialToolbar>(R.id.toolbar) }

    private val nestedScrollView by lazyUnsync { findViewById<NestedScrollView>(R.id.nestedScroll) }

    /**
     * Keeps the dialog shown for a true deletion-progress event so the next false event can
     * dismiss it; it is null whenever no progress dialog is tracked.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    // API - LIFECYCLE

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before observeViewModel, because the lazy viewModel reads the injected
        // settingsViewModelFactory.
        ComponentProvider.getApplicationComponent()
            .inject(this)

        // FLAG_SECURE blocks screenshots and screen capture of this window whenever the
        // application reports that screenshots are disabled.
        if (!MailApplication.isScreenshotsEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        enableEdgeToEdge(brandedStatusBar())
        setContentView(R.layout.settings_layout)
        // Insets, toolbar and listeners all use the lazy findViewById fields, so they must run
        // after setContentView.
        adjustInsets()
        updateNavBarContrastForOrientation()
        setupAccountsAdapter()
        setupToolbar()
        setListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // All observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed and resume with the latest value after re-creation.
        viewModel.inAppUpdateAvailability.observe(this, ::showUpdateAvailable)
        viewModel.inAppUpdateStatusListener.observe(this, ::handleAppUpdateProgress)
        viewModel.openMailCompose.observe(this, EventObserver<String> { message ->
            handleOpenMailCompose(message)
        })
        viewModel.accounts.observe(this, ::handleAccounts)

        viewModel.accountDeletionProgress.observe(this, EventObserver<Boolean> { showProgress ->
            handleAccountDeletionProgress(showProgress)
        })

        // The Unit payload carries nothing; each delivered event only shows the no-connection
        // snackbar.
        viewModel.networkConnectionError.observe(this, EventObserver<Unit> {
            showNetworkNotAvailableError()
        })
    }

    /**
     * A true value creates and shows a new progress dialog and stores it; a false value dismisses
     * the stored one, if any, and clears the reference.
     */
    private fun handleAccountDeletionProgress(showProgress: Boolean) {
        if (showProgress) {
            progressDialogFragment = ProgressDialogFragment.newInstance(
                R.string.account_settings_removing_account
            ).also {
                it.show(supportFragmentManager, "progressdialog")
            }
            return
        }

        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the pin lock, the screen tracking and the update check repeat
        // whenever the user comes back to this screen.
        pinLockManager.showPinLockIfNeeded(this)
        tracker.callAccountIndependentTracker(MailTrackerSections.SETTINGS_OVERVIEW)
        viewModel.checkIfFlexibleUpdateIsAvailable()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The up arrow enabled in setupToolbar simply finishes this activity rather than
            // navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code itself is not checked: any result with data under this request code is
        // forwarded as RESULT_OK.
        if (requestCode == REQUEST_CODE_IAP_PURCHASE && data != null) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    // API - SETUP

    private fun setupAccountsAdapter() {
        accountsAdapter = SettingsAccountAdapter(this)
        accountList.adapter = accountsAdapter
    }

    private fun adjustInsets() {
        // The toolbar handles the top inset, so the scroll view below only pads its bottom and
        // horizontal sides.
        toolbar.setPaddingInsetsForTopMostView()

        // Combines status bars, display cutout and navigation bars so the content clears whichever
        // of them overlaps the bottom or the sides.
        val insetType =
            WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.navigationBars()

        nestedScrollView.setPaddingInsetUpdateListener(
            insetType,
            InsetsSides.Bottom + InsetsSides.Horizontal
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // Guarded with a safe call because supportActionBar is nullable even right after
        // setSupportActionBar.
        supportActionBar?.let { actionBar ->
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.settings)
        }
    }

    private fun setListeners() {
        generalSettingsTextView.setOnClickListener {
            startActivity(Intent(this, GeneralSettingsActivity::class.java))
        }
        addAccountTextView.setOnClickListener {
            startActivity(LoginIntentHandler.getIntent(this, Source.SETTINGS))
        }

        developerSettings.setOnClickListener {
            DevSettingsLauncher.start(this)
        }
    }

    // API - UI

    private fun showUpdateAvailable(updateAvailability: UpdateAvailabilityState) {
        // The row is configured even when no update is available; the visibility set at the end
        // decides whether it is seen.
        inAppUpdateView.setTitle(getString(R.string.settings_in_app_update_available))
        inAppUpdateView.setIndicatorIcon(R.drawable.ic_in_app_update_dot)
        inAppUpdateView.setIndicatorIconTint(
            UpdateStalenessHelper.getColorForStaleness(updateAvailability.staleness)
        )
        // Set again on every call because showUpdateInProgressAnimation clears the click listener,
        // and a FAILED status returns here to make the row tappable again.
        inAppUpdateView.setOnClickListener { viewModel.startFlexibleUpdateIfAvailable(this) }

        inAppUpdateView.visibility =
            if (updateAvailability.isUpdateAvailable) View.VISIBLE else View.GONE
    }

    private fun showUpdateInProgressAnimation() {
        inAppUpdateView.visibility = View.VISIBLE
        inAppUpdateView.setTitle(getString(R.string.settings_in_app_update_in_progress))
        // Taps on the row do nothing while the download runs.
        inAppUpdateView.setOnClickListener(null)

        // Comparing constantState keeps repeated IN_PROGRESS updates from restarting the
        // animation: on the second event the icon already comes from animated_ic_loading, the
        // states match, and the running animation is left alone.
        if (
            inAppUpdateView.getIndicatorIcon()?.drawable?.constantState
            != ContextCompat.getDrawable(this, R.drawable.animated_ic_loading)?.constantState
        ) {
            inAppUpdateView.setIndicatorIcon(R.drawable.animated_ic_loading)
            inAppUpdateView.setIndicatorIconTint(R.color.success)
            inAppUpdateView.startIndicatorIconAnimation()
        }
    }

    private fun showInAppUpdateDone() {
        inAppUpdateView.visibility = View.VISIBLE
        inAppUpdateView.setTitle(getString(R.string.settings_in_app_update_success_title))
        inAppUpdateView.setSubtitle(getString(R.string.settings_in_app_update_success_description))

        if (
            inAppUpdateView.getIndicatorIcon()?.drawable?.constantState
            != ContextCompat.getDrawable(this, R.drawable.animated_ic_done)?.constantState
        ) {
            inAppUpdateView.setIndicatorIcon(R.drawable.animated_ic_done)
            inAppUpdateView.setIndicatorIconTint(R.color.success)
            inAppUpdateView.startIndicatorIconAnimation()
        }
        // Both this row click and the snackbar action shown for DOWNLOADED call
        // completeInAppUpdate, so the user can finish the update from either one.
        inAppUpdateView.setOnClickListener {
            viewModel.completeInAppUpdate()
        }
    }

    /**
     * Only DOWNLOADED, IN_PROGRESS, FAILED and CANCELED change the UI; every other status is
     * ignored.
     */
    private fun handleAppUpdateProgress(updateStatus: UpdateStatus) {
        when (updateStatus) {
            UpdateStatus.DOWNLOADED -> {
                showInAppUpdateDone()
                inAppUpdateSnackbarHelper.popupSnackbarForCompleteUpdate(rootView) {
                    viewModel.completeInAppUpdate()
                }
            }
            UpdateStatus.IN_PROGRESS -> {
                showUpdateInProgressAnimation()
            }
            UpdateStatus.FAILED -> {
                inAppUpdateSnackbarHelper.popupSnackbarForUpdateFailed(rootView)

                // Restores the row from the last cached availability value; if none has arrived
                // yet, the row keeps its in-progress look and stays non-clickable.
                val updateAvailability: UpdateAvailabilityState? =
                    viewModel.inAppUpdateAvailability.value

                updateAvailability?.let {
                    showUpdateAvailable(updateAvailability)
                }
            }
            UpdateStatus.CANCELED -> {
                // Hides the row and asks for availability again, so it reappears through
                // showUpdateAvailable if the update is still offered.
                inAppUpdateView.visibility = View.GONE
                viewModel.checkIfFlexibleUpdateIsAvailable()
            }
            else -> {
                // no operation
            }
        }
    }

    private fun handleOpenMailCompose(feedbackText: String) {
        startActivity(
            MailFeedbackIntentHelper().getFeedbackIntent(this, feedbackText)
        )
    }

    private fun handleAccounts(accounts: List<SettingsAccountAdapter.Item>) {
        // An empty list means no accounts remain, so the login screen replaces the whole task
        // through NEW_TASK and CLEAR_TASK, and the adapter is not updated.
        if (accounts.isEmpty()) {
            val intent = LoginIntentHandler.getIntent(this, Source.SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            return
        }
        accountsAdapter?.setAccounts(accounts)
    }

    private fun showNetworkNotAvailableError() {
        ColoredSnackbar.make(
            rootView,
            com.meltarix.portal.mail.maillist.R.string.toast_no_connection,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Registered as a property initializer, which runs during construction and so before the
     * activity starts, as the Activity Result API requires. Only RESULT_OK reloads the accounts,
     * and they reach the adapter through the accounts LiveData.
     */
    private val accountClickedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.getAccounts()
        }
    }

    // INTERFACE - AccountRemovalConfirmationListener

    override fun onAccountRemovalConfirmed(accountUuid: String) {
        // Deletion happens only here, after the user confirms in the dialog opened by
        // onAccountRemoveClicked.
        viewModel.deleteAccount(accountUuid)
    }

    override fun onAccountRemovalCanceled(accountUuid: String) {
        // no operation
    }

    // INTERFACE - SettingsAccountAdapter.Listener

    override fun onAccountClicked(accountUuid: String) {
        val intent = Intent(
            this,
            AccountSettingsActivity::class.java
        ).apply {
            // The extra name is a plain string literal, so the receiving activity has to read
            // exactly the same key.
            putExtra("ACCOUNT_UUID", accountUuid)
        }

        // Started through accountClickedLauncher rather than startActivity, so that a RESULT_OK
        // return refreshes the account list.
        accountClickedLauncher.launch(intent)

        // Tracking runs right after the launch, independent of how the account settings screen
        // later ends.
        tracker.callAccountIndependentTracker(
            MailTrackerSections.SETTINGS_OVERVIEW_SWITCH_TO_ACCOUNT,
            listOf(
                UserInteractionInfo(
                    componentPath = "accounts.change-account",
                    userAction = "switch",
                    userActionObject = "account"
                )
            )
        )
    }

    override fun onAccountRemoveClicked(accountId: Long, accountUuid: String, accountEmail: String) {
        val confirmRemovalDialog =
            ConfirmRemovalAccountDialogFragment.newInstance(accountUuid, accountEmail)

        // This only asks for confirmation; the dialog reports back through
        // onAccountRemovalConfirmed or onAccountRemovalCanceled with the same UUID.
        confirmRemovalDialog.show(supportFragmentManager, "dialog_remove_account")
    }
}
