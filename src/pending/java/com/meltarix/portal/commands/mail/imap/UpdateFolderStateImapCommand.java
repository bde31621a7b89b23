/*
 * Turns syncing of one folder on or off. The sync flag is first written through the folder client.
 * Then, if the folder can be loaded, its poll class and push class in the local store are both set
 * through the content resolver. They become FIRST_CLASS when syncing and NONE otherwise.
 */
package com.meltarix.portal.commands.mail.imap;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.core.Folder;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.FolderProvider;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;

public class UpdateFolderStateImapCommand implements CompletableCommand {
    private final Context context;
    private final Account account;
    private final long folderId;
    private final boolean sync;
    private final FolderProviderClient folderProviderClient;

    public UpdateFolderStateImapCommand(final Context context,
                                 final FolderProviderClient folderProviderClient,
                                 final Account account,
                                 final long folderId,
                                 final boolean sync) {

        this.folderProviderClient = folderProviderClient;
        this.context = context;
        this.account = account;
        this.folderId = folderId;
        this.sync = sync;
    }

    @Override
    public void doCommand() {
        // The status is written before the lookup, so the write happens even when the folder is
        // not found.
        folderProviderClient.updateFolderSyncStatus(folderId, sync);

        MailFolder mailFolder = folderProviderClient.getMailFolder(folderId);
        // A folder that cannot be found skips the class update without any error.
        if (mailFolder != null) {
            if (sync) {
                // The stored value is the enum constant's name, so the column receives the string
                // FIRST_CLASS or NONE.
                updateLocalStoreFlag(mailFolder, Folder.FolderClass.FIRST_CLASS.name());
            } else {
                updateLocalStoreFlag(mailFolder, Folder.FolderClass.NONE.name());
            }
        }
    }

    protected void updateLocalStoreFlag(MailFolder folder, String folderClass) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("poll_class", folderClass);
        contentValues.put("push_class", folderClass);
        // The URI is built from three parts: the provider's content URI, the folder's uid as the
        // next path segment, and the account's uuid as the accountId query parameter. For example,
        // a uid of 7 gives the content URI followed by /7?accountId= and the uuid.
        Uri uri = Uri.parse(FolderProvider.getContentUri(context) + "/" + folder.getUid() +
            "?" + "accountId" + "=" + account.getUuid());
        // No selection or arguments are passed, so which rows change is decided entirely by how
        // the provider reads the uid and the accountId in the URI.
        context.getContentResolver().update(uri, contentValues, null, null);
    }
}
