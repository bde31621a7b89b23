/*
 * Callback through which a folder view reports the clicked folder's id, its optional parent and
 * its type.
 */
package com.meltarix.portal.ui.folder;

import androidx.annotation.Nullable;

import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.model.Folder;

public interface FolderSelectedListener {
    void onFolderSelected(long clickedFolderId, @Nullable Folder parentFolder, FolderType folderType);
}
