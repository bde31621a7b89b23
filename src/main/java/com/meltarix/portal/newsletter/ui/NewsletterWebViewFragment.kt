/*
 * Shows the newsletter as a web page in a WebView, while a NewsletterViewModel holds the account
 * id, the folder and the UI state that the fragment observes. onCreate builds the view model, and
 * onViewCreated copies the account and folder into it from saved state or arguments, configures
 * the WebView, starts a stopwatch and loads the view model's URL with extra headers. A JavaScript
 * bridge named "ChimeraAndroid" reports the handshake result. On success the view model's
 * onPageFromUrlLoaded runs; on failure the handshake is marked failed and a parent
 * NewsletterWebViewLoadFailureListener is asked to switch to the native newsletter. The menu item
 * and the NewsletterMenu callbacks only change the view model's menu status, and the observer on
 * that status shows or dismisses the popup.
 */
package com.meltarix.portal.newsletter.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.chimera.ChimeraHandshakeCallback
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.mail.newsletter.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.newsletter.interfaces.ChimeraNewsletterJsInterfaceListener
import com.meltarix.portal.newsletter.interfaces.MailNavigationInterface
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import com.meltarix.portal.newsletter.util.ErrorViewManager
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.OnBackPressedListener
import com.meltarix.portal.ui.main.TabSelectionListener
import kotlinx.coroutines.launch

