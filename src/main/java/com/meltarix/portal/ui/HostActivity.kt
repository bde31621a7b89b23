/*
 * Runs the main screen of the app. After injection it sends users without an account to the login
 * and accounts due for migration to the migration screen, then builds the bottom bar, app bar,
 * overlay and spotlight as Compose views. Tab selection in the HostActivityViewModel state drives
 * showModule, which puts the module's fragment into one of four containers and swaps in its
 * drawer, toggle and FAB state. Intents go to the view model and come back through intentsQueue to
 * handleIntentResolution, which dispatches ANA links or picks a tab and offers the intent to the
 * module fragments.
 */
package com.meltarix.portal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Check
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronDownSmall
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.icon.outlined.Pencil
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarState
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.subtitle
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.title
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.databinding.HostActivityBinding
import com.meltarix.portal.mail.maillist.view.ComposeViewManager
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.view.fab.container.BottomOverlayContainer
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightProviderComposable
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter
import com.meltarix.portal.modules.ModulesManager
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.pcl.PclHandler
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.push.PushProblemTracker
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.hostactivity.DrawerIndicatorChanger
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel.NovaNavAction
import com.meltarix.portal.ui.hostactivity.HostActivityViewModelFactory
import com.meltarix.portal.ui.hostactivity.IntentResolution
import com.meltarix.portal.ui.inapppurchase.IapIntentData
import com.meltarix.portal.ui.inapppurchase.IapJavaAdapter
import com.meltarix.portal.ui.login.LoginIntentHandler
import com.meltarix.portal.ui.permissionPlayOut.PPPContainer
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper
import com.meltarix.portal.ui.permissionPlayOut.Usecase
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.splash.SplashScreenRepository
import com.meltarix.portal.ui.view.navbar.NavStateSnapshot
import com.meltarix.portal.ui.view.navbar.NovaNavBarProviderComposable
import com.meltarix.portal.ui.view.navbar.NovaNavItem
import com.meltarix.portal.util.TimeTracker
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The launcher: hosts the enabled modules (mail, cloud storage, news, mobile bundle) as tabs under
 * one bottom navigation bar, with the navigation drawer of the selected module. Without an account
 * it hands over to the login; with one it opens the mail tab (or the tab an intent asks for). It
 * draws the app bar, the FAB, banner and snackbar and the spotlight that the tabs drive through
 * view models shared by the activity.
 */
