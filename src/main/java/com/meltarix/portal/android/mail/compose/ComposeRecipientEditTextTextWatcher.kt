/*
 * TextWatcher for a recipient field that reports to a RecipientEditTextCallback, tagging each call
 * with the watched view's id. beforeTextChanged marks the form modified on real edits.
 * onTextChanged clears that field's error and asks for contacts permission once per watcher
 * instance, as soon as the text reaches two characters. Setting enabled to false silences all of
 * these calls.
 */
package com.meltarix.portal.android.mail.compose

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

private const val AUTO_SUGGESTIONS_MIN_THRESHOLD: Int = 2

class ComposeRecipientEditTextTextWatcher(private val callback: RecipientEditTextCallback, private val textViewId: Int) :
    TextWatcher {

    private var askedForPermission: Boolean = false
    var enabled: Boolean = true

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Only fire if the text was actually changed
        val hasTextChanged = (count != after) && (count > 0 || after > 0)
        val wasBackspaceEventButFieldIsEmpty = count < 0

        if (wasBackspaceEventButFieldIsEmpty) {
            return
        }

        // Here s is the text before the edit, so the first character typed into an empty field
        // does not mark the form modified.
        if (enabled && !TextUtils.isEmpty(s) && hasTextChanged) {
            callback.setModified(true)
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (enabled) {
            callback.resetErrorMessage(textViewId)

            if (!TextUtils.isEmpty(s) && s.length >= AUTO_SUGGESTIONS_MIN_THRESHOLD &&
                !askedForPermission) {
                // The flag is set before the callback, so later keystrokes never repeat the
                // request, whatever the user answers.
                askedForPermission = true
                callback.requestContactsPermission(textViewId)
            }
        }
    }
}
