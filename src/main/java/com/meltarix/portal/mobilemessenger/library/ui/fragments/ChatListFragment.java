/*
 * Shows the user's chat list and drives it from ChatListPresenter, which calls the render methods,
 * including renderChats. Each list passed to renderChats goes into a PublishSubject, and a
 * DiffUpdater diffs and merges it into ChatListAdapter. The DiffUpdater applies updates only after
 * enableUpdates, which runs once the EmojiDetector load ends and again in onResume. Swiped chats
 * are marked removed in the adapter, and group chats first go through a confirmation dialog.
 * Removed chats still pending are sent to the presenter for deletion in onPause. The fragment also
 * handles the contacts permission, the read-only account flow that forces a phone-number update,
 * and EventBus events, which arrive only between onResume and onPause.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.FragmentInitializer;
import com.meltarix.portal.mobilemessenger.library.communication.InitializableFragment;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.events.ReadOnlyModeStateChangedEvent;
import com.meltarix.portal.mobilemessenger.library.events.RefreshTokenStatusEvent;
import com.meltarix.portal.mobilemessenger.library.events.StartNewChatEvent;
import com.meltarix.portal.mobilemessenger.library.extensions.FragmentUtils;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJob;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsInvitationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DeleteTouchHelperCallback;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdater;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FloatingActionButtonScrollListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.OnBackPressedListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.PagedLoadingScrollListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SimpleDividerItemDecoration;
import com.meltarix.portal.mobilemessenger.library.ui.view.ConnectionStateView;
import com.meltarix.portal.mobilemessenger.library.ui.view.ConnectionStateViewV14;
import com.meltarix.portal.mobilemessenger.library.ui.view.ContactsPermissionDeniedView;
import com.meltarix.portal.mobilemessenger.library.ui.view.LoadingContactsView;
import com.meltarix.portal.mobilemessenger.library.utils.ContactsChangeObserver;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.HeavyObjectsLoader;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.view.ChatListView;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Serves as the ChatListView for the presenter and as the callback target for the adapter, the
 * swipe helper, the DiffUpdater and the group-delete and time-zone dialogs, so most of its public
 * methods are called from those collaborators rather than by the framework.
 */
