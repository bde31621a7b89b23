/*
 * Hosts a WebView screen for the post avise flow, started either from inside the app with an
 * account id or by a deep link whose path picks the TAN or activation handler. onCreate injects
 * dependencies, sets the layout, then wires back handling, the toolbar, the view model and the
 * WebView before it reads the first intent, so observers exist when the view model starts
 * producing work. The view model drives the screen through LiveData: URLs to load with extra
 * headers, progress dialog visibility, browser launches, and close and error events. The page
 * calls back through a JavaScript bridge, and both closeWebApp and system back end in
 * navigateBack.
 */
package com.meltarix.portal.ui.post

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.commons.util.extension.setMarginInsetUpdateListener
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.HostActivity

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the bridge listener so the interface registered in prepareWebView can call
 * closeWebApp and onReady on this activity.
 */
@StabilityInferred(parameters = 0)
class PostAviseWebviewActivity : BaseActivity(), PostAviseWebInterface.PostAviseInterfaceListener {

    /**
     * Filled by the inject call in onCreate and read only in initViewModel, so injection has to
     * run first.
     */
    @Inject
    internal lateinit var viewModelFactory: PostAviseWebviewViewModelFactory

    /**
     * Used only when no other app can be launched to open a link.
     */
    @Inject
    internal lateinit var mailAppMonProxy: MailAppMonProxy
    /**
     * Looked up on first access, which must come after setContentView; onCreate orders every first
     * use after it.
     */
    private val webView: WebView by lazyUnsync {
        findViewById(R.id.webview)
    }
    /**
     * Assigned in initViewModel; the back callback, the WebView client and the intent handling all
     * read it, so they must not run before that.
     */
    private lateinit var viewModel: PostAviseWebviewViewModel

