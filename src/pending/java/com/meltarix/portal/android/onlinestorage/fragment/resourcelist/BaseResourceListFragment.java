/*
 * Displays one folder of the selected online storage account in a RecyclerView that switches
 * between a list and a thumbnail grid, with pull-to-refresh, an optional fast scroller,
 * multi-selection and a contextual action mode. A navigation manager holds the current breadcrumb
 * segment and a saved scroll position, a content manager runs loads and reports back through
 * onLoaderStateChanged, and a file actions manager carries out commands on the selection; all
 * three arrive through setters. Reloads start from resume, tab selection, swipe, menu, account
 * events and folder navigation. Each finished load stops the spinner, may switch to the folder's
 * stored display mode and restores the saved scroll position. EventBus subscriptions exist only
 * between onResume and onPause.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.debug.DatabaseDebugUtil;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator;
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker;
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerItemKeyProvider;
import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerSelectionTracker;
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker;
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup;
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionSwipeRefreshCoordinator;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStateResetter;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveFragment;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortItemModel;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ContentState;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.EmptyTrashOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateResourceNameOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.NameDialogCallback;
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileMode;
import com.meltarix.portal.android.onlinestorage.utils.HostHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;
import com.meltarix.portal.android.onlinestorage.utils.TouchEventDispatcher;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.EventObserver;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The fragment is its own listener for swipe refresh, loader state, host tab selection, action
 * mode callbacks and actions, sort order changes and navigation resets, so all of those paths end
 * in the methods below.
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessiveClassLength"})
public abstract class BaseResourceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ContentManager.OnLoaderStateChangedListener,
        HostTabSelectionListener,
        FilesActionMode.Callback,
        FilesActionMode.Action,
        SortOrderDialog.SortOrderChangedListener,
        NavigationStateResetter {

	// Saved-state key for the list/grid flag; a missing key or a missing bundle both fall back to
	// list mode.
	private static final String FILE_VIEW_IS_LIST = "isFileViewModeList";

	// Request code passed to requestPermissions when write access is needed before a download;
	// onRequestPermissionsResult starts the download of the current selection when it is granted.
	static final int REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER = 2;
	// Request code for read storage access; a grant only shows a confirmation snackbar and ends
	// the action mode.
	static final int REQUEST_READ_EXTERNAL_STORAGE = 3;
	// Milliseconds between a finished load and stopping the refresh spinner, posted through
	// handler in onRefreshComplete.
	private static final int REFRESH_SPINNER_MIN_TIME = 400;
	// Bundle key for the ScrollPosition parcelable; onSaveInstanceState writes it only when
	// getScrollPosition returns a value.
	private static final String KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION";
	// Number of items ahead that Glide preloads thumbnails for; initRecyclerViewPreloaders picks
	// the high-end or low-end count, e.g. 40 instead of 10 rows in list mode on a high-performing
	// device.
	private static final int LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 10;
	private static final int LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 40;
	private static final int GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE = 6;
	private static final int GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE = 20;

	// Bound from android.R.id.list in bindView; subclasses reach it through getRecyclerView.
	RecyclerView recyclerView;

	// These package-private collaborators are read by the methods below but assigned by none of
	// them; devicePerformanceIndicator is already used in onCreate, so they must be in place
	// before it runs.
	ExceptionHelper exceptionHelper;

	// Used for Glide in onDestroyView, the root title string and toasts, so it must be set before
	// any of those run.
	Context context;
	TransferQueueHelper transferQueueHelper;

	CloudSnackbar cloudSnackbar;
	PowerManagerHelper powerManagerHelper;
	ResourceOpener resourceOpener;
	ResourceOpenerDecider resourceOpenerDecider;
	RxCommandExecutor rxCommandExecutor;
	DevicePerformanceIndicator devicePerformanceIndicator;
	HostApi hostApi;
	OnlineStorageAccountManager onlineStorageAccountManager;
	Tracker tracker;
	private ContentManager contentManager;
	private FileActionsManager fileActionsManager;
	// Stays empty when the layout has no drag_scroll_bar, and every scroll bar method then does
	// nothing.
	private Optional<FastScroller> scrollBar = Optional.empty();
	// Used only to delay refreshSpinnerStoppingRunnable; onDestroy removes any pending run.
	private final Handler handler = new Handler();
	// One listener shared by list and grid holders, so clicks behave the same in both modes.
	private final AbstractResourceViewHolder.OnItemClickListener onItemClickListener = new OnResourceItemClickListener();
	// The delayed run can fire after the fragment has left its activity or before a swipe view
	// exists, hence the isAdded and null check.
	private final Runnable refreshSpinnerStoppingRunnable = () -> {
		if (isAdded() && this.swipeRefreshView != null) {
			this.swipeRefreshView.setRefreshing(false);
		}
	};

	// fields
	private ResourceAdapter adapter;
	// True for list, false for grid; every list-or-grid getter and buildLayoutManager read this
	// flag.
	private boolean isFileViewModeList;

	// Created in onViewCreated and nulled in onDestroyView, so it is only usable while a view
	// exists.
	private UiManager uiManager;

	// Holder creators
	private final ViewHolderCreator<?> listHolderCreator = new ViewHolderCreator<AbstractResourceViewHolder>() {
		// List rows inflate cloud_row_base_file_list and bind through ResourceViewHolder with the
		// shared click listener.
		@Override
		public AbstractResourceViewHolder createHolder(View view, ListGlideRequestBuilderProvider glideRequestBuilderProvider) {
			return new ResourceViewHolder(view, glideRequestBuilderProvider, onItemClickListener);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.cloud_row_base_file_list;
		}
	};
	// Grid cells inflate cloud_file_grid_item and bind through ResourceGridViewHolder with the
	// same click listener.
	private final ViewHolderCreator<?> gridHolderCreator = new ViewHolderCreator<AbstractResourceViewHolder>() {
		@Override
		public AbstractResourceViewHolder createHolder(View view, ListGlideRequestBuilderProvider glideRequestBuilderProvider) {
			return new ResourceGridViewHolder(view, glideRequestBuilderProvider, onItemClickListener);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.cloud_file_grid_item;
		}
	};

	// views
	private ThemedSwipeRefreshLayoutWithEmptyViewFix swipeRefreshView;
	// Empty-state view; its layHeader child is hidden whenever the recycler view is set up.
	private View emptyView;

	// file action mode
	private FilesActionMode filesActionMode;

	// Supplied through setNavigationManager; onViewCreated already reads its current segment, so
	// it must be set before the view is created.
	private NavigationManager navigationManager;
	// Built in onViewCreated; the adapter's SelectionChecker reads it, so the adapter must not ask
	// for selection state before then.
	private CloudSelectionTracker<Resource> selectionTracker;
	// Timer started in each onResume and disposed in onPause, so a reload never fires after the
	// fragment has paused.
	private Disposable refreshOnResumeDisposable;
	private HostActivityApi hostActivityApi;
	// Each of these two subscriptions is disposed before it is replaced and again in onPause, so a
	// late result cannot update a menu or adapter from an older request.
	private Disposable actionMenuItemsDisposable;
	private Disposable sortOrderDisposable;
	// Both managers are rebuilt on every buildLayoutManager call; linearLayoutManager points at
	// whichever one is attached, and because GridLayoutManager extends LinearLayoutManager the one
	// field covers both modes for scrolling and the fast scroller.
	private LinearLayoutManager listLayoutManager;
	private LinearLayoutManager linearLayoutManager;
	private GridLayoutManager gridLayoutManager;
	// Built once in onCreate; the adapter is switched between them when the view mode changes.
	private ListGlideRequestBuilderProvider gridThumbRequestBuilderProvider;
	private ListGlideRequestBuilderProvider listThumbRequestBuilderProvider;
	private RecyclerViewPreloader listRecyclerViewPreloader;
	private RecyclerViewPreloader gridRecyclerViewPreloader;
	// Host for snackbars and error messages, and the view whose bottom padding the action mode
	// removes and restores.
	private CoordinatorLayout coordinatorLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// initThumbnailRequestBuilders already needs devicePerformanceIndicator, and the adapter
		// is created afterwards so it is ready before onViewCreated attaches it.
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// With no saved state, or no saved flag, the fragment starts in list mode.
		setFileViewModeList(savedInstanceState == null || savedInstanceState.getBoolean(FILE_VIEW_IS_LIST, true));
		initThumbnailRequestBuilders();

		// The checker reads selectionTracker on each call instead of holding a reference, because
		// the tracker only exists once onViewCreated has built it.
		adapter = new ResourceAdapter(requireActivity(), new SelectionChecker<Resource>() {
			@Override
			public boolean isSelected(Resource item) {
				return selectionTracker.isSelected(item);
			}

			@Override
			public boolean isInSelectionMode() {
				return selectionTracker.hasSelection();
			}
		});
	}

	// Reads the saved view mode again from the same key and leaves inflation to Fragment.
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isFileViewModeList = savedInstanceState == null || savedInstanceState.getBoolean(FILE_VIEW_IS_LIST, true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	// The order matters: views are bound first, the recycler view gets its adapter and layout
	// manager before the selection tracker is built on it, and the action mode needs that tracker.
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindView(view);

		uiManager = new UiManager(getActivity(), coordinatorLayout, getChildFragmentManager());
		initRecyclerViewPreloaders();
		setupRecyclerView();
		setupSwipeRefresh();
		setupScrollbar();

		// Built after setupRecyclerView, so the recycler view it observes already has the adapter
		// its keys come from.
		selectionTracker = createSelectionTracker();

		setupActionMode();

		// Layouts without a swipe view get no coordinator between selection and pull-to-refresh.
		if (swipeRefreshView != null) {
			SelectionSwipeRefreshCoordinator<Resource> swipeRefreshCoordinator = new SelectionSwipeRefreshCoordinator<>(
					selectionTracker, recyclerView, swipeRefreshView);
			swipeRefreshCoordinator.coordinate();
		}

		emptyView.findViewById(R.id.layHeader).setVisibility(View.GONE);
		// Applies the display mode stored for the current folder; with no account client it falls
		// back to 0, the list. setFileViewMode reads linearLayoutManager, so setupRecyclerView
		// must have run first.
		setFileViewMode(getClient() != null ? getClient().getDisplayMode(navigationManager.getCurrentBreadcrumbSegment().resourceId) : 0);
		// After recreation the saved scroll position is handed to the navigation manager and
		// applied without clearing it, and the selection is restored from the same bundle.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
				ScrollPosition savedScrollPosition = savedInstanceState.getParcelable(KEY_SCROLL_POSITION);
				navigationManager.setCurrentScrollPosition(savedScrollPosition);
				restoreScrollPosition(false);
			}

			selectionTracker.onRestoreInstanceState(savedInstanceState);
		}
		// Only set when the host activity implements HostActivityApi.
		if(hostActivityApi != null) {
			hostActivityApi.setToolbarElevation(7.0F);
		}

		// Open requests produced by openFile come back through this live data and end in
		// observeResourceOpeningEvent, tied to the view lifecycle.
		resourceOpenerDecider.getOpenState().observe(getViewLifecycleOwner(), new EventObserver<>(this::observeResourceOpeningEvent));
	}

	// Passes the opener the thumbnail size in pixels for the current mode, resolved from the
	// dimension id getImageSize returns.
	private void observeResourceOpeningEvent(OpenResourceState openResourceState) {
		resourceOpener.handle(openResourceState,
				requireActivity(), getResources().getDimensionPixelSize(getImageSize(isFileViewModeList())),
				MediaBrowserActivity.MediaLaunchSource.RESOURCES,
				getChildFragmentManager(), requireView());
	}

	// The action mode gets the root folder id and this fragment as both its Callback and its
	// Action, so its menu clicks and start/finish events return here.
	private void setupActionMode() {
		filesActionMode = new FilesActionMode<>(
				this::getActivity,
				selectionTracker,
				tracker,
				navigationManager.getRootBreadcrumbSegment().resourceId,
				this,
				this);
		// Must run after the tracker exists, because the action mode listens to it.
		filesActionMode.initializeActionModeListener();
	}

	// Uses the fragment tag as the selection id, ExplorerItemKeyProvider for keys taken from the
	// adapter, and string storage so the selection can be written into the saved-state bundle.
	CloudSelectionTracker createSelectionTracker() {
		return new ExplorerSelectionTracker(
				new SelectionTracker.Builder<>(
						getTag(),
						recyclerView,
						new ExplorerItemKeyProvider(adapter),
						new SelectionItemDetailsLookup(recyclerView),
						StorageStrategy.createStringStorage()
				).build(),
				adapter,
				recyclerView
		);
	}

	// Skipped entirely when the layout has no swipe view; otherwise swipes call onRefresh on this
	// fragment.
	private void setupSwipeRefresh() {
		if (swipeRefreshView != null) {
			swipeRefreshView.setClickable(true);
			swipeRefreshView.setOnRefreshListener(this);
			swipeRefreshView.setView(recyclerView);
		}
	}

	// Grid and list providers differ only in placeholder background and thumbnail size;
	// getImageSize(false) gives the grid size and getImageSize(true) the list size.
	private void initThumbnailRequestBuilders() {
		gridThumbRequestBuilderProvider = new ListGlideRequestBuilderProvider(
				this,
				R.drawable.cloud_shape_list_gray_background,
				getImageSize(false),
				R.dimen.cloud_listitem_grid_radius,
				devicePerformanceIndicator.isHighPerformingDevice());
		listThumbRequestBuilderProvider = new ListGlideRequestBuilderProvider(
				this,
				R.drawable.cloud_shape_timeline_gray_background,
				getImageSize(true),
				R.dimen.cloud_listitem_grid_radius,
				devicePerformanceIndicator.isHighPerformingDevice());
	}

	// Builds one preloader per mode, with count and size chosen separately; only the one for the
	// current mode is attached as a scroll listener at a time.
	private void initRecyclerViewPreloaders() {
		int listPreloadCount = devicePerformanceIndicator.isHighPerformingDevice() ? LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE : LIST_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE;
		int gridPreloadCount = devicePerformanceIndicator.isHighPerformingDevice() ? GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_HIGH_END_DEVICE : GRID_NUMBER_OF_PHOTOS_TO_PRELOAD_LOW_END_DEVICE;

		// The dimension is rounded to whole pixels for the fixed preload size, e.g. 48.6 px
		// becomes 49, used for both width and height.
		int listThumbSize = Math.round(getResources().getDimension(getImageSize(true)));
		int gridThumbSize = Math.round(getResources().getDimension(getImageSize(false)));
		FixedPreloadSizeProvider listSizeProvider = new FixedPreloadSizeProvider(listThumbSize, listThumbSize);
		FixedPreloadSizeProvider gridSizeProvider = new FixedPreloadSizeProvider(gridThumbSize, gridThumbSize);

		listRecyclerViewPreloader = new RecyclerViewPreloader<>(Glide.with(this), adapter, listSizeProvider, listPreloadCount);
		gridRecyclerViewPreloader = new RecyclerViewPreloader<>(Glide.with(this), adapter, gridSizeProvider, gridPreloadCount);
	}

	// Looks up the optional views; swipe view, coordinator and scroll bar may each be absent, and
	// code using them checks for that.
	private void bindView(View view) {
		swipeRefreshView = view.findViewById(R.id.pull_refresh_list);
		recyclerView = view.findViewById(android.R.id.list);
		emptyView = view.findViewById(android.R.id.empty);
		coordinatorLayout = view.findViewById(R.id.snackbar_container);
		FastScroller fastScroller = view.findViewById(R.id.drag_scroll_bar);
		scrollBar = fastScroller != null ? Optional.of(fastScroller) : Optional.empty();
	}

	ResourceAdapter getAdapter() {
		return adapter;
	}

	// Scrolls to the navigation manager's stored position and offset; with true the stored
	// position is cleared afterwards so it is applied only once, while false keeps it for the next
	// completed load.
	private void restoreScrollPosition(boolean resetScrollPosition) {
		ScrollPosition scrollPosition = navigationManager.getCurrentScrollPosition();
		if (scrollPosition != null) {
			linearLayoutManager.scrollToPositionWithOffset(scrollPosition.getPosition(), scrollPosition.getOffset());
			if (resetScrollPosition) {
				navigationManager.setCurrentScrollPosition(null);
			}
		}

	}

	// Hosts that do not implement HostActivityApi leave hostActivityApi null, and every use below
	// checks for that.
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		if (context instanceof HostActivityApi) {
			// the fragment will not have access to it if the TargetOperationActivity is created
			hostActivityApi = (HostActivityApi) context;
		} else {
			Timber.v("The fragment doesn't have access to HostActivityApi. It's OK if it's TargetOperationActivity");
		}
	}

	// Registers for events, clears any error snackbar and resets the content state before
	// scheduling the reload.
	@Override
	public void onResume() {
		super.onResume();
		registerListeners();
		exceptionHelper.dismissSnackbar();
		contentManager.resetContentState();

		// The delay comes from getRefreshTimer; the account count is checked when the timer fires,
		// so no reload runs if all accounts were removed meanwhile.
		refreshOnResumeDisposable = Completable.timer(getRefreshTimer(), TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
					//  check again for accounts because they might have changed at this point
					if (onlineStorageAccountManager.getAccountsCount() > 0) {
						reloadWithSpinner();
					}
				}, Throwable::printStackTrace);

		// Brings the action mode back in line with the selection after returning to the fragment.
		filesActionMode.updateActionMode();
	}

	// 200 ms delay in power save mode, otherwise the reload is scheduled with no delay.
	private long getRefreshTimer() {
		return powerManagerHelper.isPowerSaveMode() ? 200L : 0L;
	}

	@Override
	public void onThisTabSelected() {
		reloadWithSpinner();
	}

	// Saves the scroll position into the navigation manager so the next completed load can restore
	// it.
	@Override
	public void onPause() {
		super.onPause();

		navigationManager.setCurrentScrollPosition(getScrollPosition());
		// Set in onResume, which always runs before onPause.
		refreshOnResumeDisposable.dispose();
		unregisterListeners();

		if (sortOrderDisposable != null && !sortOrderDisposable.isDisposed()) {
			sortOrderDisposable.dispose();
		}
		if (actionMenuItemsDisposable != null && !actionMenuItemsDisposable.isDisposed()) {
			actionMenuItemsDisposable.dispose();
		}
	}

	// Clears the host reference so later callbacks see null and skip host calls.
	@Override
	public void onDetach() {
		super.onDetach();
		hostActivityApi = null;
	}

	// Null check covers calls before onViewCreated has created the action mode.
	void finishActionMode() {
		if (filesActionMode != null) {
			filesActionMode.finishActionMode();
		}
	}

	// Creates fresh list and grid managers each time; the grid span count comes from the
	// cloud_grid_span integer resource.
	private LinearLayoutManager buildLayoutManager() {
		listLayoutManager = new LinearLayoutManager(getActivity());
		gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.cloud_grid_span));
		return isFileViewModeList() ? listLayoutManager : gridLayoutManager;
	}

	// Keeps linearLayoutManager in step with the attached manager, which restoreScrollPosition,
	// setupScrollbar and setFileViewMode all read.
	private void setLayoutManager(LinearLayoutManager layoutManager) {
		linearLayoutManager = layoutManager;
		recyclerView.setLayoutManager(layoutManager);
	}

	RecyclerView getRecyclerView() {
		return recyclerView;
	}

	// Glide's memory cache is cleared before the view goes away. The content manager is destroyed
	// and nulled, so a new one must be given through setContentManager before the fragment resumes
	// with a new view.
	@Override
	public void onDestroyView() {
		Glide.get(context).clearMemory();
		super.onDestroyView();

		contentManager.destroy();
		uiManager = null;
		contentManager = null;
	}

	private AccountId getAccountId() {
		return onlineStorageAccountManager.getSelectedAccountId();
	}

	// Returns null without a recycler view or a LinearLayoutManager-based manager. The offset is
	// the first child's top minus top padding, e.g. top 40 with padding 16 gives 24, matching what
	// scrollToPositionWithOffset expects.
	private ScrollPosition getScrollPosition() {
		if (recyclerView != null) {
			RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
			if (lm instanceof LinearLayoutManager) {
				LinearLayoutManager llm = (LinearLayoutManager) lm;
				View firstChild = recyclerView.getChildAt(0);
				int position = llm.findFirstVisibleItemPosition();
				int offset = firstChild != null ? firstChild.getTop() - recyclerView.getPaddingTop() : 0;

				return new ScrollPosition(position, offset);
			}
		}
		return null;
	}

	// Does nothing at the root; otherwise jumps back to the root and reloads it.
	@Override
	public void resetNavigationState() {
		if (!navigationManager.isRoot()) {
			navigationManager.backToRoot();
			reloadWithSpinner();
		}
	}

	/**
	 * Called when the loader state changes. Updates the toolbar title.
	 */
	protected void onLoadPerformed() {
		// The title is only changed when the host API is present and the cloud tab is selected;
		// the root segment named "/" is shown with the localized all-data string, and the
		// hamburger appears only at the root.
		if (hostActivityApi != null) {
			String title = navigationManager.getCurrentBreadcrumbSegment().name;
			if (StringUtils.areEqual("/", title)) {
				title = context.getString(R.string.cloud_drawer_all_data);
			}
			if (HostHelper.isCloudTabSelected(getActivity())) {
				updateTitle(title);
				updateFastScroller();
				hostActivityApi.showHamburger(navigationManager.isRoot());
			}
		}
	}


	// Needs hostActivityApi non-null; onLoadPerformed checks that before calling it.
	protected void updateTitle(String title) {
		hostActivityApi.updateToolbarTitle(title);
	}

	// Attaches the manager, thumbnail provider and holder creator for the current mode before the
	// adapter is set.
	private void setupRecyclerView() {
		setLayoutManager(buildLayoutManager());
		adapter.setThumbnailRequestBuilderProvider(getThumbnailRequestBuilderProvider());
		adapter.setViewHolderCreator(getViewHolderCreator());
		getEmptyView().findViewById(R.id.layHeader).setVisibility(View.GONE);
		recyclerView.setAdapter(adapter);

		// Lets the pool keep up to 100 recycled views of view type 0.
		recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 100);
		// Clearing first keeps exactly one preloader attached even if setup runs again.
		recyclerView.clearOnScrollListeners();
		recyclerView.addOnScrollListener(getListRecyclerViewPreloader());

		updateFastScroller();
	}

	// Disposes the previous query, so only the newest sort order reaches setupSortOrderForAdapter,
	// which also rebuilds the scroll bar.
	private void updateFastScroller() {
		if (sortOrderDisposable != null && !sortOrderDisposable.isDisposed()) {
			sortOrderDisposable.dispose();
		}
		sortOrderDisposable = rxCommandExecutor.asyncObservable(
				() -> getClient().getCurrentSortOrder(navigationManager.getCurrentBreadcrumbSegment().resourceId))
				.subscribe(this::setupSortOrderForAdapter, new RxCommandExecutor.LogErrorAction(this));
	}

	private void setupSortOrderForAdapter(SortOrder sortOrder) {
		adapter.setSortOrder(sortOrder);
		setupScrollbar();
	}

	// The bubble layout depends on the adapter's sort order: big bubble for name order, small for
	// type order, and the timeline bubble for any other order. It re-binds to linearLayoutManager,
	// so it must run again after the layout manager changes.
	private void setupScrollbar() {
		if (scrollBar.isPresent()) {
			SortOrder sortOrder = adapter.getSortOrder();
			FastScroller fastScroller = scrollBar.getValue();

			int view = sortOrder.isByName() ? R.layout.cloud_resource_list_scroll_bubble_view_big :
					sortOrder.isByType() ? R.layout.cloud_resource_list_scroll_bubble_view_small :
							R.layout.cloud_timeline_scroll_bubble_view;

			fastScroller.setViewProvider(new CustomScrollerViewProvider(null, view));
			fastScroller.setRecyclerView(recyclerView);
			fastScroller.setLinearLayoutManager(linearLayoutManager);
		}
	}

	// Removes the bottom padding while the action mode hides the bottom navigation.
	private void setListFullSize() {
		if (coordinatorLayout != null) {
			coordinatorLayout.setPadding(0, 0, 0, 0);
		}
	}

	// Restores the bottom padding from cloud_bottom_padding when the bottom navigation comes back.
	private void liftListView() {
		if (coordinatorLayout != null) {
			coordinatorLayout.setPadding(0, 0, 0, getBaseBottomPadding());
		}
	}

	private int getBaseBottomPadding() {
		return (int) getActivity().getResources().getDimension(R.dimen.cloud_bottom_padding);
	}

	private ListGlideRequestBuilderProvider getThumbnailRequestBuilderProvider() {
		return isFileViewModeList() ? listThumbRequestBuilderProvider : gridThumbRequestBuilderProvider;
	}

	private RecyclerViewPreloader getListRecyclerViewPreloader() {
		return isFileViewModeList() ? listRecyclerViewPreloader : gridRecyclerViewPreloader;
	}

	@SuppressWarnings("ProtectedMembersInFinalClass")
	protected ViewHolderCreator<?> getViewHolderCreator() {
		return isFileViewModeList() ? listHolderCreator : gridHolderCreator;
	}

	// The view mode is always saved; selection, scroll position and breadcrumb are saved only
	// while a view exists, since the tracker and recycler view belong to it.
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putBoolean(FILE_VIEW_IS_LIST, isFileViewModeList());
		if (getView() != null) {
			selectionTracker.onSaveInstanceState(outState);

			ScrollPosition position = getScrollPosition();
			if (position != null) {
				outState.putParcelable(KEY_SCROLL_POSITION, position);
			}
			navigationManager.storeCrumbIntoBundle(outState);
		}
		super.onSaveInstanceState(outState);
	}

	View getEmptyView() {
		return emptyView;
	}

	// load events
	@Override
	public void onLoaderStateChanged(ContentState newState, int displayMode) {
		// Each loader state change asks for a menu rebuild and updates title, fast scroller and
		// hamburger.
		getActivity().invalidateOptionsMenu();
		onLoadPerformed();
		// Only HAS_CONTENT, EMPTY and FAILURE finish a refresh; any other state leaves the spinner
		// running.
		switch (newState) {
			case HAS_CONTENT:
			case EMPTY:
			case FAILURE:
				onRefreshComplete(displayMode);
				break;
			default:
				break;
		}
	}

	// The spinner stops REFRESH_SPINNER_MIN_TIME later. The mode is switched only when the loaded
	// display mode differs from the current one, e.g. grid showing and displayMode 0 switches to
	// list. The stored scroll position is then applied and cleared.
	private void onRefreshComplete(int displayMode) {
		handler.postDelayed(refreshSpinnerStoppingRunnable, REFRESH_SPINNER_MIN_TIME);
		// display mode 0 is the list, 1 the thumbnail grid
		if (!isFileViewModeList() && displayMode == 0 ||
				isFileViewModeList() && displayMode == 1) {
			setFileViewMode(displayMode);
		}
		restoreScrollPosition(true);
	}

	// Returns true for every item handled here and leaves unknown items to Fragment.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_select_all) {
			filesActionMode.selectAllItems();
		} else if (itemId == R.id.menu_switch_view) {
			switchFileViewMode();
		} else if (itemId == R.id.menu_select) {
			filesActionMode.startActionMode();
		} else if (itemId == R.id.menu_debug_dumpdb) {
			// Writes the app databases out under the "cloud_dump" name and reports how many were
			// exported; this item is only visible in debug builds.
			int files = DatabaseDebugUtil.dumpAllDbsToSdCard(requireContext(), "cloud_dump");
			StyledToast.make(requireActivity(), "Exported " + files + " databases do Downloads folder",
					android.widget.Toast.LENGTH_SHORT).show();
		} else if (itemId == R.id.menu_refresh) {
			tracker.callTracker(TrackerSection.ACTION_MANUAL_REFRESH);
			reloadWithSpinner();
		} else if (itemId == R.id.menu_sort_order) {
			showSortOrderDialog();
		} else if (itemId == R.id.menu_search) {
			SearchActivity.Companion.startActivity(requireActivity(), navigationManager.getCurrentBreadcrumbSegment().resourceId);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	// Opens only while the fragment is resumed and visible; the dialog is created for the current
	// folder and reports back through onSortOrderChanged.
	private void showSortOrderDialog() {
		if (isResumed() && isVisible()) {
			SortOrderDialog.createDbBackedSortOrderDialog(
					navigationManager.getCurrentBreadcrumbSegment().resourceId,
					this)
					.show(getParentFragmentManager(), SortOrderDialog.class.getName());
		}
	}

	// The download progress dialog is hidden for every result; only RESULT_OK is handled, routed
	// by request code 101 to the picked-file handler, 102 to a download toast and 104 to a reload,
	// with other codes logged.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		uiManager.hideDownloadProgressDialog();
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
					case 101:
						fileActionsManager.onFilePicked(this, data);
						break;
					case 102:
						StyledToast.make(requireActivity(), R.string.cloud_download_toast, Toast.LENGTH_SHORT).show();
						break;
					case 104:
						reloadWithSpinner();
						break;
					default:
						Timber.e("Incoming startActivity for Result, WHY? RequestCode:%s", requestCode);
						break;
				}
				break;
			default:
				break;
		}
	}

	// permissions must hold at least one entry. If a rationale is due for any read permission, a
	// snackbar asks first, for write access alone when permissions[0] is contained in the write
	// permission string, otherwise for all read permissions; with no rationale due, the system
	// dialog is shown directly.
	void requestPermission(String[] permissions, int requestCode) {
		String[] requiredPermissions = AndroidPermissions.readPermissions;
		if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(requireActivity(), requiredPermissions)) {
			String writePermission = AndroidPermissions.writePermission;
			if (writePermission.contains(permissions[0])) {
				showPermissionRequestSnackbar(requestCode, R.string.cloud_download_manager_write_permission,
						new String[]{writePermission});
			} else {
				showPermissionRequestSnackbar(requestCode, R.string.cloud_read_storage_permission_rational,
						requiredPermissions);
			}
		} else {
			requestPermissions(permissions, requestCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults array, as when the request is interrupted, is ignored.
		if (grantResults.length == 0) {
			return;
		}
		// Only the first entry decides the outcome, even when several permissions were requested.
		boolean isPermissionDenied = grantResults[0] == PackageManager.PERMISSION_DENIED;

		// A denial that still allows a rationale asks again through requestPermission, a final
		// denial offers app settings, and a grant downloads the current selection and ends the
		// action mode.
		if (requestCode == REQUEST_EXTERNAL_STORAGE_FOR_DOWNLOAD_MANAGER) {
			if (isPermissionDenied) {
				if (shouldShowRequestPermissionRationale(AndroidPermissions.writePermission)) {
					requestPermission(permissions, requestCode);
				} else {
					showPermissionRejectedSnackbar();
				}
			} else {
				fileActionsManager.transferHelper.startDownload(selectionTracker.getSelectedResources());
				filesActionMode.finishActionMode();
			}
		} else if (requestCode == REQUEST_READ_EXTERNAL_STORAGE) {
			// Same pattern for read access, except that a grant only confirms it and ends the
			// action mode.
			if (isPermissionDenied) {
				if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(requireActivity(),
						AndroidPermissions.readPermissions)) {
					requestPermission(permissions, requestCode);
				} else {
					showPermissionRejectedSnackbar();
				}
			} else {
				showPermissionGranted();
				filesActionMode.finishActionMode();
			}
		}
	}

	// The snackbar stays until dismissed and requests the given permissions with the same request
	// code when OK is tapped.
	private void showPermissionRequestSnackbar(int requestCode, int stringId, String[] permission) {
		if (getView() != null) {
			ColoredSnackbar.make(getView(), stringId,
					Snackbar.LENGTH_INDEFINITE).setAction(
					android.R.string.ok, (view) -> requestPermissions(permission, requestCode)
			).show();
		}
	}

	private void showPermissionGranted() {
		if (getView() != null) {
			ColoredSnackbar.make(getView(), R.string.cloud_permission_granted, Snackbar.LENGTH_SHORT).show();
		}
	}

	// Shown after a final denial; it stays visible and its action opens this app's settings
	// screen.
	private void showPermissionRejectedSnackbar() {
		View view = getView();
		if (view != null) {
			cloudSnackbar.show(new SnackbarModel.Builder()
					.actionLabel(R.string.cloud_permission_application_settings)
					.onClickListener((v) -> AndroidPermissions.openAppSettings(v.getContext()))
					.view(view)
					.text(R.string.cloud_read_storage_permission_snackbar_goto_settings)
					.persistent(true)
					.build()
			);
		}
	}

	// Toggles the mode, rebuilds the scroll bar for the new layout manager and stores the new mode
	// for the current folder as 0 for list or 1 for grid.
	private void switchFileViewMode() {
		tracker.callTracker(TrackerSection.GALLERY_TOGGLE);
		// display mode 0 is the list, 1 the thumbnail grid
		if (isFileViewModeList()) {
			setFileViewMode(1);
		} else {
			setFileViewMode(0);
		}
		setupScrollbar();
		getClient().storeDisplayMode(
				navigationManager.getCurrentBreadcrumbSegment().resourceId, isFileViewModeList() ? 0 : 1
		);
	}

	private void setFileViewMode(int displayMode) {
		// The first visible position is read from the attached manager, before the managers are
		// rebuilt. buildLayoutManager() creates fresh managers, so this must happen before
		// setLayoutManager().
		int position = linearLayoutManager.findFirstVisibleItemPosition();
		// Any display mode other than 1 selects the list.
		if (displayMode == 1) {
			setFileViewModeList(false);
		} else {
			setFileViewModeList(true);
		}
		// Removing both preloaders before adding the current one leaves exactly one attached.
		recyclerView.removeOnScrollListener(listRecyclerViewPreloader);
		recyclerView.removeOnScrollListener(gridRecyclerViewPreloader);
		recyclerView.addOnScrollListener(getListRecyclerViewPreloader());
		adapter.setThumbnailRequestBuilderProvider(getThumbnailRequestBuilderProvider());
		adapter.setViewHolderCreator(getViewHolderCreator());
		// The view mode flag is set above this line, because buildLayoutManager() and the getters
		// above pick their list or grid variant from it.
		setLayoutManager(buildLayoutManager());
		// Setting the adapter again makes the rows bind with the newly chosen holder creator, and
		// the earlier first visible item is scrolled back into view.
		recyclerView.setAdapter(adapter);
		recyclerView.getLayoutManager().scrollToPosition(position);
		//Toggle the list mode button
		getActivity().invalidateOptionsMenu();
	}

	// Returns null when no account is selected, so callers that do not check need a selected
	// account.
	public RestFSClient getClient() {
		OnlineStorageAccount account = onlineStorageAccountManager.getSelectedAccount();
		return account != null ? account.getRestFsClient() : null;
	}

	// Stops a pending spinner stop from running after the fragment is destroyed.
	@Override
	public void onDestroy() {
		handler.removeCallbacks(refreshSpinnerStoppingRunnable);
		super.onDestroy();
	}

	// Cast without a check; only valid when the host activity is a BaseFileListActivity.
	BaseFileListActivity getBreadcrumbActivity() {
		return (BaseFileListActivity) getActivity();
	}

	// The dump item is visible only in debug builds and select-all only when the current segment
	// has a resource id. The sort title is loaded only with a client, and empty trash is always
	// hidden here.
	protected void setActionMenuItemsVisibility(Menu menu) {
		menu.findItem(R.id.menu_debug_dumpdb).setVisible(HostBuildConfig.isDebug());
		if (navigationManager.getCurrentBreadcrumbSegment().resourceId != null) {
			menu.findItem(R.id.menu_select_all).setVisible(true);
		}

		if (getClient() != null) {
			if (actionMenuItemsDisposable != null) {
				actionMenuItemsDisposable.dispose();
			}
			// The sort order is read on the io scheduler and turned into a title there; the menu
			// is updated on the main thread, and a missing sort item is skipped because the menu
			// may have changed meanwhile.
			actionMenuItemsDisposable = Single.fromCallable(() -> getClient().getCurrentSortOrder(navigationManager.getCurrentBreadcrumbSegment().resourceId))
					.map(this::getItemTitle)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(getSortOrderTitle -> {
						MenuItem sortOrder = menu.findItem(R.id.menu_sort_order);
						if (sortOrder != null) {
							sortOrder.setTitle(getSortOrderTitle);
						}
					}, Timber::d);
		}
		menu.findItem(R.id.menu_empty_trash).setVisible(false);
	}

	// Wraps the sort item's own title in the cloud_sorted_by string.
	private String getItemTitle(SortOrder sortOrder) {
		@StringRes int sortTitle = SortItemModel.fromSortOrder(sortOrder).getTitle();
		return getResources().getString(R.string.cloud_sorted_by, getString(sortTitle));
	}

	@Override
	public void onRefresh() {
		tracker.callTracker(TrackerSection.ACTION_MANUAL_REFRESH);
		reloadWithSpinner();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("checkstyle:line_length")
	public void onEvent(SmartDriveException exception) {
		// Storage errors posted on the bus end in handleError on the main thread.
		handleError(exception.getType());
	}

	// Sticky, so an account change posted while paused is delivered on the next register; removing
	// it stops it from being replayed on every later resume. Priority -1 delivers it after
	// default-priority subscribers.
	@Subscribe(priority = -1, sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(GenericAccountEvent accountEvent) {
		EventBus.getDefault().removeStickyEvent(accountEvent);

		exceptionHelper.dismissSnackbar();
		resetNavigationState();
		if (onlineStorageAccountManager.getAccountsCount() > 0) {
			reloadWithSpinner();
		}
	}

	// Dispatches on the integer result type: 3 renames, 4 creates a folder, and 2, 1 and 5 report
	// the matching name error; other values are ignored.
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NameDialogCallback.Event nameDialogResult) {
		switch (nameDialogResult.getType()) {
			case 3:
				fileActionsManager.onRename(nameDialogResult.getResId(), nameDialogResult.getName());
				break;
			case 4:
				fileActionsManager.onCreateFolder(nameDialogResult.getResId(), nameDialogResult.getName());
				break;
			case 2:
				fileActionsManager.onNameNotValid();
				break;
			case 1:
				fileActionsManager.onNameIsNull();
				break;
			case 5:
				fileActionsManager.onNameTooLong();
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OperationFinishedEvent opFinished) {
		// A move whose target is the trash alias shows a plural toast counted from the expected
		// result parts.
		if (opFinished.getOperation() instanceof MoveResourcesOperation) {
			MoveResourcesOperation operation = (MoveResourcesOperation) opFinished.getOperation();
			if (operation.getTargetResourceId().equals(getClient().getAliases().getTrash())) {
				String infoText = context.getResources().getQuantityString(R.plurals.cloud_info_files_deleted,
						operation.builder().getExpectedResultPartsCount());
				StyledToast.make(context, infoText, Toast.LENGTH_SHORT).show();
			}
		} else if (opFinished.getOperation() instanceof UpdateResourceNameOperation) {
			UpdateResourceNameOperation operation = (UpdateResourceNameOperation) opFinished.getOperation();
			// A rename reports a name error when any of its results carries HTTP 409.
			if (operation.countStatus(HttpURLConnection.HTTP_CONFLICT, operation.getResult()) > 0) {
				StyledToast.make(context, R.string.cloud_error_item_name, Toast.LENGTH_SHORT).show();
			}
		} else if (opFinished.getOperation() instanceof EmptyTrashOperation) {
			StyledToast.make(context, R.string.cloud_message_empty_trash, Toast.LENGTH_SHORT).show();
		}
	}

	// GENERAL_DATA_INCONSISTENT triggers a reload instead of a message; every other type shows an
	// error through the exception helper in the coordinator layout.
	private void handleError(ErrorType type) {
		uiManager.hideProgressDialog();
		exceptionHelper.dismissSnackbar();
		if (type == ErrorType.GENERAL_DATA_INCONSISTENT) {
			reloadWithSpinner();
		} else {
			exceptionHelper.showErrorMsg(getActivity(), coordinatorLayout, type, getChildFragmentManager());
		}
	}

	// Guarded so repeated resumes do not register twice.
	private void registerListeners() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void unregisterListeners() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	// Does nothing without a view. The spinner is shown only when requested, and the load is
	// marked local when there is no host API or the host's main fragment is a SmartDriveFragment.
	private void reload(boolean isRefreshing) {
		if (getView() != null) {
			onPathUpdated();
			if (isRefreshing && swipeRefreshView != null) {
				swipeRefreshView.setRefreshing(true);
			}

			boolean local = hostActivityApi == null || hostActivityApi.getCurrentMainFragment() instanceof SmartDriveFragment;
			contentManager.performLoad(navigationManager.getCurrentBreadcrumbSegment(), local);
		}
	}

	// Reload entry point that shows the swipe spinner.
	void reloadWithSpinner() {
		reload(true);
	}

	// Returns false when the navigation manager cannot go up, so the caller can handle back
	// itself; otherwise reloads without the spinner.
	public boolean goUp() {
		if (navigationManager.goUp()) {
			reload(false);
			return true;
		}
		return false;
	}

	// Stores the current scroll position in the navigation manager before switching to the child
	// segment, then reloads.
	public void goDown(String resourceUri, String resourceName) {
		if (getScrollPosition() != null) {
			navigationManager.setCurrentScrollPosition(getScrollPosition());
		}
		navigationManager.goDown(BreadcrumbSegment.create(resourceUri, resourceName));
		reloadWithSpinner();
	}

	public FileActionsManager getFileActionsManager() {
		return fileActionsManager;
	}

	public NavigationManager getNavigationManager() {
		return navigationManager;
	}

	@SuppressWarnings("checkstyle:MagicNumber")
	void clickOnResource(Resource explorerItem) {
		if (ContainerHelper.isBrowsable(explorerItem.getResourceType(), explorerItem.getResourceId())) {
			goDown(explorerItem.getResourceId(), explorerItem.getName());
			tracker.callTracker(TrackerSection.ACTION_FOLDER_OPEN);
		} else {
			openFile(explorerItem);
		}
	}

	protected void openFile(Resource item) {
		openFile(item, FileMode.MODE_VIEW);
	}

	// Passes the adapter's current items along with the item, account and folder; the result
	// arrives later through the open state observed in onViewCreated.
	void openFile(Resource item, FileMode fileActionMode) {
		resourceOpenerDecider.handleResource(
				item,
				adapter.getItems(),
				onlineStorageAccountManager.getSelectedAccountId(),
				navigationManager.getCurrentBreadcrumbSegment().resourceId,
				fileActionMode,
				null,
				false);
	}

	// Returns a dimension resource id, not a pixel size; callers resolve it through Resources.
	private int getImageSize(boolean isList) {
		return isList ? R.dimen.cloud_file_thumb_size : R.dimen.cloud_file_grid_thumb_size;
	}

	UiManager getUiManager() {
		return uiManager;
	}

	// Must be called before onViewCreated, which reads the current segment.
	protected void setNavigationManager(NavigationManager navigationManager) {
		this.navigationManager = navigationManager;
	}

	// Must be called before onResume, which resets the content state.
	void setContentManager(ContentManager contentManager) {
		this.contentManager = contentManager;
	}

	void setFileActionsManager(FileActionsManager fileActionsManager) {
		this.fileActionsManager = fileActionsManager;
	}

	ContentManager getContentManager() {
		return contentManager;
	}

	@SuppressWarnings("ProtectedMembersInFinalClass")
	protected boolean isFileViewModeList() {
		return isFileViewModeList;
	}

	private void setFileViewModeList(boolean isList) {
		isFileViewModeList = isList;
	}

	// Sends an up event to the scroll bar so an unfinished drag does not stay active when a row
	// click navigates away.
	private void manuallyFinishScrollBarInteraction() {
		if (scrollBar.isPresent()) {
			TouchEventDispatcher.actionUp(scrollBar.getValue());
		}
	}

	// Empty hook called at the start of each reload while a view exists.
	public void onPathUpdated() {
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// Records each click as a crash-report breadcrumb before acting on it.
		CrashInfo.addBreadcrumb(new GenericBreadcrumb("MenuItemClick: " + menuItem.getTitle(), "action"));
		boolean consumed = false;
		int menuItemId = menuItem.getItemId();
		// Trash and delete share one handler, which also gets the adapter's item count; select-all
		// leaves consumed false, and unknown ids are only logged.
		if (menuItemId == R.id.action_move_to_trash || menuItemId == R.id.action_delete) {
			consumed = fileActionsManager.onActionDelete(selectionTracker.getSelectedResources(), adapter.getItemCount());
		} else if (menuItemId == R.id.action_copy) {
			consumed = fileActionsManager.onActionCopy(this, selectionTracker.getSelectedResources());
		} else if (menuItemId == R.id.action_move) {
			consumed = fileActionsManager.onActionMove(this, selectionTracker.getSelectedResources());
		} else if (menuItemId == R.id.action_select_all) {
			filesActionMode.selectAllItems();
			tracker.callTracker(TrackerSection.ITEM_SELECT_ALL);
		} else if (menuItemId == R.id.action_download) {
			consumed = fileActionsManager.onActionDownload(this, selectionTracker.getSelectedResources());
		} else if (menuItemId == R.id.action_rename) {
			consumed = fileActionsManager.onActionRename(selectionTracker.getSelectedResource());
		} else {
			Timber.w("Wow! We have got a strange menu item clicked: " + menuItem.getTitle() + " with id "
					+ menuItemId);
		}
		return consumed;
	}

	@Override
	public void onStartActionMode() {
		// Disables the drawer, drops the bottom padding and hides bottom navigation, but only with
		// a host API.
		if (hostActivityApi != null) {
			hostActivityApi.enableDrawer(false);
			setListFullSize();
			hostActivityApi.hideBottomNavigation();
		}
	}

	@Override
	public void onFinishActionMode(boolean isActive) {
		// Reverses onStartActionMode only when the host exists and isActive is true.
		if (hostActivityApi != null && isActive) {
			hostActivityApi.enableDrawer(true);
			liftListView();
			hostActivityApi.showBottomNavigation();
		}
	}

	@Override
	public void onSortOrderChanged(SortOrder currentSortOrder) {
		// Reloads, applies the new order to the adapter right away and stores position (0, 0), so
		// the next restoreScrollPosition puts the list at its top.
		reloadWithSpinner();
		setupSortOrderForAdapter(currentSortOrder);
		navigationManager.setCurrentScrollPosition(new ScrollPosition(0, 0));
	}

	@Override
	public void onSelectionChanged() {
	}

	// Every action mode option here is enabled except open-in-folder.
	@Override
	public boolean isSelectAllOptionEnabled() {
		return true;
	}

	@Override
	public boolean isDownloadOptionEnabled() {
		return true;
	}

	@Override
	public boolean isRenameAndDeleteEnabled() {
		return true;
	}

	@Override
	public boolean isOpenInFolderOptionEnabled() {
		return false;
	}

	@Override
	public boolean isCopyAndMoveEnabled() {
		return true;
	}

	@Override
	public boolean isSharingEnabled() {
		return true;
	}

	@Override
	public boolean isAllinOne() {
		// Delegates to the host API.
		return hostApi.isAllInOne();
	}

	CloudSelectionTracker<Resource> getSelectionTracker() {
		return selectionTracker;
	}

	private class OnResourceItemClickListener implements AbstractResourceViewHolder.OnItemClickListener {

		@Override
		public void onItemClicked(int position, Resource explorerItem, boolean selection) {
			// A selection click or an active action mode toggles the item; otherwise the item
			// opens only when nothing is selected, so with a selection but no action mode a click
			// does nothing.
			if (selection || filesActionMode.isInActionMode()) {
				selectionTracker.toggleSelection(explorerItem);
			} else if (!selectionTracker.hasSelection()) {
				manuallyFinishScrollBarInteraction();
				clickOnResource(explorerItem);
			}
		}
	}
}
