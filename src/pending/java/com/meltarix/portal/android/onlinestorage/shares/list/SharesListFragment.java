/*
 * Shows one tab of the shares list inside a ViewPager owned by a parent SharesFragment, with the
 * page's SharesType carried in the arguments as an ordinal. A per-fragment SharesViewModel
 * supplies the list, loading and error state as LiveData, which drive the ResourceAdapter, the
 * spinner and the empty-state text. Selection changes in the adapter all funnel into
 * updateSelectionState, which starts or ends a contextual action mode, toggles the quick-share
 * button, drawer and bottom navigation, and adjusts list padding. The fragment is injected and
 * reads its type in onCreate, binds views in onCreateView, builds the adapter and restores saved
 * items in onViewCreated, then creates the view model and starts observing in onActivityCreated.
 * EventBus events and error reports are acted on only while this page is the pager's current item.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent;
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.PowerMultiSelector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator;
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuGuardian;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.DelayedProgressDialogStarter;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FileHandler;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.UiManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.shares.ShareLink;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.ActionModeTitleHandlerKt;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.widget.SwipeRefreshLayoutFixedEmptyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

public class SharesListFragment extends Fragment {

    /**
     * Argument key holding the SharesType ordinal; onCreate maps it back through
     * SharesType.values(), so the enum order must match between creation and restore.
     */
    private static final String KEY_SHARE_LIST_TYPE = "KEY_SHARE_LIST_TYPE";
    /**
     * Saved-state keys for the item list and the adapter's selection bundle; onViewCreated
     * restores only when both are present.
     */
    private static final String EXTRA_ITEMS_LIST = "EXTRA_ITEMS_LIST";
    private static final String EXTRA_SELECTED_ITEMS_LIST = "EXTRA_SELECTED_ITEMS_LIST";

    @Inject
    Tracker tracker;
    @Inject
    SharesViewModelFactory sharesViewModelFactory;
    @Inject
    HostApi hostApi;
    @Inject
    ExceptionHelper exceptionHelper;
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;
    @Inject
    ShareLink shareLink;

    /**
     * Non-null only while a contextual mode is open; showSelectionCount sets it, while the
     * page-change listener and onDestroyActionMode clear it.
     */
    private ActionMode currentActionMode;
    private SharesActionMode sharesActionMode;
    private SwipeRefreshLayoutFixedEmptyView pullToRefreshView;
    private RecyclerView recyclerView;
    private HostActivityApi hostActivityApi;
    private ResourceAdapter adapter;
    private TextView emptyState;
    private SharesType sharesType;
    private SharesViewModel sharesViewModel;
    private CoordinatorLayout fragmentRoot;
    private FloatingActionButton fabQuickShare;
    /**
     * Holds the pending quick-share query; onPause clears it, which disposes the query and,
     * through doOnDispose, cancels its progress dialog.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Taken by casting the container passed to onCreateView, so this fragment must be added
     * directly to a ViewPager.
     */
    private ViewPager viewPager;
    private FileHandler fileHandler;

    /**
     * Registered with the parent between onStart and onStop; switching pages finishes any open
     * mode, whose onDestroyActionMode clears the selection, and hides the quick-share button, so
     * selection UI does not carry over to another tab.
     */
    private final SharesFragment.PageChangeListener pageChangeListener = () -> {
        if (currentActionMode != null) {
            currentActionMode.finish();
            currentActionMode = null;
        }

        if (fabQuickShare != null && fabQuickShare.isOrWillBeShown()) {
            fabQuickShare.hide();
        }
    };

    /**
     * Only the enum ordinal is stored, so the type survives recreation through the arguments
     * bundle.
     */
    public static SharesListFragment newInstance(final SharesType sharesType) {
        SharesListFragment sharesListFragment = new SharesListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_SHARE_LIST_TYPE, sharesType.ordinal());
        sharesListFragment.setArguments(args);

        return sharesListFragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
        // Menu is inflated only when the guardian allows it for the parent fragment and the host's
        // all-in-one flag; the callback itself only runs once setOptionsMenuVisibility has enabled
        // the menu.
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(getParentFragment(), hostApi.isAllInOne())) {
            inflater.inflate(R.menu.sharelist_options, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Toolbar select-all; the same id in the action-mode menu is routed through
        // onActionItemClicked to the same method.
        if (R.id.menu_select_all == item.getItemId()) {
            performAllItemsSelection();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView builds FileHandler from tracker and
        // the account manager.
        ComponentProvider.getApplicationComponent().inject(this);
        sharesType = SharesType.values()[getArguments().getInt(KEY_SHARE_LIST_TYPE)];
        sharesActionMode = new SharesActionMode();
    }

    private void setOptionsMenuVisibility() {
        // The menu is offered only when the list has at least one row and is re-evaluated on every
        // list delivery, so an empty tab hides select-all.
        setHasOptionsMenu(adapter != null && adapter.getItemCount() > 0);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each tab gets its own view model; it is initialized with the
        // type before any LiveData is requested.
        sharesViewModel = ViewModelProviders.of(this, sharesViewModelFactory).get(SharesViewModel.class);
        sharesViewModel.initialize(sharesType);
        initializeSharesLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the action mode, drawer and button state from the adapter's selection, which
        // covers a selection restored in onViewCreated.
        updateSelectionState();
    }

    /**
     * Brings all selection UI in line with the adapter's current selection. With one selected row
     * that has a sharable link, the mode title shows 1 and the button is shown. If
     * getSelectedResource returns null or the resource has no link, the button is hidden. The
     * isOrWillBe checks avoid restarting an animation that is already running.
     */
    private void updateSelectionState() {
        int selectedCount = adapter.getSelectedResources().size();
        if (selectedCount > 0) {
            showSelectionCount(selectedCount);
            adapter.setIsInActionMode(true);
            hostActivityApi.enableDrawer(false);

            Resource selectedResource = adapter.getSelectedResource();
            if (selectedResource != null && shareLink.hasSharableLink(selectedResource)) {
                if (fabQuickShare.isOrWillBeHidden()) {
                    fabQuickShare.show();
                }
            } else {
                if (fabQuickShare.isOrWillBeShown()) {
                    fabQuickShare.hide();
                }
            }
        } else {
            // With no selection the button is hidden unconditionally, any mode is finished and the
            // drawer is enabled again.
            fabQuickShare.hide();
            hideSelectionCount();
            adapter.setIsInActionMode(false);
            hostActivityApi.enableDrawer(true);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Copies the items into an ArrayList because putParcelableArrayList accepts only that
        // type; the selection is saved as a separate bundle.
        outState.putParcelableArrayList(EXTRA_ITEMS_LIST, new ArrayList<>(adapter.getItems()));
        outState.putBundle(EXTRA_SELECTED_ITEMS_LIST, adapter.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Left null when the activity does not implement HostActivityApi; updateSelectionState and
        // showSelectionCount call it without a check, so the host is expected to implement it.
        if (context instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) context;
        }
    }

    private void hideSelectionCount() {
        // Padding and navigation are restored only when a mode is open; finishing it then runs
        // onDestroyActionMode, which nulls the field.
        if (hostActivityApi != null && currentActionMode != null) {
            liftListView();
            hostActivityApi.showBottomNavigation();
        }
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
    }

    private void showSelectionCount(final int selectedCount) {
        // The first selection starts the support action mode with the shared callback; later
        // changes just invalidate the open one.
        if (currentActionMode == null) {
            currentActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(sharesActionMode);
        } else {
            currentActionMode.invalidate();
        }
        ActionModeTitleHandlerKt.selectedCount(currentActionMode, selectedCount, getResources());
        // Invalidated again after the title update, so onPrepareActionMode recomputes the edit,
        // select-all and stop items for the new count.
        currentActionMode.invalidate();
        // While the mode is open, bottom padding is removed and the bottom navigation is hidden.
        setListFullSize();
        hostActivityApi.hideBottomNavigation();
    }


    private void initializeSharesLiveData() {
        // Observers are bound to the view lifecycle and detach when the view is destroyed; null
        // lists are ignored, and the empty state reads the loading state's current value.
        sharesViewModel.getSharesList(sharesType).observe(getViewLifecycleOwner(), sharesList -> {
            if (sharesList != null) {
                adapter.setList(sharesList);
                setOptionsMenuVisibility();
                setEmptyState(sharesViewModel.getLoadingState(sharesType).getValue());
            }
        });

        // Only the tab the user is looking at reports the error into its own root layout.
        sharesViewModel.getErrorState(sharesType).observe(getViewLifecycleOwner(), errorState -> {
            if (isFragmentCurrentlyVisibleInViewPager()) {
                exceptionHelper.handleException(fragmentRoot, errorState);
            }
        });

        sharesViewModel.getLoadingState(sharesType).observe(getViewLifecycleOwner(), loadingState -> {
            // The spinner runs only for NETWORK_LOADING; every other state stops it.
            pullToRefreshView.setRefreshing(loadingState == LoadingState.NETWORK_LOADING);
            setEmptyState(loadingState);
        });

        // Refresh is requested after all three observers are attached, so its results reach the
        // UI.
        refreshShares();
    }

    /**
     * Text changes only for an empty list. With an empty adapter and NETWORK_ERROR the
     * load-failure text shows and the list is gone; with any other state the no-shares text shows.
     * A non-empty adapter always shows the list and hides the text.
     */
    private void setEmptyState(final LoadingState loadingState) {
        boolean isEmpty = adapter.isEmpty();
        if (isEmpty) {
            int emptyStateText = loadingState == LoadingState.NETWORK_ERROR ? R.string.txtLoadFailure :
                    R.string.shares_no_shares;
            emptyState.setText(emptyStateText);
        }
        emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void refreshShares() {
        sharesViewModel.refreshShares(sharesType);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_shares_list, container, false);
        viewPager = (ViewPager) container;
        recyclerView = fragmentView.findViewById(R.id.recycler_view);
        emptyState = fragmentView.findViewById(R.id.empty_state);
        pullToRefreshView = fragmentView.findViewById(R.id.pull_refresh_list);
        fragmentRoot = fragmentView.findViewById(R.id.container_layout);
        UiManager uiManager = new UiManager(getActivity(), fragmentRoot, getFragmentManager());
        // UiManager and FileHandler are rebuilt with each view, since they hold the current root
        // layout and fragment manager.
        fileHandler = new FileHandler(tracker, onlineStorageAccountManager, getActivity(), getFragmentManager(), uiManager);
        fabQuickShare = fragmentView.findViewById(R.id.fab_quick_share);
        fabQuickShare.setOnClickListener(v -> quickShare());
        pullToRefreshView.setView(recyclerView);
        // The pull gesture reruns the same view-model refresh used on start.
        pullToRefreshView.setOnRefreshListener(this::refreshShares);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return fragmentView;
    }

    /**
     * Quick-share needs a selected resource. It shows a delayed progress dialog and queries the
     * share URL on the IO scheduler, delivering on the main thread. The dialog is cancelled on
     * success, error or disposal. On success the sharing picker opens with the URL; on either
     * outcome the selection is cleared, which also closes the action mode.
     */
    private void quickShare() {
        tracker.callTracker(TrackerSection.QUICK_SHARE_CLICKED);
        Resource selectedResource = adapter.getSelectedResource();
        if (selectedResource != null) {
            DelayedProgressDialogStarter delayedProgressDialogStarter = new DelayedProgressDialogStarter();
            delayedProgressDialogStarter.showDelayed(getResources(), getFragmentManager());

            disposables.add(shareLink.queryUrl(selectedResource)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doAfterTerminate(delayedProgressDialogStarter::cancel)
                    .doOnDispose(delayedProgressDialogStarter::cancel)
                    .subscribe(url -> {
                        Timber.d("quick share provided URL: %s", url);
                        SharingPickerActivity.start(getActivity(), url, selectedResource);
                        deselectSelectedItems();
                    }, error -> {
                        Timber.w(error, "quick share caused an Exception");
                        ColoredSnackbar.make(getView(),
                                getString(R.string.quick_share_failed),
                                Snackbar.LENGTH_LONG)
                                .show();
                        deselectSelectedItems();

                    }));
        }
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before restore and before onActivityCreated attaches observers.
        initializeList();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SELECTED_ITEMS_LIST) && savedInstanceState.containsKey(
                    EXTRA_ITEMS_LIST)) {
                List<Resource> items = savedInstanceState.getParcelableArrayList(EXTRA_ITEMS_LIST);
                adapter.setList(items);
                adapter.restoreSelectionStates(savedInstanceState.getBundle(EXTRA_SELECTED_ITEMS_LIST));
            } else {
                Timber.e("savedInstanceState doens't contain expected elements");
            }
        }
    }

    private void initializeList() {
        adapter = new ResourceAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setViewHolderCreator(new ShareListItemViewHolderCreator());
        adapter.setSelectionChangedListener(this::updateSelectionState);
    }

    /**
     * True only in action mode and for a selectable resource; such taps toggle selection instead
     * of opening the item.
     */
    private boolean isItemClickedForSelection(final int position) {
        final Resource item = adapter.getItem(position);
        return adapter.isInActionMode() && ResourceHelper.isSelectable(item.getResourceId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Avoids registering the same subscriber twice; onStop unregisters, pairing each start
        // with a stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((SharesFragment) getParentFragment()).addPageChangeListener(pageChangeListener);
    }

    /**
     * As a sticky subscriber it receives the last posted account event on registration, so each
     * onStart after such an event asks the view model to react to the account again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GenericAccountEvent event) {
        sharesViewModel.onAccountChanged(sharesType);
    }

    /**
     * Selects only resources that ResourceHelper reports as selectable. With five rows of which
     * two are not selectable, three are selected and the mode title then shows 3.
     */
    private void performAllItemsSelection() {
        ResourceAdapter mAdapter = this.adapter;
        if (!mAdapter.isEmpty()) {
            final int itemCount = mAdapter.getItemCount();
            for (int position = 0; position < itemCount; position++) {
                final Resource item = mAdapter.getItem(position);
                if (ResourceHelper.isSelectable(item.getResourceId())) {
                    mAdapter.setSelected(position, 0L, true);
                }
            }
        }
        updateSelectionState();
    }

    /**
     * Clears every selected position in one bulk call; the following updateSelectionState sees
     * zero and closes the mode.
     */
    private void deselectSelectedItems() {
        final ResourceAdapter mAdapter = this.adapter;

        if (!mAdapter.isEmpty()) {
            List<Integer> selectedItems = mAdapter.getSelectedPositions();
            mAdapter.setBulkSelected(selectedItems, false);
        }
        updateSelectionState();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public void onStop() {
        // Mirrors onStart by unregistering from the bus and detaching the page-change listener.
        EventBus.getDefault().unregister(this);
        ((SharesFragment) getParentFragment()).removePageChangeListener(pageChangeListener);
        super.onStop();
    }

    /**
     * Used while the mode is open and the bottom navigation is hidden, letting the list use the
     * full height.
     */
    private void setListFullSize() {
        if (fragmentRoot != null) {
            fragmentRoot.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Restores the bottom padding used while the bottom navigation is visible.
     */
    private void liftListView() {
        if (fragmentRoot != null) {
            int basePadding = getBaseBottomPadding();
            fragmentRoot.setPadding(0, 0, 0, basePadding);
        }
    }

    private int getBaseBottomPadding() {
        // getDimension returns pixels as a float; the cast truncates the fraction.
        return (int) getActivity().getResources().getDimension(R.dimen.cloudBottomPadding);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmartDriveException exception) {
        if (isFragmentCurrentlyVisibleInViewPager()) {
            exceptionHelper.handleException(fragmentRoot, exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressDialogFragment.DownloadFinishedEvent event) {
        if (isFragmentCurrentlyVisibleInViewPager()) {
            fileHandler.handleDownloadedFileWithFragmentManager(adapter.getItems(), event.getResource(), event.getMode());
        }
    }

    private boolean isFragmentCurrentlyVisibleInViewPager() {
        // Compares the pager index with the type's int value, so page order in the parent pager
        // must follow getIntValue.
        return viewPager.getCurrentItem() == sharesType.getIntValue();
    }

    /**
     * One callback instance is reused for every mode this fragment starts; it keeps the status bar
     * color captured before the mode recolored it.
     */
    private class SharesActionMode implements ActionMode.Callback {
        // isStatusBarColorSaved marks whether the status bar color has been saved yet
        private int defaultStatusBarColor = -1;
        private boolean isStatusBarColorSaved = false;

        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.sharelist_actionmode, menu);
            // Title starts at 1 because a mode begins on the first selection; showSelectionCount
            // overwrites it with the real count right after.
            ActionModeTitleHandlerKt.selectedCount(mode, 1, getResources());
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Status bar color calls exist only from Lollipop; the original color is captured once
            // per action mode, guarded by isStatusBarColorSaved, before being replaced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
                if (!isStatusBarColorSaved) {
                    defaultStatusBarColor = getActivity().getWindow().getStatusBarColor();
                    isStatusBarColorSaved = true;
                }
                // Composites the status bar color over the toolbar color, giving an opaque result
                // when the first color is translucent.
                final int overlaidColor = ColorUtils.compositeColors(
                        getResources().getColor(R.color.statusBarColor),
                        getResources().getColor(R.color.toolbar_color));
                getActivity().getWindow().setStatusBarColor(overlaidColor);
            }

            // Visibility follows the selection count. With one of three rows selected, edit,
            // select-all and stop sharing all show; with three of three, edit and select-all are
            // hidden. Returning false when there is no adapter tells the framework the menu was
            // not prepared.
            if (adapter != null) {
                int selectedCount = adapter.getSelectedResources().size();
                int itemCount = adapter.getItemCount();
                boolean showEditAction = selectedCount == 1;
                boolean showDeleteAction = selectedCount > 0;
                boolean showSelectAllAction = selectedCount < itemCount;
                menu.findItem(R.id.action_edit_share).setVisible(showEditAction);
                menu.findItem(R.id.menu_select_all).setVisible(showSelectAllAction);
                menu.findItem(R.id.action_stop_sharing).setVisible(showDeleteAction);
                return true;
            } else {
                Timber.w("trying to prepare actionmode but no adapter available");
            }
            return false;

        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // Edit and stop sharing clear the selection afterwards, ending the mode; select-all
            // keeps it open and extends the selection.
            boolean handled = true;
            final int itemId = item.getItemId();
            if (R.id.action_edit_share == itemId) {
                trackEditShareAction();
                ShareDetailActivity.startShareDetailActivity(getActivity(), adapter.getSelectedResource());
                deselectSelectedItems();
            } else if (R.id.menu_select_all == itemId) {
                performAllItemsSelection();
            } else if (R.id.action_stop_sharing == itemId) {
                // The deletion is passed to the view model, and the selection is cleared at once
                // without waiting for the result.
                sharesViewModel.deleteShares(adapter.getSelectedResources());
                deselectSelectedItems();
            } else {
                handled = false;
            }
            return handled;
        }

        private void trackEditShareAction() {
            tracker.callTracker(TrackerSection.SHARE_EDIT_SHARE_CLICKED);
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
                // Restores the color captured in onPrepareActionMode and resets the flag, so the
                // next mode captures the color again.
                getActivity().getWindow().setStatusBarColor(defaultStatusBarColor);
                defaultStatusBarColor = -1;
                isStatusBarColorSaved = false;
            }
            // Closing the mode from its own close button also clears the selection. The list and
            // the bottom navigation are restored here and currentActionMode is nulled first, so
            // the cleared selection doesn't finish this mode again, and the next selection starts
            // a new mode.
            if (hostActivityApi != null) {
                liftListView();
                hostActivityApi.showBottomNavigation();
            }
            currentActionMode = null;
            deselectSelectedItems();
        }
    }

    /**
     * Builds row holders for the adapter; accountId is read once, when initializeList creates this
     * creator, and is shared by all rows.
     */
    private class ShareListItemViewHolderCreator extends ViewHolderCreator<AbstractResourceViewHolder> {

        final AccountId accountId = onlineStorageAccountManager.getSelectedAccountId();

        /**
         * Routes a row tap: in action mode with a selectable item it toggles selection; otherwise
         * containers open the resource browser and files open through FileHandler with the whole
         * list.
         */
        private final AbstractResourceViewHolder.OnItemClickListener onItemClickListener = position -> {
            if (isClickedItemValid(position)) {
                final Resource item = adapter.getItem(position);
                if (isItemClickedForSelection(position)) {
                    // The hash of the resource id is passed as the item's id argument for the
                    // selection toggle.
                    adapter.tapSelection(position, item.getResourceId().hashCode());
                } else if (item.isContainer()) {
                    ResourceBrowserActivity.startActivity(getActivity(), item.getResourceId(), item.getName());
                } else {
                    fileHandler.viewFile(item, adapter.getItems(), fragmentRoot);
                }
            }
        };

        private boolean isClickedItemValid(final int position) {
            // Rejects negative positions such as RecyclerView.NO_POSITION, which a tap can report
            // during a layout change.
            return adapter != null && position >= 0;
        }

        @Override
        public AbstractResourceViewHolder createHolder(final View view, final PowerMultiSelector multiSelector) {
            return new ResourceViewHolder(view, multiSelector, accountId, onItemClickListener);
        }


        @Override
        protected int getLayoutId() {
            return R.layout.row_base_file_list;
        }
    }
}
