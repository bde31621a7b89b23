/*
 * Subscribes to the extended mail view URI and asks its callback to reload mails on each change,
 * dispatched on the main thread through a main-looper handler. No notifications arrive before
 * register or after unregister, and descendant URIs are not watched because that flag is false.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meltarix.portal.database.providers.MailProvider;

import timber.log.Timber;

public class MailDbObserver extends ContentObserver {

    private final Context context;
    private final MailDbObserverCallback mailDbObserverCallback;

    public interface MailDbObserverCallback {
        void loadMails();
    }

    MailDbObserver(Context context, MailDbObserverCallback mailDbObserverCallback) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.mailDbObserverCallback = mailDbObserverCallback;
    }

    public void register() {
        Uri mailUri = MailProvider.getMailExtendedViewUri(context);
        context.getContentResolver().registerContentObserver(mailUri, false, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Timber.d("DB triggers onChange %s", selfChange);
        // selfChange is only logged, so the reload runs whatever its value.
        mailDbObserverCallback.loadMails();
    }
}
