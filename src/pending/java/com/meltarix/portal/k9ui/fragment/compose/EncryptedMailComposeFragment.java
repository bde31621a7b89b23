/*
 * Composes a mail that is PGP-encrypted before sending, on top of the plain compose fragment.
 * Sending is a chain of EventBus events: sendMessage starts a background public-key lookup for the
 * recipients, the results return as PublicDirectoryEvent instances, and VALIDATION_FINISHED leads
 * to building the MIME file and handing it to an EncryptMailTaskFragment. That task reports
 * through onMailEncrypted, which stores the mail in the outbox, sends it and starts a key sync, or
 * through onEncryptionError, which may ask for the private-key password and restart via
 * onPasswordProvided. The account's own encryption-capable addresses are kept as shared state that
 * keeps them out of recipient key lookups. onAttach must run first, since it registers on the bus
 * and creates the key holder fragment that sending uses.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melletix.k9.R;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.MessageTooBigMessagingException;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.NoFreeSpaceException;
import com.melletix.k9.mail.internet.MimeMessage;
import com.melletix.k9.mail.store.LocalStore;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.MessageHelper;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.activity.MailComposeActivity;
import com.meltarix.portal.k9ui.fragment.AskForAttachmentDownloadDialogFragment;
import com.meltarix.portal.k9ui.fragment.HeadlessPublicDirectoryUpdaterFragment;
import com.meltarix.portal.k9ui.fragment.PublicDirectoryProgressDialogFragment;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.EmailAddress;
import com.meltarix.portal.service.pgp.PgpIntentService;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.pgp.DecryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.EncryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.PrivateKeyPasswordHandler;
import com.meltarix.portal.ui.pgp.publicdirectory.PublicKeysImportDialogFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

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

public class EncryptedMailComposeFragment extends MailComposeFragment
        implements EncryptMailTaskFragment.OnEncryptionTaskListener {

    /**
     * Mime type that onMailEncrypted passes to storeNewEncryptedMail for every stored mail.
     */
    public static final String PGP_TYPE = "pgp/mime";

    /**
     * Own addresses valid for encryption, filled by updateIdentities; recipients found here are
     * skipped by both the per-address check and the lookup before sending. Entries are only ever
     * added here.
     */
    private final Set<EmailAddress> mPrivateEmailAddresses = new HashSet<>();
    /**
     * Set in onAttach; onEventMainThread, sendMessage and the import runnable all use it, so they
     * depend on onAttach having run.
     */
    private HeadlessPublicDirectoryUpdaterFragment mPublicKeyHolderFragment;
    /**
     * Holds the last progress dialog shown so hideProgressFragment can dismiss it.
     */
    private PublicDirectoryProgressDialogFragment mProgressFragment;

    @Inject
    Context context;

    @Inject MailProviderClient mailProviderClient;

    @Inject
    Tracker trackerHelper;

    public EncryptedMailComposeFragment() {
        super();
        // Injection in the constructor means the injected fields are set before any lifecycle
        // callback.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // attach repeats without a detach in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every attach so the holder reference is restored each time.
        initializeHeadlessPublicKeyHolderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_compose_encrypted_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean hasNotAvailableAttachments = false;

        // The attachment views are cleared and rebuilt, keeping only attachments whose data is
        // cached locally. Example: with three attachments of which one is not cached, two views
        // are added back, that one is dropped from addedAttachments, and the download dialog opens
        // once for forwardId.
        if(!addedAttachments.isEmpty()) {
            attachmentGroupView.removeAllViews();
            List<ComposeAttachment> attachmentsToRemove = new ArrayList<>();
            for (ComposeAttachment att : addedAttachments) {
                if (!isLocallyCachedAttachment(att)) {
                    attachmentsToRemove.add(att);
                    hasNotAvailableAttachments = true;
                } else {
                    addAttachmentView(att);
                }
            }
            // Removals are collected in a separate list and applied after the loop, so the list
            // being iterated is not changed during iteration.
            addedAttachments.removeAll(attachmentsToRemove);

            if (hasNotAvailableAttachments) {
                AskForAttachmentDownloadDialogFragment dialogFragment = AskForAttachmentDownloadDialogFragment
                        .newInstance(forwardId);
                dialogFragment.show(getChildFragmentManager(), "AskForAttachmentDownloadDialogFragment");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach; without it the bus would keep delivering events
        // to the detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailAddress emailAddress) {
        // Own addresses need no public key, so only other addresses are handed to the key holder
        // fragment for checking against accountId.
        if (!mPrivateEmailAddresses.contains(emailAddress)) {
            mPublicKeyHolderFragment.checkEmail(emailAddress, accountId);
        }
    }

    @OnClick(R.id.pgp_switch_root)
    @Override
    public void onPGPSwitchClicked() {
        // Replaces this fragment with a plain MailComposeFragment in one transaction, passing the
        // typed input through the bundle from getBundleOfUserInput so nothing entered is lost.
        // Runs only while attached, because getActivity would otherwise be null.
        if (isAdded()) {
            UI.hideSoftwareKeyboard(context, messageComposeRoot);

            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(EncryptedMailComposeFragment.this);
            MailComposeFragment mailComposeFragment = (MailComposeFragment) MailComposeFragment
                    .instantiate(activity, MailComposeFragment.class.getName());
            Bundle bundle = getBundleOfUserInput();
            mailComposeFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container, mailComposeFragment, "MailComposeFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * The localAccountId and pgpIdentities arguments are not used: identities valid for encryption
     * are reloaded from the PGP provider for the field accountId, recorded as own addresses, and
     * that reloaded set is what the superclass receives.
     */
    @Override
    public void updateIdentities(long localAccountId, Set<String> pgpIdentities) {
        Set<String> updatedPGPIdentities = PGPProviderClient.getEmailAddressesValidForEncryption(context, accountId);
        updatePrivateEmailAddresses(updatedPGPIdentities);
        super.updateIdentities(accountId, updatedPGPIdentities);
    }

    /**
     * Only strings passing EmailAddress.isValid enter the set; others are logged and skipped, so
     * one malformed identity does not stop the rest.
     */
    private void updatePrivateEmailAddresses(Set<String> pgpIdentities) {
        for (String emailAddress : pgpIdentities) {
            if (EmailAddress.isValid(emailAddress)) {
                mPrivateEmailAddresses.add(new EmailAddress(emailAddress));
            } else {
                Timber.w("Private email address recognized as invalid");
            }
        }
    }

    /**
     * Builds the message with body and attachments and starts encrypting it. On success the encryption task
     * reports back through onMailEncrypted()
     */
    public void saveMailToDatabase() {
        // The account row id is reloaded from the provider before building. If the account has no
        // row, nothing is sent and the send button is enabled again.
        if (isAdded()) {
            FragmentActivity fragmentActivity = getActivity();
            Cursor cursor = null;
            try {
                // The cursor is closed in finally on every path, including both early returns.
                cursor = mailProviderClient.getAccount(this.account.getUuid());
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The refreshed accountId matters below: it goes to the encryption task
                        // and is later used by onMailEncrypted to find the outbox folder.
                        accountId = cursor.getLong(cursor.getColumnIndex("_id"));
                    } else {
                        updateSendButton(true);
                        return;
                    }
                } else {
                    updateSendButton(true);
                    return;
                }
            } finally {
                Io.closeQuietly(cursor);
            }

            // The host activity must implement PrivateKeyPasswordHandler or this cast throws
            // ClassCastException; its password is passed to encryption.
            PrivateKeyPasswordHandler activity = (PrivateKeyPasswordHandler) fragmentActivity;
            try {
                String mimeMessagePath = buildAndSaveToFile();
                // An empty path means the message was not written. The error is shown and the
                // send button is enabled again.
                if (TextUtils.isEmpty(mimeMessagePath)) {
                    Crouton.showText(fragmentActivity, R.string.pgp_prepare_message_encrypt,
                            Style.ALERT, messageComposeRoot);
                    updateSendButton(true);
                } else {
                    EncryptMailTaskFragment fragment;
                    // An EncryptMailTaskFragment found by tag is reused and restarted with the new
                    // file, so a repeated send shows no second dialog; otherwise a new one is
                    // created and shown. The sender email is passed only on creation.
                    if ((fragment = (EncryptMailTaskFragment) fragmentActivity.getSupportFragmentManager()
                            .findFragmentByTag("EncryptMailTaskFragment")) == null) {

                        fragment = EncryptMailTaskFragment.newInstance(activity.getPrivateKeyPassword(),
                                this.accountId, toView.getText().toString(), ccView.getText().toString(), bccView.getText().toString(), identity.getEmail(), mimeMessagePath);
                        fragment.show(fragmentActivity.getSupportFragmentManager(), "EncryptMailTaskFragment");
                    } else {
                        fragment.startEncrypting(mimeMessagePath, activity.getPrivateKeyPassword(),
                                this.accountId, toView.getText().toString(), ccView.getText().toString(), bccView.getText().toString());
                    }
                }
            } catch (NoFreeSpaceException nfsex) {
                // Each failure shows its own alert and re-enables the send button so the user can
                // try again.
                Timber.e(nfsex, "NoFreeSpaceException when saving encrypted mail");
                Crouton.showText(fragmentActivity, R.string.pgp_not_enough_space_encrypt,
                        Style.ALERT, messageComposeRoot);
                updateSendButton(true);
            } catch (MessageTooBigMessagingException mtbmex) {
                Timber.e(mtbmex, "MessageTooBigMessagingException when saving encrypted mail");
                Crouton.showText(fragmentActivity, R.string.pgp_message_is_to_big,
                        Style.ALERT, messageComposeRoot);
                updateSendButton(true);
            } catch (IOException | MessagingException e) {
                Timber.e(e, "can not build and save encrypted mime message");
                Crouton.showText(fragmentActivity, R.string.pgp_prepare_message_2_encrypt,
                        Style.ALERT, messageComposeRoot);
                updateSendButton(true);
            }

        }
    }

    /**
     * Stores the encrypted message in the outbox folder and sends it
     */
    @Override
    public void onMailEncrypted(Uri uri) {
        // folder type 4 is the outbox
        MailFolder mailFolder = mailProviderClient.getMailFolder(accountId, 4);
        // Without an outbox folder the method returns before storing or sending anything.
        if (mailFolder == null) {
            return;
        }
        long folderId = mailFolder.getId();
        ConversionHelper conversionHelper = ConversionHelper.getInstance();
        // Date and time strings come from one timestamp so they agree with the stored millisecond
        // value.
        long currentTimeStamp = System.currentTimeMillis();
        String todaysTimeStamp = conversionHelper.getDateFormat().format(currentTimeStamp);
        String currentTime = conversionHelper.getTimeFormat().format(currentTimeStamp);

        long mailID = storeNewEncryptedMail(accountId, folderId, currentTimeStamp,
                todaysTimeStamp, currentTime, uri, PGP_TYPE);
        if (mailID == -444) {
            Crouton.showText(getActivity(), R.string.message_sent_failed_generic,
                    Style.ALERT, messageComposeRoot);
            updateSendButton(true);
            return;
        }

        // Sending, tracking and the key sync happen only after the mail was stored.
        sendMailById(mailID);
        trackerHelper.callEnhancedTracker("mail_compose", accountId, TrackerSection.PGP_COMPOSE_PGP_MAIL_SENT);

        keySync();
    }

    /**
     * Starts a background PGP sync for accountId with the password held by MailComposeActivity;
     * nothing happens when detached or when no password is stored. The host must be a
     * MailComposeActivity or the cast throws.
     */
    protected void keySync() {
        MailComposeActivity mailComposeActivity = (MailComposeActivity) getActivity();
        if (mailComposeActivity != null) {
            String privateKeyPassword = mailComposeActivity.getPrivateKeyPassword();
            if (privateKeyPassword != null) {
                PgpIntentService.startActionSync(mailComposeActivity, mailComposeActivity.getPrivateKeyPassword(), this.accountId, false);
            }
        }
    }

    private long storeNewEncryptedMail(long accountId, long folderId, long utcTimeStamp, String date, String time,
                                       Uri attachmentsLink, String messageMimeType) {

        long id ;


        // Stores the mail with the encrypted file URI as its content link; the attachment flag is
        // true when at least one attachment was added, and the sync state is saved as the ordinal
        // of UNSYNCED, so it depends on that enum's order.
        Uri lastSegment = mailProviderClient.addMailToDraftsOrOutbox(attachmentsLink, folderId, accountId,
                subjectView.getText().toString(), identity.getName(), identity.asAddress().toString(),
                toView.getText().toString(), ccView.getText().toString(), bccView.getText().toString(),
                utcTimeStamp, date, time, "", "", "",
                this.addedAttachments.size() > 0, true, false,
                LocalStore.SyncState.UNSYNCED.ordinal(), false, messageMimeType);


        if (lastSegment != null) {
            // The provider's URI ends with the new row id, so a URI whose last segment is 57
            // yields 57; parseLong throws NumberFormatException if that segment is not numeric.
            id = Long.parseLong(lastSegment.getLastPathSegment());
        } else {
            // -444 marks a mail that failed to store; onMailEncrypted then does not send it.
            id = -444;
        }

        return id;
    }

    @Override
    public void onEncryptionError(int errorCode) {
        // Code 8 asks again for the private-key password via onAskForPrivateKeyPassword(true) and
        // leaves the send button as it is, so onPasswordProvided can restart encryption; codes 9,
        // 10 and any other show an alert and re-enable sending. Ignored while detached.
        if (isAdded()) {
            switch (errorCode) {
                case 8:
                    onAskForPrivateKeyPassword(true);
                    break;
                case 9:
                    Crouton.showText(getActivity(), R.string.pgp_no_private_key_error,
                            Style.ALERT, messageComposeRoot);
                    updateSendButton(true);
                    break;
                case 10:
                    Crouton.showText(getActivity(), R.string.pgp_no_public_key_error,
                            Style.ALERT, messageComposeRoot);
                    updateSendButton(true);
                    break;
                default:
                    Crouton.showText(getActivity(), R.string.pgp_error_encrypt_generic,
                            Style.ALERT, messageComposeRoot);
                    updateSendButton(true);
                    break;
            }
        }
    }

    public void onPasswordProvided(String privateKeyPassword) {
        // isSendingTriggered, set by sendMessage, decides whether the new password restarts
        // encryption of the outgoing mail or decryption of the quoted mail.
        if (this.isSendingTriggered) {
            this.restartEncrypting(privateKeyPassword);
        } else {
            this.restartDecrypting(privateKeyPassword);
        }
    }

    public void restartDecrypting(String privateKeyPassword) {
        long mailIdToDecrypt = super.getQuoteId();
        // Nothing happens when getQuoteId returns -777 or the fragment is detached. A new
        // DecryptMailTaskFragment takes the password held by MailComposeActivity and goes into
        // pgp_container_view, committed allowing state loss so it does not fail after state is
        // saved; an existing one is restarted with the given password.
        if (mailIdToDecrypt != -777 && isAdded()) {
            FragmentActivity fragmentActivity = getActivity();
            DecryptMailTaskFragment fragment;
            if ((fragment = (DecryptMailTaskFragment) fragmentActivity.getSupportFragmentManager()
                    .findFragmentByTag("DecryptMailTaskFragment")) == null) {

                MailComposeActivity mailComposeActivity = (MailComposeActivity) fragmentActivity;
                fragment = DecryptMailTaskFragment.newInstance(mailIdToDecrypt, mailComposeActivity.getPrivateKeyPassword());
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.pgp_container_view, fragment, "DecryptMailTaskFragment")
                        .commitAllowingStateLoss();
            } else {
                fragment.startDecrypting(mailIdToDecrypt, privateKeyPassword);
            }
        }
    }

    public void restartEncrypting(String privateKeyPassword) {
        FragmentActivity fragmentActivity = this.getActivity();
        // Same build-and-encrypt steps as saveMailToDatabase, but with the supplied password,
        // without reloading accountId, and with a null check on the activity.
        if (!this.isAdded() || fragmentActivity == null) {
            return;
        }

        EncryptMailTaskFragment fragment = (EncryptMailTaskFragment) fragmentActivity.getSupportFragmentManager()
                .findFragmentByTag("EncryptMailTaskFragment");
        // As in saveMailToDatabase, failures here re-enable the send button.
        try {
            String mimeMessagePath = buildAndSaveToFile();
            if (TextUtils.isEmpty(mimeMessagePath)) {
                Crouton.showText(fragmentActivity, R.string.pgp_prepare_message_encrypt,
                        Style.ALERT, messageComposeRoot);
                updateSendButton(true);
            } else if (fragment == null) {
                fragment = EncryptMailTaskFragment.newInstance(privateKeyPassword, this.accountId,
                        toView.getText().toString(), ccView.getText().toString(), bccView.getText().toString(),
                        identity.getEmail(), mimeMessagePath);
                fragment.show(fragmentActivity.getSupportFragmentManager(), "EncryptMailTaskFragment");
            } else {
                fragment.startEncrypting(mimeMessagePath, privateKeyPassword, this.accountId,
                        toView.getText().toString(), ccView.getText().toString(), bccView.getText().toString());
            }
        } catch (NoFreeSpaceException fsex) {
            Timber.e(fsex, "Not enough free space for encrypting");
            Crouton.showText(fragmentActivity, R.string.pgp_not_enough_space_encrypt,
                    Style.ALERT, messageComposeRoot);
            updateSendButton(true);
        } catch (MessageTooBigMessagingException mtbmex) {
            Timber.e(mtbmex, "Message too big for encrypting");
            Crouton.showText(fragmentActivity, R.string.pgp_message_is_to_big,
                    Style.ALERT, messageComposeRoot);
            updateSendButton(true);
        } catch (IOException | MessagingException e) {
            Timber.e(e, "can not build ans save encrypted mime message");
            Crouton.showText(fragmentActivity, R.string.pgp_prepare_message_2_encrypt,
                    Style.ALERT, messageComposeRoot);
            updateSendButton(true);
        }
    }

    /**
     * @return the path of the file holding the built message that is to be encrypted
     */
    protected String buildAndSaveToFile() throws IOException, MessagingException {

        // Subject, body, signature text, attachments and the quoted content from the superclass
        // form the message, which is written to a file for accountId; callers treat an empty
        // returned path as a failure.
        MimeMessage curMessage = MessageHelper.buildPGPMessage(identity,
                this.addedAttachments, subjectView.getText().toString(),
                bodyView.getText().toString(), this.signatureView.getText().toString(), super.quotedContent);


        return MessageHelper.saveToFile(curMessage, context, accountId);
    }

    @Override
    public void sendMessage() {
        if (validate()) {
            // Set before the network check, so even when offline a later password prompt is routed
            // to encryption.
            this.isSendingTriggered = true;
            String emailsTo = toView.getText().toString();
            String emailsCC = ccView.getText().toString();
            String emailsBCC = bccView.getText().toString();


            if(NetworkUtils.hasActiveNetworkConnection(getActivity().getApplicationContext())) {
                // The constructor runs here on the main thread and reads the own-address set
                // before any background work starts; only the holder fragment is passed on to the
                // background step.
                GetPublicKeysAsyncTask task = new GetPublicKeysAsyncTask(emailsTo, emailsCC, emailsBCC, accountId, mPrivateEmailAddresses);
                task.execute(mPublicKeyHolderFragment);
            } else {
                // Offline, the view scrolls to the top and a no-connection alert is shown; no
                // lookup starts.
                scrollView.fullScroll(View.FOCUS_UP);
                Crouton.showText(getActivity(), R.string.toast_no_connection,
                        Style.ALERT, messageComposeRoot);
            }
        }

    }

    /**
     * These three overrides tell the superclass this compose mode has no drafts, is encrypted and
     * shows the PGP switch.
     */
    @Override
    public boolean supportsDrafts() {
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return true;
    }

    private void initializeHeadlessPublicKeyHolderFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        // Looked up by tag first, so a re-attach reuses the instance already in the fragment
        // manager instead of adding a second headless fragment.
        mPublicKeyHolderFragment = (HeadlessPublicDirectoryUpdaterFragment) fragmentManager.findFragmentByTag(HeadlessPublicDirectoryUpdaterFragment.TAG);
        if (mPublicKeyHolderFragment == null) {
            mPublicKeyHolderFragment = HeadlessPublicDirectoryUpdaterFragment.newInstance();
            fragmentManager.beginTransaction().add(mPublicKeyHolderFragment, HeadlessPublicDirectoryUpdaterFragment.TAG).commit();
        }
    }

    private void showProgressFragment() {
        // Reusing by tag and checking isAdded keeps repeated SHOW_PROGRESS events from stacking
        // dialogs.
        mProgressFragment = (PublicDirectoryProgressDialogFragment) getFragmentManager().findFragmentByTag(PublicDirectoryProgressDialogFragment.TAG);
        if (mProgressFragment == null) {
            mProgressFragment = PublicDirectoryProgressDialogFragment.newInstance();
        }
        if (!mProgressFragment.isAdded()) {
            mProgressFragment.show(getFragmentManager(), PublicDirectoryProgressDialogFragment.TAG);
        }
    }

    private void hideProgressFragment() {
        // Does nothing when no dialog was shown or it is already gone, so each event branch can
        // call it.
        if (mProgressFragment != null && mProgressFragment.isAdded()) {
            mProgressFragment.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicDirectoryEvent publicDirectoryEvent) {
        // Drives the send pipeline: IMPORT_ACCEPTED imports keys on another thread,
        // VALIDATION_FINISHED re-validates and starts building and encrypting, IMPORT_REQUIRED
        // offers the found keys for import, CANCEL ends the attempt and SHOW_PROGRESS shows the
        // dialog.
        switch (publicDirectoryEvent.getType()) {
            case IMPORT_ACCEPTED:
                // The import runs off the main thread, which this handler runs on; its
                // VALIDATION_FINISHED result comes back here on the main thread because of
                // ThreadMode.MAIN.
                new Thread(new PublicKeyImportingRunnable(mPublicKeyHolderFragment)).start();
                break;

            case VALIDATION_FINISHED:
                hideProgressFragment();
                if (validate() && validateMailForPGP()) {
                    // The send button is disabled before saving; failure paths of
                    // saveMailToDatabase and onEncryptionError re-enable it.
                    updateSendButton(false);
                    saveMailToDatabase();
                }
                break;

            case IMPORT_REQUIRED:
                hideProgressFragment();
                // Sending is re-enabled while the user decides on importing; the dialog is shown
                // only while attached, as getFragmentManager needs a host.
                updateSendButton(true);
                if (isAdded()) {
                    PublicKeysImportDialogFragment dialog = PublicKeysImportDialogFragment.newInstance(accountId, publicDirectoryEvent.keys);
                    dialog.show(getFragmentManager(), "PublicKeysImportDialogFragment");
                }
                break;

            case CANCEL:
                hideProgressFragment();
                updateSendButton(true);
                break;

            case SHOW_PROGRESS:
                showProgressFragment();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isPgpSwitchAvailable() {
        return true;
    }

    /**
     * Event passed over EventBus between the lookup task, the import thread and this fragment. The
     * list constructor always sets IMPORT_REQUIRED; the type constructor leaves keys as an empty
     * list.
     */
    public static class PublicDirectoryEvent {
        List<PGPKeyInfoWrapper> keys = new ArrayList<>();
        private final Type type;

        public PublicDirectoryEvent(Type type) {
            this.type = type;
        }

        public PublicDirectoryEvent(List<PGPKeyInfoWrapper> keys) {
            this.type = Type.IMPORT_REQUIRED;
            this.keys = keys;
        }

        public Type getType() {
            return this.type;
        }

        public enum Type {
            IMPORT_ACCEPTED,
            VALIDATION_FINISHED,
            IMPORT_REQUIRED,
            CANCEL,
            SHOW_PROGRESS;
        }
    }

    /**
     * Holds only the headless fragment, not the compose fragment; after importing it posts
     * VALIDATION_FINISHED so sending continues.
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

    private static class GetPublicKeysAsyncTask extends AsyncTask<HeadlessPublicDirectoryUpdaterFragment, Void, List<PGPKeyInfoWrapper>> {

        private final Set<EmailAddress> emailAddressesToUpdate = new HashSet<>();
        private final long accountId;

        public GetPublicKeysAsyncTask(String emailsTo, String emailsCC, String emailsBCC, long accountId, Set<EmailAddress> mPrivateEmailAddresses) {
            this.accountId = accountId;
            parseEmails(emailsTo, emailsCC, emailsBCC);
            // Removal follows parsing so own addresses drop out whichever field they appear in.
            removePrivateEmails(mPrivateEmailAddresses);


        }

        private void parseEmails(String emailsTo, String emailsCC, String emailsBCC) {
            emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(emailsTo));
            emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(emailsCC));
            emailAddressesToUpdate.addAll(Address.parseToEmailAddresses(emailsBCC));
        }

        private void removePrivateEmails(Set<EmailAddress> mPrivateEmailAddresses) {
            for (EmailAddress compositeEmailAddress : mPrivateEmailAddresses) {
                emailAddressesToUpdate.remove(compositeEmailAddress);
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so the progress dialog appears before the
            // lookup begins.
            EventBus.getDefault().post(new PublicDirectoryEvent(PublicDirectoryEvent.Type.SHOW_PROGRESS));
        }

        @Override
        protected List<PGPKeyInfoWrapper> doInBackground(HeadlessPublicDirectoryUpdaterFragment... params) {
            // Only the first argument is used; sendMessage passes exactly one. Downloading runs
            // first so getPublicKeys sees freshly fetched keys.
            HeadlessPublicDirectoryUpdaterFragment fragment = params[0];
            fragment.checkAndDownloadPublicKeys(emailAddressesToUpdate, accountId);
            return fragment.getPublicKeys(emailAddressesToUpdate);
        }

        @Override
        protected void onPostExecute(List<PGPKeyInfoWrapper> items) {
            // An empty list lets sending proceed at once with VALIDATION_FINISHED; otherwise the
            // keys go out as an IMPORT_REQUIRED event.
            if (items.isEmpty()) {
                EventBus.getDefault().post(new PublicDirectoryEvent(PublicDirectoryEvent.Type.VALIDATION_FINISHED));
            } else {
                EventBus.getDefault().post(new PublicDirectoryEvent(items));
            }
        }
    }
}
