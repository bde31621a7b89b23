/*
 * Backs the account picker's list. setItemList replaces the whole list and redraws every row, each
 * row is bound to one AccountItemModel, and tapping a row passes its AccountId to the Listener
 * given at construction. The divider is hidden under the last row, so the list does not end with a
 * separator line.
 */
package com.meltarix.portal.android.onlinestorage.shares.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.shares.account.AccountPickerFragment.AccountItemModel
import com.meltarix.portal.android.onlinestorage.widget.AccountInfoView

class AccountsAdapter(private val listener: Listener) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

    private var list: List<AccountItemModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // Inflated against the parent to get its layout params but not attached, since
        // RecyclerView adds the view itself.
        return AccountViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.cloud_listitem_account,
                parent,
                false
            )!!
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(accountItemModel = list[position], listener, lastItem = isLastPosition(position))
    }

    /**
     * With three items, itemCount is 3, so only position 2 counts as the last one.
     */
    private fun isLastPosition(position: Int): Boolean {
        return position == itemCount - 1
    }

    fun setItemList(newList: List<AccountItemModel>) {
        list = newList
        // Redraws all rows, because the old and new lists are not compared item by item.
        notifyDataSetChanged()
    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val accountInfoView: AccountInfoView = itemView.findViewById(R.id.account_info_view)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(accountItemModel: AccountItemModel, listener: Listener, lastItem: Boolean) {
            accountInfoView.setText(accountItemModel.fullName, accountItemModel.email)
            // INVISIBLE rather than GONE keeps the last row the same height as the others.
            divider.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
            // Set again on every bind because holders are reused for other positions; each call
            // replaces the old listener with one for the current account.
            itemView.setOnClickListener {
                listener.onAccountSelected(accountItemModel.accountId)
            }
        }
    }

    interface Listener {
        fun onAccountSelected(accountId: AccountId)
    }
}
