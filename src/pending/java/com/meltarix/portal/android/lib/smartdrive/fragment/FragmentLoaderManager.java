/*
 * Switches a cursor-backed list between its list view and its empty view through four content
 * states, and reports each change to a LoaderManagerCallback. Results arrive in onLoadFinished,
 * which picks HAS_CONTENT, REFRESH_FROM_SERVER or EMPTY from the row count and the down-sync flag.
 * Every change goes through setContentState, which updates the views, stores the state and
 * notifies the callback. onCreateLoader only changes state and returns null, so the owner must
 * supply the real loader.
 */
package com.meltarix.portal.android.lib.smartdrive.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltarix.portal.android.android.lib.R;
import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;

import timber.log.Timber;

public class FragmentLoaderManager implements LoaderManager.LoaderCallbacks<Cursor> {

    private final TextView emptyTextView;

    private final View emptyView;

    private final CursorRecyclerViewAdapter cursorAdapter;

    private final RecyclerView recyclerView;

    private final LoaderManagerCallback loaderManagerCallback;

    /**
     * Set by the owner once a server sync has started; the first empty result after that shows
     * REFRESH_FROM_SERVER instead of EMPTY, and any EMPTY or HAS_CONTENT state clears the flag.
     */
    private boolean didRequestDownSync;

    public enum ContentState {
        LOADING_FROM_DB,
        EMPTY,
        HAS_CONTENT,
        REFRESH_FROM_SERVER
    }

    public interface LoaderManagerCallback {
        /**
         * Returns a string resource id, which showEmptyState passes to TextView.setText(int).
         */
        int getEmptyText();

        void onLoaderStateChanged(ContentState contentState);
    }

    private ContentState mContentState = ContentState.LOADING_FROM_DB;

    public FragmentLoaderManager(View emptyView, TextView emptyTextView, CursorRecyclerViewAdapter cursorAdapter, RecyclerView recyclerView, LoaderManagerCallback loaderManagerCallback) {
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.cursorAdapter = cursorAdapter;
        this.recyclerView = recyclerView;
        this.loaderManagerCallback = loaderManagerCallback;
    }

    /**
     * onResume also calls this with the current state to reapply the views; the callback is
     * notified even when the state does not change.
     */
    public void setContentState(ContentState newContentState) {
        switch (newContentState) {
            case LOADING_FROM_DB:
                showLoadingState();
                break;
            case REFRESH_FROM_SERVER:
                // no UI change
                break;
            case EMPTY:
                didRequestDownSync = false;
                showEmptyState();
                break;
            case HAS_CONTENT:
                didRequestDownSync = false;
                showContentState();
                break;
            default:
                Timber.e("setContentState() for unknown state");
                break;
        }

        Timber.d("State change " + mContentState + " -> " + newContentState + " isEmpty:" +
                (cursorAdapter != null ? cursorAdapter.isEmpty() : null));
        // all done.
        mContentState = newContentState;

        loaderManagerCallback.onLoaderStateChanged(newContentState);
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor ret) {
        // The cursor is swapped in before the state change, so the adapter already holds the new
        // rows when the views switch; ret must be non-null, since getCount is called on it.
        cursorAdapter.swapCursor(ret);
        // Reset layout
        if (ret.getCount() > 0) {
            setContentState(ContentState.HAS_CONTENT);
        } else {
            // Did we already trigger a sync to the server?
            if (didRequestDownSync && mContentState != ContentState.REFRESH_FROM_SERVER) {
                // yes, trigger UI change
                setContentState(ContentState.REFRESH_FROM_SERVER);
            } else {
                // Trace: with the flag set and the state LOADING_FROM_DB, an empty cursor gives
                // REFRESH_FROM_SERVER; if the next result is still empty the state is already
                // REFRESH_FROM_SERVER, so the code lands here on EMPTY, which clears the flag.
                setContentState(ContentState.EMPTY);
            }
        }
    }


    public void showEmptyState() {
        // emptyTextView may be null, while emptyView and recyclerView are used without checks and
        // must be supplied.
        if (emptyTextView != null) {
            emptyTextView.setText(loaderManagerCallback.getEmptyText());
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    protected void showLoadingState() {
        // While loading, an adapter that still has rows keeps the old list visible instead of
        // showing the loading text.
        if (cursorAdapter == null || cursorAdapter.isEmpty()) {
            if (emptyTextView != null) {
                emptyTextView.setText(R.string.txtLoadingFolderContent);
            }
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void showContentState() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, final Bundle args) {
        // Always returns null; from EMPTY or HAS_CONTENT it moves to REFRESH_FROM_SERVER, which
        // leaves the views as they were.
        switch (mContentState) {
            case LOADING_FROM_DB:
            case REFRESH_FROM_SERVER:
                // Do nothing, currently loading
                return null;
            default:
                // Default state: switch to refreshing from server
                setContentState(ContentState.REFRESH_FROM_SERVER);
                return null;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        cursorAdapter.swapCursor(null);
    }

    public void setRequestDownSync(boolean requested) {
        didRequestDownSync = requested;
    }

    public void onResume() {
        setContentState(mContentState);
    }
}
