/*
 * Adapts a lambda to TextWatcher by passing it the full current text on each onTextChanged call.
 * The before and after callbacks do nothing.
 */
package com.meltarix.portal.android.mail.login.view

import android.text.Editable
import android.text.TextWatcher

class ChangedTextWatcher(private val onChanged: (text: CharSequence) -> Unit) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onChanged(s)
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }
}
