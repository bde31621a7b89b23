/*
 * Runs the post-login wizard: a ViewPager2 shows one page per LoginWizardStep from
 * LoginWizardViewModel. The user can move only through the activate and skip buttons, since
 * swiping, tapping the indicator dots and back are all blocked. Activate first requests any of the
 * step's required runtime permissions that are not yet granted, then asks the view model to
 * activate the step. The view model's activated event then advances one page or, on the last page,
 * opens the host activity and finishes. The current step is saved by class name across recreation,
 * and on Android 13 and up the view model can trigger a notification permission request that also
 * ends the wizard.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.util.viewmodel.Event
import com.meltarix.portal.util.viewmodel.EventObserverClosure3
import javax.inject.Inject

private const val LAST_VIEWED_STEP = "last_viewed_step"

class LoginWizardActivity : AppCompatActivity() {

    private lateinit var progressView: View

    private lateinit var viewPager2: ViewPager2

    private lateinit var adapter: LoginWizardFragmentStateAdapter

    private lateinit var activateButton: Button

    private lateinit var skipButton: TextView

    private lateinit var indicatorLinearLayout: TabLayout

    private lateinit var viewModel: LoginWizardViewModel

    @Inject
    lateinit var loginWizardViewModelFactory: LoginWizardViewModelFactory

    @Inject
    lateinit var tracker: Tracker

    private lateinit var source: Source
    private lateinit var accountUuid: String

    /**
     * Compared by reference in showErrorMessage. Passing this value, or nothing, shows a snackbar
     * without an action button, while any other callback adds an OK action that runs it.
     */
    private val defaultSnackBarErrorAction: (View) -> Unit = LoginWizardActivityDefaultSnackBarErrorActionClosure

    companion object {
        /**
         * Both request codes go through requestWizardStepPermissions and select the branch taken
         * in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_STEP_PERMISSIONS = 231
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 232
        /**
         * The source travels as its enum ordinal and is read back by index in onCreate, so a
         * missing extra selects the first Source constant.
         */
        private const val EXTRA_SOURCE_ORDINAL = "source_ordinal"
        private const val EXTRA_ACCOUNT_UUID = "account_uuid"

        const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"

        @JvmStatic
        fun getIntent(
            context: Context,
            source: Source,
            accountUuid: String,
        ): Intent {
            return Intent(
                context,
                LoginWizardActivity::class.java,
            ).apply {
                putExtra(EXTRA_SOURCE_ORDINAL, source.ordinal)
                putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_wizard)

        LoginModule.getLoginInjectionComponent().inject(this)

        handleBackPress()

        source = Source.values()[intent.getIntExtra(EXTRA_SOURCE_ORDINAL, 0)]
        // Starting the activity without an account uuid fails at once here.
        accountUuid = intent.getStringExtra(EXTRA_ACCOUNT_UUID) ?: throw RuntimeException("AccountUuid can't be null")

        viewModel = ViewModelProvider(this, loginWizardViewModelFactory).get(LoginWizardViewModel::class.java)
        viewModel.init(source, accountUuid)

        val wizardSteps = viewModel.loginWizardSteps
        // The pager's adapter and getCurrentWizardStep both read viewModel.loginWizardSteps, so a
        // pager position and a step index always refer to the same step.
        adapter = LoginWizardFragmentStateAdapter(this, wizardSteps)

        viewPager2 = findViewById<ViewPager2>(R.id.loginWizardViewPager2).apply {
            adapter = this@LoginWizardActivity.adapter
            // Swiping is off, so pages change only from the button handlers, the activated event
            // and state restore.
            isUserInputEnabled = false
            // the current page is restored by the activity
            isSaveEnabled = false
        }

        activateButton = findViewById(R.id.loginWizardActiveButton)
        skipButton = findViewById(R.id.loginWizardSkipButton)

        setButtonClickListeners()

        progressView = findViewById(R.id.wizardProgressView)

        indicatorLinearLayout = findViewById(R.id.loginWizardIndicatorLinearLayout)

        // The configuration lambda is empty because the tabs serve only as page indicator dots,
        // one per adapter item.
        TabLayoutMediator(indicatorLinearLayout, viewPager2) { _, _ -> }.attach()
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views.
        // Each tab gets a touch listener that consumes every touch, so tapping a dot never changes
        // the page.
        val tabStrip = indicatorLinearLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            tabView.setOnTouchListener { _, _ -> true }
        }

        observeViewModel()
    }

    private fun handleBackPress() {
        // An enabled callback with an empty body swallows every back press, so back can't leave
        // the wizard.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // block back press
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the step's simple class name rather than its position; onRestoreInstanceState
        // looks the step up by that name again.
        outState.putString("last_viewed_step", getCurrentWizardStep()::class.simpleName)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val lastViewedStepClassName = savedInstanceState.getString("last_viewed_step")
        // If two steps share a class, the first matching position wins.
        val viewPagerPosition = viewModel.loginWizardSteps.indexOfFirst {
            it::class.simpleName == lastViewedStepClassName
        }
        viewPager2.setCurrentItem(viewPagerPosition, false)
        // Needed because the page change callback that normally updates the buttons is registered
        // only in onResume, which runs after this method.
        updateWizardButtons(getCurrentWizardStep())
    }

    private fun observeViewModel() {
        viewModel.progressLiveData.observe(this, EventObserverClosure3 { event: Event<Boolean>? ->
            event?.contentIfNotHandled?.let { isShowProgress ->
                toggleProgress(isShowProgress)
            }
        })
        viewModel.errorMessageLiveData.observe(this, EventObserverClosure3 { event: Event<String>? ->
            event?.contentIfNotHandled?.let { errorMessage ->
                showErrorMessage(errorMessage)
            }
        })
        // A true value hides progress and advances one page, or opens the host activity when
        // already on the last page. False hides progress and shows the generic error snackbar.
        viewModel.activatedLiveData.observe(this, EventObserverClosure3 { event: Event<Boolean>? ->
            event?.contentIfNotHandled?.let { isEnabled ->
                toggleProgress(false)
                if (isEnabled) {
                    if (isLastStep()) {
                        goToHostActivity()
                    } else {
                        viewPager2.currentItem = viewPager2.currentItem + 1
                    }
                } else {
                    showErrorMessage(getString(R.string.login_wizard_error_login_generic))
                }
            }
        })
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so the notification
        // request is wired up only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.askNotificationPermissionLiveData.observe(this, EventObserverClosure3 { event: Event<Unit>? ->
                event?.contentIfNotHandled?.let {
                    requestNotificationPermission()
                    viewModel.trackNotificationPermissionDialog(LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_ASKED)
                }
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Example: READ_CALENDAR and WRITE_CALENDAR with results granted and denied produce one
        // PERMISSION_GRANTED event with READ_CALENDAR and one PERMISSION_DENIED event with
        // WRITE_CALENDAR, both for the current page. The step is then not activated, and the
        // denied requests are handled again below.
        if (requestCode == REQUEST_CODE_STEP_PERMISSIONS) {
            // An empty result array means the request was interrupted; nothing is tracked or activated.
            if (grantResults.isEmpty()) return
            val grantedPermissions = arrayListOf<String>()
            val deniedPermissions = arrayListOf<String>()

            permissions.forEachIndexed { index, permission ->
                val permissionName = permission.split(".").last()
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissionName)
                } else {
                    deniedPermissions.add(permissionName)
                }
            }
            if (grantedPermissions.isNotEmpty()) {
                viewModel.trackWizardPageEvent(
                    LoginTrackerSections.PERMISSION_GRANTED,
                    viewPager2.currentItem,
                    grantedPermissions.joinToString(","),
                )
            }
            if (deniedPermissions.isNotEmpty()) {
                viewModel.trackWizardPageEvent(
                    LoginTrackerSections.PERMISSION_DENIED,
                    viewPager2.currentItem,
                    deniedPermissions.joinToString(","),
                )
            }
            if (deniedPermissions.isEmpty()) {
                viewModel.trackWizardPageEvent(LoginTrackerSections.EVENT_MODULE_ENABLE, viewPager2.currentItem)
                viewModel.activateFeature(getCurrentWizardStep())
            } else {
                // Passes a list rebuilt from checkSelfPermission for the current step, not the
                // names from this result, so it carries the step's rationale and denied texts.
                requestDeniedPermissions(getDeniedPermissionRequests())
            }
        } else if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                sendPixelRegardingNotificationPermissionState(grantResults[0])
            }
            // The wizard ends here whether notification permission was granted or denied; an empty
            // result only skips tracking.
            goToHostActivity()
        }
    }

    private fun sendPixelRegardingNotificationPermissionState(grantPermissionResult: Int) {
        if (grantPermissionResult == PackageManager.PERMISSION_GRANTED) {
            viewModel.trackNotificationPermissionDialog(LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_ALLOWED)
        } else {
            viewModel.trackNotificationPermissionDialog(LoginTrackerSections.EVENT_NOTIFICATION_PERMISSION_NOT_ALLOWED)
        }
    }

    override fun onPause() {
        // Paired with onResume, so page selections are tracked and buttons updated only while the
        // activity is resumed, and the callback is not registered twice.
        viewPager2.unregisterOnPageChangeCallback(setActiveIndicatorCallback)
        viewModel.updateWizardShownTime()
        super.onPause()
    }

    override fun onResume() {
        viewPager2.registerOnPageChangeCallback(setActiveIndicatorCallback)
        super.onResume()
    }

    private fun requestDeniedPermissions(permissions: List<PermissionRequest>) {
        // shouldShowRequestPermissionRationale is true for permissions the user denied but may
        // still be asked for. Those get the first one's rationale with an OK action that requests
        // them again. If none qualify, the first denied request's message is shown with no action,
        // and nothing is requested.
        val filteredPermissions = permissions.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it.permission) }
        if (filteredPermissions.isNotEmpty()) {
            showErrorMessage(filteredPermissions[0].rationale) { requestWizardStepPermissions(filteredPermissions.map { it.permission }) }
        } else {
            permissions.firstOrNull()?.let { showErrorMessage(it.deniedMessage) }
        }
    }

    private fun requestWizardStepPermissions(permissions: List<String>, requestCode: Int = REQUEST_CODE_STEP_PERMISSIONS) {
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    private fun showErrorMessage(message: String, actionButtonCallback: (View) -> Unit = defaultSnackBarErrorAction) {
        val parentLayout = findViewById<View>(android.R.id.content)
        val snackbar = ColoredSnackbar.make(parentLayout, message, Snackbar.LENGTH_LONG)
        if (actionButtonCallback != defaultSnackBarErrorAction) {
            snackbar.setAction(android.R.string.ok) { actionButtonCallback(it) }
        }
        snackbar.show()
    }

    private val setActiveIndicatorCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val currentWizardStep = getCurrentWizardStep()
            updateWizardButtons(currentWizardStep)

            // The last page counts as a successfully added account rather than a shown module
            // page, and the indicator dots are hidden there.
            if (isLastStep()) {
                viewModel.trackAddAccountSuccessEvent(LoginTrackerSections.PI_MODULE_ACCOUNT_ADDED)
                hideIndicator()
            } else {
                viewModel.trackWizardPageEvent(LoginTrackerSections.PI_MODULE_IS_SHOWN, position)
            }
        }
    }

    private fun hideIndicator() {
        indicatorLinearLayout.children.forEach { it.isGone = true }
    }

    private fun toggleProgress(showProgress: Boolean) {
        progressView.isVisible = showProgress
    }

    private fun updateWizardButtons(wizardStep: LoginWizardStep) {
        // A step with a blank skip text has no skip button.
        skipButton.isVisible = wizardStep.skipButtonText.isNotBlank()
        activateButton.text = wizardStep.activateButtonText
        skipButton.text = wizardStep.skipButtonText
    }

    private fun setButtonClickListeners() {
        activateButton.setOnClickListener {
            checkWizardStepPermissions()
        }
        skipButton.setOnClickListener {
            // The step's own skip hook runs before leaving. Skipping the last page goes straight
            // to the host activity without a skip event.
            getCurrentWizardStep().onSkipButtonClicked()

            if (isLastStep()) {
                goToHostActivity()
            } else {
                viewModel.trackWizardPageEvent(LoginTrackerSections.CLICK_MODULE_SKIP, viewPager2.currentItem)
                viewPager2.currentItem = viewPager2.currentItem + 1
            }
        }
    }

    private fun checkWizardStepPermissions() {
        val missingPermissions = getDeniedPermissionRequests()
        if (missingPermissions.isNotEmpty()) {
            requestWizardStepPermissions(missingPermissions.map { it.permission })
        } else {
            // SuccessWizardStep is still activated, but no module-enable event is tracked for it.
            if (getCurrentWizardStep() !is SuccessWizardStep) {
                viewModel.trackWizardPageEvent(LoginTrackerSections.EVENT_MODULE_ENABLE, viewPager2.currentItem)
            }
            viewModel.activateFeature(getCurrentWizardStep())
        }
    }

    private fun requestNotificationPermission() {
        requestWizardStepPermissions(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            REQUEST_CODE_NOTIFICATION_PERMISSION,
        )
    }

    private fun goToHostActivity() {
        // Progress stays visible while the host activity is started; finish then closes the
        // wizard.
        toggleProgress(true)
        val hostActivityIntent = viewModel.loginModuleAdapter.getHostActivityIntent(accountUuid)
        tracker.callIndexPixel(applicationContext)
        startActivity(hostActivityIntent)
        finish()
    }

    /**
     * Example: with 3 steps, currentItem 2 gives 2 + 1 == 3, so it is the last step.
     */
    private fun isLastStep(): Boolean = (viewPager2.currentItem + 1) == adapter.itemCount

    private fun getCurrentWizardStep(): LoginWizardStep {
        return viewModel.loginWizardSteps[viewPager2.currentItem]
    }

    private fun getDeniedPermissionRequests(): List<PermissionRequest> {
        return getCurrentWizardStep().requiredPermissions.filter {
            ContextCompat.checkSelfPermission(this, it.permission) != PackageManager.PERMISSION_GRANTED
        }
    }
}