class NewsletterWebViewFragment : Fragment(),
    TabSelectionListener,
    AccountIdProvider,
    ChimeraNewsletterJsInterfaceListener.MailNavigationCallback,
    OnBackPressedListener,
    NewsletterMenu.ClickListener {

    /**
     * These keys are shared by newInstance, onSaveInstanceState and handleInstanceStateBundle, so
     * renaming one in only one place stops the account and folder from being restored.
     */
    companion object {
        const val TAG = "NewsletterWebViewFragment.TAG"

        private const val ACCOUNT_ID_KEY = "NewsletterWebViewFragment.AccountId"
        private const val FOLDER_EXTRA = "NewsletterWebViewFragment.FolderExtra"

        /**
         * The arguments written here are read only when there is no saved state, both by the
         * factory in onCreate and by onViewCreated.
         */
        fun newInstance(accountId: Long, folder: Folder): Fragment {
            return NewsletterWebViewFragment().apply {
                arguments = Bundle().apply {
                    putLong(ACCOUNT_ID_KEY, accountId)
                    putParcelable(FOLDER_EXTRA, folder)
                }
            }
        }
    }

    /**
     * This is assigned in onCreate, so the handshake callback and all view setup depend on
     * onCreate having run first.
     */
    internal lateinit var viewModel: NewsletterViewModel

    private var errorViewManager: ErrorViewManager? = null

    /**
     * This holds the popup currently on screen so that hideNewsletterMenu can dismiss it, and it
     * is null when no popup is shown.
     */
    private var newsletterMenu: NewsletterMenu? = null

    private val chimeraHandshakeCallbackImpl = object : ChimeraHandshakeCallback {

        override fun onHandshakeSucceed() {
            viewModel.stopwatchStep("onHandshakeCompleted")
            // lifecycleScope is cancelled when the fragment is destroyed, so this work does not
            // outlive the fragment.
            lifecycleScope.launch {
                viewModel.onPageFromUrlLoaded()
            }
        }

        override fun onHandshakeFailed() {
            viewModel.trackHandshakeError()
            // The failure path touches the parent fragment, so it is posted to the UI thread, and
            // requireActivity throws if the fragment is already detached.
            requireActivity().runOnUiThread {
                fallbackToNativeView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_newsletter_web_view, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A saved state bundle takes priority over the original arguments, and onViewCreated makes
        // the same choice.
        val factory = NewsletterFragmentViewModelFactory(this, savedInstanceState ?: arguments)
        viewModel = ViewModelProvider(this, factory).get(NewsletterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = view.findViewById(R.id.nl_web_view)
        val newMailButton: FloatingActionButton = view.findViewById(R.id.new_mail_button)
        val progressBarContainer: RelativeLayout = view.findViewById(R.id.newsletter_progress_bar_container)

        // The account and folder must be in the view model before setupWebView, because
        // setupChimeraJsInterface captures getCurrentAccountId() once when it builds the bridge
        // listener.
        val theBundle = savedInstanceState ?: arguments
        theBundle?.let { handleInstanceStateBundle(it) }

        setupWebView(webView)
        setupToolbarTitle()

        newMailButton.setOnClickListener {
            viewModel.newsletterWebViewModuleAdapter.startMailCompose(requireActivity(), viewModel.accountId)
        }

        errorViewManager = ErrorViewManager(view)

        // The stopwatch starts right before the load, and a successful handshake later records the
        // "onHandshakeCompleted" step against it.
        viewModel.startStopwatch()
        webView.loadUrl(viewModel.getUrl(), viewModel.getAdditionalHeaders())

        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.showProgressBar.observe(viewLifecycleOwner) { showProgress ->
            progressBarContainer.visibility = if (showProgress) View.VISIBLE else View.GONE
        }
        viewModel.showError.observe(viewLifecycleOwner) {
            showErrorView(it)
        }
        viewModel.showNewsletterMenu.observe(viewLifecycleOwner) { shouldShowMenu ->
            if (shouldShowMenu) showNewsletterMenu() else hideNewsletterMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A safe cast is used here, so a host that is not HostActivityApi passes null to the
        // adapter check and the menu may stay uninflated.
        val parentAsHostApi = requireActivity() as? HostActivityApi
        if (viewModel.newsletterWebViewModuleAdapter.isCurrentFragmentMailMainFragment(parentAsHostApi?.currentMainFragment)) {
            inflater.inflate(R.menu.newsletter_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.newsletter_menu_options) {
            openNewsletterMenu()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only ERROR_LOADING_MAIL_DETAILS is handled, and it shows a long snackbar on the root
     * coordinator layout.
     */
    private fun showErrorView(errorType: NewsletterViewModel.ErrorType) {
        when (errorType) {
            NewsletterViewModel.ErrorType.ERROR_LOADING_MAIL_DETAILS -> {
                val coordinatorLayout = view?.findViewById<CoordinatorLayout>(R.id.newsletter_root_view)
                // The layout is expected to contain newsletter_root_view; if the view is gone, the
                // double bang throws.
                ColoredSnackbar.make(coordinatorLayout!!, R.string.newsletter_webview_load_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        WebView.setWebContentsDebuggingEnabled(false)

        val settings = webView.settings

        settings.javaScriptEnabled = true

        // Multiple windows are enabled so that target=_blank links and window.open reach
        // onCreateWindow below.
        settings.setSupportMultipleWindows(true)

        settings.userAgentString = viewModel.getUserAgent()

        // File access and content access are both turned off for this page.
        settings.allowFileAccess = false
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)

        settings.domStorageEnabled = true

        settings.cacheMode = WebSettings.LOAD_DEFAULT

        settings.allowContentAccess = false

        webView.webChromeClient = object : WebChromeClient() {
            // A link that asks for a new window opens in an external app; no window is created.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                // The hit test extra holds the link under the last touch, so a request without a
                // user gesture or without a link URL opens nothing, and returning false means no
                // WebView window is ever created.
                val url = view.hitTestResult.extra
                if (isUserGesture && !url.isNullOrEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                return false
            }
        }
        webView.webViewClient = getWebViewClient()
        // Back key navigates inside the web view history when possible
        webView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                false
            }
        }

        // This runs after the other settings, so the adapter's day or night setting is applied to
        // the same settings object.
        viewModel.newsletterWebViewModuleAdapter.applyDayNightSetting(resources, webView.settings)

        setupChimeraJsInterface(webView)
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures are reported, so a failing image or script inside the
                // page does not trigger the error state.
                if (request?.isForMainFrame == true) {
                    viewModel.onPageLoadingError(error?.errorCode)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // onPageStarted fires on every navigation in the WebView, not only on the first
                // load.
                viewModel.onRequestPageFromUrl()
            }
        }
    }

    private fun setupChimeraJsInterface(webView: WebView) {
        // The bridge is added inside setupWebView, which runs before loadUrl, so the first page
        // can already call "ChimeraAndroid".
        webView.addJavascriptInterface(
            ChimeraJsInterface(
                ChimeraNewsletterJsInterfaceListener(
                    webView,
                    getCurrentAccountId(),
                    viewModel.newsletterWebViewModuleAdapter,
                    this,
                    UserAgentIdProvider(requireContext()),
                    NewsletterTracker.OriginTracker(requireContext()),
                    viewModel.viewModelScope
                ), chimeraHandshakeCallbackImpl
            ), "ChimeraAndroid"
        )
    }

    /**
     * This is a hard cast, unlike the one in onCreateOptionsMenu, and it throws if the host
     * activity is not HostActivityApi.
     */
    private fun setupToolbarTitle() {
        (requireActivity() as HostActivityApi).updateToolbarTitle(requireContext().getString(R.string.newsletter_webview_toolbar_title), "")
    }

    /**
     * It writes the same two keys that handleInstanceStateBundle reads, taking their values from
     * the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putLong(ACCOUNT_ID_KEY, viewModel.accountId)
            putParcelable(FOLDER_EXTRA, viewModel.folder)
        }
    }

    /**
     * getLong returns 0 when the key is missing, and getParcelable returns null, so an empty
     * bundle resets both values.
     */
    private fun handleInstanceStateBundle(stateBundle: Bundle) {
        viewModel.apply {
            accountId = stateBundle.getLong(ACCOUNT_ID_KEY)
            folder = stateBundle.getParcelable(FOLDER_EXTRA)
        }
    }

    override fun onThisTabSelected() {
        setupToolbarTitle()
    }

    override fun getCurrentAccountId() = viewModel.accountId

    /**
     * The JavaScript listener calls this suspend method through MailNavigationCallback, and it
     * passes the activity so the view model can preload and store the mail metadata.
     */
    override suspend fun openMailDetails(requestId: String, mailUuid: String): MailNavigationInterface.MetadataLoadingResult {
        return viewModel.preloadAndStoreMailMetadata(requireActivity(), requestId, mailUuid)
    }

    /**
     * It returns false, so the host still performs its own back handling after the view model has
     * been told.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return false
    }

    override fun onDestroy() {
        viewModel.onDestroyCalled()
        super.onDestroy()
    }

    private fun showNewsletterMenu() {
        // A new NewsletterMenu is built every time the status turns true, with this fragment as
        // its click listener.
        newsletterMenu = NewsletterMenu(requireContext()).also { it.show(requireView(), this@NewsletterWebViewFragment) }
    }

    private fun hideNewsletterMenu() {
        newsletterMenu?.dismiss()
        newsletterMenu = null
    }

    /**
     * The menu opens indirectly: setting the status triggers the showNewsletterMenu observer in
     * onViewCreated.
     */
    private fun openNewsletterMenu() {
        viewModel.trackFeedbackDialogShown()
        viewModel.setNewsletterMenuStatus(true)
    }

    private fun fallbackToNativeView() {
        viewModel.setNewsletterHandshakeStatusToFailed()
        (parentFragment as? NewsletterWebViewLoadFailureListener)?.fallBackToNativeNewsletter()
    }

    /**
     * The web view is disabled for the user before the parent switches to the native view, and
     * then the menu status is cleared so the popup is dismissed.
     */
    override fun onNewsletterToggled(isActive: Boolean) {
        viewModel.userDisableNewsletterWebView()
        (parentFragment as? NewsletterWebViewLoadFailureListener)?.fallBackToNativeNewsletter()
        viewModel.setNewsletterMenuStatus(false)
    }

    /**
     * Resetting the status after a dismissal keeps the observer from reopening the menu.
     */
    override fun onDismiss() {
        viewModel.setNewsletterMenuStatus(false)
    }
}
