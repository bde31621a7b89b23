/*
 * Lists the user's trusted contacts from a cursor loader and lets the user untrust one, with a
 * snackbar offering undo. onCreate injects dependencies and keeps the saved bundle, and
 * onViewCreated builds the list and a swipe helper. onActivityCreated starts the loader. Each load
 * swaps the cursor into the adapter and then replays a saved action mode once. Selection events
 * from the event bus open or close a contextual action mode while the fragment is resumed. A tap
 * posts a ContactSelectedEvent. Untrusting goes through onRemoveTrustedUser, which the action menu
 * calls and the swipe callback receives this fragment for.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.TrustedUser;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.events.ContactSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.events.TrustedUserSelectionChangedEvent;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ContactListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ContactsListRecyclerViewAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.RecyclerItemClickListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.TrustedContactsSwipeCallback;
import com.meltarix.portal.mobilemessenger.library.utils.MenuColorizer;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrustedUsersFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, TrustedUserActionsCallback, RecyclerItemClickListener.OnItemClickListener {

    public static final String TAG = TrustedUsersFragment.class.getSimpleName();
    /**
     * These keys are written only while an action mode is active, so a missing flag means nothing
     * to restore.
     */
    private static final String STATE_KEY_ACTION_MODE_ENABLED = "action_mode_enabled";
    private static final String STATE_KEY_SELECTED_USER_NAME = "selected_user_name";
    private static final String STATE_KEY_SELECTED_USER_POSITION = "selected_user_position";

    @Inject
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;

    @Inject
    UserNameInteractor userNameInteractor;

    @Inject
    ProfilePictureLoader profilePictureLoader;

    @Inject
    UserDataManager userDataManager;

    @Inject
    EmojiDetector emojiDetector;

    @Inject
    EventBus eventBus;

    private RecyclerView trustedUsersRecyclerView;
    private ContactsListRecyclerViewAdapter trustedUsersAdapter;
    /**
     * Created on first use and reused, so it carries the selected user's name across action modes.
     */
    private TrustedUsersActionModeCallback actionModeCallback;
    /**
     * Non-null only while an action mode is shown; onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    /**
     * Identifies the trusted-users loader within this fragment's LoaderManager.
     */
    private static final int LOADER_ID_TRUSTED_USERS = 20;
    private View progress;
    private View emptyTextView;
    /**
     * Kept until the first load finishes, because the selected position can only be restored once
     * the adapter has a cursor. It is set to null after use.
     */
    private Bundle savedInstanceState;

    public static TrustedUsersFragment newInstance() {
        TrustedUsersFragment fragment = new TrustedUsersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //initialize dagger
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        this.savedInstanceState = savedState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trusted_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTrustedUsersListView(view);
        initSwipeHelper();

        emptyTextView = view.findViewById(android.R.id.empty);
        progress = view.findViewById(android.R.id.progress);
    }

    /**
     * If the fragment is not attached, returns without building the list or its adapter.
     */
    private void initTrustedUsersListView(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        trustedUsersRecyclerView = view.findViewById(R.id.trusted_users_list);
        trustedUsersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The list adapter is wrapped by the recycler adapter, which also gets the event bus for
        // selection events.
        ContactListAdapter adapter = new ContactListAdapter(activity, 0, profilePictureLoader, userDataManager, userNameInteractor);
        adapter.setEmojiDetector(emojiDetector);

        trustedUsersAdapter = new ContactsListRecyclerViewAdapter(activity, adapter, eventBus, userNameInteractor);
        trustedUsersRecyclerView.setAdapter(trustedUsersAdapter);
        // Taps on rows are routed to onItemClick.
        trustedUsersRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, this));
    }

    private void initSwipeHelper() {
        // The fragment is passed as the TrustedUserActionsCallback that the swipe handling reports
        // to.
        TrustedContactsSwipeCallback itemTouchHelperCallback = new TrustedContactsSwipeCallback(getActivity(), this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(trustedUsersRecyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The progress view shows until the first load result arrives, which hides it.
        progress.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.INVISIBLE);

        LogUtils.d(TAG, "calling initLoader()");
        // If a loader with this id already exists, for example after a configuration change,
        // initLoader reuses it and delivers its last cursor instead of querying again.
        getLoaderManager().initLoader(LOADER_ID_TRUSTED_USERS, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // All trusted users
        return databaseConnection.loadTrustedUsers();
    }

    /**
     * The cursor must be swapped in before the saved state is restored, because restoring sets a
     * selected position on the adapter.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        LogUtils.d(TAG, "loaded data, count = " + data.getCount());

        progress.setVisibility(View.INVISIBLE);

        trustedUsersAdapter.swapCursor(data);
        // The empty view shows only when the cursor has no rows; any row count above zero hides
        // it.
        emptyTextView.setVisibility((data.getCount() == 0) ? View.VISIBLE : View.INVISIBLE);

        restoreSavedInstanceState();
    }

    /**
     * Runs once per saved bundle. Example: if the screen rotated during an action mode with
     * position 3 selected, the new fragment reselects 3 and reopens the action mode titled with
     * the saved name. Clearing the bundle stops later reloads, such as after an untrust, from
     * reopening it.
     */
    private void restoreSavedInstanceState() {
        Bundle savedState = savedInstanceState;
        if (savedState != null) {
            if (savedState.getBoolean(STATE_KEY_ACTION_MODE_ENABLED)) {
                int savedPosition = savedState.getInt(STATE_KEY_SELECTED_USER_POSITION);
                trustedUsersAdapter.setSelectedPosition(savedPosition);

                String savedName = savedState.getString(STATE_KEY_SELECTED_USER_NAME);
                startActionMode(savedName);
            }
            savedInstanceState = null;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's reference to the old cursor when the loader resets.
        trustedUsersAdapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so selection events are delivered only
        // while the fragment is resumed. The two calls must stay paired.
        eventBus.register(this);
    }

    @Subscribe
    public void onEvent(TrustedUserSelectionChangedEvent event) {
        if (event.selected) {
            startActionMode(event.userName);
        } else if (actionMode != null) {
            actionMode.finish();
        }
        LogUtils.d(TAG, "Starting action mode");
    }

    @Override
    public void onItemClick(View view, int position) {

        // The cursor is shared with the adapter, so its position is put back afterwards and the
        // adapter's row state is left as it was.
        Cursor cursor = trustedUsersAdapter.getCursor();
        if (cursor != null) {
            int previousPosition = cursor.getPosition();
            // If the position is outside the cursor's range, the tap is ignored.
            if (cursor.moveToPosition(position)) {
                String trustedUserId = Utils.getSelectedContactId(cursor);

                // Only the contact id is filled in; the other event fields are null.
                ContactSelectedEvent selectedEvent = new ContactSelectedEvent(trustedUserId, null, null, null);
                eventBus.post(selectedEvent);

                cursor.moveToPosition(previousPosition);
            }
        }
    }

    /**
     * When an action mode is already open, only the stored name changes, and invalidate() makes
     * onPrepareActionMode apply it as the title. Starting a new mode requires the host activity to
     * be an AppCompatActivity.
     */
    private void startActionMode(String name) {
        if (actionModeCallback == null) {
            actionModeCallback = new TrustedUsersActionModeCallback();
        }
        actionModeCallback.selectedUserName = name;
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        } else {
            actionMode.invalidate();
        }
    }

    /**
     * Reads the user id from the JID column. The trusted record is fetched before untrusting, so
     * its key id is available for the undo action. The cursor position is restored afterwards, as
     * in onItemClick.
     */
    @Override
    public void onRemoveTrustedUser(int adapterPosition) {
        Cursor cursor = trustedUsersAdapter.getCursor();
        if (cursor != null) {
            int previousPosition = cursor.getPosition();
            if (cursor.moveToPosition(adapterPosition)) {
                final String trustedUserId = cursor.getString(cursor.getColumnIndex("JID"));
                String userName = userNameInteractor.getUserName(trustedUserId);

                TrustedUser trustedUser = userDataManager.getTrustedUser(trustedUserId);
                userDataManager.setUserNotTrusted(trustedUserId);
                displayUndoSnackbar(userName, trustedUserId, trustedUser.getTrustedKeyId());
                cursor.moveToPosition(previousPosition);

                AnalyticsTrackerInstance.trackEvent("useruntrusted");
            }
        }
    }

    /**
     * If the view is gone, the user stays untrusted and no undo is offered.
     */
    private void displayUndoSnackbar(String name, final String trustedUserId, final byte[] trustedKeyId) {
        if (getView() == null) {
            return;
        }
        final String notTrustedAnymoreText = getString(R.string.msg_trustedusers_user_not_trusted_anymore, name);
        Snackbar snackbar = Snackbar.make(getView(), notTrustedAnymoreText, Snackbar.LENGTH_LONG);
        // Undo re-trusts the user with the key id captured before removal.
        snackbar.setAction(R.string.msg_trustedusers_undo, view -> {
            userDataManager.setUserTrusted(trustedUserId, trustedKeyId);
            AnalyticsTrackerInstance.trackEvent("usertrusted");
        });
        Utils.showCustomSnackbar(snackbar, getActivity());
    }

    /**
     * Saves the selection only while an action mode is active. The position comes from the
     * adapter, and the name comes from the action mode callback.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (actionMode != null) {
            outState.putBoolean(STATE_KEY_ACTION_MODE_ENABLED, true);
            if (actionModeCallback != null) {
                outState.putInt(STATE_KEY_SELECTED_USER_POSITION, trustedUsersAdapter.getSelectedPosition());
                outState.putString(STATE_KEY_SELECTED_USER_NAME, actionModeCallback.selectedUserName);
            }
        }
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Drives the contextual action bar for one selected user and uses the stored name as its
     * title.
     */
    class TrustedUsersActionModeCallback implements ActionMode.Callback {
        private String selectedUserName;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.menu_trusted_users, menu);
            // Tints the menu icons with the theme's navigation bar tint color.
            MenuColorizer.colorMenu(getActivity(), menu, Utils.getThemeColor(getContext(), R.attr.navigationBarTintColor));
            mode.setTitle(selectedUserName);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // dynamic set title
            mode.setTitle(selectedUserName);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Untrusts whichever row the adapter currently marks as selected, then closes the
            // action mode.
            if (item.getItemId() == R.id.action_untrust) {
                onRemoveTrustedUser(trustedUsersAdapter.getSelectedPosition());
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing actionMode means the next selection starts a new action mode. The adapter's
            // selection is reset to -1.
            actionMode = null;
            trustedUsersAdapter.setSelectedPosition(-1);
        }
    }
}
