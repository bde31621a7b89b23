/*
 * Hosts the mail tab as a container fragment that swaps child fragments (mail list, shopping list
 * for the Orders folder, category rejection for smart folders) inside fragment_container. It also
 * answers the host's navigation, intent, back, bottom-bar and drawer calls. Dependencies are
 * injected in onAttach and the view models are created in onCreate, so both must run before
 * onViewCreated, onResume or any navigation call touches them. A folder choice arrives through
 * handleFolderToOpen, handleIntent or onActivityResult and is pushed into MainFragmentViewModel;
 * then the child stack is popped back toward the mail list, or a new child is committed
 * synchronously. Shopping list filters are held here, saved in the instance state and handed to
 * each new ShoppingListFragment.
 */
package com.meltarix.portal.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.parcelable.getParcelableOrDefault
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.data.FolderToOpen
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.mail.maillist.view.MailListFragment
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mailview.ui.getResultFromActivityResult
import com.meltarix.portal.model.Folder
import com.meltarix.portal.modules.MailIntentResolver
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment
import com.meltarix.portal.smartinbox.ui.CategoryRejectionViewModel
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFilterStateHolder
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter
import com.meltarix.portal.tracking.AccountIdHelper
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl
import com.meltarix.portal.ui.maillist.MainFragmentDrawerToggle
import com.meltarix.portal.ui.maillist.view.MailSelectionListener

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements several host-facing interfaces at once, so the host activity talks to the mail tab
 * only through this fragment, which forwards to whichever child is in the container.
 */
