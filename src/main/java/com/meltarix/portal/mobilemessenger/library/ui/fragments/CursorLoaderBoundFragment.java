package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;

/**
 * A bound fragment showing a cursor from the messenger database: once the service is bound the
 * loader of {@link #getLoaderId()} runs {@link #loadData} and the result goes into the adapter.
 */
public abstract class CursorLoaderBoundFragment extends BoundFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public abstract CursorAdapter getAdapter();

    public abstract int getLoaderId();

    public abstract Loader<Cursor> loadData(ServiceBinder serviceBinder);

    /** Called after the adapter got a new cursor. */
    public void loadFinished() {
    }

    @Override
    public void serviceBound() {
        super.serviceBound();
        if (isAdded()) {
            LoaderManager.getInstance(this).initLoader(getLoaderId(), null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return loadData(serviceBinder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        getAdapter().swapCursor(data);
        loadFinished();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        getAdapter().swapCursor(null);
    }
}
