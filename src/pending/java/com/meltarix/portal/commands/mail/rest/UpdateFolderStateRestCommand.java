/*
 * Sets one folder's sync state in the folder repository from a stored id and flag, and only when
 * doCommand runs, not at construction.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.model.Folder;

public class UpdateFolderStateRestCommand implements CompletableCommand {

    private final long folderId;
    private final boolean sync;
    private final FolderRepository folderRepository;

    /**
     * Only stores its arguments, so several commands can be built first and run later.
     */
    public UpdateFolderStateRestCommand(FolderRepository folderRepository, final long id, final boolean sync) {
        this.folderRepository = folderRepository;
        this.folderId = id;
        this.sync = sync;
    }

    @Override
    public void doCommand() {
        // The repository gets a new ImapFolder built from the id alone, not a folder loaded from
        // storage.
        folderRepository.updateFolderSyncState(new Folder.ImapFolder(this.folderId), this.sync);
    }
}
