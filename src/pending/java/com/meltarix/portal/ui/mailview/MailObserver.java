/*
 * Watches a content URI and reloads a MailViewFragment when a change URI mentions its mail id.
 */
package com.meltarix.portal.ui.mailview;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * A message observer that only cares about updates based on a message ID.
 */
public class MailObserver extends ContentObserver {

    final MailViewFragment fragment;
    private final long mailId;

    public MailObserver(MailViewFragment fragment, long mailId) {
        // The handler is bound to the main looper, so onChange and restartLoader run on the UI
        // thread.
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
        this.mailId = mailId;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning false means changes this observer triggers itself are not delivered back to
        // it.
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The test is a plain substring match on the URI text. For example, id 42 matches a URI
        // ending in /42 and also one ending in /142.
        if (uri.toString().contains(String.valueOf(mailId))) {
            fragment.restartLoader();
        }
    }
}
