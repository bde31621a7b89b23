/*
 * Shows and edits two account permissions, smart inbox and quality optimization, each in its own
 * SmartInboxSettingsView. onCreate injects dependencies, sets up the toolbar and insets,
 * subscribes to the view model's LiveData and asks it to load permissions. The observers then push
 * Loading, permission-based or Disabled states into both views. Toggling a check sends the new
 * value to the view model and shows Loading until fresh data arrives. Tapping a link opens
 * SmartInboxPrivacyActivity with a URL built from the account's country.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import javax.inject.Inject

/**
 * Serves as the single click listener for both settings views, which it tells apart by view id.
 */
class SmartInboxSettingsActivity : AppCompatActivity(), SmartInboxSettingsView.OnSettingsViewClicked {

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var connectivityManagerWrapper: ConnectivityManagerWrapper

    /**
     * Used both for system-bar inset padding and as the anchor for error snackbars.
     */
    private val rootViewGroup: ViewGroup by lazy { findViewById(R.id.smartInboxScrollView) }

    private val toolbar: MaterialToolbar by lazy { findViewById(R.id.toolbar) }

    /**
     * Built on first access, from initViewModel. It throws IllegalArgumentException when the
     * ACCOUNT_UUID extra is missing. ViewModelProvider keeps the instance across configuration
     * changes, so the factory's uuid only matters on first creation.
     */
    private val viewModel: SmartInboxSettingsViewModel by lazy {
        val uuid = requireNotNull(intent.getStringExtra(ACCOUNT_UUID)) { "Account UUID should not be null" }
        ViewModelProvider(this, SmartInboxSettingsViewModelFactory(uuid))[SmartInboxSettingsViewModel::class.java]
    }

    private lateinit var smartInboxSmartInboxSettingsView: SmartInboxSettingsView
    private lateinit var qualitySmartInboxSettingsView: SmartInboxSettingsView
    /**
     * Kept so an indefinite error snackbar can be dismissed once the network comes back.
     */
    private var errorSnackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViewModel, whose observer reads connectivityManagerWrapper.
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_smart_inbox_settings)

        // Edge to edge adjustments
        enableEdgeToEdge(statusBarStyle = brandedStatusBar())
        updateNavBarContrastForOrientation()
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.smart_inbox)
        }
        // Runs before the views are assigned below. This works because LiveData delivers to
        // observers only once the lifecycle is at least STARTED, which is after onCreate returns.
        initViewModel()

        smartInboxSmartInboxSettingsView = findViewById(R.id.smartInboxSettingsView)
        // The text comes from the permission type's resource id, filled with the brand string.
        smartInboxSmartInboxSettingsView.setMessage(
            viewModel.getPermissionResourceId(PermissionType.SI_SMART_INBOX),
            viewModel.smartInboxSettingsHelper.getBrandString()
        )
        smartInboxSmartInboxSettingsView.onSettingsViewClicked = this
        qualitySmartInboxSettingsView = findViewById(R.id.qualitySmartInboxSettingsView)
        qualitySmartInboxSettingsView.setMessage(
            viewModel.getPermissionResourceId(PermissionType.SI_MANUAL),
            viewModel.smartInboxSettingsHelper.getBrandString()
        )
        qualitySmartInboxSettingsView.onSettingsViewClicked = this
        adjustInsets()
    }

    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // Pads the content by system bars and display cutout so it is not drawn under them with
        // edge-to-edge enabled.
        rootViewGroup.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
    }

    private fun initViewModel() {
        viewModel.newDataReceivedLiveData.observe(this) { data ->
            if (viewModel.isDoingNetworkRequest && connectivityManagerWrapper.isConnectedToInternet()) {
                smartInboxSmartInboxSettingsView.applyState(State.Loading)
                qualitySmartInboxSettingsView.applyState(State.Loading)
            } else {
                // The second argument tells the view whether the locally stored permission version
                // is newer.
                smartInboxSmartInboxSettingsView.applyState(
                    State.fromPermissionStatus(data.smartInbox),
                    viewModel.isLocalSmartInboxPermissionVersionHigher()
                )
                qualitySmartInboxSettingsView.applyState(
                    State.fromPermissionStatus(data.optimizeQuality),
                    viewModel.isLocalManualPermissionVersionHigher()
                )
            }
        }
        viewModel.networkErrorLiveData.observe(this) { networkError ->
            if (networkError.wasNetworkEnabled) {
                errorSnackBar?.dismiss()
                viewModel.loadSmartInboxPermissions()
            } else {
                if (networkError.shouldBeInToast) {
                    Toast.makeText(applicationContext, networkError.stringRes, Toast.LENGTH_SHORT).show()
                } else {
                    // An indefinite snackbar stays until dismissed, here when the network is back.
                    errorSnackBar = ColoredSnackbar.make(
                        rootViewGroup,
                        networkError.stringRes,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    errorSnackBar?.show()
                }

                // Both toggles are disabled until a later load succeeds.
                smartInboxSmartInboxSettingsView.applyState(State.Disabled)
                qualitySmartInboxSettingsView.applyState(State.Disabled)
            }
        }

        // Issued after both observers are registered, so its results and errors reach them.
        viewModel.loadSmartInboxPermissions()
    }

    @Suppress("ReturnCount")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves exactly like the system back action.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onLinkClicked(view: View) {
        when (view.id) {
            R.id.smartInboxSettingsView -> {
                // Passed as the format argument of the URL string resource.
                val additionalParam = viewModel.accountCountryIso
                val urlResource = viewModel.smartInboxSettingsHelper.getSmartInboxUrl()
                val url = getString(urlResource, additionalParam)
                // If the formatted URL is empty, nothing is opened.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(
                        Intent(this, SmartInboxPrivacyActivity::class.java)
                            .putExtra("PRIVACY_URL", url)
                            .putExtra(
                                "PRIVACY_TITLE",
                                getString(R.string.smart_inbox_settings_datenschutzhinweis)
                            )
                    )
                }
            }
            // Same flow as the smart inbox link, but using the quality URL resource.
            R.id.qualitySmartInboxSettingsView -> {
                val additionalParam = viewModel.accountCountryIso
                val urlResource = viewModel.smartInboxSettingsHelper.getQualityUrl()
                val url = getString(urlResource, additionalParam)
                if (!TextUtils.isEmpty(url)) {
                    startActivity(
                        Intent(this, SmartInboxPrivacyActivity::class.java)
                            .putExtra("PRIVACY_URL", url)
                            .putExtra(
                                "PRIVACY_TITLE",
                                getString(R.string.smart_inbox_settings_datenschutzhinweis)
                            )
                    )
                }
            }
        }
    }

    override fun onCheckClicked(view: View, isChecked: Boolean) {
        when (view.id) {
            R.id.smartInboxSettingsView -> {
                viewModel.setSmartInboxSetting(isChecked)
                // Immediate feedback; the next newDataReceivedLiveData emission or network error
                // replaces this state.
                smartInboxSmartInboxSettingsView.applyState(State.Loading)
            }
            R.id.qualitySmartInboxSettingsView -> {
                viewModel.setOptimizeQualitySetting(isChecked)
                qualitySmartInboxSettingsView.applyState(State.Loading)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        smartInboxSmartInboxSettingsView.onSettingsViewClicked = null
    }

    companion object {
        /**
         * accountUuid may be null here, but a null value makes the viewModel lazy initializer
         * throw when the activity starts.
         */
        fun getIntent(context: Context, accountUuid: String?) =
            Intent(context, SmartInboxSettingsActivity::class.java).apply {
                putExtra(ACCOUNT_UUID, accountUuid)
            }
    }
}
