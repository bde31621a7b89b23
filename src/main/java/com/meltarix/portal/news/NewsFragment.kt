/*
 * Runs the news tab as a fragment built around one WebView. onCreate gets a NewsViewModel and
 * observes its access token for the fragment's whole life; each non-null token that arrives while
 * the fragment is visible is written into the shared header map as Authorization and triggers a
 * load of the URL chosen by urlToLoad. The host activity drives the fragment through
 * onItemSelected, onItemUnselected and onItemReselected, passes intents to handleIntent, and
 * forwards back presses and top app bar events, and the app bar events are dropped unless the tab
 * is selected. NewsWebviewClient keeps https links to listed hosts inside the WebView with the
 * same headers and sends other links to a custom tab, while NewsWebChromeClient handles progress,
 * fullscreen video and windows opened by scripts. Several flags survive recreation through the
 * saved-state bundle, and onPause records configuration changes so that onResume and
 * onItemSelected skip a new authorized request during rotation.
 */
package com.meltarix.portal.news

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Reload
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.news.model.AccessToken
import com.meltarix.portal.news.model.NewsViewModel
import com.meltarix.portal.news.model.NewsViewModelFactory
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.HostActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the module interfaces and is its own refresh and account listener, so
 * getAccountEventListener, getNavigation and getFragment can all return this.
 */
