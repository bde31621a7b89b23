/*
 * Shows the contents of one storage folder as a list and keeps the action bar title, home icon and
 * scroll position in step with the folder being shown. newInstance packs the starting breadcrumb
 * and an optional target resource id into the fragment arguments, and onCreateView reads them
 * back. onViewCreated then wires the navigation manager into a content manager and a file-actions
 * manager. After each load, onLoadPerformed sets the home icon, resolves the title, scrolls to the
 * target item and dismisses share notifications for the folder. A title lookup may run
 * asynchronously; its Disposable is shared between loadTitle and onDestroy.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Relies on the superclass for the tracker, account manager, command executor, adapter and
 * recycler view, and for calling onLoadPerformed.
 */
public class ResourceBrowserFragment extends ResourceListWithOptionsMenuFragment {

    public static final String TAG = "ResourceBrowserFragment";
    /**
     * The target id key is the literal "targetResourceId", written in newInstance and read in
     * onCreateView, so both spellings must stay identical.
     */
    public static final String RESOURCE_BREADCRUMB = "resourceBreadcrumb";

    @Inject
    ShareNotificationsManager shareNotificationsManager;

    /**
     * Handle of the running folder-name lookup, or null if none has started yet.
     */
    private Disposable folderNameDisposable;
    /**
     * Stays empty unless a non-empty target id was put in the arguments.
     */
    private Optional<String> targetResourceId = Optional.empty();

    public static ResourceBrowserFragment newInstance(BreadcrumbSegment resourceBreadcrumb, String targetResourceId) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(RESOURCE_BREADCRUMB, resourceBreadcrumb);

        // A null or empty id is left out of the bundle, so onCreateView keeps targetResourceId
        // empty and no scrolling happens.
        if (!StringUtils.isEmpty(targetResourceId)) {
            arguments.putString("targetResourceId", targetResourceId);
        }

        ResourceBrowserFragment fragment = new ResourceBrowserFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ResourceBrowserFragment newInstance(BreadcrumbSegment resourceBreadcrumb) {
        // Opens the folder with no item to scroll to.
        return newInstance(resourceBreadcrumb, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        tracker.callTracker(TrackerSection.PI_FILE_LIST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // superclass's onCreate runs.
        ComponentProvider.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.cloud_no_fab_fragment, container, false);

        setHasOptionsMenu(true);

        // The breadcrumb is required; a fragment built without newInstance fails here, not later
        // with a null breadcrumb.
        if (getArguments() == null || getArguments().getParcelable(RESOURCE_BREADCRUMB) == null) {
            throw new IllegalStateException("Fragment needs a resource breadcrumb");
        }

        if (getArguments().containsKey("targetResourceId")) {
            targetResourceId = Optional.of(getArguments().getString("targetResourceId"));
        }

        BreadcrumbSegment breadcrumbSegment = getArguments().getParcelable(RESOURCE_BREADCRUMB);

        // Set in onCreateView, which runs before onViewCreated, so the navigation manager exists
        // when the managers below are built from it.
        setNavigationManager(new NavigationManagerFactory().restoreOrCreate(savedInstanceState, breadcrumbSegment));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content manager must be set first, because the file-actions manager below takes
        // getContentManager() as an argument.
        setContentManager(new ContentManager(
                getRecyclerView(),
                getNavigationManager(),
                getLoaderManager(),
                getUiManager(),
                new EmptyStateViewManager(getEmptyView()),
                this.getAdapter(),
                this,
                false
        ));

        setFileActionsManager(new FileActionsManager(
                getNavigationManager(),
                getUiManager(),
                getContentManager()));
    }

    @Override
    public void onDestroy() {
        // Cancels a title lookup still in flight, so it cannot call updateTitle after the fragment
        // is destroyed.
        if (folderNameDisposable != null && !folderNameDisposable.isDisposed()) {
            folderNameDisposable.dispose();
        }
        super.onDestroy();

    }

    @Override
    protected void onLoadPerformed() {
        // Runs again after each load, so the icon, title and scroll follow whichever folder is
        // current.
        setupActionBarIcon();
        loadTitle();
        maybeScrollToTarget();
        clearNotifications();
    }

    private void clearNotifications() {
        // Uses the current breadcrumb, not the one from the arguments, so the dismissed
        // notification matches the folder on screen after navigation.
        String folderId = getNavigationManager().getCurrentBreadcrumbSegment().resourceId;
        shareNotificationsManager.dismissNotification(onlineStorageAccountManager.getSelectedAccountId(), folderId);
    }

    private void maybeScrollToTarget() {
        if (targetResourceId.isPresent()) {
            // If the target is not in the loaded list, pos is 0 and the list scrolls to the top.
            int pos = getPositionInList(targetResourceId.getValue());
            getRecyclerView().getLayoutManager().scrollToPosition(pos);
        }
    }

    /**
     * Example: for items with ids a, b and c, a search for "c" returns 2, and a search for "x"
     * returns 0.
     */
    private int getPositionInList(String resourceId) {
        List<Resource> items = getAdapter().getItems();
        for (Resource item : items) {
            if (StringUtils.areEqual(resourceId, item.getResourceId())) {
                return items.indexOf(item);
            }
        }
        return 0;
    }

    private void loadTitle() {
        // Any earlier lookup is cancelled, even when this folder's name is already known, so a
        // slow result for a previous folder cannot overwrite the new title.
        if (folderNameDisposable != null) {
            folderNameDisposable.dispose();
        }
        BreadcrumbSegment currentBreadcrumbSegment = getNavigationManager().getCurrentBreadcrumbSegment();
        String folderName = currentBreadcrumbSegment.name;
        // A breadcrumb without a name falls back to reading the resource by id; otherwise the name
        // is shown at once.
        if (TextUtils.isEmpty(folderName)) {
            updateTitleFromResourceId(currentBreadcrumbSegment.resourceId);
        } else {
            updateTitle(folderName);
        }
    }

    private void updateTitleFromResourceId(String resourceId) {
        // loadTitle disposes the previous lookup before a new one starts, and the latest lookup is
        // cancelled in onDestroy.
        folderNameDisposable =
                rxCommandExecutor.asyncObservable(() -> {
                    // The try block closes the cursor whether the read succeeds or throws; errors
                    // go to LogErrorAction and leave the title unchanged.
                    try (Cursor cursor = ResourceHelper.queryResource(getContext().getContentResolver(), resourceId, onlineStorageAccountManager.getSelectedAccountId())) {
                        // If no row matches the id, the title becomes an empty string.
                        if (cursor.moveToFirst()) {
                            return new Resource(cursor).getName();
                        } else {
                            return "";
                        }
                    }
                }).subscribe(this::updateTitle, new RxCommandExecutor.LogErrorAction(this));
    }

    private void setupActionBarIcon() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();

        if (appCompatActivity != null) {
            final ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // At the root folder the home button shows a close icon; below it, null restores
                // the theme's default up indicator.
                if (getNavigationManager().isRoot()) {
                    actionBar.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close);
                } else {
                    actionBar.setHomeAsUpIndicator(null);
                }
            }
        }
    }

    @Override
    protected void updateTitle(String title) {
        // getActivity() can be null when the fragment is detached, for example when an
        // asynchronous title lookup finishes late, so nothing is set then.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            final ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }
}
