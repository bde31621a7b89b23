package com.meltarix.portal.ui.folder;

/**
 * Interface used for communication between the fragment for deleting a folder and the activity handling this process.
 */
public interface FolderDeletedListener {

    /**
     * Called when the fragment responsible for handling folder deletion has removed the selected folder.
     */
    void onFolderDeleted();

}
