/*
 * Runs the online storage navigation drawer. It builds the drawer view, keeps one of six menu
 * items highlighted, switches the content of the main SmartDriveFragment when an item is clicked,
 * and shows the storage quota. The selection lives in selectedItem: onCreateView restores it from
 * saved state or derives it from the main fragment's active child, and onSaveInstanceState writes
 * it back. Quota data may first be refreshed from the server through DownloadUserInfoCommand, then
 * is read from the database in the background and drives a text label and an animated progress
 * bar. The host activity must implement HostActivityApi, which onAttach checks before onCreateView
 * uses it.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.OfflineAvailableFilesListFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.TrashListFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.FileSizeFormatter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragment;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.ui.TransferQueueFragment;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.utils.HostHelper;
import com.meltarix.portal.android.onlinestorage.utils.UserAccountInfoManager;
import com.meltarix.portal.android.onlinestorage.widget.DrawerMenuItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Navigation Drawer fragment. Displays left side navigation content and handles
 * clicks on drawer items.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationDrawerFragmentApi {

    public static final String TAG = NavigationDrawerFragment.class.getCanonicalName();

    /**
     * Bundle key under which onSaveInstanceState stores selectedItem and onCreateView reads it
     * back.
     */
    public static final String SELECTED_ITEM_KEY = "SELECTED_ITEM";
    /**
     * The injected fields are filled by the constructor's inject call, so they are usable in every
     * lifecycle callback.
     */
    @Inject
    HostApi hostApi;
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;
    @Inject
    FileModule fileModule;
    @Inject
    Tracker tracker;
    @Inject
    CustomTabsLauncher customTabsLauncher;
    @Inject
    RxCommandExecutor rxCommandExecutor;
    private RelativeLayout lockAppButton;
    private DrawerMenuItem helpMenuItem;
    private DrawerMenuItem photosMenuItem;
    private DrawerMenuItem offlineMenuItem;
    private DrawerMenuItem updownloadMenuItem;
    private DrawerMenuItem trashMenuItem;
    private DrawerMenuItem rootMenuItem;
    private DrawerMenuItem sharesMenuItem;
    private TextView textSpaceUsed;
    private ProgressBar progressBar;
    private RelativeLayout navigationDrawerScrollview;
    /**
     * Captured in onCreateView from the scroll container. changeLockAppButtonVisibility changes
     * its bottom margin and reapplies it.
     */
    private RelativeLayout.LayoutParams containerLayoutParams;
    /**
     * Holds one of the NavigationEvent TYPE_ constants; the initial 0 equals TYPE_ROOT.
     */
    private int selectedItem = 0;
    private View notSupportedView;
    private LinearLayout drawerItemContainer;
    /**
     * Latest quota database read. It is disposed before a new read starts and in onPause, so a
     * stale or late result does not reach the views.
     */
    private Disposable quotaDefinitionDisposable;
    private Toolbar drawerToolbar;

    /**
     * Set in onAttach. onCreateView (through getSelectionFromMainFragment) and the click handlers
     * dereference it, so it must be set before they run.
     */
    private HostActivityApi hostActivityApi;

    public NavigationDrawerFragment() {
        // Injecting here means a fragment recreated by the framework through this no-arg
        // constructor also gets its dependencies.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Creates a default NavigationDrawerFragment instance.
     */
    public static NavigationDrawerFragment newInstance(Bundle arguments) {
        // Arguments go through setArguments, so the framework keeps them when it recreates the
        // fragment.
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A saved selection wins over the main fragment's state, so after recreation the drawer
        // shows the same item as before.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_ITEM_KEY)) {
            selectedItem = savedInstanceState.getInt(SELECTED_ITEM_KEY);
        } else {
            selectedItem = getSelectionFromMainFragment();
        }
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        bindView(view);
        insetHeader();
        // The settings menu is inflated only when at least one account exists; with none, the
        // toolbar has no menu.
        if (!onlineStorageAccountManager.getListOfAccounts().isEmpty()) {
            drawerToolbar.inflateMenu(R.menu.drawer_menu);
            drawerToolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.drawer_action_settings) {
                    // The drawer is closed before the settings activity starts.
                    hostActivityApi.closeDrawer();
                    getActivity().startActivity(fileModule.getSettings().getIntentToSettingsActivity(getActivity()));
                    tracker.callTracker(TrackerSection.SETTINGS_OPEN);
                    return true;
                }
                return false;
            });
        }

        // The host supplies the accounts UI for container_accounts. When it returns null, that
        // container stays empty.
        Fragment accountsFragment = ComponentProvider.getApplicationComponent().getHostApi().getAccountsFragment();
        if (accountsFragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.container_accounts, accountsFragment).commit();
        }

        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.storage_progressbar));

        // Quota loading starts here and again in onResume. Both paths end in
        // loadQuotaFromDBForSelectedAccount, which disposes any earlier read first.
        loadQuotaDetailsFromServer();

        // This must come after bindView, which assigns navigationDrawerScrollview, and before
        // onResume, whose changeLockAppButtonVisibility mutates these params.
        containerLayoutParams = (RelativeLayout.LayoutParams) navigationDrawerScrollview.getLayoutParams();

        // setSelection dereferences all six item views, so it can only run once bindView has
        // assigned them.
        setSelection(selectedItem);

        // An all-in-one host gets a different transfers label and no offline item.
        updownloadMenuItem.setLabelText(hostApi.isAllInOne() ? R.string.menu_transfers_aio : R.string.menu_transfers_standalone);
        offlineMenuItem.setVisibility(hostApi.isAllInOne() ? View.GONE : View.VISIBLE);

        return view;
    }

    private void insetHeader() {
        // Pads the toolbar top by the system window inset and consumes the insets, so views
        // further down do not apply the same inset again.
        ViewCompat.setOnApplyWindowInsetsListener(drawerToolbar, (view1, windowInsets) -> {
            drawerToolbar.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
            return windowInsets.consumeSystemWindowInsets();
        });
    }

    /**
     * Resolves every view by id and wires the clicks. All seven drawer items share
     * onDrawerItemClicked, which tells them apart by view id.
     */
    private void bindView(View view) {
        drawerToolbar = view.findViewById(R.id.drawer_toolbar);
        progressBar = view.findViewById(R.id.drawer_progressbar_spaceused);
        textSpaceUsed = view.findViewById(R.id.drawer_text_storage_used);
        updownloadMenuItem = view.findViewById(R.id.drawer_item_up_download);
        helpMenuItem = view.findViewById(R.id.drawer_item_help);
        rootMenuItem = view.findViewById(R.id.drawer_item_root);
        photosMenuItem = view.findViewById(R.id.drawer_item_photos);
        offlineMenuItem = view.findViewById(R.id.drawer_item_offline);
        trashMenuItem = view.findViewById(R.id.drawer_item_trash);
        sharesMenuItem = view.findViewById(R.id.drawer_item_shares);
        lockAppButton = view.findViewById(R.id.drawer_lock_app);
        navigationDrawerScrollview = view.findViewById(R.id.drawer_scrollview_container);
        notSupportedView = view.findViewById(R.id.not_supported_view_drawer);
        drawerItemContainer = view.findViewById(R.id.drawer_item_container);

        view.findViewById(R.id.drawer_storageleft_container).setOnClickListener(v -> onStorageLeftContainerClick());
        lockAppButton.setOnClickListener(view1 -> onLockAppClicked());
        trashMenuItem.setOnClickListener(this::onDrawerItemClicked);
        helpMenuItem.setOnClickListener(this::onDrawerItemClicked);
        updownloadMenuItem.setOnClickListener(this::onDrawerItemClicked);
        rootMenuItem.setOnClickListener(this::onDrawerItemClicked);
        photosMenuItem.setOnClickListener(this::onDrawerItemClicked);
        offlineMenuItem.setOnClickListener(this::onDrawerItemClicked);
        sharesMenuItem.setOnClickListener(this::onDrawerItemClicked);
    }

    /**
     * Derives the drawer selection from the fragment currently active in the main SmartDriveFragment,
     * falling back to the root item.
     */
    private int getSelectionFromMainFragment() {
        // Falls back to TYPE_ROOT when the main fragment is not a SmartDriveFragment, when its
        // active child is a ResourceListFragment, or when the child matches no listed type. The
        // ResourceListFragment test comes first, so a child that is an instance of it maps to root
        // even if it would also match a later check. Example: an active TrashListFragment that is
        // not a ResourceListFragment yields TYPE_TRASH (1).
        Fragment currentMainFragment = hostActivityApi.getCurrentMainFragment();
        if (currentMainFragment instanceof SmartDriveFragment) {
            Fragment currentActiveFragment = ((SmartDriveFragment) currentMainFragment).getCurrentActiveFragment();
            if (!(currentActiveFragment instanceof ResourceListFragment)) {
                if (currentActiveFragment instanceof TrashListFragment) {
                    return NavigationEvent.TYPE_TRASH;
                } else if (currentActiveFragment instanceof OfflineAvailableFilesListFragment) {
                    return NavigationEvent.TYPE_OFFLINE;
                } else if (currentActiveFragment instanceof TransferQueueFragment) {
                    return NavigationEvent.TYPE_TRANSFER;
                } else if (currentActiveFragment instanceof SharesFragment) {
                    return NavigationEvent.TYPE_SHARES;
                } else if (currentActiveFragment instanceof TimelineFragment) {
                    return NavigationEvent.TYPE_PHOTOS;
                }
            }
        }
        return NavigationEvent.TYPE_ROOT;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so account events only reach the fragment while
        // it is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Does nothing when no account is selected. When the cloud tab is selected, user info is
     * downloaded through the command executor and the database read is passed as its callback.
     * Otherwise only the stored quota is read.
     */
    private void loadQuotaDetailsFromServer() {
        OnlineStorageAccount account = onlineStorageAccountManager.getSelectedAccount();
        if (account != null) {
            if (HostHelper.Companion.isCloudTabSelected(getActivity())) {
                DownloadUserInfoCommand command = new DownloadUserInfoCommand(account);
                rxCommandExecutor.execute(command, this::loadQuotaFromDBForSelectedAccount);
            } else {
                loadQuotaFromDBForSelectedAccount();
            }
        }
    }

    /**
     * Skips when the value already equals the current progress, so reloading an unchanged
     * percentage does not restart the animation. The max is fixed at 100, so newValue is a
     * percentage. The bar counts up linearly from 0 over newValue × 5 ms; for example, 40 animates
     * 0 to 40 over 200 ms.
     */
    private void setStorageBarValue(int newValue) {

        if (newValue != progressBar.getProgress()) {
            progressBar.setMax(100);

            final ValueAnimator animator = ValueAnimator.ofInt(0, newValue);
            animator.setDuration((long) newValue * 5);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
            animator.start();
        }
    }

    /**
     * Delivered on the main thread. Any account event, whatever its content, reloads the quota.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@SuppressWarnings("UnusedParameters") GenericAccountEvent event) {
        loadQuotaDetailsFromServer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_ITEM_KEY, selectedItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume: the lock button shows only when a lock screen is
        // configured.
        changeLockAppButtonVisibility(ComponentProvider.getApplicationComponent().getHostApi().getLockScreen().isLockConfigured());
        // Each resume re-reads the stored quota without contacting the server.
        loadQuotaFromDBForSelectedAccount();

        // Always show the online storage not supported view in case there is no cloud account.
        HostAccount selectedAccount = ComponentProvider.getApplicationComponent().getHostApi().getCurrentSelectedAccount();
        // Shown when there is no selected host account or it lacks the CLOUD capability. onResume
        // only ever shows this view; hiding it goes through showCloudNotSupportedView(false).
        if (selectedAccount == null || !selectedAccount.getCapabilities().contains(Capability.CLOUD)) {
            showCloudNotSupportedView(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than with a ClassCastException later, since much of the
        // fragment calls hostActivityApi.
        if (context instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) context;
        } else {
            throw new IllegalArgumentException("Activity needs to implement HostActivityApi");
        }
    }


    /**
     * A shown lock button gets a 48 dp bottom margin on the scroll container to reserve room for
     * it; a hidden one gets 0. setLayoutParams is called again so the changed margins take effect.
     */
    private void changeLockAppButtonVisibility(boolean show) {
        if (show) {
            containerLayoutParams.setMargins(containerLayoutParams.leftMargin, containerLayoutParams.topMargin,
                    containerLayoutParams.rightMargin, DeviceUtils.dpToPx(getActivity(), 48f));
        } else {
            containerLayoutParams.setMargins(containerLayoutParams.leftMargin, containerLayoutParams.topMargin,
                    containerLayoutParams.rightMargin, 0);
        }

        lockAppButton.setVisibility(show ? View.VISIBLE : View.GONE);
        navigationDrawerScrollview.setLayoutParams(containerLayoutParams);
    }

    /**
     * Opens AccountInfoActivity from the storage area, closing the drawer first and then recording
     * the click.
     */
    void onStorageLeftContainerClick() {
        Intent displayIntent = new Intent(getContext(), AccountInfoActivity.class);
        hostActivityApi.closeDrawer();
        getActivity().startActivity(displayIntent);
        tracker.callTracker(TrackerSection.DRAWER_SPACE_LEFT_CLICK);
    }

    @SuppressWarnings("WeakerAccess")
    void onLockAppClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final LockScreen lockScreenApi = hostApi.getLockScreen();
            lockScreenApi.lockApp();
            lockScreenApi.callLockScreen(activity);
        }
    }

    void onDrawerItemClicked(View v) {
        // The drawer is closed for every item, help included, before the click is dispatched.
        hostActivityApi.closeDrawer();

        // When the main fragment is not a SmartDriveFragment, a click only closes the drawer.
        if (getActivity() instanceof HostActivityApi) {
            HostActivityApi hostActivityApi = (HostActivityApi) getActivity();
            if (hostActivityApi.getCurrentMainFragment() instanceof SmartDriveFragment) {
                SmartDriveFragment content = (SmartDriveFragment) hostActivityApi.getCurrentMainFragment();

                int id = v.getId();
                // Each navigation item switches the content (always passing false), records a
                // tracker event and moves the highlight. Shares and photos send no tracker event.
                // Help opens a URL in a custom tab and leaves the selection unchanged.
                if (id == R.id.drawer_item_trash) {
                    content.switchFragment(NavigationEvent.TYPE_TRASH, false);
                    tracker.callTracker(TrackerSection.DRAWER_TRASH_CLICK);
                    setSelection(NavigationEvent.TYPE_TRASH);

                } else if (id == R.id.drawer_item_offline) {
                    content.switchFragment(NavigationEvent.TYPE_OFFLINE, false);
                    tracker.callTracker(TrackerSection.DRAWER_OFFLINEAVAILABLE_CLICK);
                    setSelection(NavigationEvent.TYPE_OFFLINE);

                } else if (id == R.id.drawer_item_up_download) {
                    content.switchFragment(NavigationEvent.TYPE_TRANSFER, false);
                    tracker.callTracker(TrackerSection.DRAWER_UPDOWNLOADS_CLICK);
                    setSelection(NavigationEvent.TYPE_TRANSFER);

                } else if (id == R.id.drawer_item_root) {
                    content.switchFragment(NavigationEvent.TYPE_ROOT, false);
                    tracker.callTracker(TrackerSection.DRAWER_ROOT_CLICK);
                    setSelection(NavigationEvent.TYPE_ROOT);
                } else if (id == R.id.drawer_item_shares) {
                    content.switchFragment(NavigationEvent.TYPE_SHARES, false);
                    setSelection(NavigationEvent.TYPE_SHARES);
                } else if (id == R.id.drawer_item_photos) {
                    content.switchFragment(NavigationEvent.TYPE_PHOTOS, false);
                    setSelection(NavigationEvent.TYPE_PHOTOS);
                } else if (id == R.id.drawer_item_help) {
                    customTabsLauncher.launch(getString(R.string.cloud_help_uri), getActivity());
                    tracker.callTracker(TrackerSection.PI_HELP);
                }
            }

        }
    }

    /**
     * Clears all six items and then marks the given one, so exactly one item stays highlighted.
     */
    private void setSelection(DrawerMenuItem selectedView) {
        offlineMenuItem.setSelected(false);
        trashMenuItem.setSelected(false);
        updownloadMenuItem.setSelected(false);
        rootMenuItem.setSelected(false);
        sharesMenuItem.setSelected(false);
        photosMenuItem.setSelected(false);
        selectedView.setSelected(true);
    }

    /**
     * Stores any value, but an unknown one leaves the highlight as it was. Example: 3
     * (TYPE_TRANSFER) highlights updownloadMenuItem.
     */
    public void setSelection(int selectedItem) {
        this.selectedItem = selectedItem;
        if (selectedItem == NavigationEvent.TYPE_ROOT) {
            setSelection(rootMenuItem);

        } else if (NavigationEvent.TYPE_TRASH == selectedItem) {
            setSelection(trashMenuItem);

        } else if (NavigationEvent.TYPE_OFFLINE == selectedItem) {
            setSelection(offlineMenuItem);

        } else if (NavigationEvent.TYPE_TRANSFER == selectedItem) {
            setSelection(updownloadMenuItem);
        } else if (NavigationEvent.TYPE_SHARES == selectedItem) {
            setSelection(sharesMenuItem);
        } else if (NavigationEvent.TYPE_PHOTOS == selectedItem) {
            setSelection(photosMenuItem);
        }
    }

    /**
     * Switches the item container and the not-supported view as opposites, so exactly one of them
     * is visible.
     */
    public void showCloudNotSupportedView(boolean show) {
        if (show) {
            drawerItemContainer.setVisibility(View.GONE);
            notSupportedView.setVisibility(View.VISIBLE);
        } else {
            drawerItemContainer.setVisibility(View.VISIBLE);
            notSupportedView.setVisibility(View.GONE);
        }
    }

    private void loadQuotaFromDBForSelectedAccount() {
        OnlineStorageAccount selectedAccounts = onlineStorageAccountManager.getSelectedAccount();

        // Requires a selected account and an attached fragment, because the result touches views
        // and resources and this may run as the executor callback after detach.
        if (selectedAccounts != null && isAdded()) {
            UserAccountInfoManager accountInfoManager = selectedAccounts.getUserAccountInfoManager();
            // Cancels any earlier read so only the newest result updates the views.
            if (quotaDefinitionDisposable != null) {
                quotaDefinitionDisposable.dispose();
            }

            // The read runs on the io scheduler and its result is delivered on the main thread.
            // Errors are only logged at debug level and leave the views as they were.
            quotaDefinitionDisposable = Single.create((SingleEmitter<QuotaDefinition> emitter) ->
                    emitter.onSuccess(accountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(quotaDefinition -> {
                        if (quotaDefinition != null) {
                            updateQuotaView(quotaDefinition);
                        } else {
                            resetQuotaViewWithInitialValues();
                        }
                    }, Timber::d);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops delivery while paused; onResume starts a fresh read.
        if (quotaDefinitionDisposable != null && !quotaDefinitionDisposable.isDisposed()) {
            quotaDefinitionDisposable.dispose();
        }

    }

    /**
     * Zeroes the bar and shows the "calculating" text.
     */
    private void resetQuotaViewWithInitialValues() {
        progressBar.setMax(100);
        progressBar.setProgress(0);
        textSpaceUsed.setText(R.string.drawer_text_storage_calculating);
        textSpaceUsed.setVisibility(View.VISIBLE);
    }

    /**
     * Formats current and max usage with FileSizeFormatter into the used-of-max string. The bar
     * takes the quota's own percentage.
     */
    private void updateQuotaView(QuotaDefinition quotaDefinition) {
        String current = FileSizeFormatter.formatSize(quotaDefinition.getCurrent());
        String max = FileSizeFormatter.formatSize(quotaDefinition.getMax());

        textSpaceUsed.setText(textSpaceUsed.getResources().getString(R.string.drawer_text_storage_used, current, max));
        textSpaceUsed.setVisibility(View.VISIBLE);

        setStorageBarValue(quotaDefinition.getPercentage());
    }

    /**
     * A static nested class, so it holds only the account and no reference to the fragment while
     * the executor runs it.
     */
    private static class DownloadUserInfoCommand implements CompletableCommand {

        private final OnlineStorageAccount account;

        public DownloadUserInfoCommand(OnlineStorageAccount account) {
            this.account = account;
        }

        @Override
        public void doCommand() {
            account.getSmartDriveCommunicator().downloadUserInfosAndSystemFolders();
        }
    }

    /**
     * Selection ids shared by selectedItem, the saved state and SmartDriveFragment.switchFragment.
     * The values go into the saved Bundle, so renumbering them changes what a restored selection
     * means.
     */
    public static class NavigationEvent {

        public static final int TYPE_ROOT = 0;

        public static final int TYPE_TRASH = 1;

        public static final int TYPE_OFFLINE = 2;

        public static final int TYPE_TRANSFER = 3;

        public static final int TYPE_SHARES = 4;

        public static final int TYPE_PHOTOS = 5;

        private final int type;

        public NavigationEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
