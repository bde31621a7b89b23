/*
 * Contract for navigation drawer content that is identified by a fragment tag and told which
 * account and folder are selected.
 */
package com.meltarix.portal.navigationDrawer

interface NavigationDrawerContent {

    val fragmentTag: String

    fun updateAccount(accountId: Long)

    fun updateFolder(folderId: Long)
}