    override val screenName: String = "post_avise"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initViewModel, which reads the injected viewModelFactory.
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.activity_post_avise)
        enableEdgeToEdge(brandedStatusBar())
        updateNavBarContrastForOrientation()
        handleBackPress()
        setUpToolbar()
        initViewModel()
        prepareWebView()
        // Registered before initNewIntent, so a URL produced by setAccount or a deep-link handler
        // is loaded together with the view model's extra headers.
        viewModel.urlLiveData.observe(
            this
        ) { url: String ->
            Timber.d("loadUrl %s", url)
            webView.loadUrl(url, viewModel.additionalWebViewHeaders)
        }
        // Calls the activity's own getIntent, not the companion factory with the same name.
        initNewIntent(getIntent())
        adjustInsets()
    }

    private fun adjustInsets() {
        // Applies system bar and display cutout insets as margins so page content is not drawn
        // under them.
        webView.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun prepareWebView() {
        // This is a static switch, so it affects every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // With multiple windows on, window.open and target=_blank links go through onCreateWindow
        // below instead of loading in place.
        webSettings.setSupportMultipleWindows(true)
        webSettings.setUserAgentString(getWebViewUserAgent(webSettings).value)

        // Block file and content access from the web page.
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowContentAccess(false)
        webView.setWebChromeClient(
            object : WebChromeClient() {
                // Hands a tapped link to an external app, but only for a user gesture with a
                // non-empty URL. Returning false tells the WebView that no new window was made.
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?,
                ): Boolean {
                    if (view != null) {
                        // The hit test result's extra holds the URL of the element under the
                        // touch.
                        val result = view.getHitTestResult()
                        val url = result.getExtra()
                        val context = view.getContext()
                        if (url != null && !url.isEmpty() && isUserGesture) {
                            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                            try {
                                context.startActivity(intent)
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                Timber.w(activityNotFoundException, "couldn't open link")
                            }
                        }
                    }
                    return false
                }
            },
        )
        webView.setWebViewClient(
            object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    // The error code becomes a tracking parameter, giving a value such as errtype=
                    // followed by the WebView's numeric error code.
                    viewModel.callTracker(MailTrackerSections.POST_AVISE_WEBPAGE_ERROR, "errtype=$errorCode")
                }
            },
        )
        // Page scripts reach the bridge under this name; its calls arrive at closeWebApp and
        // onReady.
        webView.addJavascriptInterface(PostAviseWebInterface(this), "MaM_Mail_App")
    }

    private fun handleBackPress() {
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.callTracker(MailTrackerSections.POST_AVISE_WEBPAGE_CLOSE_BY_USER)
                    navigateBack()
                }
            }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun navigateBack() {
        // An account id extra means an in-app launch, which returns to the declared parent
        // activity; a deep-link launch returns to HostActivity instead.
        val upIntent =
            if (getIntent().hasExtra(PostAviseWebviewActivity.EXTRA_ACCOUNT_ID)) {
                getParentActivityIntent()
            } else {
                Intent(this, HostActivity::class.java)
            }
        // Hands the account to the destination so it can reopen that account.
        upIntent!!.putExtra(
            "ACCOUNT_UUID",
            viewModel.accountUuid,
        )
        // The back stack is rebuilt when the up intent needs a new task or when this is the only
        // activity in the task, as after a fresh deep-link launch. Otherwise it navigates up
        // within the existing stack.
        if (shouldUpRecreateTask(upIntent) || isTaskRoot()) {
            TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
        } else {
            navigateUpTo(upIntent)
        }
    }

    private fun initViewModel() {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PostAviseWebviewViewModel::class.java)
        viewModel.showProgressDialogLiveData.observe(this) { shouldShow: Boolean ->
            if (shouldShow) {
                showProgressDialog()
            } else {
                hideProgress()
            }
        }
        viewModel.startBrowserLiveData.observe(
            this
        ) { url: String ->
            startBrowserIntent(
                url,
            )
        }
        // Routed through the back dispatcher, so a close from the view model is tracked as a user
        // close and takes the same navigateBack path.
        viewModel.closeLiveData.observe(
            this
        ) { onBackPressedDispatcher.onBackPressed() }
        // Leaves the screen first and then shows the error text; the toast uses the application
        // context, so it outlives this activity.
        viewModel.errorEventLiveData.observe(this) { value ->
            onBackPressedDispatcher.onBackPressed()
            Toast.makeText(
                applicationContext,
                value.peekContent(),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    private fun initNewIntent(intent: Intent) {
        // With no campaign extra, as on a deep link, the campaign defaults to the deep-link
        // constant.
        viewModel.campaign =
            intent.getStringExtra(EXTRA_CAMPAIGN) ?: CAMPAIGN_DEEPLINK
        // Tracked on every intent, including intents delivered to onNewIntent.
        viewModel.callTracker(MailTrackerSections.POST_AVISE_WEBPAGE_OPEN)
        val data = intent.data
        val path = data?.getPath()
        // An account id extra takes precedence over any URI data.
        if (intent.hasExtra(EXTRA_ACCOUNT_ID)) {
            viewModel.setAccount(intent.getLongExtra(EXTRA_ACCOUNT_ID, -1))
        } else {
            // Paths are matched by substring, so a path like /x/code/123 goes to the TAN handler.
            // TAN is checked first, so a path containing both markers also goes there.
            if (path != null && path.contains(DEEP_LINK_PATH_TAN)) {
                viewModel.handleTANUrl(data.toString())
            } else if (path != null && path.contains(DEEP_LINK_PATH_ACTIVATION)) {
                viewModel.handleActivationUrl(data.toString())
            } else {
                Timber.e("Unknown deep link path")
                // An unknown or missing path closes the screen without loading anything.
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that navigateBack later checks this intent's extras, not those
        // of the first launch.
        setIntent(intent)
        initNewIntent(intent)
    }

    override fun closeWebApp() {
        Timber.d("called closeWebApp")
        viewModel.callTracker(MailTrackerSections.POST_AVISE_WEBPAGE_CLOSE_BY_EVENT)
        navigateBack()
    }

    override fun onReady() {
        Timber.d("Webpage isReady")
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still holds it.
        webView.destroy()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // The layout may lack a toolbar; in that case no action bar is set.
        if (toolbar != null) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_action_close))
            toolbar.setTitle(R.string.account_settings_post_avise_label)
            setSupportActionBar(toolbar)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar's close icon goes through the back dispatcher, so it is tracked and
            // navigates just like system back.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showProgressDialog() {
        // The tag check keeps repeated true values from stacking a second dialog.
        if (supportFragmentManager.findFragmentByTag("progressdialog") == null) {
            Timber.d("showProgressDialog")
            val progressDialogFragment =
                ProgressDialogFragment.newInstance(
                    R.string.account_settings_post_avise_please_wait,
                )
            progressDialogFragment.show(supportFragmentManager, "progressdialog")
        }
    }

    private fun hideProgress() {
        val progressDialogFragment =
            supportFragmentManager.findFragmentByTag("progressdialog")
        if (progressDialogFragment != null) {
            Timber.d("hideProgressDialog")
            supportFragmentManager
                .beginTransaction()
                .remove(progressDialogFragment)
                .commit()
        }
    }

    // Opens the url in the first app other than this one that handles http links.
    private fun startBrowserIntent(url: String) {
        val browserChooserIntent = Intent(Intent.ACTION_VIEW)
        // A bare http URI lists the activities able to open web links.
        browserChooserIntent.setData("http://".toUri())
        val appList =
            packageManager.queryIntentActivities(
                browserChooserIntent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
        val browserApp =
            appList.firstOrNull { resolveInfo -> resolveInfo.activityInfo.packageName != packageName }
        // getLaunchIntentForPackage returns null when the chosen package has no launcher activity;
        // that case takes the same path as finding no browser.
        val intent =
            browserApp?.let { packageManager.getLaunchIntentForPackage(it.activityInfo.packageName) }
        if (intent != null) {
            // The URL travels as the data on the chosen app's launch intent.
            intent.setData(url.toUri())
            try {
                startActivity(intent)
            } catch (activityNotFoundException: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext,
                    resources.getText(R.string.no_browser_error),
                    Toast.LENGTH_LONG,
                ).show()
                Timber.w(activityNotFoundException, "couldn't open browser")
            }
        } else {
            mailAppMonProxy.sendEvent(AppMonEvents.POST_AVISE_BROWSER_NOT_FOUND)
            Toast.makeText(applicationContext, resources.getText(R.string.no_browser_error), Toast.LENGTH_LONG)
                .show()
        }
        // The screen finishes in every case, whether or not a browser was started.
        finish()
    }

    companion object {
        const val CURRENT_VARIANT: String = "PostAvise_Sunrise"
        private const val EXTRA_ACCOUNT_ID = "ACCOUNT_ID"
        private const val EXTRA_CAMPAIGN = "CAMPAIGN"
        private const val CAMPAIGN_DEEPLINK = "postavise_deeplink"
        /**
         * Both path markers are matched as substrings of the deep-link path in initNewIntent.
         */
        private const val DEEP_LINK_PATH_TAN = "/code"
        private const val DEEP_LINK_PATH_ACTIVATION = "/briefankuendigung"

        /**
         * Builds the in-app launch intent. The account id extra makes initNewIntent call
         * setAccount and makes navigateBack use the parent activity intent.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            accountId: Long,
            campaign: String,
        ): Intent {
            val intent = Intent(context, PostAviseWebviewActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT_ID, accountId)
            intent.putExtra(EXTRA_CAMPAIGN, campaign)
            return intent
        }
    }
}
