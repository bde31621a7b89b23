/*
 * Compacts the mail content provider's database. It acquires a client for the provider's
 * authority, and calls vacuum only when that provider is a MailProvider running in this process.
 */
package com.meltarix.portal.commands.housekeeping.rest;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;

import com.meltarix.portal.database.providers.MailProvider;
import com.meltarix.portal.android.lib.commands.CompletableCommand;

public class CompressRestDbCommand implements CompletableCommand {

    private Context context;

    public CompressRestDbCommand(Context context) {
        this.context = context;
    }

    @Override
    public void doCommand() {

        final String authority = MailProvider.getAuthority(context);
        final ContentProviderClient contentProviderClient = context.getContentResolver()
                .acquireContentProviderClient(authority);

        // A null client means no provider is registered for the authority, so the command does
        // nothing.
        if (contentProviderClient != null) {

            try {
                final ContentProvider localContentProvider = contentProviderClient.getLocalContentProvider();

                // getLocalContentProvider yields null for a provider in another process, and
                // instanceof is false for null, so vacuum is skipped in that case.
                if (localContentProvider instanceof MailProvider) {
                    ((MailProvider) localContentProvider).vacuum();
                }
            } finally {
                // Released in finally so the client is given back even if vacuum throws.
                contentProviderClient.release();
            }
        }
    }
}
