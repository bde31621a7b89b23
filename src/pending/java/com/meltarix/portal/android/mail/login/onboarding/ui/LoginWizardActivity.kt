/*
 * Hosts the login wizard: a ViewPager2 of XmlStepFragment pages built from the view model's step
 * list, with one activate button, one skip button and a dot indicator. Page changes come only from
 * code: a skip, or a successful activation signalled through activatedLiveData, moves one page on,
 * and on the last page the user is sent to the host activity and this screen finishes. Activation
 * first requests any step permissions that are not yet granted, with tracking events recorded
 * along the way. When permissions are denied, a snackbar shows either the step's rationale with a
 * retry or a denied message with a settings link. The current step is always looked up by pager
 * position in viewModel.loginWizardSteps, the same list the adapter pages over.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.moduleintegrator.module.ComposeStep
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.onboarding.steps.StepCallback
import com.meltarix.portal.android.mail.login.onboarding.steps.SuccessWizardStep
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.CLICK_MODULE_SKIP
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.EVENT_MODULE_ENABLE
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_ALLOWED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_ASKED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_NOT_ALLOWED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PERMISSION_DENIED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PERMISSION_GRANTED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PI_MODULE_ACCOUNT_ADDED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PI_MODULE_IS_SHOWN
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PI_MODULE_IS_SHOWN_CLOUD
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.photoBackupSnackbarOkExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.photoBackupSnackbarSettingsExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.photoBackupSnackbarTapOkExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.photoBackupSnackbarTapSettingsExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.userActionSkip
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.userActionUpload
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.premium.provision.data.PremiumProvisioningDataStorage
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.util.viewmodel.EventObserverClosure3
import javax.inject.Inject
import kotlin.jvm.JvmStatic

private const val LAST_VIEWED_STEP = "last_viewed_step"

/**
 * Implements StepCallback so each XmlStepFragment, attached to this activity, can hand its
 * inflated custom view back through customLayoutViewCallback.
 */
