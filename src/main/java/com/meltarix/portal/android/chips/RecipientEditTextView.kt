package com.meltarix.portal.android.chips

import android.content.Context
import android.text.Editable
import android.text.util.Rfc822Tokenizer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.meltarix.portal.android.chips.recipientchip.DrawableRecipientChip

/**
 * A text field for mail recipients, separated by commas, that suggests recipients from its
 * [BaseRecipientAdapter]. Recipients picked from the suggestions keep their entry (so a group
 * stays a group); typed addresses become plain entries.
 */
open class RecipientEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatMultiAutoCompleteTextView(context, attrs) {

    /**
     * Tells whether a recipient belongs to a trusted domain.
     */
    interface RecipientDetailsChecker {
        fun isTrustedRecipient(emailAddress: String): Boolean
    }

    private var senderEmail: String? = null
    private var recipientDetailsChecker: RecipientDetailsChecker? = null
    private val pickedEntries = mutableMapOf<String, RecipientEntry>()

    fun setSenderEmail(senderEmail: String?) {
        this.senderEmail = senderEmail
    }

    fun getSenderEmail(): String? = senderEmail

    fun setRecipientDetailsChecker(recipientDetailsChecker: RecipientDetailsChecker?) {
        this.recipientDetailsChecker = recipientDetailsChecker
    }

    override fun getAdapter(): BaseRecipientAdapter = super.getAdapter() as BaseRecipientAdapter

    override fun convertSelectionToString(selectedItem: Any?): CharSequence {
        val text = super.convertSelectionToString(selectedItem)
        if (selectedItem is RecipientEntry) {
            pickedEntries[text.toString().trim()] = selectedItem
        }
        return text
    }

    /**
     * The recipients in the field, in the order they were typed.
     */
    val allRecipients: List<RecipientEntry>
        get() = splitRecipients(getSpannable().toString())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { token ->
                pickedEntries[token] ?: Rfc822Tokenizer.tokenize(token).firstOrNull().let { rfc ->
                    val address = rfc?.address?.takeIf { it.isNotBlank() } ?: token
                    val name = rfc?.name?.takeIf { it.isNotBlank() } ?: address
                    RecipientEntry(
                        name,
                        address,
                        address.contains('@'),
                        false,
                        false,
                        recipientDetailsChecker?.isTrustedRecipient(address) ?: false
                    )
                }
            }

    private fun splitRecipients(text: String): List<String> {
        val tokens = mutableListOf<String>()
        var rest = text
        while (rest.isNotBlank()) {
            rest = rest.trimStart { it == ',' || it.isWhitespace() }
            val picked = pickedEntries.keys
                .filter { key ->
                    key.contains(',') && rest.startsWith(key) &&
                        rest.substring(key.length).trimStart().let { r -> r.isEmpty() || r[0] == ',' }
                }
                .maxByOrNull { it.length }
            val end = picked?.length ?: rest.indexOf(',').let { if (it < 0) rest.length else it }
            tokens.add(rest.substring(0, end))
            rest = rest.substring(end)
        }
        return tokens
    }

    /**
     * The recipients drawn as chips; this field shows its recipients as text, so it has none.
     */
    open fun getSortedRecipients(): Array<DrawableRecipientChip?>? = emptyArray()

    open fun getSpannable(): Editable = text

    open fun getViewWidth(): Int = width
}
