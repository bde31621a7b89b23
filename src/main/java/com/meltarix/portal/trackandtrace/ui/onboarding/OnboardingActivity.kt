/*
 * Runs a paged onboarding wizard for one mail account, with one page per permission type in the
 * order the view model supplies. onCreate resolves the account, builds the view model and
 * subscribes to its events; nothing is paged until the screen-order event creates the adapter and
 * selects page 0. Tapping activate asks the view model to enable the current page's permission.
 * When settings data confirms that feature, a success dialog and a countdown run, and then the
 * pager advances or, on the last page, navigates up to the parent screen. A legal-info overlay
 * temporarily replaces the pager content, and back presses close it before anything else.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModel
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.PermissionError
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsData
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsDialogFragment
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivityCallback
import com.meltarix.portal.ui.view.IndeterminateProgressButton
import com.meltarix.portal.util.viewmodel.observeEvent

import java.util.Objects
import javax.inject.Inject

/**
 * Serves as its own pager listener and as the callback for page fragments and the settings dialog.
 * Every handler maps a pager position to a permission type through viewModel.permissionTypeAt, so
 * pager positions and the view model's permission order must stay aligned.
 */
class OnboardingActivity :
    AppCompatActivity(),
    ViewPager.OnPageChangeListener,
    OnboardingActivityListener,
    SmartInboxSettingsOverviewActivityCallback {

    companion object {
        /**
         * Extra keys are written by getIntent and read back in onCreate, so both sides must use
         * these same constants.
         */
        private const val ACCOUNT_UUID = "ACCOUNT_UUID"
        private const val FINISH_WITH_MAILVIEW = "FINISH_WITH_MAILVIEW"

        /**
         * JvmOverloads also gives Java callers a two-argument form. In that form
         * shouldFinishWithMailView is false, so goBack uses the parent activity instead of the
         * mail view.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, accountUuid: String, shouldFinishWithMailView: Boolean = false) =
            Intent(context, OnboardingActivity::class.java)
                .putExtra(ACCOUNT_UUID, accountUuid)
                .putExtra(FINISH_WITH_MAILVIEW, shouldFinishWithMailView)
    }

    /**
     * Filled by the inject call at the start of onCreate, before the account lookup reads it.
     */
    @Inject
    lateinit var smartInboxAccountProvider: SmartInboxAccountProvider

    @Inject
    lateinit var onboardingFlowRepository: OnboardingFlowRepository

    /**
     * Views bind lazily on first access, so none of them may be touched before setContentView in
     * onCreate.
     */
    private val rootConstraintLayout: ConstraintLayout by lazyBindView(R.id.onboarding_root_view)
    private val coordinatorLayout: CoordinatorLayout by lazyBindView(R.id.onboarding_coordinator_layout)
    private val toolbar: MaterialToolbar by lazyBindView(R.id.toolbar)
    private val pager: ViewPager by lazyBindView(R.id.onboarding_viewpager)
    private val showMoreLegalTextView: TextView by lazyBindView(R.id.on_boarding_showMoreLegal_textView)
    private val moreLegalInfoScrollView: ScrollView by lazyBindView(R.id.onboarding_more_legal_info_scrollView)
    private val legalTitleTextView: TextView by lazyBindView(R.id.onboarding_more_legal_info_title_textView)
    private val legalTextTextView: TextView by lazyBindView(R.id.onboarding_more_legal_info_text_textView)
    private val legalConsentTextView: TextView by lazyBindView(R.id.onboarding_more_legal_info_consent)
    private val legalLinkTextView: Button by lazyBindView(R.id.onboarding_more_legal_info_link)
    private val activateButton: IndeterminateProgressButton by lazyBindView(R.id.onboarding_activate_button)
    private val nextButton: Button by lazyBindView(R.id.onboarding_next_button)
    /**
     * Keeps the last error snackbar so a later success or reconnect event can dismiss it; showing
     * a new error replaces the reference.
     */
    private var errorSnackBar: Snackbar? = null

    private lateinit var viewModel: OnboardingViewModel

    /**
     * Set only when an account with a uuid is found; the pager adapter reads it, and the adapter
     * exists only on that path.
     */
    private lateinit var accountUuid: String
    /**
     * Optional campaign extra; it may be null and is handed both to the view model factory and to
     * every page fragment.
     */
    private var campaign: String? = null
    private var shouldFinishWithMailView = false

    /**
     * Injection must precede the account lookup, and setContentView must precede every lazy view
     * access in the setup calls below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_tnt_onboarding)
        enableEdgeToEdge(statusBarStyle = brandedStatusBar())
        updateNavBarContrastForOrientation()
        handleBackPress()
        // If the provider returns no account, or one without a uuid, the viewModel is never
        // created and the activity closes at once.
        val account = smartInboxAccountProvider.getAccountToSetupSmartInbox(
            intent.getStringExtra(ACCOUNT_UUID)
        )
        if (account?.uuid != null) {
            accountUuid = account.uuid!!
            shouldFinishWithMailView = intent.getBooleanExtra(FINISH_WITH_MAILVIEW, false)
            campaign = intent.getStringExtra("info.layer.pcl.campaign")
            viewModel = ViewModelProvider(this, OnboardingViewModelFactory(accountUuid, campaign))[OnboardingViewModel::class.java]

            // The root stays INVISIBLE until the view model reports ready screens.
            // onScreenOrderReady repeats this call once the order arrives.
            setUpRootLayoutVisibility(viewModel.areScreensReady)
            setupLiveData()
            setupToolbar()
            setupActivateButton()
            setUpNextButton()
            adjustInsets()
        } else {
            closeOnboarding()
        }
    }

    /**
     * With edge-to-edge on, the toolbar absorbs the top inset. The root is padded only left, right
     * and bottom for system bars and display cutout, so the top is not padded twice.
     */
    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        rootConstraintLayout.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(), InsetsSides.Horizontal + InsetsSides.Bottom)
    }

    /**
     * Order of handling: an open legal overlay is closed first. Otherwise an illegal smart inbox
     * state shows a warning dialog and consumes the press. Otherwise mandatory permissions are
     * reset and goBack navigates away.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (moreLegalInfoScrollView.visibility == View.VISIBLE) {
                        hideMoreLegalScene()
                    } else {
                        if (!showMissingPermissionWarningDialog()) {
                            viewModel.resetMandatoryPermissionsIfNecessary()
                            goBack()
                        }
                    }
                }
            }
        )
    }

    /**
     * Used when onboarding cannot or must not run (no usable account, or the wizard is disabled);
     * it navigates back and also finishes this activity.
     */
    private fun closeOnboarding() {
        goBack()
        finish()
    }

    /**
     * supportActionBar is non-null right after setSupportActionBar. The up arrow is routed through
     * onOptionsItemSelected into the same back handling.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(resolveColorAttribute(this, R.attr.colorSurface))
        supportActionBar!!.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The spinner stays until onPermissionError or onSuccessCountdownEnd hides it. Activation
     * always targets the permission of the page currently shown.
     */
    private fun setupActivateButton() {
        activateButton.setOnClickListener {
            activateButton.showLoading()
            viewModel.activatePermission(viewModel.permissionTypeAt(pager.currentItem), true)
        }
    }

    /**
     * Skips the current page with no success dialog; whether the button is visible depends on
     * canBeSkipped for that page.
     */
    private fun setUpNextButton() {
        nextButton.setOnClickListener {
            moveToNextPage(shouldShowSuccessDialog = false)
        }
    }

    /**
     * Connects view model outputs to handlers. Each handler that touches the pager relies on the
     * adapter that only onScreenOrderReady creates.
     */
    private fun setupLiveData() {
        viewModel.permissionErrorLiveData.observeEvent(this, ::onPermissionError)

        viewModel.newDataReceivedLiveData.observeEvent(this, ::onPermissionSet)
        viewModel.networkConnectedLiveData.observeEvent(this, ::onNetworkConnected)

        viewModel.countDownLiveData.observeEvent(this) { onSuccessCountdownEnd() }

        viewModel.screenOrderReadyLiveData.observeEvent(this) { onScreenOrderReady() }

        // Only a true value closes onboarding; false or null is ignored.
        viewModel.wizardDisabledLiveData.observeEvent(this) { disable ->
            disable?.let {
                if (disable) {
                    closeOnboarding()
                }
            }
        }
    }

    /**
     * The adapter must exist before the bottom text and page 0 read pager.currentItem.
     * onPageSelected(0) is called by hand because adding the listener does not report the page
     * that is already showing.
     */
    private fun onScreenOrderReady() {
        setupViewPager()
        setUpBottomText()
        onPageSelected(0)
        setCurrentPermissionNameAsToolbarTitle(0)
        setUpRootLayoutVisibility(viewModel.areScreensReady)
        viewModel.incrementShownCount()
    }

    private fun setupViewPager() {
        pager.adapter = OnboardingPagerAdapter(Objects.requireNonNull(supportFragmentManager))
        pager.addOnPageChangeListener(this)
    }

    /**
     * Builds "normal text + space + clickable text + space" and spans only the clickable words.
     * Example: "Read " (5) plus "more " (5) gives length 10, so the span covers 5..9, "more"
     * without its trailing space.
     */
    private fun setUpBottomText() {
        val isSmartInbox = viewModel.permissionTypeAt(pager.currentItem) == PermissionType.SI_SMART_INBOX
        val bottomTextRes =
            if (isSmartInbox) R.string.smart_inbox_onboarding_more_legal_bottom_text_smart_inbox
            else R.string.smart_inbox_onboarding_more_legal_bottom_text_normal
        val bottomText = getString(bottomTextRes) + ' '
        val bottomTextClickable = getString(R.string.smart_inbox_onboarding_more_legal_bottom_text_clickable) + ' '
        val text = bottomText + bottomTextClickable

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Prevents the show transition from running again while the overlay is already
                // open.
                if (moreLegalInfoScrollView.visibility != View.VISIBLE) {
                    showMoreLegalScene()
                }
            }
        }
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        showMoreLegalTextView.movementMethod = LinkMovementMethod.getInstance()
        showMoreLegalTextView.text = SpannableString(text).apply {
            setSpan(clickableSpan, bottomText.length, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * beginDelayedTransition records the current state first, so the visibility changes below
     * animate. The overlay slides up from the bottom, while the link text slides away and fades
     * out.
     */
    private fun showMoreLegalScene() {
        val transitionSet = TransitionSet()
            .addTransition(Slide(Gravity.BOTTOM).apply { addTarget(moreLegalInfoScrollView) })
            .addTransition(Slide(Gravity.TOP).apply { addTarget(showMoreLegalTextView) })
            .addTransition(Fade(Fade.OUT).apply { addTarget(showMoreLegalTextView) })

        TransitionManager.beginDelayedTransition(rootConstraintLayout, transitionSet)

        moreLegalInfoScrollView.visibility = View.VISIBLE
        coordinatorLayout.visibility = View.GONE
        showMoreLegalTextView.visibility = View.GONE
        toolbar.title = getString(R.string.smart_inbox_onboarding_legal_view_toolbar_title)

        // Uses the close icon while the overlay is open; hideMoreLegalScene restores the back
        // arrow.
        toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, R.drawable.ic_action_close)
    }

    /**
     * Runs without a transition. moveToNextPage calls it on every advance, which also resets the
     * toolbar title to the current page.
     */
    private fun hideMoreLegalScene() {
        moreLegalInfoScrollView.visibility = View.GONE
        coordinatorLayout.visibility = View.VISIBLE
        showMoreLegalTextView.visibility = View.VISIBLE

        toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, R.drawable.ic_arrow_back)
        setCurrentPermissionNameAsToolbarTitle(pager.currentItem)
    }

    private fun setUpRootLayoutVisibility(isAreScreensReady: Boolean) {
        // INVISIBLE rather than GONE keeps the layout's space while it waits for the screens.
        rootConstraintLayout.visibility = if (isAreScreensReady) View.VISIBLE else View.INVISIBLE
    }

    private fun setCurrentPermissionNameAsToolbarTitle(adapterPosition: Int) {
        // Changes the title only when the position lies within the permission count, for example
        // positions 0..2 when there are 3 permissions.
        if (viewModel.getNumberOfPermissions() > adapterPosition) {
            val toolbarTitle = getToolbarTitleByPermissionType(viewModel.permissionTypeAt(adapterPosition))
            if (toolbarTitle != -1) {
                toolbar.title = getString(toolbarTitle)
            }
        }
    }

    /**
     * Called by page fragments. Only the fragment whose type matches the current page refreshes
     * the legal texts, so neighbouring pages created by the adapter cannot overwrite them.
     */
    override fun registerBottomScrollListener(
        smartInboxPermission: PermissionData?,
        onboardingPermissionFragmentInterface: OnboardingPermissionFragmentInterface?
    ) {
        val permissionType = viewModel.permissionTypeAt(pager.currentItem)
        if (permissionType == onboardingPermissionFragmentInterface?.permissionType) {
            setPageInfoFor(permissionType)
        }
    }

    private fun setNextButtonVisibility(pagerPosition: Int) {
        val permissionType = viewModel.permissionTypeAt(pagerPosition)
        // INVISIBLE keeps the button's space, so the layout does not shift between skippable and
        // non-skippable pages.
        nextButton.visibility = if (viewModel.canBeSkipped(permissionType)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fires after startSuccessTimer from moveToNextPage. The dialog is found by the tag used when
     * it was shown; a fragment of another type under that tag is left alone.
     */
    private fun onSuccessCountdownEnd() {
        val currentInProgressButton = activateButton
        currentInProgressButton.hideLoading()

        supportFragmentManager.findFragmentByTag("FullscreenSuccessDialog")
            ?.let { it as? DialogFragment }?.dismiss()
        setNextPage()
    }

    /**
     * Reacts only to the feature that belongs to the current page. Example: on the
     * SI_TRACK_AND_TRACE page, a true isPackageTrackingFeatureEnabled starts the success dialog; a
     * false flag does nothing.
     */
    private fun onPermissionSet(settingsData: SmartInboxSettingsData) {
        val type = viewModel.permissionTypeAt(pager.currentItem)
        when (type) {
            PermissionType.SI_SMART_INBOX -> settingsData.isSmartInboxFeatureEnabled().ifTrue { moveToNextPage(shouldShowSuccessDialog = true) }

            PermissionType.SI_TRACK_AND_TRACE -> settingsData.isPackageTrackingFeatureEnabled().ifTrue { moveToNextPage(shouldShowSuccessDialog = true) }

            PermissionType.SI_MANUAL -> settingsData.isQualityOptimizationFeatureEnabled().ifTrue { moveToNextPage(shouldShowSuccessDialog = true) }

            PermissionType.SI_INTEREST_BASED_ADS -> settingsData.isSmartAdsFeatureEnabled().ifTrue { moveToNextPage(shouldShowSuccessDialog = true) }
        }
    }

    /**
     * Nothing happens once the activity is finishing. The overlay is collapsed first so the next
     * page is visible. With the dialog, advancing is deferred to the countdown end.
     */
    private fun moveToNextPage(shouldShowSuccessDialog: Boolean) {
        if (!isFinishing) {
            hideMoreLegalScene()
            if (shouldShowSuccessDialog) {
                FullscreenSuccessDialog().show(supportFragmentManager.beginTransaction(), "FullscreenSuccessDialog")
                viewModel.startSuccessTimer()
            } else {
                setNextPage()
            }
        }
    }

    private fun pagerIsOnLastPosition(): Boolean {
        // The last index is count minus one; for example, with 4 permissions the last position is
        // 3.
        return pager.currentItem == viewModel.getNumberOfPermissions() - 1
    }

    /**
     * On the last page it leaves the wizard through goUp instead of paging. The bottom text is
     * rebuilt because its wording differs for the smart inbox page.
     */
    private fun setNextPage() {
        if (!pagerIsOnLastPosition()) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            goUp()
        }
        setUpBottomText()
    }

    /**
     * If the network was already enabled, it only dismisses an earlier snackbar; otherwise it
     * shows the error string. In both cases the activate spinner stops so the user can retry.
     */
    private fun onPermissionError(permissionError: PermissionError) {
        if (permissionError.wasNetworkEnabled) {
            errorSnackBar?.dismiss()
        } else {
            errorSnackBar = getViewForSnackbar().run {
                ColoredSnackbar.make(this, permissionError.stringRes, Snackbar.LENGTH_LONG)
            }
            errorSnackBar?.show()
        }

        activateButton.hideLoading()
    }

    /**
     * A visible link text means the overlay is closed, so the snackbar anchors to the coordinator;
     * while the overlay is open it anchors to the root.
     */
    private fun getViewForSnackbar(): ViewGroup {
        return if (showMoreLegalTextView.visibility == View.VISIBLE) {
            coordinatorLayout
        } else {
            rootConstraintLayout
        }
    }

    /**
     * Uses the same snackbar slot as permission errors, so reconnecting also clears a pending
     * error message.
     */
    private fun onNetworkConnected(connected: Boolean) {
        if (connected) {
            errorSnackBar?.dismiss()
        } else {
            errorSnackBar = getViewForSnackbar().run {
                ColoredSnackbar.make(
                    this,
                    R.string.smart_inbox_settings_network_disabled,
                    Snackbar.LENGTH_LONG
                )
            }
            errorSnackBar?.show()
        }
    }

    /**
     * The toolbar up or close icon goes through the back dispatcher, so it gets the same overlay,
     * warning-dialog and reset handling as the system back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true when the warning dialog was shown, which stops the back press from resetting
     * permissions and navigating.
     */
    private fun showMissingPermissionWarningDialog(): Boolean {
        if (viewModel.isSmartInboxPermissionInIllegalState()) {
            SmartInboxSettingsDialogFragment
                .newInstance(
                    R.string.smart_inbox_settings_packet_track_dialog_message,
                    null,
                    applicationContext
                )
                .show(supportFragmentManager, "SmartInboxSettingsDialogFragment")
            return true
        }
        return false
    }

    override fun discardDialog() { /* not needed here */ }

    /**
     * Called from the settings dialog; it performs the same reset as the plain back path.
     */
    override fun resetPermissions() {
        viewModel.resetMandatoryPermissionsIfNecessary()
    }

    /**
     * When requested, it returns to the mail view. Otherwise it uses the declared parent: if the
     * task must be recreated or this is the task root, the parent back stack is rebuilt, else it
     * navigates up. upIntent!! requires a declared parent activity.
     */
    override fun goBack() {
        if (shouldFinishWithMailView) {
            navigateUpTo(Intent(this, MailViewActivity::class.java))
        } else {
            val upIntent = parentActivityIntent
            when {
                shouldUpRecreateTask(upIntent) || isTaskRoot -> TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent!!)
                    .startActivities()
                else -> navigateUpTo(upIntent)
            }
        }
    }

    /**
     * When the view model remembers a previous folder, that folder and the account id are passed
     * to the parent screen; a null account puts a null id extra. A fresh task stack is always
     * built.
     */
    private fun goUp() {
        val upIntent = parentActivityIntent?.also {
            viewModel.folderBefore?.run {
                val account = viewModel.accountBefore
                it.putExtra("MailListFragment.AccountId", account?.id)
                it.putExtra("MailListFragment.Folder", this)
            }
        }
        TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(upIntent!!)
            .startActivities()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /* not needed */
    }

    override fun onPageScrollStateChanged(state: Int) {
        /* not needed */
    }

    /**
     * ViewPager calls this on page changes, and onScreenOrderReady calls it for page 0; it
     * refreshes the next button and the overlay texts.
     */
    override fun onPageSelected(position: Int) {
        setNextButtonVisibility(position)
        setPageInfoFor(viewModel.permissionTypeAt(position))
    }

    /**
     * The link click fills the string resource from linkUrl with the view model's countryIso to
     * build the URL to open.
     */
    private fun setPageInfoFor(permissionType: PermissionType) {
        val pageData = extractPermissionPageData(permissionType)
        title = pageData.toolbarTitle
        legalTitleTextView.text = pageData.toolbarTitle
        legalTextTextView.text = pageData.legalText
        legalConsentTextView.text = pageData.consentText
        legalLinkTextView.setText(pageData.linkTextRes)
        legalLinkTextView.setOnClickListener { openBrowser(getString(pageData.linkUrl, viewModel.countryIso), permissionType) }
    }

    /**
     * The smart inbox page has an empty consent text. The other three pages insert the brand
     * string into the legal text, and the tracking page also into its consent.
     */
    private fun extractPermissionPageData(permissionType: PermissionType) =
        when (permissionType) {
            PermissionType.SI_SMART_INBOX ->
                PermissionPageData(
                    toolbarTitle = getString(getToolbarTitleByPermissionType(permissionType)),
                    legalText = getString(R.string.smart_inbox_settings_message_v1_2),
                    consentText = "",
                    linkTextRes = R.string.smart_inbox_settings_link_text,
                    linkUrl = viewModel.smartInboxSettingsHelper.getSmartInboxUrl()
                )

            PermissionType.SI_TRACK_AND_TRACE ->
                PermissionPageData(
                    toolbarTitle = getString(getToolbarTitleByPermissionType(permissionType)),
                    legalText = getString(
                        R.string.smart_inbox_settings_package_tracking_message_v1_0_3,
                        viewModel.smartInboxSettingsHelper.getBrandString()
                    ),
                    consentText = getString(
                        R.string.smart_inbox_onboarding_tracking_consent,
                        viewModel.smartInboxSettingsHelper.getBrandString()
                    ),
                    linkTextRes = R.string.smart_inbox_settings_package_tracking_link_text,
                    linkUrl = viewModel.smartInboxSettingsHelper.getPrivacyUrl()
                )

            PermissionType.SI_MANUAL ->
                PermissionPageData(
                    toolbarTitle = getString(getToolbarTitleByPermissionType(permissionType)),
                    legalText = getString(
                        R.string.smart_inbox_settings_quality_message_v1_0_3,
                        viewModel.smartInboxSettingsHelper.getBrandString()
                    ),
                    consentText = getString(R.string.smart_inbox_onboarding_quality_consent),
                    linkTextRes = R.string.smart_inbox_settings_quality_link_text,
                    linkUrl = viewModel.smartInboxSettingsHelper.getQualityUrl()
                )

            PermissionType.SI_INTEREST_BASED_ADS ->
                PermissionPageData(
                    toolbarTitle = getString(getToolbarTitleByPermissionType(permissionType)),
                    legalText = getString(
                        R.string.smart_inbox_smart_ad_message_v1_1_1,
                        viewModel.smartInboxSettingsHelper.getBrandString()
                    ),
                    consentText = getString(R.string.smart_inbox_onboarding_smart_ads_consent),
                    linkTextRes = R.string.smart_inbox_smart_ad_link_text,
                    linkUrl = viewModel.smartInboxSettingsHelper.getSmartAdUrl()
                )
        }

    /**
     * Both this when and the one in extractPermissionPageData are expressions, so a new
     * PermissionType fails to compile until it gets branches. The when in onPermissionSet is a
     * statement and would silently ignore a new type.
     */
    private fun getToolbarTitleByPermissionType(permissionType: PermissionType) =
        when (permissionType) {
            PermissionType.SI_SMART_INBOX -> R.string.smart_inbox_onboarding_smart_inbox_title
            PermissionType.SI_TRACK_AND_TRACE -> R.string.smart_inbox_onboarding_tracking_title
            PermissionType.SI_MANUAL -> R.string.smart_inbox_onboarding_quality_title
            PermissionType.SI_INTEREST_BASED_ADS -> R.string.smart_inbox_onboarding_smart_ads_title
        }

    /**
     * Opens the in-app privacy screen with the URL and a fixed title instead of an external
     * browser.
     */
    private fun openBrowser(url: String, permissionType: PermissionType) {
        startActivity(
            Intent(this, SmartInboxPrivacyActivity::class.java)
                .putExtra("PRIVACY_URL", url)
                .putExtra(
                    "PRIVACY_TITLE",
                    getString(R.string.smart_inbox_settings_datenschutzhinweis)
                )
        )
    }

    /**
     * An inner class, so pages can read accountUuid, campaign and the viewModel. Only the visible
     * page is resumed; neighbouring pages stay started.
     */
    inner class OnboardingPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Only page 0 is asked to start its video immediately.
         */
        override fun getItem(position: Int) =
            OnboardingPermissionFragment.newInstance(
                accountUuid,
                campaign = campaign,
                permissionType = viewModel.permissionTypeAt(position),
                playVideoImmediately = position == 0
            )

        override fun getCount(): Int = viewModel.getNumberOfPermissions()
    }
}

// Runs the given action only when the receiver is true.
internal fun Boolean.ifTrue(action: () -> Unit) {
    if (this) {
        action()
    }
}
