/*
 * Binds AppWidgetAccount rows into a RecyclerView and reports a tapped row's account id to the
 * listener. The accounts list is replaced from outside, so whoever assigns it must also notify the
 * adapter.
 */
package com.meltarix.portal.ui.appwidget.config.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.appwidget.config.AppWidgetAccountConfigFragment

class AppWidgetAccountListAdapter(
    private val listener: AppWidgetAccountConfigFragment.OnAccountSelectedListener,
    var accounts: List<AppWidgetAccount>
) : RecyclerView.Adapter<AppWidgetAccountListAdapter.AccountViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.app_widget_account_list_item, parent, false)
        return AccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.textView.text = account.name
        // The listener is set again on every bind and captures that row's account, so a recycled
        // holder reports the account it currently shows.
        holder.itemView.setOnClickListener {
            listener.onAccountSelected(account.accountId)
        }
    }

    override fun getItemCount(): Int = accounts.size

    class AccountViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.accountName)
        /**
         * Clicks are taken on the account_layout view inside the inflated row.
         */
        val itemView: RelativeLayout = view.findViewById(R.id.account_layout)
    }
}
