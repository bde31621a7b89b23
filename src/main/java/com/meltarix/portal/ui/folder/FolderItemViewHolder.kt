/*
 * Keeps a folder row's name, icon, unread-count and container views for rebinding.
 */
package com.meltarix.portal.ui.folder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

data class FolderItemViewHolder(
    val name: TextView,
    val icon: ImageView,
    val unreadCount: TextView,
    val layFolder: LinearLayout
)
