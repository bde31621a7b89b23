/*
 * Watches one recipient field: while enabled, each text change clears that field's error through
 * the callback, and the first text of two or more characters triggers one contacts-permission
 * request, with textViewId naming the field.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

private const val AUTO_SUGGESTIONS_MIN_THRESHOLD = 2

class ComposeRecipientEditTextTextWatcher(
    private val callback: RecipientEditTextCallback,
    private val textViewId: Int
) : TextWatcher {

    /**
     * Never reset, so a watcher asks at most once: "a" does nothing, "ab" asks.
     */
    private var askedForPermission = false
    var enabled = true

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (enabled) {
            callback.resetErrorMessage(textViewId)
            if (!TextUtils.isEmpty(s) && s.length >= AUTO_SUGGESTIONS_MIN_THRESHOLD && !askedForPermission) {
                askedForPermission = true
                callback.requestContactsPermission(textViewId)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
