package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Content observer that hands on the changed uri as a string; a change without a uri gives null.
 */
public abstract class StringUriContentObserver extends ContentObserver {

    public StringUriContentObserver(Handler handler) {
        super(handler);
    }

    public abstract void onChange(String uriString);

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        onChange(uri == null ? null : uri.toString());
    }
}