class LoginWizardActivity :
    AppCompatActivity(),
    StepCallback {
    companion object {
        private const val EXTRA_SOURCE_ORDINAL = "source_ordinal"
        private const val EXTRA_ACCOUNT_UUID = "account_uuid"
        private const val EXTRA_IS_RELOGIN = "is_relogin"
        /**
         * The two request codes let onRequestPermissionsResult tell step permissions apart from
         * the notification permission prompt.
         */
        private const val REQUEST_CODE_STEP_PERMISSIONS = 231
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 232

        const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"

        /**
         * The source travels as its enum ordinal and is turned back into an entry in onCreate
         * through Source.entries. The account UUID is required, because onCreate throws without
         * it.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            source: Source,
            accountUuid: String,
            isRelogin: Boolean
        ) =
            Intent(context, LoginWizardActivity::class.java).apply {
                putExtra(EXTRA_SOURCE_ORDINAL, source.ordinal)
                putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
                putExtra(EXTRA_IS_RELOGIN, isRelogin)
            }
    }

    /**
     * The injected fields are filled by the inject call in onCreate and must not be read before
     * it.
     */
    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    @Inject
    internal lateinit var loginWizardViewModelFactory: LoginWizardViewModelFactory

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var premiumProvisioningDataStorage: PremiumProvisioningDataStorage

    private lateinit var viewModel: LoginWizardViewModel
    private lateinit var adapter: LoginWizardFragmentStateAdapter
    private lateinit var viewPager2: ViewPager2
    private lateinit var activateButton: Button
    private lateinit var skipButton: TextView
    private lateinit var progressView: View
    private lateinit var indicatorLinearLayout: TabLayout

    /**
     * Assigned in initIapFlowResultListener during onCreate and launched from the openIapLiveData
     * observer.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<IapLaunchRequest>

    /**
     * Acts as a marker: showErrorMessage compares the callback against this exact instance, so any
     * other lambda, even an empty one, adds an action button.
     */
    private val defaultSnackBarErrorAction: (View) -> Unit = {}

    /**
     * Registered in onResume and unregistered in onPause. On each selection it refreshes the
     * buttons for the current step, then records one tracking event. With four steps, selecting
     * position 3 counts as the last step, so the account-added event is sent and the indicator is
     * hidden instead of a page-shown event.
     */
    private val setActiveIndicatorCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val step = getCurrentWizardStep()
                updateWizardButtons(step)

                when {
                    isLastStep() -> {
                        viewModel.trackAddAccountSuccessEvent(PI_MODULE_ACCOUNT_ADDED)
                        hideIndicator()
                    }
                    // Steps labelled cloud_photopump get their own page-shown event; every other
                    // step uses the generic one.
                    step.trackingLabel == "cloud_photopump" ->
                        viewModel.trackWizardPageEvent(
                            PI_MODULE_IS_SHOWN_CLOUD,
                            position
                        )
                    else -> viewModel.trackWizardPageEvent(PI_MODULE_IS_SHOWN, position)
                }
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so edge-to-edge drawing is set up before any content is
        // attached.
        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_wizard)
        LoginModule.getLoginInjectionComponent().inject(this)
        // The registered callback is enabled and does nothing, so the system back gesture cannot
        // leave the wizard.
        handleBackPress()

        // A missing extra defaults to ordinal 0, the first Source entry.
        val source = Source.entries[intent.getIntExtra(EXTRA_SOURCE_ORDINAL, 0)]
        val accountId = intent.getStringExtra(EXTRA_ACCOUNT_UUID)
            ?: throw RuntimeException("AccountUuid can't be null")
        val isRelogin = intent.getBooleanExtra(EXTRA_IS_RELOGIN, false)

        // ViewModelProvider keeps one LoginWizardViewModel per activity scope, built by the
        // injected factory.
        viewModel = ViewModelProvider(this, loginWizardViewModelFactory).get<LoginWizardViewModel>()
        viewModel.init(source, accountId, isRelogin)

        // The adapter pages over the same list that getCurrentWizardStep indexes, so pager
        // positions and list indices match.
        adapter = LoginWizardFragmentStateAdapter(this, viewModel.loginWizardSteps)

        viewPager2 = findViewById<ViewPager2>(R.id.loginWizardViewPager2).apply {
            adapter = this@LoginWizardActivity.adapter
            // Swiping is off; pages change only through setCurrentItem calls from the buttons, the
            // activation result and state restore.
            isUserInputEnabled = false
            // The pager does not save its own position; onRestoreInstanceState restores the page
            // by step class name instead.
            isSaveEnabled = false
        }

        activateButton = findViewById(R.id.loginWizardActiveButton)
        skipButton = findViewById(R.id.loginWizardSkipButton)
        setButtonClickListeners()

        progressView = findViewById(R.id.wizardProgressView)

        indicatorLinearLayout = findViewById(R.id.loginWizardIndicatorLinearLayout)

        // The mediator only builds one tab per page to act as indicator dots, so each tab needs no
        // setup.
        val ignoreAttach = { _: TabLayout.Tab, _: Int -> }
        TabLayoutMediator(indicatorLinearLayout, viewPager2, ignoreAttach).attach()

        // Disable touches on the individual indicators
        val tabStrip = indicatorLinearLayout.getChildAt(0) as LinearLayout
        // Tabs exist only after attach, so this loop must follow it. Consuming every touch stops a
        // tap on a dot from switching pages.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ -> true }
        }

        observeViewModel()
        initIapFlowResultListener()
        // Applies the system bar insets as left, right and bottom margins on the root layout; the
        // top is left to the status bar style set above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.loginWizardRootLayout)) { view: View, windowInsets: WindowInsetsCompat ->
            val innerInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = innerInsets.left
                bottomMargin = innerInsets.bottom
                rightMargin = innerInsets.right
            }
            // Returning CONSUMED stops the insets from reaching child views, so they are not
            // applied twice.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // make it inactive
                }
            }
        )
    }

    override fun onResume() {
        // Registered before super.onResume, so page selections made while resumed are tracked.
        viewPager2.registerOnPageChangeCallback(setActiveIndicatorCallback)
        super.onResume()
    }

    override fun onPause() {
        viewPager2.unregisterOnPageChangeCallback(setActiveIndicatorCallback)
        // Records the wizard shown time each time the activity leaves the foreground.
        viewModel.updateWizardShownTime()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(
            "last_viewed_step",
            getCurrentWizardStep()::class.simpleName
        )
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val lastViewedStep = savedInstanceState.getString("last_viewed_step")
        // The first step whose class name matches is chosen; with no match, index is -1.
        val index = viewModel.loginWizardSteps.indexOfFirst {
            it::class.simpleName == lastViewedStep
        }
        viewPager2.setCurrentItem(index, false)
        // The page callback is only registered later, in onResume, so setCurrentItem here does not
        // reach it. The posted call refreshes the buttons and tracking once the page is shown.
        viewPager2.post {
            setActiveIndicatorCallback.onPageSelected(index)
        }
    }

    /**
     * On every in-app purchase result, the current XmlStep's custom view is hidden. A provisional
     * purchase additionally fetches the provisioning delay and passes it, converted to Int, to
     * PremiumProvisionActivity.newInstance.
     */
    private fun initIapFlowResultListener() {
        activityResultLauncher = setupInAppPurchaseActivityLauncher(context = this) {
            if (it is PurchasedSkuInformation.Provisional) {
                premiumProvisioningDataStorage.getPremiumProvisioningDelay { provisioningDelay ->
                    PremiumProvisionActivity.newInstance(
                        context = this,
                        provisioningDelay = provisioningDelay.toInt()
                    )
                }
            }

            (getCurrentWizardStep() as? XmlStep)?.hideCustomView()
        }
    }

    private fun setButtonClickListeners() {
        // Activation always goes through the permission check, which either requests missing
        // permissions or activates at once.
        activateButton.setOnClickListener {
            if (getCurrentWizardStep().trackingLabel == "cloud_photopump") {
                viewModel.trackCameraUploadButtonUserAction(userActionUpload)
            }
            checkWizardStepPermissions()
        }

        skipButton.setOnClickListener {
            if (getCurrentWizardStep().trackingLabel == "cloud_photopump") {
                viewModel.trackCameraUploadButtonUserAction(userActionSkip)
            }
            // The step is notified before the page moves, so it still sees itself as current.
            getCurrentWizardStep().onSkipButtonClicked()

            if (isLastStep()) {
                goToHostActivity()
            } else {
                // The skip is recorded against the page being left, because currentItem is read
                // before the advance.
                viewModel.trackWizardPageEvent(CLICK_MODULE_SKIP, viewPager2.currentItem)
                viewPager2.setCurrentItem(viewPager2.currentItem + 1)
            }
        }
    }

    /**
     * Forwards the view to the step at the reported position; steps that are not XmlStep ignore
     * it.
     */
    override fun customLayoutViewCallback(customView: View, position: Int) {
        (viewModel.loginWizardSteps[position] as? XmlStep)?.customLayoutViewCallback(customView)
    }

    private fun checkWizardStepPermissions() {
        // Only permissions not yet granted are requested. For example, a step needing CAMERA that
        // is already granted activates directly.
        val permissionRequests = getPermissionRequests(filterOutGrantedPermissions = true)
        if (permissionRequests.isNotEmpty()) {
            viewModel.trackPermissionDialogExpose()
            requestWizardStepPermissions(permissionRequests.map { permissionRequest -> permissionRequest.permission })
        } else {
            // The success step is not tracked as a module enable
            if (getCurrentWizardStep() !is SuccessWizardStep) {
                viewModel.trackWizardPageEvent(EVENT_MODULE_ENABLE, viewPager2.currentItem)
            }
            viewModel.activateFeature(getCurrentWizardStep())
        }
    }

    private fun requestWizardStepPermissions(permissions: List<String>, requestCode: Int = REQUEST_CODE_STEP_PERMISSIONS) =
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)

    /**
     * Each observer acts only on the content that contentIfNotHandled yields.
     */
    private fun observeViewModel() {
        viewModel.progressLiveData.observe(
            this,
            EventObserverClosure3 {
                it?.contentIfNotHandled?.let { showProgress ->
                    toggleProgress(showProgress)
                }
            }
        )

        viewModel.errorMessageLiveData.observe(
            this,
            EventObserverClosure3 {
                it?.contentIfNotHandled?.let { message ->
                    showErrorMessage(message)
                }
            }
        )

        viewModel.activatedLiveData.observe(
            this,
            EventObserverClosure3 {
                it?.contentIfNotHandled?.let { activated ->
                    toggleProgress(false)
                    if (activated) {
                        if (isLastStep()) {
                            goToHostActivity()
                        } else {
                            viewPager2.setCurrentItem(viewPager2.currentItem + 1)
                        }
                    } else {
                        val message = getString(R.string.login_wizard_error_login_generic)
                        showErrorMessage(message)
                    }
                }
            }
        )

        // Observed only on API 33 and later, matching the RequiresApi guard on
        // requestNotificationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.askNotificationPermissionLiveData.observe(
                this,
                EventObserverClosure3 {
                    it?.contentIfNotHandled?.let {
                        requestNotificationPermission()
                        viewModel.trackNotificationPermissionDialog(EVENT_NOTIFICATION_PERMISSION_ASKED)
                    }
                }
            )
        }

        viewModel.openIapLiveData.observe(
            this,
            EventObserverClosure3 {
                it?.contentIfNotHandled?.let { (elementName, entryPoint) ->
                    loginModuleAdapter
                        .createIapLaunchData(elementName = elementName, entryPoint = entryPoint)
                        .onSuccess { iapLaunchRequest ->
                            activityResultLauncher.launch(iapLaunchRequest)
                        }
                }
            }
        )
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        val permissions = listOf(Manifest.permission.POST_NOTIFICATIONS)
        requestWizardStepPermissions(permissions, requestCode = REQUEST_CODE_NOTIFICATION_PERMISSION)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_STEP_PERMISSIONS -> {
                // An empty result array means the request was interrupted; nothing is tracked or activated.
                if (grantResults.isEmpty()) return
                val deniedPermissions = arrayListOf<String>()
                val allowedPermissions = arrayListOf<String>()
                // grantResults is index-aligned with permissions.
                permissions.forEachIndexed { index, permission ->
                    val key = permission.split(".").last()
                    val permissionIsGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                    if (permissionIsGranted) {
                        allowedPermissions.add(key)
                    } else {
                        deniedPermissions.add(key)
                    }
                }

                // Built from the granted count against the total requested, for example 1 of 2.
                val dialogTapInfo = viewModel.getPermissionDialogExtra(allowedPermissions.size, permissions.size)
                viewModel.trackPermissionDialogTap(dialogTapInfo)

                if (allowedPermissions.isNotEmpty()) {
                    viewModel.trackWizardPageEvent(
                        eventName = PERMISSION_GRANTED,
                        position = viewPager2.currentItem,
                        extra = allowedPermissions.joinToString(separator = "|")
                    )
                }

                if (deniedPermissions.isNotEmpty()) {
                    viewModel.trackWizardPageEvent(
                        eventName = PERMISSION_DENIED,
                        position = viewPager2.currentItem,
                        extra = deniedPermissions.joinToString(separator = "|")
                    )
                }

                // Only a full grant activates the step; any denial goes to requestPermissions with
                // the unfiltered list to show a rationale or a denied message.
                if (deniedPermissions.isEmpty()) {
                    viewModel.trackWizardPageEvent(EVENT_MODULE_ENABLE, viewPager2.currentItem)
                    viewModel.activateFeature(getCurrentWizardStep())
                } else {
                    requestPermissions(getPermissionRequests(filterOutGrantedPermissions = false))
                }
            }

            REQUEST_CODE_NOTIFICATION_PERMISSION -> {
                if (grantResults.isNotEmpty()) {
                    sendPixelRegardingNotificationPermissionState(grantPermissionResult = grantResults[0])
                }
                // The user moves on to the host whatever the answer, and also when the result is
                // empty.
                goToHostActivity()
            }
        }
    }

    private fun sendPixelRegardingNotificationPermissionState(grantPermissionResult: Int) {
        if (grantPermissionResult == PackageManager.PERMISSION_GRANTED) {
            viewModel.trackNotificationPermissionDialog(EVENT_NOTIFICATION_PERMISSION_ALLOWED)
        } else {
            viewModel.trackNotificationPermissionDialog(EVENT_NOTIFICATION_PERMISSION_NOT_ALLOWED)
        }
    }

    /**
     * ComposeStep pages never request permissions. For an XmlStep, the filter keeps only
     * permissions that checkSelfPermission reports as not granted.
     */
    private fun getPermissionRequests(filterOutGrantedPermissions: Boolean): List<PermissionRequest> {
        return when (val step = getCurrentWizardStep()) {
            is ComposeStep -> emptyList()
            is XmlStep ->
                if (filterOutGrantedPermissions) {
                    step.requiredPermissions.filter {
                        ContextCompat.checkSelfPermission(this, it.permission) != PackageManager.PERMISSION_GRANTED
                    }
                } else {
                    step.requiredPermissions
                }
        }
    }

    /**
     * Android returns true from shouldShowRequestPermissionRationale for a permission the user
     * denied but can still be asked about. Those get the first one's rationale and an OK action
     * that asks again for just them. When none qualify, the first request's denied message is
     * shown, optionally with a button that opens the app's system settings page. An empty list
     * shows nothing.
     */
    private fun requestPermissions(permissions: List<PermissionRequest>) {
        val showExplanationForPermissionsPermissions = permissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it.permission)
        }

        if (showExplanationForPermissionsPermissions.isNotEmpty()) {
            // If the current step is Cloud photopump step add tracking
            if (getCurrentWizardStep().trackingLabel == "cloud_photopump") {
                viewModel.trackPhotoBackupSetupExpose(photoBackupSnackbarOkExtra)
            }

            showErrorMessage(showExplanationForPermissionsPermissions[0].rationale) {
                viewModel.trackPermissionSnackbarTap(photoBackupSnackbarTapOkExtra)
                val nextPermissions = showExplanationForPermissionsPermissions.map { it.permission }
                requestWizardStepPermissions(nextPermissions)
            }
        } else {
            // If the current step is Cloud photopump step add tracking
            if (getCurrentWizardStep().trackingLabel == "cloud_photopump") {
                viewModel.trackPhotoBackupSetupResurfacedExpose(photoBackupSnackbarSettingsExtra)
            }

            permissions.firstOrNull()?.run {
                if (!showSettingsOptionOnDeny) {
                    showErrorMessage(deniedMessage)
                } else {
                    showErrorMessage(deniedMessage, actionButtonText = R.string.action_go_to_settings) {
                        viewModel.trackPermissionSnackbarTap(photoBackupSnackbarTapSettingsExtra)
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // A package URI made from this app's package name makes the settings
                            // screen open this app's details.
                            data = Uri.fromParts("package", this@LoginWizardActivity.packageName, null)
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Indexes the view model's list by pager position; valid only while that list and the
     * adapter's list stay the same.
     */
    private fun getCurrentWizardStep() = viewModel.loginWizardSteps[viewPager2.currentItem]

    /**
     * With four steps, currentItem 3 gives 3 + 1 == 4, so it is the last step.
     */
    private fun isLastStep() = viewPager2.currentItem + 1 == adapter.itemCount

    private fun updateWizardButtons(wizardStep: LoginWizardStep) {
        // A blank skip text hides the skip button; for example, the success step's empty label
        // hides it.
        skipButton.visibility = if (wizardStep.skipButtonText.isNotBlank()) View.VISIBLE else View.GONE
        activateButton.text = wizardStep.activateButtonText
        skipButton.text = wizardStep.skipButtonText
    }

    /**
     * Shows progress while the host intent is built for the wizard's account. The index pixel is
     * sent, and finish removes the wizard from the back stack.
     */
    private fun goToHostActivity() {
        toggleProgress(true)
        val nextIntent = loginModuleAdapter.getHostActivityIntent(viewModel.account.accountId)
        tracker.callIndexPixel()
        startActivity(nextIntent)
        finish()
    }

    private fun showErrorMessage(
        message: String,
        @StringRes actionButtonText: Int = android.R.string.ok,
        actionButtonCallback: (View) -> Unit = defaultSnackBarErrorAction
    ) {
        val parent = findViewById<View>(android.R.id.content)
        // The snackbar is anchored to the content view and gets an action button only when a
        // non-default callback was passed; actionButtonText alone does not add one.
        ColoredSnackbar.make(parent, message, Snackbar.LENGTH_LONG)
            .apply {
                if (actionButtonCallback != defaultSnackBarErrorAction) {
                    setAction(actionButtonText) { actionButtonCallback(it) }
                }
            }.show()
    }

    private fun toggleProgress(showProgress: Boolean) {
        progressView.isVisible = showProgress
    }

    /**
     * Hides every child of the TabLayout, which removes the dots; it is called when the last step
     * is shown.
     */
    private fun hideIndicator() {
        indicatorLinearLayout.children.forEach {
            it.visibility = View.GONE
        }
    }
}
