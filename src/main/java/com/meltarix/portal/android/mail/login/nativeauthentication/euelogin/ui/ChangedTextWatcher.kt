/*
 * Adapts TextWatcher to a single callback: only onTextChanged forwards the full current text to
 * onChanged, while the before and after hooks do nothing.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import android.text.Editable
import android.text.TextWatcher

internal class ChangedTextWatcher(private val onChanged: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onChanged(s)
    }

    override fun afterTextChanged(s: Editable) = Unit
}