@Suppress("TooManyFunctions")
@SuppressLint("SetJavaScriptEnabled")
class NewsFragment :
    Fragment(),
    ModuleFragmentApi,
    TopLevelNavigation,
    SwipeRefreshLayout.OnRefreshListener,
    AccountUiEvents {

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    internal lateinit var newsViewModelFactory: NewsViewModelFactory

    @Inject
    internal lateinit var connectivityManagerWrapper: ConnectivityManagerWrapper

    @Inject
    internal lateinit var newsIntentResolver: NewsIntentResolver

    @Inject
    internal lateinit var googleInboxAdLoaderHelper: GoogleInboxAdLoaderHelper

    @Inject
    internal lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Obtained through ViewModelProvider in onCreate, so it is scoped to this fragment and
     * survives configuration changes.
     */
    private lateinit var newsViewModel: NewsViewModel

    private lateinit var swipeRefreshLayout: ThemedSwipeRefreshLayout
    private lateinit var newsWebView: WebView
    private lateinit var newsWebChromeClient: NewsWebChromeClient
    private lateinit var progressBar: ProgressBar
    private lateinit var loadingScreen: View
    /**
     * Headers sent with every loadUrl call from this fragment. The map is built once in onCreate
     * and loadUrlWithAccessToken writes the Authorization entry into it, so later link loads in
     * NewsWebviewClient carry the latest token.
     */
    private lateinit var additionalHttpHeaders: Map<String, String>

    /**
     * Set in onAttach only if the activity implements the interface, and cleared in onDetach.
     * Every use goes through ?. and does nothing while the reference is null.
     */
    private var hostActivityApi: HostActivityApi? = null
    private var topAppBarHost: TopAppBarHost? = null

    /**
     * URL taken from an incoming intent which needs to be loaded to webview. In case where this URL
     * is not set, the webview's current URL or the base URL is loaded.
     */
    private var intentUrl: String? = null

    /**
     * Flag indicating if news was opened by selecting news item from the inbox. If news was opened
     * from inbox and the webview can't go back anymore, back button takes the user to the host activity.
     */
    private var isOpenedFromInbox: Boolean = false

    /**
     * Flag indicating if navigation history should be cleared once the next page finished loading.
     * It is set when news gets opened from the inbox.
     */
    private var shouldClearHistory: Boolean = false

    /**
     * Flag indicating if the news tab is currently selected. Top app bar events and resume
     * requests are ignored otherwise.
     */
    private var isTabCurrentlySelected: Boolean = false

    /**
     * Flag indicating if user is changing orientation during the particular life cycle phase.
     * It is mostly useful for the fragment's onResume() method where authorized URL creation logic
     * will skip fetching authorized URL and let the fragment restore its previous state automatically.
     */
    private var wasChangingOrientation: Boolean = false

    /**
     * Flag indicating the first start of the fragment, used to mark the first authorized request
     * as the initial one.
     */
    private var isFirstStart = true

    /**
     * Opened on first use by isDebugDomain. requireContext throws if that first use happens while
     * the fragment is detached.
     */
    @Suppress("DEPRECATION")
    private val newsDebugPrefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences("magazine", Context.MODE_PRIVATE)
    }
    /**
     * Kept in a field so that the same instance registered with observeForever in onCreate can be
     * removed in onDestroy.
     */
    private val accessTokenObserver = Observer<AccessToken?> { token -> loadUrlWithAccessToken(token) }

    fun newsDrawerClickedForCategory(categoryUrl: String) {
        val url = baseUrl + categoryUrl
        newsWebView.loadUrl(url, additionalHttpHeaders)
    }

    /*
     * Inter Fragment communication logic
     */
    override fun getAccountEventListener(): AccountUiEvents {
        return this
    }

    override fun getNavigation(): TopLevelNavigation {
        return this
    }

    /**
     * Identifies this module to the host by NEWS_CONTENT_NAME.
     */
    override fun getContentName(): String {
        return NEWS_CONTENT_NAME
    }

    override fun getFragment(): Fragment {
        return this
    }

    /*
     * Lifecycle events logic
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as? MailApplication)?.let {
            // Fills every @Inject field. This has to happen before onCreate, which uses
            // newsViewModelFactory and connectivityManagerWrapper.
            ComponentProvider.getApplicationComponent(it).inject(this)
        }

        hostActivityApi = activity as? HostActivityApi

        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onDetach() {
        super.onDetach()
        // Drops both activity references, so the fragment keeps no link to an activity it no
        // longer belongs to.
        hostActivityApi = null
        topAppBarHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call is static, so it switches off content debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // Restores the flags written by onSaveInstanceState. isFirstStart defaults to true, so a
        // bundle without that key behaves like a fresh start.
        savedInstanceState?.let {
            isOpenedFromInbox = it.getBoolean(EXTRA_OPENED_FROM_INBOX, false)
            shouldClearHistory = it.getBoolean(EXTRA_SHOULD_CLEAR_HISTORY, false)
            wasChangingOrientation = it.getBoolean(EXTRA_IS_CHANGING_ORIENTATION, false)
            isTabCurrentlySelected = it.getBoolean(EXTRA_IS_TAB_CURRENTLY_SELECTED, false)
            isFirstStart = it.getBoolean(EXTRA_IS_FIRST_START, true)
        }

        newsViewModel = ViewModelProvider(
            this,
            newsViewModelFactory
        ).get(NewsViewModel::class.java)
        // observeForever ignores the lifecycle, so tokens can arrive while there is no view.
        // loadUrlWithAccessToken guards against this with isVisible, and onDestroy removes the
        // observer.
        newsViewModel.accessTokenLiveData.observeForever(accessTokenObserver)
        // Built once per fragment instance from device data, and the same map object is later
        // reused for every load.
        additionalHttpHeaders =
            newsViewModel.provideAdditionalHeaders(
                DeviceInfoCreator(requireActivity().application as MailApplication, connectivityManagerWrapper)
            )
    }

    /**
     * Called for each emitted token. A null token, or a token that arrives while the fragment
     * isn't visible, is dropped; isVisible is false without a view, which also keeps loadingScreen
     * and newsWebView from being touched before onCreateView. Otherwise the Authorization entry is
     * replaced, the intro screen is hidden and urlToLoad is loaded with all headers.
     */
    private fun loadUrlWithAccessToken(accessToken: AccessToken?) {
        if (accessToken != null && isVisible) {
            (additionalHttpHeaders as MutableMap<String, String>)[AUTHORIZATION] = accessToken.token

            loadingScreen.visibility = View.GONE
            newsWebView.loadUrl(urlToLoad, additionalHttpHeaders)
        }
    }

    private val urlToLoad: String
        get() = intentUrl?.takeIf { it.isNotEmpty() }
            ?: newsWebView.url?.takeIf { it.isNotEmpty() }
            ?: baseUrl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)

        newsWebView = view.findViewById(R.id.news_webview)
        progressBar = view.findViewById(R.id.news_progress_bar)
        swipeRefreshLayout = view.findViewById(R.id.news_pull_to_refresh)
        loadingScreen = view.findViewById(R.id.loading_screen)

        // The swipe gesture is disabled, so swiping does not trigger onRefresh. The layout still
        // receives insets and has its spinner stopped in onPageFinished.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(view.context, android.R.color.black)
        )
        swipeRefreshLayout.setOnRefreshListener(this)

        return view
    }

    /**
     * Matches observeForever in onCreate. Without this removal, the view model would keep calling
     * into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        newsViewModel.accessTokenLiveData.removeObserver(accessTokenObserver)
    }

    @Suppress("ComplexMethod", "MagicNumber", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the page and back/forward history that saveState wrote in onSaveInstanceState.
        savedInstanceState?.let {
            newsWebView.restoreState(it)
        }

        newsWebView.webViewClient = NewsWebviewClient()
        // Kept in a field so the allowNewWindows observer below can reach the chrome client.
        newsWebChromeClient = NewsWebChromeClient()
        newsWebView.webChromeClient = newsWebChromeClient

        // Enables JavaScript, DOM storage and multiple-window support. Multiple windows only take
        // effect together with javaScriptCanOpenWindowsAutomatically and onCreateWindow, and both
        // of those follow allowNewWindows. Passing null as the user agent keeps the default agent.
        newsWebView.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            setSupportZoom(true)
            setUserAgentString(null)
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            allowContentAccess = false
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // CookieManager is a process-wide singleton, so setAcceptCookie applies to the whole app.
        // Third-party cookies are accepted only for this WebView.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(newsWebView, true)
        }

        // Runs in the view's lifecycle scope, so the coroutine ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            googleInboxAdLoaderHelper.registerWebView(newsWebView)
        }

        // Each value switches script-opened windows and onCreateWindow handling together. Because
        // the observer is bound to the view lifecycle, a recreated view receives the latest value
        // again.
        newsViewModel.allowNewWindows.observe(viewLifecycleOwner) {
            Timber.i("New windows allowed in news webview: %s", it)
            newsWebView.settings.javaScriptCanOpenWindowsAutomatically = it
            newsWebChromeClient.setAllowNewWindows(it)
        }

        // Records one screen view per view creation, and only when the view model has an account.
        newsViewModel.account?.let {
            trackerHelper.callTracker(it.id, trackerSection = MailTrackerSections.SCREEN_VIEW_NEWS)
        }

        adjustInsets()
        observeTopAppBarEvents()
    }

    /**
     * Collects while the fragment's lifecycle is at least CREATED. The coroutine lives in the view
     * scope, so collection stops when the view is destroyed.
     */
    private fun observeTopAppBarEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            topAppBarHost?.topAppBarEvents
                ?.flowWithLifecycle(
                    lifecycle = lifecycle,
                    minActiveState = Lifecycle.State.CREATED
                )
                ?.collect { onTopAppBarEvent(it) }
        }
    }

    /**
     * Pads the refresh layout at the bottom and sides by navigation-bar and display-cutout insets.
     * It also passes an extra bottom value of bottom_nav_bar_height.
     */
    private fun adjustInsets() {
        val marginInsetsType = (
            WindowInsetsCompat.Type.navigationBars() or
                WindowInsetsCompat.Type.displayCutout()
            )
        val paddingInsetsSides = with(InsetsSides) { Bottom + Horizontal }

        val bottomNavigationBarHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_bar_height)

        swipeRefreshLayout.setPaddingInsetUpdateListener(
            insetsType = marginInsetsType,
            sides = paddingInsetsSides,
            spacer = create(0, 0, 0, bottomNavigationBarHeight)
        )
    }

    @Suppress("KotlinConstantConditions")
    internal fun onTopAppBarEvent(topAppBarEvent: TopAppBarEvent) {
        if (!isTabCurrentlySelected) {
            return
        }

        when (topAppBarEvent) {
            is TopAppBarEvent.Drawer -> hostActivityApi?.openDrawer(true)
            is TopAppBarEvent.News.Refresh -> newsWebView.reload()
            else -> Unit
        }
    }

    /**
     * The first resume only clears isFirstStart; from then on onItemSelected passes forceRequest
     * as false. Later resumes, when the tab is selected and not after rotation, ask for a
     * non-forced authorized request, and its token arrives through accessTokenObserver.
     */
    override fun onResume() {
        super.onResume()

        if (isFirstStart) {
            isFirstStart = false
            return
        }

        if (!wasChangingOrientation && isTabCurrentlySelected) {
            Timber.i("onResume() and not changing orientation")
            newsViewModel.createAuthorizedRequest(forceRequest = false)
        }
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation. The stored flag lets onResume and onItemSelected skip a new request and rely
        // on the restored WebView state.
        wasChangingOrientation = activity?.isChangingConfigurations ?: false
    }

    @Suppress("ComplexCondition")
    private fun isTrustedDomain(url: Uri?): Boolean {
        val host = url?.host
        return host != null && "https".equals(url?.scheme, ignoreCase = true) && (
            isWebDeDomain(host) ||
                isGmxDomain(host) ||
                isDebugDomain(host)
            )
    }

    /**
     * Whole-host, case-insensitive matches only. Subdomains other than the listed qa variants do
     * not match.
     */
    private fun isWebDeDomain(host: String): Boolean =
        "portal-one.example".equals(host, ignoreCase = true) ||
            "qa.portal-one.example".equals(host, ignoreCase = true)

    @Suppress("ComplexMethod")
    private fun isGmxDomain(host: String): Boolean =
        "www.portal-two.example".equals(host, ignoreCase = true) ||
            "www.portal-three.example".equals(host, ignoreCase = true) ||
            "www.portal-four.example".equals(host, ignoreCase = true) ||
            "www.portal-five.example".equals(host, ignoreCase = true) ||
            "qa.www.portal-two.example".equals(host, ignoreCase = true) ||
            "qa.www.portal-three.example".equals(host, ignoreCase = true) ||
            "qa.www.portal-four.example".equals(host, ignoreCase = true) ||
            "qa.www.portal-five.example".equals(host, ignoreCase = true)

    /**
     * Reads the stored switch, which is false when unset. While the switch is on, every https host
     * passes isTrustedDomain.
     */
    private fun isDebugDomain(host: String): Boolean {
        return newsDebugPrefs.getBoolean("magazine_debug_stay_in_app_switch", false)
    }

    private fun getHostFromUrl(url: String): String? {
        val uri = Uri.parse(url)
        return uri.host
    }

    /**
     * Read from resources on every access, so the fragment must be attached. The value is also
     * logged at debug level on each read.
     */
    private val baseUrl: String
        get() {
            val baseUrl = getString(R.string.news_base_url)
            Timber.d("Magazine/News URL: %s", baseUrl)
            return baseUrl
        }

    /**
     * Writes the same keys that onCreate reads. saveState puts the WebView history into this
     * bundle, and onViewCreated later passes it to restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            putBoolean(EXTRA_OPENED_FROM_INBOX, isOpenedFromInbox)
            putBoolean(EXTRA_SHOULD_CLEAR_HISTORY, shouldClearHistory)
            putBoolean(EXTRA_IS_CHANGING_ORIENTATION, wasChangingOrientation)
            putBoolean(EXTRA_IS_TAB_CURRENTLY_SELECTED, isTabCurrentlySelected)
            putBoolean(EXTRA_IS_FIRST_START, isFirstStart)
        }

        newsWebView.saveState(outState)
    }

    /**
     * Returns true when it handled the press. If the WebView has history it steps back; at the
     * first entry, a fragment opened from the inbox starts HostActivity with ACTION_VIEW. An empty
     * history, or neither case, returns false so the host handles back.
     */
    override fun onBackPressed(): Boolean {
        if (newsWebView.copyBackForwardList().size > 0) {
            if (newsWebView.canGoBack()) {
                newsWebView.goBack()
                return true
            }

            if (isOpenedFromInbox && context != null) {
                val intent = Intent(context, HostActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                requireActivity().startActivity(intent)
                return true
            }
        }

        return false
    }

    /**
     * Only intents accepted by newsIntentResolver are handled, and newsViewModel.refresh runs for
     * each of them. An intent the resolver rejects returns false and changes nothing.
     */
    override fun handleIntent(activity: Activity, intent: Intent): Boolean {
        if (newsIntentResolver.canHandleIntent(intent)) {
            Timber.i("handleIntent() called with intent %s", intent)

            val previousOpenedFromInbox = isOpenedFromInbox
            isOpenedFromInbox = intent.getBooleanExtra(EXTRA_OPENED_FROM_INBOX, false)

            // Only a change from false to true marks history for clearing. A second inbox intent
            // while already in inbox mode leaves the history as it is.
            if (isOpenedFromInbox && !previousOpenedFromInbox) {
                shouldClearHistory = true
            }

            val url = intent.getStringExtra("URL_EXTRA")
            // A missing or empty URL, or one that passes isTrustedDomain, becomes intentUrl. Any
            // other URL opens in a custom tab and intentUrl becomes null, so urlToLoad falls back
            // to the current page or the base URL.
            intentUrl = if (url.isNullOrEmpty() || isTrustedDomain(Uri.parse(url))) {
                url
            } else {
                customTabsLauncher.launch(Uri.parse(url), activity)
                null
            }

            newsViewModel.refresh()

            return true
        }

        return false
    }

    /**
     * Unless the fragment is rotating, shows the loading screen and requests an authorized URL,
     * forced only on first start. After the first start the screen is hidden again at once, so it
     * stays up only until loadUrlWithAccessToken hides it on the first load. The app bar then gets
     * drawer navigation, no title and a Refresh action, and that action's events return through
     * onTopAppBarEvent.
     */
    override fun onItemSelected() {
        Timber.v("News: onItemSelected")

        isTabCurrentlySelected = true
        if (!wasChangingOrientation) {
            loadingScreen.visibility = View.VISIBLE
            newsViewModel.createAuthorizedRequest(forceRequest = isFirstStart)
            // If redirecting to previous magazine article gets triggered when going from Inbox to News,
            // hide intro screen now.
            if (!isFirstStart) {
                loadingScreen.visibility = View.GONE
            }
        }

        topAppBarHost?.updateTopAppBarNavigation(
            navigation = TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer)
        )
        topAppBarHost?.updateTopAppBarText(TopAppBarText.Empty)
        topAppBarHost?.updateTopAppBarActions(
            listOf(
                TopAppBarAction(
                    event = TopAppBarEvent.News.Refresh,
                    icon = NovaIcons.Outlined.Reload,
                    description = StringValue.of("Refresh")
                )
            )
        )
    }

    /**
     * pageUp(true) jumps to the top of the page. The isInitialized check covers a reselection that
     * arrives before onCreateView.
     */
    override fun onItemReselected() {
        Timber.v("News: onItemReselected")
        if (::newsWebView.isInitialized) {
            newsWebView.pageUp(true)
        }
    }

    override fun getActionBarDrawerToggle(
        activity: AppCompatActivity,
        drawerLayout: DrawerLayout,
        toolbar: Toolbar,
        openDrawerContentDescRes: Int,
        closeDrawerContentDescRes: Int
    ): ModuleActionBarDrawerToggle {
        // The returned toggle does nothing when the drawer opens.
        return NewsFragmentDrawerToggle(
            activity, drawerLayout, toolbar, openDrawerContentDescRes,
            closeDrawerContentDescRes
        )
    }

    class NewsFragmentDrawerToggle(
        activity: AppCompatActivity,
        drawerLayout: DrawerLayout?,
        toolbar: Toolbar?,
        openDrawerContentDescRes: Int,
        closeDrawerContentDescRes: Int
    ) : ModuleActionBarDrawerToggle(
        activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes
    ) {

        /**
         * Replaces the base class's handling of an opened drawer with nothing.
         */
        override fun onDrawerOpened(drawerView: View) = Unit
    }

    /**
     * Clears the app bar actions and the selection flag, so later app bar events and resumes are
     * ignored.
     */
    override fun onItemUnselected() {
        Timber.v("News: onItemUnselected")
        topAppBarHost?.updateTopAppBarActions(emptyList())
        isTabCurrentlySelected = false
    }

    inner class NewsWebviewClient : WebViewClient() {

        /**
         * Every non-null URL is handled here and returns true. Links to hosts that pass
         * isTrustedDomain load in the same WebView with additionalHttpHeaders, so the
         * Authorization header comes along, and other links go to a custom tab. A null URL is left
         * to the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url

            return if (url != null) {
                if (!isTrustedDomain(url) && activity != null) {
                    customTabsLauncher.launch(url, requireActivity())
                    true
                } else {
                    view.loadUrl(url.toString(), additionalHttpHeaders)
                    true
                }
            } else {
                false
            }
        }

        /**
         * Stops the progress bar and the refresh spinner. The first page finished after an inbox
         * intent clears history, so that page becomes the first entry and back reaches the inbox
         * branch of onBackPressed.
         */
        override fun onPageFinished(view: WebView, url: String) {
            progressBar.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false

            if (shouldClearHistory) {
                shouldClearHistory = false
                newsWebView.clearHistory()
            }
        }
    }

    inner class NewsWebChromeClient : WebChromeClient() {

        private var fullscreenView: View? = null
        private var fullscreenViewCallback: CustomViewCallback? = null
        private var allowNewWindows = true
        private var openedWindowView: WebView? = null
        /**
         * Read when the client is constructed in onViewCreated, so requireActivity has an activity
         * at that point.
         */
        private val window: Window = requireActivity().window
        /**
         * Whether the system bars were visible before fullscreen started. onHideCustomView
         * restores this state.
         */
        private var originalSystemUiVisibility = true

        /**
         * Removes the fullscreen view from the decor view and restores the bars to the state
         * captured in onShowCustomView. It then notifies the WebView through the callback and
         * drops the callback.
         */
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(fullscreenView)
            fullscreenView = null

            if (originalSystemUiVisibility) {
                WindowInsetsControllerCompat(window, window.decorView).show(systemBars())
            } else {
                WindowInsetsControllerCompat(window, window.decorView).hide(systemBars())
            }

            fullscreenViewCallback?.onCustomViewHidden()
            fullscreenViewCallback = null
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            // A second show request while a view is already in fullscreen hides the current one,
            // and the new view is not shown.
            if (fullscreenView != null) {
                onHideCustomView()
                return
            }

            fullscreenView = paramView

            // Captures the bar visibility before hiding the bars, so that onHideCustomView can
            // restore it.
            originalSystemUiVisibility = WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                .isVisible(systemBars())
            fullscreenViewCallback = paramCustomViewCallback
            (window.decorView as FrameLayout).addView(fullscreenView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(systemBars())
            }
        }

        /**
         * Only stores the flag; it is read on the next onCreateWindow.
         */
        fun setAllowNewWindows(allowNewWindows: Boolean) {
            this.allowNewWindows = allowNewWindows
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.run {
                visibility = View.VISIBLE
                progress = newProgress

                // The bar is shown on every progress update and hidden at 100. onPageFinished
                // hides it as well.
                if (newProgress == 100) {
                    visibility = View.GONE
                }
            }
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message,
        ): Boolean {
            // Returning false tells the WebView that no window is created. Returning true requires
            // resultMsg to be sent, which handleJavaScriptWindowOpen does.
            if (allowNewWindows) {
                handleJavaScriptWindowOpen(view, resultMsg)
            }
            return allowNewWindows
        }

        /**
         * Keeps at most one popup. The previous popup is detached and destroyed, and a new WebView
         * with default settings and no clients is added as a child of the news WebView. It is then
         * handed to the transport, and sendToTarget lets the opener load the popup into it.
         */
        private fun handleJavaScriptWindowOpen(view: WebView, resultMsg: Message) {
            val transport = resultMsg.obj as WebView.WebViewTransport
            openedWindowView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
            }
            val hiddenNewsWebView = WebView(requireContext())
            openedWindowView = hiddenNewsWebView
            view.addView(hiddenNewsWebView)
            transport.webView = hiddenNewsWebView
            resultMsg.sendToTarget()
        }

        /**
         * Status bars and navigation bars combined into one type mask.
         */
        private fun systemBars() = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.statusBars()
    }

    override fun onRefresh() {
        // Reloads the page currently shown rather than urlToLoad.
        newsWebView.reload()
    }

    override fun onAccountSelected(hostAccount: HostAccount?) {
        // Only logs the change; a null account is logged as the unified inbox, and news is not
        // reloaded.
        val selectedAccountToLog = hostAccount?.toString() ?: "Unified inbox"
        Timber.w("Called onAccountSelected - selected account is %s", selectedAccountToLog)
    }

    override fun getTracking2InformationForUserAction(): List<AdditionalTracking2Info> {
        // Reports a tap on the news tab with its component path and badge.
        return listOf(
            UserInteractionInfo(
                eventType = "tap",
                componentPath = NEWS_COMPONENT_PATH,
                componentBadge = NEWS_COMPONENT_BADGE
            )
        )
    }

    companion object {

        /**
         * Public so that callers can set the intent extra read in handleIntent. The same key is
         * also used in the saved-state bundle.
         */
        const val EXTRA_OPENED_FROM_INBOX: String = "opened_from_inbox"

        private const val NEWS_PREFERENCES = "Magazine.Preferences"

        /**
         * Keys for the saved-state bundle, shared by onSaveInstanceState and onCreate.
         */
        private const val EXTRA_SHOULD_CLEAR_HISTORY = "should_clear_history"
        private const val EXTRA_IS_CHANGING_ORIENTATION = "is_changing_orientation"
        private const val EXTRA_IS_TAB_CURRENTLY_SELECTED = "is_tab_currently_selected"
        private const val EXTRA_IS_FIRST_START = "is_first_start"

        /**
         * Header name that loadUrlWithAccessToken writes the token under.
         */
        private const val AUTHORIZATION = "Authorization"

        const val NEWS_CONTENT_NAME: String = "news"
        const val NEWS_COMPONENT_PATH: String = "tabbar.news"
        const val NEWS_COMPONENT_BADGE: String = "news.dot"

        @JvmStatic
        fun newInstance(): NewsFragment {
            // Sets an empty arguments bundle; the fragment's state comes from intents and saved
            // state instead.
            return NewsFragment().apply { arguments = Bundle() }
        }
    }
}
