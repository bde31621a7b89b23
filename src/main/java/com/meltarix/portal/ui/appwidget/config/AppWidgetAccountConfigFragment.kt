/*
 * Shows the user's accounts so a widget can be tied to one of them, and passes the chosen id to
 * the host activity. onAttach builds the adapter around the host context, which must implement
 * OnAccountSelectedListener. onCreateView later fills that adapter from Preferences, so attach has
 * to come first. With no accounts it restarts HostActivity in a new, cleared task instead of
 * showing a list.
 */
package com.meltarix.portal.ui.appwidget.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.appwidget.config.adapter.AppWidgetAccount
import com.meltarix.portal.ui.appwidget.config.adapter.AppWidgetAccountListAdapter

class AppWidgetAccountConfigFragment : Fragment() {

    private lateinit var adapter: AppWidgetAccountListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.app_widget_config_account_fragment, container, false)

        val listView: RecyclerView = root.findViewById(R.id.account_list)
        initAccountsRecyclerView(listView)
        return root
    }

    /**
     * Builds the rows from the stored accounts. With more than one account, a unified inbox row
     * goes first, so two accounts give three rows. With no accounts, the list never gets an
     * adapter.
     */
    private fun initAccountsRecyclerView(listView: RecyclerView) {
        val preferences: Preferences = ComponentProvider.getApplicationComponent().preferences
        val availableAccounts = preferences.availableAccounts
        val list = mutableListOf<AppWidgetAccount>()

        if (availableAccounts.isEmpty()) {
            // no accounts available: restart the host activity in a fresh task
            if (isAdded) {
                val backToOnBoardingIntent = Intent(activity, HostActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes the
                // current task, this screen included, before HostActivity starts.
                backToOnBoardingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(backToOnBoardingIntent)
            }
        } else {
            if (availableAccounts.size > 1) {
                // pseudo account id of the integrated inbox
                list.add(
                    AppWidgetAccount(
                        AccountTypes.UNIFIED_ACCOUNT_ID,
                        getString(R.string.integrated_inbox_title)
                    )
                )
            }

            // Accounts without an email show an empty name instead of null.
            list.addAll(availableAccounts.map { account ->
                AppWidgetAccount(account.id, account.email ?: "")
            })

            adapter.accounts = list
            adapter.notifyDataSetChanged()

            listView.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host implements OnAccountSelectedListener.
        // The adapter starts empty and is filled in onCreateView.
        adapter = AppWidgetAccountListAdapter(context as OnAccountSelectedListener, emptyList())
    }

    interface OnAccountSelectedListener {
        fun onAccountSelected(accountId: Long)
    }

    companion object {
        @JvmField
        val TAG: String = AppWidgetAccountConfigFragment::class.java.name

        @JvmStatic
        fun newInstance(): AppWidgetAccountConfigFragment {
            return AppWidgetAccountConfigFragment()
        }
    }
}
