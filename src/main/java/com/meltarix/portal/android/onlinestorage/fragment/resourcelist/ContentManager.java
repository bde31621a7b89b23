/*
 * Drives a folder listing through the androidx LoaderManager. performLoad restarts the loader for
 * the current breadcrumb segment and, when online is requested, asks the selected account's REST
 * client to sync that container from the server. Loader results fill the ResourceAdapter and move
 * a ContentState value whose changes switch between the RecyclerView and the empty-state view.
 * Each change is reported to the listener together with the last display mode. NavigationManager
 * decides which folder is loaded, and the account manager is injected at the end of the
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ContentState;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.LoaderResult;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads the resources of the current folder and switches between the loading, empty,
 * failure and content views according to the {@link ContentState}.
 */
public class ContentManager implements LoaderManager.LoaderCallbacks<LoaderResult> {

    /**
     * Bundle key for the display name passed to the loader; onCreateLoader reads the folder from
     * navigationManager rather than from this argument.
     */
    public static final String EXTRA_RESOURCE = "resource";
    /**
     * Single loader ID used by both restartLoader and destroyLoader, so each load replaces the
     * previous one.
     */
    private static final int LOADER_ID_DEFAULT = 0;

    private final RecyclerView recyclerView;
    private final NavigationManager navigationManager;
    private final LoaderManager loaderManager;
    private final ResourceAdapter adapter;
    private final InternetConnectionChecker connectionChecker;
    private final EmptyStateViewManager emptyStateViewManager;

    private final OnLoaderStateChangedListener onStateChangedListener;
    private final boolean isInsideTrash;

    /**
     * Filled by the application component in the constructor; every load and refresh asks it for
     * the selected account and skips the work when none is selected.
     */
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    /**
     * Assigned in onCreateLoader and reused by triggerRefresh to flag the server request.
     */
    private ResourceLoader resourceLoader;
    /**
     * Display mode of the latest loader result, sent along with every state change.
     */
    private int lastKnownDisplayMode = 0;

    /**
     * Starts as LOADING_FROM_DB, so the first performLoad call is not a change and leaves the
     * views as they are.
     */
    private ContentState contentState = ContentState.LOADING_FROM_DB;

    public ContentManager(RecyclerView recyclerView,
            NavigationManager navigationManager,
            LoaderManager loaderManager,
            InternetConnectionChecker connectionChecker,
            EmptyStateViewManager emptyStateViewManager,
            ResourceAdapter adapter,
            OnLoaderStateChangedListener onLoaderStateChangedListener, boolean isTrash) {

        this.recyclerView = recyclerView;
        this.navigationManager = navigationManager;
        this.loaderManager = loaderManager;
        this.adapter = adapter;
        this.connectionChecker = connectionChecker;
        this.emptyStateViewManager = emptyStateViewManager;
        this.onStateChangedListener = onLoaderStateChangedListener;
        this.isInsideTrash = isTrash;

        // Injection runs last, so onlineStorageAccountManager is null until this line.
        ComponentProvider.getApplicationComponent().inject(this);

    }

    @Override
    public Loader<LoaderResult> onCreateLoader(int id, Bundle args) {

        // A loader created outside a loading phase moves to REFRESH_FROM_SERVER, which changes no
        // view but still notifies the listener; a load started by performLoad is already
        // LOADING_FROM_DB and keeps that state.
        if (contentState != ContentState.LOADING_FROM_DB && contentState != ContentState.REFRESH_FROM_SERVER) {
            setContentState(ContentState.REFRESH_FROM_SERVER);
        }

        OnlineStorageAccount selectedAccount = onlineStorageAccountManager.getSelectedAccount();
        if (selectedAccount != null) {
            // The container loaded is the head of the breadcrumb stack, which is the folder
            // currently shown.
            resourceLoader = selectedAccount.getRestFsClient().loadContainer(navigationManager.getCurrentBreadcrumbSegment().resourceId);
        }

        return resourceLoader;
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult> loader, LoaderResult data) {
        // Stops any fling before the list is swapped, so the RecyclerView does not keep scrolling
        // over replaced items.
        recyclerView.stopScroll();

        if (adapter != null) {
            adapter.setList(data.getResources());
            // Stored before setContentState so the listener receives this result's display mode,
            // not the previous one.
            this.lastKnownDisplayMode = data.getDisplayMode();
            setContentState(data.getContentState());
        } else {
            Timber.w(new NullPointerException("cant add items, adapter is null"));
        }

    }

    @Override
    public void onLoaderReset(Loader<LoaderResult> loader) {
        // Empties the list on reset so the adapter keeps no items from the discarded loader.
        adapter.setList(new ArrayList<>());
    }

    public void resetContentState() {
        setContentState(contentState);
    }

