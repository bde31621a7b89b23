/*
 * Shows a mail search screen whose list is either a MailListFragment or a Compose column, picked
 * by a debug preference each time the list is set. onCreate injects dependencies, builds the view
 * models, reads the account, query and mail ids from the saved state or the intent, then collects
 * the view model's screen mode. Each mode becomes a MailList for the list: an Order of ids, a
 * SearchQuery or a SmartSearch. Text typed into the toolbar SearchView goes to the view model. Its
 * LiveData and flows then drive the spinner, the list contents, the smart search icon, the hint
 * and the error snackbars. The shared fields accountId, searchQuery and searchMailIds are read
 * when each list state is built, and the account and query are saved across recreation.
 */
package com.meltarix.portal.ui.search

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.MailApplication
import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.designsystem.compound.list.ShimmeringSmartSearchInfoListItem
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.databinding.SearchMailActivityBinding
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.view.ComposeViewManager
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModel
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModelFactory
import com.meltarix.portal.mail.maillist.view.MailListFragment
import com.meltarix.portal.mail.maillist.view.MailListLazyColumn
import com.meltarix.portal.mail.maillist.view.MailListScreen
import com.meltarix.portal.mail.maillist.view.fab.container.BottomOverlayContainer
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.mailview.ui.getResultFromActivityResult
import com.meltarix.portal.mailview.ui.putAsActivityResult
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.search.domain.model.SmartSearchError
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker
import com.meltarix.portal.util.viewmodel.EventObserver
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.meltarix.portal.mail.maillist.R as MailListR

/**
 * Activity handles the search screen modes ([SearchMailScreenMode]) to search for emails
 * and display them in the mail list. Orders are given as uids by [SearchMailActivity.searchMailIds]
 */
