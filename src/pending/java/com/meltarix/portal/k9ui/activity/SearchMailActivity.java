/*
 * Shows a searchable list of mails and lets the user select and act on them. Each keystroke in the
 * toolbar SearchView is debounced through a main-thread Handler. That handler first restarts a
 * CursorLoader that filters the local mail provider with LIKE patterns, and shortly after starts a
 * remote SearchInAccountsCommand whose progress drives the swipe-refresh spinner. Loaded cursors
 * feed a MailListAdapter, and after every load the selection set is pruned to ids the provider
 * still returns. A non-empty selection opens a support action mode and reveals a bottom action
 * toolbar; emptying the selection closes both.
 */
package com.meltarix.portal.k9ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.meltarix.portal.adapter.UIMailMessagingListener;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.NoNetworkCommandException;
import com.meltarix.portal.commands.mail.rest.SearchInAccountsCommand;
import com.meltarix.portal.event.ShowPGPNotActivatedMessage;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.fragment.ConfirmDeleteMessageDialogFragment;
import com.meltarix.portal.model.Query;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.ObservableEnhancedListView;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.dialog.GenericDialogFragment;
import com.meltarix.portal.ui.mail.ActionModeMenuActions;
import com.meltarix.portal.ui.mail.MailListActionMode;
import com.meltarix.portal.ui.mail.MailListActionModeCallback;
import com.meltarix.portal.ui.mail.MailListAdapter;
import com.meltarix.portal.ui.mail.MailListViewHolder;
import com.meltarix.portal.ui.mail.MailSelectorInterface;
import com.meltarix.portal.ui.mail.MailSwipeRefreshLayout;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;

import java.util.HashSet;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Activity shows search results
 */
public class SearchMailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener, MailListActionMode, MailListActionModeCallback.OnActionModeClosed, MailSelectorInterface {

    public static final String FOLDER_KEY = "SearchMailActivity.FOLDER_KEY";
    /**
     * Read from the launching intent's extras on a fresh start, and reused as the bundle key for
     * the account id in the saved state.
     */
    public static final String ACCOUNT_KEY = "SearchMailActivity.ACCOUNT_KEY";
    /**
     * The one loader id used by every restartLoader and destroyLoader call, so a new query
     * replaces the previous load instead of adding a second loader.
     */
    protected static final int LOADER_ID = MailProvider.getUniqueLoaderId();
    protected static final String SELECTED_IDS_KEY = "SearchMailActivity.SELECTED_IDS";
    protected static final String SEARCH_KEY = "SearchMailActivity.SEARCH_KEY";
    protected static final String ACTION_BAR_HEIGHT_KEY = "SearchMailActivity.ACTION_BAR_HEIGHT_KEY";
    protected static final String FAB_ORIGINAL_X_POSITION_OFFSET_KEY = "SearchMailActivity.FAB_ORIGINAL_X_POSITION_OFFSET_KEY";

    /**
     * Bundle key for alreadyAnimated, so a recreated activity shows the toolbar directly instead
     * of playing the reveal again.
     */
    private static final String ALREADY_ANIMATED_KEY = "SearchMailActivity.alreadyAnimated";

    private static final int ANIMATION_DURATION = 200;

    /**
     * Message code for retrying the action mode toolbar animation
     */
    private static final int MSG_TOOLBAR_ANIMATION = 10;
    /**
     * Message code for setting up searching, so that searching doesn't happen to often
     */
    private static final int MSG_SEARCH_RUNNABLE = 20;
    /**
     * Message code that makes the handler call doSearchOnRemote once typing has paused.
     */
    private static final int MSG_SEARCH_REMOTE = 30;
    /**
     * Delay for searching on remote.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * Delay for the local search
     */
    private static final long DELAY = 300;

