/*
 * Shows a full-screen web layer described by PPPSettings in a WebView, and removes it when the
 * page asks, when the main page fails to load, or when a timer runs out. newInstance puts the
 * settings, account and use case into arguments, and onCreate reads them back; onViewCreated then
 * builds three CountDownTimers and loads the page. The container stays GONE until the page calls
 * showWebView through the JavaScript interface. Time left on each timer is saved in
 * onSaveInstanceState and read back, so a recreated fragment carries on its countdowns instead of
 * restarting them. Every exit path ends in removeFromFragmentManager, which notifies the shared
 * view model and removes the fragment tagged TAG.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.account.AccountCapabilities
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.util.TimeTracker
import com.meltarix.portal.worker.PacsRequestWorker
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker
import com.meltarix.portal.worker.TracoUpdateWorker

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class PermissionPlayOutDialogFragment : Fragment() {
    /**
     * Limits how long the fragment may stay. initShowTimeoutCounter assigns it before
     * onViewCreated starts it, and its onFinish removes the fragment.
     */
    private lateinit var showCounter: CountDownTimer
    /**
     * Started only in forced mode and cancelled once the page reports it is shown; if it finishes
     * first, the blocking progress fragment and this fragment are removed.
     */
    private var maxDurationSinceInitTimeCounter: CountDownTimer? = null
    private var closeButtonCounter: CountDownTimer? = null
    /**
     * Null until the coroutine in onViewCreated reads the delay; 0 means the close delay has
     * passed. It is saved to state only when not null.
     */
    private var closeButtonDelayLeft: Long? = null
    internal var showTimeLeft: Long = 0L
    internal var untilShowTimeLeft: Long = 0L
    private var mainView: CoordinatorLayout? = null
    private lateinit var webView: WebView
    private lateinit var pppSettings: PPPSettings
    internal lateinit var closeButtonView: ImageButton

    @Inject
    internal lateinit var permissionPlayOutHelper: PermissionPlayOutHelper

    @Inject
    internal lateinit var timeTracker: TimeTracker

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var accountCapabilities: AccountCapabilities

    @Inject
    lateinit var onDataChangedParser: OnDataChangedParser

    @Inject
    lateinit var fakePermissionPlayout: FakePermissionPlayout

    internal val fragmentsSharedViewModel: FragmentsSharedViewModel by activityViewModels()

    /**
     * Stays INVALID until onCreate builds the id from arguments.
     */
    internal var accountId = AccountId.INVALID
    private var usecase: Usecase = Usecase.Appstart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        // If the settings argument is missing or has the wrong type, the fragment removes itself
        // and returns before reading the account or the use case.
        pppSettings = arguments?.getSerializable(EXTRA_PPP_SETTINGS) as? PPPSettings ?: run {
            removeFromFragmentManager()
            return
        }
        // Rebuilt from the two values newInstance stored separately.
        accountId = AccountId(
            uuid = arguments?.getString(EXTRA_ACCOUNT_UUID) ?: "",
            databaseId = arguments?.getLong(EXTRA_ACCOUNT_ID) ?: -1L
        )
        usecase = arguments?.getParcelable(EXTRA_USECASE) ?: Usecase.Appstart
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_permission_play_out, container, false)
        // The button starts non-clickable; only the fade-in animation or
        // showCloseButtonAndAllowBackActionImmediately turns clicks on.
        closeButtonView = view.findViewById<ImageButton>(R.id.permission_play_out_close).apply {
            setOnClickListener {
                val appContext = it.context.applicationContext
                onCloseClicked(appContext)
            }
            isClickable = false
        }

        webView = view.findViewById(R.id.permission_play_out_web_view) as WebView

        mainView = view.findViewById(R.id.permission_play_out_main)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset so that a state save made before the coroutine below has the delay stores no
        // close-button time.
        closeButtonDelayLeft = null

        // Must run before initWebView, which starts this counter in forced mode; if the counter
        // were still null, the safe-call start would do nothing.
        initDurationSinceInitTimeOutCounter(savedInstanceState)

        // Kept hidden until the page signals it through showWebView.
        mainView?.visibility = View.GONE
        // Runs in the view's lifecycle scope, so it stops with the view. A saved remaining time
        // wins over the helper's delay: with a delay of 5000 and a saved 2000, the counter runs
        // 2000 ms; with a saved 0, the button shows at once.
        viewLifecycleOwner.lifecycleScope.launch {
            val initialCloseButtonDelay =
                permissionPlayOutHelper.getCloseActionTimer(accountId.uuid, usecase).toLong()
            closeButtonDelayLeft = initialCloseButtonDelay
            val remainingPPPCloseButtonTime = savedInstanceState.getLongWithDefaultIfNull(
                STATE_REMAINING_CLOSE_BUTTON_TIME,
                initialCloseButtonDelay
            )
            // A non-zero time only creates the counter; it starts here if the layer is already
            // visible, otherwise updateViewVisibilities starts it.
            remainingPPPCloseButtonTime
                .takeIf { 0L != it }
                ?.let { initCloseButtonCounter(it) }
                ?: showCloseButtonAndAllowBackActionImmediately()
        }

        // A non-null saved state marks a recreation, which skips trackTimings when the page
        // reports it is shown.
        initWebView(pppSettings, savedInstanceState != null)

        initShowTimeoutCounter(savedInstanceState)

        // Starts at once, whatever the visibility, so the display limit also counts the time the
        // page spends loading.
        showCounter.start()

        // On API level 36 and up, the container's top margin is set to the system bars' top inset.
        // The insets are returned as they came, so child views still receive them.
        if (Build.VERSION.SDK_INT >= 36) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
                val statusBarInset = windowInsets
                    .getInsets(WindowInsetsCompat.Type.systemBars()).top

                mainView?.let { mainView ->
                    val marginParams = mainView.layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.topMargin = statusBarInset
                    mainView.layoutParams = marginParams
                }
                windowInsets
            }
        }
    }

    private fun initShowTimeoutCounter(savedInstanceState: Bundle?) {
        // Takes the saved remaining display time, with the helper's maximum validity time as the
        // default.
        val remainingPPPShowTime = savedInstanceState.getLongWithDefaultIfNull(
            STATE_REMAINING_DISPLAY_TIME,
            permissionPlayOutHelper.getMaxPPPValidityTime()
        )
        // Ticks once per second only to record the time left for onSaveInstanceState.
        showCounter = object : CountDownTimer(remainingPPPShowTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showTimeLeft = millisUntilFinished
            }

            override fun onFinish() {
                removeFromFragmentManager()
            }
        }
    }

    private fun initDurationSinceInitTimeOutCounter(savedInstanceState: Bundle?) {
        // The default is the helper's Duration converted to whole milliseconds.
        val remainingInitTime = savedInstanceState.getLongWithDefaultIfNull(
            STATE_REMAINING_PPP_SHOW_TIME,
            permissionPlayOutHelper.getMaxTimeForPPPShowCallback().inWholeMilliseconds
        )
        // Created on every view creation but started only by initWebView in forced mode.
        maxDurationSinceInitTimeCounter =
            object : CountDownTimer(remainingInitTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    untilShowTimeLeft = millisUntilFinished
                }

                override fun onFinish() {
                    hidePPPForceModeBlockingProgress()
                    removeFromFragmentManager()
                }
            }
    }

    private fun initCloseButtonCounter(remainingTime: Long) {
        // The counter advances only while the layer is visible; if it is not yet visible, the
        // counter is created here and started in updateViewVisibilities.
        closeButtonCounter = object : CountDownTimer(remainingTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                closeButtonDelayLeft = millisUntilFinished
            }

            override fun onFinish() {
                // Setting 0 makes isCloseable allow closing before the button starts to fade in.
                closeButtonDelayLeft = 0L
                startCloseButtonAnimation(closeButtonView)
            }
        }
        if (mainView?.visibility == View.VISIBLE) {
            closeButtonCounter?.start()
        }
    }

    /**
     * While visible, closing is allowed if the helper always allows back or the close delay has
     * run out. For example, with back not allowed and 3000 ms left, it returns false. Before the
     * layer is visible, only campaign mode may be closed.
     */
    internal fun isCloseable(): Boolean {
        return when {
            mainView?.visibility == View.VISIBLE -> {
                permissionPlayOutHelper.isBackButtonAllowed() || closeButtonDelayLeft == 0L
            }

            // Reads the settings again from arguments, not from the pppSettings field.
            arguments?.getSerializable(EXTRA_PPP_SETTINGS) is PPPSettings -> {
                (arguments?.getSerializable(EXTRA_PPP_SETTINGS) as? PPPSettings)?.pppMode == "campaign"
            }

            else -> false
        }
    }

    /**
     * Returns true when it handled the press. A visible layer only notifies the shared view model
     * here; a layer not yet shown removes the fragment. When closing is not yet allowed, it logs
     * and returns false.
     */
    fun onBackPressed(): Boolean {
        return when {
            isCloseable() -> {
                if (mainView?.visibility == View.VISIBLE) {
                    fragmentsSharedViewModel.onPPPClosed()
                } else {
                    removeFromFragmentManager()
                }
                true
            }
            else -> {
                Timber.i("NO, NO, NO not yet allowed")
                false
            }
        }
    }

    internal fun startCloseButtonAnimation(closeButtonView: ImageButton) {
        // Clicks are turned on when the 3000 ms fade starts, not when it ends, so the button can
        // be tapped while it is still fading in.
        closeButtonView.animate()
            .alpha(1.0f)
            .setDuration(3000L) // milliseconds
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    Timber.v(
                        "Start fading in PPP close button - clickable from now on  (usecase: $usecase)"
                    )
                    closeButtonView.isClickable = true
                }
            })
            .start()
    }

    override fun onResume() {
        super.onResume()
        // The orientation is locked only while resumed and released in onPause; the layout
        // listener is added and removed in the same pair.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        webView.addOnLayoutChangeListener(listener)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        webView.removeOnLayoutChangeListener(listener)
    }

    /**
     * Runs on every layout change of the WebView while the fragment is visible, so it may run many
     * times. Each run calls _layerDisplayed on the page and, for Appstart, records the last-shown
     * time.
     */
    private val listener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (isVisible) {
                if (usecase is Usecase.Appstart) {
                    permissionPlayOutHelper.setLastShown(accountId.uuid)
                }
                webView.evaluateJavascript("window.PermissionClientConnector._layerDisplayed();") {
                    Timber.v("result %s", it)
                }
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(STATE_REMAINING_DISPLAY_TIME, showTimeLeft)
        outState.putLong(STATE_REMAINING_PPP_SHOW_TIME, untilShowTimeLeft)
        // The close-button time is written only once known; otherwise onViewCreated falls back to
        // the helper's delay.
        closeButtonDelayLeft?.let {
            outState.putLong(STATE_REMAINING_CLOSE_BUTTON_TIME, it)
        }
    }

    override fun onDestroyView() {
        // Timers are cancelled so their onFinish cannot remove the fragment after the view is
        // gone. The JavaScript bridge is removed before the WebView is destroyed.
        stopCloseButtonAnimation()
        mainView?.removeAllViews()
        mainView = null
        showCounter.cancel()
        maxDurationSinceInitTimeCounter?.cancel()
        closeButtonCounter?.cancel()
        closeButtonCounter = null

        webView.removeJavascriptInterface("MaM_Mail_App")
        webView.destroy()
        super.onDestroyView()
    }

    private fun stopCloseButtonAnimation() {
        closeButtonView.animate().cancel()
    }

    /**
     * Does nothing when the fragment is not added. Only a user-click cancel resets the account's
     * last-checked and last-shown values. A close coming from the page in the AlertCenter use case
     * also notifies that use case's listener.
     */
    fun removeFromFragmentManager(
        isCancelledByUserClick: Boolean = false,
        isWebViewClosed: Boolean = false
    ) {
        if (!isAdded) {
            return
        }

        if (isCancelledByUserClick) {
            permissionPlayOutHelper.resetAccountLastCheckedAndLastShown(accountId.uuid)
        }

        fragmentsSharedViewModel.onPPPClosed()

        if (isWebViewClosed && usecase is Usecase.AlertCenter) {
            (usecase as Usecase.AlertCenter).listener?.onUppClosed()
        }

        // Removes the tagged instance in a transaction that allows state loss. It also pops a
        // back-stack entry named TAG, but only while state is not saved, because popping after
        // that throws.
        val fragment = parentFragmentManager.findFragmentByTag(TAG)
        fragment?.apply {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        if (!parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The close button reloads the account's permissions before removing the layer.
     */
    private fun onCloseClicked(appContext: Context) {
        reloadSmartInboxPermissions(appContext, accountId)
        removeFromFragmentManager()
    }

    /**
     * The hosting activity must implement TrackFreeInterceptionListener; if it does not, the cast
     * throws ClassCastException after the fragment has already been removed.
     */
    internal fun onIapPurchaseClicked(accountId: AccountId) {
        removeFromFragmentManager()
        (requireActivity() as TrackFreeInterceptionListener).onRedirectToTrackFreeProduct(accountId)
    }

    internal fun showIAPUnavailableSnackbar(accountId: AccountId) {
        val rootView =
            requireActivity().window.decorView.findViewById<View>(android.R.id.content)

        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is used.
        val snackbar = ColoredSnackbar.make(
            rootView,
            R.string.trackfree_iap_unavailable_message,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.trackfree_iap_unavailable_action) {
            // Tries the store app's market scheme first and falls back to the web store page when
            // no activity handles it.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${accountToPackageName(accountId)}")
                    )
                )
            } catch (exception: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${accountToPackageName(accountId)}")
                    )
                )
            }
        }
        snackbar.show()
    }

    /**
     * Maps the account brand to a package name; the last two brand values give null.
     */
    private fun accountToPackageName(accountId: AccountId): String? {
        val account = accountManager.getAccount(accountId)
        return when (account.brand) {
            AccountBrand.GMX, AccountBrand.GMXCOM, AccountBrand.GMXNET -> "de.alritor.mobile.android.mail"
            AccountBrand.WEBDE -> "de.melvovel.mobile.android.mail"
            AccountBrand.MAILCOM -> "com.mail.mobile.android.mail"
            AccountBrand.EUE, AccountBrand.UNKNOWN -> null
        }
    }

    private fun reloadSmartInboxPermissions(appContext: Context, accountId: AccountId) {
        // Invalid accounts enqueue nothing.
        if (accountId.isValid) {
            PacsRequestWorker.Enqueuer(appContext).enqueue(accountId)
            SmartInboxPermissionsReloadWorker.Enqueuer(appContext).enqueue(accountId)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(pppSettings: PPPSettings, isReCreated: Boolean) {
        // When the fake playout handles the WebView, none of the setup below runs: no client, no
        // bridge, no URL load and no forced-mode timer.
        if (!fakePermissionPlayout.initWebView(webView)) {
            WebView.setWebContentsDebuggingEnabled(false)
            // JavaScript and DOM storage are on for the page and its bridge; file and content
            // access are off.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.isVerticalScrollBarEnabled = true
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowFileAccess = false
            webView.settings.setSupportMultipleWindows(true)
            webView.settings.allowContentAccess = false

            webView.webChromeClient = object : WebChromeClient() {}
            // The page reaches the listener in createPermissionPlayOutWebInterface through the
            // name MaM_Mail_App, which onDestroyView removes.
            webView.addJavascriptInterface(
                createPermissionPlayOutWebInterface(pppSettings, isReCreated),
                "MaM_Mail_App"
            )
            webView.loadUrl(pppSettings.url)

            // Only forced mode limits how long the page may take to report it is shown.
            if (pppSettings.pppMode == "forced") {
                maxDurationSinceInitTimeCounter?.start()
            }

            timeTracker.trackStart("durationsinceinit")
            webView.webViewClient = object : WebViewClient() {
                // Navigation, including redirects, stays on the origin of the configured page; a
                // tapped link to another origin opens in an external viewer instead.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val trustedUri = Uri.parse(pppSettings.url)
                    val targetUri = request.url
                    val isSameOrigin = targetUri.scheme.equals(trustedUri.scheme, ignoreCase = true) &&
                        targetUri.host.equals(trustedUri.host, ignoreCase = true) &&
                        targetUri.port == trustedUri.port
                    if (!isSameOrigin && request.hasGesture()) {
                        try {
                            view.context.startActivity(Intent(Intent.ACTION_VIEW, targetUri))
                        } catch (exception: ActivityNotFoundException) {
                            Timber.w(exception, "couldn't open link")
                        }
                    }
                    return !isSameOrigin
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    // Errors in subresources or frames are ignored; only a failed main page closes
                    // the layer.
                    if (request.isForMainFrame) {
                        Timber.w("Loading PPP failed (mode: %s)", pppSettings.pppMode)
                        hidePPPForceModeBlockingProgress()
                        removeFromFragmentManager()
                    }
                }
            }
            mainView?.visibility = View.GONE
        }
    }

    /**
     * The page calls this listener through the JavaScript interface, which WebView runs off the
     * main thread; that is why UI work below goes through runOnUiThread.
     */
    private fun createPermissionPlayOutWebInterface(
        pppSettings: PPPSettings,
        isReCreated: Boolean
    ): PermissionPlayOutWebInterface {
        return PermissionPlayOutWebInterface(
            pppSettings,
            object : PermissionPlayOutWebInterface.PermissionPlayOutWebInterfaceListener {
                override fun closeWebView() {
                    closeWebViewActions()
                }

                // The variants that carry tracking data attach it to the WebView with
                // putLayerTrackingDataTag, then run the same shared action.
                override fun closeWebView(layerTrackingData: String) {
                    webView.putLayerTrackingDataTag(layerTrackingData)
                    closeWebViewActions()
                }

                override fun showWebView() {
                    showWebViewActions()
                }

                override fun showWebView(layerTrackingData: String) {
                    webView.putLayerTrackingDataTag(layerTrackingData)
                    showWebViewActions()
                }

                override fun permissionClientReady() {
                    timeTracker.trackStart("durationsinceready")
                }

                override fun onDataChanged(data: String) {
                    // Runs in the fragment's lifecycle scope, not the view's, and passes this
                    // fragment to the handler.
                    lifecycleScope.launch {
                        PermissionPlayOutDataChangedHandler(this@PermissionPlayOutDialogFragment, data).handle()
                    }
                }

                private fun showWebViewActions() {
                    // Cancelling here stops the forced-mode timeout once the page has reported it
                    // is shown.
                    maxDurationSinceInitTimeCounter?.cancel()

                    activity?.runOnUiThread {
                        hidePPPForceModeBlockingProgress()
                    }

                    // Timings are tracked only on first creation, not after recreation.
                    if (!isReCreated) {
                        permissionPlayOutHelper.trackTimings()
                    }
                    if (activity != null) {
                        updateViewVisibilities()
                        Timber.v("PPP triggered by $usecase is visible to user")
                    } else {
                        Timber.w("Activity to show PPP is null")
                    }
                }

                private fun closeWebViewActions() {
                    // Returns quietly if the fragment is detached. A layer closed before it was
                    // shown only tracks timings; a visible one reloads permissions and schedules a
                    // TraCo update. Both then remove the progress fragment and this fragment on
                    // the UI thread.
                    val activity = this@PermissionPlayOutDialogFragment.activity ?: return

                    if (!isVisible) {
                        trackCloseTimings()
                    } else {
                        val appContext = activity.applicationContext
                        reloadSmartInboxPermissions(appContext, accountId)
                        scheduleTraCoUpdated(appContext, accountId)
                    }

                    activity.runOnUiThread {
                        hidePPPForceModeBlockingProgress()
                        removeFromFragmentManager(isWebViewClosed = true)
                    }
                }
            }
        )
    }

    private fun updateViewVisibilities() {
        // Starts the close-button counter only if one exists; with no delay, or before the
        // coroutine has created it, nothing starts here.
        requireActivity().runOnUiThread {
            mainView?.visibility = View.VISIBLE

            if (isAdded) {
                fragmentsSharedViewModel.onPPPVisible()
            }

            closeButtonCounter?.start()
        }
    }

    /**
     * Removes the progress fragment from the same parent manager, by tag; this is skipped when the
     * fragment is not added or the activity is finishing.
     */
    internal fun hidePPPForceModeBlockingProgress() {
        if (isAdded) {
            val pppProgressDialogFragment =
                parentFragmentManager.findFragmentByTag("PermissionPlayOutProgressFragment")
            if (!requireActivity().isFinishing && pppProgressDialogFragment != null) {
                Timber.d("Hide PermissionPlayOutProgressFragment")
                parentFragmentManager.beginTransaction()
                    .remove(pppProgressDialogFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun showCloseButtonAndAllowBackActionImmediately() {
        // A value of 0 makes isCloseable allow closing as soon as the layer is visible.
        closeButtonDelayLeft = 0
        closeButtonView.isClickable = true
        closeButtonView.alpha = 1f
    }

    private fun scheduleTraCoUpdated(appContext: Context, accountId: AccountId) {
        // Scheduled only for valid accounts that have TraCo available.
        if (accountId.isValid && accountCapabilities.isTracoAvailable(accountId)) {
            TracoUpdateWorker.Enqueuer(appContext).enqueue(accountId)
        }
    }

    private fun trackCloseTimings() {
        // A failure while tracking is logged and does not stop the close.
        try {
            permissionPlayOutHelper.trackTimings()
        } catch (e: Exception) {
            Timber.w(e, "Something bad happend when we wanted to track the timing.")
        }
    }

    internal fun showToastIfDebug(message: String) {
    }

    companion object {
        const val TAG = "PermissionPlayOutDialogFragment"

        /**
         * Argument and saved-state keys; the STATE_ keys hold the remaining milliseconds of the
         * three timers.
         */
        private const val EXTRA_PPP_SETTINGS = "extra:pppSettings"
        private const val EXTRA_USECASE = "extra:usecase"

        private const val STATE_REMAINING_DISPLAY_TIME = "state:remainingDisplayTime"
        private const val STATE_REMAINING_PPP_SHOW_TIME = "state:remainingPPPShowTime"
        private const val STATE_REMAINING_CLOSE_BUTTON_TIME = "state:remainingPPPCloseButtonTime"
        private const val EXTRA_ACCOUNT_ID = "extra:accountId"
        private const val EXTRA_ACCOUNT_UUID = "extra:accountUuid"

        @JvmStatic
        fun newInstance(
            pppSettings: PPPSettings,
            accountId: AccountId,
            usecase: Usecase
        ): PermissionPlayOutDialogFragment {
            // The AccountId is stored as a long and a string, which onCreate joins back into one
            // id.
            val fragment = PermissionPlayOutDialogFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_PPP_SETTINGS, pppSettings)
            args.putLong(EXTRA_ACCOUNT_ID, accountId.databaseId)
            args.putString(EXTRA_ACCOUNT_UUID, accountId.uuid)
            args.putParcelable(EXTRA_USECASE, usecase)
            fragment.arguments = args

            return fragment
        }
    }
}