class HostActivity :
    BaseActivity(),
    HostActivityApi,
    PCLActionExecutorProvider,
    MailPCLActionExecutor.PCLActionExecutorCallback,
    TopAppBarHost,
    BottomNavigationHost {

    @Inject
    lateinit var pushProblemTracker: PushProblemTracker

    @Inject
    lateinit var mailPclActionExecutor: MailPCLActionExecutor

    @Inject
    lateinit var permissionPlayOutHelper: PermissionPlayOutHelper

    @Inject
    lateinit var mailAppMonProxy: MailAppMonProxy

    @Inject
    lateinit var viewModelFactory: HostActivityViewModelFactory

    @Inject
    lateinit var timeTracker: TimeTracker

    @Inject
    lateinit var rxCommandExecutor: RxCommandExecutor

    @Inject
    lateinit var playStoreAvailabilityHelper: PlayStoreAvailabilityHelper

    @Inject
    lateinit var pclHandler: PclHandler

    @Inject
    lateinit var navigationDrawerManager: NavigationDrawerManager

    @Inject
    lateinit var selectedStateRepository: SelectedStateRepository

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    @Inject
    lateinit var spotlightControllerViewModelFactory: SpotlightControllerViewModelFactory

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var iapJavaAdapter: IapJavaAdapter

    @Inject
    lateinit var enqueuer: DownloadIAPConfigWorker.Enqueuer

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    @Inject
    lateinit var smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher

    @Inject
    lateinit var onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper

    @Inject
    lateinit var cloudPlugin: CloudPlugin

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    internal lateinit var splashScreenRepository: SplashScreenRepository

    @Inject
    lateinit var upsellFeature: UpsellFeature

    private lateinit var binding: HostActivityBinding

    /**
     * Set in onCreate only after the account and migration checks pass. When onCreate returns
     * early it stays unset, which is why onNewIntent and onResume test isInitialized.
     */
    private lateinit var viewModel: HostActivityViewModel

    private lateinit var fragmentsSharedViewModel: FragmentsSharedViewModel

    // The same instances the tabs get through activityViewModels.
    private val toolbarViewModel: LooksDropDownAppBarViewModel by viewModels { looksDropDownAppBarViewModelFactory }
    private val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by viewModels {
        bottomOverlayContainerViewModelFactory
    }
    private val spotlightController: SpotlightController by viewModels { spotlightControllerViewModelFactory }

    /**
     * Height of the bottom bar in pixels, fed by its layout listener. It stays 0 until the bar is
     * first laid out.
     */
    private val _bottomNavigationHeightPx = MutableStateFlow(0)

    /**
     * Taken from the application when it has a modules manager, otherwise from the application
     * component. Set in onCreate.
     */
    lateinit var moduleManager: ModulesManager
        private set

    /**
     * Restored from saved state before the launch intent is read, and written back in
     * onSaveInstanceState, so it survives recreation.
     */
    private var comingFrom: String? = null

    private val _isAccountChange = MutableLiveData<Boolean>()

    /**
     * True while an account change is passed to the modules; the mail list reloads on it.
     */
    val isAccountChange: LiveData<Boolean>
        get() = _isAccountChange

    /**
     * Set by a module that offers feedback; the mail list's feedback button calls it.
     */
    var feedbackProvider: FeedbackProvider? = null

    /**
     * Copies the staged drawerIndicatorEnabledIntermediate into drawerIndicatorEnabled and applies
     * it to the current toggle. With no toggle the value is still kept, and setUpDrawerToggle
     * applies it to the next one.
     */
    private val drawerIndicatorChanger = object : DrawerIndicatorChanger() {
        override fun run() {
            drawerIndicatorEnabled = drawerIndicatorEnabledIntermediate
            actionBarDrawerToggle?.isDrawerIndicatorEnabled = drawerIndicatorEnabled
            actionBarDrawerToggle?.syncState()
        }
    }

    /**
     * The toggle of the shown module's fragment. It is null when that fragment supplies none, and
     * it is replaced on every showModule.
     */
    private var actionBarDrawerToggle: ModuleActionBarDrawerToggle? = null

    /**
     * Lazy because it reads binding, supportActionBar and fragmentsSharedViewModel, which exist
     * only once onCreate has set them. Reading it earlier fails on the lateinit fields.
     */
    private val hostActivityApiDelegate by lazy {
        MailHostActivityApiDelegate(
            hostActivity = this,
            supportActionBar = supportActionBar,
            navigationDrawer = binding.drawerLayout,
            drawerIndicatorChanger = drawerIndicatorChanger,
            composeNavBar = binding.composeNavbar,
            fragmentsSharedViewModel = fragmentsSharedViewModel,
        )
    }

    /**
     * Lazy for the same reason: viewModel is assigned in onCreate.
     */
    private val hostAccountChangeUseCase by lazy {
        HostAccountChangeUseCase(viewModel, this, permissionPlayOutHelper)
    }

    /**
     * Passes a selected account to the fragments of all tabs.
     */
    val uiAccountEventListener: AccountUiEvents
        get() = hostAccountChangeUseCase

    override val screenName: String = "host"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate and before the checks below.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)
        timeTracker.trackStart("HostActivity.onCreate")

        if (injectedPreferences.accounts.isEmpty()) {
            // Nothing to show without an account: the login leads back here when it is done.
            startActivity(LoginIntentHandler.getIntent(this))
            finish()
            return
        }

        binding = HostActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[HostActivityViewModel::class.java]
        if (viewModel.shouldRunMigration()) {
            // legacy accounts of a brand are signed in again through the migration screen, which comes back here
            startActivity(Intent(this, EueOauth2MigrationActivity::class.java))
            finish()
            return
        }
        fragmentsSharedViewModel = ViewModelProvider(this)[FragmentsSharedViewModel::class.java]

        mailPclActionExecutor.setPCLActionExecutorCallback(this)
        val application = application as MailApplication
        application.initAfterOnCreate()
        moduleManager = application.modulesManager ?: ComponentProvider.getApplicationComponent().modulesManager
        // Each enabled module receives the activity before the tabs and bars are built.
        moduleManager.orderedEnabledModules.forEach { it.onHostActivityCreated(this) }

        // An id of 0 or more from the intent is used as is. A missing extra or -1 falls back to
        // the default account, then to the first account, which exists because the empty case
        // returned above. For example, no extra and a default account with id 3 gives 3.
        accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, -1L).takeIf { it >= 0 }
            ?: injectedPreferences.defaultAccount?.id ?: injectedPreferences.accounts.first().id
        // Saved state wins over the intent, so a recreated activity keeps a value that
        // setComingFrom changed after launch.
        comingFrom = savedInstanceState?.getString(COMING_FROM_KEY) ?: intent.getStringExtra(COMING_FROM_KEY)

        // The bar renders the view model's nav state and reports selection changes to
        // onNavStateChanged, which shows the module.
        binding.composeNavbar.setContent {
            NovaNavBarProviderComposable(
                hostActivityViewModel = viewModel,
                onNavStateChanged = ::onNavStateChanged,
                onNavItemReselected = ::onNavItemReselected,
            ).ProvideComposableContent()
        }
        // The nav items are built in orderedEnabledModules order. moduleForNavPosition still maps
        // back through each item's module type.
        viewModel.handleAction(
            NovaNavAction.SetNavItems(
                moduleManager.orderedEnabledModules.map { module ->
                    NovaNavItem(
                        label = module.tabName,
                        outlinedIcon = module.outlinedTabIcon,
                        filledIcon = module.filledTabIcon,
                        moduleType = module.moduleType,
                    )
                },
            ),
        )
        // Gone with one enabled module, visible with two or more.
        hideBottomNavigationIfSingleModule()
        // Every layout change publishes the bar's new height to bottomNavigationHeightPx, which
        // the tabs read to stay clear of the bar.
        binding.composeNavbar.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            _bottomNavigationHeightPx.value = view.height
        }
        // Redraws whenever the shared app bar view model's state changes. Taps go back to that
        // view model as intents.
        binding.composeAppbar.setContent {
            NovaTheme {
                val state by toolbarViewModel.topAppBarState.collectAsStateWithLifecycle()
                HostTopAppBar(state, toolbarViewModel::onIntent)
            }
        }
        ComposeViewManager.setComposableContent(
            binding.root.findViewById<ComposeView>(R.id.bottom_overlay_container),
            BottomOverlayContainer(bottomOverlayContainerViewModel),
        )
        ComposeViewManager.setComposableContent(binding.composeSpotlight, SpotlightProviderComposable(spotlightController))
        // The FAB composes a mail for the account selected at the moment of the tap, read from
        // selectedStateRepository, not for the accountId of onCreate.
        bottomOverlayContainerViewModel.handleFabAction(
            BottomOverlayContainerAction.FabAction.SetFabContent(
                contentDescription = StringValue.of(R.string.compose_new_email),
                fabIcon = NovaIcons.Outlined.Pencil,
                onClickListener = {
                    ComponentProvider.getApplicationComponent().mailListModuleAdapter
                        .startMailCompose(this, selectedStateRepository.selectedAccountIdFlow.value)
                },
            ),
        )

        permissionPlayOutHelper.addPPPLogicFragment(supportFragmentManager, PPPContainer.Host)
        // Mail-sent events for accountId come back as single live data and are passed to the tabs
        // through the shared view model.
        viewModel.subscribeToMailSentEventDispatcher(accountId)
        viewModel.mailSentEventSingleLiveData.observe(this) { fragmentsSharedViewModel.onMailSentEvent(it) }

        // Collected for the activity's lifetime from onCreate on, so every resolution queued by
        // handleIntent reaches handleIntentResolution.
        lifecycleScope.launch {
            viewModel.intentsQueue.collect { handleIntentResolution(it) }
        }
        // Only on a fresh start. After recreation the launch intent was already handled and is not
        // replayed.
        if (savedInstanceState == null) {
            viewModel.handleIntent(intent)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes an open drawer first, then lets the shown module consume it.
                when {
                    isDrawerOpened() -> closeDrawer()
                    currentModuleFragmentApi()?.onBackPressed() == true -> Unit
                    else -> {
                        // Otherwise this callback disables itself for one dispatch, so the next
                        // handler or the default behaviour runs, and then re-enables itself for
                        // the next back press.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later reads of intent, such as moduleExtras, see the new extras.
        setIntent(intent)
        // Only an intent carrying the key replaces comingFrom. Other intents keep the current
        // value.
        intent.getStringExtra(COMING_FROM_KEY)?.let { comingFrom = it }
        // Skipped when onCreate returned early and no view model was created.
        if (::viewModel.isInitialized) {
            viewModel.handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        timeTracker.trackStart("HostActivity.onResume")
        // Quota and alert counters are refreshed on every resume, but only once onCreate has
        // completed.
        if (::viewModel.isInitialized) {
            viewModel.checkMailQuota()
            viewModel.renewAlertCenterUnreadCounters()
        }
    }

    /**
     * The drawer toggle gets the item first. Without a toggle, or when it does not consume the
     * item, the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        actionBarDrawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(COMING_FROM_KEY, comingFrom)
    }

    private fun hideBottomNavigationIfSingleModule() {
        binding.composeNavbar.visibility = if (isInMultiModuleMode()) View.VISIBLE else View.GONE
    }

    private fun onNavStateChanged(snapshot: NavStateSnapshot) {
        // A position with no matching enabled module is ignored.
        val module = moduleForNavPosition(snapshot.selectedItemIndex) ?: return
        showModule(module)
        // The module's attention message is dismissed only when the snapshot reports that
        // navigation took place.
        if (snapshot.hasNavigated) {
            viewModel.dismissAttentionMessageForModule(module.moduleType)
        }
    }

    private fun onNavItemReselected(index: Int) {
        Timber.v("Reselected tab %d (%s)", index, moduleForNavPosition(index)?.moduleType)
    }

    /**
     * Shows the container of the given module and hides the others; the module's main fragment is
     * created the first time its tab is shown.
     */
    private fun showModule(module: ModulesAdapter) {
        // The module's index in orderedEnabledModules picks the container: the first module uses
        // tabOne, the second tabTwo, and so on.
        val position = moduleManager.orderedEnabledModules.indexOf(module)
        tabContainers().forEachIndexed { index, container ->
            container.visibility = if (index == position) View.VISIBLE else View.GONE
        }
        // Looked up by a tag derived from the module type, so a fragment restored after recreation
        // is reused instead of being added a second time.
        val tag = fragmentTag(module)
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = module.getMainFragment(moduleExtras()).fragment
            // commitNow runs the add at once, so the fragment is in the manager before the code
            // below reads it.
            supportFragmentManager.beginTransaction()
                .add(tabContainers()[position].id, fragment, tag)
                .commitNow()
        }
        val previous = currentModuleFragmentApi()
        currentMainFragmentValue = fragment
        val selected = moduleFragmentApiOf(fragment)
        // Drawer fragment, navigation, FAB and selection callbacks change only when the shown
        // fragment changes. Showing the same module again only refreshes the toggle and the menu.
        if (previous !== selected) {
            // Each module brings its own drawer and app bar; a module that sets no navigation gets the drawer's.
            supportFragmentManager.beginTransaction()
                .replace(R.id.navigation_drawer_container, module.getNavigationDrawerFragment(moduleExtras()), module.navigationDrawerFragmentTag)
                .commitNow()
            updateTopAppBarNavigation(TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer))
            // The FAB shows only while the mail module is shown.
            bottomOverlayContainerViewModel.handleFabAction(
                BottomOverlayContainerAction.FabAction.SetFabVisibility(module.moduleType == ModuleType.MAIL),
            )
            // The old module is told of its deselection before the new one is told of its
            // selection.
            previous?.navigation?.onItemUnselected()
            selected?.navigation?.onItemSelected()
        }
        // Runs on every show, so the toggle always belongs to the fragment now shown.
        setUpDrawerToggle(selected)
        invalidateOptionsMenu()
    }

    /**
     * Each module brings its own drawer toggle; the one of the shown module replaces the last one.
     */
    private fun setUpDrawerToggle(fragmentApi: ModuleFragmentApi?) {
        // The old toggle stops listening to the drawer first, so only one toggle follows the
        // drawer.
        actionBarDrawerToggle?.let { binding.drawerLayout.removeDrawerListener(it) }
        actionBarDrawerToggle = fragmentApi?.getActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close,
        )
        // The stored indicator state is applied before syncState, so a new toggle matches what
        // DrawerIndicatorChanger last set.
        actionBarDrawerToggle?.let { toggle ->
            toggle.isDrawerIndicatorEnabled = drawerIndicatorChanger.drawerIndicatorEnabled
            binding.drawerLayout.addDrawerListener(toggle)
            toggle.syncState()
        }
    }

    /**
     * The intent's extras, or an empty bundle when it has none, with EXTRA_ACCOUNT_ID set to
     * accountId. This replaces any id the intent carried.
     */
    private fun moduleExtras(): Bundle = (intent.extras ?: Bundle()).apply { putLong(EXTRA_ACCOUNT_ID, accountId) }

    /**
     * The four tab containers in a fixed order. Index i holds the i-th enabled module.
     */
    private fun tabContainers(): List<FrameLayout> =
        listOf(binding.tabOne, binding.tabTwo, binding.tabThree, binding.tabFour)

    /**
     * One tag per module type, for example "HostActivity.module.MAIL" for the mail module.
     */
    private fun fragmentTag(module: ModulesAdapter) = "HostActivity.module." + module.moduleType.name

    /**
     * Null when the module's fragment was never created because its tab was never shown, or when
     * the fragment is not a ModuleFragmentApi.
     */
    private fun fragmentFor(module: ModulesAdapter): ModuleFragmentApi? =
        supportFragmentManager.findFragmentByTag(fragmentTag(module))?.let(::moduleFragmentApiOf)

    private fun moduleFragmentApiOf(fragment: Fragment): ModuleFragmentApi? = fragment as? ModuleFragmentApi

    private fun currentModuleFragmentApi(): ModuleFragmentApi? = currentMainFragment?.let(::moduleFragmentApiOf)

    /**
     * A different item is selected through the view model, whose state change reaches
     * onNavStateChanged. An item that is already selected is shown directly, since no state change
     * would follow. A module type without a nav item does nothing.
     */
    private fun selectModule(moduleType: ModuleType) {
        val index = viewModel.state.value.navItems.indexOfFirst { it.moduleType == moduleType }
        if (index >= 0 && index != viewModel.state.value.selectedItemIndex) {
            viewModel.handleAction(NovaNavAction.SelectItem(index, viewModel.state.value.selectedItemIndex))
        } else if (index >= 0) {
            moduleForNavPosition(index)?.let(::showModule)
        }
    }

    /**
     * AlreadyHandled returns at once. Every other kind is marked handled after processing, so it
     * is not processed again.
     */
    private fun handleIntentResolution(resolution: IntentResolution) {
        val sourceIntent = resolution.sourceIntent
        when (resolution) {
            is IntentResolution.AlreadyHandled -> return
            is IntentResolution.AnaAction -> anaDispatcher.dispatch(resolution.resolution, this)
            is IntentResolution.DeveloperLogin -> Timber.i("Developer login is not handled by the host")
            is IntentResolution.AppRoute, is IntentResolution.NonAnaNavigation -> handleNavigationIntent(sourceIntent)
        }
        resolution.markAsHandled()
    }

    private fun handleNavigationIntent(intent: Intent) {
        when (intent.action) {
            // Both special actions return before tab selection, so no module fragment sees them.
            ACTION_MAIL_QUOTA_UPSELLING -> {
                // The intent's account id wins, and the current accountId is used when the intent
                // has none.
                launchUpselling(intent.getLongExtra(EXTRA_ACCOUNT_ID, accountId))
                return
            }
            ACTION_ACCOUNT_SETTINGS -> {
                startActivity(
                    Intent(this, AccountSettingsActivity::class.java)
                        .putExtra(EXTRA_ACCOUNT_UUID, intent.getStringExtra(EXTRA_ACCOUNT_UUID)),
                )
                return
            }
        }
        // An intent carrying EXTRA_DO_NOT_OPEN_TAB keeps the current tab but is still offered to
        // the modules.
        if (!intent.hasExtra(EXTRA_DO_NOT_OPEN_TAB)) {
            selectModule(moduleTypeFor(intent))
        }
        // The modules decide themselves whether an intent is theirs; the selected one is asked first.
        val fragments = listOfNotNull(currentModuleFragmentApi()) +
            moduleManager.orderedEnabledModules.mapNotNull(::fragmentFor)
        // distinct drops the selected fragment's second entry, and firstOrNull stops at the first
        // fragment that accepts. So at most one module handles the intent, and if none accepts it,
        // nothing happens.
        fragments.distinct().firstOrNull { it.handleIntent(this, intent) }
    }

    private fun moduleTypeFor(intent: Intent): ModuleType = when (intent.action) {
        // The news and magazine URL actions open the news reader tab. Any other action, or none,
        // opens mail.
        ACTION_OPEN_NEWS_WITH_URL, ACTION_OPEN_MAGAZINE_WITH_URL -> ModuleType.NEWS_READER
        else -> ModuleType.MAIL
    }

    override fun getPCLActionExecutor() = mailPclActionExecutor

    override fun startActivityIntent(intent: Intent) = startActivity(intent)

    override fun startInAppPurchaseActivity(accountUuid: String, entrypoint: String) {
        // A uuid that matches no account does nothing.
        injectedPreferences.getAccount(accountUuid)?.let { launchUpselling(it.id, entrypoint) }
    }

    /**
     * A null account id falls back to the current accountId, and a null entry point to the mail
     * quota entry point.
     */
    @Deprecated("deprecation")
    override fun startInAppPurchaseActivity(accountId: Long?, entrypoint: String?, mediaCode: Int?) =
        launchUpselling(accountId ?: this.accountId, entrypoint ?: UPSELLING_ENTRY_POINT, mediaCode)

    private fun launchUpselling(accountId: Long, entryPoint: String = UPSELLING_ENTRY_POINT, mediaCode: Int? = null) {
        // Returns when the id matches no account. Otherwise the adapter builds the purchase data,
        // its success callback opens the purchase screen and its error callback only logs.
        val account = injectedPreferences.getAccount(accountId) ?: return
        iapJavaAdapter.createIapData(
            IapIntentData(account, entryPoint, mediaCode),
            { request -> startActivity(InAppPurchaseActivity.newInstance(this, request)) },
            { error -> Timber.e(error, "Could not open the upselling") },
        )
    }

    /**
     * True with two or more enabled modules.
     */
    fun isInMultiModuleMode(): Boolean = moduleManager.orderedEnabledModules.size > 1

    fun isInSingleModuleMode(): Boolean = !isInMultiModuleMode()

    /**
     * The module shown at a position of the navigation bar; positions follow the bar, not the
     * module list, since the bar may leave modules out.
     */
    fun moduleForNavPosition(position: Int): ModulesAdapter? =
        viewModel.state.value.navItems.getOrNull(position)?.let { moduleManager.getEnabledModule(it.moduleType) }

    /**
     * Null when the position has no module or that module's fragment has not been created yet.
     */
    fun getFragmentForPosition(position: Int): ModuleFragmentApi? = moduleForNavPosition(position)?.let(::fragmentFor)

    fun setComingFrom(comingFrom: String) {
        this.comingFrom = comingFrom
        // The hamburger is hidden for the one-inbox and smart-service-label origins and shown for
        // any other value, such as COMING_FROM_OTHER.
        showHamburger(comingFrom != COMING_FROM_ONE_INBOX && comingFrom != COMING_FROM_SMART_SERVICE_LABEL)
    }

    /**
     * Passes the newly selected account to the fragments of all tabs.
     */
    fun onAccountSelected(account: HostAccount?) {
        // setValue notifies active observers right away, so they see true before the account
        // reaches the tabs and false once the dispatch returns.
        _isAccountChange.value = true
        uiAccountEventListener.onAccountSelected(account)
        _isAccountChange.value = false
    }

    /**
     * Called when the drawer's account list changed the selected account.
     */
    fun doAccountChange() {
        // The drawer closes first. The account passed on is the one stored under accountId, or
        // null when none matches.
        closeDrawer()
        onAccountSelected(injectedPreferences.getAccount(accountId))
    }

    fun tryToOpenLeadgenPermissionPlayout(
        closeButtonDelay: Long,
        contentUrl: String,
        campaignID: String?,
        accountUuid: String,
    ) {
        // Without an attached logic fragment the request is only logged. A null campaign id is
        // replaced with empty text.
        permissionPlayOutHelper.findLogicFragment(supportFragmentManager)?.onPppTriggerClicked(
            Usecase.LeadgenAd(closeButtonDelay, contentUrl, campaignID.orEmpty(), accountUuid),
        ) ?: Timber.v("No permission playout logic attached")
    }

    // HostActivityApi

    private var currentMainFragmentValue: Fragment? = null

    /**
     * The fragment last shown by showModule, or null before any tab is shown.
     */
    override val currentMainFragment: Fragment?
        get() = currentMainFragmentValue

    override fun openDrawer(animate: Boolean) = hostActivityApiDelegate.openDrawer(animate)

    override fun closeDrawer() = hostActivityApiDelegate.closeDrawer()

    override fun enableDrawer(enable: Boolean) = hostActivityApiDelegate.enableDrawer(enable)

    override fun showHamburger(shouldShowHamburger: Boolean) = hostActivityApiDelegate.showHamburger(shouldShowHamburger)

    override fun isDrawerOpened(): Boolean = hostActivityApiDelegate.isDrawerOpened()

    override fun isShowingInterception(): Boolean = hostActivityApiDelegate.isShowingInterception()

    @Deprecated("Deprecated")
    override fun updateToolbarTitle(newTitle: String, subTitle: String) {
        // Writes to the classic action bar directly, not to the Compose app bar state.
        supportActionBar?.title = newTitle
        supportActionBar?.subtitle = subTitle
    }

    override fun hideBottomNavigation() = hostActivityApiDelegate.hideBottomNavigation()

    override fun showBottomNavigation() = hostActivityApiDelegate.showBottomNavigation()

    // TopAppBarHost: the tabs' app bar state and the taps on it, through the shared app bar view model

    override val topAppBarEvents: SharedFlow<TopAppBarEvent>
        get() = toolbarViewModel.topAppBarEvent

    /**
     * Tab updates go to the same view model that HostTopAppBar draws from, so they appear on its
     * next recomposition.
     */
    override fun updateTopAppBarNavigation(navigation: TopAppBarNavigation) =
        toolbarViewModel.onIntent(TopAppBarIntent.UpdateNavigation(navigation))

    override fun updateTopAppBarText(text: TopAppBarText) = toolbarViewModel.onIntent(TopAppBarIntent.UpdateText(text))

    override fun updateTopAppBarActions(actions: List<TopAppBarAction>) =
        toolbarViewModel.onIntent(TopAppBarIntent.UpdateActions(actions.toImmutableList()))

    override fun setTopAppBarVisible(isVisible: Boolean) {
        // Shows or hides the whole app bar container. The bar state in the view model is left as
        // it is.
        binding.containerToolbar.isVisible = isVisible
    }

    // BottomNavigationHost: the tabs keep their content clear of the bar

    override val bottomNavigationHeightPx: StateFlow<Int>
        get() = _bottomNavigationHeightPx

    /**
     * A module's answer to the mail list's feedback button.
     */
    fun interface FeedbackProvider {
        fun onGiveFeedback(isOneTimeShowFilterState: Boolean)
    }

    companion object {
        const val COMING_FROM_KEY = "HostActivity.COMING_FROM_KEY"
        const val COMING_FROM_ONE_INBOX = "HostActivity.COMING_FROM_ONE_INBOX"
        const val COMING_FROM_OTHER = "HostActivity.COMING_FROM_OTHER"
        const val COMING_FROM_SMART_SERVICE_LABEL = "HostActivity.COMING_FROM_SMART_SERVICE_LABEL"
        const val EXTRA_ACCOUNT_ID = "MailListFragment.AccountId"
        const val EXTRA_ACCOUNT_UUID = "ACCOUNT_UUID"
        /**
         * Only the key's presence is checked, so its value does not matter.
         */
        const val EXTRA_DO_NOT_OPEN_TAB = "do.not.open.tab"
        const val ACTION_OPEN_NEWS_WITH_URL = "action_open_news_with_url"
        const val ACTION_OPEN_MAGAZINE_WITH_URL = "action_open_magazine_with_url"
        const val ACTION_MAIL_QUOTA_UPSELLING = "HostActivity.ACTION_MAIL_QUOTA_UPSELLING"
        const val ACTION_ACCOUNT_SETTINGS = "HostActivity.ACTION_ACCOUNT_SETTINGS"
        /**
         * The entry point used when a caller gives none.
         */
        private const val UPSELLING_ENTRY_POINT = "mail_quota_notification"

        /**
         * Opens the host with an ANA target (e.g. the upsell page of the mail quota notification);
         * the host resolves it like any other ANA link.
         */
        @JvmStatic
        fun getAnaTargetUriIntent(context: Context, targetUri: TargetUri): Intent =
            Intent(Intent.ACTION_VIEW, targetUri.toAndroidUri(), context, HostActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * CLEAR_TOP together with SINGLE_TOP makes an existing host receive the intent in
         * onNewIntent instead of starting a new instance. The extra keeps the current tab.
         */
        @JvmStatic
        fun getUpsellingLaunchIntent(context: Context, accountId: Long): Intent =
            Intent(context, HostActivity::class.java)
                .setAction(ACTION_MAIL_QUOTA_UPSELLING)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(EXTRA_DO_NOT_OPEN_TAB, EXTRA_DO_NOT_OPEN_TAB)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Same flags. handleNavigationIntent opens the account settings with this uuid and returns
         * before any tab logic.
         */
        @JvmStatic
        fun getAccountSettingsLaunchIntent(context: Context, accountUuid: String): Intent =
            Intent(context, HostActivity::class.java)
                .setAction(ACTION_ACCOUNT_SETTINGS)
                .putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
                .putExtra(EXTRA_DO_NOT_OPEN_TAB, EXTRA_DO_NOT_OPEN_TAB)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}

/**
 * The app bar of the tabs: the navigation icon, the title (with the inbox drop-down where the mail
 * list offers one) and the actions, each tap sent back as the state's event.
 */
@OptIn(ExperimentalNovaApi::class)
@Composable
private fun HostTopAppBar(state: TopAppBarState, onIntent: (TopAppBarIntent) -> Unit) {
    val text = state.text
    // Empty unless the text is mail text that offers drop-down items, so other tabs get a plain,
    // unclickable title.
    val dropDownItems = (text as? TopAppBarText.Mail)?.titleDropdownItems.orEmpty()
    // Whether the menu is open is local UI state, kept across recompositions. The view model only
    // hears of it through intents.
    var dropDownExpanded by remember { mutableStateOf(false) }
    NovaTopAppBar(
        title = {
            Row(Modifier.clickable(enabled = dropDownItems.isNotEmpty()) {
                dropDownExpanded = true
                // The view model is told the drop-down opened, besides the local flag.
                onIntent(TopAppBarIntent.ToggleTitleDropdownItem(true))
            }) {
                Text(text.title().text)
                if (dropDownItems.isNotEmpty()) Icon(NovaIcons.Outlined.ChevronDownSmall, contentDescription = null)
            }
            NovaDropdownMenu(expanded = dropDownExpanded, onDismissRequest = { dropDownExpanded = false }) {
                // Choosing an item closes the menu and sends the item's type. The selected item
                // shows a check mark, and disabled items cannot be chosen.
                dropDownItems.forEach { item ->
                    NovaDropdownMenuItem(
                        text = { Text(item.title.text) },
                        onClick = {
                            dropDownExpanded = false
                            onIntent(TopAppBarIntent.SelectTitleDropdownItem(item.type))
                        },
                        enabled = item.isEnabled,
                        trailingIcon = if (item.isSelected) ({ Icon(NovaIcons.Outlined.Check, contentDescription = null) }) else null,
                    )
                }
            }
        },
        subtitle = text.subtitle()?.let { subtitle -> { Text(subtitle.text) } },
        navigationIcon = {
            val navigationIcon = when (val navigation = state.navigation) {
                is TopAppBarNavigation.Drawer -> Triple(Icons.Default.Menu, R.string.navigation_drawer_open, navigation.event)
                is TopAppBarNavigation.ArrowBack -> Triple(NovaIcons.Outlined.ArrowLeft, R.string.back, navigation.event)
                is TopAppBarNavigation.Close -> Triple(NovaIcons.Outlined.Close, R.string.close, navigation.event)
                // None draws no navigation icon. The other kinds each pair an icon and a
                // description with the event the tap sends.
                TopAppBarNavigation.None -> null
            }
            navigationIcon?.let { (icon, description, event) ->
                IconButton(onClick = { onIntent(TopAppBarIntent.SendEvent(event)) }) {
                    Icon(icon, contentDescription = stringResource(description))
                }
            }
        },
        actions = {
            state.actions.forEach { action -> HostTopAppBarAction(action, onIntent) }
        },
    )
}

@Composable
private fun HostTopAppBarAction(action: TopAppBarAction, onIntent: (TopAppBarIntent) -> Unit) {
    var menuExpanded by remember { mutableStateOf(false) }
    // Every tap sends the action's event, and the menu opens only when the action has items.
    IconButton(onClick = {
        onIntent(TopAppBarIntent.SendEvent(action.event))
        menuExpanded = action.items.isNotEmpty()
    }) {
        // The check mark badge is drawn only for the Checkmark badge. Any other badge draws
        // nothing.
        BadgedBox(badge = { if (action.badge == TopAppBarBadge.Checkmark) Icon(NovaIcons.Outlined.Check, contentDescription = null) }) {
            Icon(action.icon, contentDescription = action.description.text)
        }
    }
    NovaDropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
        // Each item closes the menu and sends its own event, separate from the action's event.
        action.items.forEach { item ->
            NovaDropdownMenuItem(text = { Text(item.label.text) }, onClick = {
                menuExpanded = false
                onIntent(TopAppBarIntent.SendEvent(item.event))
            })
        }
    }
}
