/*
 * Fixed integer codes for attachment actions; the codes skip 4.
 */
package com.meltarix.portal.android.mail.commons.core

object AttachmentAction {
    const val OPEN = 1
    const val SAVE_AND_INSTALL = 2
    const val SAVE_LOCALLY = 3
    const val SAVE_LOCALLY_OPEN_FILE = 5
    const val SHOW_FILE_SELECT_DIALOG = 6
}