    /**
     * Updates the visible views for the new state and notifies the listener, if the state changed.
     */
    public void setContentState(ContentState contentState) {

        // Only a real change updates the views and notifies the listener; passing the current
        // state again does nothing.
        if (this.contentState != contentState) {

            switch (contentState) {
                case LOADING_FROM_DB:
                    showLoadingState();
                    break;

                case REFRESH_FROM_SERVER:
                    // no view change while refreshing
                    break;

                case HAS_CONTENT:
                    showContentState();
                    break;

                case EMPTY:
                    // An empty trash and an empty folder use different texts and animations.
                    if (isInsideTrash) {
                        showInformationView(R.string.cloud_empty_state_trash_title, R.string.cloud_empty_state_trash_subtitle, R.raw.cloud_empty_state_trash);
                    } else {
                        showInformationView(R.string.cloud_empty_folder, R.string.cloud_empty_folder_subtext, R.raw.cloud_empty_state_folder);
                    }
                    break;
                case FAILURE:
                    // Passes -1 for subtitle and animation, as the loading view does.
                    showInformationView(R.string.cloud_content_load_failure, -1, -1);
                    break;
                default:
                    Timber.e("setContentState() for unknown state");
                    break;
            }

            Timber.d("State change " + this.contentState + " -> " + contentState + " isEmpty:" + adapter.isEmpty());
            // The field is updated before the listener runs, so a listener that calls
            // setContentState again with the same state is ignored.
            this.contentState = contentState;

            onStateChangedListener.onLoaderStateChanged(contentState, lastKnownDisplayMode);
        }
    }

    private void performLoad(String resourceDisplayName) {
        Bundle args = new Bundle();
        args.putString(EXTRA_RESOURCE, resourceDisplayName);

        // Entering LOADING_FROM_DB first shows the loading view, or keeps the old list if the
        // adapter still has items, and makes onCreateLoader leave the state as it is.
        setContentState(ContentState.LOADING_FROM_DB);

        OnlineStorageAccount selectedAccount = onlineStorageAccountManager.getSelectedAccount();
        if (selectedAccount != null) {
            // restartLoader discards any running load with the same ID and calls back into
            // onCreateLoader.
            loaderManager.restartLoader(LOADER_ID_DEFAULT, args, this);
        }
    }

    public void performLoad(BreadcrumbSegment currentBreadcrumb, boolean online) {
        performLoad(currentBreadcrumb.name);
        // The refresh runs after the local load has been restarted, so resourceLoader belongs to
        // the folder being synced.
        if (online) {
            triggerRefresh();
        }
    }

    private void triggerRefresh() {
        // When offline, a snackbar is shown and no server request is made; the local load started
        // before stays in place.
        if (connectionChecker.performConnectionStateCheckAndShowSnackbar()) {

            OnlineStorageAccount selectedAccount = onlineStorageAccountManager.getSelectedAccount();
            if (selectedAccount != null) {

                // Marks the current loader as waiting on the server before the sync request is
                // issued.
                resourceLoader.setDoingServerRequest(true);

                CrashInfo.addBreadcrumb(new GenericBreadcrumb("Content manager triggerRefresh()", "action"));

                // Records a crash-tracking breadcrumb when the resource id starts with "../"
                // followed by an at sign, either raw or percent-encoded; the sync is sent in both
                // cases.
                if (navigationManager.getCurrentBreadcrumbSegment().resourceId.startsWith("../%40")
                        || navigationManager.getCurrentBreadcrumbSegment().resourceId.startsWith("../@")) {

                    CrashInfo.addBreadcrumb(new GenericBreadcrumb("ResourceId starts with ../@ ", "ACLOUD-3115"));
                }

                selectedAccount.getRestFsClient().requestContainerSync(navigationManager.getCurrentBreadcrumbSegment().resourceId);
            }
        }
    }

    /**
     * Destroys the one loader this class uses; a later performLoad creates it again.
     */
    public void destroy() {
        loaderManager.destroyLoader(LOADER_ID_DEFAULT);
    }

    private void showInformationView(int titleText, int subtitleText, int emojiText) {
        emptyStateViewManager.showState(titleText, subtitleText, new EmptyStateAnimation.LottieAnimation(emojiText, false));
        // Hides the list so that only the information view is visible.
        recyclerView.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        // While loading, a non-empty list stays visible instead of being replaced by the loading
        // message.
        if (adapter != null && !adapter.isEmpty()) {
            showContentState();
        } else {
            showInformationView(R.string.cloud_loading_folder_content, -1, -1);
        }
    }

    private void showContentState() {
        emptyStateViewManager.setVisible(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Receives each state change together with the last known display mode.
     */
    public interface OnLoaderStateChangedListener {
        void onLoaderStateChanged(ContentState contentState, int displayMode);
    }

}
