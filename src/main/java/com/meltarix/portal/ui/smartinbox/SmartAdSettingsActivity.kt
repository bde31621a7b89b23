/*
 * Shows and toggles the interest-based ad permission for the account whose UUID arrives in the
 * ACCOUNT_UUID extra. onCreate injects dependencies, inflates the layout, subscribes to the view
 * model's LiveData and starts the permission load. The view model's data and error events then
 * drive the view's state, and switching the toggle sends the change to the view model. Network
 * errors appear as a toast or an indefinite snackbar, and the snackbar is dismissed when
 * connectivity returns and the load is retried.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
 * Extra key under which getIntent stores the permission list.
 */
private const val PERMISSION_DATA = "PERMISSION_DATA"

class SmartAdSettingsActivity :
    AppCompatActivity(),
    SmartInboxSettingsView.OnSettingsViewClicked {

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var connectivityManagerWrapper: ConnectivityManagerWrapper

    private lateinit var smartAdSettingsView: SmartInboxSettingsView
    private var errorSnackBar: Snackbar? = null
    /**
     * Lazy because findViewById can only resolve views after setContentView has run in onCreate.
     */
    private val rootViewGroup by lazy { findViewById<ViewGroup>(R.id.smartAdsScrollView) }
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }

    /**
     * Created on first access, which happens in initViewModel. A missing ACCOUNT_UUID extra throws
     * IllegalStateException here, and the UUID goes to the factory.
     */
    private val viewModel by lazy {
        val type = intent.getStringExtra(ACCOUNT_UUID)
            ?: kotlin.run {
                error("Account UUID should not be null")
            }

        ViewModelProvider(
            this,
            SmartInboxSettingsViewModelFactory(type),
        )[SmartInboxSettingsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViewModel, whose observers read the injected
        // connectivityManagerWrapper.
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_smart_ad_setting)
        val style = brandedStatusBar()
        enableEdgeToEdge(style)
        updateNavBarContrastForOrientation()
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.smart_inbox_smart_ad_title)
        }
        // Runs before smartAdSettingsView is assigned below. The observers still find it set,
        // because LiveData delivers to an observer only once the activity is at least STARTED.
        initViewModel()

        smartAdSettingsView = findViewById(R.id.smartInboxViewSmartAd)

        smartAdSettingsView.setMessage(
            viewModel.getPermissionResourceId(PermissionType.SI_INTEREST_BASED_ADS),
            viewModel.smartInboxSettingsHelper.getBrandString(),
        )
        // Routes the view's link and checkbox callbacks to onLinkClicked and onCheckClicked.
        smartAdSettingsView.onSettingsViewClicked = this
        adjustInsets()
    }

    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // The two inset type masks are OR-ed, so the scroll view is padded for both system bars
        // and display cutouts.
        rootViewGroup.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
    }

    private fun initViewModel() {
        // Stays in Loading only while a request is running and the device is online. Otherwise the
        // smartAds status is mapped to a view state, together with the local-versus-remote
        // permission version check.
        viewModel.newDataReceivedLiveData.observe(this) { permissions ->
            if (viewModel.isDoingNetworkRequest && connectivityManagerWrapper.isConnectedToInternet()) {
                smartAdSettingsView.applyState(State.Loading)
            } else {
                smartAdSettingsView.applyState(State.fromPermissionStatus(permissions.smartAds), viewModel.isLocalAdvertisementPermissionVersionHigher())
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
                    // Indefinite, so it stays visible until the reconnect branch dismisses it
                    // through errorSnackBar.
                    errorSnackBar = ColoredSnackbar.make(rootViewGroup, event.stringRes, Snackbar.LENGTH_INDEFINITE)
                    errorSnackBar?.show()
                }
                // Disables the toggle after any error shown to the user, so no change is sent
                // while offline.
                smartAdSettingsView.applyState(State.Disabled)
            }
        }
        viewModel.loadSmartInboxPermissions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the system back action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLinkClicked(view: View) {
        if (view.id == R.id.smartInboxViewSmartAd) {
            // The URL resource is a format string with the account's country ISO code filled in.
            val link = getString(viewModel.smartInboxSettingsHelper.getSmartAdUrl(), viewModel.accountCountryIso)
            if (link.isNotEmpty()) {
                startActivity(
                    Intent(this@SmartAdSettingsActivity, SmartInboxPrivacyActivity::class.java)
                        .putExtra("PRIVACY_URL", link)
                        .putExtra(
                            "PRIVACY_TITLE",
                            getString(R.string.smart_inbox_settings_datenschutzhinweis),
                        ),
                )
            }
        }
    }

    override fun onCheckClicked(view: View, isChecked: Boolean) {
        when (view.id) {
            R.id.smartInboxViewSmartAd -> {
                viewModel.setSmartAdSetting(isChecked)
                // Loading is shown at once and is replaced by the next newDataReceivedLiveData or
                // networkErrorLiveData emission.
                smartAdSettingsView.applyState(State.Loading)
            }
        }
    }

    companion object {
        /**
         * accountUuid may be null here, but the activity fails when it first touches viewModel if
         * the extra is absent.
         */
        fun getIntent(
            context: Context,
            accountUuid: String?,
            permissionData: ArrayList<PermissionData>?,
        ): Intent {
            val intent = Intent(context, SmartAdSettingsActivity::class.java)
            intent.putExtra(ACCOUNT_UUID, accountUuid)
            intent.putParcelableArrayListExtra(PERMISSION_DATA, permissionData)
            return intent
        }
    }
}
