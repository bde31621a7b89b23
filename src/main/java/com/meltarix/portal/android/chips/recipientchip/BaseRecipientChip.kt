package com.meltarix.portal.android.chips.recipientchip

import com.meltarix.portal.android.chips.RecipientEntry

/**
 * A recipient shown as a chip in a recipient field.
 */
interface BaseRecipientChip {
    fun getEntry(): RecipientEntry

    fun getDisplay(): CharSequence?

    fun getValue(): CharSequence?
}
