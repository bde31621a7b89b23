/*
 * Collects the items declared in the DSL block, in call order, as Attachment values that the row
 * then composes.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable

class AttachmentRowScopeImpl : AttachmentRowScope {

    /**
     * Each DSL call appends to this list and nothing clears it, so the row builds a fresh scope
     * for every pass to keep it from growing.
     */
    private val itemList = mutableListOf<Attachment>()

    /**
     * Returns the same list as a read-only view without copying it, so later additions show
     * through.
     */
    val items: List<Attachment> get() = itemList
    val itemsCount: Int get() = itemList.count()

    override fun attachment(label: String, onClick: () -> Unit, icon: @Composable () -> Unit) {
        itemList.add(
            FileAttachment(
                label = label,
                onClick = onClick,
                icon = icon,
            ),
        )
    }

    override fun voucher(label: String, voucherCode: String, remainingDays: Int, onClick: () -> Unit) {
        itemList.add(
            VoucherAttachment(
                label = label,
                voucherCode = voucherCode,
                remainingDays = remainingDays,
                onClick = onClick,
            ),
        )
    }
}
