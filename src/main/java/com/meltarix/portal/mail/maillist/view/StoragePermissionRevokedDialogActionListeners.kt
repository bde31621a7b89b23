/*
 * Callback that a parent fragment implements to handle the grant tap.
 */
package com.meltarix.portal.mail.maillist.view

interface StoragePermissionRevokedDialogActionListeners {
    fun onGrantStoragePermissions()
}
