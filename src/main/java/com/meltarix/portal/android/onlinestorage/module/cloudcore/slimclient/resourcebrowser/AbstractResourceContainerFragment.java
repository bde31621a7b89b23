/*
 * Base fragment for a cursor-backed list of resources; subclasses supply the client, the current
 * resource URI, the adapter, the loader id and the empty-state views. A load runs from performLoad
 * through LoaderManager.restartLoader to onCreateLoader, which asks the client for a
 * ResourceLoader for the current URI, and then to onLoadFinished, which swaps the cursor into the
 * adapter, applies the reported ContentState and restores any saved scroll. The ContentState
 * decides whether the list or an information view is shown; the information view has a title, an
 * optional description and an optional animation. The scroll position is captured in onPause and
 * onSaveInstanceState and applied once, after the first cursor that has rows. The loader is
 * destroyed in every onStop.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ContentState;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.LoaderResult;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

abstract class AbstractResourceContainerFragment extends Fragment implements LoaderManager.LoaderCallbacks<LoaderResult> {

    /**
     * performLoad puts the URI into the loader args under this key; onCreateLoader builds its
     * loader from getCurrentResourceUri.
     */
    private static final String EXTRA_RESOURCE = "resource";
    /**
     * Id returned by SimpleResourcesFragment.getPrimaryLoaderId.
     */
    static final int LOADER_ID_DEFAULT = 0;
    protected static final int LOADER_ID_DIALOG = 1;
    private static final String KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION";

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ResourceLoader resourceLoader;
    /**
     * Reapplied by onCreateLoader and onResume until a load result or performLoad replaces it.
     */
    private ContentState contentState = ContentState.LOADING_FROM_DB;
    /**
     * Pending scroll restore; null when nothing is saved or after it has been applied.
     */
    private ScrollPosition scrollPosition;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecyclerView(view);

        // Kept until a load delivers rows; see restoreScroll.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
            scrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION);
        }
    }

    @NonNull
    @Override
    public Loader<LoaderResult> onCreateLoader(int id, Bundle args) {
        // Shows the stored state before loading starts, so an empty adapter shows the loading text
        // while a filled one keeps its rows.
        setContentState(contentState);
        // Stored in a field so setRequestDownSync can reach it; that method must therefore run
        // after a loader has been created here.
        resourceLoader = getClient().loadContainer(getCurrentResourceUri());

        return resourceLoader;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LoaderResult> loader) {
        // Removes the cursor when the loader is reset, which happens on the destroyLoader calls in
        // onStop and performLoad.
        getCursorAdapter().swapCursor(null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LoaderResult> loader, @NonNull LoaderResult data) {
        // The cursor is swapped before the state is set, so the isEmpty check in showLoadingState
        // sees the new data.
        getCursorAdapter().swapCursor(data.getCursor());
        setContentState(data.getContentState());
        restoreScroll(data.getCursor());
    }

    private void restoreScroll(Cursor cursor) {
        // Waits for a cursor with rows so the position refers to real items, then clears it so
        // later loads keep their own scroll.
        if (scrollPosition != null && cursor != null && cursor.getCount() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(scrollPosition.getPosition(), scrollPosition.getOffset());
            scrollPosition = null;
        }
    }

    public void setRequestDownSync(boolean value) {
        // Passes the flag to the loader from the last onCreateLoader call.
        resourceLoader.setDoingServerRequest(value);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the visible views and options menu with the last known state when the fragment
        // returns.
        setContentState(contentState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // Snapshot taken while the list still exists; onSaveInstanceState falls back to it
            // once onDestroyView has cleared the list.
            scrollPosition = getScrollPosition();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The check keeps this from unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stopped fragment keeps no loader, so content reappears only after a new load, for
        // example through performLoad.
        LoaderManager.getInstance(this).destroyLoader(getPrimaryLoaderId());
    }

    private void setUpRecyclerView(View view) {
        // Keeps an existing reference and only looks the list up when none is held.
        if (recyclerView == null) {
            recyclerView = view.findViewById(android.R.id.list);
        }
        setLayoutManager(getLayoutManager(view.getContext()));
    }

    public void applyInsetsToRecyclerView(boolean isInInsertMode) {
        // Flags are combined bitwise: in insert mode only the left and right insets are padded,
        // otherwise the bottom inset is padded too.
        int sidesToApply = isInInsertMode ?
                ViewExtension.insetsSidesHorizontal() :
                ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom();

        ViewExtension.setPaddingInsetUpdateListener(
                getRecyclerView(),
                WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout(),
                sidesToApply
        );
    }

    private LinearLayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private void setLayoutManager(LinearLayoutManager layoutManager) {
        this.linearLayoutManager = layoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            // Looks the list up again after onDestroyView cleared it; requireView throws when the
            // fragment has no view.
            recyclerView = requireView().findViewById(android.R.id.list);
        }
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed view is not held; getRecyclerView can look it up
        // again later.
        recyclerView = null;
    }

    public void performLoad(String resourceUri, boolean reset) {
        if (recyclerView != null) {
            // New content starts at the top.
            recyclerView.scrollToPosition(0);
        }

        Bundle args = new Bundle();
        args.putString(EXTRA_RESOURCE, resourceUri);

        if (reset) {
            // Destroying first triggers onLoaderReset, which clears the adapter's cursor before
            // the loading state is shown.
            LoaderManager.getInstance(this).destroyLoader(getPrimaryLoaderId());
        }
        setContentState(ContentState.LOADING_FROM_DB);
        LoaderManager.getInstance(this).restartLoader(getPrimaryLoaderId(), args, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Calls getScrollPosition only while recyclerView exists; after onDestroyView has cleared
        // it, the position kept in onPause is saved instead.
        outState.putParcelable(KEY_SCROLL_POSITION, recyclerView != null ? getScrollPosition() : scrollPosition);
    }

    @Nullable
    private ScrollPosition getScrollPosition() {
        // The position is taken only from a LinearLayoutManager; any other layout manager gives
        // null.
        final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final View scrollView = this.recyclerView.getChildAt(0);
            final int scrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // The offset is the first child's top minus the top padding: with 16 px padding and a
            // child top of 4 px it is -12, meaning the first item sits 12 px under the padding.
            // With no child the offset is 0.
            final int scrollOffset = scrollView != null ? scrollView.getTop() - this.recyclerView.getPaddingTop() : 0;
            return new ScrollPosition(scrollPosition, scrollOffset);
        }
        return null;
    }

    private void setContentState(ContentState state) {
        // LOADING_FROM_DB and HAS_CONTENT may show the list, EMPTY and FAILURE show the
        // information view, and REFRESH_FROM_SERVER leaves the views as they are.
        switch (state) {
            case LOADING_FROM_DB:
                showLoadingState();
                break;
            case EMPTY:
                showInformationView(R.string.cloud_empty_folder, R.string.cloud_empty_folder_subtext, R.raw.cloud_empty_state_cloudcore_folder_resource);
                break;
            case HAS_CONTENT:
                showContentState();
                break;
            case FAILURE:
                // -1 means no description and no animation, so only the title is shown.
                showInformationView(R.string.cloud_content_load_failure, -1, -1);
                break;
            case REFRESH_FROM_SERVER:
                //do nothing, don't change UI when refreshing
                break;
            default: {
                Timber.e("setContentState() for unknown state");
                break;
            }
        }
        // Logged before assignment so the line shows the old and the new state.
        Timber.d("State change " + this.contentState + " -> " + state + " isEmpty:" + (getCursorAdapter() != null ? getCursorAdapter().isEmpty() : null));
        this.contentState = state;
        Activity activity = requireActivity();
        // Rebuilds the host's options menu after every state change; requireActivity throws when
        // the fragment is not attached.
        activity.invalidateOptionsMenu();
    }

    private void showInformationView(int titleRes, int textRes, int lottieRes) {
        final TextView txtView = getEmptyTextDescriptionView();
        final LottieAnimationView lottieAnimationView = getEmptyAnimationView();
        getEmptyTextTitleView().setText(titleRes);
        // Both optional views are hidden first, so text or animation from a previous state does
        // not stay visible.
        txtView.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.INVISIBLE);

        if (textRes != -1) {
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(textRes);
        }
        if (lottieRes != -1) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setAnimation(lottieRes);
            lottieAnimationView.playAnimation();
            // A repeat count of 0 plays the animation once.
            lottieAnimationView.setRepeatCount(0);
        }

        getEmptyView().setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        // While loading, rows that are already shown stay visible; the loading text appears only
        // when the adapter is missing or empty.
        if (getCursorAdapter() == null || getCursorAdapter().isEmpty()) {
            showInformationView(R.string.cloud_loading_folder_content, -1, -1);
        } else {
            showContentState();
        }
    }

    private void showContentState() {
        getEmptyView().setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public abstract String getCurrentResourceUri();

    public abstract RestFSClient getClient();

    public abstract CursorRecyclerViewAdapter getCursorAdapter();

    public abstract int getPrimaryLoaderId();

    public abstract TextView getEmptyTextTitleView();

    public abstract TextView getEmptyTextDescriptionView();

    public abstract LottieAnimationView getEmptyAnimationView();

    public abstract View getEmptyView();
}
