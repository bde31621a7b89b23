package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.model.MailList
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

/**
 * Parameters for the creation of the flow of mail list
 */
internal data class CreateFlowParameters(
    val accountId: Long,
    val accountUuid: String?,
    val list: MailList,
    val mailListRepresentation: MailListRepresentation?,
    val folderType: FolderType,
    val filterFlags: Set<MailFilter> = emptySet(),
)
