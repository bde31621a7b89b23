/*
 * Shows the trash as a resource list with an options menu, adding an empty-trash action that
 * appears only at the navigation root. onCreate injects the event bus and subscribes to
 * confirmation events, and it does so before the base onCreate runs. onCreateView installs a trash
 * navigation manager, and onViewCreated builds the content and file-action managers on top of it.
 * Choosing the menu item opens a confirmation dialog; a CONFIRMED event coming back through the
 * bus calls requestEmptyTrash on the client. The subscription lives until onDestroy disposes it.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class TrashListFragment extends ResourceListWithOptionsMenuFragment implements Tagable {

    public static final String TAG = "TrashListFragment";

    /**
     * Links the confirmation dialog to the bus subscription below. UiManager.showEmptyTrashDialog
     * passes the same constant, so its dialog is tied to this same event tag.
     */
    public static final String EMPTY_TRASH_CONFIRMATION_EVENT_TAG = "EMPTY_TRASH_CONFIRMATION_TAG";

    /**
     * Holds the bus subscription made in onCreate so that onDestroy can end it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    ConfirmationDialogEventBus confirmationDialogEventBus;

    public TrashListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before observeEmptyTrashConfirmationDialog, which calls getEvents on
        // confirmationDialogEventBus; without it that field is still null and the call throws.
        ComponentProvider.getApplicationComponent().inject(this);
        this.setHasOptionsMenu(true);
        this.observeEmptyTrashConfirmationDialog();
        // The options-menu flag and the subscription are both in place before the base onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is discarded; this fragment returns its own layout, which has no floating
        // action button.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.cloud_no_fab_fragment, container, false);

        // Set here, before onViewCreated, because onViewCreated and setActionMenuItemsVisibility
        // read it through getNavigationManager. Passing savedInstanceState lets a recreated
        // fragment get its state back.
        setNavigationManager(new NavigationManagerFactory().restoreOrCreateTrash(getContext(), savedInstanceState));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built only after super.onViewCreated, because it reads the recycler view, empty view,
        // adapter and UI manager through the base getters.
        setContentManager(new ContentManager(
                getRecyclerView(),
                getNavigationManager(),
                getLoaderManager(),
                getUiManager(),
                new EmptyStateViewManager(getEmptyView()),
                getAdapter(),
                this,
                true));
        // Comes after setContentManager, because it takes getContentManager() as an argument and
        // would otherwise receive the previous value.
        setFileActionsManager(new FileActionsManager(
                getNavigationManager(),
                getUiManager(),
                getContentManager()));
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.callTracker(TrackerSection.PI_TRASH);
    }

    @Override
    protected void setActionMenuItemsVisibility(Menu menu) {
        super.setActionMenuItemsVisibility(menu);
        // Empty trash shows only at the root of the trash, and search is hidden at every level.
        menu.findItem(R.id.menu_empty_trash).setVisible(getNavigationManager().isRoot());
        menu.findItem(R.id.menu_search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;

        // Only the empty-trash item is handled here; any other item falls through to the base
        // class, and its result is returned.
        if (item.getItemId() == R.id.menu_empty_trash) {
            // The outcome is not read here: the dialog publishes its answer on the bus under
            // EMPTY_TRASH_CONFIRMATION_EVENT_TAG, and the subscription from onCreate handles it.
            ConfirmationDialogFragment.newInstance(
                    getResources().getString(R.string.cloud_confirm_trash_delete_title),
                    getResources().getString(R.string.cloud_confirm_trash_delete_message),
                    getResources().getString(R.string.cloud_alert_okay),
                    getResources().getString(R.string.cloud_alert_abort),
                    EMPTY_TRASH_CONFIRMATION_EVENT_TAG)
                    .show(getChildFragmentManager(),
                            TAG);
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * Disposing before super.onDestroy stops bus events from reaching a fragment that is being
     * torn down.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void observeEmptyTrashConfirmationDialog() {

        // Events are subscribed on the io scheduler and delivered on the Android main thread, so
        // the handler runs on the main thread. An error ends the stream with a log line, and later
        // confirmations are then no longer observed.
        disposables.add(
                confirmationDialogEventBus.getEvents(EMPTY_TRASH_CONFIRMATION_EVENT_TAG)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {

                            // Only CONFIRMED acts; any other event is ignored.
                            if (ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED == event) {
                                RestFSClient client = getClient();
                                // When getClient returns null, the trash is left untouched and
                                // only a warning is logged.
                                if (client != null) {
                                    client.requestEmptyTrash();
                                } else {
                                    Timber.w("No RestFsClient -> Cannot empty trash");
                                }
                            }

                        }, e -> Timber.w(e, "Failed to empty the trash")));
    }

    /**
     * Returns the same TAG that is used when showing the confirmation dialog.
     */
    @Override
    public String getNavigationTag() {
        return TAG;
    }
}
