/*
 * Runs the help and feedback screen: a RecyclerView of feedback items built from view model
 * LiveData, a Compose overlay for the attach-logs confirmation dialog, and a toolbar whose close
 * icon goes back. Taps on list items come back through the adapter callbacks and are routed to the
 * view model, a custom tab, the dialer or the in-app purchase flow. Tracking taps are forwarded to
 * the view model as-is. The view model in turn pushes feedback mails to send, attach-logs prompts
 * and Ana resolutions, which the activity turns into intents or dispatches. Injection must happen
 * before the lazy view model is first read, and the purchase launcher must be assigned before Ana
 * resolutions are collected.
 */
package com.meltarix.portal.helpandfeedback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helpandfeedback.db.FeedBackAction
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction
import com.meltarix.portal.helpandfeedback.ui.composable.AttachLogsConfirmationDialogComposable
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.compose.MailFeedbackIntentHelper
import com.meltarix.portal.ui.preferences.DebugFileProvider
import com.meltarix.portal.util.viewmodel.EventObserver
import com.meltarix.portal.worker.PacsRequestWorker
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Passes itself to each new adapter, so both item clicks and tracking events from the list land in
 * the two overrides at the end of the class.
 */
class HelpAndFeedbackActivity :
    AppCompatActivity(),
    HelpAndFeedbackRecyclerViewAdapter.OnClickFeedbackItem,
    HelpAndFeedbackRecyclerViewAdapter.OnTrackingAction {

    /**
     * Assigned in onCreate and read by openHotlineLandingPage and the Ana collector; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Lazy, so the injected factory is only read on first access, which happens in onCreate after
     * inject(this); an earlier access would hit the uninitialized lateinit factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, helpAndFeedbackViewModelFactory)
            .get(HelpAndFeedbackViewModel::class.java)
    }

    private val feedbackRecyclerView: RecyclerView by lazyBindView(R.id.helpAndFeedbackRecyclerView)

    private val toolbar: MaterialToolbar by lazyBindView(R.id.toolbar)

    @Inject
    lateinit var helpAndFeedbackViewModelFactory: HelpAndFeedbackViewModelFactory

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var crashManager: CrashManager

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    lateinit var iapEntryPointDataCreator: IAPEntryPointDataCreator

    @Inject
    lateinit var upsellFeature: UpsellFeature

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setUpComposableContent(viewModel), because that call is the first read
        // of the lazy view model and needs the factory.
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_help_and_feedback)
        enableEdgeToEdge(statusBarStyle = brandedStatusBar())
        updateNavBarContrastForOrientation()

        setUpComposableContent(viewModel)

        with(toolbar) {
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_close)
        }
        setSupportActionBar(toolbar)
        // Notifies the view model before leaving, so its handling runs while the activity is still
        // current.
        toolbar.setNavigationOnClickListener {
            viewModel.onNavigationIconTap()
            onBackPressedDispatcher.onBackPressed()
        }
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.feedback_feature_toolbar)
        }
        setUpViewModel()
        viewModel.loadFaqs()
        adjustInsets()
        // Purchase results come back here: if an account exists, a PacsRequestWorker job is
        // enqueued for it with true, then only a provisional purchase moves on to the provision
        // screen; other result types do nothing more.
        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher { information ->
            viewModel.getLastOrDefaultAccount()?.toAccountId()?.let {
                PacsRequestWorker.Enqueuer(this).enqueue(it, true)
            }
            when (information) {
                is PurchasedSkuInformation.Provisional -> navigateToProvisionScreen()
                else -> Unit
            }
        }
        // Called after the launcher assignment above, so the dispatcher always receives an
        // initialized launcher.
        collectAnaResolutionEvents()
    }

    private fun setUpComposableContent(viewModel: HelpAndFeedbackViewModel) {
        // findViewById is typed nullable; when no such view exists, setContent is skipped and the
        // dialog is never shown.
        val composeView = findViewById<ComposeView?>(R.id.composable_content)
        composeView?.setContent {
            LooksTheme {
                // rememberSaveable keeps the dialog open across configuration changes such as
                // rotation.
                var showAttachLogsDialog by rememberSaveable { mutableStateOf(false) }
                val lifecycleOwner = LocalLifecycleOwner.current

                // Keyed on Unit, so it starts once per composition; repeatOnLifecycle collects
                // only while STARTED and restarts on return. Every emission opens the dialog,
                // whatever its value.
                LaunchedEffect(Unit) {
                    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.showAttachLogsConfirmation.collect {
                            showAttachLogsDialog = true
                        }
                    }
                }

                // Confirm and cancel both close the dialog and report the choice as true or false;
                // dismissing only closes it and reports nothing.
                if (showAttachLogsDialog) {
                    AttachLogsConfirmationDialogComposable(
                        onConfirm = {
                            showAttachLogsDialog = false
                            viewModel.onAttachLogsConfirmed(attachLogs = true)
                        },
                        onCancel = {
                            showAttachLogsDialog = false
                            viewModel.onAttachLogsConfirmed(attachLogs = false)
                        },
                        onDismiss = {
                            showAttachLogsDialog = false
                        }
                    )
                }
            }
        }
    }

    private fun adjustInsets() {
        // Padding tracks the union of system bar and display cutout insets, combined as a bit mask
        // with or.
        @Suppress("MagicNumber")
        feedbackRecyclerView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        toolbar.setPaddingInsetsForTopMostView()
    }

    @Suppress("VariableNaming")
    private fun setUpViewModel() {
        // Every emission replaces the whole adapter rather than updating it; requireNonNull throws
        // NullPointerException if the list is null.
        viewModel.feedbackItemsLiveData.observe(this) {
            feedbackRecyclerView.adapter = HelpAndFeedbackRecyclerViewAdapter(this, Objects.requireNonNull(it))
        }

        // For each feedback mail, builds a mail intent with its text and every attachment
        // converted to a share URI through DebugFileProvider.
        viewModel.openComposeLiveData.observe(
            this,
            EventObserver { feedbackMail ->
                startActivity(
                    MailFeedbackIntentHelper().getFeedbackIntent(
                        this,
                        feedbackMail.text,
                        feedbackMail.attachments.map {
                            DebugFileProvider.getShareUri(this, it)
                        }
                    )
                )
            }
        )
    }

    private fun startPhoneCall(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; e.g. number 123 yields the URI tel:123.
        val intent = Intent(Intent.ACTION_DIAL).apply { data = "tel:$phoneNumber".toUri() }
        // Without an app that handles dialing, the tap is silently ignored instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Collection runs only while STARTED, and each resolution is dispatched with the purchase
     * launcher so purchases started from it report back to the onCreate callback.
     */
    private fun collectAnaResolutionEvents() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.anaResolutionEvents.collect { resolution ->
                anaDispatcher.dispatch(resolution, this@HelpAndFeedbackActivity, listOf(inAppPurchaseActivityLauncher))
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write HelpAndFeedbackActivity.getIntent(context).
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, HelpAndFeedbackActivity::class.java)
        }
    }

    private fun openHotlineLandingPage() {
        // With no account the tap does nothing.
        val account = viewModel.getLastOrDefaultAccount() ?: return

        lifecycleScope.launch {
            // The upsell check suspends, so it runs in lifecycleScope and is cancelled if the
            // activity is destroyed; a false result ends the flow silently.
            val isUpsellable = upsellFeature.isUpsellPossible(AccountValue.from(account))
            if (isUpsellable) {
                // On success the purchase screen is started through the launcher, so its result
                // reaches the callback set in onCreate; on failure the error is logged and
                // reported as a handled crash, with no message to the user.
                iapEntryPointDataCreator.createEntryPointData(
                    account = account,
                    entryPointId = EntryPoint.MAIL_FEEDBACK_HOTLINE.entryPointId,
                    mediaCode = null
                ).onSuccess { iapEntryPointData ->
                    inAppPurchaseActivityLauncher.launch(
                        InAppPurchaseActivity.newInstance(
                            context = this@HelpAndFeedbackActivity,
                            request = iapEntryPointData
                        )
                    )
                }.onFailure { throwable ->
                    Timber.e(throwable)
                    crashManager.submitHandledCrash(throwable, "Failure during entry point data creation")
                }
            }
        }
    }

    private fun openInChromeTab(action: FeedBackAction.OpenChromeTab) {
        customTabsLauncher.launch(action.url, this)
    }

    private fun navigateToProvisionScreen() {
        lifecycleScope.launch {
            // createIntent may return null, in which case no navigation happens.
            navigationFactory.createIntent(this@HelpAndFeedbackActivity)
                ?.also { navigateTo -> startActivity(navigateTo) }
        }
    }

    /**
     * Maps each item action to its handler; every branch returns at once, and EmptyAction
     * deliberately does nothing.
     */
    override fun onClickFeedbackItem(action: FeedBackAction) {
        when (action) {
            is FeedBackAction.OpenFeedBackEmail -> {
                // Only the view model is told here; no mail intent is started directly by this
                // branch.
                viewModel.onReportIssueClicked()
                return
            }
            is FeedBackAction.OpenChromeTab -> {
                openInChromeTab(action)
                return
            }
            is FeedBackAction.CallHotline -> {
                startPhoneCall(action.number)
                return
            }
            is FeedBackAction.LaunchFeedbackHotlineIAP -> {
                openHotlineLandingPage()
                return
            }
            is FeedBackAction.EmptyAction -> {
                return
            }
            is FeedBackAction.LaunchAnaTargetUri -> {
                // Resolution is left to the view model; resolutions it emits reach anaDispatcher
                // through collectAnaResolutionEvents.
                viewModel.resolveAnaTargetUri(targetUri = action.targetUri)
                return
            }
        }
    }

    /**
     * Only forwards tracking taps to matching view model calls, passing along label, URL, entry
     * point and media code where the action carries them; None is ignored.
     */
    override fun onTrackingAction(action: HelpAndFeedbackTrackingAction) {
        when (action) {
            is HelpAndFeedbackTrackingAction.FaqTap ->
                viewModel.onFaqTap(label = action.label, targetUrl = action.targetUrl)
            // Object actions are matched by equality without is, while data-carrying ones are
            // matched by type.
            HelpAndFeedbackTrackingAction.HelpChatTap ->
                viewModel.onHelpChatTap()
            is HelpAndFeedbackTrackingAction.HotlineCallTap ->
                viewModel.onHotlineCallTap()
            is HelpAndFeedbackTrackingAction.LaunchHotlineIapTap ->
                viewModel.onLaunchHotlineIapTap(
                    funnelEntryPoint = action.funnelEntryPoint,
                    mediaCode = action.mediaCode
                )
            HelpAndFeedbackTrackingAction.ReportTechnicalIssueTap ->
                viewModel.onReportTechnicalIssueTap()
            HelpAndFeedbackTrackingAction.ShowMoreQuestionsTap ->
                viewModel.onShowMoreQuestionsTap()
            HelpAndFeedbackTrackingAction.None -> return
        }
    }
}
