/*
 * Supplies an InboxAdLoader with no arguments, and an InboxAdDbInserter that needs the caller's
 * mail and folder provider clients passed in on each call.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

public interface InboxAdBusinessManagerFactory {

    InboxAdLoader getInboxAdLoader();

    InboxAdDbInserter getInboxAdDbInserter(MailProviderClient mailProviderClient,
                                           FolderProviderClient folderProviderClient);
}
