/*
 * Shows the accounts in the navigation drawer and keeps exactly one marked as selected. The
 * fragment reads the unread-count flag from its arguments, gets its view model from an injected
 * factory, and asks it to reload the list on every resume. Each emitted list is checked against
 * the view model's selected id before it is submitted to the adapter. Row clicks come back through
 * the adapter's selection tracker, which updates the selected id, rebuilds the list and notifies
 * the host. If the selected id has no single match, the first account is chosen instead, and an
 * empty list opens account creation and finishes the activity.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.helper.Interactions
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListViewModel
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListViewModelFactory
import com.meltarix.portal.ui.HostActivity
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

/**
 * Navigation drawer fragment showing the list of accounts
 */
class DrawerAccountListFragment : Fragment() {

    companion object {
        private const val SHOW_UNREAD_COUNT_KEY = "ShowUnreadCount"

        const val TAG = "AccountListFragment"

        @JvmStatic
        fun newInstance(showUnreadCount: Boolean): DrawerAccountListFragment {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_UNREAD_COUNT_KEY, showUnreadCount)

            val fragment = DrawerAccountListFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private var hostActivityApi: HostActivityApi? = null
    private var accountUIEvents: AccountUiEvents? = null

    @Inject
    lateinit var viewModelFactory: DrawerAccountListViewModelFactory

    private lateinit var viewModel: DrawerAccountListViewModel


    private var shouldShowUnreadCount: Boolean = false
    private lateinit var accountListAdapter: DrawerAccountsRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before viewModelFactory is used below, because the lateinit field is
        // unset until then.
        ComponentProvider.getApplicationComponent()
            .inject(this)

        // Without arguments the flag stays false.
        arguments?.apply {
            shouldShowUnreadCount = getBoolean(SHOW_UNREAD_COUNT_KEY)
        }

        // Scoping the view model to this fragment keeps it, and its selected id, across
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(DrawerAccountListViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? casts leave a field null when the activity does not implement that interface, so
        // later calls go through ?. on these fields.
        hostActivityApi = activity as? HostActivityApi
        accountUIEvents = activity as? AccountUiEvents
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_nav_drawer_account_list, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.accounts_list).apply {
            // With no item animator, a re-submitted list whose only change is isSelected redraws
            // its rows without change animations.
            itemAnimator = null
        }
        accountListAdapter = DrawerAccountsRecyclerViewAdapter(
            recyclerView,
            shouldShowUnreadCount,
            ::onAccountClicked
        ).also {
            recyclerView.adapter = it
        }
        recyclerView.isNestedScrollingEnabled = false
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so
        // accountListAdapter is set whenever this block runs.
        viewModel.getAccountListLiveData().observe(viewLifecycleOwner) {
            // only a single account matching the selected id counts as selected
            val selectedAccount = it.singleOrNull { account -> account.accountID == viewModel.selectedAccountId }

            // For example, if the selected account was removed, the selection moves to the first
            // account in the new list.
            if (selectedAccount == null) {
                selectNextPossibleAccount(it)
            } else {
                accountListAdapter.submitList(updateDrawerAccountRepresentationList(it))
            }
            // This runs after either branch so the tracker sees any id that
            // selectNextPossibleAccount has just changed.
            setSelectedAccount()
        }
    }

    override fun onResume() {
        super.onResume()
        // The results arrive through the LiveData observed in onViewCreated, so the list refreshes
        // each time the fragment returns to the foreground.
        viewModel.loadAccountList()
    }

    private fun setSelectedAccount() {
        accountListAdapter.selectionTracker.setSelection(viewModel.selectedAccountId)
    }

    private fun onAccountClicked(accountId: Long) {
        if (activity != null) {
            // Clicking the account that is already selected does nothing, so no account change is
            // triggered twice.
            if (viewModel.selectedAccountId != accountId) {
                viewModel.selectedAccountId = accountId
                // Passing no list rebuilds from the adapter's current items, moving isSelected to
                // the new id.
                accountListAdapter.submitList(updateDrawerAccountRepresentationList())
                accountUIEvents?.onAccountSelected(viewModel.selectedAccount)
                (activity?.application as MailApplication).getModulesManager()
                    .onAccountSelected(viewModel.selectedAccount)
                (activity as HostActivity).doAccountChange()
            }
        }
    }

    /**
     * Only rows whose flag must change are copied, and the others are reused. For example, with
     * rows 1 (selected) and 2 and a selected id of 2, row 1 becomes a copy with false and row 2 a
     * copy with true.
     */
    private fun updateDrawerAccountRepresentationList(drawerAccountRepresentationList: List<DrawerAccountRepresentation>? = null): List<DrawerAccountRepresentation> {
        val currentList = drawerAccountRepresentationList ?: accountListAdapter.getCurrentList()
        val newList = ArrayList<DrawerAccountRepresentation>(currentList.size)
        for (current in currentList) {
            val selected = current.accountID == viewModel.selectedAccountId
            val selection =
                if (selected) current.copy(isSelected = true) else if (current.isSelected) current.copy(isSelected = false) else current
            newList.add(selection)
        }
        return newList
    }

    /**
     * Lets a caller change the selection without a click. It only refreshes the list and does not
     * notify accountUIEvents, the modules manager or the activity. It must be called after
     * onViewCreated, because accountListAdapter is set there.
     */
    fun update(accountId: Long) {
        viewModel.selectedAccountId = accountId
        accountListAdapter.submitList(updateDrawerAccountRepresentationList())
    }

    private fun selectNextPossibleAccount(listOfAccountRepresentation: List<DrawerAccountRepresentation>) {
        // An empty list leaves no account to show, so the user is sent to account creation.
        if (listOfAccountRepresentation.isEmpty()) {
            startLoginActivity()
        } else {
            val nextAccount = listOfAccountRepresentation.first()
            // The first account becomes the selection before the list is rebuilt, so its row is
            // marked as selected.
            viewModel.selectedAccountId = nextAccount.accountID

            accountListAdapter.submitList(updateDrawerAccountRepresentationList(listOfAccountRepresentation))

            // Unlike onAccountClicked, this path does not call doAccountChange on the host
            // activity.
            changeToSelectedAccountId()
        }
    }

    private fun changeToSelectedAccountId() {
        accountUIEvents?.onAccountSelected(viewModel.selectedAccount)
        (activity?.application as MailApplication).getModulesManager()
            .onAccountSelected(viewModel.selectedAccount)
    }

    private fun startLoginActivity() {
        val activity = activity
        // The isFinishing check stops a later empty emission from starting account creation a
        // second time.
        if (activity != null && !activity.isFinishing) {
            Interactions.startCreateNewAccount(activity, Source.SETTINGS, null)
            activity.finish()
        }
    }
}
