package com.meltarix.portal.ui.main

import com.meltarix.portal.model.Folder

/**
 * Something that can return its [Folder]
 */
interface FolderIdProvider {
    /**
     * Is used to return the current folder, or null if there is none.
     * @return the Folder or null otherwise.
     */
    fun getCurrentFolder(): Folder?
}