class SearchMailActivity :
    BaseActivity(),
    View.OnClickListener,
    SearchView.OnQueryTextListener,
    ChooseFolderDialogFragment.OnFolderChosenInterface {

    /**
     * Assigned in initUI, after initViewModels has registered observers that use it. LiveData and
     * repeatOnLifecycle(STARTED) deliver nothing before the activity starts, and by then onCreate
     * has inflated the layout.
     */
    private lateinit var binding: SearchMailActivityBinding

    /**
     * Records taps on the smart search icon and each time the icon is shown, tagged with the
     * account and whether smart search is on.
     */
    @Inject
    lateinit var searchTracking2Tracker: SearchTracking2Tracker

    /**
     * Together with the factory below, used only in initViewModels to get the Compose list and
     * bottom overlay view models from the activity's store.
     */
    @Inject
    lateinit var mailListComposeViewModelFactory: MailListComposeViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    /**
     * Read afresh on every call, so a changed preference takes effect the next time the list state
     * is set or the menu is built. When the key is missing it defaults to false, which means the
     * fragment path.
     */
    private fun isComposeMailListEnabled() = preferences.preferences.getBoolean("debug_compose_mail_list", false)

    /**
     * Fixed to SCREEN_NAME, search_activity.
     */
    override val screenName: String = SCREEN_NAME

    @Inject
    lateinit var searchActivityViewModelFactory: SearchActivityViewModelFactory

    /**
     * Set first in initViewModels. Everything after that in onCreate, including handleScreenMode
     * and the menu callbacks, reads screenMode and isOrdersScreenMode from it.
     */
    internal lateinit var viewModel: SearchActivityViewModel

    /**
     * Supplies mailListState to the Compose list and takes its item clicks; it only gets a
     * MailList when the debug preference is on.
     */
    private lateinit var mailListComposeViewModel: MailListComposeViewModel
    /**
     * Backs the BottomOverlayContainer composable placed in bottom_overlay_container.
     */
    private lateinit var bottomOverlayContainerViewModel: BottomOverlayContainerViewModel

    /**
     * Assigned only on the fragment path of setMailListFragmentState. onCreateOptionsMenu checks
     * isInitialized before reading it.
     */
    private lateinit var mailListFragment: MailListFragment

    /**
     * Stays null until createSearchView runs, and Orders mode never runs it, so every use goes
     * through a safe call.
     */
    @Suppress("DEPRECATION")
    private var searchView: ArrayAdapterSearchView? = null
    /**
     * Always stored trimmed by the query listeners. It is saved under SEARCH_KEY and is the
     * default query for setMailListFragmentState.
     */
    private var searchQuery: String = ""
    /**
     * Filled from the MAIL_UUIDS_KEY extra and read only when the Orders mode list is built or its
     * remote search starts.
     */
    private var searchMailIds: List<String> = emptyList()
    /**
     * Created only when the menu is built in Search mode; otherwise updateSmartSearchIcon skips
     * it.
     */
    private var aiSearchImageView: ImageView? = null

    companion object {
        /**
         * These three keys name intent extras. ACCOUNT_KEY is also used for the account id in the
         * saved instance state.
         */
        const val MAIL_UUIDS_KEY = "SearchMailActivity.MAIL_UUIDS_KEY"
        const val ACCOUNT_KEY = "SearchMailActivity.ACCOUNT_KEY"
        const val TITLE_KEY = "SearchMailActivity.TITLE"
        private const val SCREEN_NAME = "search_activity"
        /**
         * Used only for the query in the saved instance state, never in intents.
         */
        private const val SEARCH_KEY = "SearchMailActivity.SEARCH_KEY"

        /**
         * Creates an intent to search for an accountId.
         *
         * @param context Context needed to create the intent.
         * @param accountId Mandatory parameter, indicates the account where to perform the search operation.
         */
        fun createIntentForManualSearch(context: Context, accountId: Long): Intent =
            createIntent(context, accountId, null, null)

        /**
         * Creates an intent to search for orders by ids.
         *
         * @param context Context needed to create the intent.
         * @param accountId Mandatory parameter, indicates the account where to perform the search operation.
         * @param title title which should be displayed as the screen title. Optional, can be null.
         * @param mailUuids List<String> containing remoteUids to search. Optional, can be null.
         */
        fun createIntentForOrderList(
            context: Context,
            accountId: Long,
            title: String?,
            mailUuids: List<String>?,
        ): Intent = createIntent(context, accountId, title, mailUuids)

        /**
         * Null arguments leave their extra out. For example, createIntentForManualSearch(ctx, 7)
         * carries only ACCOUNT_KEY = 7, so initSavedInstanceState leaves searchMailIds empty and
         * no title is set.
         */
        private fun createIntent(
            context: Context,
            accountId: Long,
            title: String?,
            mailUuids: List<String>?,
        ): Intent = Intent(context, SearchMailActivity::class.java).also {
            it.putExtra(ACCOUNT_KEY, accountId)
            title?.let { title ->
                it.putExtra(TITLE_KEY, title)
            }
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            mailUuids?.let { mailUuids ->
                it.putStringArrayListExtra(MAIL_UUIDS_KEY, ArrayList(mailUuids))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else so the injected factories and tracker are set when
        // initViewModels and the UI setup use them.
        ComponentProvider.getApplicationComponent(application as MailApplication).inject(this)
        // Edge-to-edge drawing is enabled here. adjustNavBar and adjustInsets then keep the bottom
        // overlay clear of the system bars by hand.
        enableEdgeToEdge(statusBarStyle = brandedStatusBar())
        super.onCreate(savedInstanceState)
        // The steps below depend on this order: the view model must exist before any mode is read,
        // and the saved state must be read before handleScreenMode uses accountId and
        // searchMailIds.
        initViewModels()
        initSavedInstanceState(savedInstanceState)
        // This is null when the intent has no TITLE_KEY.
        title = intent.getStringExtra(TITLE_KEY)
        initUI()
        // Only registers the collector. It first emits once the activity starts, and on every
        // later start it re-emits the current value, which is why handleScreenMode clears its
        // observers each time.
        observeScreenMode()
        initComposables()
        adjustNavBar()
        adjustInsets()
        // Handles the current mode at once instead of waiting for onStart, so Orders mode starts
        // its remote id search during onCreate.
        handleScreenMode(viewModel.screenMode.value)
        // Outside Orders mode, the initial list uses the plain Search mode, whatever mode the view
        // model holds. A collected mode change then updates it.
        if (!viewModel.isOrdersScreenMode) {
            setMailListFragmentState(screenMode = SearchMailScreenMode.Search())
        }
    }

    /**
     * Registers all view model subscriptions. They are tied to this activity's lifecycle and
     * deliver only from STARTED onward.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(this, searchActivityViewModelFactory)[SearchActivityViewModel::class.java]
        // Loading events show or hide the swipe refresh spinner through setRefreshing.
        viewModel.showLoadingLiveData.observe(
            this,
            EventObserver { show ->
                setRefreshing(show)
            },
        )
        // Collection stops when the activity stops and starts again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchErrorFlow.collect { error ->
                    onSmartSearchError(error)
                }
            }
        }
        // Both list view models come from the activity's viewModelStore, so they survive
        // configuration changes along with viewModel.
        bottomOverlayContainerViewModel =
            ViewModelProvider(viewModelStore, bottomOverlayContainerViewModelFactory)
                .get(BottomOverlayContainerViewModel::class.java)
        mailListComposeViewModel = ViewModelProvider(viewModelStore, mailListComposeViewModelFactory)
            .get(MailListComposeViewModel::class.java)
        // The collected values are dropped; this loop only keeps a subscriber on mailListState
        // from each start to the next stop.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mailListComposeViewModel.mailListState.collect { }
            }
        }
    }

    private fun initUI() {
        binding = SearchMailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The pull gesture is off from the start. setRefreshing turns it on only while the spinner
        // is showing.
        binding.searchSwipeRefresh.isEnabled = false
        binding.searchSwipeRefresh.isRefreshing = false
    }

    private fun observeScreenMode() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted mode updates the list, the icon and hint, and whether the input is
                // enabled, in that order, and then rebuilds the menu.
                viewModel.screenMode.collect { screenMode ->
                    handleScreenMode(screenMode)
                    updateSmartSearchIcon(screenMode)
                    updateSearchEnabledState(screenMode)
                    // Makes the menu be rebuilt, so onCreateOptionsMenu creates a fresh SearchView
                    // and icon that match the new mode.
                    invalidateOptionsMenu()
                }
            }
        }
    }

    internal fun setRefreshing(isRefreshing: Boolean) {
        binding.searchSwipeRefresh.isRefreshing = isRefreshing
        // Enabled follows the spinner, so when loading ends the view can't be pulled to refresh by
        // hand.
        binding.searchSwipeRefresh.isEnabled = isRefreshing
    }

    @Suppress("DEPRECATION")
    internal fun updateSearchEnabledState(screenMode: SearchMailScreenMode) {
        // Input is disabled only while a smart search is running. For example, Search(Smart with
        // state Searching) gives false, while Search(Normal) and Orders give true.
        searchView?.searchAutoComplete?.isEnabled = when (screenMode) {
            is SearchMailScreenMode.NormalSearchOnly, SearchMailScreenMode.Orders -> true
            is SearchMailScreenMode.Search -> !(
                screenMode.mode is SearchMode.Smart &&
                    screenMode.mode.state == SmartSearchState.Searching
                )
        }
    }

    internal fun trackAiSearchIconTap() {
        // The flag sent is the smart search state at the moment of the call.
        // onSmartSearchToggleClicked calls this before it toggles.
        searchTracking2Tracker.trackAiSearchIconTapped(accountId, viewModel.screenMode.value.isSmartSearch)
    }

    /**
     * The tap is tracked from the mode before toggleSearchMode, and the snackbar text is picked
     * from the mode read after that call.
     */
    private fun onSmartSearchToggleClicked() {
        trackAiSearchIconTap()
        viewModel.toggleSearchMode()
        val messageResourceId = if (viewModel.screenMode.value.isSmartSearch) {
            R.string.smart_search_enabled
        } else {
            R.string.smart_search_disabled
        }
        // No snackbar is shown when viewForSnackbar is null.
        viewForSnackbar?.let {
            ColoredSnackbar.make(it, messageResourceId, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one MailList for the given mode and gives it to either the Compose view model or the
     * fragment. The bundle is used only when a new fragment has to be created.
     */
    private fun setMailListFragmentState(searchQuery: String = this.searchQuery, screenMode: SearchMailScreenMode) {
        val bundle = Bundle()
        bundle.putLong("MailListFragment.AccountId", accountId)
        bundle.putInt("MailListFragment.FolderType", FolderType.Special.Search.value)
        // Every mode is shown as the special Search folder of the current account.
        bundle.putParcelable("MailListFragment.Folder", folder)

        val mailList: MailList = when (screenMode) {
            SearchMailScreenMode.Orders -> {
                // Each id is passed through addBackPathsToMailId, and the same formatted list both
                // preselects mails in the fragment and makes up the Order.
                val formattedIds = searchMailIds.map { MailUriHelper.addBackPathsToMailId(it) }
                bundle.putStringArrayList(
                    "MailListFragment.SelectedMailRemoteUids",
                    ArrayList(formattedIds),
                )
                Order(formattedIds)
            }
            is SearchMailScreenMode.NormalSearchOnly -> {
                // Unlike Search mode, this mode leaves the swipe refresh visibility unchanged.
                bundle.putString("MailListFragment.SearchQuery", searchQuery)
                SearchQuery(accountId, searchQuery)
            }
            is SearchMailScreenMode.Search -> {
                bundle.putString("MailListFragment.SearchQuery", searchQuery)
                when (val mode = screenMode.mode) {
                    is SearchMode.Normal -> {
                        binding.searchSwipeRefresh.visibility = View.VISIBLE
                        SearchQuery(accountId, searchQuery)
                    }
                    is SearchMode.Smart -> {
                        // While a smart search runs, the list area is hidden, and the shimmering
                        // item in composeAiContextBox shows instead. Every other state brings the
                        // list back.
                        binding.searchSwipeRefresh.visibility = when (mode.state) {
                            SmartSearchState.Searching -> View.GONE
                            else -> View.VISIBLE
                        }
                        // The fragment also gets the smart state, which only matters if a new
                        // fragment is created from this bundle.
                        bundle.putParcelable("MailListFragment.SmartSearchState", mode.state)
                        SmartSearch(mode.state, searchQuery)
                    }
                }
            }
        }

        val isComposeEnabled = isComposeMailListEnabled()
        // Only one of the two containers is visible at a time.
        if (isComposeEnabled) {
            binding.fragmentContainerView.visibility = View.GONE
            binding.composeContainerView.visibility = View.VISIBLE
            // The account lookup supplies the uuid that, together with the numeric id, identifies
            // the account to the Compose view model.
            val account = preferences.getAccount(accountId)
            // If no account is found for accountId, the unified account key is used. This matches
            // the UNIFIED_ACCOUNT_ID default set in initSavedInstanceState.
            val composeAccountId = if (account != null) {
                AccountId(account.uuid!!, accountId)
            } else {
                AccountId("com.meltarix.portal.ui.database.MailProvider.unified_account", AccountTypes.UNIFIED_ACCOUNT_ID)
            }
            mailListComposeViewModel.setMailList(
                composeAccountId,
                mailList,
                FolderType.Special.Search,
            )
            // Returns early, so no fragment is created or updated and the mailListFragment field
            // keeps any earlier value.
            return
        } else {
            binding.fragmentContainerView.visibility = View.VISIBLE
            binding.composeContainerView.visibility = View.GONE
        }

        // The tag lookup reuses a fragment that is already attached, such as one restored by the
        // fragment manager after recreation, instead of stacking a second one.
        var mailListFragment =
            supportFragmentManager.findFragmentByTag("NewMail/MailListFragment") as MailListFragment?

        if (mailListFragment != null) {
            // Update existing fragment
            mailListFragment.onMailListSelected(mailList)
        } else {
            // Create new fragment
            mailListFragment = MailListFragment.newInstance(bundle)
            // commit() runs the transaction later, so the fragment is attached after this method
            // returns even though the field is set at once.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainerView.id, mailListFragment, "NewMail/MailListFragment")
                .commit()
        }
        // Kept for the menu's selection checks and for onFolderChosen.
        this.mailListFragment = mailListFragment
    }

    /**
     * The icon shows only in Search mode; in the other modes it is hidden. Every time it is shown,
     * an exposure event is tracked, so one event goes out per mode emission and per menu build.
     */
    internal fun updateSmartSearchIcon(screenMode: SearchMailScreenMode) {
        aiSearchImageView?.let { imageView ->
            val drawableRes = resolveSmartSearchDrawableRes(screenMode)
            if (drawableRes != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(
                    AppCompatResources.getDrawable(this, drawableRes),
                )
                trackAiSearchIconExpose(screenMode)
            } else {
                imageView.visibility = View.GONE
            }
        }
        // The hint is updated even when there is no icon to update.
        searchView?.queryHint = getSearchHint(screenMode)
    }

    /**
     * The hint is the smart search prompt when smart search is on, and the plain search prompt
     * otherwise.
     */
    private fun getSearchHint(screenMode: SearchMailScreenMode): String = getString(
        if (screenMode.isSmartSearch) MailListR.string.smart_search_search_action else MailListR.string.search_action,
    )

    /**
     * For example, Search(Smart) gives smart_search_on, Search(Normal) gives smart_search_off, and
     * Orders or NormalSearchOnly give null, which hides the icon.
     */
    internal fun resolveSmartSearchDrawableRes(screenMode: SearchMailScreenMode): Int? = when (screenMode) {
        is SearchMailScreenMode.Search -> if (screenMode.mode is SearchMode.Smart) {
            R.drawable.smart_search_on
        } else {
            R.drawable.smart_search_off
        }
        else -> null
    }

    internal fun trackAiSearchIconExpose(screenMode: SearchMailScreenMode) {
        // Exposure is tracked only in Search mode, which is also the only mode where the icon is
        // shown.
        if (screenMode !is SearchMailScreenMode.Search) return
        searchTracking2Tracker.trackAiSearchIconExposed(
            accountId,
            screenMode.isSmartSearch,
        )
    }

    private fun initComposables() {
        // Binds the bottom overlay ComposeView to its view model.
        ComposeViewManager.setComposableContent(
            findViewById<ComposeView>(R.id.bottom_overlay_container),
            BottomOverlayContainer(
                bottomOverlayContainerViewModel,
            ),
        )
        binding.composeAiContextBox.apply {
            // The composition is disposed when the lifecycle of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NovaTheme {
                    // Collected with lifecycle awareness, so each new mode recomposes this box.
                    val screenMode by viewModel.screenMode.collectAsStateWithLifecycle()
                    if (screenMode.isSmartSearch) {
                        // Both casts assume that isSmartSearch is true only for Search mode
                        // holding SearchMode.Smart; any other combination would throw
                        // ClassCastException.
                        val searchMode = (screenMode as SearchMailScreenMode.Search).mode
                        if ((searchMode as SearchMode.Smart).state == SmartSearchState.Searching) {
                            // Takes the horizontal system bar and display cutout insets as
                            // padding, so the shimmer stays clear of side bars and notches in
                            // landscape.
                            ShimmeringSmartSearchInfoListItem(
                                {},
                                Modifier.windowInsetsPadding(
                                    WindowInsets.systemBars.union(WindowInsets.displayCutout).only(
                                        WindowInsetsSides.Horizontal,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
        // This list is drawn only while the debug preference is on, since setMailListFragmentState
        // hides this container otherwise.
        binding.composeContainerView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NovaTheme {
                    val mailListState by mailListComposeViewModel.mailListState.collectAsStateWithLifecycle()
                    // Item taps go to the Compose view model, which handles opening the mail.
                    val itemClickHandler = { item: MailListScreen.MailListItem ->
                        mailListComposeViewModel.handleItemClick(item)
                    }
                    val attachmentClickHandler =
                        { position: Long, accountId: Long, messageId: Long ->
                            mailListComposeViewModel.handleAttachmentClick(
                                position,
                                accountId,
                                messageId,
                            )
                        }
                    val voucherClickHandler = { messageId: String ->
                        mailListComposeViewModel.handleVoucherClick(messageId)
                    }
                    // Only MailList content draws rows; for any other content this box draws
                    // nothing.
                    when (val content = mailListState.content) {
                        is MailListScreen.Content.MailList -> MailListLazyColumn(
                            list = content.mails,
                            onItemClick = itemClickHandler,
                        )
                    }
                }
            }
        }
    }

    private fun adjustNavBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Available from API 29. With contrast enforcement off, the system adds no scrim, so
            // the edge-to-edge navigation bar stays transparent.
            window.isNavigationBarContrastEnforced = false
        }
    }

    private fun adjustInsets() {
        // The insets are read from the root window rather than from the given insets, so values
        // consumed by parent views still count.
        binding.hostContainer.setOnApplyWindowInsetsListener { givenView, givenInsets ->
            // Retrieve insets
            val displayCutoutRightInset =
                ViewCompat.getRootWindowInsets(givenView)
                    ?.getInsets(WindowInsetsCompat.Type.displayCutout())
                    ?.right
                    ?: 0

            // The bottom inset of the system bars, 0 when none are known. For example, a 48 px
            // navigation bar sets the overlay's bottom margin to 48 px.
            val navigationBarInset =
                ViewCompat.getRootWindowInsets(givenView)?.getInsets(
                    WindowInsetsCompat.Type.systemBars(),
                )?.bottom
                    ?: 0

            // Apply insets to the bottom overlay container
            val mailListContainer: View = findViewById(R.id.bottom_overlay_container)
            val mailListContainerLayoutParams = mailListContainer.layoutParams
            // The margins can only be set when the overlay's parent uses margin layout params;
            // otherwise the overlay is left unchanged.
            if (mailListContainerLayoutParams is ViewGroup.MarginLayoutParams) {
                mailListContainerLayoutParams.bottomMargin = navigationBarInset
                mailListContainerLayoutParams.rightMargin = displayCutoutRightInset
                // Setting the params again makes the view lay itself out with the new margins.
                mailListContainer.layoutParams = mailListContainerLayoutParams
            }

            // The insets are returned unconsumed, so child views still receive them.
            givenInsets
        }
    }

    /**
     * Runs on every mode emission and once directly from onCreate.
     */
    internal fun handleScreenMode(screenMode: SearchMailScreenMode) {
        when (screenMode) {
            is SearchMailScreenMode.Search, is SearchMailScreenMode.NormalSearchOnly -> {
                // Earlier observers of this activity are removed first, so each LiveData keeps a
                // single observer however often this mode is handled.
                viewModel.localUpdateLiveData.removeObservers(this)
                viewModel.searchQueryLiveData.removeObservers(this)
                // The method reference picks the Pair overload, which drops updates that are not
                // for the current term.
                viewModel.localUpdateLiveData.observe(
                    this,
                    Observer(::startLocalUpdate),
                )
                // Passing true submits the query as well as setting it, so onQueryTextSubmit sends
                // it back to the view model.
                viewModel.searchQueryLiveData.observe(
                    this,
                    EventObserver { query ->
                        searchView?.setQuery(query, true)
                    },
                )
                // The list is rebuilt only once a term has been searched, for example after
                // recreation, since the view model survives and keeps the term.
                if (!viewModel.searchedTerm.isNullOrEmpty()) {
                    initMailList()
                }
            }
            SearchMailScreenMode.Orders -> {
                // Starts the remote lookup of the ids and at once shows the local Order list built
                // from the same ids.
                viewModel.doSearchMailIdsOnRemote(searchMailIds, accountId)
                initMailList()
            }
        }
    }

    /**
     * Maps each smart search error to a message. The when has no else branch, so a new error type
     * will not compile until it gets its own message.
     */
    internal fun onSmartSearchError(error: SmartSearchError) {
        val message = when (error) {
            SmartSearchError.NetworkError -> getString(R.string.search_network_error)
            SmartSearchError.ToxicContent -> getString(R.string.smart_search_toxic_content_error)
            SmartSearchError.QueryTooLong -> getString(R.string.smart_search_query_too_long_error, 120)
            SmartSearchError.Generic -> getString(R.string.smart_search_generic_error)
        }
        ColoredSnackbar.make(viewForSnackbar!!, message, Snackbar.LENGTH_LONG).show()
    }

    private fun initSavedInstanceState(savedInstanceState: Bundle?) {
        // Read from the intent on both fresh starts and recreation, since the intent survives and
        // these ids are never put in the saved state.
        if (intent.hasExtra(MAIL_UUIDS_KEY)) {
            searchMailIds = intent.getStringArrayListExtra(MAIL_UUIDS_KEY) ?: emptyList()
        }
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString(SEARCH_KEY, "")
            // The saved account overrides the intent's account; getLong returns 0 if the key is
            // missing.
            accountId = savedInstanceState.getLong(ACCOUNT_KEY)
        } else {
            // UNIFIED_ACCOUNT_ID is used when the intent has no extras, as in
            // setMailListFragmentState.
            accountId = intent?.extras?.getLong(ACCOUNT_KEY) ?: AccountTypes.UNIFIED_ACCOUNT_ID
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the account and query are saved; the mode stays in the view model and the ids come
        // from the intent.
        outState.putLong(ACCOUNT_KEY, accountId)
        outState.putString(SEARCH_KEY, searchQuery)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The search item is turned on only for a valid account outside Orders mode; otherwise it
        // keeps the visibility set in the menu resource.
        if (accountId != AccountTypes.ACCOUNT_ID_INVALID &&
            !viewModel.isOrdersScreenMode
        ) {
            menu.findItem(R.id.search_option)?.isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // If this is the Orders screen, no need for the options menu
        if (viewModel.isOrdersScreenMode) return true
        // With the fragment mail list, the search view is only shown while no mail is selected
        if (!isComposeMailListEnabled()) {
            // Returning true without inflating shows an empty menu. The invalidateOptionsMenu call
            // made on each mode emission gives the menu another chance to be built.
            if (!::mailListFragment.isInitialized) return true
            if (!mailListFragment.mailSelector.noneSelected()) return true
        }

        // Inflate and hook up the SearchView
        menuInflater.inflate(R.menu.search_mail_list_options, menu)
        // Setup depends on the search_option item that was just inflated.
        createSearchView(menu)
        return true
    }

    private fun createSearchView(menu: Menu) {
        // Names this activity so its searchable configuration can be looked up below.
        val componentName = ComponentName(this, SearchMailActivity::class.java)
        val menuItem = menu.findItem(R.id.search_option)
        val screenMode = viewModel.screenMode.value
        // The action view is cast to ArrayAdapterSearchView and is expanded from the start, with
        // no width cap, so the search field fills the toolbar.
        val searchView = (menuItem.actionView as ArrayAdapterSearchView).apply {
            maxWidth = Int.MAX_VALUE
            setIconifiedByDefault(false)
            isIconified = false
            queryHint = getSearchHint(screenMode)
            setOnQueryTextListener(this@SearchMailActivity)
        }

        // Hide the default magnifier
        searchView.searchMagIcon.setImageDrawable(null)

        // Close‐button icon colorize & click
        searchView.searchCloseButton.apply {
            setColorFilter(getColor(R.color.closeSearchIconColor))
            // Replaces the close button's default behaviour with onSearchClose.
            setOnClickListener { onSearchClose() }
        }

        // Add some margins to the overall search bar
        searchView.searchBar.let { bar ->
            val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT)
            // The 5 dp value is converted to pixels for the current display and used as all four
            // margins.
            val pad = DeviceUtils.dpToPx(bar.context, 5f)
            params.setMargins(pad, pad, pad, pad)
            bar.layoutParams = params
        }

        // Smart search toggle icon (only in the Search screen mode)
        if (screenMode is SearchMailScreenMode.Search) {
            // Built only in Search mode, the only mode where the smart search toggle is offered.
            val imageView = ImageView(searchView.searchBar.context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setOnClickListener { onSmartSearchToggleClicked() }
            }
            aiSearchImageView = imageView
            // Runs before the view is added, so the icon has its drawable, visibility and the
            // matching hint before it first appears, and one exposure is tracked.
            updateSmartSearchIcon(screenMode)
            searchView.searchBar.addView(imageView)
        }

        // Hook up the searchable config
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // getSearchableInfo returns null when the activity declares no searchable configuration.
        // With it set, a submit the listener does not consume sends an ACTION_SEARCH intent.
        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(componentName),
        )

        // Search IME action without the fullscreen extract UI
        searchView.searchAutoComplete.apply {
            // Makes the keyboard show a search action and keeps the fullscreen landscape editor
            // from opening.
            imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI

            // Build a color state list for enabled/disabled text
            val disabledAttributes = obtainStyledAttributes(intArrayOf(R.attr.textDisabledColor))
            // If a theme attribute is missing, the current text color is used instead.
            val disabledHintColor = disabledAttributes.getColor(0, currentTextColor)
            disabledAttributes.recycle()
            val primaryAttributes = obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
            val primaryHintColor = primaryAttributes.getColor(0, currentTextColor)
            primaryAttributes.recycle()

            // The first matching state set wins. A minus sign marks a state that must be absent,
            // so disabled text gets the disabled color and enabled text the primary one.
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled),
                    ),
                    intArrayOf(disabledHintColor, primaryHintColor),
                ),
            )

            // Disable autocomplete‐input while a Smart search is “in progress”
            if (screenMode is SearchMailScreenMode.Search && screenMode.mode is SearchMode.Smart) {
                // Matches the state that updateSearchEnabledState sets, so a menu rebuilt during a
                // smart search starts with the field disabled.
                isEnabled = screenMode.mode.state != SmartSearchState.Searching
            }
        }

        // If nothing is currently selected, focus the SearchView for immediate typing
        if (!isComposeMailListEnabled()) {
            // mailListFragment is initialized here, because onCreateOptionsMenu returns early on
            // this path when it is not.
            val hasSelection = mailListFragment.mailSelector.selectedIds.isNotEmpty()
            if (!hasSelection) {
                searchView.requestFocus()
            }
        }
        // Restores the stored query without submitting it, so rebuilding the menu doesn't start a
        // new search.
        searchView.setQuery(searchQuery, false)

        // Stored only after setup, so the null-safe uses elsewhere never see a half-configured
        // view.
        this.searchView = searchView
    }

    private fun onSearchClose() {
        // While a smart search runs, the close button cancels it; otherwise it clears the typed
        // text.
        if (viewModel.screenMode.value.isSmartSearch &&
            ((viewModel.screenMode.value as SearchMailScreenMode.Search).mode as SearchMode.Smart).state ==
            SmartSearchState.Searching
        ) {
            viewModel.cancelSmartSearch()
        } else {
            searchView?.setText("")
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // For example, "  invoice " is stored and sent as "invoice".
        searchQuery = query.trim()
        viewModel.onQueryTextSubmit(accountId, searchQuery)
        // Returning false lets SearchView go on with its default submit action, which launches the
        // search intent when searchable info is set.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        searchQuery = query.trim()
        // Called on every text change. The view model gets a callback that stops the spinner.
        viewModel.onQueryTextChange(accountId, searchQuery) { setRefreshing(isRefreshing = false) }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's home button closes the activity.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun initMailList() {
        // Reuses the current fields, so the list reflects the latest account and query.
        startLocalUpdate(accountId, searchQuery)
    }

    private fun startLocalUpdate(pair: Pair<Long, String>) {
        // Updates for another term are ignored. For example, with searchedTerm "tax", the pair (7,
        // "tax") rebuilds the list, while (7, "ta") is dropped.
        if (viewModel.searchedTerm == pair.second) {
            startLocalUpdate(pair.first, pair.second)
        }
    }

    /**
     * Stores the account and query and hands the list the search of the current screen mode.
     */
    private fun startLocalUpdate(accountId: Long, searchQuery: String) {
        // The fields must be assigned before the list is built, because setMailListFragmentState
        // takes this.searchQuery as its default query.
        this.accountId = accountId
        this.searchQuery = searchQuery
        setMailListFragmentState(screenMode = viewModel.screenMode.value)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only search intents are handled; a missing QUERY extra becomes an empty query.
        if (Intent.ACTION_SEARCH == intent.action) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY) ?: ""
            initMailList()
        }
    }

    override fun onClick(v: View) {
        // Every click this activity listens for acts as a back press.
        onBackPressedDispatcher.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the child activity returned a result, it is passed on as this activity's own result
        // and the screen closes; otherwise the default handling runs.
        val result = getResultFromActivityResult(resultCode, data)
        if (result != null) {
            putAsActivityResult(result, this)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onFolderChosen(targetFolderId: Long) {
        // Moves whatever is selected in the fragment's mail selector to the chosen folder.
        viewModel.moveMessages(mailListFragment.mailSelector.selectedIds, targetFolderId)
    }
}
