/*
 * Lets the user pick several contacts, either to start a new group or to add members to an
 * existing one, on top of the contact list, search and recipient chips that
 * ContactsSelectionFragment supplies. One of the two factory methods stores the mode and the JIDs
 * to filter out in the arguments, onCreate reads them back after injection, and getFilterByJids
 * hands that list to the base class. The action button posts a ContactsSelectedEvent with the
 * chosen recipients and swaps itself for a spinner, while hideLoadGroupSpinner and
 * showStartGroupButton undo that swap. An invite-contacts row appears as a list footer when
 * contacts were loaded, or as a full empty view when none were.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.ContactsSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsInvitationActivity;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RoomMembersSelectionFragment extends ContactsSelectionFragment implements View.OnClickListener {

    public static final String TAG = "RoomMembersSelectionFragment";

    /**
     * Keys under which the factory methods store the filter list and the mode flag; onCreate reads
     * both back.
     */
    static final String ARG_JIDS_TO_FILTER_OUT = "jids_to_filter_out";
    static final String ARG_NEW_GROUP_INVITE = "new_group_invite";
    @Inject
    EventBus eventBus;
    @Inject
    MessengerSettings messengerSettings;

    /**
     * Inflated in onCreateView but attached to the list only while it has rows; see
     * showInviteContactsView.
     */
    private View inviteContactsFooterView;
    private View inviteContactsEmptyView;
    /**
     * Empty for a new group, a copy of the current members for an existing one.
     */
    private List<String> jidsToFilterOut;
    private Button buttonStartGroup;
    private ProgressBar progressBarLoadGroup;
    /**
     * When true, updateButtonState never touches the button, the button keeps its layout text, and
     * onResume sets the new-group title.
     */
    private boolean isInviteToNewGroup;

    public static RoomMembersSelectionFragment forNewGroup() {
        RoomMembersSelectionFragment roomMembersSelectionFragment = new RoomMembersSelectionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_JIDS_TO_FILTER_OUT, new ArrayList<>(0));
        args.putBoolean(ARG_NEW_GROUP_INVITE, true);
        roomMembersSelectionFragment.setArguments(args);
        return roomMembersSelectionFragment;
    }

    /**
     * The members are copied into a new ArrayList, since Bundle takes an ArrayList, so later
     * changes to the caller's list do not reach the fragment.
     */
    public static RoomMembersSelectionFragment forExistingGroup(List<String> currentRoomMembers) {
        RoomMembersSelectionFragment roomMembersSelectionFragment = new RoomMembersSelectionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_JIDS_TO_FILTER_OUT, new ArrayList<>(currentRoomMembers));
        args.putBoolean(ARG_NEW_GROUP_INVITE, false);
        roomMembersSelectionFragment.setArguments(args);
        return roomMembersSelectionFragment;
    }

    @Override
    protected boolean isContactSearchEnabled() {
        return true;
    }

    @Override
    protected boolean isRecipientsEnabled() {
        return true;
    }

    @Override
    protected int getContactsChoiceMode() {
        return AbsListView.CHOICE_MODE_MULTIPLE;
    }

    @Override
    protected int getContactsLoadingMode() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before anything reads eventBus or messengerSettings.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_JIDS_TO_FILTER_OUT)) {
                jidsToFilterOut = args.getStringArrayList(ARG_JIDS_TO_FILTER_OUT);
            } else {
                // A missing key yields an empty filter list.
                jidsToFilterOut = new ArrayList<>(0);
            }

            // Without this key isInviteToNewGroup keeps its default of false, which means
            // existing-group mode.
            if (args.containsKey(ARG_NEW_GROUP_INVITE)) {
                isInviteToNewGroup = args.getBoolean(ARG_NEW_GROUP_INVITE, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so nothing is added yet; showInviteContactsView later
        // decides whether the list gets this footer.
        inviteContactsFooterView = layoutInflater.inflate(R.layout.view_invite_contacts_footer, getContactsListView(), false);

        View view = layoutInflater.inflate(R.layout.fragment_room_members_selection, parent, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remove elevation
        Utils.setActivityToolbarElevationTo(this, 0f);

        inviteContactsEmptyView = view.findViewById(R.id.invite_contacts_empty_view);
        // The divider is hidden only in the empty-view copy of the invite row; the footer copy
        // keeps it.
        inviteContactsEmptyView.findViewById(R.id.divider).setVisibility(View.GONE);
        initInviteContactsView(inviteContactsEmptyView);
        // Both invite rows send their invite_contact clicks to onClick.
        initInviteContactsView(inviteContactsFooterView);

        buttonStartGroup = (Button) view.findViewById(R.id.btn_start_group);
        buttonStartGroup.setOnClickListener(this);
        // In existing-group mode the same button is relabelled to add members.
        if (!isInviteToNewGroup) {
            buttonStartGroup.setText(R.string.msg_roomsettings_add_members);
        }
        // only on first creation, not when the view is recreated from saved state
        if (savedInstanceState == null) {
            updateButtonState();
        }

        progressBarLoadGroup = (ProgressBar) view.findViewById(R.id.loading_groupchat);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Recomputed once the restored recipients are back in place.
        updateButtonState();
    }

    @Override
    protected View getListViewFooterView() {
        return inviteContactsFooterView;
    }

    private void initInviteContactsView(View view) {
        view.findViewById(R.id.invite_contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start_group) {
            // Hide the button and show spinner progress bar.
            buttonStartGroup.setVisibility(View.GONE);
            progressBarLoadGroup.setVisibility(View.VISIBLE);
            // The button stays hidden and the spinner visible until showStartGroupButton and
            // hideLoadGroupSpinner are called.
            eventBus.post(new ContactsSelectedEvent(getSelectedRecipients()));
        } else if (id == R.id.invite_contact) {
            // Either invite row opens ContactsInvitationActivity.
            startActivity(ContactsInvitationActivity.createIntent(getActivity(), false));
        }
    }

    @Override
    public void loadFinished() {
        super.loadFinished();
        // The adapter's row count after loading picks which of the two invite rows is shown.
        showInviteContactsView(getAdapter().getCount());
    }

    private void showInviteContactsView(int size) {
        // With 3 rows the footer is added if the list has none and the empty view becomes
        // INVISIBLE, keeping its layout space; with 0 rows the footer is removed and the empty
        // view shown.
        if (size > 0) {
            // Stops repeated loads from adding the footer twice; it also skips adding it whenever
            // any other footer is already present.
            if (getContactsListView().getFooterViewsCount() == 0) {
                getContactsListView().addFooterView(inviteContactsFooterView);
            }
            inviteContactsEmptyView.setVisibility(View.INVISIBLE);
        } else {
            getContactsListView().removeFooterView(inviteContactsFooterView);
            inviteContactsEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    public void hideLoadGroupSpinner() {
        progressBarLoadGroup.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    public void showStartGroupButton() {
        buttonStartGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isInviteToNewGroup) {
            Utils.setActivityTitle(this, R.string.msg_newroom_invite);
        }
    }

    @Override
    public void onRecipientAdded(RecipientChipView.Recipient recipient) {
        super.onRecipientAdded(recipient);
        // Every chip added or removed re-evaluates whether the button can be pressed.
        updateButtonState();
    }

    @Override
    public void onRecipientDeleted(RecipientChipView.Recipient recipient) {
        super.onRecipientDeleted(recipient);
        updateButtonState();
    }

    @Override
    protected List<String> getFilterByJids() {
        // Returns the list read from the arguments in onCreate.
        return jidsToFilterOut;
    }

    private void updateButtonState() {
        if (isInviteToNewGroup) {
            return; // only for add members to existing group
        }

        // With 0 recipient chips the button is disabled; adding one chip through onRecipientAdded
        // makes the size 1 and enables it.
        buttonStartGroup.setEnabled(getRecipientsView().getRecipients().size() > 0);
    }

    /**
     * Undoes the zero elevation set in onViewCreated, using the default_appbar_elevation dimension
     * in pixels.
     */
    @Override
    public void onDestroyView() {
        // Restore toolbar default elevation
        Utils.setActivityToolbarElevationTo(this, getResources().getDimensionPixelSize(R.dimen.default_appbar_elevation));

        super.onDestroyView();
    }
}
