/*
 * Base fragment that shows Cursor rows for one resource container in a RecyclerView, loaded
 * through the support LoaderManager. Loader callbacks go first to a FragmentLoaderManager, built
 * in onViewCreated, which switches between the list and the empty view. The loader itself comes
 * from the subclass's RestFSClient. A scroll position saved in onPause or onSaveInstanceState is
 * applied once, on the first non-empty load, and is dropped when performLoad switches to another
 * resource.
 */
package com.meltarix.portal.android.lib.smartdrive.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSClient;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractResourceContainerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        FragmentLoaderManager.LoaderManagerCallback {

    /**
     * Resource key
     */
    public static final String EXTRA_RESOURCE = "resource";

    /**
     * Default loading
     */
    protected static final int LOADER_ID_DEFAULT = 0;

    /**
     * Dialog loading
     */
    protected static final int LOADER_ID_DIALOG = 1;

    private static final String KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION";

    /**
     * The pending position to restore; it is non-null only between a save (onPause or saved state)
     * and either the next non-empty load or a change of resource.
     */
    private ScrollPosition scrollPosition;
    // Resource of the last performLoad; a pending scroll position belongs to it.
    private String loadedResourceKey;

    @Nullable
    private RecyclerView recyclerView;

    private FragmentLoaderManager fragmentLoaderManager;

    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecyclerView(view);
        // Built after setUpRecyclerView so that it receives the RecyclerView that was found; the
        // subclass's adapter and empty views must already exist here, since they are passed in
        // only once.
        fragmentLoaderManager = new FragmentLoaderManager(getEmptyView(), getEmptyTextView(), getCursorAdapter(), recyclerView, this);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
            scrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION);
        }
    }

    public void setContentState(FragmentLoaderManager.ContentState contentState) {
        fragmentLoaderManager.setContentState(contentState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Called only for its state change, since the delegate always returns null; the real
        // loader comes from the client for getCurrentResourceUri(), not from args.
        fragmentLoaderManager.onCreateLoader(id, args);
        return getClient().loadContainer(getCurrentResourceUri());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        fragmentLoaderManager.onLoaderReset(loader);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        fragmentLoaderManager.onLoadFinished(loader, data);
        restoreScroll(data);
    }

    private void restoreScroll(Cursor data) {
        // Waits for rows before scrolling, since an empty cursor has no position to reach;
        // clearing the field afterwards keeps later reloads from jumping back.
        if (scrollPosition != null && data != null && data.getCount() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(scrollPosition.getPosition(), scrollPosition.getOffset());
            scrollPosition = null;
        }
    }

    protected void setRequestDownSync(boolean requested) {
        fragmentLoaderManager.setRequestDownSync(requested);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentLoaderManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // Only while a view exists, since getScrollPosition reads the RecyclerView directly.
            scrollPosition = getScrollPosition();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Make sure we are no longer listening
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Make sure we no longer observe
        getLoaderManager().destroyLoader(getPrimaryLoaderId());
    }

    protected void setUpRecyclerView(View rootView) {
        if (recyclerView == null) {
            recyclerView = ButterKnife.findById(rootView, android.R.id.list);
        }
        setLayoutManager(getLayoutManager(rootView.getContext()));
    }


    protected LinearLayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // Kept in a field because restoreScroll needs the LinearLayoutManager type for
        // scrollToPositionWithOffset; recyclerView must already be set, so call this after
        // setUpRecyclerView.
        linearLayoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = ButterKnife.findById(getView(), android.R.id.list);
        }
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    @Override
    public void onLoaderStateChanged(FragmentLoaderManager.ContentState state) {
        // Every content state change rebuilds the options menu, so menu items can depend on the
        // current state; getActivity() must be non-null here.
        getActivity().supportInvalidateOptionsMenu();
    }

    public void performLoad(String resourceKey, boolean reloadContent) {
        if (recyclerView != null) {
            // Each load starts at the top; a pending scrollPosition for the same resource is still
            // applied once the load finishes.
            recyclerView.scrollToPosition(0);
        }
        if (loadedResourceKey != null && !loadedResourceKey.equals(resourceKey)) {
            // The position kept in onPause belongs to the previous resource.
            scrollPosition = null;
        }
        loadedResourceKey = resourceKey;
        Bundle args = new Bundle();
        args.putString(AbstractResourceContainerFragment.EXTRA_RESOURCE, resourceKey);
        if (reloadContent) {
            getLoaderManager().destroyLoader(getPrimaryLoaderId());
        }
        // Set before restartLoader so that FragmentLoaderManager.onCreateLoader, reached through
        // this fragment's onCreateLoader, sees a loading state and does not switch to
        // REFRESH_FROM_SERVER.
        fragmentLoaderManager.setContentState(FragmentLoaderManager.ContentState.LOADING_FROM_DB);
        getLoaderManager().restartLoader(getPrimaryLoaderId(), args, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view may already be destroyed; fall back to the position saved in onPause
        outState.putParcelable(KEY_SCROLL_POSITION, recyclerView != null ? getScrollPosition() : scrollPosition);
    }

    @Nullable
    private ScrollPosition getScrollPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int position;
        int offset;
        if (layoutManager instanceof LinearLayoutManager) {
            View currentView = recyclerView.getChildAt(0);
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // The offset is the first child's top edge relative to the top padding: a top of 40
            // with paddingTop 16 gives 24, and a child scrolled 30 px above an unpadded list gives
            // -30; with no children it is 0.
            offset = currentView != null ? (currentView.getTop() - recyclerView.getPaddingTop()) : 0;
            return new ScrollPosition(position, offset);
        }
        // Any layout manager other than LinearLayoutManager yields null, so no position is saved
        // or restored.
        return null;
    }

    public abstract RestFSClient getClient();

    protected abstract CursorRecyclerViewAdapter getCursorAdapter();

    protected abstract String getCurrentResourceUri();

    protected abstract View getEmptyView();

    protected abstract TextView getEmptyTextView();

    protected abstract int getPrimaryLoaderId();

}
