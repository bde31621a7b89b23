/*
 * Callbacks from a recipient field: clear errors, request contacts permission, mark modified.
 */
package com.meltarix.portal.android.mail.compose

interface RecipientEditTextCallback {

    fun resetErrorMessage(id: Int)

    fun requestContactsPermission(viewId: Int)

    fun setModified(modified: Boolean)
}
