package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState

/**
 * Data class for {@link MailDropDialogState}
 */
internal data class MailDropState(val dialogState: MailDropDialogState? = null, val action: DialogAction? = null)
