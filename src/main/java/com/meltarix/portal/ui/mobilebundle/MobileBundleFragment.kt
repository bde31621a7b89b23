/*
 * Hosts a web-based tab inside a host activity. It renders a Compose screen driven by the view
 * model's state and keeps a handle to the WebView that screen creates. On attach it injects
 * dependencies and casts the activity to the host and app-bar interfaces, and on detach it clears
 * both references. Once the view exists it collects app-bar events and remote feature flags. The
 * `showAppBar` flag decides whether the drawer and top bar are enabled, but only while this
 * fragment is the host's current main fragment. Tab selection callbacks apply or restore the app
 * bar, and back presses walk the WebView history first.
 */
package com.meltarix.portal.ui.mobilebundle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.GeneralFeatureFlags
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class MobileBundleFragment :
    Fragment(),
    ModuleFragmentApi,
    TopLevelNavigation,
    AccountUiEvents {

    /**
     * Injected in onAttach. The `viewModels` delegate below is lazy, so the factory is set before
     * the view model is first read in setContent or onItemSelected.
     */
    @Inject
    internal lateinit var viewModelFactory: MobileBundleViewModelFactory

    @Inject
    internal lateinit var remoteConfigsRepository: RemoteConfigsRepository

    private val viewModel: MobileBundleViewModel by viewModels { viewModelFactory }

    /**
     * Set through the screen's onWebViewCreated callback and cleared in onDestroyView, so the
     * fragment holds no WebView beyond its view hierarchy. While it is null, onBackPressed never
     * consumes the press.
     */
    private var webView: WebView? = null

    internal var hostActivityApi: HostActivityApi? = null

    internal var topAppBarHost: TopAppBarHost? = null

    /**
     * Starts from the default feature flags until remote config emits its first value in
     * onViewCreated.
     */
    internal var showAppBar: Boolean = GeneralFeatureFlags.default().showAppBarInMobileBundleTab

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before any use of viewModel or remoteConfigsRepository. The `as?`
        // casts give null when the activity lacks an interface, and every later call goes through
        // `?.`, so host actions are then skipped.
        ComponentProvider.getApplicationComponent().inject(this)
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onDetach() {
        hostActivityApi = null
        topAppBarHost = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view lifecycle rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NovaTheme {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Keying on viewModel keeps the same function references across
                    // recompositions, so MobileBundleScreen does not receive new lambdas on every
                    // state change.
                    val onPageFinished = remember(viewModel) { viewModel::onPageFinished }
                    val onWebViewError = remember(viewModel) { viewModel::onWebViewError }
                    MobileBundleScreen(
                        state = state,
                        onPageFinished = onPageFinished,
                        onWebViewError = onWebViewError,
                        onWebViewCreated = remember(this@MobileBundleFragment) {
                            { webView ->
                                this@MobileBundleFragment.webView = webView
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine runs in the view lifecycle scope and stops when the view is destroyed.
            // If there is no app-bar host, the safe-call chain yields null, nothing is collected
            // and the coroutine simply ends.
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)?.collect { event ->
                onTopAppBarEvent(event)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted flag set is passed to onShowAppBarChanged, so a remote change is
            // applied while the tab is visible.
            val configFlow = remoteConfigsRepository.getAppConfigFlow(GeneralFeatureFlags::class)
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            configFlow.collect { featureFlags ->
                onShowAppBarChanged(featureFlags.showAppBarInMobileBundleTab)
            }
        }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    internal fun onShowAppBarChanged(shouldShowAppBar: Boolean) {
        showAppBar = shouldShowAppBar
        // The app bar is shared with other tabs, so it is only updated while the host shows this
        // fragment. Otherwise the new value waits until onItemSelected.
        if (hostActivityApi?.currentMainFragment == this) {
            updateTopAppBar()
        }
    }

    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        // Drawer events reach every listener, so the drawer is opened only when this fragment is
        // the current main fragment.
        if (hostActivityApi?.currentMainFragment == this && event is TopAppBarEvent.Drawer) {
            hostActivityApi?.openDrawer(true)
        }
    }

    override fun getFragment(): Fragment = this

    override fun getNavigation(): TopLevelNavigation = this

    override fun getContentName(): String = MOBILE_BUNDLE_CONTENT_NAME

    override fun getTracking2InformationForUserAction(): List<AdditionalTracking2Info> =
        listOf(
            UserInteractionInfo(
                componentPath = MOBILE_BUNDLE_COMPONENT_PATH,
                eventType = "tap",
            ),
            MediaCode(MOBILE_BUNDLE_MEDIA_CODE),
        )

    override fun getAccountEventListener(): AccountUiEvents = this

    override fun onAccountSelected(hostAccount: HostAccount?) = Unit

    /**
     * Returns true when a step back in the WebView history consumed the press. It returns false
     * when there is no WebView or no history, which leaves the press to the host.
     */
    override fun onBackPressed(): Boolean {
        val mobileBundleWebView = webView
        return if (mobileBundleWebView?.canGoBack() == true) {
            mobileBundleWebView.goBack()
            true
        } else false
    }

    override fun handleIntent(activity: Activity, intent: Intent): Boolean = false

    override fun getActionBarDrawerToggle(
        activity: AppCompatActivity,
        drawerLayout: DrawerLayout,
        toolbar: Toolbar,
        openDrawerContentDescRes: Int,
        closeDrawerContentDescRes: Int,
    ): ModuleActionBarDrawerToggle = ModuleActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes)

    /**
     * The app bar is updated even before the view exists. Loading the selected account needs the
     * view, so that step is skipped when it is null.
     */
    override fun onItemSelected() {
        updateTopAppBar()
        if (view == null) {
            return
        }
        viewModel.loadSelectedAccount()
    }

    override fun onItemReselected() = Unit

    /**
     * Re-enables the drawer and shows the top bar, because this tab may have hidden both and the
     * next tab expects them.
     */
    override fun onItemUnselected() {
        hostActivityApi?.enableDrawer(true)
        topAppBarHost?.setTopAppBarVisible(true)
    }

    /**
     * With showAppBar false, the drawer is disabled and the bar hidden, and title, navigation and
     * actions are left unchanged. With true, the bar gets this module's title, a drawer navigation
     * button whose event returns through onTopAppBarEvent, and an empty action list.
     */
    private fun updateTopAppBar() {
        hostActivityApi?.enableDrawer(showAppBar)
        topAppBarHost?.let { host ->
            host.setTopAppBarVisible(showAppBar)
            if (showAppBar) {
                host.updateTopAppBarText(TopAppBarText.MobileBundle(StringValue.of(R.string.module_mobile_bundle_name)))
                host.updateTopAppBarNavigation(TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer))
                host.updateTopAppBarActions(emptyList())
            }
        }
    }

    companion object {
        const val MOBILE_BUNDLE_COMPONENT_PATH = "tabbar.gmxmobile"

        const val MOBILE_BUNDLE_CONTENT_NAME = "gmxmobile"

        const val MOBILE_BUNDLE_MEDIA_CODE = "05562639"

        /**
         * The optional bundle becomes the fragment arguments, and null leaves the fragment without
         * arguments.
         */
        fun newInstance(bundle: Bundle? = null): MobileBundleFragment = MobileBundleFragment().apply {
            this.arguments = bundle
        }
    }
}