    /**
     * Basic where part of the search query for a single account
     */
    public static final String SEARCH_IN_SINGLE_ACCOUNT_FIELDS_SELECTION = "( subject LIKE ? OR from_column LIKE ? OR cc LIKE ? OR bcc LIKE ? OR textbody LIKE ? ) AND hidden = ? AND is_nma = 0 AND account_id = ?";
    /**
     * Basic where part of the search query for all accounts
     */
    public static final String SEARCH_IN_ALL_ACCOUNTS_FIELDS_SELECTION = "( subject LIKE ? OR from_column LIKE ? OR cc LIKE ? OR bcc LIKE ? OR textbody LIKE ? ) AND hidden = ? AND is_nma = 0";

    @Bind(R.id.search_mail_list_view)
    protected ObservableEnhancedListView listView;
    @Bind(R.id.coordinator)
    protected CoordinatorLayout coordinatorLayout;
    @Bind(R.id.search_swipe_refresh)
    protected MailSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreateOptionsMenu, so it stays null until the options menu has been built.
     */
    protected SearchView searchView;
    /**
     * Non-null while the support action mode started by refreshActionMode is open; the handler
     * checks it before retrying a toolbar reveal.
     */
    protected ActionMode actionMode;

    @Bind(R.id.actionmode_toolbar_container)
    protected View actionmodeContainer;
    @Bind(R.id.actionmode_toolbar)
    protected Toolbar actionModeToolbar;
    private ActionMenuView amvMenu;
    /**
     * Last positive height measured for the action toolbar container. It is kept across recreation
     * because the pre-Lollipop close animation computes its target y from it.
     */
    private int actionModeContainerHeight;
    private MailListAdapter adapter;
    /**
     * Holds the current trimmed search text; onCreateLoader builds its LIKE arguments from this
     * object, and update copies new text into it rather than replacing it.
     */
    private Query searchQuery = new Query();
    @Inject
    MailProviderClient mailProviderClient;

    /**
     * A set, so selecting an id twice reports no change; it is also written to the saved state as
     * a Serializable.
     */
    protected HashSet<Long> selectedMessageIds = new HashSet<>();

    /**
     * Starts at -1; here it is only saved and restored with the instance state.
     */
    private int fabOriginalXPositionOffset = -1;
    private boolean alreadyAnimated = false;
    /**
     * True while a circular reveal or hide runs; reveal and close requests arriving meanwhile are
     * retried in 50 ms steps through the handler.
     */
    private boolean animationInProgress;
    /**
     * Becomes true at the first window focus. Until then the Lollipop reveal is skipped, and no
     * retry is queued for it.
     */
    private boolean animationsUnlocked = false;

    /**
     * The running remote search. It is unsubscribed before a new one starts, when the query is
     * cleared, and in onDestroy.
     */
    private Subscription searchSubscription;

    /**
     * Token for postAtTime, so a pending onActionModeClosed retry can be removed on its own
     * without dropping the search or toolbar messages.
     */
    private final Object actionModeClosedToken = new Object();

