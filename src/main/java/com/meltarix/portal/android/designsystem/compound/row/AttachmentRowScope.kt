/*
 * DSL receiver that callers use to add attachments and vouchers to the row.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable

interface AttachmentRowScope {

    fun attachment(label: String, onClick: () -> Unit, icon: @Composable () -> Unit)

    fun voucher(label: String, voucherCode: String, remainingDays: Int, onClick: () -> Unit)
}
