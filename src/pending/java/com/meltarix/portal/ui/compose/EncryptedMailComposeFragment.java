/*
 * Composes and sends a PGP-encrypted mail through an event-driven chain. sendMessage checks
 * recipients and connectivity, then runs GetPublicKeysAsyncTask on the headless key holder for
 * every recipient not among the account's private addresses. Its outcome comes back as
 * PublicDirectoryEvent on the EventBus. If keys need importing, a dialog is shown, and acceptance
 * runs the import on a thread. Validation finishing triggers saveMailToDatabase, which writes the
 * MIME message to a file and hands it to EncryptMailTaskFragment. Its onMailEncrypted callback
 * stores and sends the result, while error paths show a message and usually re-enable the send
 * button.
 */
package com.meltarix.portal.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.core.exception.MessageTooBigMessagingException;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.exception.NoFreeSpaceException;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.Address;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.MessageHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.EmailAddress;
import com.meltarix.portal.service.pgp.PgpIntentService;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.dialog.AskForAttachmentDownloadDialogFragment;
import com.meltarix.portal.ui.dialog.PublicDirectoryProgressDialogFragment;
import com.meltarix.portal.ui.pgp.DecryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.EncryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.HeadlessPublicDirectoryUpdaterFragment;
import com.meltarix.portal.ui.pgp.PrivateKeyPasswordHandler;
import com.meltarix.portal.ui.pgp.publicdirectory.PublicKeysImportDialogFragment;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

public class EncryptedMailComposeFragment extends MailComposeFragment implements EncryptMailTaskFragment.OnEncryptionTaskListener {

    /**
     * Passed as the type argument when the encrypted mail is stored in onMailEncrypted.
     */
    public static final String PGP_TYPE = "pgp/mime";

    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    @Inject
    Tracker trackerHelper;

    @Inject
    FolderProviderClient folderProviderClient;

    @Inject
    Context context;

    @Inject
    MailProviderClient mailProviderClient;

    /**
     * Found or created in onAttach; used by sendMessage's task, the import thread and per-address
     * key checks.
     */
    private HeadlessPublicDirectoryUpdaterFragment mPublicKeyHolderFragment;

    /**
     * Filled by updateIdentities with the account's encryption-capable addresses, which are
     * excluded from public key lookups. The shown code only adds to this set.
     */
    private final Set<EmailAddress> mPrivateEmailAddresses = new HashSet<>();

    /**
     * Cached by showProgressFragment so hideProgressFragment can dismiss the same dialog.
     */
    private PublicDirectoryProgressDialogFragment mProgressFragment;

