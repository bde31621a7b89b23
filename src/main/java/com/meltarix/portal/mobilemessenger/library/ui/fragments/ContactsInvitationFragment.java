/*
 * Lets the user pick several contacts and sends each one an SMS invitation containing the user's
 * own phone number. Contact loading, search and the recipient chips come from
 * ContactsSelectionFragment; this subclass only configures them through its overrides and reacts
 * to recipient changes by updating the toolbar title and the send button. Pressing send shows a
 * progress bar, then either runs the invite chain on an io thread or fails at once when offline.
 * Success opens an info dialog whose positive button finishes the activity, and failure shows a
 * snackbar. The pending chain lives in a CompositeSubscription that is cleared when the view is
 * destroyed.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen for selecting contacts and inviting them by SMS.
 */
public class ContactsInvitationFragment extends ContactsSelectionFragment
        implements View.OnClickListener, InfoDialogFragment.OnInfoDialogListener {


    private static final String LOG_TAG = "ContactsInvitationFragment";
    /**
     * Tag under which the success dialog is added to the fragment manager.
     */
    private static final String INFO_DIALOG_FRAGMENT = "info_dialog";

    /**
     * Set by the lib component in onCreate, so it is null before that point.
     */
    @Inject
    InvitationProcessManager invitationProcessManager;
    @Inject
    MessengerSettings messengerSettings;

    ProgressBar progressBar;
    Button sendInvitationButton;

    private ActionBar actionBar;
    /**
     * Holds the running invite chain so that onDestroyView can unsubscribe it and its callbacks
     * stop touching views that are gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before any view or click code that reads
        // invitationProcessManager or messengerSettings.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_invitation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setActivityToolbarElevationTo(this, 0.f);
        progressBar = (ProgressBar) view.findViewById(R.id.invite_progress);
        sendInvitationButton = (Button) view.findViewById(R.id.btn_send_invitation);
        sendInvitationButton.setOnClickListener(this);

        // On a fresh start the button begins disabled because no recipient is chosen yet; on a
        // restored view this code does not force it off.
        if (savedInstanceState == null) {
            sendInvitationButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // actionBar is assigned only here, and updateTitleAndInviteButton dereferences it, so
        // recipient callbacks must not arrive before this runs.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_invitation) {
            // The progress bar is shown before the online check, and both outcomes of
            // inviteSelectedContacts call a handler that hides it again.
            updateInviteProgressVisibility(true);
            inviteSelectedContacts();
        }
    }

    private void inviteSelectedContacts() {
        if (Utils.isOnline(getActivity())) {
            final List<String> phoneNumbers = getPhoneNumbersOfSelectedRecipients();
            // The SMS body is formatted with the user's own number from settings, so every invitee
            // receives the same text.
            String smsText = getString(R.string.msg_contactsinvitation_sms_text,
                    messengerSettings.getPhoneNumber());
            // Each invite is sent (subscribed) in turn; count() emits only after every send
            // completes, so three numbers yield one success callback with 3. If any send throws,
            // the error handler runs instead and no success dialog appears, even if earlier
            // invites went out.
            subscriptions.add(
                    Observable.from(phoneNumbers)
                            .concatMap((phoneNumber) ->
                                    invitationProcessManager.sendInvite(phoneNumber, smsText)
                                            .andThen(Observable.just(phoneNumber)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .count()
                            .doOnNext(
                                    invitesCount -> handleInvitationSuccessful(invitesCount.intValue()))
                            .subscribeOn(Schedulers.io())
                            .subscribe(invitesCount -> {
                                        // By this point doOnNext has already shown the dialog, so
                                        // this callback only logs.
                                        LogUtils.d(LOG_TAG, "Successfully invited "
                                                + String.valueOf(invitesCount) + "contacts");
                                    },
                                    error -> {
                                        handleInvitationFailed();
                                        LogUtils.e(LOG_TAG, "Invitation failed");
                                    }
                            )
            );
        } else {
            // When offline, nothing is sent and the user sees the same snackbar as for a failed
            // send.
            handleInvitationFailed();
        }
    }

    /**
     * Keeps the order of the recipient chips and keeps any duplicate numbers; with no recipients
     * it returns an empty list, and then count() emits 0.
     */
    private List<String> getPhoneNumbersOfSelectedRecipients() {
        List<String> phoneNumbers = new ArrayList<>();
        for (RecipientChipView.Recipient recipient : getRecipientsView().getRecipients()) {
            phoneNumbers.add(recipient.phoneNumber);
        }
        return phoneNumbers;
    }

    @Override
    protected int getContactsChoiceMode() {
        // Lets several contacts be checked at once, matching the multi-recipient invite.
        return ListView.CHOICE_MODE_MULTIPLE;
    }

    @Override
    protected List<String> getFilterByJids() {
        // An empty list, so this screen asks for no filtering by jid.
        return Collections.emptyList();
    }

    @Override
    protected int getContactsLoadingMode() {
        return 2;
    }

    @Override
    protected boolean isRecipientsEnabled() {
        return true;
    }

    @Override
    protected boolean isContactSearchEnabled() {
        return true;
    }

    @Override
    public void onRecipientDeleted(RecipientChipView.Recipient deletedRecipient) {
        super.onRecipientDeleted(deletedRecipient);
        // Every chip added or removed recomputes the title and button state from the current
        // recipient list.
        updateTitleAndInviteButton();
    }

    @Override
    public void onRecipientAdded(RecipientChipView.Recipient addedRecipient) {
        super.onRecipientAdded(addedRecipient);
        updateTitleAndInviteButton();
    }

    private void updateTitleAndInviteButton() {
        // Example: with three chips the title becomes the invite_number string formatted with 3
        // and the button is enabled; removing all of them restores the plain title and disables
        // the button.
        int selectedContactsSize = getRecipientsView().getRecipients().size();
        if (selectedContactsSize == 0) {
            actionBar.setTitle(R.string.msg_contactsinvitation_invite);
            sendInvitationButton.setEnabled(false);
        } else {
            actionBar.setTitle(getString(R.string.msg_contactsinvitation_invite_number,
                    selectedContactsSize));
            sendInvitationButton.setEnabled(true);
        }
    }

    private void handleInvitationSuccessful(int contactsSize) {
        LogUtils.d(LOG_TAG, "Invited successfully");
        updateInviteProgressVisibility(false);
        InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(R.drawable.ic_invitation,
                getString(R.string.msg_contactsinvitation_title_invited),
                getString(R.string.msg_contactsinvitation_message_invited, contactsSize));
        // Setting this fragment as the target is what routes the dialog's button callbacks back to
        // onInfoDialogPositiveButtonClicked and onInfoDialogNegativeButtonClicked.
        dialogFragment.setTargetFragment(this, 0);
        getFragmentManager().beginTransaction()
                .add(dialogFragment, INFO_DIALOG_FRAGMENT)
                .commitAllowingStateLoss();
        // The analytics value is the number of invites counted by the chain, sent as a string.
        AnalyticsTrackerInstance.trackEvent("event", "invited", "value", String.valueOf(contactsSize));
    }

    private void handleInvitationFailed() {
        updateInviteProgressVisibility(false);
        View view = getView();
        // The snackbar is skipped when the view is already gone, for example when the offline
        // check fails after teardown.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, R.string.msg_contactsinvitation_error,
                    Snackbar.LENGTH_LONG);
            Utils.showCustomSnackbar(snackbar, getActivity());
        }
    }

    void updateInviteProgressVisibility(boolean shouldShow) {
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // shows.
        sendInvitationButton.setVisibility(shouldShow ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onInfoDialogPositiveButtonClicked(int requestCode) {
        // The request code is ignored; any positive click closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onInfoDialogNegativeButtonClicked(int requestCode) {
        // do nothing
    }

    @Override
    public void onDestroyView() {
        // Restores the default toolbar elevation that onViewCreated set to zero, then clears the
        // subscriptions before the view is torn down.
        Utils.setActivityToolbarElevationTo(this, getResources().getDimensionPixelSize(R.dimen.default_appbar_elevation));
        subscriptions.clear();
        super.onDestroyView();
    }
}
