/*
 * Shows the settings screen for one group chat: a collapsing toolbar with the room title and a
 * subtitle giving the member count and owner, a member list, and actions to rename, mute, leave,
 * add and remove members. The chat is loaded in onCreate, and the fragment attaches itself to an
 * injected presenter once its views exist. The presenter answers through the view methods, such as
 * updateRoomMembers, renderTitleUpdate, setItems and finish. Actions that need a bound service and
 * a login are held back until loggedIn() runs: a new title and newly selected members are stored,
 * and loggedIn() sends them or else asks for the current name and members. Ownership, taken from
 * the first member id, sets the toolbar height, the add button, the edit-title item and the leave
 * message.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.RoomMemberListItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.RoomSettingsPresenter;
import com.meltarix.portal.mobilemessenger.library.ui.activities.EditProfileActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.RoomMembersAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.view.TitleSubtitleBehavior;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.MenuColorizer;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.view.RoomSettingsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoomSettingsFragment extends BoundFragment implements AppBarLayout.OnOffsetChangedListener, AlertDialogTarget,
        RoomSettingsCallbacks, RoomSettingsView {

    public static final String TAG = "RoomSettingsFragment";
    /**
     * Argument key for the room name; onCreate reads it, so the fragment needs this argument, as
     * newInstance sets it.
     */
    public static final String ARG_ROOM_NAME = "room_name";
    /**
     * Bundle key that carries the member id from the kick dialog built in kickRoomMember back to
     * dialogPositiveButtonClicked.
     */
    private static final String ARG_MEMBER_JID = "member_jid";
    /**
     * Request codes set as the dialog's target request code; dialogPositiveButtonClicked uses them
     * to tell the leave dialog from the kick dialog.
     */
    private static final int REQ_CODE_LEAVE_ROOM = 18;
    private static final int REQ_CODE_KICK_MEMBER = 19;
    private static final String TAG_LEAVE_ROOM_CONFIRMATION_DIALOG = "leave_room_confirmation_dialog";
    private static final String KICK_MEMBER_CONFIRMATION_DIALOG_TAG = "kick_member_confirmation_dialog";
    /**
     * Request code for the member selection activity; onActivityResult checks it before reading
     * selected contacts.
     */
    private static final int REQ_CODE_ROOM_MEMBERS_SELECTION = 113;
    /**
     * Saved-state key for pendingMembersToAdd, so selections made before login survive recreation.
     */
    private static final String STATE_PENDING_MEMBERS_TO_ADD = "pending_members_to_add";
    /**
     * toolbarTitle and toolbarSubtitle are looked up in the Toolbar, the collapsed pair in the
     * expanded title layout; every text update writes both pairs, and onOffsetChanged shows only
     * one pair at a time.
     */
    TextView toolbarTitle;
    TextView collapsedToolbarTitle;
    TextView toolbarSubtitle;
    TextView collapsedToolbarSubtitle;
    RecyclerView roomMembersList;
    RoomMembersAdapter roomMembersAdapter;
    View addMembersButton;
    /**
     * Set to true when the local user id is the first member, or restored from saved state;
     * nothing here sets it back to false.
     */
    boolean userRoomOwner;
    /**
     * Set by loggedIn() and cleared by serviceUnBound(); checked, together with the binding state,
     * before presenter calls that change the room.
     */
    boolean loggedIn;
    @Inject
    ChatDataManager chatDataManager;
    @Inject
    ChatTitleInteractor chatTitleInteractor;
    @Inject
    RoomSettingsPresenter presenter;
    @Inject
    MessengerSettings messengerSettings;
    @Inject
    @ProfileActivity
    Class<? extends AppCompatActivity> profileActivityClass;
    @Inject
    AndroidClock clock;
    @Inject ProfilePictureLoader profilePictureLoader;
    @Inject UserNameInteractor userNameInteractor;
    /**
     * Loaded in onCreate from the room name argument, and replaced whenever the presenter calls
     * updateRoom.
     */
    Chat room;
    /**
     * Last member list from updateRoomMembers, with index 0 treated as the owner; it is also
     * passed to the member selection activity.
     */
    List<String> roomMembers = new ArrayList<>();
    /**
     * Member ids chosen while not bound or not logged in; loggedIn() sends and clears them, and
     * onSaveInstanceState keeps them.
     */
    private List<String> pendingMembersToAdd = new ArrayList<>();
    /**
     * True while the app bar is not fully collapsed; while true, the expanded-layout titles are
     * shown instead of the toolbar titles.
     */
    private boolean toolbarHidden = false;
    TitleSubtitleBehavior titleSubtitleBehavior;
    private View settingsAppBar;
    private int settingsButtonSize;
    /**
     * Hidden once a member list or a title arrives from the presenter.
     */
    View progress;
    /**
     * Title set by the owner while not logged in; loggedIn() applies it instead of querying the
     * room name.
     */
    private String pendingRoomTitle;
    /**
     * Set when an avatar click starts a profile screen, so further clicks start nothing until
     * onResume clears it.
     */
    private boolean fragmentUserProfileExists;
    /**
     * Saved-state keys for the shown title, the shown subtitle and ownership; initActionBar reads
     * them back.
     */
    private static final String SI_ROOM_TITLE = "roomTitle";
    private static final String SI_ROOM_SUBTITLE = "rootSubtitle";
    private static final String SI_IS_USER_OWNER = "isUserOwner";

    public static RoomSettingsFragment newInstance(String roomName) {
        RoomSettingsFragment roomSettingsFragment = new RoomSettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ROOM_NAME, roomName);
        roomSettingsFragment.setArguments(arguments);
        return roomSettingsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because chatDataManager and the other injected fields are
        // used right below.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        String roomName = getArguments().getString(ARG_ROOM_NAME);
        room = chatDataManager.loadChat(roomName);
        // Read once here, because initActionBar, which runs later from onCreateView, uses it for
        // the add button's circular outline.
        settingsButtonSize = getResources().getDimensionPixelSize(R.dimen.room_settings_button_size_big);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
        // Only the pending members are restored here; the title, subtitle and ownership need
        // views, so initActionBar restores them.
        if (savedInstanceState != null) {
            ArrayList<String> pendingMembersToAdd = savedInstanceState.getStringArrayList(STATE_PENDING_MEMBERS_TO_ADD);
            if (pendingMembersToAdd != null) {
                this.pendingMembersToAdd.addAll(pendingMembersToAdd);
            }
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(false);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList takes an ArrayList, so the list is copied into one.
        outState.putStringArrayList(STATE_PENDING_MEMBERS_TO_ADD, new ArrayList<>(pendingMembersToAdd));
        // Saves the texts as currently shown, which relies on onCreateView having set up these
        // views.
        outState.putString(SI_ROOM_TITLE, toolbarTitle.getText().toString());
        outState.putString(SI_ROOM_SUBTITLE, toolbarSubtitle.getText().toString());
        outState.putBoolean(SI_IS_USER_OWNER, userRoomOwner);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_room_settings, container, false);
        settingsAppBar = rootView.findViewById(R.id.room_settings_appbar);
        initActionBar(rootView, savedInstanceState);
        initRoomMembersList(rootView);
        progress = rootView.findViewById(android.R.id.progress);
        // Attached last, after every view that the presenter's callbacks touch has been looked up.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_room_settings, menu);
        MenuItem muteItem = menu.findItem(R.id.action_chat_mute);
        // Sets the first icon and title from the room's mute state at the current clock time.
        initMuteItem(muteItem);
        MenuColorizer.colorMenu(getActivity(), menu, Utils.getThemeColor(getContext(), R.attr.iconTintColor));
    }

    private void initMuteItem(MenuItem muteItem) {
        if (room != null) {
            // isMuted takes the current time, so a mute can end without any call from this screen,
            // and the icon is derived freshly each time.
            boolean muted = room.isMuted(clock.currentTimeMillis());
            updateMuteIcon(muted, muteItem);
        }
    }

    /**
     * The title names the action a tap will take: a muted room shows the mute icon with the
     * "unmute" title, an unmuted room the bell with the "mute" title.
     */
    private void updateMuteIcon(boolean muted, MenuItem muteItem) {
        if (muted) {
            muteItem.setIcon(R.drawable.ic_mute);
            muteItem.setTitle(R.string.msg_roomsettings_unmute_notifications);
        } else {
            muteItem.setIcon(R.drawable.ic_bell);
            muteItem.setTitle(R.string.msg_roomsettings_mute_notifications);
        }
        // Tinted after setIcon, since the icon was just replaced by a new drawable.
        DrawableTintUtils.tintIcon(getActivity(), muteItem, Utils.getThemeResId(getActivity(), R.attr.iconTintColor));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem editTitleItem = menu.findItem(R.id.edit_title);
        // Runs again after updateRoomMembers invalidates the menu, so the item appears once
        // ownership is known.
        editTitleItem.setVisible(userRoomOwner);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.edit_title) {
            openEditRoomTitleFragment();
            return true;
        }
        if (itemId == R.id.action_leave_room) {
            showLeaveRoomConfirmationDialog();
            return true;
        }
        if (itemId == R.id.action_chat_mute) {
            // Toggle based on the current muted state of the room
            boolean muted = room.isMuted(clock.currentTimeMillis());
            presenter.changeChatMuted(muted, room);
            updateMuteIcon(!muted, item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openEditRoomTitleFragment() {
        // No transaction is started while the activity is finishing.
        if (!getActivity().isFinishing()) {
            // This fragment is passed as the callbacks target of the edit screen along with the
            // current title.
            RoomMainSettingsFragment roomMainSettingsFragment = RoomMainSettingsFragment.editRoomSettings(room.getTitle(), this);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right
                    )
                    .replace(android.R.id.content, roomMainSettingsFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void showLeaveRoomConfirmationDialog() {
        // The owner and a plain member get different leave messages.
        int message = userRoomOwner
                ? R.string.msg_roomsettings_message_leave_room_owner
                : R.string.msg_roomsettings_message_leave_room_member;
        // The leave dialog carries no extra arguments; the positive handler only needs the room
        // name held in room.
        Bundle bundle = new Bundle();
        String title = chatTitleInteractor.getSimpleTitle(room.getName());
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(
                R.string.msg_roomsettings_title_leave_room,
                message,
                R.string.msg_roomsettings_leave_leave_room,
                R.string.msg_roomsettings_stay_leave_room,
                bundle,
                title,
                roomMembers.isEmpty() ? "" : userNameInteractor.getUserName(roomMembers.get(0))
        );
        fragment.setTitleArgs(title);
        // The target fragment and request code send the button clicks back to this fragment's
        // AlertDialogTarget methods.
        fragment.setTargetFragment(this, REQ_CODE_LEAVE_ROOM);
        fragment.show(getFragmentManager(), TAG_LEAVE_ROOM_CONFIRMATION_DIALOG);
    }

    private void initActionBar(View rootView, Bundle savedInstanceState) {
        Toolbar toolbar = rootView.findViewById(R.id.room_settings_toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
        @ColorInt final int tintColor = Utils.getThemeColor(getContext(), R.attr.generalTintColor);
        closeIcon = DrawableTintUtils.tintDrawable(closeIcon, tintColor);
        toolbar.setNavigationIcon(closeIcon);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.room_settings_collapsing_toolbar);
        // Empty, so the collapsing layout draws no title of its own over the custom title views.
        collapsingToolbarLayout.setTitle("");
        toolbarTitle = toolbar.findViewById(R.id.action_bar_title);
        toolbarSubtitle = toolbar.findViewById(R.id.action_bar_subtitle);
        View expandedTitleLayout = rootView.findViewById(R.id.expanded_title_layout);
        collapsedToolbarTitle = expandedTitleLayout.findViewById(R.id.action_bar_title);
        collapsedToolbarSubtitle = expandedTitleLayout.findViewById(R.id.action_bar_subtitle);
        // Ownership must be restored here, before the margin and, through
        // setRoomConfigurationControlsEnabled, the app bar height below are chosen from it.
        if (savedInstanceState != null) {
            // Restore title and subtitle from the saved state
            String title = savedInstanceState.getString(SI_ROOM_TITLE);
            String subtitle = savedInstanceState.getString(SI_ROOM_SUBTITLE);
            userRoomOwner = savedInstanceState.getBoolean(SI_IS_USER_OWNER, false);
            toolbarTitle.setText(title);
            toolbarSubtitle.setText(subtitle);
            collapsedToolbarTitle.setText(title);
            collapsedToolbarSubtitle.setText(subtitle);
        }
        CoordinatorLayout.LayoutParams titleLayoutParams =
                (CoordinatorLayout.LayoutParams) expandedTitleLayout.getLayoutParams();
        titleSubtitleBehavior = (TitleSubtitleBehavior) titleLayoutParams.getBehavior();
        // Starts from the restored ownership; updateRoomMembers switches to the large margin when
        // it finds the user is the owner.
        titleSubtitleBehavior.setStartMarginBottom(userRoomOwner ? R.dimen.room_settings_toolbar_margin_bottom_large
                : R.dimen.room_settings_toolbar_margin_bottom_small);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.room_settings_appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        addMembersButton = rootView.findViewById(R.id.room_add_members);
        Utils.setCircularOutline(addMembersButton, settingsButtonSize);
        addMembersButton.setOnClickListener(b -> {
            // The current members are passed along, and the chosen contacts come back in
            // onActivityResult.
            startActivityForResult(RoomMembersSelectionActivity.without(getActivity(), roomMembers), REQ_CODE_ROOM_MEMBERS_SELECTION);
        });
        // The add button stays invisible until updateRoomMembers enables controls; the app bar
        // height is still set now.
        setRoomConfigurationControlsEnabled(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // Fraction collapsed: with a scroll range of 300, an offset of -300 gives 1.0 (fully
        // collapsed, toolbarHidden false, toolbar titles shown) and -150 gives 0.5 (toolbarHidden
        // true, expanded-layout titles shown).
        float percentage = ((float) Math.abs(verticalOffset)) / ((float) scrollRange);
        if (Utils.equals(percentage, 1f) && toolbarHidden) {
            toolbarHidden = false;
        } else if (percentage < 1f && !toolbarHidden) {
            toolbarHidden = true;
        }
        toolbarTitle.setVisibility(toolbarHidden ? View.INVISIBLE : View.VISIBLE);
        toolbarSubtitle.setVisibility(toolbarHidden ? View.INVISIBLE : View.VISIBLE);
        collapsedToolbarTitle.setVisibility(toolbarHidden ? View.VISIBLE : View.INVISIBLE);
        collapsedToolbarSubtitle.setVisibility(toolbarHidden ? View.VISIBLE : View.INVISIBLE);
    }

    private void initRoomMembersList(View rootView) {
        roomMembersList = rootView.findViewById(R.id.room_members_list);
        // The adapter gets the local user id and this fragment as the callbacks object for avatar,
        // kick and unknown-contact actions.
        roomMembersAdapter = new RoomMembersAdapter(
                getActivity(),
                LayoutInflater.from(getActivity()),
                profilePictureLoader,
                messengerSettings.getUserId(),
                this
        );
        roomMembersList.setAdapter(roomMembersAdapter);
        LinearLayoutManager roomMembersLayoutManager = new LinearLayoutManager(getActivity());
        roomMembersList.setLayoutManager(roomMembersLayoutManager);
    }

    void setRoomConfigurationControlsEnabled(boolean enabled) {
        setAppBarHeight();
        // INVISIBLE keeps the button's space in the layout; it shows only when controls are
        // enabled and the user owns the room.
        addMembersButton.setVisibility(enabled && userRoomOwner ? View.VISIBLE : View.INVISIBLE);
    }

    void setAppBarHeight() {
        CoordinatorLayout.LayoutParams appBarLayoutParams =
                (CoordinatorLayout.LayoutParams) settingsAppBar.getLayoutParams();
        // Owners get the large app bar height, others the small one; the params are set again so
        // the new height is laid out.
        int height = getResources().getDimensionPixelSize(userRoomOwner ? R.dimen.room_settings_toolbar_height_large
                : R.dimen.room_settings_toolbar_height_small);
        appBarLayoutParams.height = height;
        settingsAppBar.setLayoutParams(appBarLayoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTrackerInstance.trackPI("groupoverview");
        // Clears the avatar-click guard, so after returning from a profile screen another one can
        // be started.
        fragmentUserProfileExists = false;
        fragmentUserProfileExists = false;
        presenter.onResume();
        // Subscribes with the current room on each resume; onPause calls the presenter's onPause.
        presenter.subscribeToChatChanges(room);
    }

    @Override
    public void loggedIn() {
        super.loggedIn();
        loggedIn = true;
        if (pendingRoomTitle != null) {
            updateRoomTitle(pendingRoomTitle);
            pendingRoomTitle = null;
        } else {
            presenter.queryRoomName(room.getName());
        }
        if (!pendingMembersToAdd.isEmpty()) {
            // A copy is passed, so clearing the pending list on the next line leaves the
            // presenter's list unchanged.
            presenter.addRoomMembers(room.getName(), new ArrayList<>(pendingMembersToAdd));
            pendingMembersToAdd.clear();
        } else {
            presenter.queryRoomMembers(room.getName());
        }
    }

    @Override
    public void updateRoomMembers(List<String> members) {
        // For members ["me", "a", "b"], where "me" is the local id, the subtitle is the plural
        // text for 3, a bullet, then the bold "owner you" text, and ownership becomes true.
        Spanned subtitle = composeSubtitle(members);
        toolbarSubtitle.setText(subtitle);
        collapsedToolbarSubtitle.setText(subtitle);
        if (!members.isEmpty() && messengerSettings.getUserId().equals(members.get(0))) {
            userRoomOwner = true;
            titleSubtitleBehavior.setStartMarginBottom(R.dimen.room_settings_toolbar_margin_bottom_large);
            Activity activity = getActivity();
            if (activity != null) {
                // Update menu entries.
                activity.invalidateOptionsMenu();
            }
        }
        // Runs after ownership is set, so the app bar height and add button match the new state.
        setRoomConfigurationControlsEnabled(true);
        progress.setVisibility(View.INVISIBLE);
        // The list is copied into the fragment's own list, which the leave dialog and member
        // selection read later.
        roomMembers.clear();
        roomMembers.addAll(members);
    }

    @Override
    public void setItems(List<RoomMemberListItem> items) {
        roomMembersAdapter.setItems(items);
    }

    @Override
    public void finish() {
        // The analytics label depends on whether the user owned the room.
        AnalyticsTrackerInstance.trackEvent("event", "group", "label", userRoomOwner ? "ownerleft" : "memberleft");
        // getActivity() is null once the fragment is detached, so nothing is finished then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void updateRoom(Chat room) {
        this.room = room;
    }

    /**
     * Built as HTML so the owner part can be bold; the members part and the bullet are plain text.
     */
    Spanned composeSubtitle(List<String> members) {
        return Html.fromHtml(composeMembersString(getActivity(), members) +
                " \u2219 " + // A bullet
                composeOwnerString(members)
        );
    }

    private static String composeMembersString(Context context, List<String> members) {
        // The count is used both to pick the plural form and as the format argument, so an empty
        // list gives the zero form.
        return context.getResources().getQuantityString(R.plurals.msg_roomsettings_room_members,
                members.size(), members.size());
    }

    private String composeOwnerString(List<String> members)  {
        // With no members the owner part is empty, and the subtitle ends after the bullet.
        if (members.isEmpty()) {
            return "";
        } else {
            String ownerJid = members.get(0);
            if (ownerJid.equals(messengerSettings.getUserId())) {
                return "<b>" + getString(R.string.msg_roomsettings_owner_you) + "</b>";
            } else {
                String displayName = userNameInteractor.getUserName(ownerJid);
                // The name is user-controlled and ends up in HTML
                String safeDisplayName = displayName == null ? null : TextUtils.htmlEncode(displayName);
                return "<b>" + getString(R.string.msg_roomsettings_owner_member, safeDisplayName) + "</b>";
            }
        }
    }

    @Override
    public void renderTitleUpdate(String title) {
        // An empty or null title falls back to the simple title derived from the room name.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
            collapsedToolbarTitle.setText(title);
        } else {
            String simpleRoomTitle = chatTitleInteractor.getSimpleTitle(room.getName());
            toolbarTitle.setText(simpleRoomTitle);
            collapsedToolbarTitle.setText(simpleRoomTitle);
        }
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayError(@StringRes int message) {
        // Shows nothing when the fragment has no view.
        View view = getView();
        if (view != null) {
            Utils.showCustomSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_LONG), getActivity());
        }
    }

    public void setSelectedContacts(@NonNull List<RecipientChipView.Recipient> selectedContacts) {
        // Contacts without an id are dropped; the rest are sent now when bound and logged in, or
        // queued for loggedIn() otherwise.
        List<String> selectedUserIds = selectRegisteredUsers(selectedContacts);
        if (serviceBound && loggedIn) {
            presenter.addRoomMembers(room.getName(), selectedUserIds);
        } else {
            pendingMembersToAdd.addAll(selectedUserIds);
        }
        // The event is tracked in both cases, even when the list is empty.
        AnalyticsTrackerInstance.trackEvent("event", "group", "label", "added");
    }

    private List<String> selectRegisteredUsers(@NonNull List<RecipientChipView.Recipient> selectedContacts) {
        // For contacts with ids "x" and "", the result is ["x"].
        List<String> selectedUserIds = new ArrayList<>();
        for (RecipientChipView.Recipient contact : selectedContacts) {
            if (!TextUtils.isEmpty(contact.jid)) {
                selectedUserIds.add(contact.jid);
            }
        }
        return selectedUserIds;
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment's own pause handling.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void serviceUnBound() {
        super.serviceUnBound();
        // After this, title changes and additions are queued, and leave and kick clicks do
        // nothing, until the next loggedIn().
        loggedIn = false;
    }

    @Override
    public void updateRoomTitle(String title) {
        // An empty title or one equal to the stored title sends nothing.
        if (TextUtils.isEmpty(title) || title.equals(room.getTitle())) {
            // Nothing changed.
            return;
        }
        // Only the owner can rename; for anyone else the title is dropped. Without a binder or a
        // login it is stored for loggedIn().
        if (userRoomOwner) {
            if (serviceBinder != null && loggedIn) {
                presenter.changeRoomName(room.getName(), title);
            } else  {
                pendingRoomTitle = title;
            }
        }
    }

    @Override
    public void dialogCanceled(Bundle arguments, int requestCode) {
        // NO-OP
    }

    @Override
    public void dialogPositiveButtonClicked(Bundle arguments, int dialogId, int requestCode) {
        switch (requestCode) {
            case REQ_CODE_LEAVE_ROOM:
                // Without a bound service and a login, the confirmation does nothing.
                if (serviceBound && loggedIn) {
                    presenter.leaveRoom(room.getName());
                }
                break;
            case REQ_CODE_KICK_MEMBER:
                // The member id was put into the dialog arguments by kickRoomMember; the kick also
                // needs ownership.
                String memberJid = arguments.getString(ARG_MEMBER_JID);
                if (serviceBound && loggedIn && userRoomOwner) {
                    presenter.kickRoomMember(room.getName(), memberJid);
                }
                break;
        }
    }

    @Override
    public void dialogNegativeButtonClicked(Bundle arguments, int dialogId, int requestCode) {
        // NO-OP
    }

    @Override
    public void clickedOnAvatar(String userId) {
        // In read-only mode a snackbar is shown and no profile is opened.
        if (messengerSettings.isReadOnlyMode()) {
            Snackbar verify = Snackbar.make(getView(), getResources().getString(R.string.msg_verifyphone_subheader), Snackbar.LENGTH_LONG);
            Utils.showCustomSnackbar(verify, getActivity());
            return;
        }
        // Clicking the local user's own avatar opens EditProfileActivity; any other user opens the
        // injected profile activity with that user's bundle.
        if (messengerSettings.getUserId().equals(userId) && !fragmentUserProfileExists) {
            fragmentUserProfileExists = true;
            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
            ActivityCompat.startActivity(getActivity(), intent, null);
        } else if (!fragmentUserProfileExists) {
            fragmentUserProfileExists = true;
            Bundle bundle = OtherUserProfileFragment.newFragmentBundle(userId);
            Intent intent = new Intent(getActivity(), profileActivityClass);
            intent.putExtra("bFragmentType", 2);
            intent.putExtra("bFragmentExtras", bundle);
            startActivity(intent);
        }
    }

    @Override
    public void kickRoomMember(String userId, String username) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MEMBER_JID, userId);
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(
                R.string.msg_roomsettings_title_kick_member,
                R.string.msg_roomsettings_message_kick_member,
                R.string.msg_roomsettings_confirm_kick_member,
                android.R.string.cancel,
                arguments,
                username
        );
        fragment.setTitleArgs(username);
        fragment.setTargetFragment(this, REQ_CODE_KICK_MEMBER);
        fragment.show(getFragmentManager(), KICK_MEMBER_CONFIRMATION_DIALOG_TAG);
    }

    @Override
    public void addUnknownContact(@NonNull String userId) {
        // Handed to the presenter as it is.
        presenter.addUnknownContact(userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a result other than RESULT_OK is ignored; the contacts are
        // read from the "selected_contacts" extra.
        if (requestCode == REQ_CODE_ROOM_MEMBERS_SELECTION && resultCode == Activity.RESULT_OK) {
            ArrayList<RecipientChipView.Recipient> selectedContacts = data
                    .getParcelableArrayListExtra("selected_contacts");
            setSelectedContacts(selectedContacts);
        }
    }
}
