/*
 * Callback that a folder observer fires when folder content changes.
 */
package com.meltarix.portal.ui.maillist

interface MailListUpdateObserver {

    fun onFolderContentChanged()

}
