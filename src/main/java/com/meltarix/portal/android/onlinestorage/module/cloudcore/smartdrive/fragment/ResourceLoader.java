/*
 * Loads the rows of a content URI on a worker thread, turns them into Resource objects and picks a
 * ContentState, with the same cursor life cycle as a framework cursor loader. The loader keeps the
 * result it last delivered and owns its cursor: a newer result closes the older cursor, and reset
 * or canceled results close theirs. A content observer on each cursor forces a reload on change,
 * and setDoingServerRequest makes the next empty result count as a server refresh instead of empty
 * or failure.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class ResourceLoader extends AsyncTaskLoader<LoaderResult> {

    // Query data
    private final Uri mUri;
    private final String[] mProjection;
    private final String mSelection;
    private final String[] mSelectionArgs;
    /**
     * Both are evaluated anew on every load, so each pass can get a different sort order or
     * display mode.
     */
    private final Callable<String> mSortOrder;
    private final Callable<Integer> mDisplayMode;

    private final Loader<LoaderResult>.ForceLoadContentObserver mObserver;
    private final String resourceId;
    private final AccountId accountId;

    /**
     * Non-null only while a query runs; guarded by this loader's lock because
     * cancelLoadInBackground reads it from another thread.
     */
    private CancellationSignal mCancellationSignal;
    
    /**
     * Written by setDoingServerRequest and read on the worker thread, hence volatile;
     * getContentState clears it after each use.
     */
    private volatile boolean isDoingServerRequest;


    /* Runs on a worker thread */
    @SuppressWarnings("deprecation")
    @Override
    public LoaderResult loadInBackground() {
        // Checking for cancellation and creating the signal under the lock means
        // cancelLoadInBackground cannot miss a signal created just after its own check.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor = ContentResolverCompat.query(getContext().getContentResolver(),
                    mUri, mProjection, mSelection, mSelectionArgs,
                    mSortOrder == null ? null : mSortOrder.call(),
                    mCancellationSignal);
            try {
                if (cursor != null) {
                    // Content changes force a reload through the loader's observer; registered before
                    // the rows are read, so a sync that writes between the read and here is not missed.
                    cursor.registerContentObserver(mObserver);
                    // Ensure the cursor window is filled.
                    cursor.getCount();
                }

                // Reads every row here on the worker thread, which leaves the cursor positioned
                // past its last row.
                List<Resource> resources = cursorToResources(cursor);
                ContentState state = getContentState(resources);
                return new LoaderResult(resources, state, cursor, mDisplayMode.call());
            } catch (Exception ex) {
                // A cursor that will not be handed out in a result is closed here before the error
                // goes on to the outer handlers.
                if (cursor != null) {
                    cursor.close();
                }
                throw ex;
            }
        } catch (OperationCanceledException e) {
            // Cancellation and any other error both end in a FAILURE result with no cursor and
            // display mode 0, and a result without a cursor makes onStartLoading force a new load
            // on the next start.
            Timber.i(e, "Operation canceled while getting loader result");
            return new LoaderResult(Collections.<Resource>emptyList(), ContentState.FAILURE, null, 0);
        } catch (Exception e) {
            Timber.e(e, "Exception while getting loader result");
            return new LoaderResult(Collections.<Resource>emptyList(), ContentState.FAILURE, null, 0);
        } finally {
            // Cleared in every case so that a later cancel cannot reach the signal of a finished
            // query.
            synchronized (this) {
                mCancellationSignal = null;
            }
        }

    }

    /**
     * Example: an empty list while a server request is flagged gives REFRESH_FROM_SERVER; an empty
     * list with no flag gives FAILURE when no meta ETag is stored for this resource and account,
     * and EMPTY when one is. Any row gives HAS_CONTENT.
     */
    private ContentState getContentState(List<Resource> resources) {
        ContentState state = !resources.isEmpty() ? ContentState.HAS_CONTENT :
                isDoingServerRequest ? ContentState.REFRESH_FROM_SERVER :
                        !ResourceHelper.hasMetaEtag(getContext(), resourceId, accountId) ? ContentState.FAILURE : ContentState.EMPTY;
        // Reset every time, so the flag affects only the first load that reads it.
        isDoingServerRequest = false;
        return state;
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();

        synchronized (this) {
            if (mCancellationSignal != null) {
                mCancellationSignal.cancel();
            }
        }
    }

    @Override
    public void deliverResult(LoaderResult result) {
        if (isReset()) {
            // An async query came in while the loader is reset.  We
            // don't need the result.
            if (result != null && result.getCursor() != null) {
                result.getCursor().close();
            }
            return;
        }
        // The old cursor stays open until the new result has been delivered, so the consumer never
        // holds a closed cursor.
        LoaderResult oldResult = lastResult;
        Cursor oldCursor = null;
        if (oldResult != null) {
            oldCursor = oldResult.getCursor();
        }
        lastResult = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
        Cursor newCursor = result != null ? result.getCursor() : null;
        // Skips the close when the same cursor is delivered again, as happens when onStartLoading
        // redelivers the cached result.
        if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    public ResourceLoader(Context context, Uri uri, String[] projection, String selection,
                          String[] selectionArgs, Callable<String> sortOrder,
                          Callable<Integer> displayMode, String resourceId, AccountId accountId) {
        super(context);
        mDisplayMode = displayMode;
        this.resourceId = resourceId;
        this.accountId = accountId;
        mObserver = new ForceLoadContentObserver();
        mUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
    }

    /**
     * Result delivered last; its cursor belongs to this loader and is closed when replaced or on
     * reset.
     */
    private LoaderResult lastResult;

    /**
     * Delivers the cached result if it has a cursor and forces a new load when the content changed
     * or no cursor is cached yet.
     */
    @Override
    public void onStartLoading() {
        if (lastResult != null && lastResult.getCursor() != null) {
            deliverResult(lastResult);
        }
        if (takeContentChanged() || lastResult == null ||
                (lastResult != null && lastResult.getCursor() == null)) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Only cancels a running load; the cached result and its cursor stay for the next start.
        cancelLoad();
    }

    @Override
    public void onCanceled(LoaderResult result) {
        // A result dropped by cancellation never reaches deliverResult, so its cursor is closed
        // here.
        if (result != null && result.getCursor() != null && !result.getCursor().isClosed()) {
            result.getCursor().close();
        }
    }


    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Releases the cached cursor so a reset loader holds nothing open.
        if (lastResult != null && lastResult.getCursor() != null && !lastResult.getCursor().isClosed()) {
            lastResult.getCursor().close();
        }
        lastResult = null;
    }

    /**
     * Set before a server fetch starts; getContentState uses it to classify the next empty result.
     */
    public void setDoingServerRequest(boolean isDoingServerRequest) {
        this.isDoingServerRequest = isDoingServerRequest;
    }

    /**
     * Builds one Resource from each row, starting from the cursor's position before the first row;
     * a null cursor gives an empty list.
     */
    private List<Resource> cursorToResources(Cursor cursor) {
        List<Resource> dataProxies = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dataProxies.add(new Resource(cursor));
            }
        }
        return dataProxies;
    }
}
