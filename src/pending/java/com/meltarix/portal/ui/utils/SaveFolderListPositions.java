/*
 * Persists a new folder order. Each root folder's list index is written into its sorting path at
 * the folder's own depth, and each of its subfolders gets the same index at that same depth, so a
 * subtree moves with its root. All updates go into one batch that is committed once, and a commit
 * failure is only logged.
 */
package com.meltarix.portal.ui.utils;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.helper.FolderHelper;

import java.util.List;

import timber.log.Timber;

public class SaveFolderListPositions {

    /**
     * A method which allows persisting the list of folders in its current arrangement
     * using the provided folder list
     *
     * @param accountId
     * @param rootFolders - list of all toplevel folders
     * @param folderProviderClient
     */
    public void savePositions(final long accountId, List<MailFolder> rootFolders, FolderProviderClient folderProviderClient) {

        MailProviderBatchOperation batchOperation = new MailProviderBatchOperation();
        batchOperation.reset();

        // Index among root folders; for example, the third root folder and all its subfolders get
        // 2.
        int position = 0;
        for (MailFolder parentMailFolder : rootFolders) {

            String parentMailPath = parentMailFolder.getSortingPath();
            int mailFolderDepth = parentMailFolder.getDepth();

            String updatedPath = FolderHelper.setSortingForSpecifiedLevel(parentMailPath,
                    mailFolderDepth, position);

            batchOperation.updateFolderPosition(parentMailFolder.getId(), updatedPath);

            Timber.d(FolderHelper.printSortingPath(updatedPath) + " : " + parentMailFolder.getPath());

            List<MailFolder> allSubFolders =
                    folderProviderClient.getAllSubfolders(accountId, parentMailFolder.getPath());

            for (MailFolder subMailFolder : allSubFolders) {
                String subPath = subMailFolder.getSortingPath();
                // Uses the parent's depth, not the subfolder's, so the subfolder's path is set at
                // its root folder's level.
                String updatedSubPath = FolderHelper.setSortingForSpecifiedLevel(subPath,
                        mailFolderDepth, position);
                batchOperation.updateFolderPosition(subMailFolder.getId(), updatedSubPath);

                Timber.d(FolderHelper.printSortingPath(updatedSubPath) + " : " + subMailFolder.getPath());
            }
            position++;
        }

        // Nothing is written until commit; on failure the exception is logged and the method
        // returns normally.
        try {
            batchOperation.commit();
        } catch (OperationApplicationException | RemoteException e) {
            Timber.e(e, "failed to store new order to DB");
        }
    }
}