public class ChatListFragment extends BoundFragment
        implements InitializableFragment, ChatListAdapter.Callbacks,
                   GroupDeleteConfirmationDialogFragment.OnGroupDeleteConfirmationDialogListener,
                   TimeZoneDialog.TimeZoneUptdateFailedCallback, DeleteTouchHelperCallback.OnDeletionSwipeCallback,
                   DiffUpdater.DiffUpdateCallback<ChatListItem>,
                   OnBackPressedListener,
                   ChatListView {

    static final String LOG_TAG = "ChatListFragment";

    /**
     * Bundle key for the id of the group chat awaiting deletion confirmation; -1 is written when
     * no group chat is pending.
     */
    private static final String STATE_GROUP_PENDING_DELETION_CONFIRMATION_ID =
            "group_pending_deletion_confirmation_id";

    static final String STATE_LIST = "STATE_LIST";

    private static final boolean SHOW_CONTACT_SYNC_ERRORS = false;

    /**
     * Used both as the fragment argument key and as the saved-state key for
     * isUpdatePhoneNumberIsShow, so a saved value overrides the original argument after
     * recreation.
     */
    static final String ARG_UPDATE_PHONE_NUMBER_IS_SHOWN = "updatePhoneNumberIsShown";

    /**
     * Shared by the paged scroll listener and every loadChats call, so the listener's page numbers
     * match the presenter's page slicing.
     */
    private static final int CHATS_PAGE_SIZE = 20;

    private static final int REQ_CODE_PERMISSION_READ_CONTACTS = 42;

    private static final int REQ_CODE_REGISTRATION = 441;
    private static final int REQ_CODE_UPDATE_PHONE_NUMBER = 442;
    /**
     * Request code the group-delete dialog reports back with; the checkbox and button callbacks
     * act only on this code.
     */
    private static final int REQ_CODE_CONFIRM_GROUP_DELETION = 443;

    private static final String TAG_FEEDBACK_DIALOG = "feedback_dialog";
    private static final String TAG_TIME_ZONE_DIALOG = "time_zone_dialog";
    private static final String TAG_GROUP_DELETE_CONFIRMATION_DIALOG = "group_delete_confirmation_dialog";

    @Inject
    UserDataManager userDataManager;

    @Inject
    PushHandler messengerPush;

    @Inject
    ChatListPresenter chatListPresenter;

    @Inject
    ConnectionStatusPresenter connectionStatusPresenter;

    @Inject
    CrashTrackingOptInController crashTrackingOptInController;

    @Inject
    PushRegistrationInfoHolder pushRegistrationInfoHolder;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    ChatListAdapter chatListAdapter;

    @Inject
    EventBus eventBus;

    /**
     * Handed to the DiffUpdater builder as its merger for incoming lists.
     */
    @Inject
    FastListsMerger<ChatListItem> chatListMerger;

    /**
     * A Provider rather than a ready instance, so HeavyObjectsLoader decides when the detector is
     * obtained.
     */
    @Inject
    Provider<EmojiDetector> emojiDetectorProvider;

    /**
     * Activity class bound under the RegistrationActivity qualifier; showUpdatePhoneNumber builds
     * the force-update-phone intent from it.
     */
    @RegistrationActivity
    @Inject
    Class<? extends AppCompatActivity> registrationActivityClass;

    /**
     * View fields are assigned in onCreateView and are null before it.
     */
    View greetingView;
    FloatingActionMenu newMessageButton;
    RecyclerView chatsRecyclerView;
    CoordinatorLayout layoutView;
    LoadingContactsView loadingContactsView;
    ContactsPermissionDeniedView contactsPermissionDeniedView;

    private ConnectionStateView connectionStateView;

    /**
     * Set once the user denies READ_CONTACTS; initialize then stops re-requesting and treats a
     * later grant, for example from system settings, as a new grant.
     */
    private boolean wasPermissionDenied = false;

    private ChatListDataObserver chatListDataObserver;
    PagedLoadingScrollListener chatsLoadingScrollListener;

    private FragmentInitializer fragmentInitializer;
    /**
     * Non-null while the temporary token-refresh error is on screen, which keeps repeated failure
     * events from stacking snackbars.
     */
    Snackbar snackbarRefreshTokenFailedTemp;
    Snackbar accountDisabledSnackbar;
    FloatingActionButtonScrollListener fabScrollListener;
    /**
     * When true, showUpdatePhoneNumber does not launch the update flow; it is set when the user
     * cancels that flow and cleared before each FAB action or snackbar retry.
     */
    boolean isUpdatePhoneNumberIsShow;
    private ItemTouchHelper deleteItemTouchHelper;
    /**
     * Group chat whose deletion waits for the dialog answer; it is spared by deleteAllSwipedChats
     * and its id is saved across recreation.
     */
    private ChatListItem groupChatItemPendingDeletion;
    /**
     * Id restored from saved state before the list exists; diffUpdateDispatched resolves it to an
     * item, and -1 means nothing to restore.
     */
    long savedGroupPendingDeletionConfirmationId = -1;
    private Subscription emojiDetectorInitSubscription;
    DiffUpdater<ChatListAdapter, ChatListItem> adapterDiffUpdater;
    /**
     * Fed by renderChats and read by the DiffUpdater; it is created in onCreate so it exists
     * before onCreateView builds the DiffUpdater.
     */
    private PublishSubject<List<ChatListItem>> chatListSubject;

    /**
     * The system recreates fragments through this no-argument constructor, so state must travel in
     * arguments and saved state.
     */
    public ChatListFragment() {
        // mandatory
    }

    /**
     * Stores false for the update-phone flag, so a fresh fragment allows the forced update flow on
     * its first initialize.
     */
    public static ChatListFragment newInstance() {
        final ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_UPDATE_PHONE_NUMBER_IS_SHOWN, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefers the host activity as the initializer and falls back to the parent fragment; if
     * neither implements FragmentInitializer the field stays null and onResume skips
     * initialization.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInitializer) {
            fragmentInitializer = (FragmentInitializer) context;
        } else if (getParentFragment() != null && getParentFragment() instanceof FragmentInitializer){
            fragmentInitializer = (FragmentInitializer) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first because every @Inject field below, including the subject's
        // consumers, is used from here on.
        MessengerModule.INSTANCE.getLibComponent()
                .plus(new ChatListModule(getActivity()))
                .inject(this);

        Bundle args = getArguments();

        if (args != null) {
            // Saved state takes precedence over arguments; without arguments the flag keeps its
            // default false even if saved state exists.
            isUpdatePhoneNumberIsShow = savedInstanceState != null
                    ? savedInstanceState.getBoolean(ARG_UPDATE_PHONE_NUMBER_IS_SHOWN)
                    : args.getBoolean(ARG_UPDATE_PHONE_NUMBER_IS_SHOWN);
        }

        if (savedInstanceState != null) {
            // Only the id survives recreation; the matching ChatListItem is found later, once a
            // list is dispatched.
            savedGroupPendingDeletionConfirmationId = savedInstanceState.getLong(
                    STATE_GROUP_PENDING_DELETION_CONFIRMATION_ID);
        }

        this.chatListSubject = PublishSubject.create();

        loadEmojiDetector();

        RealEmotionSyncJob.scheduleRun();
    }

    // Loads the EmojiDetector asynchronously; adapter updates are enabled once it has
    // either been loaded or failed to load.
    private void loadEmojiDetector() {
        // Cancels an earlier load so only one pair of callbacks can reach the adapter.
        if (this.emojiDetectorInitSubscription != null) {
            this.emojiDetectorInitSubscription.unsubscribe();
        }
        this.emojiDetectorInitSubscription =
                HeavyObjectsLoader.loadEmojiDetector(
                        emojiDetectorProvider,
                        (detector) -> {
                            LogUtils.d(LOG_TAG, "Loaded EmojiDetector");
                            // The detector is set before updates are enabled, so rows bound by the
                            // first diff can already use it.
                            this.chatListAdapter.setEmojiDetector(detector);
                            // The DiffUpdater is built in onCreateView; if the load ends before
                            // that, this is skipped and onResume enables updates instead.
                            if (this.adapterDiffUpdater != null) {
                                adapterDiffUpdater.enableUpdates(this);
                            }
                        },
                        (e) -> {
                            LogUtils.w(LOG_TAG, "Failed to load EmojiDetector: " + e.getMessage());
                            // A failed load still enables updates, so the list is shown without
                            // the detector instead of staying empty.
                            if (this.adapterDiffUpdater != null) {
                                adapterDiffUpdater.enableUpdates(this);
                            }
                        }
                );
    }

    /**
     * Called by the DiffUpdater after it has applied a list; hides the loading view, shows the
     * greeting when previousItems is empty, and shows the FAB when the list grew, for example from
     * 20 to 40 rows after a second page.
     */
    @Override
    public void diffUpdateDispatched(List<ChatListItem> previousItems, List<ChatListItem> newItems) {
        loadingContactsView.setVisibility(View.INVISIBLE);
        greetingView.setVisibility(previousItems.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        if (previousItems.size() < newItems.size()) {
            this.fabScrollListener.showFab();
        }

        // A pending id from saved state is looked up in each dispatched list until it is found.
        if (savedGroupPendingDeletionConfirmationId != -1) {
            restoreDeletedGroupChatPendingConfirmation(previousItems);
        }

        // Clears the loading footer that onLoadPage switched on for the next page.
        this.chatListAdapter.setIsLoadingNextPage(false);
    }

    @Override
    public void diffFailed(Throwable throwable) {
        LogUtils.e(LOG_TAG, "Failed to dispatch adapter updates", throwable);
    }

    /**
     * Linear search by id; on a match the item is marked removed again and the id is reset to -1
     * so later dispatches skip the search, while a miss leaves the id for the next dispatch.
     */
    void restoreDeletedGroupChatPendingConfirmation(List<ChatListItem> chatItems) {
        for (int i = 0; i < chatItems.size(); i++) {
            ChatListItem chatListItem = chatItems.get(i);
            if (chatListItem.getId() == savedGroupPendingDeletionConfirmationId) {
                groupChatItemPendingDeletion = chatListItem;
                chatListAdapter.setItemRemoved(chatListItem);
                savedGroupPendingDeletionConfirmationId = -1;
                break;
            }
        }
    }

    /**
     * Order matters: the FAB menu is built before the recycler view because the FAB scroll
     * listener wraps newMessageButton, the swipe helper needs the recycler view, and the presenter
     * is attached last, once all views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context themedContext = Utils.getThemedContext(getActivity());
        LayoutInflater themedInflater = inflater.cloneInContext(themedContext);
        View view = themedInflater.inflate(R.layout.fragment_chat_list, container, false);

        greetingView = view.findViewById(R.id.greeting_view);
        layoutView = view.findViewById(R.id.chat_list_coordinator_layout);

        loadingContactsView = view.findViewById(R.id.loading_contacts_view);
        initFabMenu(view, themedContext);
        initChatsRecyclerView(view);

        initSwipeHelper();

        contactsPermissionDeniedView = view.findViewById(R.id.contacts_permission_denied_view);

        initConnectionStatusView(view);

        showFab(true);

        chatListPresenter.attachView(this);


        return view;
    }

    private void initConnectionStatusView(View view) {
        connectionStateView = view.findViewById(R.id.connection_state_indicator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && "msngr".equals("gmx")) {
            ((ConnectionStateViewV14) connectionStateView).setActionBar(((AppCompatActivity) getActivity()).getSupportActionBar());
        }
    }

    /**
     * Sets up the list: stable ids, a weakly held callback to this fragment, no change animations,
     * FAB hiding on scroll, paged loading and the DiffUpdater.
     */
    private void initChatsRecyclerView(View view) {
        chatsRecyclerView = view.findViewById(R.id.chat_list_view);
        int separatorDrawableResId = Utils.getThemeDrawable(Utils.getThemedContext(getActivity()), R.attr.chatListSeparator);
        chatsRecyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(getActivity(), separatorDrawableResId));
        chatListAdapter.setHasStableIds(true);
        // Passed as a WeakReference so the injected adapter does not keep the fragment alive.
        chatListAdapter.setCallbacks(new WeakReference<>(this));
        chatsRecyclerView.setAdapter(chatListAdapter);
        RecyclerView.ItemAnimator animator = chatsRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        this.fabScrollListener = new FloatingActionButtonScrollListener(this.newMessageButton);
        this.chatsRecyclerView.addOnScrollListener(fabScrollListener);

        // Page numbers come from the listener; page 1 is loaded by onActivityCreated or
        // contactPermissionGranted.
        this.chatsLoadingScrollListener = new PagedLoadingScrollListener(CHATS_PAGE_SIZE) {
            final Runnable setIsLoadingNextPageRunnable =
                    () -> chatListAdapter.setIsLoadingNextPage(true);

            @Override
            public void onLoadPage(int page) {
                // Posted rather than called directly because RecyclerView rejects adapter changes
                // made inside a scroll callback.
                chatsRecyclerView.post(setIsLoadingNextPageRunnable);
                chatListPresenter.loadChats(page, CHATS_PAGE_SIZE);
            }
        };

        this.chatsRecyclerView.addOnScrollListener(chatsLoadingScrollListener);

        this.chatListDataObserver = new ChatListDataObserver(this.chatsRecyclerView);
        this.chatListAdapter.registerAdapterDataObserver(chatListDataObserver);

        // Built on the subject's observable; lists emitted before enableUpdates are not applied
        // until updates are enabled.
        this.adapterDiffUpdater = DiffUpdater.Builder.newDiffUpdater(
                chatListAdapter,
                chatListSubject.asObservable()
        ).withMerger(this.chatListMerger)
        .build();
    }

    /**
     * Swipes reported by DeleteTouchHelperCallback arrive in onItemDeleted.
     */
    private void initSwipeHelper() {
        DeleteTouchHelperCallback callback = new DeleteTouchHelperCallback(
                Utils.getThemedContext(getActivity()), this);
        deleteItemTouchHelper = new ItemTouchHelper(callback);
        deleteItemTouchHelper.attachToRecyclerView(chatsRecyclerView);
    }

    /**
     * The menu is not clickable until it opens, because the toggle listeners set clickability to
     * the open state, so a tap on the opened menu area closes it.
     */
    private void initFabMenu(View view, Context context) {
        newMessageButton = view.findViewById(R.id.new_chat);

        final int fabIconColor = Utils.getThemeColor(context, R.attr.primaryRoundButtonButtonIconColor);
        final Drawable fabIcon = tinted(context, R.drawable.ic_new_message, fabIconColor);
        newMessageButton.getMenuIconView().setImageDrawable(fabIcon);
        newMessageButton.setIconAnimated(false);
        newMessageButton.setOnClickListener((v) -> newMessageButton.close(true));
        newMessageButton.setClickable(false);
        // From Lollipop on, the menu icon animates between states; older versions swap two static
        // drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initToggleBehaviorLollipop(context, fabIconColor);
        } else {
            initToggleBehaviorCompat(context, fabIconColor);
        }

        initFAButton((FloatingActionButton) newMessageButton.findViewById(R.id.new_1_to_1_chat),
                tinted(context, R.drawable.ic_single, fabIconColor), (v) -> {
                    // Clearing the flag lets a read-only user get the update flow again; if it
                    // launches, no chat is started.
                    isUpdatePhoneNumberIsShow = false;
                    if (showUpdatePhoneNumber()) {
                        return;
                    }

                    eventBus.post(new StartNewChatEvent(ChatMessage.ChatType.USER));

                    newMessageButton.close(true);
                });

        initFAButton((FloatingActionButton) newMessageButton.findViewById(R.id.new_group_chat),
                tinted(context, R.drawable.ic_group, fabIconColor), (v) -> {
                    isUpdatePhoneNumberIsShow = false;
                    if (showUpdatePhoneNumber()) {
                        return;
                    }

                    // When getMessengerUsersCount returns 0 for the stored phone number, the
                    // invitation screen opens instead of group chat creation.
                    if (userDataManager.getMessengerUsersCount(messengerSettings.getPhoneNumber()) == 0) {
                        startActivity(ContactsInvitationActivity.createIntent(getActivity(), true));
                    } else {
                        eventBus.post(new StartNewChatEvent(ChatMessage.ChatType.GROUP));
                    }

                    newMessageButton.close(true);
                });
    }

    /**
     * Loads the drawable resource and tints it with the given color.
     */
    private Drawable tinted(Context context, int drawable, int color) {
        return DrawableTintUtils.tintDrawable(
                ContextCompat.getDrawable(context, drawable),
                color);
    }

    private void initToggleBehaviorCompat(Context context, int fabIconColor) {
        final Drawable icon_new = tinted(context, R.drawable.ic_new_message, fabIconColor);
        final Drawable icon_close= tinted(context, R.drawable.ic_close, fabIconColor);
        // Swaps to the close icon while open and back to the new-message icon when closed.
        this.newMessageButton.setOnMenuToggleListener((isOpened) -> {
            newMessageButton.setClickable(isOpened);
            this.newMessageButton.getMenuIconView().setImageDrawable(!isOpened ? icon_new : icon_close);
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initToggleBehaviorLollipop(Context context, int fabIconColor) {
        final Drawable icon_default = tinted(context, R.drawable.ic_new_message, fabIconColor);
        // AnimatedVectorDrawableCompat.create can return null, which the toggle listener checks
        // before starting an animation.
        final AnimatedVectorDrawableCompat icon_open = AnimatedVectorDrawableCompat.create(context,
                R.drawable.ic_anim_new_message_open);
        final AnimatedVectorDrawableCompat icon_close = AnimatedVectorDrawableCompat.create(context,
                R.drawable.ic_anim_new_message_close);

        this.newMessageButton.getMenuIconView().setImageDrawable(icon_default);
        this.newMessageButton.setIconAnimated(false);
        this.newMessageButton.setOnMenuToggleListener((isOpened) -> {
            // Opening plays icon_close and closing plays icon_open, and each drawable stays on the
            // icon view after it runs.
            AnimatedVectorDrawableCompat animation = icon_close;
            this.newMessageButton.setClickable(isOpened);
            if (!isOpened) {
                animation = icon_open;
            }
            if (animation != null) {
                this.newMessageButton.getMenuIconView().setImageDrawable(animation);
                animation.start();
            }
        });
    }

    private void initFAButton(FloatingActionButton fab, Drawable icon, View.OnClickListener clickListener) {
        fab.setImageDrawable(icon);
        fab.setOnClickListener(clickListener);
    }

    private void showFab(boolean visible) {
        this.newMessageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Page 1 is requested only when the messenger is configured; otherwise the list stays empty
     * until contactPermissionGranted loads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (messengerSettings.isConfigured()) {
            chatListPresenter.loadChats(1, CHATS_PAGE_SIZE);
        }
    }

    @Override
    public void renderProgress() {
        // The loading view appears only on an empty list, so rows already shown are not covered
        // while a page loads.
        if (chatListAdapter.getItemCount() == 0) {
            loadingContactsView.setShowLoadingMessage(false);
            loadingContactsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderChats(List<ChatListItem> chats) {
        LogUtils.d(LOG_TAG, "Render chats called: " + chats.size());
        // Pushes the list into the subject; the DiffUpdater diffs it and reports back through
        // diffUpdateDispatched or diffFailed.
        this.chatListSubject.onNext(chats);
    }

    @Override
    public void renderContactsSyncView() {
        // Passing false only checks the permission and never opens the system dialog from a render
        // call.
        if (isContactsPermissionGranted(false)) {
            loadingContactsView.setShowLoadingMessage(true);
            loadingContactsView.setVisibility(View.VISIBLE);
            greetingView.setVisibility(View.INVISIBLE);
            newMessageButton.hideMenu(true);
        }
    }

    @Override
    public void renderGreetingView() {
        if (isContactsPermissionGranted(false)) {
            loadingContactsView.setVisibility(View.INVISIBLE);
            greetingView.setVisibility(View.VISIBLE);
            newMessageButton.showMenu(true);
        }
    }

    @Override
    public void renderError(Throwable e) {
        if (e instanceof ChatListPresenter.ContactsSyncFailedException) {
            renderContactsSyncFailedError();
        } else if (e instanceof TimeZoneDialog.TimeZoneUptdateFailedCallback) {
            renderContactsSyncFailedError();
        }
    }

    private void renderContactsSyncFailedError() {
    }

    @Override
    public void renderError(int errorResId) {
        // Does nothing once the view is gone, since Snackbar needs a view to attach to.
        View view = getView();
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, errorResId, Snackbar.LENGTH_LONG);
            Utils.showCustomSnackbar(snackbar, getActivity());
        }
    }

    @Override
    public void onItemDeleted(RecyclerView.ViewHolder viewHolder) {
        // The adapter position is read before the helper is detached and the adapter changes.
        final int deletedPosition = viewHolder.getAdapterPosition();
        LogUtils.d(LOG_TAG, "Item deleted at position: " + deletedPosition);
        // The ItemTouchHelper is detached while the deleted item is handled
        // and attached again afterwards.
        deleteItemTouchHelper.attachToRecyclerView(null);
        // Deletion needs a connection; offline, the row slides back and an error snackbar explains
        // why.
        if (Utils.isOnlineOrConnected(getActivity())) {
            // Hides the FAB if it overlaps the swiped row; onDeleteChatCancelled shows it again.
            if (Utils.viewsIntersect(viewHolder.itemView, this.fabScrollListener.getFab())) {
                this.fabScrollListener.hideFab();
            }

            this.chatListAdapter.setItemAtPositionRemoved(deletedPosition);
        } else {
            this.chatListAdapter.animateItemBackFromRemoval((ChatListAdapter.ChatListViewHolder) viewHolder);
            renderError(R.string.msg_chatlist_error_chat_delete_offline);
        }
        deleteItemTouchHelper.attachToRecyclerView(chatsRecyclerView);
    }

    /**
     * Called by the adapter once a removal is final; the actual deletion runs in the presenter.
     */
    @Override
    public void onDeleteChat(ChatListItem chatListItem) {
        chatListPresenter.deleteChat(chatListItem);
    }

    @Override
    public void onDeleteChatCancelled(ChatListItem chatListItem) {
        this.fabScrollListener.showFab();
    }

    /**
     * Ignored while a restored pending id is still unresolved, so the restore is not overwritten;
     * otherwise the item is kept and a dialog targeting this fragment is shown.
     */
    @Override
    public void onConfirmGroupDeletion(ChatListItem chatListItem) {
        if (savedGroupPendingDeletionConfirmationId != -1) {
            return;
        }

        this.groupChatItemPendingDeletion = chatListItem;
        GroupDeleteConfirmationDialogFragment dialogFragment =
                GroupDeleteConfirmationDialogFragment.newInstance(getActivity());
        dialogFragment.setTargetFragment(this, REQ_CODE_CONFIRM_GROUP_DELETION);
        dialogFragment.show(getFragmentManager(), TAG_GROUP_DELETE_CONFIRMATION_DIALOG);
    }

    @Override
    public void onCheckBoxChecked(int requestCode, boolean isChecked) {
        switch (requestCode) {
            case REQ_CODE_CONFIRM_GROUP_DELETION:
                // The checkbox value is stored as the setting that turns off future group delete
                // confirmations.
                messengerSettings.setDeactivateGroupDeleteConfirmation(isChecked);
                break;
        }
    }

    @Override
    public void onInfoDialogPositiveButtonClicked(int requestCode) {
        if (requestCode == REQ_CODE_CONFIRM_GROUP_DELETION) {
            // Confirming or cancelling resolves the stored item and clears it, so
            // deleteAllSwipedChats no longer spares it.
            chatListAdapter.confirmItemRemoval(groupChatItemPendingDeletion);
            groupChatItemPendingDeletion = null;
        }
    }

    @Override
    public void onInfoDialogNegativeButtonClicked(int requestCode) {
        if (requestCode == REQ_CODE_CONFIRM_GROUP_DELETION) {
            chatListAdapter.cancelItemRemoval(groupChatItemPendingDeletion);
            groupChatItemPendingDeletion = null;
        }
    }

    /**
     * Restores the row when the presenter reports that deletion failed.
     */
    @Override
    public void renderChatDeletionFailed(ChatListItem chatListItem) {
        this.chatListAdapter.cancelItemRemoval(chatListItem);
    }

    @Override
    public void renderFeedbackDialog() {
        // Dialogs requested by the presenter are shown only while the fragment is visible.
        if (isVisible()) {
            FeedbackDialogFragment feedbackDialogFragment = FeedbackDialogFragment.newInstance(getContext());
            FragmentUtils.showDialogAllowingStateLoss(getFragmentManager(), feedbackDialogFragment, TAG_FEEDBACK_DIALOG);
        }
    }

    @Override
    public void renderCrashOptInDialog() {
        if (isVisible() && getFragmentManager() != null) {
            crashTrackingOptInController.showOptIn(getFragmentManager());
        }
    }

    @Override
    public void renderTimeZoneDialog() {
        if (isVisible()) {
            TimeZoneDialog timeZoneDialog = TimeZoneDialog.newInstance(getContext());
            timeZoneDialog.setFailedCallback(this);
            FragmentUtils.showDialogAllowingStateLoss(getFragmentManager(), timeZoneDialog, TAG_TIME_ZONE_DIALOG);
            AnalyticsTrackerInstance.trackPI("dialog.timezone");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        this.chatListAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Run from onResume through the FragmentInitializer; it sends the push token for configured
     * accounts that have a phone number or are in read-only mode.
     */
    @Override
    public void initialize() {
        if (messengerSettings.isConfigured() && (messengerSettings.hasPhoneNumber() || messengerSettings.isReadOnlyMode())) {
            messengerPush.ensurePushTokenSent();
        } else if (messengerSettings.isConfigured()) {
            // we should never configure without phone number
            LogUtils.e(LOG_TAG, "Config OK but no phone");
        }
        LogUtils.d(LOG_TAG, "Messenger Setting configured in initialize(): " + messengerSettings.isConfigured());
        // Requests the permission only if it was not denied before; a grant found after an earlier
        // denial runs the grant handling here.
        if (messengerSettings.isConfigured() && isContactsPermissionGranted(!wasPermissionDenied)) {
            contactsPermissionDeniedView.setVisibility(View.INVISIBLE);
            if (wasPermissionDenied) {
                contactPermissionGranted();
            }
        }

        // The account-disabled snackbar is shown only when the update flow did not launch.
        if (!showUpdatePhoneNumber()) {
            checkDisplayAccountDisabledSnackbar();
        }
        // track the page impression with a short delay on the UI Handler
        (new Handler()).postDelayed(() -> AnalyticsTrackerInstance.trackPI("conversations"), 20);
    }

    /**
     * Marks a contacts sync as required and runs it at once if the service is bound; loggedIn also
     * runs a sync. It reloads page 1 and starts watching contact changes.
     */
    private void contactPermissionGranted() {
        LogUtils.d(LOG_TAG, "Permission granted!");
        messengerSettings.setContactsSyncRequired(true);
        if (serviceBound) {
            chatListPresenter.runContactsSync();
        }
        chatListPresenter.loadChats(1, CHATS_PAGE_SIZE);
        ContactsChangeObserver.register(getContext());
    }

    /**
     * Launches the forced phone update only for read-only accounts when not suppressed and the
     * activity is not finishing; true tells callers to stop their own action.
     */
    boolean showUpdatePhoneNumber() {
        if (messengerSettings.isReadOnlyMode() &&
                !isUpdatePhoneNumberIsShow &&
                !getActivity().isFinishing()) {
            Intent intent = LibRegistrationActivity.createForForceUpdatePhoneFlow(registrationActivityClass, getContext());
            startActivityForResult(intent, REQ_CODE_UPDATE_PHONE_NUMBER);
            return true;
        }
        return false;
    }

    /**
     * Indefinite snackbar whose action clears the suppression flag and retries the update flow.
     */
    private void checkDisplayAccountDisabledSnackbar() {
        if (messengerSettings.isReadOnlyMode() && getView() != null) {
            accountDisabledSnackbar = Snackbar.make(layoutView, R.string.msg_chatlist_error_account_disabled, Snackbar.LENGTH_INDEFINITE);
            accountDisabledSnackbar.setAction(R.string.msg_chatlist_verify_account, v -> {
                isUpdatePhoneNumberIsShow = false;
                showUpdatePhoneNumber();
            });
            Utils.showCustomSnackbar(accountDisabledSnackbar, getActivity());
        }
    }

    /**
     * EventBus registration here pairs with unregistering in onPause; updates are enabled last,
     * after the presenters resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.eventBus.register(this);
        LogUtils.d(LOG_TAG, "In onResume(), will try to init now");
        if (fragmentInitializer != null) {
            fragmentInitializer.initialize(this);
        }
        this.chatListPresenter.onResume();
        connectionStatusPresenter.attachView(connectionStateView);
        connectionStatusPresenter.onResume();
        this.adapterDiffUpdater.enableUpdates(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_REGISTRATION) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (requestCode == REQ_CODE_UPDATE_PHONE_NUMBER) {
            if (resultCode == Activity.RESULT_CANCELED) {
                this.isUpdatePhoneNumberIsShow = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the permission state at call time; a request it starts does not change the result,
     * and the answer arrives in onRequestPermissionsResult.
     */
    private boolean isContactsPermissionGranted(boolean requestPermission) {
        boolean result = false;
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        } else if (requestPermission) {
            doRequestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS},
                    REQ_CODE_PERMISSION_READ_CONTACTS);
        }
        return result;
    }

    private void doRequestPermissions(String[] permissions, int requestCode) {
        // A nested fragment asks through its parent fragment.
        if (getParentFragment() != null) {
            getParentFragment().requestPermissions(permissions, requestCode);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_CODE_PERMISSION_READ_CONTACTS: {
                // Only the first result is read because only READ_CONTACTS is requested; an empty
                // array from an interrupted request is ignored.
                if (grantResults.length > 0) {
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            contactPermissionGranted();
                            break;
                        case PackageManager.PERMISSION_DENIED: {
                            LogUtils.d(LOG_TAG, "Permission denied!");
                            wasPermissionDenied = true;
                            showContactsPermissionDeniedView();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * After a denial, a true rationale flag means the user may be asked again, while false means
     * further requests are blocked, so the view offers app settings instead.
     */
    private void showContactsPermissionDeniedView() {
        contactsPermissionDeniedView.setVisibility(View.VISIBLE);
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            contactsPermissionDeniedView.setPermissionDeniedOnce();
        } else {
            contactsPermissionDeniedView.setPermissionDeniedPermanently();
        }
        contactsPermissionDeniedView.setGrantPermissionButtonOnClickListener(view -> displayContactsPermissionRationale());
    }

    void displayContactsPermissionRationale() {
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            doRequestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS},
                    REQ_CODE_PERMISSION_READ_CONTACTS);
        } else {
            //This is the case when "Don't ask again" is checked.
            Utils.goToAppSettings(this);
        }
    }

    /**
     * Hides only the contacts-sync state, meaning the loading view with its message, and leaves
     * the plain page-loading spinner alone.
     */
    @Override
    public void hideContactsSyncView() {
        if (loadingContactsView.getVisibility() == View.VISIBLE && loadingContactsView.isShowingLoadingMessage()) {
            loadingContactsView.setVisibility(View.INVISIBLE);
            greetingView.setVisibility(View.VISIBLE);
            newMessageButton.showMenu(true);
        }
    }

    /**
     * Once logged in, runs the contacts sync and syncs the user's profile when none exists locally
     * or it has no phone number.
     */
    @Override
    public void loggedIn() {
        super.loggedIn();
        chatListPresenter.runContactsSync();
        // We want to get notified when we got a new SMS on activation
        chatListPresenter.registerSms(serviceBinder);

        String myJid = messengerSettings.getUserId();
        if (myJid != null) {
            Profile myProfile = userDataManager.loadProfileByJid(myJid);
            if (myProfile != null && myProfile.getPhone() != null) {
                LogUtils.d(LOG_TAG, "Current user profile already exists");
            } else {
                chatListPresenter.syncProfile(myJid);
            }
        }
    }

    /**
     * Opens the chat by id and tracks it as group or single by comparing the chat type with
     * "GROUP".
     */
    @Override
    public void onChatListItemClicked(ChatListItem chatListItem) {
        LogUtils.d(LOG_TAG, "Item clicked: " + chatListItem);
        startActivity(ChatActivity.showChat(getContext(), chatListItem.getId()));
        AnalyticsTrackerInstance.trackEvent(
                "event",
                "conversation",
                "label",
                chatListItem.getChatType().equals("GROUP") ? "group": "single");
    }

    /**
     * Posted by the FAB menu; maps the chat type to the intent action for NewConversationActivity,
     * and an unknown type throws.
     */
    @Subscribe
    public void onEvent(StartNewChatEvent startNewChatEvent) {
        Context context = getContext();
        if (context != null) {
            Intent createNewConversationIntent = new Intent(context, NewConversationActivity.class);
            switch (startNewChatEvent.chatType) {
                case USER:
                    createNewConversationIntent.setAction("com.meltarix.portal.mobilemessenger.NEW_CHAT");
                    break;
                case GROUP:
                    createNewConversationIntent.setAction("com.meltarix.portal.mobilemessenger.NEW_GROUP");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown chat type to handle: "
                            + startNewChatEvent.chatType);
            }
            startActivity(createNewConversationIntent);
        }
    }

    /**
     * Forces the update flow when the account turns read-only, but only if the initializer allows
     * initialization now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadOnlyModeStateChangedEvent readOnlyModeStateChangedEvent) {
        if (fragmentInitializer != null &&
                fragmentInitializer.canInitialize() &&
                readOnlyModeStateChangedEvent.isReadOnly) {
            showUpdatePhoneNumber();
        }
    }

    /**
     * A temporary failure shows one indefinite snackbar, success dismisses and clears it, and a
     * permanent failure leaves it as it is.
     */
    @Subscribe
    public void onEvent(RefreshTokenStatusEvent event) {
        View currentView = getView();
        if (event.error && !event.errorIsPermanent) {
            if (currentView != null && snackbarRefreshTokenFailedTemp == null) {
                snackbarRefreshTokenFailedTemp =
                        Snackbar.make(
                                currentView,
                                getString(R.string.msg_chatlist_error_token_refresh_failed),
                                Snackbar.LENGTH_INDEFINITE);

                Utils.showCustomSnackbar(snackbarRefreshTokenFailedTemp, getActivity());
            }
        } else if (!event.error) {
            if (snackbarRefreshTokenFailedTemp != null) {
                snackbarRefreshTokenFailedTemp.dismiss();
            }
            snackbarRefreshTokenFailedTemp = null;
        }
    }

    /**
     * Back closes the open FAB menu and reports the press as consumed; otherwise it is left to the
     * host.
     */
    @Override
    public boolean onBackPressed() {
        if (this.newMessageButton != null && this.newMessageButton.isOpened()) {
            this.newMessageButton.close(true);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Pending swipes are turned into real deletions before pausing, so they are not left only
        // as marks in the adapter.
        deleteAllSwipedChats();
        chatListPresenter.onPause();
        this.connectionStatusPresenter.onPause();
        this.connectionStatusPresenter.detachView(false);
        this.connectionStateView.cancelRunningAnimation();
        this.eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Stops the adapter's deletion timers, deletes every removed item except the group chat still
     * awaiting confirmation, then empties the removed list.
     */
    private void deleteAllSwipedChats() {
        this.chatListAdapter.cancelAllDeletionTimers();
        for (ChatListItem chatListItem : this.chatListAdapter.getRemovedItems()) {
            if (this.groupChatItemPendingDeletion == null
                    || this.groupChatItemPendingDeletion.getId() != chatListItem.getId()) {

                chatListPresenter.deleteChat(chatListItem);
            }
        }
        this.chatListAdapter.clearRemovedItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveListState(outState);
        // Stores -1 when no group chat is pending, matching the sentinel checked in
        // diffUpdateDispatched and onConfirmGroupDeletion.
        outState.putLong(
                STATE_GROUP_PENDING_DELETION_CONFIRMATION_ID,
                this.groupChatItemPendingDeletion != null
                        ? this.groupChatItemPendingDeletion.getId()
                        : -1);
        outState.putBoolean(ARG_UPDATE_PHONE_NUMBER_IS_SHOWN, this.isUpdatePhoneNumberIsShow);
    }

    private void saveListState(Bundle outState) {
        // Save list state
        if (this.chatsRecyclerView != null) {
            // Saves scroll position only when the view exists, as saving can happen after
            // onDestroyView.
            Parcelable mListState = this.chatsRecyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable(STATE_LIST, mListState);
        }
    }

    /**
     * Stops pending diffs and the emoji load first so no callback touches views being torn down,
     * then detaches observers, listeners and the presenter.
     */
    @Override
    public void onDestroyView() {
        this.adapterDiffUpdater.cancelUpdates();
        if (this.emojiDetectorInitSubscription != null) {
            this.emojiDetectorInitSubscription.unsubscribe();
        }
        this.chatListAdapter.unregisterAdapterDataObserver(chatListDataObserver);
        this.chatsRecyclerView.clearOnScrollListeners();
        this.chatListPresenter.detachView(false);
        super.onDestroyView();
    }

    /**
     * Scrolls the chat list to the top when an item is inserted at or moved to the first position
     * while the first item is visible.
     *
     * Only a weak reference to the RecyclerView is kept.
     */
    private static class ChatListDataObserver extends RecyclerView.AdapterDataObserver {

        private final WeakReference<RecyclerView> chatsRecyclerViewRef;

        ChatListDataObserver(RecyclerView chatsRecyclerView) {
            this.chatsRecyclerViewRef = new WeakReference<>(chatsRecyclerView);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            scrollToTopIfFirstItemChanged(positionStart);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            scrollToTopIfFirstItemChanged(toPosition);
        }

        /**
         * Acts only on changes at position 0 and only if the first row is visible: inserting a
         * chat at 0 while row 0 shows scrolls so it stays in view, while a user at row 5 keeps
         * their position.
         */
        private void scrollToTopIfFirstItemChanged(int changedItemPosition) {
            if (changedItemPosition == 0) {
                RecyclerView chatsRecyclerView = this.chatsRecyclerViewRef.get();
                if (chatsRecyclerView != null) {
                    LinearLayoutManager llManager = (LinearLayoutManager) chatsRecyclerView.getLayoutManager();
                    if (llManager.findFirstVisibleItemPosition() == 0) {
                        llManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        }
    }
}
