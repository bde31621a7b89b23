/*
 * Watches the content provider entry for one mail and notifies a single callback when it changes.
 * The constructor injects the context, then register stores the callback and subscribes to the
 * single-mail URI, and deregister unsubscribes. Notifications are posted through a main-looper
 * handler, so the callback runs on the main thread.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meltarix.portal.android.database.MailProvider;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class MailObserver extends ContentObserver {

    private final long mailId;
    private MailObserverCallback callback;
    @Inject
    Context context;

    public MailObserver(final long mailId) {
        super(new Handler(Looper.getMainLooper()));
        ComponentProvider.getApplicationComponent().inject(this);
        this.mailId = mailId;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(final boolean selfChange) {
    }

    /**
     * Only this URI-carrying overload forwards to the callback, and only when the URI text
     * contains the decimal mail id. The one-argument overload above does nothing.
     */
    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        if (uri.toString().contains(String.valueOf(mailId))) {
            callback.receivedDbUpdate();
        }
    }

    public void register(MailObserverCallback callback) {
        this.callback = callback;
        // With notifyForDescendants false, changes to descendant URIs are not delivered. Only
        // changes to this exact URI or its ancestors reach the observer.
        context.getContentResolver().registerContentObserver(MailProvider.getSingleMailUri(context, mailId), false, this);
    }

    public void deregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }


    public interface MailObserverCallback {
        void receivedDbUpdate();
    }
}
