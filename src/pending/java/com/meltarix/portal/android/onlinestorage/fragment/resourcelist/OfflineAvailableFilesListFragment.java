/*
 * Lists the resources kept available offline on top of the shared options-menu list fragment.
 * onCreate installs a navigation manager for the offline-available set. onViewCreated then builds
 * a ContentManager from the base class's views and adapter, and a FileActionsManager that uses it.
 * onResume reports the screen to the tracker. The steps depend on that order: the navigation
 * manager must exist before the view is created, and the content manager before the file actions
 * manager.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;

public class OfflineAvailableFilesListFragment extends ResourceListWithOptionsMenuFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        NavigationManagerFactory navigationManagerFactory =
                new NavigationManagerFactory(getClient());
        // Passing savedInstanceState lets the factory restore the earlier navigation state after
        // recreation instead of starting fresh.
        setNavigationManager(navigationManagerFactory.restoreOrCreateOfflineAvailable(getContext(), savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by super is not used. The fragment shows the no_fab_fragment layout
        // instead.
        return inflater.inflate(R.layout.no_fab_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the navigation manager set in onCreate, which runs before onViewCreated.
        ContentManager contentManager = new ContentManager(getRecyclerView(), getNavigationManager(), getLoaderManager(), getUiManager(), getEmptyView(),
                getEmptyTextView(), getAdapter(), this);
        setContentManager(contentManager);

        // getContentManager returns the manager set just above, so these two steps must stay in
        // this order.
        FileActionsManager fileActionsManager = new FileActionsManager(getNavigationManager(),getUiManager(),getContentManager());
        setFileActionsManager(fileActionsManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // tracker is an inherited injected field, so it is only non-null after the injector has
        // run.
        tracker.callTracker(TrackerSection.PI_OFFLINE_AVAILABLE);
    }
}
