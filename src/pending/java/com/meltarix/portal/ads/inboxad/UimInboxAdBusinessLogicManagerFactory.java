/*
 * Builds one ad loader and one ad database inserter on first request and returns the same objects
 * afterwards, both tied to the context given at construction.
 */
package com.meltarix.portal.ads.inboxad;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

public class UimInboxAdBusinessLogicManagerFactory implements InboxAdBusinessManagerFactory {
    private Context context;
    private UimInboxAdLoader inboxAdLoader;
    private UimInboxAdDbInserter uimInboxAdDbInserter;

    public UimInboxAdBusinessLogicManagerFactory(Context context) {
        this.context = context;
    }

    @Override
    public InboxAdLoader getInboxAdLoader() {
        if (inboxAdLoader == null) {
            inboxAdLoader = UimInboxAdLoader.createInboxAdRetriever(context);
        }
        return inboxAdLoader;
    }

    @Override
    public InboxAdDbInserter getInboxAdDbInserter(MailProviderClient mailProviderClient, FolderProviderClient folderProviderClient) {
        if (uimInboxAdDbInserter == null) {
            uimInboxAdDbInserter = new UimInboxAdDbInserter(context, mailProviderClient, folderProviderClient);
        }
        return uimInboxAdDbInserter;
    }
}
