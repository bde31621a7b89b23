/*
 * Bundles one mail list refresh: the new items, the folder update, an optional message and whether
 * ads are included.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListAdapterUpdateNew
@JvmOverloads
constructor(
    val newListItems: List<MailListItem>,
    val folderUpdate: MailListAdapterFolderUpdateNew,
    var pclMessage: PCLMessage? = null,
    val containsAds: Boolean
)
