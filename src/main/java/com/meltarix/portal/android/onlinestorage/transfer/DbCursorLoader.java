package com.meltarix.portal.android.onlinestorage.transfer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.os.OperationCanceledException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

/**
 * A CursorLoader which supports a {@link android.database.sqlite.SQLiteDatabase}
 * instead of a {@link android.content.ContentProvider} and runs raw queries.
 */
@Deprecated
class DbCursorLoader extends AsyncTaskLoader<Cursor> {

    /**
     * Message id for the delayed content change; the value only needs to be unique inside this
     * handler.
     */
    private static final int ON_CONTENT_CHANGED = 1337;

    private final String rawQuery;
    private final Uri uri;
    private final SQLiteDatabase db;

    private Cursor loadedCursor;
    private CancellationSignal cancellationSignal;

    /**
     * Handler() binds to the looper of the thread that builds the loader, so that thread needs a
     * Looper.
     */
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            scheduleOnChange();
        }
    };

    private String[] selectionArgs;

    public DbCursorLoader(@NonNull Context context,
                          @NonNull Uri uri,
                          @NonNull SQLiteDatabase db,
                          @NonNull String rawQuery,
                          @Nullable String[] selectionArgs) {
        super(context);

        this.uri = uri;
        this.db = db;
        this.rawQuery = rawQuery;
        if (selectionArgs != null) {
            // Copied so later changes to the caller's array do not change this query.
            this.selectionArgs = selectionArgs.clone();
        }
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DbCursorLoader.ON_CONTENT_CHANGED) {
                onContentChanged();
            }
        }
    };

    /**
     * Batches bursts of changes: only one reload is queued per 300 ms window.
     */
    private void scheduleOnChange() {
        if (!handler.hasMessages(ON_CONTENT_CHANGED)) {
            handler.sendEmptyMessageDelayed(ON_CONTENT_CHANGED, 300);
        }
    }

    @Override
    public Cursor loadInBackground() {
        // Checking the cancel flag and creating the signal under one lock closes the gap before
        // cancelLoadInBackground can see the signal.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new CancellationSignal();
        }
        Cursor cursor;
        try {
            // rawQuery takes no CancellationSignal here, so the signal can only be checked after
            // the query returns.
            cursor = db.rawQuery(rawQuery, selectionArgs);
            if (cursor != null) {
                synchronized (this) {
                    // The cancellation can come too late -> just close the cursor
                    if (cancellationSignal == null || cancellationSignal.isCanceled()) {
                        cursor.close();
                        throw new OperationCanceledException("operation is cancelled");
                    }
                }
                // Filling the cursor here keeps the work on the background thread; on failure it
                // is closed before the exception spreads.
                setUpCursor(cursor);
            }
        } finally {
            synchronized (this) {
                // Cleared so a later cancel does not touch a finished load.
                cancellationSignal = null;
            }
        }
        return cursor;
    }

    private void setUpCursor(Cursor cursor) {
        try {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            // Registered before the rows are read, so a change made while they are read still reloads.
            cursor.registerContentObserver(observer);
            // Without this the query would run lazily on the first read, on the main thread.
            cursor.getCount(); // force query by filling the whole cursor
        } catch (RuntimeException ex) {
            cursor.close();
            throw ex;
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();

        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void deliverResult(Cursor cursor) {
        // After reset no one takes the cursor, so it is closed here to avoid a leak.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = loadedCursor;
        loadedCursor = cursor;

        if (isStarted()) {
            // Result goes out only while started; otherwise it is kept in loadedCursor for
            // onStartLoading.
            super.deliverResult(cursor);
        }

        // The old cursor is closed only after the new one is handed out, so listeners never hold a
        // closed cursor; the same cursor is never closed.
        if (oldCursor != null && !oldCursor.equals(cursor) && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    /**
     * Starts the loader.  There is no need to call this directly; the
     * {@link LoaderManager} will take care of starting the loader
     * as needed.
     */
    @Override
    public void onStartLoading() {
        if (loadedCursor != null) {
            deliverResult(loadedCursor);
        }
        // Reloads if content changed while stopped or nothing was loaded yet.
        if (takeContentChanged() || loadedCursor == null) {
            forceLoad();
        }
    }

    /**
     * Stops the loader.  There is no need to call this directly; the
     * {@link LoaderManager} will take care of stopping the loader
     * as needed.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Releases the result of a cancelled load.
     */
    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Cancels the load and releases the result.
     */
    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Stopping first means no new load will deliver into a cursor closed here.
        if (loadedCursor != null && !loadedCursor.isClosed()) {
            loadedCursor.close();
        }
        loadedCursor = null;
    }
}
