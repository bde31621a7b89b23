/*
 * Holds an account id together with its name and unread-count text views.
 */
package com.meltarix.portal.ui.account

import android.widget.TextView

class SelectableAccountListViewHolder @JvmOverloads constructor(var accountId: Long = 0,var accountName: TextView, var unreadCount: TextView) {
}
