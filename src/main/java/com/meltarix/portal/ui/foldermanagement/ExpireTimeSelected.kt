/*
 * Callback that receives the chosen expiry value together with the folder id.
 */
package com.meltarix.portal.ui.foldermanagement

fun interface ExpireTimeSelected {
    fun selectedExpireTimeForFolder(expireDays: Int, folderId: Long)
}
