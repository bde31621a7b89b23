/*
 * Callback for taps on the empty-now button of MailListEmptyView.
 */
package com.meltarix.portal.ui.maillist.view

interface OnEmptyFolderItemClicked {
   fun emptyFolderItemClicked()
}
