/*
 * Contract for the host of the overflow sheet: it supplies the initial read receipt, priority and
 * draft-button visibility, and receives each choice.
 */
package com.meltarix.portal.android.mail.compose.ui

import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority

interface OverflowMenuBottomSheetDialogListener {
    fun onSetReadReceipt(isActive: Boolean)
    fun onSetMailPriority(newPriority: ComposeMailPriority)
    val isActiveReadReceipt: Boolean
    val mailPriority: ComposeMailPriority
    val isSaveAsDraftVisible: Boolean
    fun onClickDelete()
    fun onClickSaveDraft()
}