    public EncryptedMailComposeFragment() {
        // Injecting in the constructor makes the injected fields usable in onAttach and every
        // later callback.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on attach so the key holder exists before any EmailAddress event or sendMessage
        // needs it.
        initializeHeadlessPublicKeyHolderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.message_compose_encrypted_fragment, rootView, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the attachment views. Attachments not cached locally are dropped from the list,
        // and one download prompt is shown for forwardId. Example: with three attachments, one
        // uncached, two views are added, the list shrinks to two, and a single dialog appears.
        if(!addedAttachments.isEmpty()) {
            attachmentGroupView.removeAllViews();
            List<ComposeAttachment> nonCachedAttachments = new ArrayList<>();
            boolean askForDownload = false;
            for (ComposeAttachment composeAttachment : addedAttachments) {
                if (!isLocallyCachedAttachment(composeAttachment)) {
                    askForDownload = true;
                    nonCachedAttachments.add(composeAttachment);
                } else {
                    addAttachmentView(composeAttachment);
                }
            }
            // Removed after the loop, because removing inside the for-each would throw
            // ConcurrentModificationException.
            addedAttachments.removeAll(nonCachedAttachments);
            if(askForDownload) {
                AskForAttachmentDownloadDialogFragment
                        .newInstance(forwardId)
                        .show(getChildFragmentManager(), "AskForAttachmentDownloadDialogFragment");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so no events reach a detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailAddress emailAddress) {
        if (!mPrivateEmailAddresses.contains(emailAddress)) {
            mPublicKeyHolderFragment.checkEmail(emailAddress, accountId);
        }
    }

    @Override
    @OnClick(R.id.buttonToggleEncryption)
    public void onPGPSwitchClicked() {

        if (!isAdded()) {
            return;
        }

        SoftwareKeyboardManager.hideSoftwareKeyboard(context, messageComposeRoot);

        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(this);
        MailComposeFragment mailComposeFragment = (MailComposeFragment) instantiate(activity, MailComposeFragment.class.getName());
        mailComposeFragment.setArguments(getBundleOfUserInput());
        ft.add(R.id.fragment_container, mailComposeFragment, "MailComposeFragment");
        ft.commit();
    }

    @Override
    public void updateIdentities(long accountId, Set<String> allEmailsList) {
        // we must get private identities
        Set<String> privateIdentities = PGPProviderClient.getEmailAddressesValidForEncryption(context, this.accountId);
        notifyPrivateEmailAddresses(privateIdentities);
        super.updateIdentities(this.accountId, privateIdentities);
    }

    /**
     * Invalid strings are logged and skipped, so the private set holds only valid addresses.
     */
    private void notifyPrivateEmailAddresses(Set<String> emailIdentities) {
        for (String email : emailIdentities) {
            if (EmailAddress.isValid(email)) {
                this.mPrivateEmailAddresses.add(new EmailAddress(email));
            } else {
                Timber.w("Private email address recognized as invalid");
            }
        }
    }

    /**
     * Starts encryption rather than writing the database itself; storing happens later in
     * onMailEncrypted. It refreshes accountId from the account row, writes the message to a file,
     * then shows a new EncryptMailTaskFragment or reuses the one already tagged. The activity must
     * implement PrivateKeyPasswordHandler.
     */
    public void saveMailToDatabase() {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // todo handle account change
        Cursor accountCursor = accountProviderClient.getAccount(account.getUuid());
        try {
            // Without an account row nothing is encrypted, and the send button is enabled again.
            if (accountCursor != null && accountCursor.moveToFirst()) {
                accountId = accountCursor.getLong(accountCursor.getColumnIndex(BaseColumns._ID));
                // The cast throws ClassCastException if the hosting activity does not implement
                // PrivateKeyPasswordHandler.
                PrivateKeyPasswordHandler pk = (PrivateKeyPasswordHandler) activity;
                String filePath = "";
                try {
                    filePath = buildAndSaveToFile();
                    // An empty path means the message could not be written; encryption is not
                    // started and the send button is enabled again.
                    if (TextUtils.isEmpty(filePath)) {
                        ColoredSnackbar.make(messageComposeRoot, R.string.pgp_prepare_message_encrypt, 0).show();
                        updateSendButton(true);
                    } else {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // Reusing the tagged fragment avoids stacking a second encryption dialog;
                        // the existing one is restarted with the new file.
                        if (fragmentManager.findFragmentByTag("EncryptMailTaskFragment") == null) {
                            EncryptMailTaskFragment encryptMailTaskFragment =
                                    EncryptMailTaskFragment.newInstance(
                                            pk.getPrivateKeyPassword(),
                                            accountId,
                                            toView.getText().toString(),
                                            ccView.getText().toString(),
                                            bccView.getText().toString(),
                                            identity.getEmail(),
                                            filePath);

                            encryptMailTaskFragment.show(activity.getSupportFragmentManager(),
                                    "EncryptMailTaskFragment");
                        } else {
                            EncryptMailTaskFragment encryptMailTaskFragment =
                                    (EncryptMailTaskFragment) activity.getSupportFragmentManager()
                                            .findFragmentByTag("EncryptMailTaskFragment");
                            encryptMailTaskFragment.startEncrypting(
                                    filePath,
                                    pk.getPrivateKeyPassword(),
                                    accountId,
                                    toView.getText().toString(),
                                    ccView.getText().toString(),
                                    bccView.getText().toString());
                        }
                    }
                } catch (NoFreeSpaceException e) {
                    Timber.e(e, "NoFreeSpaceException when saving " + "encrypted mail");
                    ColoredSnackbar.make(messageComposeRoot, R.string.pgp_not_enough_space_encrypt, 0).show();
                    updateSendButton(true);
                } catch (MessageTooBigMessagingException e) {
                    Timber.e(e, "MessageTooBigMessagingException when saving " + "encrypted mail");
                    ColoredSnackbar.make(messageComposeRoot, R.string.pgp_message_is_to_big, 0).show();
                    updateSendButton(true);
                } catch (IOException | MessagingException e) {
                    Timber.e(e, "can not build and save encrypted " + "mime message");
                    ColoredSnackbar.make(messageComposeRoot, R.string.pgp_prepare_message_2_encrypt, 0).show();
                    updateSendButton(true);
                }
            } else {
                updateSendButton(true);
            }
        } finally {
            // Closes the cursor on every path, including when an exception leaves the try block.
            Io.closeQuietly(accountCursor);
        }
    }

    /*
        @param: location of the encrypted mail
    */
    @Override
    public void onMailEncrypted(Uri uri) {
        MailFolder folderDraft = folderProviderClient.getMailFolderByType(accountId, 4);

        if (folderDraft != null) {
            long draft_id = folderDraft.getId();
            long timeMillis = System.currentTimeMillis();
            ConversionHelper conversionHelper = ConversionHelper.getInstance();
            String dateString = conversionHelper.getDateFormat().format(timeMillis);
            String timeString = conversionHelper.getTimeFormat().format(timeMillis);
            long mail_id = storeNewEncryptedMail(accountId,
                    draft_id,
                    timeMillis,
                    dateString,
                    timeString,
                    uri,
                    PGP_TYPE);
            // -444L is the value storeNewEncryptedMail returns when the insert yields no uri.
            if (mail_id == -444L) {
                ColoredSnackbar.make(messageComposeRoot, R.string.message_sent_failed_generic, 0).show();
                updateSendButton(true);
                return;
            }
            // now as mail was saved with status sync ready, send it
            sendMailById(mail_id);
            // Tracking and key sync run only after a successful store and the send call.
            trackerHelper.callEnhancedTracker(
                    "mail_compose",
                    accountId,
                    TrackerSection.PGP_COMPOSE_PGP_MAIL_SENT);

            keySync();

        }
    }

    /**
     * Starts a key sync only when the parent activity holds a private key password. The activity
     * is cast to MailComposeActivity.
     */
    protected void keySync() {
        MailComposeActivity parentActivity = (MailComposeActivity) getActivity();
        if (parentActivity != null && parentActivity.getPrivateKeyPassword() != null) {
            //to sync pub/priv keys with the app server
            PgpIntentService.startActionSync(parentActivity, parentActivity.getPrivateKeyPassword(), accountId, false);
        }
    }

    /**
     * Inserts the mail with the compose fields, the current identity and the given time strings.
     * It returns the row id parsed from the last path segment of the inserted uri; a uri ending in
     * "/123" gives 123. It returns -444L when the insert gives null, and Long.parseLong throws if
     * the segment is not numeric.
     */
    private long storeNewEncryptedMail(long accountId,
                                       long draftsFolderId,
                                       long timeMillis,
                                       String dateString,
                                       String timeString,
                                       Uri uri,
                                       String type) {
        Uri insertedContentUri = mailProviderClient.addMailToDraftsOrOutbox(uri,
                draftsFolderId,
                accountId,
                subjectView.getText().toString(),
                identity.getName(),
                identity.asAddress().toString(),
                toView.getText().toString(),
                ccView.getText().toString(),
                bccView.getText().toString(),
                timeMillis,
                dateString,
                timeString,
                "",
                "",
                "",
                addedAttachments.size() > 0,
                true,
                false,
                MailSyncState.UNSYNCED.ordinal(),
                false,
                type,
                priorityInt,
                requestDispositionNotification,
                true,
                true);
        long id;
        if (insertedContentUri != null) {
            /*
                todo find a proper return value for
                    which we can check for an error
             */
            id = Long.parseLong(insertedContentUri.getLastPathSegment());
        } else {
            id = -444L;
        }
        return id;
    }

    @Override
    public void onEncryptionError(int result) {
        if (!isAdded()) {
            return;
        }

        switch (result) {
            case 8:
                onAskForPrivateKeyPassword(true);
                break;
            case 9:
                ColoredSnackbar.make(messageComposeRoot, R.string.pgp_no_private_key_error, 0).show();
                updateSendButton(true);
                break;
            case 10:
                ColoredSnackbar.make(messageComposeRoot, R.string.pgp_no_public_key_error, 0).show();
                updateSendButton(true);
                break;
            default:
                ColoredSnackbar.make(messageComposeRoot, R.string.pgp_error_encrypt_generic, 0).show();
                updateSendButton(true);
        }
    }

    public void onPasswordProvided(String password) {
        // isSendingTriggered is set by sendMessage, so a password entered after a send attempt
        // retries encryption. Otherwise the password goes to decrypting the quoted mail.
        if (isSendingTriggered) {
            restartEncrypting(password);
        } else {
            restartDecrypting(password);
        }
    }

    /**
     * Restarts decrypting of the quoted message
     */
    public void restartDecrypting(String pk) {
        long messageId = getQuoteId();
        // Returns early when getQuoteId gives -777L or the fragment is no longer added.
        if (messageId == -777L || !isAdded()) {
            return;
        }

        FragmentActivity activity = getActivity();

        DecryptMailTaskFragment decryptMailTaskFragment =
                (DecryptMailTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment");
        // A new decrypt fragment goes into pgp_container_view and takes the activity's stored
        // password; an existing one is restarted with pk. commitAllowingStateLoss lets the commit
        // succeed even after the activity state was saved.
        if (decryptMailTaskFragment == null) {
            DecryptMailTaskFragment decryptFragment =
                    DecryptMailTaskFragment.newInstance(messageId, ((MailComposeActivity) activity).getPrivateKeyPassword());
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.pgp_container_view, decryptFragment, "DecryptMailTaskFragment")
                    .commitAllowingStateLoss();
        } else {
            //start decrypting
            decryptMailTaskFragment.startDecrypting(messageId, pk);
        }
    }

    /**
     * Same path as saveMailToDatabase's inner part, but with the given password and the current
     * accountId, without reading the account row again.
     */
    public void restartEncrypting(String pk) {
        FragmentActivity activity = getActivity();
        if (!isAdded() || activity == null) {
            return;
        }
        EncryptMailTaskFragment encryptMailTaskFragment =
                (EncryptMailTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("EncryptMailTaskFragment");
        // As in saveMailToDatabase, failures here re-enable the send button.
        try {
            String fileName = buildAndSaveToFile();
            if (TextUtils.isEmpty(fileName)) {
                ColoredSnackbar.make(messageComposeRoot, R.string.pgp_prepare_message_encrypt, 0).show();
                updateSendButton(true);
            } else {
                if (encryptMailTaskFragment == null) {
                    EncryptMailTaskFragment taskFragment = EncryptMailTaskFragment.newInstance(pk,
                            accountId,
                            toView.getText().toString(),
                            ccView.getText().toString(),
                            bccView.getText().toString(),
                            identity.getEmail(), fileName);

                    taskFragment.show(activity.getSupportFragmentManager(), "EncryptMailTaskFragment");

                } else {
                    encryptMailTaskFragment.startEncrypting(fileName,
                            pk,
                            accountId,
                            toView.getText().toString(),
                            ccView.getText().toString(),
                            bccView.getText().toString());
                }
            }
        } catch (NoFreeSpaceException e) {
            Timber.e(e, "Not enough free space for encrypting");
            ColoredSnackbar.make(messageComposeRoot, R.string.pgp_not_enough_space_encrypt, 0).show();
            updateSendButton(true);
        } catch (MessageTooBigMessagingException e) {
            Timber.e(e, "Message too big for encrypting");
            ColoredSnackbar.make(messageComposeRoot, R.string.pgp_message_is_to_big, 0).show();
            updateSendButton(true);
        } catch (IOException | MessagingException e) {
            Timber.e(e, "can not build ans save encrypted mime message");
            ColoredSnackbar.make(messageComposeRoot, R.string.pgp_prepare_message_2_encrypt, 0).show();
            updateSendButton(true);
        }
    }

    /**
     * Builds the PGP MIME message from the identity, attachments, subject, body, signature and
     * quoted content, saves it for this account, and returns the file path. Callers treat an empty
     * path as failure.
     */
    protected String buildAndSaveToFile() throws IOException, MessagingException {
        return MessageHelper.saveToFile(MessageHelper.buildPGPMessage(
                identity,
                addedAttachments,
                subjectView.getText().toString(),
                bodyView.getText().toString(),
                signatureView.getText().toString(),
                quotedContent), context, accountId);
    }

    @Override
    public void sendMessage() {
        // Nothing happens unless recipients are valid and attachments are within quota.
        // isSendingTriggered is set before the connectivity check, so it stays true even when
        // offline.
        if (isRecipientsValid() && !isAttachmentsOverQuota()) {
            isSendingTriggered = true;
            String to = toView.getText().toString();
            String cc = ccView.getText().toString();
            String bcc = bccView.getText().toString();
            if (connectivityManagerWrapper.isConnectedToInternet()) {
                // Recipient texts are read here, before the task runs, and the task subtracts the
                // private addresses in its constructor. The background work therefore only sees
                // the resulting address set.
                GetPublicKeysAsyncTask getPublicKeysAsyncTask = new GetPublicKeysAsyncTask(to, cc, bcc, accountId, mPrivateEmailAddresses);
                getPublicKeysAsyncTask.execute(mPublicKeyHolderFragment);
            } else {
                // Offline: scrolls to the top and shows a message; the send button state is not
                // changed here.
                scrollView.fullScroll(View.FOCUS_UP);
                ColoredSnackbar.make(messageComposeRoot, R.string.toast_no_connection, 0).show();
            }
        }
    }

    /**
     * Looks the holder up by tag first, so an instance already in the fragment manager is reused
     * instead of adding a second one. commit is asynchronous, but the field already points at the
     * new instance.
     */
    private void initializeHeadlessPublicKeyHolderFragment() {
        mPublicKeyHolderFragment = (HeadlessPublicDirectoryUpdaterFragment)
                getFragmentManager().findFragmentByTag(HeadlessPublicDirectoryUpdaterFragment.TAG);
        if (mPublicKeyHolderFragment == null) {
            mPublicKeyHolderFragment = HeadlessPublicDirectoryUpdaterFragment.newInstance();
            getFragmentManager()
                    .beginTransaction()
                    .add(mPublicKeyHolderFragment, HeadlessPublicDirectoryUpdaterFragment.TAG)
                    .commit();
        }
    }

    /**
     * Reuses a dialog already registered under the tag and shows it only if it is not yet added.
     */
    private void showProgressFragment() {
        mProgressFragment = (PublicDirectoryProgressDialogFragment) getFragmentManager()
                .findFragmentByTag(PublicDirectoryProgressDialogFragment.TAG);
        if (mProgressFragment == null) {
            mProgressFragment = PublicDirectoryProgressDialogFragment.newInstance();
        }
        // The dialog is shown only when it is not already added.
        if (!mProgressFragment.isAdded()) {
            mProgressFragment.show(getFragmentManager(), PublicDirectoryProgressDialogFragment.TAG);
        }
    }

    /**
     * Dismisses only an added dialog; calling it with no dialog ever shown does nothing.
     */
    private void hideProgressFragment() {
        if (mProgressFragment != null) {
            if (mProgressFragment.isAdded()) {
                mProgressFragment.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicDirectoryEvent event) {
        switch (event.getType()) {
            case IMPORT_ACCEPTED: {
                Thread importThread = new Thread(new PublicKeyImportingRunnable(mPublicKeyHolderFragment));
                importThread.start();
                break;
            }
            case VALIDATION_FINISHED: {
                handlePublicDirectoryValidationFinished();
                break;
            }
            case IMPORT_REQUIRED: {
                handlePublicDirectoryImportRequired(event);
                break;
            }
            case CANCEL: {
                handlePublicDirectoryCancel();
                break;
            }
            case SHOW_PROGRESS: {
                showProgressFragment();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The user aborted the key lookup, so the progress dialog goes and sending is allowed again.
     */
    private void handlePublicDirectoryCancel() {
        hideProgressFragment();
        updateSendButton(true);
    }

    /**
     * Validation is repeated before sending. Only when recipients, quota and PGP validity all pass
     * is the send button disabled and encryption started; otherwise the button is left unchanged.
     */
    private void handlePublicDirectoryValidationFinished() {
        hideProgressFragment();
        if (isRecipientsValid() && !isAttachmentsOverQuota() && isMailValidForPGP()) {
            updateSendButton(false);
            saveMailToDatabase();
        }
    }

    /**
     * Re-enables sending, then lets the user pick keys to import. The dialog is shown only while
     * the fragment is added.
     */
    private void handlePublicDirectoryImportRequired(PublicDirectoryEvent event) {
        hideProgressFragment();
        updateSendButton(true);
        if (isAdded()) {
            PublicKeysImportDialogFragment dialogFragment = PublicKeysImportDialogFragment.newInstance(accountId, event.keys);
            dialogFragment.show(getFragmentManager(), "PublicKeysImportDialogFragment");
        }
    }

    @Override
    public boolean isEncrypted() {
        return true;
    }

    @Override
    public boolean isPgpSwitchAvailable() {
        return true;
    }

    /**
     * The encrypted compose screen does not support drafts.
     */
    @Override
    public boolean supportsDrafts() {
        return false;
    }

    /**
     * Bus message between the key lookup, the import thread and this fragment. The keys
     * constructor always sets IMPORT_REQUIRED; the type constructor leaves keys as an empty list.
     */
    public static class PublicDirectoryEvent {

        public enum Type {
            IMPORT_ACCEPTED,
            VALIDATION_FINISHED,
            IMPORT_REQUIRED,
            CANCEL,
            SHOW_PROGRESS
        }
        private final Type type;

        /**
         * Package-private; handlePublicDirectoryImportRequired reads it directly to fill the
         * import dialog.
         */
        List<PGPKeyInfoWrapper> keys = new ArrayList<>();

        public PublicDirectoryEvent(Type type) {
            this.type = type;
        }

        public PublicDirectoryEvent(List<PGPKeyInfoWrapper> keys) {
            this.type = Type.IMPORT_REQUIRED;
            this.keys = keys;
        }

        public Type getType() {
            return type;
        }
    }

    /**
     * Static, so it holds only the key holder and no reference to the compose fragment; the result
     * reaches the fragment only through the bus.
     */
    private static class PublicKeyImportingRunnable implements Runnable {

        private final HeadlessPublicDirectoryUpdaterFragment mHeadlessPublicDirectoryUpdaterFragment;

        public PublicKeyImportingRunnable(HeadlessPublicDirectoryUpdaterFragment headlessPublicDirectoryUpdaterFragment) {
            this.mHeadlessPublicDirectoryUpdaterFragment = headlessPublicDirectoryUpdaterFragment;
        }

        @Override
        public void run() {
            mHeadlessPublicDirectoryUpdaterFragment.importPublicKeys();
            EventBus.getDefault().post(new PublicDirectoryEvent(PublicDirectoryEvent.Type.VALIDATION_FINISHED));
        }
    }

    /**
     * Collects the recipient addresses from to, cc and bcc, minus the private ones. It downloads
     * and reads their public keys in the background and posts either VALIDATION_FINISHED or an
     * IMPORT_REQUIRED event with the keys. Example: to "a@x, b@y", cc "a@x", private {b@y} leaves
     * {a@x}.
     */
    private static class GetPublicKeysAsyncTask extends AsyncTask<HeadlessPublicDirectoryUpdaterFragment, Void, List<PGPKeyInfoWrapper>> {

        /**
         * A set, so an address given in several fields is looked up once.
         */
        private final Set<EmailAddress> emailAddressesToUpdate = new HashSet<>();

        private final long accountId;

        public GetPublicKeysAsyncTask(
                String to,
                String cc,
                String bcc,
                long accountId,
                Set<EmailAddress> privateEmailAddresses) {
            this.accountId = accountId;
            parseEmails(to, cc, bcc);
            // Removal must follow parsing, since it filters the parsed set.
            removePrivateEmails(privateEmailAddresses);
        }

        private void parseEmails(String to, String cc, String bcc) {
            this.emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(to));
            this.emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(cc));
            this.emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(bcc));
        }

        private void removePrivateEmails(Set<EmailAddress> privateEmails) {
            for (EmailAddress emailAddress : privateEmails) {
                this.emailAddressesToUpdate.remove(emailAddress);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so the progress dialog appears
            // first.
            EventBus.getDefault().post(new PublicDirectoryEvent(PublicDirectoryEvent.Type.SHOW_PROGRESS));
        }

        @Override
        protected List<PGPKeyInfoWrapper> doInBackground(HeadlessPublicDirectoryUpdaterFragment... args) {
            // Only the first argument is used; sendMessage passes exactly one.
            HeadlessPublicDirectoryUpdaterFragment publicKeysFragment = args[0];
            publicKeysFragment.checkAndDownloadPublicKeys(this.emailAddressesToUpdate, accountId);
            return publicKeysFragment.getPublicKeys(this.emailAddressesToUpdate);
        }

        @Override
        protected void onPostExecute(List<PGPKeyInfoWrapper> publicKeys) {
            // No keys to import means validation can go straight on to encryption.
            if (publicKeys.isEmpty()) {
                EventBus.getDefault().post(new PublicDirectoryEvent(PublicDirectoryEvent.Type.VALIDATION_FINISHED));
            } else {
                EventBus.getDefault().post(new PublicDirectoryEvent(publicKeys));
            }
        }
    }
}
