package com.meltarix.portal.ui.foldermanagement.view

import android.text.InputFilter
import android.text.Spanned

/**
 * A simple [InputFilter] that uses a lambda to validate the entered text.
 *
 * @param validator A validator lambda that will be called each time the user enters text. Entered
 *  characters will be rejected (by returning an empty string) if the validator returns false. If
 *  the validator returns true the input will be accepted (by returning null).
 */
class ValidatorInputFilter(
    val validator: (CharSequence) -> Boolean
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? = if (dest != null && source != null) {
        // Validates the whole text as it would look after the edit, not just the typed characters;
        // e.g. dest "ab", dstart 1, dend 2, source "x" gives "ax".
        val result = dest.replaceRange(dstart until dend, source.subSequence(start, end))
        if (validator(result)) {
            null
        } else {
            ""
        }
    } else {
        // Without a source or destination there is nothing to check, so the input is accepted
        // unchanged.
        null
    }
}