    /**
     * Runs on the main thread. Local and remote searches are debounced by queuing delayed messages
     * and removing pending ones on every keystroke. MSG_TOOLBAR_ANIMATION retries the toolbar
     * reveal queued by animateActionModeToolbarIn while the action mode is still open.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEARCH_RUNNABLE:
                    initMailList();
                    break;
                case MSG_SEARCH_REMOTE:
                    doSearchOnRemote();
                    break;
                case MSG_TOOLBAR_ANIMATION:
                    // A retry that arrives after the action mode has closed is dropped, so a late
                    // message cannot reveal the toolbar again.
                    if (actionMode != null) {
                        animateActionModeToolbarIn();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cancels an earlier remote search, turns the spinner on and runs the command for the current
     * query and account. Both callbacks turn the spinner off. The success callback receives no
     * data, and among the errors only a missing network is shown to the user.
     */
    private void doSearchOnRemote() {
        Timber.d("Now we do search on remote!");
        String query = searchQuery.getQuery();
        // Unsubscribing stops the older request's callbacks from running, so a slower earlier
        // search cannot switch the spinner off while the newer one is still running.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        setRefreshing(true);
        searchSubscription = new SearchInAccountsCommand(query, accountId).execute(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                setRefreshing(false);
                // Any other failure only stops the spinner, without a message.
                if (throwable instanceof NoNetworkCommandException) {
                    ColoredSnackbar.make(getViewForSnackbar(), R.string.search_network_error, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The layout is enabled only while refreshing, so the user has no pull-to-refresh gesture; the
     * spinner is driven purely by the remote search.
     */
    private void setRefreshing(final boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
        swipeRefreshLayout.setEnabled(isRefreshing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before mailProviderClient is used by the selection checks and
        // click handling below.
        ComponentProvider.getApplicationComponent().inject(this);

        // Restored state takes precedence, so the account id from the intent extras is read only
        // on a fresh start.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SELECTED_IDS_KEY)) {
                selectedMessageIds = (HashSet<Long>) savedInstanceState.getSerializable(SELECTED_IDS_KEY);
            }
            searchQuery = savedInstanceState.getParcelable(SEARCH_KEY);
            accountId = savedInstanceState.getLong(ACCOUNT_KEY);
            alreadyAnimated = savedInstanceState.getBoolean(ALREADY_ANIMATED_KEY, false);
            actionModeContainerHeight = savedInstanceState.getInt(ACTION_BAR_HEIGHT_KEY);
            fabOriginalXPositionOffset = savedInstanceState.getInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY);
        } else {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Without extras, accountId keeps whatever value it already had.
                accountId = (getIntent().getExtras().getLong(ACCOUNT_KEY));
            }
        }

        setContentView(R.layout.search_mail_activity);
        // Must follow setContentView so the @Bind views exist; every view access below depends on
        // it.
        ButterKnife.bind(this);

        // The spinner starts hidden and the pull gesture disabled until a remote search turns them
        // on.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setView(listView);

        // The reveal had already played before recreation, so the toolbar is shown at once without
        // animation.
        if (alreadyAnimated) {
            showActionModeToolbar();
        }

        actionModeToolbar.setTitle(null);
        amvMenu = (ActionMenuView) actionModeToolbar.findViewById(R.id.amvMenu);
        amvMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Bottom toolbar clicks go to ActionModeMenuActions, with this activity acting as
                // the selection source and the action-mode owner.
                return new ActionModeMenuActions().onSearchActionItemClicked(SearchMailActivity.this, userActionPerformer, SearchMailActivity.this, SearchMailActivity.this, item);
            }
        });
        getMenuInflater().inflate(R.menu.message_list_actions, amvMenu.getMenu());
        adapter = new MailListAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(findViewById(R.id.layout_empty_no_results));
        listView.setOnItemLongClickListener(this);

        // Show the results again for a restored query
        if (!TextUtils.isEmpty(searchQuery.getQuery())) {
            initMailList();
        }
    }

    protected void showActionModeToolbar() {
        actionModeToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and runnable: debounced searches, toolbar
        // retries and the token-tagged close retry. None of them can then run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ACCOUNT_KEY, accountId);
        outState.putBoolean(ALREADY_ANIMATED_KEY, alreadyAnimated);
        outState.putParcelable(SEARCH_KEY, searchQuery);
        outState.putInt(ACTION_BAR_HEIGHT_KEY, actionModeContainerHeight);
        outState.putSerializable(SELECTED_IDS_KEY, selectedMessageIds);
        outState.putInt(FAB_ORIGINAL_X_POSITION_OFFSET_KEY, fabOriginalXPositionOffset);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_mail_list_options, menu);
        searchView = ((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_option)));
        if (searchView != null) {
            searchView.setIconifiedByDefault(false);
            searchView.setQueryHint(getString(R.string.search_action));
            searchView.setOnQueryTextListener(this);
            // A very large max width lets the SearchView stretch across the whole toolbar.
            searchView.setMaxWidth(5000);
            SearchView.SearchAutoComplete theTextArea = ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text));
            theTextArea.setTextColor(getResources().getColor(R.color.searchTextColor));
            theTextArea.setHintTextColor(getResources().getColor(R.color.searchHintTextColor));
            // The search field takes focus only when no selection is pending.
            if (selectedMessageIds.isEmpty()) {
                searchView.requestFocus();
            }
            // Setting the restored text fires onQueryTextChange, which schedules a fresh local and
            // remote search for it; passing false keeps it from being submitted.
            searchView.setQuery(searchQuery.getQuery(), false);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false, so the SearchView performs its default submit handling; searching already
        // happens while typing.
        return false;
    }

    /**
     * Debounce: each change removes pending search messages. For non-empty text it queues the
     * local load after 300 ms and the remote search after 500 ms. Example: typing "a" then "ab"
     * within 300 ms drops the messages for "a", so only "ab" is loaded, 300 ms and 500 ms after
     * the last keystroke. Empty text cancels a running remote search and destroys the loader,
     * which clears the list through onLoaderReset; searchQuery keeps the previous text.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // Trimming makes whitespace-only input count as empty.
        query = query.trim();
        handler.removeMessages(MSG_SEARCH_RUNNABLE);
        handler.removeMessages(MSG_SEARCH_REMOTE);
        if (!TextUtils.isEmpty(query)) {
            searchQuery.setQuery(query);
            handler.sendEmptyMessageDelayed(MSG_SEARCH_RUNNABLE, DELAY);
            handler.sendEmptyMessageDelayed(MSG_SEARCH_REMOTE, SEARCH_DELAY);
        } else {
            if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
                searchSubscription.unsubscribe();
                setRefreshing(false);
            }
            getSupportLoaderManager().destroyLoader(LOADER_ID);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Any account id other than -333 makes the search item visible; otherwise its visibility
        // stays as inflated.
        if (accountId != -333L) {
            menu.findItem(R.id.search_option).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Ends the action mode and clears the selection before the activity goes back.
        closeActionModeIfOpen(true);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIMailMessagingListener.SyncFailedEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPGPNotActivatedMessage removeStickyEvent) {
        // The sticky event is removed first, so the warning is shown once and not again when
        // subscribers re-register.
        EventBus.getDefault().removeStickyEvent(removeStickyEvent);

        if (coordinatorLayout != null) {
            ColoredSnackbar.make(coordinatorLayout, R.string.pgp_not_activated_warning, Snackbar.LENGTH_LONG).show();
        }
    }

    private void initMailList() {
        update(accountId, searchQuery);
    }

    /**
     * Copies only the query text into this activity's own Query, then restarts the loader so
     * onCreateLoader rebuilds the selection from it. Any earlier load under LOADER_ID is
     * discarded.
     */
    public void update(long accountId, Query searchQuery) {
        this.accountId = accountId;
        this.searchQuery.setQuery(searchQuery.getQuery());
        getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public void closeActionModeIfOpen(boolean finishActionMode) {
        if (actionMode != null && finishActionMode) {
            actionMode.finish();
        }
        actionMode = null;
        setAllSelected(false);
    }

    @Override
    public void refreshActionMode() {
        if (this.getSupportActionBar() != null) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(new MailListActionModeCallback(this, this, this, this, false));
            }
            actionMode.invalidate();
            animateActionModeToolbarIn();
            new ActionModeMenuActions().prepareMenu(this, userActionPerformer, this, accountId, folderId, true, amvMenu.getMenu());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Marks the point from which the Lollipop reveal may run.
            animationsUnlocked = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only ACTION_SEARCH intents change the query and reload the list; setIntent is not
        // called, so getIntent still returns the launching intent.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery.setQuery(intent.getStringExtra(SearchManager.QUERY));
            changeActivitySearchMode();
        }
    }

    private void changeActivitySearchMode() {
        initMailList();
    }

    @Override
    public void onClick(View v) {
        // Any view using this activity as its click listener behaves like the Back key.
        onBackPressed();
    }

    @Override
    public void onActionModeClosed() {
        if (!animationInProgress) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                closeBottomToolbarPreLollipop();
            } else {
                closeBottomToolbar();
            }
        } else {// Delay
            handler.removeCallbacksAndMessages(actionModeClosedToken);
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    onActionModeClosed();
                }
            }, actionModeClosedToken, SystemClock.uptimeMillis() + 50);
            return;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void closeBottomToolbar() {
        alreadyAnimated = false;
        liftListView(false);
        int cx = actionModeToolbar.getWidth() / 8 * 7;
        int cy = actionModeToolbar.getHeight() / 2;

        int finalRadius = Math.max(actionModeToolbar.getWidth(), actionModeToolbar.getHeight());

        Animator anim = ViewAnimationUtils.createCircularReveal(actionModeToolbar, cx, cy, finalRadius, 0);

        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                actionModeToolbar.setVisibility(View.GONE);
                animationInProgress = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animationInProgress = true;
            }
        };

        anim.addListener(animatorListenerAdapter);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(anim);
        animatorSet.start();
    }

    protected void closeBottomToolbarPreLollipop() {
        // Slides the container to y = screenHeight - (containerHeight - toolbarHeight). Example:
        // with 1800, 200 and 150 it moves to y 1750, leaving 50 px of the container on screen and
        // the toolbar part below the screen edge.
        ViewCompat.animate(actionmodeContainer).withLayer().setDuration(200).y(getScreenHeight() - (this.actionModeContainerHeight - this.actionModeToolbar.getHeight())).start();
        liftListView(false);
    }

    /**
     * The pre-Lollipop path slides the toolbar in on every call. The Lollipop path reveals only
     * once per open, because of alreadyAnimated, and only after window focus.
     */
    protected void animateActionModeToolbarIn() {
        // While an animation runs, a retry message is queued, and the handler repeats the reveal
        // once the animation has ended.
        if (!animationInProgress) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                revealBottomToolbarPreLollipop();
            } else {
                if (!alreadyAnimated && animationsUnlocked) {
                    revealBottomToolbar();
                }
            }
        } else {// Delay
            handler.removeMessages(MSG_TOOLBAR_ANIMATION);
            handler.sendEmptyMessageDelayed(MSG_TOOLBAR_ANIMATION, 50);
        }
    }

    @TargetApi(21)
    private void revealBottomToolbar() {
        alreadyAnimated = true;
        animationInProgress = true;
        int width = getScreenWidth();
        int height = (int) getResources().getDimension(R.dimen.action_mode_toolbar_min_height);
        int cx = width / 8 * 7;
        int cy = height / 2;

        int finalRadius = Math.max(width, height);

        Animator anim = ViewAnimationUtils.createCircularReveal(actionModeToolbar, cx, cy, 0, finalRadius);

        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the toolbar has a real height, which liftListView uses as the list's
                // bottom padding.
                liftListView(true);
                animationInProgress = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                actionModeToolbar.setVisibility(View.VISIBLE);
            }
        };

        anim.addListener(animatorListenerAdapter);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(anim);
        animatorSet.start();
    }

    private void revealBottomToolbarPreLollipop() {
        // Waits for the next layout pass of the list and removes itself, so it runs once per call.
        // It uses the measured height when the container has no laid-out height yet, and keeps
        // only positive values. Target y = screenHeight - containerHeight puts the container's
        // bottom at the screen bottom. Example: 1800 and 200 give y 1600. When the delta is not
        // positive, no slide runs but the padding is still applied.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int actionBarHeight;
                if (actionmodeContainer.getHeight() == 0) {
                    actionBarHeight = actionmodeContainer.getMeasuredHeight();
                } else {
                    actionBarHeight = actionmodeContainer.getHeight();
                }
                Timber.v("animateActionModeToolbarIn - actionBarHeight: " + actionBarHeight);
                if (actionBarHeight > 0) {
                    actionModeContainerHeight = actionBarHeight;
                }
                final int actionBarYDelta = getScreenHeight() - actionModeContainerHeight;
                Timber.v("animateActionModeToolbarIn - actionBarYDelta: " + actionBarYDelta);
                if (actionBarYDelta > 0) {
                    ViewCompat.animate(actionmodeContainer).withLayer().setDuration(200).y(actionBarYDelta).start();
                }
                liftListView(true);
            }
        });

    }

    private int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in physical pixels from the display metrics.
        int width = metrics.widthPixels;
        return width;
    }

    private int getScreenHeight() {
        // Returns the display height minus a status bar estimate. That estimate is the absolute
        // gap between the top of the visible window frame and the top of the content view.
        // Example: heightPixels 1920, frame top 63 and content top 0 give 1920 - 63 = 1857.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        //remove status bar height
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView()
                .getWindowVisibleDisplayFrame(rectangle);
        int statusBarTop = rectangle.top;
        int contentViewTop = window
                .findViewById(Window.ID_ANDROID_CONTENT)
                .getTop();

        int statusbarHeight = Math.abs(statusBarTop - contentViewTop);

        int height = metrics.heightPixels - statusbarHeight;
        return height;
    }

    private void liftListView(boolean enabled) {
        // Bottom padding equal to the toolbar height keeps the last rows from sitting under the
        // bottom toolbar; the padding is 0 while the toolbar is hidden or not yet laid out.
        if (enabled) {
            listView.setPadding(0, 0, 0, actionModeToolbar.getHeight());
        } else {
            listView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public View getViewForSnackbar() {
        return coordinatorLayout;
    }

    @Override
    public String getScreenname() {
        return "search_mails";
    }

    @Override
    public boolean setSelected(long id, boolean selected) {
        boolean changed;
        if (selected) {
            changed = selectedMessageIds.add(id);
        } else {
            changed = selectedMessageIds.remove(id);
        }

        if (changed) {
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

    @Override
    public boolean allSelected() {
        return true;
    }

    @Override
    public void setAllSelected(boolean isAllSelected) {
        if (!isAllSelected) {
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
        long[] selectedMessagesArr = new long[selectedMessageIds.size()];
        int i = 0;
        for (Long id : selectedMessageIds) {
            selectedMessagesArr[i] = id;
            i++;
        }
        return selectedMessagesArr;
    }

    @Override
    public boolean selectionUnread() {
        Cursor selectedMailsCursor = mailProviderClient.getMailsExtended(getSelectedIds(), new String[] { "_id", "unread" });
        boolean unread = false;
        if (selectedMailsCursor != null) {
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

    @Override
    public void deleteSelected() {
        // When the preference has never been written, it defaults to showing the confirmation.
        final boolean showDeleteConfirmation = getSharedPreferences("1und1MailerPreferences", MODE_PRIVATE).getBoolean("show_delete_confirmation", true);
        if (showDeleteConfirmation) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            ConfirmDeleteMessageDialogFragment dialog = new ConfirmDeleteMessageDialogFragment();
            // Putting the dialog on the back stack lets Back dismiss it like a screen.
            transaction.addToBackStack(null);
            dialog.show(transaction, "dialog_delete");
        } else {
            directlyDeleteSelectedMails();
        }
    }

    @Override
    public void directlyDeleteSelectedMails() {
        // Deletion goes through userActionPerformer with a snapshot of the current selection ids.
        this.userActionPerformer.deleteSelectedMessages(this, getSelectedIds());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri mailsUri = MailProvider.getMailExtendedViewUri(this);
        String where = null;
        String[] whereArgs = null;

        if (!searchQuery.isQueryEmpty()) {
            Timber.d("Query: " + searchQuery);
            // -100 searches in all accounts
            if (accountId == -100L) {
                where = SEARCH_IN_ALL_ACCOUNTS_FIELDS_SELECTION;
                final String query = "%" + searchQuery.getQuery() + "%";
                // Six arguments for the six placeholders; hidden = ? is bound to "0".
                whereArgs = new String[] { query, query, query, query, query, "0" };
            } else {
                where = SEARCH_IN_SINGLE_ACCOUNT_FIELDS_SELECTION;
                final String query = "%" + searchQuery.getQuery() + "%";
                whereArgs = new String[] { query, query, query, query, query, "0", String.valueOf(accountId) };
            }
        }
        return new CursorLoader(this, mailsUri, MailProvider.MAIL_LIST_PROJECTION, where, whereArgs, "date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (adapter != null) {
            adapter.changeCursor(cursor);
        }
        checkValidSelection();
    }

    /**
     * Re-queries the provider for the selected ids and rebuilds the set from the ids it returns,
     * so mails no longer found drop out of the selection. The cursor is closed in finally even if
     * reading fails. Afterwards the action mode is refreshed, or closed when nothing is left.
     */
    private void checkValidSelection() {
        Cursor validSelectedMails = null;

        try {
            validSelectedMails = mailProviderClient.getMailsExtended(getSelectedIds(), new String[] { "_id" });
            // Clearing first makes the set hold exactly the returned ids; a null cursor leaves it
            // empty, which closes the action mode.
            selectedMessageIds.clear();
            if (validSelectedMails != null) {
                while (validSelectedMails.moveToNext()) {
                    selectedMessageIds.add(validSelectedMails.getLong(validSelectedMails.getColumnIndex("_id")));
                }
            }
        } finally {
            Io.closeQuietly(validSelectedMails);
        }
        if (selectedMessageIds.size() > 0) {
            refreshActionMode();
        } else {
            closeActionModeIfOpen(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter no longer reads from a reset loader's data.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor c = (Cursor) listView.getItemAtPosition(position);
        if (c != null) {
            if (noneSelected()) {
                processClickNothingSelected(c);
            } else {
                processClickIfSomethingSelected(id, c);
            }
        }
    }

    private void processClickIfSomethingSelected(long id, Cursor c) {
        // Rows with is_nma = 1 cannot be selected, matching the long-click rule.
        boolean isNma = c.getInt(c.getColumnIndex("is_nma")) == 1;
        if (!isNma) {
            setSelected(id, !isSelected(id));
            adapter.notifyDataSetChanged();
        }
    }

    private void processClickNothingSelected(Cursor c) {
        final long mailId = c.getLong(c.getColumnIndex("_id"));
        final long folderIdOfMail = c.getLong(c.getColumnIndex("folder_id"));
        final String pgpType = c.getString(c.getColumnIndex("pgpType"));
        final long mailAccountid = c.getLong(c.getColumnIndex("account_id"));
        // A mail counts as PGP when its pgpType contains "pgp/inline" or "pgp/mime"; a null type
        // is never PGP.
        boolean isPGPMail = pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"));
        long folderType = FolderHelper.getFolderServiceType(folderIdOfMail);

        // The checks run in order. A PGP mail whose account has PGP off but can set it up gets the
        // activation dialog. Otherwise a PGP mail in folder type 1 gets an info dialog. Every
        // other mail opens with the search query passed on.
        if (isPGPMail && !mailProviderClient.isAccountPGPEnabled(mailAccountid) && mailProviderClient.isPGPSetupPossible(mailAccountid)) {
            ActivatePGPOnMobileDialogFragment dialogFragment = ActivatePGPOnMobileDialogFragment.newInstance(mailAccountid);
            dialogFragment.show(getSupportFragmentManager(), "ActivatePGPOnMobileDialogFragment");
        } else if (isPGPMail && folderType == 1L) { // It's a draft in a folder
            GenericDialogFragment dialogFragment = GenericDialogFragment.newInstance(getString(R.string.pgp_draft_message_edit_dialog_title), getString(R.string.pgp_draft_message_edit_dialog_message), getString(R.string.ok), null);
            dialogFragment.show(getSupportFragmentManager(), "GenericDialogFragment");
        } else {
            Interactions.startViewMessage(this, userActionPerformer, folderIdOfMail, mailId, searchQuery);
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Cursor c = (Cursor) listView.getItemAtPosition(position);
        if (c != null) {
            boolean isNma = c.getInt(c.getColumnIndex("is_nma")) == 1;
            if (!isNma) {
                final long selectedId = c.getLong(c.getColumnIndex("_id"));
                setSelected(selectedId, true);
                if (view.getTag() instanceof MailListViewHolder) {
                    final MailListViewHolder viewHolder = (MailListViewHolder) view.getTag();
                    //update view manually for an instant result:
                    viewHolder.chkSelected.setChecked(true);
                    //change the background instantly as well
                    viewHolder.content.setBackgroundColor(getResources().getColor(R.color.listItemSelected));
                }
            }
        }
        return true;
    }

}
