/*
 * Holds a dialog's title, body text and one required plus one optional button.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import com.meltarix.portal.android.lib.string.StringValue

internal data class MailDropDialogState(
    val title: StringValue,
    val body: StringValue,
    val startButton: DialogButton,
    val endButton: DialogButton? = null,
)
