/*
 * Pairs a button label with the DialogAction it stands for.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import com.meltarix.portal.android.lib.string.StringValue

data class DialogButton(val text: StringValue, val action: DialogAction)
