package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * The id is Int.MAX_VALUE plus folderId as a Long, so folder ids stay clear of mail ids; folderId
 * 5 gives 2147483652.
 */
data class MailListFolderItem @JvmOverloads constructor(
    val folderId: Long,
    val folderType: Int,
    val folderName: String,
    val newMailsSenders: List<String> = emptyList(),
    val internalDateOfNewestMail: Long,
    val readMailsSenders: List<String> = emptyList(),
    var isVisible: Boolean = true, //var to set visibility of mailitem
    val isVirtual: Boolean,
) : MailListItem(
    // folder item ids are placed above Int.MAX_VALUE
    Int.MAX_VALUE + folderId,
    false)
