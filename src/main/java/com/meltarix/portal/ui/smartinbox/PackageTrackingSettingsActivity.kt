/*
 * Shows the package tracking consent toggle for one account and keeps it in step with the
 * permission held by SmartInboxSettingsViewModel. The account UUID arrives as an intent extra and
 * keys the view model. The view model's LiveData streams drive the toggle: new permission data,
 * network errors and requests to schedule RequestPCLWorker. User input flows back through the
 * OnSettingsViewClicked callbacks, which forward a toggle change to the view model or open the
 * privacy page. onCreate must inject dependencies and set the layout before the lazy views and
 * view model are touched.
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
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.pcl.RequestPCLWorker

import java.util.ArrayList

import javax.inject.Inject


/**
 * Extra key under which getIntent stores the permission list.
 */
private const val PERMISSION_DATA = "PERMISSION_DATA"

class PackageTrackingSettingsActivity : AppCompatActivity(), SmartInboxSettingsView.OnSettingsViewClicked {
    /**
     * Kept so the indefinite error snackbar can be dismissed once connectivity returns.
     */
    private var errorSnackBar: Snackbar? = null
    private lateinit var packageTrackingSettingsView: SmartInboxSettingsView

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var connectivityManagerWrapper: ConnectivityManagerWrapper

    /**
     * Resolved lazily because findViewById only finds the view after setContentView has run in
     * onCreate.
     */
    private val rootViewGroup: ViewGroup by lazy {
        findViewById(R.id.packageTrackingScrollView)
    }

    private val toolbar: MaterialToolbar by lazy {
        findViewById(R.id.toolbar)
    }

    /**
     * Created on first access; ViewModelProvider hands back the same instance across configuration
     * changes of this activity. A missing account UUID extra throws here, which happens during
     * onCreate.
     */
    private val viewModel: SmartInboxSettingsViewModel by lazy {
        val accountUuid = intent.getStringExtra(ACCOUNT_UUID)
        if (accountUuid != null) {
            ViewModelProvider(
                this,
                SmartInboxSettingsViewModelFactory(accountUuid)
            )[SmartInboxSettingsViewModel::class.java]
        } else {
            throw IllegalArgumentException("Account UUID should not be null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because the observers read connectivityManagerWrapper, an injected
        // field.
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_smart_inbox_package_tracking_settings)
        val edgeToEdgeConfig = brandedStatusBar()
        enableEdgeToEdge(edgeToEdgeConfig)
        updateNavBarContrastForOrientation()
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.smart_inbox_settings_tracking_toolbar)
        }
        // The observers registered here use packageTrackingSettingsView before it is assigned
        // below; LiveData only delivers once the activity is started, so by then the assignment
        // has happened.
        initViewModel()
        packageTrackingSettingsView = findViewById(R.id.packageTrackingSmartInboxSettingsView)
        packageTrackingSettingsView.setSubtitle(
            R.string.smart_inbox_settings_package_tracking_subtitle,
            viewModel.smartInboxSettingsHelper.getBrandString(),
        )
        packageTrackingSettingsView.setMessage(
            viewModel.getPermissionResourceId(PermissionType.SI_TRACK_AND_TRACE),
            viewModel.smartInboxSettingsHelper.getBrandString(),
        )
        packageTrackingSettingsView.onSettingsViewClicked = this
        adjustInsets()
    }

    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // Pads the scroll view by the system bar and display cutout insets so content is not drawn
        // under them in edge-to-edge mode.
        rootViewGroup.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
    }

    private fun initViewModel() {
        // While a request is still running and the device is online, the toggle stays in Loading.
        // Otherwise the packageTracking status is mapped to a state, together with whether the
        // locally known version is newer.
        viewModel.newDataReceivedLiveData.observe(this) { data ->
            if (viewModel.isDoingNetworkRequest && connectivityManagerWrapper.isConnectedToInternet()) {
                packageTrackingSettingsView.applyState(State.Loading)
            } else {
                packageTrackingSettingsView.applyState(
                    State.fromPermissionStatus(data.packageTracking),
                    viewModel.isLocalTnTPermissionVersionHigher(),
                )
            }
        }
        viewModel.networkErrorLiveData.observe(this) { event ->
            if (event.wasNetworkEnabled) {
                errorSnackBar?.dismiss()
                viewModel.loadSmartInboxPermissions()
            } else {
                if (event.shouldBeInToast) {
                    Toast.makeText(applicationContext, event.stringRes, Toast.LENGTH_SHORT).show()
                } else {
                    errorSnackBar = ColoredSnackbar.make(
                        rootViewGroup,
                        event.stringRes,
                        Snackbar.LENGTH_INDEFINITE,
                    )
                    errorSnackBar?.show()
                }
                // Disables the toggle so no change is attempted while offline.
                packageTrackingSettingsView.applyState(State.Disabled)
            }
        }
        viewModel.triggerPclUpdateLiveData.observe(this) {
            RequestPCLWorker.Enqueuer(this).enqueueDelayed()
        }
        // Called after all observers are attached so the first result reaches them.
        viewModel.loadSmartInboxPermissions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLinkClicked(view: View) {
        if (view.id == R.id.packageTrackingSmartInboxSettingsView) {
            // The URL is a string resource formatted with the account's country ISO code; an empty
            // result skips opening the privacy screen.
            val privacyUrl =
                getString(viewModel.smartInboxSettingsHelper.getPrivacyUrl(), viewModel.accountCountryIso)
            if (!TextUtils.isEmpty(privacyUrl)) {
                startActivity(
                    Intent(this, SmartInboxPrivacyActivity::class.java)
                        .putExtra("PRIVACY_URL", privacyUrl)
                        .putExtra("PRIVACY_TITLE", getString(R.string.smart_inbox_settings_datenschutzhinweis)),
                )
            }
        }
    }

    override fun onCheckClicked(view: View, isChecked: Boolean) {
        if (view.id == R.id.packageTrackingSmartInboxSettingsView) {
            viewModel.setPackageTrackingSetting(isChecked)
            // Shows Loading immediately; the next data or error event replaces it with the real
            // state.
            packageTrackingSettingsView.applyState(State.Loading)
        }
    }

    companion object {
        /**
         * A null accountUuid is accepted here, but viewModel then throws when the activity starts.
         */
        fun getIntent(
            context: Context,
            accountUuid: String?,
            permissionData: ArrayList<PermissionData>?,
        ): Intent =
            Intent(context, PackageTrackingSettingsActivity::class.java).apply {
                putExtra(ACCOUNT_UUID, accountUuid)
                putParcelableArrayListExtra(PERMISSION_DATA, permissionData)
            }
    }
}