@Suppress("TooManyFunctions")
open class MainFragment : Fragment(), ModuleFragmentApi, TopLevelNavigation, FolderIdProvider,
    AccountIdProvider, ShoppingListFilterStateHolder, MailSelectionListener {

    @Inject
    lateinit var mailListModuleAdapterImpl: MailListModuleAdapterImpl

    @Inject
    lateinit var mainFragmentViewModelFactory: MainFragmentViewModelFactory

    @Inject
    internal lateinit var tracker: MailModuleTracker

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var accountIdHelper: AccountIdHelper

    @Inject
    lateinit var preferences: Preferences

    @Inject
    internal lateinit var mailIntentResolver: MailIntentResolver

    @Inject
    lateinit var appBarInteractionCarrier: AppBarInteractionCarrier

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    /**
     * Null when the activity does not implement HostActivityApi, and cleared in onDetach, so every
     * use goes through a safe call.
     */
    private var hostActivityApi: HostActivityApi? = null
    /**
     * Created only when the host asks for a drawer toggle; navigateToMailListFragment checks
     * isInitialized before writing the account id into it.
     */
    private lateinit var mainFragmentDrawerToggle: MainFragmentDrawerToggle

    internal lateinit var viewModel: MainFragmentViewModel
    private var fragmentContainer: FrameLayout? = null
    /**
     * Taken from the activity's layout, not this fragment's view, so the host layout must contain
     * one_inbox_tabs_layout.
     */
    internal lateinit var oneInboxTabsLayout: ComposeView

    // Reading the value consumes it, so it is only handled once
    @VisibleForTesting
    internal var folderToOpenFromIntent: FolderToOpen? = null
        get() {
            val folderToOpen = field
            field = null
            return folderToOpen
        }
    /**
     * Held here so the filters outlive each ShoppingListFragment instance. They are written
     * through setFilterState, saved in onSaveInstanceState and passed into every new
     * ShoppingListFragment.
     */
    private var shoppingListFilters: Set<OrderFilter> = emptySet()
    private var topAppBarHost: TopAppBarHost? = null

    internal lateinit var fragmentsSharedViewModel: FragmentsSharedViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate, because setupViewModel needs
        // mainFragmentViewModelFactory.
        ComponentProvider.getApplicationComponent().inject(this)
        // The safe casts leave these fields null for a host that lacks the interface, instead of
        // throwing.
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainer = view.findViewById(R.id.fragment_container)
        oneInboxTabsLayout = requireActivity().findViewById(R.id.one_inbox_tabs_layout)

        handleOneInboxTabs()
        // Copies the lateinit view model into a local so each closure below gets the instance that
        // exists at view creation.
        val viewModel = viewModel
        // Each collector is launched in the view lifecycle scope and repeats on this fragment's
        // lifecycle. It restarts whenever the fragment reaches STARTED, is cancelled when it drops
        // below that state, and ends for good when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            this@MainFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                MainFragmentOnViewCreatedClosure1x1x1(viewModel, this@MainFragment),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@MainFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                MainFragmentOnViewCreatedClosure1x2x1(viewModel, this@MainFragment),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@MainFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                MainFragmentOnViewCreatedClosure1x3x1(viewModel, this@MainFragment),
            )
        }
    }

    private fun handleOneInboxTabs() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@MainFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                block = { collectOneInboxTabs() },
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            this@MainFragment.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                // Returning to the mail tab while One Inbox tabs exist shows the tab row again.
                block = { viewModel.oneInboxTabsVisibility.collect { oneInboxTabsLayout.visibility = View.VISIBLE } },
            )
        }
    }

    /**
     * Returns true only when extras exist and the fragment's context is a HostActivity; a null
     * bundle or any other host makes handleIntent skip opening a folder.
     */
    private fun checkIntentExtras(extras: Bundle?): Boolean {
        if (extras != null && requireContext() is HostActivity) {
            return true
        }
        return false
    }

    /**
     * With only one entry there is nothing to return to; for example, a count of 2 after opening
     * Orders on top of the mail list gives true.
     */
    internal open fun hasMultipleBackStackEntries() = getBackStackEntryCount() > 1

    private fun setupViewModel() {
        // The view model is scoped to this fragment, while FragmentsSharedViewModel is scoped to
        // the activity so that sibling fragments see the same instance. The host must be a
        // HostActivity, or the cast throws.
        viewModel =
            ViewModelProvider(this, mainFragmentViewModelFactory).get(MainFragmentViewModel::class.java)
        fragmentsSharedViewModel = ViewModelProvider(activity as HostActivity)
            .get(FragmentsSharedViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already present, so this level contributes an empty menu.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    /**
     * The default argument calls requireArguments, which throws if the fragment was created
     * through newInstance(null). Only an empty container, or one holding a fragment of another
     * type, is replaced. An existing mail list, shopping list or category rejection child is left
     * as it is, and only the tab subscription is renewed.
     */
    private fun addInitialFragmentIfNeeded(arguments: Bundle = requireArguments()) {
        val currentActiveFragment = currentActiveFragment
        // only an empty container gets the new mail list put on the back stack
        val isEmptyOrMailFragment = currentActiveFragment == null || currentActiveFragment is ShoppingListFragment ||
                currentActiveFragment is MailListFragment || currentActiveFragment is CategoryRejectionFragment
        if (currentActiveFragment == null || !isEmptyOrMailFragment) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    MailListFragment.newInstance(arguments),
                    "NewMail/MailListFragment",
                )
                .apply {
                    if (isEmptyOrMailFragment) addToBackStack("NewMail/MailListFragment")
                }
                .commitAllowingStateLoss()
            // Runs the commit at once, so currentActiveFragment already returns the new child to
            // the code that runs next. commitAllowingStateLoss lets this happen after the state is
            // saved, at the cost of losing the transaction on restore.
            childFragmentManager.executePendingTransactions()
        }

        viewModel.subscribeToOneInboxTabsUpdates()
    }

    @Suppress("NestedBlockDepth")
    suspend fun handleFolderToOpen(folderToOpen: FolderToOpen) {
        // Destructures into account id, folder and folder type.
        val (accountId, folder, folderType) = folderToOpen
        // Reading the property consumes it. A folder stored from an activity result is therefore
        // dropped here, even when a category-rejection or special-fragment branch is taken
        // instead.
        val folderToOpenFromIntent = this.folderToOpenFromIntent
        // The one-inbox flexible teasers are shown in the general smart folder only.
        if (folderType is FolderType.SmartFolder.General) {
            tracker.callTracker(viewModel.accountChangeFlow.value, MailListTrackerSections.ONE_INBOX_FLEXIBLE_TEASERS_ACTIVE)
        }

        if (viewModel.shouldCategoryRejectionFragmentBeOpened(folderType, folder)) {
            // The all-mails smart folder is opened as a plain mail list with the account's default
            // folder, because it passes a null folder.
            if (folderType is FolderType.SmartFolder.AllMails) {
                navigateToMailListFragment(accountId, null)
            } else {
                switchToCategoryRejectionFragment(
                    accountId,
                    folder as Folder.VirtualFolder,
                    folderType as FolderType.SmartFolder,
                )
            }
        } else if (folderToOpen.hasSpecialFragment && folder != null) {
            // Orders is the only special fragment handled; any other type with hasSpecialFragment
            // is logged as an error and nothing is opened.
            when (folderType) {
                FolderType.SmartFolder.Orders ->
                    switchToOrdersFragment(accountId, folder)

                else -> Timber.e("Incorrect folder to open combination: %s", folderToOpen)
            }
        } else if (folderToOpenFromIntent != null) {
            Timber.i("Opening folder ${folderToOpenFromIntent.folder?.folderId} from intent instead of ${folder?.folderId}")
            // The folder from the activity result takes priority over the requested one, including
            // its account id.
            navigateToMailListFragment(folderToOpenFromIntent.accountId, folderToOpenFromIntent.folder)
        } else {
            navigateToMailListFragment(accountId, folder)
        }
    }

    private fun switchToCategoryRejectionFragment(
        accountId: Long,
        folder: Folder.VirtualFolder,
        folderType: FolderType.SmartFolder,
    ) {
        val currentFragment = currentActiveFragment
        // if the open fragment in navigation is different from category rejection fragment
        if (currentFragment !is CategoryRejectionFragment) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CategoryRejectionFragment.newInstance(
                        accountId,
                        folderType,
                        folder,
                        Bundle(),
                    ),
                    "CategoryRejectionFragment",
                )
                .addToBackStack("CategoryRejectionFragment")
                .commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        } else {
            // Instead of stacking a second instance, the existing fragment receives the new smart
            // folder through latestSmartFolderData.
            currentFragment.latestSmartFolderData =
                CategoryRejectionViewModel.SmartFolderData(
                    folder = folder,
                    folderType = folderType,
                )
        }
    }

    private fun switchToOrdersFragment(accountId: Long, folder: Folder) {
        val currentFragment = currentActiveFragment
        // If a shopping list is already shown, nothing changes, so the filters stored here are not
        // handed to it again.
        if (currentFragment !is ShoppingListFragment) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ShoppingListFragment.newInstance(
                        accountId,
                        folder,
                        Bundle().apply {
                            // Uses the same key as onSaveInstanceState, and the
                            // ShoppingListFragment arguments carry the filters that were last
                            // stored.
                            putParcelableArrayList("ShoppingListViewModel.Filters", ArrayList(shoppingListFilters))
                        },
                    ),
                    "ShoppingListFragment",
                )
                .addToBackStack("ShoppingListFragment")
                .commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
            // Rebuilds the options menu so it matches the shopping list now shown.
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an empty container is filled again after the child stack has
        // been cleared.
        addInitialFragmentIfNeeded()
        // The options menu is only enabled when the host reports this module's fragment as its
        // current main fragment and a mail list is in the container.
        if (hostActivityApi?.currentMainFragment?.let { mailListModuleAdapterImpl.isCurrentFragmentMailMainFragment(it) } == true &&
            currentActiveFragment is MailListFragment
        ) {
            setHasOptionsMenu(true)
        }
    }

    override fun onBackPressed(): Boolean {
        val currentFragment = currentActiveFragment
        // A child that listens for back presses gets the event first. If it returns false, the
        // activity is finished, yet the press is still reported as consumed.
        if (currentFragment is OnBackPressedListener) {
            if (!currentFragment.onBackPressed()) {
                activity?.finish()
            }
            return true
        } else if (hasMultipleBackStackEntries()) {
            // With more than one entry, back returns to the mail list of the current account with
            // its default folder, because no folder is passed.
            navigateToMailListFragment(currentAccountId)
            return true
        }
        // False hands the back press to the host.
        return false
    }

    override fun onItemSelected() {
        Timber.v("Mail: onItemSelected")
        // Selecting the mail tab marks it active, turns the options menu and drawer on, and
        // forwards the event to the child if the child listens for bottom bar events.
        viewModel.setMailTabActive(true)
        setHasOptionsMenu(true)
        hostActivityApi?.enableDrawer(true)
        (currentActiveFragment as? BottomNavigationBarListener)?.onItemSelected()
    }

    override fun onItemUnselected() {
        Timber.v("Mail: onItemUnselected")

        viewModel.setMailTabActive(false)
        setHasOptionsMenu(false)
        // Clears the shared top app bar actions so mail actions do not stay visible on another
        // tab.
        topAppBarHost?.updateTopAppBarActions(emptyList())

        (currentActiveFragment as? BottomNavigationBarListener)?.onItemUnselected()
    }

    override fun onItemReselected() {
        Timber.v("Mail: onItemReselected")

        val currentMailFragment = this.currentActiveFragment

        // The reselect is forwarded only to a child that is at least STARTED; a child that is
        // stopped or not yet started gets nothing.
        if (currentMailFragment?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            if (currentMailFragment is BottomNavigationBarListener) {
                currentMailFragment.onItemReselected()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tracker is told only when the host's current main fragment is a MainFragment
        // instance.
        if (hostActivityApi?.currentMainFragment is MainFragment) {
            tracker.onMainFragmentDestroyed()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity references so a detached fragment does not keep the activity alive.
        hostActivityApi = null
        topAppBarHost = null
    }

    override fun getContentName() = MAIL_CONTENT_NAME

    override fun getNavigation(): TopLevelNavigation = this

    override fun getFragment(): Fragment = this

    override fun getAccountEventListener(): AccountUiEvents? {
        return viewModel
    }

    override fun handleIntent(activity: Activity?, intent: Intent): Boolean {
        // Any intent the resolver accepts is reported as handled, even when its extras are missing
        // or invalid.
        if (mailIntentResolver.canHandleIntent(intent)) {
            val extras = intent.extras
            if (checkIntentExtras(extras) && extras != null) {
                // The intent is still reported as handled, but nothing is opened when the id is
                // absent.
                val accountId = extras.getLong("MailListFragment.AccountId", AccountTypes.ACCOUNT_ID_INVALID)
                val folder: Folder? =
                    extras.getParcelableOrDefault("MailListFragment.Folder", null)

                if (accountId != AccountTypes.ACCOUNT_ID_INVALID) {
                    // Started in this fragment's lifecycle scope, so the work is cancelled if the
                    // fragment is destroyed first.
                    lifecycleScope.launch { handleIntentFolder(folder, accountId) }
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before the superclass call under the key that onCreate reads back.
        outState.putParcelableArrayList("ShoppingListViewModel.Filters", ArrayList(shoppingListFilters))
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
        savedInstanceState?.let {
            val filters: java.util.ArrayList<OrderFilter?>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(
                        "ShoppingListViewModel.Filters",
                        OrderFilter::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList("ShoppingListViewModel.Filters")
                }

            filters?.let {
                // Converting to a set removes duplicate filters; a missing list leaves the empty
                // default.
                shoppingListFilters = it.map { filter -> filter as OrderFilter }.toSet()
            }
        }
    }

    /**
     * Falls back to Folder.Invalid when the container is empty or the child does not provide a
     * folder.
     */
    override fun getCurrentFolder(): Folder =
        (currentActiveFragment as? FolderIdProvider)?.getCurrentFolder() ?: Folder.Invalid

    /**
     * Reads the current value of the view model's account flow, so it reflects the latest account
     * switch.
     */
    override fun getCurrentAccountId(): Long = viewModel.accountChangeFlow.value

    internal val currentAccountId: Long
        get() = getCurrentAccountId()

    override suspend fun noMailsSelected() {
        viewModel.noMailsSelected(currentAccountId)
    }

    override fun onMailsSelected() {
        viewModel.mailsSelected()
    }

    override fun getActionBarDrawerToggle(
        activity: AppCompatActivity?,
        drawerLayout: DrawerLayout?,
        toolbar: Toolbar?,
        openDrawerContentDescRes: Int,
        closeDrawerContentDescRes: Int,
    ): ModuleActionBarDrawerToggle {
        // Kept in a field so later navigation can update its account id; each call replaces the
        // previous toggle.
        mainFragmentDrawerToggle = MainFragmentDrawerToggle(
            activity = activity,
            drawerLayout = drawerLayout,
            toolbar = toolbar,
            openDrawerContentDescRes = openDrawerContentDescRes,
            closeDrawerContentDescRes = closeDrawerContentDescRes,
            tracker = tracker,
        )
        mainFragmentDrawerToggle.accountId = currentAccountId
        return mainFragmentDrawerToggle
    }

    internal open fun getMailListFragment(): MailListFragment? {
        // Looks the child up by the same tag that addInitialFragmentIfNeeded uses; a child of
        // another type yields null.
        val fragment = childFragmentManager.findFragmentByTag("NewMail/MailListFragment")
        return if (fragment is MailListFragment) fragment else null
    }

    override fun setFilterState(filters: Set<OrderFilter>) {
        shoppingListFilters = filters
    }

    override fun getTracking2InformationForUserAction(): List<AdditionalTracking2Info> {
        // Every user action in this tab reports a single tap interaction with the mail tab bar
        // path and badge.
        return listOf(
            UserInteractionInfo(
                componentPath = MAIL_COMPONENT_PATH,
                componentBadge = MAIL_COMPONENT_BADGE,
                userAction = "tap",
            ),
        )
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that names a folder is not opened here. The folder is stored and consumed by
        // the next handleFolderToOpen; any other result goes to the current child.
        val result = getResultFromActivityResult(resultCode, data)
        if (result != null) {
            // The value is assigned from a coroutine after getFolderType completes, so it may not
            // yet be set when this method returns.
            lifecycleScope.launch {
                val accountId: Long = result.accountId
                val folder: Folder = result.folder
                val folderType: FolderType = viewModel.getFolderType(result.folder)
                folderToOpenFromIntent = FolderToOpen(accountId, folder, folderType)
            }
        } else {
            currentActiveFragment?.onActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Saves the view model's feature state for the current account each time the fragment
        // stops.
        viewModel.storeFeaturesState(currentAccountId)
    }

    internal open fun getBackStackEntryCount() = childFragmentManager.backStackEntryCount

    /**
     * Pops until the mail list is on top or a single entry remains. For example, a stack of mail
     * list and shopping list (count 2) is popped once to count 1.
     */
    internal open fun popFragmentsFromBackStack() {
        while (hasMultipleBackStackEntries() && currentActiveFragment !is MailListFragment) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The view model is updated before any fragment work. A null folder selects the account's
     * default folder, and otherwise the given folder is selected.
     */
    internal open fun navigateToMailListFragment(accountId: Long, folder: Folder? = null) {
        if (folder == null) {
            viewModel.openDefaultFolderForAccount(accountId)
        } else {
            viewModel.updateSelectedAccountAndFolder(accountId, folder)
        }
        if (::mainFragmentDrawerToggle.isInitialized) {
            mainFragmentDrawerToggle.accountId = accountId
        }
        popFragmentsFromBackStack()
        lifecycleScope.launch {
            // A new mail list is added only when popping left no back stack entries at all;
            // otherwise the remaining mail list is reused.
            if (getBackStackEntryCount() == 0) {
                // When no folder is given, the default folder is fetched again here to build the
                // fragment arguments.
                val financedFolder = folder ?: viewModel.getDefaultFolderForAccount(accountId)
                addInitialFragmentIfNeeded(accountId, financedFolder)
            }
        }
    }

    internal open fun addInitialFragmentIfNeeded(accountId: Long, folder: Folder) {
        // Builds arguments with the same keys that handleIntent reads, so the mail list receives
        // the account and folder in the form it expects.
        val args = Bundle().apply {
            putLong("MailListFragment.AccountId", accountId)
            putParcelable("MailListFragment.Folder", folder)
        }
        addInitialFragmentIfNeeded(args)
    }

    /**
     * Whatever child currently sits in fragment_container, or null when it is empty; most
     * navigation decisions in this class are based on its type.
     */
    internal open val currentActiveFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_container)

    companion object {
        const val MAIL_COMPONENT_PATH = "tabbar.mail"
        const val MAIL_COMPONENT_BADGE = "mail.dot"

        const val MAIL_CONTENT_NAME = "mail"
        // The given bundle becomes the fragment arguments, and onResume later passes it to the
        // first mail list; a null bundle makes requireArguments throw there.
        fun newInstance(args: Bundle?): MainFragment {
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
