/*
 * Gives access to a FolderSelectedListener for whoever reacts to folder selection.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.ui.folder.FolderSelectedListener

interface FolderSelectedListenerProvider {
    val folderSelectedListener: FolderSelectedListener
}
