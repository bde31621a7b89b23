/*
 * Shows an account selector that is visible only when the account manager reports more than one
 * account and a selected account. onCreate injects the manager. onCreateView binds the views and
 * builds the list, which reads the manager, so the injection must come first. While the fragment
 * is started, a sticky GenericAccountEvent delivered on the main thread rebuilds the list. Each
 * rebuild puts the selected account first and selects position 0. Picking an item passes its
 * accountId to the manager's selectAccount.
 */
package com.meltarix.portal.android.onlinestorage.account.dropdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountsFragment : Fragment() {
    private lateinit var accountsSpinner: Spinner
    private lateinit var containerRoot: ViewGroup

    private lateinit var accountsAdapter: AccountsAdapter
    /**
     * This field is set only by the inject call in onCreate; reading it before that throws,
     * because it is lateinit.
     */
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the container's context
        val view = inflater.cloneInContext(container!!.context)
            .inflate(R.layout.cloud_fragment_accounts, container, false)
        // This must run before initAccountsList, which uses containerRoot and accountsSpinner.
        bindViews(view)

        initAccountsList()

        return view
    }

    private fun bindViews(view: View) {
        containerRoot = view.findViewById(R.id.root)
        accountsSpinner = view.findViewById(R.id.accountSpinner)

        // Consumes move touch events on the spinner
        fixOnDragRippleAffect()
    }

    private fun fixOnDragRippleAffect() {
        // Every action other than ACTION_MOVE returns false, so taps still reach the spinner's own
        // handling.
        accountsSpinner.setOnTouchListener { _: View, event: MotionEvent ->
            event.action === MotionEvent.ACTION_MOVE
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice. Because the subscriber is sticky, the last posted
        // GenericAccountEvent is delivered as soon as the fragment registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun initAccountsList() {
        accountsAdapter = AccountsAdapter(requireActivity(), R.layout.cloud_navigation_drawer_listitem_account)
        updateAccountsList()

        // The listener is attached before the adapter, and updateAccountsList has already filled
        // the list and selected position 0.
        accountsSpinner.onItemSelectedListener = onAccountSelectedListener()
        accountsSpinner.adapter = accountsAdapter
    }

    private fun onAccountSelectedListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedAccount = accountsAdapter.getItem(position)

                // The !! throws if the adapter returns a null item.
                onlineStorageAccountManager.selectAccount(selectedAccount!!.accountId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun updateAccountsList() {
        // The account selector is only shown if more than one account is available
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        val numberOfAccounts = onlineStorageAccountManager.accountsCount
        // With one account, or no selected account, the else branch hides the selector.
        if (numberOfAccounts > 1 && selectedAccount != null) {
            containerRoot.visibility = View.VISIBLE

            // For accounts [A, B, C] with B selected: minus gives [A, C], then the prepend gives
            // [B, A, C]. minus drops the first element equal to the selected account.
            var accounts: List<OnlineStorageAccount> = ArrayList(onlineStorageAccountManager.listOfAccounts)
            accounts = accounts.minus(selectedAccount)
            accounts = listOf(selectedAccount).plus(accounts)

            val items = accounts.map { account ->
                AccountsAdapter.AccountItemModel(
                    fullName = account.getFullName(),
                    email = account.loginName,
                    accountId = account.accountId
                )
            }

            accountsAdapter.setAccountList(items)

            // Position 0 always holds the selected account, so the collapsed spinner shows it.
            accountsSpinner.setSelection(0)
        } else {
            // GONE also gives up the selector's space in the layout, unlike INVISIBLE.
            containerRoot.visibility = View.GONE
        }
    }

    /**
     * The event itself is ignored. Each delivery, including the sticky one on registration,
     * rebuilds the list from the manager's current state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GenericAccountEvent?) {
        updateAccountsList()
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment AccountsFragment.
         */
        @JvmStatic
        fun newInstance(): AccountsFragment {
            // No arguments are set, because the fragment reads everything from the injected
            // manager.
            return AccountsFragment()
        }
    }
}
