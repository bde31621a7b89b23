/*
 * Binds account rows to the drawer list and turns a row selection into an account click. Each bind
 * registers the row's position and account id with one shared selection tracker. The tracker's
 * observer passes a non-null selected key to the click callback supplied by the fragment. DiffUtil
 * matches rows by account id and redraws a row when its name or unread count changes.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import de.alritor.mobile.android.mail.R

class DrawerAccountsRecyclerViewAdapter(
    recyclerView: RecyclerView,
    private val shouldShowUnreadCount: Boolean,
    onAccountClicked: (Long) -> Unit
) : ListAdapter<DrawerAccountRepresentation, DrawerAccountsViewHolder>(DIFF_CALLBACK) {

    /**
     * The tracker is created on first use and then shared by every view holder, so all rows report
     * to one observer.
     */
    val selectionTracker by lazyUnsync {
        SimpleSelectionTracker(recyclerView).apply {
            observer = object : ItemSelectedObserver {
                override fun onItemSelected(selectionKey: Long?) {
                    // A null key means nothing is selected, and no click is reported.
                    selectionKey?.let { account ->
                        onAccountClicked(account)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerAccountsViewHolder {
        return DrawerAccountsViewHolder(
            shouldShowUnreadCount,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.selectable_drawer_account_list_item, parent, false),
            selectionTracker
        )
    }

    override fun onBindViewHolder(holder: DrawerAccountsViewHolder, position: Int) {
        val item = getItem(position)
        // Tracking the position together with the account id lets the tracker map a selection back
        // to the id that is passed to onAccountClicked.
        selectionTracker.track(position, getItemId(position))
        holder.bind(item)
    }

    /**
     * Item ids are account ids, so this is valid only for positions inside the current list.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).accountID
    }
}

private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DrawerAccountRepresentation>() {

    override fun areItemsTheSame(
        oldItem: DrawerAccountRepresentation,
        newItem: DrawerAccountRepresentation
    ): Boolean {
        // Rows are matched by account id, so a renamed account is updated in place rather than
        // removed and inserted again.
        return oldItem.accountID == newItem.accountID
    }

    override fun areContentsTheSame(
        oldItem: DrawerAccountRepresentation,
        newItem: DrawerAccountRepresentation
    ): Boolean {
        return oldItem.accountID == newItem.accountID &&
                oldItem.name == newItem.name &&
                oldItem.unreadCount == newItem.unreadCount
    }
}
