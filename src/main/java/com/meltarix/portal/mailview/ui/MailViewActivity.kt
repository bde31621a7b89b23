/*
 * Shows a swipeable pager of mails and keeps the view model, the pager and the toolbar in step.
 * onCreate reads its setup from the saved state or else the intent extras into
 * MailViewActivityViewModel, builds the pager adapter and starts coroutines that load the folder's
 * mails and feed each new list into observeMailListUpdate. Page swipes update the selected mail in
 * the view model and adapter, and showSelectedFragment tells the visible fragment it became
 * visible. The toolbar is drawn from the view model's topAppBarState, and its taps go back out as
 * events on topAppBarEvent. onSaveInstanceState writes the same keys that onCreate reads, so a
 * recreated screen resumes where it was.
 */
package com.meltarix.portal.mailview.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.AccountAwareActivity
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.databinding.MailViewActivityBinding
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.model.Folder
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Shows the mails of one folder (or of a search) in a pager of [MailViewFragment]s, starting at the
 * clicked mail. The top app bar is drawn here from the state the visible fragment publishes.
 */
@OptIn(ExperimentalNovaApi::class)
class MailViewActivity : AccountAwareActivity(), MailViewFragment.MailViewFragmentCallback {

    /**
     * Filled by the inject call at the top of onCreate; the overrides below and the lazy delegates
     * read these fields, so none may be touched before that call.
     */
    @Inject
    lateinit var moduleAdapter: MailViewModuleAdapter

    @Inject
    lateinit var injectedTrackerHelper: Tracker

    @Inject
    lateinit var injectedPreferences: PreferencesInterface

    @Inject
    lateinit var injectedOrientationUtil: OrientationUtil

    override val screenName: String = "mailview"
    override val trackerHelper: Tracker get() = injectedTrackerHelper
    override val orientationUtil: OrientationUtil get() = injectedOrientationUtil
    override val preferences: PreferencesInterface get() = injectedPreferences
    /**
     * Each delegate is built by moduleAdapter on first access only, after injection has set
     * moduleAdapter.
     */
    override val activityDelegate by lazy { moduleAdapter.provideAccountAwareActivityDelegate() }
    override val eventBusDelegate by lazy { moduleAdapter.provideEventBusDelegate() }
    override val pinLockManager by lazy { moduleAdapter.providePinLockManagerModuleAdapter() }

    // The compose toolbar is no MaterialToolbar, so the base class gets no toolbar to set up.
    override val toolbarId: Int = View.NO_ID

    lateinit var viewModel: MailViewActivityViewModel
    lateinit var adapter: MailViewFragmentPagerAdapter
    private lateinit var binding: MailViewActivityBinding

    /**
     * Null until onCreate has built the adapter, and while no page is selected, which the adapter
     * marks with a negative position.
     */
    val currentFragment: MailViewFragment?
        get() = if (::adapter.isInitialized && adapter.selectedPosition >= 0) {
            adapter.getFragment(adapter.selectedPosition)
        } else {
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base class's onCreate so the lateinit fields behind
        // trackerHelper, preferences and the delegates are already set if that code reads them.
        MailViewModule.mailViewComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = MailViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, MailViewActivityViewModelFactory())[MailViewActivityViewModel::class.java]

        val extras = intent.extras
        // A saved state wins over the extras; with neither, every value below falls back to its
        // default, such as ACCOUNT_ID_INVALID for the account.
        val state = savedInstanceState ?: extras
        accountId = state?.getLong(EXTRA_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID) ?: AccountTypes.ACCOUNT_ID_INVALID
        viewModel.accountId = accountId
        viewModel.folderOfOrigin = OpenedFrom.getOpenedFromByValue(
            state?.getInt(EXTRA_SECTION_OF_ORIGIN, OpenedFrom.UNKNOWN.value) ?: OpenedFrom.UNKNOWN.value
        )
        viewModel.notComingFromSearch = viewModel.folderOfOrigin != OpenedFrom.SEARCH
        // On first start these come from the extras, after recreation from the saved state; with
        // neither the view model keeps what it holds.
        if (savedInstanceState == null && extras != null) {
            viewModel.searchQuery = extras.getString(EXTRA_SEARCH_QUERY)
            viewModel.setMailFilters(extras.getStringArrayList(EXTRA_MAIL_FILTERS))
            viewModel.setMailUuids(extras.getStringArrayList(EXTRA_MAIL_UUIDS))
        } else if (savedInstanceState != null) {
            viewModel.searchQuery = savedInstanceState.getString(EXTRA_SEARCH_QUERY)
            viewModel.setMailFilters(savedInstanceState.getStringArrayList(EXTRA_MAIL_FILTERS))
            viewModel.setMailUuids(savedInstanceState.getStringArrayList(EXTRA_MAIL_UUIDS))
        }
        // Missing id gives -1. The false flag is passed here; onMailLoaded passes true for the
        // same id once its fragment reports the mail loaded.
        val clickedMailId = state?.getLong(EXTRA_CLICKED_MAIL_ID, -1L) ?: -1L
        viewModel.updateSelectedMailId(clickedMailId, false)

