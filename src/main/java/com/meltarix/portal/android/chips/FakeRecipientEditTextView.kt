/*
 * Test double for RecipientEditTextView. It returns preset recipients and a preset Editable
 * instead of the view's real text and chip state. Callers set these values with the two setters
 * before the code under test reads them. Line height and view width are fixed at 48 and 100.
 */
package com.meltarix.portal.android.chips

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import com.meltarix.portal.android.chips.recipientchip.DrawableRecipientChip

class FakeRecipientEditTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RecipientEditTextView(context, attr) {

    /**
     * This stays null until setSortedRecipients is called, so getSortedRecipients returns null by
     * default.
     */
    private var mockRecipients: Array<DrawableRecipientChip?>? = null
    private var mockEditable: Editable = SpannableStringBuilder()

    fun setSortedRecipients(recipients: Array<DrawableRecipientChip?>?) {
        this.mockRecipients = recipients
    }

    fun setEditable(editable: Editable) {
        this.mockEditable = editable
    }

    override fun getSortedRecipients(): Array<DrawableRecipientChip?>? {
        return mockRecipients
    }

    /**
     * getText and getSpannable return the same Editable instance, so edits made through one show
     * up in the other and in length.
     */
    override fun getText(): Editable {
        return mockEditable
    }

    override fun getSpannable(): Editable {
        return mockEditable
    }

    override fun length(): Int {
        return mockEditable.length
    }

    override fun toString(): String {
        return mockEditable.toString()
    }

    override fun getLineHeight(): Int {
        return 48
    }

    override fun getViewWidth(): Int {
        return 100
    }
}
