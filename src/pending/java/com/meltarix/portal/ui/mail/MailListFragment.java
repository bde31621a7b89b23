/*
 * Shows the mail list of one account and folder: a CursorLoader queries the mail provider, the
 * adapter binds the cursor, and content observers keep the last-sync label and the folder-deleted
 * state current. Long clicks and clicks in selection mode fill a shared set of selected ids; that
 * set drives the support action mode, a bottom action toolbar with its own reveal and hide
 * animations, and the floating actions menu. Switching account or folder goes through update(),
 * which restarts the loader and re-registers observers. Ad banners and interstitials are shown in
 * onResume after frequency capping. Sticky EventBus events open PGP dialogs or rebuild the
 * adapter.
 */
package com.meltarix.portal.ui.mail;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.helper.DateFormatter;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdSize;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.leakcanary.RefWatcher;
import com.meltarix.portal.adapter.UIMailMessagingListener;
import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.AdFragment;
import com.meltarix.portal.ads.interstitial.InterstitialController;
import com.meltarix.portal.ads.interstitial.InterstitialLoadingFragment;
import com.meltarix.portal.ads.network.Network;
import com.meltarix.portal.ads.network.doubleclick.DoubleclickInterstitialNetwork;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.authorities.EnableAuthorityAsyncTask;
import com.meltarix.portal.event.RecreateMailListAdapter;
import com.meltarix.portal.event.ShowPGPNotActivatedMessage;
import com.meltarix.portal.event.ShowPGPSetupWizard;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.helper.MailboxRefreshHelper;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.interception.InterceptionController;
import com.meltarix.portal.k9ui.activity.SearchMailActivity;
import com.meltarix.portal.k9ui.fragment.ConfirmDeleteMessageDialogFragment;
import com.meltarix.portal.k9ui.fragment.ReActivateContactsSyncDialogFragment;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.model.Query;
import com.meltarix.portal.notifications.NotificationHelper;
import com.meltarix.portal.pcl.controller.ProductCommunicationProvider;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;
import com.meltarix.portal.pcl.ui.PCLDialogFragment;
import com.meltarix.portal.pcl.ui.PCLInlineFragment;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.NavigationDrawerFragment;
import com.meltarix.portal.ui.ObservableEnhancedListView;
import com.meltarix.portal.ui.account.AccountSelectedListener;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment;
import com.meltarix.portal.ui.dialog.GenericDialogFragment;
import com.meltarix.portal.ui.folder.FolderDeletedListener;
import com.meltarix.portal.ui.folder.FolderObserver;
import com.meltarix.portal.ui.folder.FolderSelectedListener;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;

import de.timroes.android.enhancedlistview.EnhancedListView;
import de.timroes.android.enhancedlistview.SwipeToDeleteListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Acts as loader callbacks, refresh and swipe-to-delete listener, selection store for the adapter,
 * and module fragment for the host activity, so many collaborators call back into the same fields.
 */
