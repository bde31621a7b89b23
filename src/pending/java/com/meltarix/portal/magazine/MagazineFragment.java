/*
 * Shows a web magazine in a WebView inside a tab of a host activity, and loads pages only after
 * MagazineViewModel delivers an access token. Selecting the tab, and some resumes, ask the view
 * model for a token. The LiveData observer then adds the token as an Authorization header and
 * loads a URL chosen from a pending intent URL, the page already shown, or the base URL. Links and
 * intent URLs whose host fails the https allow list open in Custom Tabs, while allowed ones load
 * in the WebView with the shared header map. Flags kept across recreation in the saved-state
 * bundle decide whether history is cleared, whether a resume fetches a new token, and how back
 * presses are handled.
 */
package com.meltarix.portal.magazine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.IntentHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.news.model.AccessToken;
import com.meltarix.portal.magazine.model.MagazineViewModel;
import com.meltarix.portal.magazine.model.MagazineViewModelFactory;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.HostActivity;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class MagazineFragment extends Fragment implements ModuleFragmentApi,
        SwipeRefreshLayout.OnRefreshListener, AccountUiEvents {
    /**
     * Flag in the default shared preferences; once it is true, cleanWebViewCache skips deleting
     * the WebView directory on every later start.
     */
    private static final String PREFERENCE_RESET_WEB_STORAGE_DONE = "reset_web_storage_done";

    /**
     * Keys for the saved-state bundle; onSaveInstanceState writes each one and onCreate reads it
     * back, together with the literal "opened_from_inbox" key.
     */
    private static final String EXTRA_SHOULD_CLEAR_HISTORY = "should_clear_history";
    private static final String EXTRA_IS_CHANGING_ORIENTATION = "is_changing_orientation";
    private static final String EXTRA_IS_TAB_CURRENTLY_SELECTED = "is_tab_currently_selected";
    private static final String EXTRA_IS_FIRST_START = "is_first_start";
    /**
     * Header names sent with every loadUrl call through additionalHttpHeaders.
     */
    private static final String HEADER_X_UI_NEWSCLIENT = "X-UI-NEWSCLIENT";
    private static final String HEADER_X_UI_DEVICE_INFO = "X-UI-DEV";
    private static final String AUTHORIZATION = "Authorization";

    /**
     * Filled by the injection call in the constructor, so these are set before any lifecycle
     * callback runs.
     */
    @Inject Tracker trackerHelper;
    @Inject MagazineIntentResolver magazineIntentResolver;
    @Inject ConnectivityManagerWrapper connectivityManagerWrapper;

    private WebView magazineWebview;
    /**
     * Set from the intent extra in handleIntent; it lets onBackPressed return to HostActivity when
     * the WebView has no earlier page to go back to.
     */
    private boolean isOpenedFromInbox = false;
    /**
     * Set by handleIntent on the first opening from the inbox, and reset by onPageFinished once it
     * has cleared the WebView history.
     */
    private boolean shouldClearHistory = false;
    private ProgressBar progressBar;
    /**
     * URL from the last handled intent; getUrlToLoad reads it once and sets it back to null.
     */
    private String intentUrl = null;
    /**
     * Captured in onPause from isChangingConfigurations, so the onResume that follows a rotation
     * does not request a new token.
     */
    private boolean wasChangingOrientation;
    private boolean isTabCurrentlySelected = false;
    /**
     * True until the first onResume, which skips the token request; only later resumes may request
     * one.
     */
    private boolean isFirstStart = true;
    //opens links from new-window requests in an external app
    private UrlHrefHandler handler;
    /**
     * Shared header map for every WebView load; loadUrlWithAccessToken adds the Authorization
     * entry and replaces it on each new token.
     */
    private Map<String, String> additionalHttpHeaders;
    private ThemedSwipeRefreshLayout swipeRefreshLayout;
    private View loadingScreen;
    private MagazineViewModel magazineViewModel;
    /**
     * Kept in a field so that onDestroy removes the same observer instance that onCreate
     * registered.
     */
    private final Observer<AccessToken> accessTokenObserver = this::loadUrlWithAccessToken;

    /**
     * The arguments bundle stays empty; state comes from handleIntent and from saved instance
     * state instead.
     */
    public static MagazineFragment newInstance() {
        MagazineFragment magazineFragment = new MagazineFragment();
        Bundle args = new Bundle();
        magazineFragment.setArguments(args);
        return magazineFragment;
    }

    public MagazineFragment() {
        // Injection runs in the constructor, so the injected fields are ready even before
        // onCreate.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //WebView debugging stays disabled
        WebView.setWebContentsDebuggingEnabled(false);

        // Created here on the main thread, so its messages are handled on the main looper; it
        // keeps only the application context.
        handler = new UrlHrefHandler(requireContext().getApplicationContext());
        additionalHttpHeaders = new HashMap<>();

        // Device info is computed once per onCreate and reused in the header of every request.
        DeviceInfoCreator mGmxUIHeader = new DeviceInfoCreator((MailApplication) requireActivity().getApplication(), connectivityManagerWrapper);
        additionalHttpHeaders.put(HEADER_X_UI_NEWSCLIENT, "AndroidMailer/7.8");
        additionalHttpHeaders.put(HEADER_X_UI_DEVICE_INFO, mGmxUIHeader.getDeviceInfosForMagazine());

        // Restores the flags written by onSaveInstanceState; a missing key falls back to the same
        // default as the field initializer.
        if (savedInstanceState != null) {
            isOpenedFromInbox = savedInstanceState.getBoolean("opened_from_inbox", false);
            shouldClearHistory = savedInstanceState.getBoolean(EXTRA_SHOULD_CLEAR_HISTORY, false);
            wasChangingOrientation = savedInstanceState.getBoolean(EXTRA_IS_CHANGING_ORIENTATION, false);
            isTabCurrentlySelected = savedInstanceState.getBoolean(EXTRA_IS_TAB_CURRENTLY_SELECTED, false);
            isFirstStart = savedInstanceState.getBoolean(EXTRA_IS_FIRST_START, true);
        }

        // The view model is scoped to this fragment's ViewModelStore.
        magazineViewModel = new ViewModelProvider(this, new MagazineViewModelFactory())
                .get(MagazineViewModel.class);
        // observeForever delivers tokens in any lifecycle state, so loadUrlWithAccessToken checks
        // isVisible itself, and onDestroy removes the observer.
        magazineViewModel.getAccessTokenLiveData().observeForever(accessTokenObserver);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.magazine_toolbar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The refresh item is the one id handled; any other id throws IllegalArgumentException
        // rather than returning false.
        switch (item.getItemId()) {
            case R.id.magazine_menu_refresh:
                magazineWebview.reload();
                trackerHelper.callAccountIndependentTracker(MailTrackerSections.NEWS_REFRESH_CLICK);
                break;
            default:
                throw new IllegalArgumentException("No other ids present");
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    private void loadUrlWithAccessToken(AccessToken accessToken) {
        // A null token, or a fragment that is not visible, leaves the page unchanged and this
        // emission is dropped.
        if (accessToken != null && isVisible()) {
            // The token is stored exactly as returned, with no prefix, and stays in the map, so
            // later loads from links and drawer categories carry it too.
            additionalHttpHeaders.put(AUTHORIZATION, accessToken.getToken());
            // Hides the loading screen that onTabSelected showed before requesting the token.
            loadingScreen.setVisibility(View.GONE);
            magazineWebview.loadUrl(getUrlToLoad(), additionalHttpHeaders);
        }
    }

    private String getUrlToLoad() {
        String urlToLoad = null;
        if (!StringUtils.isEmpty(intentUrl)) {
            final String requestedUrl = intentUrl;
            // Cleared before the check, so a pending URL is used at most once, even when it is
            // rejected.
            intentUrl = null;
            final Uri requestedUri = Uri.parse(requestedUrl);
            if (isTrustedDomain(requestedUri)) {
                urlToLoad = requestedUrl;
            } else if (getActivity() != null) {
                IntentHelper.openInCustomTabs(requireActivity(), requestedUri);
            }
        }
        if (urlToLoad == null) {
            if (!StringUtils.isEmpty(magazineWebview.getUrl())) {
                urlToLoad = magazineWebview.getUrl();
            } else {
                urlToLoad = getBaseUrl();
            }
        }
        return urlToLoad;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_magazine, container, false);
        magazineWebview = contentView.findViewById(R.id.magazine_webview);
        progressBar = contentView.findViewById(R.id.magazine_progress_bar);
        swipeRefreshLayout = contentView.findViewById(R.id.magazine_pull_to_refresh);
        loadingScreen = contentView.findViewById(R.id.loading_screen);

        // Pull-to-refresh starts disabled; the toolbar menu item offers refresh instead.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.black));
        swipeRefreshLayout.setOnRefreshListener(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the observeForever call in onCreate; without it the LiveData would keep holding
        // the method reference to this fragment.
        magazineViewModel.getAccessTokenLiveData().removeObserver(accessTokenObserver);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both clients are inner classes, so they use this fragment's views, flags and header map
        // directly.
        MagazineWebviewClient webviewClient = new MagazineWebviewClient();
        magazineWebview.setWebViewClient(webviewClient);
        MagazineWebChromeClient webChromeClient = new MagazineWebChromeClient();

        magazineWebview.setWebChromeClient(webChromeClient);

        magazineWebview.getSettings().setAppCacheEnabled(true);
        magazineWebview.getSettings().setJavaScriptEnabled(true);
        magazineWebview.getSettings().setSupportZoom(true);
        magazineWebview.getSettings().setUserAgentString(null); //set the default user agent to be used
        magazineWebview.getSettings().setDomStorageEnabled(true);
        // Lets WebView call onCreateWindow in MagazineWebChromeClient for links that ask for a new
        // window.
        magazineWebview.getSettings().setSupportMultipleWindows(true);


        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(magazineWebview, true);

        // Runs on each onActivityCreated, but the preference flag limits the wipe to one
        // successful deletion.
        cleanWebViewCache();

        if (savedInstanceState != null) {
            // Restores the back/forward list saved in onSaveInstanceState, so getUrlToLoad can
            // reuse the restored current URL when a token arrives.
            magazineWebview.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume only clears the flag; after a rotation wasChangingOrientation
        // is true, so no token is requested but the menu returns if the tab is selected; after
        // coming back from another app with the tab selected, a new token request leads to a
        // reload.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            if (!wasChangingOrientation && isTabCurrentlySelected) {
                Timber.i("onResume() and not changing orientation");
                magazineViewModel.createAuthorizedRequest();
            }

            if (isTabCurrentlySelected) {
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored now because onResume cannot tell on its own whether the pause came from a
        // configuration change.
        wasChangingOrientation = getActivity() != null && getActivity().isChangingConfigurations();
    }

    /**
     * Removes all WebView storage once, if that has not been done yet.
     */
    private void cleanWebViewCache() {
        try {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

            // if getBoolean returns true, the webview storage was already deleted before.
            if (!sharedPreferences.getBoolean(PREFERENCE_RESET_WEB_STORAGE_DONE, false)) {

                // the app data directory, which contains the webview directory
                final File appDataDirectory = new File(requireContext().getApplicationInfo().dataDir);

                // the webview directory, where webview data like cookies is saved
                final File webViewDirectory = new File(appDataDirectory.getPath() + "/app_webview/");

                // deleteDirectory throws on failure, so the flag below is written only after a
                // successful delete and the wipe is tried again on the next start.
                FileUtils.deleteDirectory(webViewDirectory);

                sharedPreferences.edit().putBoolean(PREFERENCE_RESET_WEB_STORAGE_DONE, true).apply();
            }
        } catch (Exception e) {
            Timber.e(e, "Error while cleaning WebView cache directory");
        }
    }

    /**
     * A null URI, a URI without a host or a URI not using https never counts as allowed. Host
     * names are compared exactly, ignoring case, so subdomains such as "m.melvovel.de" do not
     * match. With the debug switch on, every host is allowed.
     */
    private boolean isTrustedDomain(Uri url) {
        boolean res = false;
        if (url != null && url.getHost() != null && "https".equalsIgnoreCase(url.getScheme())) {
            String host = url.getHost();
            // A listed host written in upper case still matches because the comparison ignores
            // case, while the same host over http already fails at the scheme check above.
            if ("melvovel.de".equalsIgnoreCase(host) || isGmxDomain(host) || isDebugDomain(host)) {
                res = true;
            }
        }
        return res;
    }

    private boolean isGmxDomain(String host) {
        return "www.gmx.net".equalsIgnoreCase(host) || "www.alritor.de".equalsIgnoreCase(host)
                || "www.gmx.at".equalsIgnoreCase(host) || "www.gmx.ch".equalsIgnoreCase(host);
    }

    private boolean isDebugDomain(String host) {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("magazine", Context.MODE_PRIVATE);
        boolean isDebugEnabled = sharedPreferences.getBoolean("magazine_debug_stay_in_app_switch", false);
        return isDebugEnabled;
    }

    private String getHostFromUrl(String url) {
        return Uri.parse(url).getHost();
    }

    @NonNull
    private String getBaseUrl() {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("magazine", Context.MODE_PRIVATE);
        // Through requireContext this throws IllegalStateException when the fragment is not
        // attached.
        return getString(R.string.magazine_base_url);
    }

    private class MagazineWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int progress) {
            if (progressBar != null) {
                // Shown again on every update, so a new load after a finished one displays the bar
                // once more.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);

                //this is needed so the progress bar disappears when url is loaded
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Only new-window requests from a user gesture on a recognised hit target are taken
            // over; requestFocusNodeHref later posts the link to UrlHrefHandler, which opens it
            // outside the app. Returning true claims the request without creating a WebView
            // window, and false declines it.
            if (view != null && isUserGesture && view.getHitTestResult().getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                Message touchInfo = handler.obtainMessage();
                view.requestFocusNodeHref(touchInfo);
                return true;
            }
            return false;
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("opened_from_inbox", isOpenedFromInbox);
        outState.putBoolean(EXTRA_SHOULD_CLEAR_HISTORY, shouldClearHistory);
        outState.putBoolean(EXTRA_IS_CHANGING_ORIENTATION, wasChangingOrientation);
        outState.putBoolean(EXTRA_IS_TAB_CURRENTLY_SELECTED, isTabCurrentlySelected);
        outState.putBoolean(EXTRA_IS_FIRST_START, isFirstStart);

        // Writes the WebView's back/forward list into the same bundle that onActivityCreated later
        // passes to restoreState.
        magazineWebview.saveState(outState);
    }

    @Override
    public boolean onBackPressed() {
        final WebBackForwardList historyStack = magazineWebview.copyBackForwardList();
        // An empty history returns false so the host handles the back press; otherwise back first
        // moves within the WebView.
        if (historyStack.getSize() > 0) {
            if (magazineWebview.canGoBack()) {
                magazineWebview.goBack();
                return true;
            } else if (isOpenedFromInbox && getContext() != null) {

                Intent hostActivityIntent = new Intent(getContext(), HostActivity.class);
                hostActivityIntent.setAction(Intent.ACTION_VIEW);
                getContext().startActivity(hostActivityIntent);

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleIntent(final Activity activity, Intent intent) {
        boolean handledIntent = false;

        if (magazineIntentResolver.canHandleIntent(intent)) {
            Timber.i("handleIntent() called with intent %s", intent);

            //check if fragment already was opened from inbox, so the history is only cleared on the first opening
            boolean wasOpenedFromInbox = isOpenedFromInbox;
            // A missing extra resets the flag to false, so a later intent from the inbox clears
            // history again.
            isOpenedFromInbox = intent.getBooleanExtra("opened_from_inbox", false);
            if (isOpenedFromInbox && !wasOpenedFromInbox) {
                shouldClearHistory = true;
            }

            trackerHelper.callAccountIndependentTracker(MailTrackerSections.NEWS_NOTIFICATION_CLICK);

            // Only stored here; getUrlToLoad uses the URL when the next access token arrives.
            intentUrl = intent.getStringExtra("URL_EXTRA");
            handledIntent = true;
        }

        return handledIntent;
    }

    @Override
    public void onTabSelected() {
        Timber.v("onTabSelected");
        setHasOptionsMenu(true);
        isTabCurrentlySelected = true;
        // The loading screen stays visible until a token arrives and loadUrlWithAccessToken hides
        // it.
        loadingScreen.setVisibility(View.VISIBLE);
        magazineViewModel.createAuthorizedRequest();
        // The host activity must implement HostActivityApi, or this cast throws
        // ClassCastException.
        final HostActivityApi hostActivity = (HostActivityApi) getActivity();
        if (hostActivity != null) {
            hostActivity.enableDrawer(true);
        }
    }

    @Override
    public ModuleActionBarDrawerToggle getActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout,
                                                                Toolbar toolbar, int openDrawerContentDescRes,
                                                                int closeDrawerContentDescRes) {
        return new MagazineFragmentDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes,
                closeDrawerContentDescRes);
    }

    private static class MagazineFragmentDrawerToggle extends ModuleActionBarDrawerToggle {

        MagazineFragmentDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            //Intentionally does not call super
        }
    }

    void magazineDrawerClickedForCategory(String urlSuffix) {
        // Example: the suffix "/sport" loads the base URL followed by "/sport", with no
        // trusted-domain check and with the current headers, which include the token once one has
        // arrived.
        String urlTrackerUrl = getBaseUrl() + urlSuffix;
        magazineWebview.loadUrl(urlTrackerUrl, additionalHttpHeaders);
    }

    private class MagazineWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every non-null request returns true, so the WebView never loads a URL on its own;
            // allowed URLs go through loadUrl so that additionalHttpHeaders is attached.
            if (request.getUrl() != null) {
                final Uri url = request.getUrl();
                // An untrusted URL while no activity is attached takes the else branch and loads
                // inside the WebView.
                if (!isTrustedDomain(url) && getActivity() != null) {
                    IntentHelper.openInCustomTabs(requireActivity(), url);
                    return true;
                } else {
                    view.loadUrl(url.toString(), additionalHttpHeaders);
                    return true;
                }
            } else {
                // A null URL is left to the WebView's default handling.
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Also stops a pull-to-refresh spinner that onRefresh started.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Clearing after the page finishes keeps the page just loaded and removes the entries
            // before it.
            if (shouldClearHistory) {
                shouldClearHistory = false;
                magazineWebview.clearHistory();
            }
        }
    }

    /**
     * Static so it holds no reference to the fragment; starting an activity needs only the
     * application context.
     */
    private static class UrlHrefHandler extends Handler {
        public static final String URL_KEY_HREF_BUNDLE = "url";
        private final Context context;

        public UrlHrefHandler(Context appContext) {
            this.context = appContext;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            Timber.v("handleMessage: %s", data.toString());
            // The "url" key is the one requestFocusNodeHref fills; a null value, for example when
            // the touched node has no link, opens nothing.
            String url = data.getString(URL_KEY_HREF_BUNDLE);
            if (url != null) {
                //started from the application context, so a new task is required
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // When no app can open the URL, the failure is logged and otherwise ignored.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.w(e, "No activity found to open link");
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // onPageFinished turns the refresh spinner off again.
        magazineWebview.reload();
    }

    @Override
    public void onTabUnselected() {
        Timber.v("onTabUnselected");
        setHasOptionsMenu(false);
        // With the flag cleared, later onResume calls neither request a token nor restore the
        // options menu.
        isTabCurrentlySelected = false;
    }

    @Override
    public void onBottomNavigationHidden() {
        //DO nothing here.
    }

    @Override
    public void onBottomNavigationShown() {
        //DO nothing here.
    }

    @Override
    public void onAccountSelected(HostAccount hostAccount) {
        // Account changes are only logged and change no state here.
        Timber.w("Called onAccountSelected - selected account is %s", hostAccount != null ? hostAccount.toString() : "Unified inbox");
    }

    @Override
    public AccountUiEvents getAccountEventListener() {
        // The fragment itself acts as both the account listener and the fragment handed to the
        // host.
        return this;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