        // The callback sets isAdapterInitialized, which setupTracking combines with the selected
        // mail before anything is tracked.
        adapter = MailViewFragmentPagerAdapter(supportFragmentManager, clickedMailId) {
            viewModel.updateAdapterIsInitialized(true)
        }
        binding.mailFragmentPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Starts at -1 so the first selection is not counted as a swipe; moving from page 2 to
            // page 3 tracks (3, 2), while reselecting page 3 tracks nothing.
            private var previousPage = -1
            override fun onPageSelected(position: Int) {
                // A position outside the loaded list, or no list yet, leaves the selection
                // unchanged.
                val mail = viewModel.mailList.value?.getOrNull(position) ?: return
                if (previousPage >= 0 && previousPage != position) {
                    lifecycleScope.launch { viewModel.trackSwipeToDifferentMail(position, previousPage) }
                }
                previousPage = position
                adapter.setSelectedMail(mail.id)
                viewModel.updateSelectedMailId(mail.id, false)
                showSelectedFragment()
            }
        })
        setupToolbar(binding)
        setupFolderAndLoadMails(savedInstanceState, extras)
        setupTracking()
    }

    private fun setupToolbar(binding: MailViewActivityBinding) {
        binding.toolbar.setContent {
            // Recomposes the bar each time the view model publishes a new toolbar state.
            val state by viewModel.topAppBarState.collectAsState()
            NovaTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        viewModel.trackToolbarBackToMailList()
                        finish()
                    }) {
                        Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
                    }
                },
                actions = {
                    state.actions.forEach { action ->
                        var expanded by remember { mutableStateOf(false) }
                        // Both branches emit the action's event with false; only actions with
                        // overflow items also open their menu, whose items emit with true.
                        IconButton(onClick = {
                            if (action.overflowMenuItems.isEmpty()) {
                                viewModel.topAppBarEvent.tryEmit(TopAppBarEventWithTrigger(action.event, false))
                            } else {
                                viewModel.topAppBarEvent.tryEmit(TopAppBarEventWithTrigger(action.event, false))
                                expanded = true
                            }
                        }) {
                            Icon(imageVector = action.vector, contentDescription = action.contentDescription.text)
                        }
                        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                            action.overflowMenuItems.forEach { item ->
                                DropdownMenuItem(
                                    text = { Text(item.text.text) },
                                    onClick = {
                                        expanded = false
                                        viewModel.topAppBarEvent.tryEmit(TopAppBarEventWithTrigger(item.event, true))
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    private fun setupFolderAndLoadMails(savedInstanceState: Bundle?, extras: Bundle?) {
        lifecycleScope.launch {
            // A saved state wins over the extras; a missing folder in the extras closes the screen.
            val loadedFolder: Folder? = if (savedInstanceState != null) {
                // After recreation the saved folder is used without the widget or notification
                // adjustment.
                savedInstanceState.getParcelable(EXTRA_FOLDER)
            } else if (extras != null) {
                var fromExtras: Folder? = extras.getParcelable(EXTRA_FOLDER)
                // Without a folder in the extras there is nothing to load, so the screen closes
                // before any mail loading starts.
                if (fromExtras == null) {
                    finish()
                    return@launch
                }
                val folderOfOrigin = viewModel.folderOfOrigin
                // Only widget and notification starts get the adjusted folder, the flag, the
                // tracking call and the last-used account taken from the extras.
                if (folderOfOrigin == OpenedFrom.WIDGET || folderOfOrigin == OpenedFrom.NOTIFICATION) {
                    fromExtras = viewModel.adjustVirtualFolderIfOneInboxEnabled(fromExtras, folderOfOrigin)
                    viewModel.openedFromNotificationOrWidget = true
                    trackerHelper.callTracker(
                        accountId,
                        MailViewTrackerSections.GOOGLE_ADS_PRELOAD_FROM_MAILVIEW_NOTIFICATION
                    )
                    viewModel.setLastUsedAccount(extras.getLong(EXTRA_ACCOUNT_ID))
                }
                fromExtras
            } else {
                // With neither bundle the base class's current folder is loaded as is.
                folder
            }
            // The folder property is only replaced by a non-null result, while loadMails receives
            // the result even when it is null.
            loadedFolder?.let { folder = it }
            viewModel.loadMails(loadedFolder)
        }
        lifecycleScope.launch {
            // Lists arrive only after the first load; a newer list cancels the handling of an
            // older one still in progress.
            viewModel.mailList.filterNotNull().collectLatest { mailList ->
                observeMailListUpdate(mailList)
            }
        }
    }

    private fun setupTracking() {
        lifecycleScope.launch {
            // Emits once both flows have a value and again on each change of either; each pair
            // goes to a new SelectedMailTracker with the launching coroutine's scope.
            viewModel.selectedMail.combine(viewModel.isAdapterInitialized) { selectedMail, initialized ->
                selectedMail to initialized
            }.collectLatest { pair -> SelectedMailTracker(this@MailViewActivity, this).invoke(pair) }
        }
    }

    /**
     * Hands the new list to the pager and keeps the selected mail in view; an empty list closes the
     * screen, as there is nothing left to show.
     */
    fun observeMailListUpdate(mailList: List<Mail>) {
        if (mailList.isEmpty()) {
            finish()
            return
        }
        // Read before setMailList so the same mail can be selected again in the new list.
        val selectedMailId = viewModel.selectedMail.value.mailId
        adapter.setMailList(mailList, folder, viewModel.folderOfOrigin)
        adapter.setSelectedMail(selectedMailId)
        // The first list attaches the adapter to the pager; later lists only refresh it.
        if (binding.mailFragmentPager.adapter == null) {
            binding.mailFragmentPager.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
        // If the selected mail is no longer in the list the position is negative, so it becomes 0
        // and the first mail is selected instead.
        val position = adapter.selectedPosition.coerceAtLeast(0)
        if (adapter.selectedPosition < 0) {
            adapter.setSelectedMail(mailList[position].id)
            viewModel.updateSelectedMailId(mailList[position].id, false)
        }
        binding.mailFragmentPager.setCurrentItem(position, false)
        viewModel.setCurrentMailId(mailList[position].id)
        // Posted so the pager has laid out and created the fragment before showSelectedFragment
        // looks it up.
        binding.mailFragmentPager.post { showSelectedFragment() }
    }

    private fun showSelectedFragment() {
        // Does nothing while the pager has no fragment for the selected position.
        val fragment = currentFragment ?: return
        viewModel.setCurrentMailId(viewModel.selectedMail.value.mailId)
        lifecycleScope.launch {
            // Checked inside the coroutine, since the fragment may be detached by the time it
            // runs.
            if (fragment.isAdded) {
                fragment.fragmentMadeVisible()
            }
        }
    }

    override fun onMailLoaded(
        hasAttachment: Boolean,
        mailId: Long,
        accountId: Long,
        isNma: Boolean,
        mailType: String,
        isUnsubscribeableNewsletter: Boolean
    ) {
        // Other pages that finish loading leave the selection's loaded flag untouched.
        if (mailId == viewModel.selectedMail.value.mailId) {
            viewModel.updateSelectedMailId(mailId, true)
        }
    }

    override fun isMailSelected(mail: Mail): Boolean = mail.id == viewModel.selectedMail.value.mailId

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The clicked-mail key stores the mail selected now, so a recreated screen reopens the
        // last shown mail, not the one first clicked.
        outState.putLong(EXTRA_CLICKED_MAIL_ID, viewModel.selectedMail.value.mailId)
        outState.putLong(EXTRA_ACCOUNT_ID, accountId)
        outState.putParcelable(EXTRA_FOLDER, folder)
        outState.putInt(EXTRA_SECTION_OF_ORIGIN, viewModel.folderOfOrigin.value)
        outState.putString(EXTRA_SEARCH_QUERY, viewModel.searchQuery)
        outState.putStringArrayList(EXTRA_MAIL_FILTERS, viewModel.getMailFilterStringList())
        // Copied because Bundle stores string lists only as ArrayList.
        outState.putStringArrayList(EXTRA_MAIL_UUIDS, ArrayList(viewModel.databaseMailUuids))
    }

    companion object {
        const val EXTRA_CLICKED_MAIL_ID = "MailViewActivity.ClickedMailId"
        const val EXTRA_ACCOUNT_ID = "MailViewActivity.AccountId"
        const val EXTRA_FOLDER = "MailViewActivity.Folder"
        const val EXTRA_SECTION_OF_ORIGIN = "MailViewActivity.SECTION_OF_ORIGIN"
        const val EXTRA_SEARCH_QUERY = "MailViewActivity.SearchQuery"
        const val EXTRA_MAIL_FILTERS = "MailViewActivity.MailFilters"
        const val EXTRA_MAIL_UUIDS = "MailViewActivity.MailUuids"

        /**
         * JvmOverloads gives Java callers overloads for the defaulted trailing parameters; null
         * filters or mail uuids are left out of the intent, so onCreate reads them as null.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            accountId: Long,
            mailId: Long,
            folder: Folder?,
            mailFilters: List<String>? = null,
            searchQuery: String? = null,
            searchMailUuids: List<String>? = null,
            openedFrom: OpenedFrom = OpenedFrom.UNKNOWN
        ): Intent = Intent(context, MailViewActivity::class.java).apply {
            putExtra(EXTRA_CLICKED_MAIL_ID, mailId)
            putExtra(EXTRA_ACCOUNT_ID, accountId)
            putExtra(EXTRA_FOLDER, folder)
            putExtra(EXTRA_SECTION_OF_ORIGIN, openedFrom.value)
            putExtra(EXTRA_SEARCH_QUERY, searchQuery)
            mailFilters?.let { putStringArrayListExtra(EXTRA_MAIL_FILTERS, ArrayList(it)) }
            searchMailUuids?.let { putStringArrayListExtra(EXTRA_MAIL_UUIDS, ArrayList(it)) }
        }
    }
}
