/*
 * Callbacks that clear a recipient field's error and request contacts permission by view id.
 */
package com.meltarix.portal.android.mail.compose.ui

interface RecipientEditTextCallback {
    fun resetErrorMessage(id: Int)
    fun requestContactsPermission(viewId: Int)
}
