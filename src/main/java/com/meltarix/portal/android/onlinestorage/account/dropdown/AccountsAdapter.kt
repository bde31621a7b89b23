/*
 * Supplies the account rows for a Spinner. getView builds the collapsed view, which shows a
 * dropdown arrow and never a divider. getDropDownView builds each row of the open list on an
 * elevated Material background and hides the divider only on the last row. Both methods inflate a
 * new layout on every call and pass it to a holder that writes the name and email. setAccountList
 * replaces the whole list at once.
 */
package com.meltarix.portal.android.onlinestorage.account.dropdown

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import com.google.android.material.shape.MaterialShapeDrawable
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.widget.AccountInfoView

/**
 * Elevation in dp for the dropdown rows' background. getDropDownView converts it to pixels before
 * passing it to MaterialShapeDrawable.
 */
const val ELEVATION_MENU_ON_DRAWER = 24f

class AccountsAdapter(activity: Activity, @LayoutRes private val resourceId: Int) :
    ArrayAdapter<AccountsAdapter.AccountItemModel?>(activity, resourceId) {
    data class AccountItemModel(val fullName: String, val email: String, val accountId: AccountId)

    class AccountViewHolder(private val itemView: View) {
        private val accountInfoView: AccountInfoView = itemView.findViewById(R.id.account_info_view)
        private val divider: View = itemView.findViewById(R.id.divider)

        /**
         * The arrow icon is only ever added, never removed. INVISIBLE hides the divider but keeps
         * its space in the layout. Returns itemView so the adapter methods can return the bound
         * view directly.
         */
        fun bind(model: AccountItemModel, isLastItem: Boolean, showDropdownIcon: Boolean = false): View {
            accountInfoView.setText(model.fullName, model.email)
            if (showDropdownIcon) {
                accountInfoView.setRightIcon(R.drawable.cloud_ic_arrow_drop_down)
            }
            if (isLastItem) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }
            return itemView
        }
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val accountViewHolder = AccountViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(resourceId, viewGroup, false)
        )

        // The collapsed view passes isLastItem = true, so its divider is always hidden. The !!
        // throws if the item at this position is null.
        return accountViewHolder.bind(getItem(position)!!, isLastItem = true, showDropdownIcon = true)
    }

    override fun getDropDownView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val convertView: View = LayoutInflater
            .from(viewGroup.context)
            .inflate(resourceId, viewGroup, false)

        // The elevation value drives the overlay colour that the drawable draws over the surface
        // colour.
        convertView.background = MaterialShapeDrawable.createWithElevationOverlay(
            viewGroup.context,
            DeviceUtils.dpToPx(convertView.context, ELEVATION_MENU_ON_DRAWER).toFloat()
        )

        val accountViewHolder = AccountViewHolder(convertView)

        // With count 3, position 2 gives isLastPosition true, so the divider is hidden; positions
        // 0 and 1 show it.
        return accountViewHolder.bind(getItem(position)!!, isLastPosition(position))
    }

    private fun isLastPosition(position: Int): Boolean {
        return position == count - 1
    }

    fun setAccountList(newAccountList: List<AccountItemModel>) {
        // Clearing before adding makes the adapter hold exactly the new list, with no entries left
        // over from the previous one.
        clear()
        addAll(newAccountList)
        notifyDataSetChanged()
    }
}