public class MailListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
            SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener, AdFragment.AdFragmentCallback,
            ModuleFragmentApi, AdvertisementHelper.AdInterface,
            ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
            ReActivateContactsSyncDialogFragment.PermissionRequester, AccountSelectedListener,
            ChooseFolderDialogFragment.OnFolderChosenInterface, FolderDeletedListener, FolderSelectedListener,
            MailListActionMode, MailListActionModeCallback.OnActionModeClosed, MailSelectorInterface,
            EnhancedListView.OnAllItemsDiscardedCallback, SwipeToDeleteListener {

    public static final String TAG = "Mail/MailListFragment";

    /**
     * Bundle key under which the selected message ids survive recreation; onCreate restores them
     * and checkValidSelection later drops ids that no longer belong to the folder.
     */
    protected static final String SELECTED_IDS_KEY = "MailListFragment.SelectedIds";
    public static final String ACCOUNT_ID_KEY = "MailListFragment.AccountId";
    public static final String FOLDER_ID_KEY = "MailListFragment.FolderId";

    /**
     * Bundle key for fabOriginalXPositionOffset, so the pre-Lollipop slide-back target survives
     * rotation.
     */
    protected static final String FAB_ORIGINAL_X_POSITION_OFFSET_KEY = "HostActivity.FAB_ORIGINAL_X_POSITION_OFFSET_KEY";

    /**
     * Extra pixels added to the screen width when the pre-Lollipop animation pushes the FAB off
     * screen, so it ends fully outside the visible area.
     */
    private static final int FAB_HIDDEN_STATE_OFFSET = 300;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Bundle key for alreadyAnimated; when true after recreation, onCreateView shows the bottom
     * toolbar at once instead of replaying the reveal.
     */
    private static final String ALREADY_ANIMATED_KEY = "HostActivity.alreadyAnimated";

    private static final String AD_TRACKER_SOURCE = "maillist";
    private static final String CAN_SHOW_RE_ACTIVATE_CONTACT_SYNC_DIALOG =
            "HostActivity.CAN_SHOW_RE_ACTIVATE_CONTACT_SYNC_DIALOG";

    protected static final String ACTION_BAR_HEIGHT_KEY = "HostActivity.ACTION_BAR_HEIGHT_KEY";

    public static final String ANALYTICS_SCREEN_NAME_MAIL_LIST  = "mail_list";

    /**
     * Period in milliseconds of the timer started in onResume that refreshes the relative
     * last-sync text, so 60000 gives one update per minute.
     */
    public static final int LAST_SNCY_UPDATE_DELAY = 60000;

    public static final int TYPE_NMA = 1;

    /**
     * Time in milliseconds the swipe undo popup stays visible before it hides.
     */
    public static final int HIDE_DELAY = 5000;

    /**
     * Ids of the mails the user has selected; the set is the single source for the action mode,
     * isSelected and getSelectedIds, and becoming empty closes the action mode.
     */
    protected HashSet<Long> selectedMessageIds;

    /**
     * Loader id taken from MailProvider so it does not clash with other loaders; both initLoader
     * and restartLoader use it.
     */
    protected static final int LOADER_ID = MailProvider.getUniqueLoaderId();

    protected long accountId;

    protected long folderId;

    protected MailListAdapter adapter;

    /**
     * Set by onActivityResult and cleared once a banner or interstitial is displayed;
     * isInterstitialAllowed reads it in onResume.
     */
    protected boolean shouldShowInterstitial;

    /**
     * Distance of the FAB from the right screen edge, measured the first time the pre-Lollipop
     * reveal runs; -1 means not yet measured.
     */
    private int fabOriginalXPositionOffset;

    /**
     * True while the bottom action toolbar is shown through the Lollipop reveal; it blocks a
     * second reveal and is cleared when the toolbar closes.
     */
    private boolean alreadyAnimated;

    /**
     * Set from drawer slide offsets; while true, closing the action mode keeps the selection so it
     * can be restored when the drawer closes.
     */
    private boolean isDrawerVisible;

    private int adHeight;

    protected ActionMode actionMode;

    private AnalyticsTracker tracker;

    private TimerTask lastSyncUpdater;

    private Timer timer;

    @Bind(R.id.mail_list_view) protected ObservableEnhancedListView listView;

    protected TextView labelAccountName;

    protected TextView labelFolderName;

    protected TextView labelLastSync;

    @Bind(R.id.container_title) protected ViewGroup containerTitle;

    @Inject Tracker trackerHelper;

    @Inject MailProviderClient mailProviderClient;

    @Bind(R.id.swipe_container) protected MailSwipeRefreshLayout swipeLayout;

    @Bind(R.id.emptyLayoutTxtNoMoreMessages) protected Button emptyTextButton;

    private TextView txtLoadMoreMessages;

    private ProgressBar progressLoadingMoreMessages;

    @Bind(R.id.actionmode_toolbar_container) protected View actionmodeContainer;

    @Bind(R.id.actionmode_toolbar) protected Toolbar actionModeToolbar;

    protected ViewGroup inlinePclContainer;

    /**
     * Height of the action mode container taken from layout in the pre-Lollipop reveal; reused by
     * the close animation and saved across recreation.
     */
    private int actionModeContainerHeight;

    /**
     * Stays false until the first onResume so a selection restored during recreation reopens the
     * toolbar without running the circular reveal.
     */
    private boolean animationsUnlocked;

    @Bind(R.id.fab_actions) protected FloatingActionsMenu floatingActionsMenu;

    @Bind(R.id.ad_fragment) protected FrameLayout adFramelayout;

    private AdFragment adfragment;

    private FolderObserver folderObserver;

    @Bind(R.id.coordinator) protected CoordinatorLayout coordinatorLayout;

    private static final int REQUEST_CONTACTS = 1;

    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Limits the contact-sync re-activation dialog to one attempt per fragment state; it is saved
     * and restored so rotation does not show it again.
     */
    private boolean canShowReActivateContactSyncDialog = true;

    /**
     * Account stored by requestContactsPermissions so onRequestPermissionsResult knows which
     * account to enable contact sync for.
     */
    private Account permissionRequestedAccount;

    @Bind(R.id.button_empty_folder) protected View buttonEmptyFolder;

    private LastSyncObserver lastSyncObserver;

    private ActionMenuView amvMenu;

    /**
     * Last scroll direction found by handleListViewScrollChanged; kept between calls because a
     * scroll with no change of first visible item does not update it.
     */
    private boolean isScrollingUp;

    /**
     * Single performer instance shared by the action mode menu, swipe handling and user actions,
     * so its resume-refresh logic sees all calls from this fragment.
     */
    protected final UserActionPerformer userActionPerformer = new UserActionPerformer();

    /**
     * Factory that attaches the caller's bundle as arguments; onCreate expects ACCOUNT_ID_KEY and
     * FOLDER_ID_KEY in it and reads 0 for either key that is absent.
     */
    public static MailListFragment newInstance(Bundle args) {
        MailListFragment mailListFragment = new MailListFragment();
        mailListFragment.setArguments(args);
        return mailListFragment;
    }

    /**
     * Starts with an empty selection, an unmeasured FAB offset of -1 and animations locked until
     * onResume.
     */
    public MailListFragment() {
        selectedMessageIds = new HashSet<>();
        this.fabOriginalXPositionOffset = -1;
        this.alreadyAnimated = false;
        this.animationsUnlocked = false;
    }

    /**
     * Switches the list to another account or folder; nothing happens when both ids are unchanged
     * or the fragment is not added, so callers cannot use it to force a reload. The search query
     * parameter is not read here.
     */
    public void update(long accountId, long folderId, Query searchQuery) {
        if (this.accountId != accountId || this.folderId != folderId) {
            if (isAdded()) {
                if (listView != null) {
                    // Resolves any pending swipe undo before the cursor is replaced, since the
                    // undoable refers to a mail of the old folder.
                    listView.discardUndo(true);
                }

                this.accountId = accountId;
                this.folderId = folderId;
                // Selection ids belong to the old folder, so they are dropped before the loader
                // re-queries.
                selectedMessageIds.clear();

                getLoaderManager().restartLoader(LOADER_ID, null, this);
                // Writing the ids into the arguments lets onCreate pick up the current folder
                // after recreation, because onCreate reads the arguments rather than the saved
                // state.
                getArguments().putLong(ACCOUNT_ID_KEY, accountId);
                getArguments().putLong(FOLDER_ID_KEY, folderId);

                //make sure to apply change the observable folder's Uri
                getActivity().getContentResolver().unregisterContentObserver(lastSyncObserver);
                // The observer is unregistered first, then pointed at the new folder and
                // registered on the new folder Uri, so it never listens to two folders at once.
                lastSyncObserver.setFolderId(folderId);
                getActivity().getContentResolver().registerContentObserver(MailProvider
                                .getSingleFolderUri(getActivity(), folderId),
                        false,
                        lastSyncObserver);

                // Trash and spam show the empty-folder button instead of the FAB, so the bottom
                // controls must follow the new folder.
                prepareFloatingActionsAsPerFolder(true);
            }
        }
    }

    /**
     * Order matters here: injection must come before any use of trackerHelper or
     * mailProviderClient, and the ids must be read before the loader, observers and interstitial
     * fragment are set up, because all of them use accountId or folderId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks are needed because the code later casts the activity to HostActivity and the
        // module API to HostActivityApi.
        if (!(getActivity() instanceof HostActivityApi) ||
                !(getActivity() instanceof HostActivity)) {
            throw new IllegalStateException("add this fragment to an Activity which implements HostActivityApi only!");
        }

        ComponentProvider.getApplicationComponent().inject(this);

        setHasOptionsMenu(true);

        this.accountId = getArguments().getLong(ACCOUNT_ID_KEY);

        this.folderId = getArguments().getLong(FOLDER_ID_KEY);

        tracker = ((HostActivity)getActivity()).getAnalyticsTracker();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SELECTED_IDS_KEY)) {
                // Replaces the fresh empty set created in the constructor with the one saved by
                // onSaveInstanceState.
                selectedMessageIds = (HashSet<Long>) savedInstanceState.getSerializable(SELECTED_IDS_KEY);
            }
            this.alreadyAnimated = savedInstanceState.getBoolean(ALREADY_ANIMATED_KEY, false);
            // Missing keys read as 0, which keeps a fresh fragment's fallback of measuring on
            // first use.
            this.actionModeContainerHeight = savedInstanceState.getInt(ACTION_BAR_HEIGHT_KEY);
            this.fabOriginalXPositionOffset = savedInstanceState.getInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY);
            this.canShowReActivateContactSyncDialog = savedInstanceState.getBoolean
                    (CAN_SHOW_RE_ACTIVATE_CONTACT_SYNC_DIALOG, true);
        }

        // initLoader reuses an existing loader across recreation instead of querying again;
        // update() and recreateAdapter use restartLoader when the query must change.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        lastSyncObserver = new LastSyncObserver(this, folderId);

        ContentResolver contentResolver = getActivity().getContentResolver();
        contentResolver.registerContentObserver(MailProvider.getSingleFolderUri(getActivity(), folderId),
                                                false,
                                                lastSyncObserver);

        // With the REST source the interstitial is preloaded at creation so it can be shown
        // immediately in a later onResume.
        if (ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.REST) {
            startInterstitialLoadingFragment();
        }

        // The banner goes into a child fragment in the ad container; replace() keeps a single ad
        // fragment under the tag.
        if (adfragment == null) {
            // Add ad banner
            adfragment = AdFragment.newInstance();
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.ad_fragment, adfragment, "Ads/AdFragment");
            ft.commit();
        }

        prepareAdFragmentForFolder();

        folderObserver = new FolderObserver(this);
        registerFolderObserver();

    }

    /**
     * Besides the ids, stores the animation and measurement state so the bottom toolbar and FAB
     * can be placed correctly after rotation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(ACCOUNT_ID_KEY, this.accountId);
        outState.putLong(FOLDER_ID_KEY, this.folderId);
        outState.putSerializable(SELECTED_IDS_KEY, selectedMessageIds);
        outState.putBoolean(ALREADY_ANIMATED_KEY, alreadyAnimated);
        outState.putInt(ACTION_BAR_HEIGHT_KEY, actionModeContainerHeight);
        outState.putInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY, fabOriginalXPositionOffset);
        outState.putBoolean(CAN_SHOW_RE_ACTIVATE_CONTACT_SYNC_DIALOG, canShowReActivateContactSyncDialog);
        super.onSaveInstanceState(outState);
    }

    /**
     * Trash and spam never show the banner; for other folders the list is padded at the bottom by
     * the ad container's measured height so the last rows are not covered. A height of 0 leaves
     * the padding unchanged, as liftListView ignores non-positive heights when lifting.
     */
    private void prepareAdFragmentForFolder() {

        if (FolderHelper.isTrashFolder(folderId) || FolderHelper.isSpamFolder(folderId)) {
            hideADFragment();
        } else if (adFramelayout != null) {
            int adMeasuredHeight = adFramelayout.getMeasuredHeight();
            Timber.d("adFrameLayout height: " + adMeasuredHeight);
            liftListView(true, adMeasuredHeight);
        }
    }

    /**
     * Inflates the layout, binds views, adds a title header that differs by module mode, wires the
     * bottom action toolbar and list, then applies the folder-specific bottom controls and the
     * info layer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_list_fragment, container, false);

        ButterKnife.bind(this, view);

        //scroll behaviour title; add the title header programmatically
        View titleContent;
        if (((HostActivity)getActivity()).isInSingleModuleMode()) {
            // The small header is used in single module mode, where setupListTitle puts the names
            // into the action bar instead of these labels.
            titleContent = inflater.inflate(R.layout.mail_list_title_header_small_view, null);
        } else {
            titleContent = inflater.inflate(R.layout.mail_list_title_header_view, null);
        }
        containerTitle.addView(titleContent);
        labelAccountName = ButterKnife.findById(titleContent, R.id.label_account_name);
        labelFolderName = ButterKnife.findById(titleContent, R.id.label_folder_name);
        labelLastSync = ButterKnife.findById(titleContent, R.id.label_last_sync);

        amvMenu = (ActionMenuView) actionModeToolbar.findViewById(R.id.amvMenu);
        // Menu clicks on the bottom toolbar are forwarded to ActionModeMenuActions with this
        // fragment as selection source, action mode controller and folder chooser, plus the
        // current ids read at click time.
        amvMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return new ActionModeMenuActions().onActionItemClicked(getActivity(),
                        MailListFragment.this,
                        userActionPerformer,
                        MailListFragment.this,
                        MailListFragment.this,
                        accountId,
                        folderId,
                        menuItem);
            }
        });
        actionModeToolbar.setTitle(null);
        getActivity().getMenuInflater().inflate(R.menu.message_list_actions, amvMenu.getMenu());

        // After recreation with the toolbar already revealed, it is shown directly without
        // animation.
        if (alreadyAnimated) {
            showActionModeToolbar();
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.swipeRefreshColor));
        swipeLayout.setOnRefreshListener(this);
        // The refresh layout is told which list it wraps so a pull gesture only starts refreshing
        // when the list allows it.
        swipeLayout.setView(listView);

        setupListView(view, inflater);

        setupListTitle();

        prepareFloatingActionsAsPerFolder(true);

        initInfoLayer();

        return view;
    }

    /**
     * Asks ProductCommunicationProvider for a message and shows it as an inline fragment for type
     * 0 or a dialog for type 1; any other type shows nothing. The tag lookups stop a second copy
     * from being added when the view is recreated.
     */
    protected void initInfoLayer() {
        ProductCommunicationMessage messageToDisplay = new ProductCommunicationProvider().getMessageToDisplay();
        if (messageToDisplay != null && isAdded()) {
            int layerType = messageToDisplay.getType();
            if (layerType == 0) {
                if (getFragmentManager().findFragmentByTag("PCLInlineFragment") == null) {
                    PCLInlineFragment pclInlineFragment = PCLInlineFragment.newInstance(messageToDisplay);
                    getFragmentManager().beginTransaction()
                            .replace(R.id.pcl_inline_container, pclInlineFragment, "PCLInlineFragment")
                            .commit();
                }

            } else if (layerType == 1) {
                if (getFragmentManager().findFragmentByTag("PCLDialogFragment") == null) {
                    PCLDialogFragment.newInstance(messageToDisplay)
                            .show(getFragmentManager(), "PCLDialogFragment");
                }
            }
        }
    }

    /**
     * Builds the list header holding the inline message container, attaches scroll tracking for
     * the title header, configures swipe-to-delete with undo, then adds empty view, header and
     * footer before setting the adapter.
     */
    private void setupListView(View view, LayoutInflater inflater) {
        //create list header view and padding

        View listHeaderView = inflater.inflate(R.layout.message_list_header, null);
        inlinePclContainer = ButterKnife.findById(listHeaderView, R.id.pcl_inline_container);

        if (((HostActivity)getActivity()).isInSingleModuleMode()) {
            // The header's top padding uses the dimension that matches the title layout chosen in
            // onCreateView, one for each module mode.
            listHeaderView.setPadding(
                    0, (int)getResources().getDimension(R.dimen.mail_list_header_small_height), 0, 0);
        } else {
            listHeaderView.setPadding(
                    0, (int)getResources().getDimension(R.dimen.mail_list_header_height), 0, 0);
        }

        listView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            private int lastFirstVisibleItem;

            // The callback's own field carries the previous first visible item from call to call;
            // handleListViewScrollChanged returns the new value to store.
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                //make sure it only moves with updwards/downwards scrolls
                lastFirstVisibleItem = handleListViewScrollChanged(scrollY, lastFirstVisibleItem);
            }

            @Override
            public void onDownMotionEvent() {
                //intentionally left blank
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                //intentionally left blank
            }
        });

        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        listView.setScrollingCacheEnabled(true);
        listView.setOnItemLongClickListener(new MailListOnItemLongClickListener());
        listView.setOnItemClickListener(new MailListOnItemClickListener());
        listView.setSaveEnabled(true);

        adapter = new MailListAdapter(getActivity(), this);

        // Swipes only in the start direction dismiss a row; each dismissal goes through
        // SwipeToDeleteOnDismissCallback and can be undone until HIDE_DELAY passes.
        listView.setSwipeDirection(EnhancedListView.SwipeDirection.START);
        listView.setUndoStyle(EnhancedListView.UndoStyle.COLLAPSED_POPUP);
        listView.setSwipingLayout(R.id.content_of_mailitem);
        listView.setSwipeToDeleteListener(this);
        listView.setDismissCallback(new SwipeToDeleteOnDismissCallback());
        listView.setOnAllItemsDiscadedCallback(this);
        listView.enableSwipeToDismiss();
        listView.setUndoHideDelay(HIDE_DELAY);
        listView.setRequireTouchBeforeDismiss(false);
        setupListViewEmptyView(view);

        // Header is added without data and as not selectable, so it shifts list positions by one;
        // the click handlers use getItemAtPosition, which accounts for the header.
        listView.addHeaderView(listHeaderView, null, false);
        updateLastSync();

        setupListViewFooterView(inflater);
        // Footer starts in the idle state: text visible, spinner hidden.
        txtLoadMoreMessages.setVisibility(View.VISIBLE);
        progressLoadingMoreMessages.setVisibility(View.GONE);

        listView.setAdapter(adapter);
    }

    /**
     * Works out scroll direction from the first visible position, not from scrollY, so small
     * scrolls within one row leave the header as is. Example: previous 5, current 7 means
     * scrolling down and a fully shown header is hidden; previous 7, current 5 means up and a
     * fully hidden header is shown. With no position change the header is only brought back when
     * scrollY is 0.
     */
    private int handleListViewScrollChanged(int scrollY, int lastFirstVisibleItem) {

        int currentFirstVisibleItem = listView.getFirstVisiblePosition();
        boolean directionChanged = false;
        if (currentFirstVisibleItem > lastFirstVisibleItem) {
            //scrolling down
            isScrollingUp = false;
            directionChanged = true;
        } else if (currentFirstVisibleItem < lastFirstVisibleItem) {
            //going up
            isScrollingUp = true;
            directionChanged = true;
        }

        if (directionChanged) {
            if (!isScrollingUp) {
                // The shown and hidden checks need exact translation values, so while the header
                // is mid-animation neither holds and no competing animation starts.
                if (titleHeaderIsShown()) {
                    hideTitleHeader();
                }
            } else {
                if (titleHeaderIsHidden()) {
                    showTitleHeader();
                }
            }
        } else {
            if (scrollY == 0) {
                //nothing has changed -> make sure the title header is there, if list is actually scrolled to top
                if (titleHeaderIsHidden()) {
                    showTitleHeader();
                }
            }
        }

        return currentFirstVisibleItem;

    }

    /**
     * Connects the empty layout, sets snackbar colours from the theme's fabComposeColor attribute,
     * and lets the empty-state button trigger the same pull-to-refresh path.
     */
    private void setupListViewEmptyView(View rootView) {
        View listEmptyView = rootView.findViewById(R.id.layout_empty);
        listView.setEmptyView(listEmptyView);
        listView.setSnackbarTextColor(Color.WHITE);
        TypedValue typedValue = new TypedValue();
        rootView.getContext().getTheme().resolveAttribute(R.attr.fabComposeColor, typedValue, true);
        final int actionTextColor = typedValue.data;
        listView.setSnackbarActionTextColor(actionTextColor);

        emptyTextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        TextView emptyLayoutTxtNoMoreMessages = (TextView)listEmptyView.findViewById(R.id.emptyLayoutTxtNoMoreMessages);
        emptyLayoutTxtNoMoreMessages.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the load-more footer. A click is tracked every time, but loading only starts when the
     * text is visible, which updateLoadMoreMessagesHint hides while refreshing, so repeated taps
     * during a load do nothing.
     */
    private void setupListViewFooterView(LayoutInflater inflater) {
        final View footerView = inflater.inflate(R.layout.message_list_footer_load_more_messages, null);
        LinearLayout layLoadMoreMessages = (LinearLayout)footerView.findViewById(R.id.layBtnLoadMoreMessages);
        txtLoadMoreMessages = (TextView)footerView.findViewById(R.id.txtLoadMoreMessages);
        progressLoadingMoreMessages = (ProgressBar)footerView.findViewById(R.id.progressLoadingMoreMessages);

        layLoadMoreMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.LOAD_MORE_MAILS_CLICKED);

                if (txtLoadMoreMessages.getVisibility() == View.VISIBLE) {
                    Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
                    // Without a network connection a toast is shown and the refreshing state is
                    // left untouched.
                    if (NetworkUtils.hasActiveNetworkConnection(context)) {
                        trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.LOAD_MORE_MAILS);
                        ServiceCommandFactory.loadMoreMessages(accountId, folderId);
                        // Stores the refreshing flag in the database as well as the UI, so
                        // checkForRefreshState keeps the spinner after the next load finishes.
                        changeRefreshing(true);
                    } else {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            Toast.makeText(activity, activity.getString(R.string.toast_no_connection), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            }
        });
        listView.addFooterView(footerView);
    }

    //scroll behaviour animation helpers
    private boolean titleHeaderIsShown() {
        return ViewHelper.getTranslationY(containerTitle) == 0;
    }

    private boolean titleHeaderIsHidden() {
        return ViewHelper.getTranslationY(containerTitle) == - containerTitle.getHeight();
    }

    private void showTitleHeader() {
        moveTitleHeader(0);
    }

    private void hideTitleHeader() {
        moveTitleHeader(-containerTitle.getHeight());
    }

    /**
     * Animates the header from its current translation to the target over ANIMATION_DURATION;
     * calls with the current value as target are ignored, so repeated show or hide requests start
     * no animations.
     */
    private void moveTitleHeader(float toTranslationY) {
        if (ViewHelper.getTranslationY(containerTitle) != toTranslationY) {
            ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(containerTitle), toTranslationY).
                    setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float translationY = (Float) animation.getAnimatedValue();
                    ViewHelper.setTranslationY(containerTitle, translationY);
                }
            });
            animator.start();
        }
    }
    /**
     * Used when restoring a revealed toolbar: the FAB is made invisible rather than gone so its
     * layout position stays available for later animations.
     */
    protected void showActionModeToolbar() {
        floatingActionsMenu.setVisibility(View.INVISIBLE);
        actionModeToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //so the activity of the fragment is available
        checkForRefreshState();
    }

    /**
     * Only request code 1234, on a non-ad-free install with interstitials enabled, arms
     * shouldShowInterstitial for the following onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1234 && !AdController.isAdfree(getActivity())
                && ConfigHandler.isInterstitialEnabled()) {
            shouldShowInterstitial = true;
            trackerHelper.callTracker(TrackerSection.MAILLIST_JUMP_BACK_FROM_MAILLIST);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires the loading fragment added by startInterstitialLoadingFragment;
     * isInterstitialAllowed checks that it exists before this runs for the REST source.
     */
    private void showRESTInterstitial() {
        //hide all other ads
        hideADFragment();
        InterstitialLoadingFragment interstitialLoadingFragment =
                (InterstitialLoadingFragment) getChildFragmentManager().findFragmentByTag("InterstitialLoadingFragment");
        interstitialLoadingFragment.showInterstitial();
        shouldShowInterstitial = false;
    }

    /**
     * Replaces any old loading fragment with one bound to the current account; nothing is added
     * for accountId 0 or below, so the REST interstitial stays unavailable there.
     * commitAllowingStateLoss lets it run after the state has been saved.
     */
    private void startInterstitialLoadingFragment() {
        if (!getActivity().isFinishing() && !AdController.isAdfree(getActivity()) && ConfigHandler.isInterstitialEnabled()) {
            Fragment f = getChildFragmentManager().findFragmentByTag("InterstitialLoadingFragment");
            if (f != null) {
                getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }

            if (accountId > 0) {
                InterstitialLoadingFragment interstitialLoadingFragment = InterstitialLoadingFragment.newInstance(accountId, AD_TRACKER_SOURCE);
                getChildFragmentManager().beginTransaction().add(interstitialLoadingFragment,
                        "InterstitialLoadingFragment").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Decides whether an interstitial may show now. Frequency capping applies once the shown count
     * reaches the configured frequency: then enough whole hours must have passed since the last
     * one. Example: frequency 3, count 3, period 24, last shown 25 hours ago gives delta 25, so it
     * is allowed and the count is reset; 10 hours ago gives 10 and a capping-reached tracking
     * call. toHours truncates, so 23.9 hours counts as 23.
     */
    private boolean isInterstitialAllowed() {
        boolean shouldShowInterstitial = ConfigHandler.isInterstitialEnabled() && this.shouldShowInterstitial;

        if (!AdController.isAdfree(getActivity())
                && shouldShowInterstitial
                && accountId > 0
                && !InterceptionController.areThereValidInterceptions()) {

            boolean interstitialAllowed = false;

            int shownInterstitialCount = InterstitialController.getInterstitialShownCount();

            if (!ConfigHandler.isInterstitialCappingSkipped() &&
                    (shownInterstitialCount >= ConfigHandler.getInterstitialFrequency())) {
                int allowedPeriod = ConfigHandler.getInterstitialFrequencyPeriod();
                long currentTime = System.currentTimeMillis();
                long lastInterstitialShownTimestamp = InterstitialController.getInterstitialShownTimestamp();
                long deltaInHours = TimeUnit.MILLISECONDS.toHours(currentTime - lastInterstitialShownTimestamp);

                if (deltaInHours >= allowedPeriod) {
                    interstitialAllowed = true;
                    InterstitialController.resetInterstitialShownCount();
                }
            } else {
                interstitialAllowed = true;
            }

            if (ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.REST) {
                InterstitialLoadingFragment loadingFragment =
                        (InterstitialLoadingFragment) getChildFragmentManager().findFragmentByTag("InterstitialLoadingFragment");
                // For the REST source a preloaded loading fragment is also required, otherwise
                // showRESTInterstitial would find nothing.
                if (!(interstitialAllowed && loadingFragment != null)) {
                    interstitialAllowed = false;
                }
            }
            if (!interstitialAllowed) {
                trackerHelper.callEnhancedTracker(getScreenname(), accountId, TrackerSection.INTERSTITIAL_CAPPING_REACHED);
            }
            return interstitialAllowed;
        } else {
            return false;
        }
    }

    /**
     * The order matters: the EventBus registration delivers pending sticky events, the
     * selection-based action mode is rebuilt before animations are unlocked, and ads are decided
     * after the account may have been switched.
     */
    @Override
    public void onResume() {

        listView.setVisibility(View.VISIBLE);

        super.onResume();
        // Guarded because registering twice throws; onPause unregisters each time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // TimerTask runs on the timer thread, so the label update is posted to the UI thread. A
        // new Timer is created each resume because onPause cancels the old one and a cancelled
        // Timer cannot schedule again.
        lastSyncUpdater = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateLastSync();
                    }
                });
            }
        };
        timer = new Timer();
        timer.scheduleAtFixedRate(lastSyncUpdater, LAST_SNCY_UPDATE_DELAY, LAST_SNCY_UPDATE_DELAY);

        // A selection restored from state reopens the action mode; on Lollipop and later the FAB
        // is hidden outright since the reveal animation is skipped while animations are locked.
        if (!noneSelected()) {
            refreshActionMode();
            if (this.actionMode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                floatingActionsMenu.setVisibility(View.GONE);
            }
        }

        maybeSwitchToValidAccount();

        // From here on animateActionModeToolbarIn may run the circular reveal.
        animationsUnlocked = true;

        if (userActionPerformer.shouldUpdateFolderOnResume(folderId)) {
            MailboxRefreshHelper.refreshMailBox(getContext(), accountId, folderId, false, true, false);
        }

        // An allowed interstitial uses the configured source; DoubleClick additionally needs a
        // non-empty ad unit id. When no interstitial path applies, the banner is shown except in
        // spam and trash.
        if (isInterstitialAllowed()) {

            if (ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.REST) {
                showRESTInterstitial();
            } else if (ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.DOUBLECLICK
                    && !TextUtils.isEmpty(getString(R.string.dfp_interstitial_id))) {

                displayDoubleclickInterstitial();
            } else if (!FolderHelper.isSpamFolder(folderId) && !FolderHelper.isTrashFolder(folderId)) {
                displayADFragment();
            }
        } else if (!FolderHelper.isSpamFolder(folderId) && !FolderHelper.isTrashFolder(folderId)) {
            displayADFragment();
        }

        userActionPerformer.doAppConfigUpdate(getContext(), false);
        userActionPerformer.updateTrustedDomains(getContext(), accountId);
        userActionPerformer.updatePCLFromServer();

        // Opening the list clears all mail notifications.
        NotificationHelper.cancelAllNotifications(ComponentProvider.getApplicationComponent().getApplicationContext());
        trackerHelper.trackMailList();
        setupListTitle();

        maybeShowReActivateContactSyncDialog();
    }

    /**
     * Shows a DoubleClick interstitial over the fragment's root view only when the account exists
     * and isMailcom() returns true; only then is shouldShowInterstitial cleared, otherwise the
     * flag stays set.
     */
    private void displayDoubleclickInterstitial() {
        DoubleclickInterstitialNetwork doubleclickInterstitialNetwork
                = new DoubleclickInterstitialNetwork(getString(R.string.dfp_interstitial_id));
        Account account = Preferences.getPreferences(getContext()).getAccount(accountId);
        if (account != null && account.isMailcom()) {
            AdvertisementHelper advertisementHelper = new AdvertisementHelper(account.getUuid());
            AdConfiguration adConfiguration = advertisementHelper.getAdConfiguration(getActivity(), this);
            doubleclickInterstitialNetwork.displayAd((ViewGroup)getView(), adConfiguration,
                    advertisementHelper.getAdTargeting(getActivity(), AD_TRACKER_SOURCE));
            shouldShowInterstitial = false;
        }
    }

    /**
     * Builds a fresh adapter and restarts the loader, since the new adapter has no cursor until
     * onLoadFinished delivers one.
     */
    public void recreateAdapter() {

        adapter = new MailListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    /**
     * Undoes what onResume set up: event subscription, the last-sync timer, the banner and the
     * bottom padding, which also drops any padding added for a banner.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        lastSyncUpdater.cancel();
        timer.cancel();
        timer.purge();
        hideADFragment();
        liftListView(false);
    }

    /**
     * Both content observers were registered in onCreate or later and must be removed, or the
     * resolver keeps calling into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (lastSyncObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(lastSyncObserver);
        }

        if (folderObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(folderObserver);
        }
        //Use RefWatcher to find leaks of this fragment
        RefWatcher refWatcher = MailApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    /**
     * A banner pads the swipe layout by the network's ad height so the list ends above it and
     * cancels a pending interstitial; an interstitial instead bumps the shown count and timestamp
     * that isInterstitialAllowed uses for capping.
     */
    @Override
    public void onAdDisplayed(Network network) {
        trackerHelper.callTracker(TrackerSection.ADVERTISEMENT_SHOWN, "Source=Mail/MailListFragment");

        if (this.adfragment != null && this.adfragment.getView() != null) {
            if (!adfragment.isInterstitial()) {
                shouldShowInterstitial = false;
                adHeight = network.getAdHeight();
                //swipe layout has everything, namely action bar and list
                swipeLayout.setPadding(0, 0, 0, adHeight);
            } else {
                //it was an interstitial
                InterstitialController.incrementInterstitialShownCount();
                InterstitialController.setInterstitialShownTimestamp(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onAdsRemoveClicked(String productId) {
        userActionPerformer.onAddsRemoveClicked(getActivity(), productId, accountId);
    }

    /**
     * Two queries: for folder id -200L, mails whose type is 0 or 6 that are neither hidden nor
     * flagged is_nma; for any other folder, the non-hidden mails of that folder. Both are sorted
     * newest first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MailProvider.getMailExtendedViewUri(getActivity());
        String selection;
        String selectionArgs[];

        if (-200L == folderId) {

            selection = "( type = ? OR type = ? ) AND hidden = ? AND is_nma = ?";

            selectionArgs = new String []{
                String.valueOf(0),
                String.valueOf(6),
                "0",
                "0"
            };
        } else {
            // don't show hidden messages
            selection = "folder_id = ? AND hidden = ?";

            selectionArgs = new String []{String.valueOf(folderId), "0"};
        }

        return new CursorLoader(getActivity(), uri,
                MailProvider.MAIL_LIST_PROJECTION,
                selection, selectionArgs, "date DESC");
    }

    /**
     * Ignored when the fragment is detached. After binding the cursor it refreshes the last-sync
     * label, reloads the refreshing state and prunes the selection to mails still in the folder,
     * then lets the menu re-evaluate.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (isAdded()) {
            if (adapter != null) {
                updateMailListAdapter(data);
                updateLastSync();
                checkForRefreshState();
                checkValidSelection();
            }
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Shows the contact-sync re-activation dialog only when the CardDAV config and the stored
     * preference flag are both on and this fragment has not tried yet. One dialog is shown for
     * each account that has not seen it and uses the REST store, each under the same tag.
     */
    private void maybeShowReActivateContactSyncDialog() {
        boolean shouldShowDialog = ComponentProvider.getApplicationComponent().getMailApplication()
                .getSharedPreferences("should_show_contact_sync_dialog", Context.MODE_PRIVATE)
                .getBoolean("contacts_sync_dialog_should_be_shown", false);

        Timber.d("Should we show ReActivateContactSyncDialog? " + shouldShowDialog
                + " Dialog in progress? " + canShowReActivateContactSyncDialog);

        boolean syncEnabledByConfig = ConfigHandler.isCardDavEnabled();

        if (syncEnabledByConfig && shouldShowDialog && canShowReActivateContactSyncDialog) {

            // Cleared before the loop so a resume during the dialog does not start a second round.
            canShowReActivateContactSyncDialog = false;

            Collection<Account> mailAccounts = AccountHelper.getAllAccountsFromDatabase();

            for (Account mailAccount : mailAccounts) {
                if (!mailAccount.wasReActivateContactSyncDialogShown()) {
                    if (mailAccount.isUsingRestStore()) {
                        ReActivateContactsSyncDialogFragment syncDialogFragment
                                = ReActivateContactsSyncDialogFragment.newInstance(mailAccount.getId());
                        // The target fragment lets the dialog call requestContactsPermissions on
                        // this fragment.
                        syncDialogFragment.setTargetFragment(this, 0);
                        syncDialogFragment.show(getChildFragmentManager(), "ActivateContactsSyncDialogFragment");
                    }
                }
            }
        }
    }

    /**
     * Remembers the account before requesting, because the permission result arrives later without
     * it.
     */
    @Override
    public void requestContactsPermissions(Account account) {
        this.permissionRequestedAccount = account;
        requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // Only the first result, READ_CONTACTS, decides; a denial shows a snackbar pointing to
            // settings unless the activity is finishing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!getActivity().isFinishing()) {
                    Snackbar snackbar = ColoredSnackbar.make(getView(), R.string.contactsync_read_write_contacts_permission_not_granted_goto_settings, Snackbar
                            .LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                // Enables contacts sync for the remembered account on a background task.
                new EnableAuthorityAsyncTask(getActivity(), permissionRequestedAccount.getLazyAndroidAccount(getActivity()))
                        .execute(ContactsContract.AUTHORITY);
            }
        }
    }

    /**
     * Update the email list in the adapter
     */
    protected void updateMailListAdapter(Cursor data) {
        // Folder type is set only for ids above -200L, so the -200L query in onCreateLoader leaves
        // the adapter's folder type as it was.
        if (folderId > -200L) {
            long folderType = FolderHelper.getFolderServiceType(folderId);
            adapter.setFolderType(folderType);
        }
        // Account id -100L marks the unified inbox for the adapter.
        adapter.setIsUnifiedInbox(-100L == accountId);
        adapter.changeCursor(data);
    }

    /**
     * Change the text depending on the refreshing state of a list view
     */
    protected void updateLoadMoreMessagesHint(boolean isRefreshing) {

        // Resets the empty-state button text on each state change, whether refreshing or not.
        emptyTextButton.setText(R.string.click_to_get_messages);

        if (isRefreshing) {
            txtLoadMoreMessages.setVisibility(View.GONE);
            progressLoadingMoreMessages.setVisibility(View.VISIBLE);
        } else {
            progressLoadingMoreMessages.setVisibility(View.GONE);
            txtLoadMoreMessages.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor reference so the adapter does not keep a cursor the loader is about to
        // close.
        if (adapter != null && isAdded()) {
            adapter.changeCursor(null);
        }
    }

    /**
     * Pull-to-refresh: marks the folder refreshing in the database and UI, then requests a refresh
     * for the current account and folder.
     */
    @Override
    public void onRefresh() {
        changeRefreshing(true);
        MailboxRefreshHelper.refreshMailBox(getActivity(), accountId, folderId, true, true, false);
    }

    /**
     * Pull-to-refresh is disabled while a row is swiped so the two gestures do not fight.
     */
    @Override
    public void onSwipeToDeleteStarted() {
        swipeLayout.setEnabled(false);
    }

    @Override
    public void onSwipeToDeleteFinished() {
        swipeLayout.setEnabled(true);
    }

    /**
     * @return if selection state changed
     */
    @Override
    public boolean setSelected(long selectedId, boolean selected) {
        // HashSet add and remove report whether the set changed, so duplicate selects or removing
        // an absent id return false and leave the action mode alone.
        boolean changed;
        if (selected) {
            changed = selectedMessageIds.add(selectedId);
        } else {
            changed = selectedMessageIds.remove(selectedId);
        }
        if (changed) {

            // Removing the last id closes the action mode; any other change refreshes its title
            // and menu.
            if (selectedMessageIds.isEmpty()) {
                closeActionModeIfOpen(true);
            } else {
                refreshActionMode();
            }
        }
        return changed;
    }

    @Override
    public boolean isSelected(long id) {
        return selectedMessageIds.contains(id);
    }

    @Override
    public boolean noneSelected() {

        return selectedMessageIds.isEmpty();
    }

    /**
     * Compares counts only, querying all mail ids of the folder; a null cursor gives false.
     * Example: 12 selected and 12 mails means all selected.
     */
    @Override
    public boolean allSelected() {

        boolean equal = false;
        Cursor allMails = mailProviderClient.getAllMails(folderId, false, false, new String [] {"_id"});
        if (null != allMails) {
            if (selectedMessageIds.size() == allMails.getCount()) {
                equal = true;
            } else {
                equal = false;
            }
            allMails.close();
        }

        return equal;
    }

    /**
     * Selecting all reads every mail id of the folder into the set; the cursor is closed in
     * finally even if reading fails. Deselecting clears the set. The adapter is notified either
     * way, but the action mode is not refreshed here.
     */
    @Override
    public void setAllSelected(boolean selected) {

        if (selected) {
            Cursor cursor = mailProviderClient.getAllMails(folderId, false, false, new String [] {"_id"});
            try {
                while (null != cursor && cursor.moveToNext()) {
                    selectedMessageIds.add(
                        cursor.getLong(cursor.getColumnIndex("_id")));
                }
            } finally {

                if (null != cursor) {
                    cursor.close();
                }
            }
        } else {

            selectedMessageIds.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getSelectedCount() {
        return selectedMessageIds.size();
    }

    @Override
    public long[] getSelectedIds() {

        // Copies the set into a primitive array; order follows HashSet iteration, so callers must
        // not rely on it.
        long selectedMessagesArr[] = new long[selectedMessageIds.size()];
        int index = 0;
        for (Long messageId : selectedMessageIds) {
            selectedMessagesArr[index] = messageId;
            index++;
        }
        return selectedMessagesArr;
    }

    /**
     * Returns true as soon as one selected mail has unread equal to 1 and stops reading; with no
     * unread rows, an empty selection or a null cursor it returns false.
     */
    @Override
    public boolean selectionUnread() {

        Cursor selectedMailsCursor = mailProviderClient.getMailsExtended(getSelectedIds(), new String [] {"_id", "unread"});
        boolean unread = false;
        if (null != selectedMailsCursor) {
            while (selectedMailsCursor.moveToNext()) {
                if (selectedMailsCursor.getInt(selectedMailsCursor.getColumnIndex("unread")) == 1) {
                    unread = true;
                } else {
                    unread = false;
                }

                if (unread) {
                    break;
                }
            }
            selectedMailsCursor.close();
        }

        return unread;
    }

    /**
     * Public because LastSyncObserver and the timer call it. The label is hidden for account -100L
     * and for folders whose service type is 4; a missing folder leaves the label unchanged, and a
     * last-sync time of 0 shows a dash instead of a relative time.
     */
    public void updateLastSync() {
        if (isAdded()) {
            if (-100L != accountId && FolderHelper.getFolderServiceType(folderId) != 4L) {

                MailFolder folder = mailProviderClient.getMailFolder(folderId);
                if (null != folder) {
                    final long lastChecked = folder.getLastSynced();

                    labelLastSync.setVisibility(View.VISIBLE);
                    if (lastChecked != 0) {
                        labelLastSync.setText(getString(R.string.lastSync)  + " " + DateFormatter.getRelativeTimeSpan(getActivity(), lastChecked));
                    } else {
                        labelLastSync.setText(getString(R.string.lastSync)  + " -");
                    }
                }

            } else {
                labelLastSync.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The confirmation dialog is shown unless the user turned it off in preferences, defaulting to
     * on; it goes on the back stack so back closes it. The dialog reports back through
     * directlyDeleteSelectedMails.
     */
    @Override
    public void deleteSelected() {
        boolean showDeleteConfirmation = getActivity().getSharedPreferences("1und1MailerPreferences",
                0).getBoolean("show_delete_confirmation", true);

        if (showDeleteConfirmation) {

            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            ConfirmDeleteMessageDialogFragment dialog = new ConfirmDeleteMessageDialogFragment();

            transaction.addToBackStack(null);
            dialog.show(transaction, "dialog_delete");
        } else {
            directlyDeleteSelectedMails();
        }
    }

    /**
     * Reads the refreshing flag that changeRefreshing stores. For account -100L the spinner shows
     * if any unified-inbox folder has currently_refreshing equal to 1; otherwise the folder's own
     * flag is used, with null treated as false. A missing folder leaves the spinner as it is.
     */
    public void checkForRefreshState() {

        if (isAdded()) {
            if (-100L == accountId) {

                Cursor folderCursor = mailProviderClient.getAllFoldersForUnifiedInbox();
                boolean refreshing = false;

                if (null != folderCursor) {

                    while (folderCursor.moveToNext()) {
                        int isCurrentlyRefreshing = folderCursor.getInt(folderCursor.getColumnIndex("currently_refreshing"));
                        if (1 == isCurrentlyRefreshing) {
                            refreshing = true;
                            break;
                        }
                    }
                    folderCursor.close();
                }

                setRefreshing(refreshing);
            } else {

                MailFolder folder = mailProviderClient.getMailFolder(folderId);
                if (null != folder) {
                    Boolean isCurrentlyRefreshing = folder.isCurrentlyRefreshing();
                    setRefreshing((null != isCurrentlyRefreshing) ? isCurrentlyRefreshing : false);
                }
            }
        }
    }

    /**
     * Check if the selected messages are still part of the current folder
     */
    private void checkValidSelection() {

        Cursor validSelectedMails = mailProviderClient.getMailsForFolder(folderId, getSelectedIds(), false, new String [] {"_id"});
        selectedMessageIds.clear();

        if (null != validSelectedMails) {
            try {
                while (validSelectedMails.moveToNext()) {
                    selectedMessageIds.add(validSelectedMails.getLong(validSelectedMails.getColumnIndex("_id")));
                }
            } finally {

                if (null != validSelectedMails) {
                    validSelectedMails.close();
                }
            }
        }

        if (selectedMessageIds.size() > 0 ) {
            refreshActionMode();
        } else {
            closeActionModeIfOpen(true);
        }
    }

    /**
     * Counts all mails of the folder through a fresh query; a null cursor counts as 0, so it
     * reports empty.
     */
    public boolean isEmpty() {
        int mailCount = 0;
        boolean isEmpty = false;
        Cursor allMails = mailProviderClient.getAllMails(folderId, false, false, new String [] {"_id"});
        if (null != allMails) {
            mailCount = allMails.getCount();
            allMails.close();
        }

        if (0 == mailCount) {
            isEmpty = true;
        }
        return isEmpty;
    }

    public void moveSelectedMessages(long targetFolderId) {
        userActionPerformer.moveSelectedMessages(getActivity(), getSelectedIds(), accountId, targetFolderId);
    }

    /**
     * Changes only the UI; use changeRefreshing when the state must survive the next
     * checkForRefreshState.
     */
    public void setRefreshing(boolean refreshing) {
        updateLoadMoreMessagesHint(refreshing);
        swipeLayout.setRefreshing(refreshing);
    }

    /**
     * Folder -200L has no single folder row, so its state goes through the unified inbox update
     * instead.
     */
    public void changeRefreshing(boolean refreshing) {
        //store refreshing state in database
        if (folderId == -200L) {
            mailProviderClient.updateUnifiedInboxRefreshing(refreshing);
        } else {
            mailProviderClient.updateFolderCurrentlyRefreshing(folderId, refreshing);
        }

        setRefreshing(refreshing);
    }

    @Override
    public void onItemsDiscarded(int discardedItems) {

        Timber.d("onItemsDiscarded discardedItems " + discardedItems);

    }

    protected class SwipeToDeleteOnDismissCallback implements EnhancedListView.OnDismissCallback {

        /**
         * Hides the swiped mail at once in the provider, queues a pending delete for the folder
         * and returns an undoable for it. Positions at or beyond the adapter count return null and
         * are only logged.
         */
        @Override
        public EnhancedListView.Undoable onDismiss(EnhancedListView listView, int position) {

            EnhancedListView.Undoable undoable = null;
            if (position < adapter.getCount()) {

                Cursor itemCursor = (Cursor)adapter.getItem(position);

                long swipedItemId = itemCursor.getLong(itemCursor.getColumnIndex("_id"));
                // Marks the id as pending in the adapter before notifying it, so the row stays
                // dismissed while the hidden flag takes effect.
                adapter.putPendingDismiss(swipedItemId);

                //do immediate hidden state stuff
                mailProviderClient.setMessageHidden(swipedItemId, 1);

                ServiceCommandFactory.sendPendingDelete(folderId);

                adapter.notifyDataSetChanged();

                undoable = new SwipeToDeleteUndoable(swipedItemId);
            } else {
                Timber.e("EnhancedListView", "Undoable: NPE prevented - position " + position + " adapter.getCount() " + adapter.getCount());
            }

            return undoable;
        }

    }

    /**
     * Undo clears the hidden flag and cancels the folder's pending delete; discard does nothing,
     * leaving both as set by onDismiss.
     */
    protected class SwipeToDeleteUndoable extends EnhancedListView.Undoable {

        protected final long swipedItemId;

        public SwipeToDeleteUndoable(long swipedItemId) {
            this.swipedItemId = swipedItemId;
        }

        @Override
        public void undo() {

            mailProviderClient.setMessageHidden(swipedItemId, 0);

            ServiceCommandFactory.cancelPendingDelete(folderId);

        }

        @Override
        public void discard() {
        }
    }

    @Override
    public boolean canHandleIntent(Intent intent) {
        return Intent.ACTION_VIEW.equals(intent.getAction());
    }

    /**
     * Only ACTION_VIEW intents are passed to the performer; all others report not handled.
     */
    @Override
    public boolean handleIntent(Activity activity, Intent intent) {
        boolean isHandled = false;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            userActionPerformer.handleOpenIntent(getContext(), intent, this);
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * The FAB menu collapses without animation before the compose screen starts, so it is closed
     * on return.
     */
    @OnClick(R.id.floating_button_compose)
    public void onComposeClick() {
        floatingActionsMenu.collapseImmediately();
        Interactions.startComposeNewMail(getActivity(), this.accountId);
    }

    @OnClick(R.id.floating_button_search)
    public void onSearchClick() {
        floatingActionsMenu.collapseImmediately();

        // Search starts in its own activity with the current folder and account as extras.
        Intent searchActivitIntent = new Intent(getActivity(), SearchMailActivity.class);
        searchActivitIntent.putExtra("SearchMailActivity.FOLDER_KEY", this.folderId);
        searchActivitIntent.putExtra("SearchMailActivity.ACCOUNT_KEY", this.accountId);
        startActivity(searchActivitIntent);
    }

    /**
     * Must be called when the selection ends. The action mode is finished only when asked to, but
     * the field is always cleared. While the drawer is visible the selection and swipe-to-delete
     * state are left alone, so onDrawerSlide can restore the mode once the drawer closes.
     */
    @Override
    public void closeActionModeIfOpen(boolean finishActionMode) {
        if (isAdded()) {
            if (this.actionMode != null && finishActionMode) {
                this.actionMode.finish();
            }
            this.actionMode = null;
            if (!isDrawerVisible) {
                setAllSelected(false);
                switchSwipeToDelete(true);
            }
        }
    }

    /**
     * Needs a support action bar; the mode is started once and then only invalidated. Each call
     * also brings in the bottom toolbar, rebuilds its menu for the current selection, disables
     * swipe-to-delete and updates the FAB and empty-folder button for selection mode.
     */
    @Override
    public void refreshActionMode() {
        if (isAdded() && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            if (this.actionMode == null) {
                this.actionMode = ((HostActivity) getActivity()).startSupportActionMode(new MailListActionModeCallback(
                        getActivity(),
                        this,
                        this,
                        this,
                        true));
            }
            this.actionMode.invalidate();

            animateActionModeToolbarIn();

            new ActionModeMenuActions().prepareMenu(getActivity(), userActionPerformer, this, accountId, folderId, false, amvMenu.getMenu());

            switchSwipeToDelete(false);
            prepareFloatingActionsAsPerFolder(false);

        }
    }

    /**
     * Picks the close animation that matches how the toolbar was revealed on this API level.
     */
    @Override
    public void onActionModeClosed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            closeBottomToolbarPreLollipop();
        } else {
            closeBottomToolbar();
        }
    }
    /**
     * Pre-Lollipop always runs the slide-in; Lollipop runs the circular reveal only if it is not
     * shown yet and onResume has unlocked animations.
     */
    protected void animateActionModeToolbarIn() {
        floatingActionsMenu.collapseImmediately();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            revealBottomToolbarPreLollipop();
        } else if (!alreadyAnimated && this.animationsUnlocked) {
            revealBottomToolbar();
        }
    }

    /**
     * Trash and spam hide the FAB; with no action mode they show the empty-folder button and pad
     * the list by its height, otherwise they hide it and pad by the toolbar height. Other folders
     * show the FAB when no action mode is open and drop padding only when asked, so an existing
     * lift is kept in selection mode.
     */
    private void prepareFloatingActionsAsPerFolder(boolean resetLiftListView) {

        if (FolderHelper.isTrashFolder(folderId) || FolderHelper.isSpamFolder(folderId)) {
            floatingActionsMenu.setVisibility(View.GONE);
            if (null == actionMode) {
                //show empty folder button
                TextView emptyFolderLabel = ButterKnife.findById(buttonEmptyFolder, R.id.empty_folder_label);
                buttonEmptyFolder.setVisibility(View.VISIBLE);

                emptyFolderLabel.setText(getString(R.string.button_empty_trash, FolderHelper.getFolderName(folderId)));
                liftListView(true, (int)getResources().getDimension(R.dimen.empty_button_height));
            } else {
                buttonEmptyFolder.setVisibility(View.GONE);
                liftListView(true);
            }
        } else {
            if (null == actionMode) {
                floatingActionsMenu.setVisibility(View.VISIBLE);
            }
            buttonEmptyFolder.setVisibility(View.GONE);

            if (resetLiftListView) {
                liftListView(false);
            }
        }
    }

    /**
     * Shrinks the toolbar with a circular reveal centred at seven eighths of its width, then grows
     * the FAB back, except in trash and spam. Example: width 1080 gives 1080 / 8 * 7 = 945 with
     * integer division.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void closeBottomToolbar() {

        this.alreadyAnimated = false;
        int cx1 = actionModeToolbar.getWidth() / 8 * 7;
        int cy1 = actionModeToolbar.getHeight() / 2;
        int finalRadius = Math.max(actionModeToolbar.getWidth(), actionModeToolbar.getHeight());
        Animator toolbarAnimation = ViewAnimationUtils.createCircularReveal(actionModeToolbar, cx1,
                cy1, finalRadius, 0);

        toolbarAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                actionModeToolbar.setVisibility(View.GONE);
                // At the end the toolbar is gone and the folder-specific controls, padding
                // included, are restored.
                prepareFloatingActionsAsPerFolder(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                liftListView(false);
            }
        });

        Animator fabAnimation = null;

        if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {
            int cx = floatingActionsMenu.getWidth() / 2;
            // Centre for the FAB animation is the middle of its last child, the main button at the
            // bottom of the menu.
            int cy = floatingActionsMenu.getHeight() - (floatingActionsMenu.getChildAt(
                    floatingActionsMenu.getChildCount() - 1).getHeight() / 2);
            int initialRadius = floatingActionsMenu.getWidth();
            fabAnimation = ViewAnimationUtils.createCircularReveal(floatingActionsMenu, cx, cy,
                    0,
                    initialRadius);

            fabAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationEnd(animation);
                    floatingActionsMenu.setVisibility(View.VISIBLE);

                }
            });

        }

        AnimatorSet animatorSet = new AnimatorSet();

        if (fabAnimation != null) {
            // The FAB only grows after the toolbar has fully shrunk, so the two never overlap on
            // screen.
            animatorSet.play(toolbarAnimation).before(fabAnimation);
        } else {
            animatorSet.play(toolbarAnimation);
        }

        animatorSet.start();
    }

    /**
     * Slides the FAB back to its measured position and moves the action mode container down by the
     * toolbar height relative to where the reveal put it. Example: bottom 1800, container 200,
     * toolbar 112 gives y 1712, while the reveal used 1600.
     */
    @SuppressWarnings("deprecation")
    protected void closeBottomToolbarPreLollipop() {

        ViewPropertyAnimatorCompat actionmodeBarAnimation = null;
        int yDelta = 0;
        ViewPropertyAnimatorListener listener = null;

        //slide fab back in
        if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {

            ViewCompat.animate(floatingActionsMenu).withLayer().setDuration(ANIMATION_DURATION)
                    .x(getScreenWidth() - fabOriginalXPositionOffset).start();
            yDelta = getView().getBottom() - (actionModeContainerHeight - actionModeToolbar.getHeight());
            liftListView(false);
        } else {

            //show empty folder button again
            yDelta = getView().getBottom() - (actionModeContainerHeight - actionModeToolbar.getHeight());
            liftListView(true, (int)getResources().getDimension(R.dimen.empty_button_height));

            listener = new ViewPropertyAnimatorListener() {

                @Override
                public void onAnimationStart(View view) {
                    //intentionally left blank
                }

                @Override
                public void onAnimationEnd(View view) {
                    buttonEmptyFolder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(View view) {
                    //intentionally left blank
                }
            };
        }

        actionmodeBarAnimation = ViewCompat.animate(actionmodeContainer);
        actionmodeBarAnimation.withLayer().setDuration(ANIMATION_DURATION).y(yDelta).setListener(listener).start();
    }

    /**
     * Measures from the screen width and a dimension rather than the toolbar, which may not be
     * laid out yet. The FAB, or the empty-folder button in trash and spam, goes away first, then
     * the toolbar grows; the banner is hidden as it starts and the list is lifted when it ends.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealBottomToolbar() {
        alreadyAnimated = true;
        Animator fabAnimation = null;

        if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {

            int cx = floatingActionsMenu.getWidth() / 2;
            int cy = floatingActionsMenu.getHeight() - (floatingActionsMenu.getChildAt
                    (floatingActionsMenu.getChildCount() - 1).getHeight() / 2);
            int initialRadius = floatingActionsMenu.getWidth();
            fabAnimation = ViewAnimationUtils.createCircularReveal(floatingActionsMenu, cx, cy, initialRadius, 0);
            fabAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    floatingActionsMenu.setVisibility(View.INVISIBLE);

                }
            });
        } else {
            buttonEmptyFolder.setVisibility(View.INVISIBLE);
        }

        int toolbarWidth = getScreenWidth();
        int toolbarHeight = (int)getResources().getDimension(R.dimen.action_mode_toolbar_min_height);

        int cx1 = toolbarWidth / 8 * 7;
        int cy1 = toolbarHeight / 2;
        int finalRadius = Math.max(toolbarWidth, toolbarHeight);

        Animator actionbarAnimation = ViewAnimationUtils
                .createCircularReveal(actionModeToolbar, cx1, cy1, 0, finalRadius);

        actionbarAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                actionModeToolbar.setVisibility(View.VISIBLE);
                hideADFragment();
            }
        });

        actionbarAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                liftListView(true);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();

        if (fabAnimation != null) {
            animatorSet.play(fabAnimation).before(actionbarAnimation);
        } else {
            animatorSet.play(actionbarAnimation);
        }

        animatorSet.start();
    }

    /**
     * Runs on the next layout because heights and positions are needed. The listener stays
     * attached while the root bottom equals screen height or width, so a layout right after
     * rotation runs it again with the new sizes.
     */
    @SuppressWarnings("deprecation")
    private void revealBottomToolbarPreLollipop() {

        hideADFragment();

        swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int bottomCoord = getView().getBottom(); //on orientation change, the action mode container might layout at the top
                if (bottomCoord == getScreenHeight() || bottomCoord == getScreenWidth()) {
                    //orientation hasn't changed yet
                } else {
                    swipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (!FolderHelper.isTrashFolder(folderId) && !FolderHelper.isSpamFolder(folderId)) {
                    int fabOriginalXPosition = (int)floatingActionsMenu.getX();

                    //check if this is the original screen size
                    if (fabOriginalXPositionOffset <= 0 && fabOriginalXPosition > 0) {
                        //calculate the distance of the fab from the right side of the screen
                        fabOriginalXPositionOffset = getScreenWidth() - fabOriginalXPosition;
                    }

                    // Pushes the FAB past the right edge plus FAB_HIDDEN_STATE_OFFSET so it is
                    // fully off screen.
                    ViewCompat.animate(floatingActionsMenu).withLayer().setDuration(ANIMATION_DURATION)
                            .translationX(getScreenWidth() + FAB_HIDDEN_STATE_OFFSET).start();
                } else {
                    buttonEmptyFolder.setVisibility(View.GONE);
                }

                int measuredHeigth = 0;
                if (actionmodeContainer.getHeight() == 0) {
                    //not laid out yet, fall back to the measured height
                    measuredHeigth = actionmodeContainer.getMeasuredHeight();
                } else {
                    measuredHeigth = actionmodeContainer.getHeight();
                }

                Timber.v("animateActionModeToolbarIn - actionBarContainerHeight: " + measuredHeigth);
                // A zero height keeps the last known value, so the container is never placed with
                // no height.
                if (measuredHeigth > 0) {
                    actionModeContainerHeight = measuredHeigth;
                }

                // Placing the container's top at bottom minus its height makes it fully visible at
                // the bottom edge.
                int actionBarYDelta = bottomCoord - actionModeContainerHeight;

                Timber.v("animateActionModeToolbarIn - actionBarYDelta: " + actionBarYDelta);

                ViewCompat.animate(actionmodeContainer).withLayer().setDuration(ANIMATION_DURATION).setListener(null).y(actionBarYDelta)
                        .start();
            }

        });
        // The list is lifted by the toolbar's current height right away, before the layout
        // callback runs.
        liftListView(true);
    }

    /*
     * Displays an Ad in the space under the list view in the fragment
     */
    protected void displayADFragment() {

        // No banner is requested while an action mode is open, since the bottom toolbar uses that
        // space.
        if (adfragment != null) {
            if (null == actionMode) {
                String accountUid = ConversionHelper.getInstance().getAccountUid(accountId);
                AdvertisementHelper advertisementHelper = new AdvertisementHelper(accountUid);
                adfragment.displayAd(advertisementHelper.getAdConfiguration(getActivity(), this),
                                     advertisementHelper.getAdTargeting(getActivity(), AD_TRACKER_SOURCE));
            }
        }
    }

    /*
     * Hides the ad
     */
    public void hideADFragment() {
        // Resets the stored ad height even when no ad fragment exists.
        adHeight = 0;
        if (adfragment != null) {
            adfragment.hideAd();
        }
    }

    /**
     * Subtracts the status bar height, found as the gap between the visible frame top and the
     * content view top, from the display height. Used to tell whether the view has been laid out
     * for the current orientation.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Rect rectangle = new Rect();
        // Status bar height
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarTop = rectangle.top;
        // Content view top
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int statusbarHeight = Math.abs(statusBarTop - contentViewTop);
        return metrics.heightPixels - statusbarHeight;
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    /**
     * Lifts by the action mode toolbar's current height, which is 0 before layout and then leaves
     * the padding unchanged.
     */
    private void liftListView(boolean lift) {
        liftListView(lift, actionModeToolbar.getHeight());
    }
    /**
     * Sets the swipe layout's bottom padding so bottom bars do not cover the last rows. Lifting
     * with a height of 0 or less changes nothing; lowering always resets the padding to 0.
     */
    private void liftListView(boolean lift, int height) {

        if (swipeLayout != null) {
            if (lift) {
                if (height > 0) {
                    swipeLayout.setPadding(0, 0, 0, height);
                }
            } else {
                //turn initially drawn padding off
                swipeLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Called with false whenever a selection is active, so swipes cannot delete rows while the
     * user is selecting.
     */
    public void switchSwipeToDelete(boolean enabled) {

        if (listView != null) {
            if (enabled) {
                listView.enableSwipeToDismiss();
            } else {
                listView.disableSwipeToDismiss();
            }
        }
    }

    /**
     * Deletes by the current selection ids; the confirmation dialog also calls this after the user
     * agrees.
     */
    @Override
    public void directlyDeleteSelectedMails() {

        userActionPerformer.deleteSelectedMessages(getActivity(), getSelectedIds());
    }

    /**
     * Returns false so the search view still runs its default close handling after the FAB is
     * shown again.
     */
    @Override
    public boolean onClose() {
        floatingActionsMenu.setVisibility(View.VISIBLE);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIMailMessagingListener.SyncFailedEvent event) {
        //intentionally left blank
    }

    /**
     * Sticky events are removed first so a later register in onResume does not deliver them again.
     * The wizard only concerns the shown account, and nothing opens if PGP is already enabled for
     * it.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPGPSetupWizard event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getAccountId() == accountId) {

            trackerHelper.callEnhancedTracker(((BaseActivity)getActivity()).getScreenname(), TrackerSection.PGP_ACTIVATION_POPUP);

            if (mailProviderClient.isAccountPGPEnabled(accountId)) {
                return;
            }

            ActivatePGPOnMobileDialogFragment dialogFragment = ActivatePGPOnMobileDialogFragment.newInstance(event.getAccountId());
            dialogFragment.show(getChildFragmentManager(), "ActivatePGPOnMobileDialogFragment");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPGPNotActivatedMessage event) {
        // The warning needs the coordinator bound in onCreateView; before that the event is
        // consumed with no snackbar.
        EventBus.getDefault().removeStickyEvent(event);

        if (coordinatorLayout != null) {
            ColoredSnackbar.make(coordinatorLayout, R.string.pgp_not_activated_warning, Snackbar.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecreateMailListAdapter event) {
        EventBus.getDefault().removeStickyEvent(event);
        recreateAdapter();
    }

    /**
     * Banner probability comes from config with a default of 0. It is 0 when the account has NMA
     * mails, unless the interstitial check in isAditionInterstitialAllowed passes.
     */
    @Override
    public float getProbability() {
        return isAditionInterstitialAllowed() || !hasNma() ? ConfigHandler.getFloat("banner.messagelist.enabled", 0f) : 0f;
    }

    @Override
    public AdSize getAdSize() {
        return AdSize.SMART_BANNER;
    }

    /**
     * True when NMA is enabled and at least one NMA mail exists for the account; the cursor is
     * closed quietly in every case, including the early return.
     */
    protected boolean hasNma() {

        if (ConfigHandler.isNMAEnabled()) {
            Cursor nmaCursor = null;

            try {
                nmaCursor = mailProviderClient.getNMAMailsForAccount(accountId);

                if (nmaCursor != null && nmaCursor.moveToFirst()) {
                    return true;
                }
            } finally {
                Io.closeQuietly(nmaCursor);
            }

            return false;
        }

        return false;
    }

    /**
     * Only for the ADITION interstitial source; also runs the full capping check, including its
     * tracking call when capping blocks.
     */
    protected boolean isAditionInterstitialAllowed() {
        return ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.ADITION && isInterstitialAllowed();
    }

    @Override
    public String getAditionPlacementId() {
        return isAditionInterstitialAllowed() ?
               "YOUR_ADITION_INTERSTITIAL_PLACEMENT_ID" :
               "YOUR_ADITION_BANNER_PLACEMENT_ID";
    }

    /**
     * Called by the folder chooser dialog with the target folder for moving the selection.
     */
    @Override
    public void onFolderChosen(long targetFolderId) {
        moveSelectedMessages(targetFolderId);
    }

    /**
     * Confirmation defaults to on; when turned off the folder is emptied at once. The dialog is
     * only shown while attached, because it needs the child fragment manager.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.button_empty_folder)
    void onEmptyFolderClicked() {
        boolean showConfirmation = getActivity().getSharedPreferences("1und1MailerPreferences",
                0).getBoolean("show_empty_trash_confirmation", true);

        if (showConfirmation) {
            if (isAdded()) {
                EmptyFolderConfirmationDialog.newInstance(accountId, folderId)
                        .show(getChildFragmentManager(), "dialog_empty_trash");
            }
        } else {
            userActionPerformer.emptyFolder(accountId, folderId);
        }

    }

    /**
     * Handles a folder pick from the drawer. Choosing the current folder only closes the drawer.
     * Otherwise update() switches folder state first, so the later checks already see newFolderId,
     * then the action mode, drawer selection, observers and bottom controls follow the new folder.
     */
    @Override
    public void onFolderSelected(long newFolderId) {

        HostActivityApi hostActivityApi = (HostActivityApi)getActivity();
        if (null == hostActivityApi) {
            Timber.e("Activity unavailable");
        } else {
            if (folderId != newFolderId) {

                if (hostActivityApi.isDrawerOpened()) {
                    hostActivityApi.closeDrawer();
                }

                update(accountId, newFolderId, new Query());

                closeActionModeIfOpen(true);
                updateActionBarState(((HostActivity)getActivity()).getSupportActionBar());

                NavigationDrawerFragment navigationDrawerFragment = getNavigationDrawerFragment();
                if (null != navigationDrawerFragment) {
                    navigationDrawerFragment.setSelectedFolder(newFolderId);
                }

                if (!noneSelected()) {
                    refreshActionMode();
                }

                //refresh the newly selected folder if needed
                if (userActionPerformer.shouldUpdateFolderOnResume(folderId)) {
                    // A started refresh is written to the database so checkForRefreshState shows
                    // the spinner once the new cursor loads.
                    boolean isRefreshing = MailboxRefreshHelper.refreshMailBox(getContext(), accountId, newFolderId, false, true, false);
                    if (isRefreshing) {
                        mailProviderClient.updateFolderCurrentlyRefreshing(newFolderId, true);
                    }
                }

                registerFolderObserver();

                prepareFloatingActionsAsPerFolder(true);
                prepareAdFragmentForFolder();

            } else {
                hostActivityApi.closeDrawer();
            }
        }
    }

    /**
     * When the observed folder is deleted the list moves to the account's default folder by the
     * same path as a drawer pick.
     */
    @Override
    public void onFolderDeleted() {
        long newFolderId = FolderHelper.getDefaultFolderId(accountId);
        onFolderSelected(newFolderId);
    }

    public long getCurrentFolderId() {
        return folderId;
    }

    public long getCurrentAccountId() {
        return accountId;
    }

    /**
     * Unregisters before registering so repeated folder switches never leave the observer on an
     * old folder. The watched Uri is the folder Uri with a query appended, so it differs from the
     * one used by the last-sync observer.
     */
    private void registerFolderObserver() {
        getActivity().getContentResolver().unregisterContentObserver(folderObserver);
        Uri folderDeletedUri = Uri.parse(MailProvider.getSingleFolderUri(getContext(), folderId)
                .toString() + "?deleted");
        getActivity().getContentResolver().registerContentObserver(folderDeletedUri, false, folderObserver);

    }

    /**
     * Re-enables the action bar title, then rewrites title and subtitle or the header labels.
     */
    private void updateActionBarState(ActionBar actionBar) {
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
        setupListTitle();
    }

    /**
     * Single module mode shows account and folder in the action bar title and subtitle; otherwise
     * in the header labels added in onCreateView.
     */
    private void setupListTitle() {
        if (((HostActivity) getActivity()).isInSingleModuleMode()) {
            if (((HostActivity)getActivity()).getSupportActionBar() != null) {
                ((HostActivity)getActivity()).getSupportActionBar().setTitle(getAccountDisplayName());
                ((HostActivity)getActivity()).getSupportActionBar().setSubtitle(getFolderDisplayName());
            }
        } else {
            labelAccountName.setText(getAccountDisplayName());
            labelFolderName.setText(getFolderDisplayName());
        }
    }

    /**
     * Account -100L and folder ids of -1 or below show the inbox string; other folders are
     * formatted from their stored name.
     */
    private String getFolderDisplayName() {
        String folderDisplayName;

        if (-100L == accountId) {
            folderDisplayName = getResources().getString(R.string.special_mailbox_name_inbox);
        } else {
            if (folderId > -1L) {

                String folderString = FolderHelper.getFolderName(folderId);
                folderDisplayName = FolderHelper.formatFolderNameForActionBar(folderString);
            } else {
                folderDisplayName = getResources().getString(R.string.special_mailbox_name_inbox);
            }
        }

        return folderDisplayName;
    }

    /**
     * Account -100L uses the unified inbox title; other accounts use their description column, or
     * an empty string when no row is found.
     */
    private String getAccountDisplayName() {
        String accountName;

        if (-100L == accountId) {
            accountName = getString(R.string.integrated_inbox_title);
        } else {
            Cursor accountCursor = mailProviderClient.getAccount(accountId);
            accountName = "";
            if (null != accountCursor && accountCursor.moveToFirst()) {
                accountName = accountCursor.getString(accountCursor.getColumnIndex("description"));
            }
            if (null != accountCursor) {
                accountCursor.close();
            }
        }
        return accountName;
    }

    private NavigationDrawerFragment getNavigationDrawerFragment() {

        return (NavigationDrawerFragment)getActivity().getSupportFragmentManager().findFragmentByTag(NavigationDrawerFragment.class.getCanonicalName());
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Returns false for folder -200L and for folders with service type 0, leaving back to the
     * host. Otherwise it opens the account folder returned for service type 0 and consumes the
     * key; if no such folder exists it returns false.
     */
    @Override
    public boolean onBackPressed() {

        boolean handled = false;

        //do not handle back key presses for the unified inbox or inbox folders
        if (this.folderId == -200L || 0 == FolderHelper.getFolderServiceType(this.folderId)) {
            return handled;
        }

        //else, jump to the account inbox
        Cursor inboxCursor = null;
        try {
            inboxCursor = mailProviderClient.getSpecificFolderForAccount(0, accountId);

            if (null == inboxCursor || !inboxCursor.moveToFirst()) {
                return handled;
            }

            //goto account inbox
            onFolderSelected(inboxCursor.getLong(inboxCursor.getColumnIndex("_id")));
            handled = true;
        } finally {
            Io.closeQuietly(inboxCursor);
        }

        return handled;
    }

    /**
     * For a different account it records the last used account, switches to its default folder,
     * refreshes it if needed, syncs the drawer and reloads the REST interstitial for the new
     * account. The title is rewritten in every case.
     */
    @Override
    public void onAccountChanged(long newAccountId) {
        HostActivityApi hostActivityApi = (HostActivityApi)getActivity();
        if (null == hostActivityApi) {
            Timber.e("Activity unavailable");
        } else {
            if (accountId != newAccountId) {
                // Runs before update(), so enterAccount still sees the previous accountId.
                enterAccount();

                Preferences.getPreferences(getContext()).setLastUsedAccountId(getContext(), newAccountId);
                long newFolderId = FolderHelper.getDefaultFolderId(newAccountId);
                update(newAccountId, newFolderId, new Query());

                if (userActionPerformer.shouldUpdateFolderOnResume(newFolderId)) {
                    boolean isRefreshing = MailboxRefreshHelper.refreshMailBox(getContext(), newAccountId, newFolderId, false, true, false);
                    if (isRefreshing) {
                        mailProviderClient.updateFolderCurrentlyRefreshing(newFolderId, true);
                    }
                }

                NavigationDrawerFragment navigationDrawerFragment = getNavigationDrawerFragment();
                if (navigationDrawerFragment != null) {
                    navigationDrawerFragment.update(newAccountId, newFolderId);
                }
                if (ConfigHandler.getInterstitialSource() == ConfigHandler.InterstitialSource.REST) {
                    startInterstitialLoadingFragment();
                }

                tracker.send(tracker.createEvent("account", "change"));
                trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.FOLDERLIST);
            }

            setupListTitle();
        }
    }

    /**
     * The unified inbox with only one configured account switches straight to that account.
     */
    private void maybeSwitchToValidAccount() {
        if (-100L == accountId) {
            Collection<Account> accounts = Preferences.getPreferences(getActivity()).getAvailableAccounts();
            if (1 == accounts.size()) {
                Account account = accounts.iterator().next();
                if (account != null) {
                    onAccountChanged(account.getId());
                }
            }
        }
    }

    /**
     * Account -333L is skipped entirely; the paymail check also skips -100L and only runs when the
     * config marker asks for a recheck.
     */
    protected void enterAccount() {

        if (this.accountId == -333L) {
            return;
        }

        userActionPerformer.accountEntered(accountId);

        // If the payment state has to be checked, do so
        if (this.accountId != -100L && ConfigHandler.getRecheckPayMailStateMarker(getContext())) {
            userActionPerformer.checkPaymailStatus(getContext(), this.accountId);
        }
    }

    /**
     * Creates the drawer toggle that tracks drawer openings and closes the action mode while the drawer is visible.
     *
     * @return ActionBarDrawerToggle for the navigation drawer.
     */
    @Override
    public ActionBarDrawerToggle getActionBarDrawerToggle(Activity parentActivity,
                                                          DrawerLayout drawer,
                                                          Toolbar toolbar,
                                                          int openDrawerContentDescRes,
                                                          int closeDrawerContentDescRes) {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(parentActivity,
                drawer,
                toolbar,
                openDrawerContentDescRes,
                closeDrawerContentDescRes) {

            @Override
            public void onDrawerOpened(View drawerView) {

                tracker.send(tracker.createEvent("slidein", "open"));
                trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.FOLDERLIST);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
            }

            // A zero offset means fully closed: the selection kept by closeActionModeIfOpen brings
            // the action mode back. Any movement of the drawer finishes the mode right away but
            // keeps the selected ids.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                if (0 == slideOffset) {
                    isDrawerVisible = false;

                    if (getSelectedCount() > 0) {
                        refreshActionMode();
                    }
                } else {
                    isDrawerVisible = true;
                    if (null != actionMode) {
                        actionMode.finish();
                        actionMode = null;
                    }
                }
            }
        };
        return actionBarDrawerToggle;
    }

    /**
     * Switching back to this tab re-enables the navigation drawer.
     */
    @Override
    public void onTabSelected() {

        HostActivityApi hostActivityApi = (HostActivityApi)getActivity();

        if (hostActivityApi != null) {
            hostActivityApi.enableDrawer(true);
        }
    }

    @Override
    public void onTabUnselected() {
        //intentionally left blank
    }

    /**
     * Screen name used for tracking.
     */
    public String getScreenname() {
        return ANALYTICS_SCREEN_NAME_MAIL_LIST;
    }

    protected class MailListOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Without a selection a click opens the mail, except for PGP mails: if PGP is not enabled
         * but can be set up, the activation dialog opens; in folders of service type 1 an info
         * dialog is shown. With a selection, the click toggles the row unless it is an NMA mail.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Cursor cursor = (Cursor) listView.getItemAtPosition(position);

            if (cursor != null) {
                boolean isNma;
                if (noneSelected()) {

                    long mailId = cursor.getLong(cursor.getColumnIndex("_id"));
                    String pgpType = cursor.getString(cursor.getColumnIndex("pgpType"));
                    long accountid = cursor.getLong(cursor.getColumnIndex("account_id"));

                    // A mail counts as PGP when its type contains either the inline or the MIME
                    // marker; null means not PGP.
                    boolean isPGPMail = pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"));
                    long folderType = FolderHelper.getFolderServiceType(folderId);

                    if (isPGPMail && !mailProviderClient.isAccountPGPEnabled(accountid)
                            && mailProviderClient.isPGPSetupPossible(accountid)) {
                        ActivatePGPOnMobileDialogFragment dialogFragment = ActivatePGPOnMobileDialogFragment.newInstance(accountid);
                        dialogFragment.show(getFragmentManager(), "ActivatePGPOnMobileDialogFragment");
                    } else if (isPGPMail && folderType == 1L) {
                        GenericDialogFragment dialogFragment = GenericDialogFragment
                                .newInstance(
                                        getString(R.string.pgp_draft_message_edit_dialog_title),
                                        getString(R.string.pgp_draft_message_edit_dialog_message),
                                        getString(R.string.ok),
                                        null);
                        dialogFragment.show(getFragmentManager(), "GenericDialogFragment");
                    } else {
                        Interactions.startViewMessage(getActivity(), userActionPerformer, folderId, mailId, new Query());
                        liftListView(false);
                    }

                } else {
                    isNma = cursor.getInt(cursor.getColumnIndex("is_nma")) == 1;
                    if (!isNma) {
                        // Uses the row id passed by the list, which matches the _id from the
                        // cursor, and redraws so the checkbox follows.
                        setSelected(id, !isSelected(id));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    protected class MailListOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

        /**
         * Long press selects a non-NMA row and paints its holder at once, without waiting for an
         * adapter redraw. It returns true in every case so the normal click does not fire
         * afterwards.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            Cursor cursor = (Cursor) listView.getItemAtPosition(position);

            if (null != cursor) {
                boolean isNma = cursor.getInt(cursor.getColumnIndex("is_nma")) == 1;
                if (!isNma) {

                    long selectedId = cursor.getLong(cursor.getColumnIndex("_id"));
                    setSelected(selectedId, true);

                    if (view.getTag() instanceof MailListViewHolder) {
                        MailListViewHolder viewHolder = (MailListViewHolder) view.getTag();
                        viewHolder.chkSelected.setChecked(true);
                        viewHolder.content.setBackgroundColor(getActivity().getResources().getColor(R.color.listItemSelected));
                    }
                }
            }
            return true;
        }
    }
}
