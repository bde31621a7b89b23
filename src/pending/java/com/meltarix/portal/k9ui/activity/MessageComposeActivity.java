/*
 * Hosts the mail compose screen, a thin shell that resolves an account, configures a compose
 * fragment from the launching intent, and drives it from the options menu. Send, save, discard and
 * attach actions are forwarded to the fragment. A flag disables the Send item while a message is
 * being built, and the Cc/Bcc visibility survives recreation through the saved instance state.
 * When the activity finishes with unsaved changes, onPause stores a draft. A file-select fragment
 * calls back into this activity for login data, its context configuration and each chosen file.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.FolderList;
import com.melletix.k9.activity.K9Activity;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.helper.Contacts;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeMessage;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.smartdrive.fragment.FileSelectFragment;
import com.meltarix.portal.k9ui.fragment.MessageComposeFragment;
import com.meltarix.portal.k9ui.nedstat.Tracker;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.KnownReceiverDatabase;

public class MessageComposeActivity extends K9Activity implements FileSelectFragment.FileSelectActivityInterface {
    public static final String ACTION_FEEDBACK = "feedback";
    public static final String ACTION_RECOMMEND = "recommend";

    /**
     * Bundle key under which mAreCcAndBccVisible is stored in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_KEY_CC_BCC_FIELDS = "cc_bcc_fields";

    private Account mAccount;
    private MessageComposeFragment mComposeFragment;
    /**
     * Set before the message is built so onPrepareOptionsMenu disables Send and a second tap
     * cannot send twice; it is cleared only when building the message throws.
     */
    private boolean mIsSendingTriggered;

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_REFERENCE = "reference";
    public static final String EXTRA_DRAFT_REFERENCE = "draft_reference";

    public static final String ACTION_REPLY = "reply";
    public static final String ACTION_REPLY_ALL = "reply_all";
    public static final String ACTION_FORWARD = "forward";
    public static final String ACTION_DRAFT = "draft";

    /**
     * Once set to true by showCcAndBccFields this class never sets it back to false, so the add
     * Cc/Bcc menu item stays hidden for the rest of the screen's life.
     */
    private boolean mAreCcAndBccVisible;

    public static final String TAG = "Mail/MessageComposeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();


        // The account comes from the UUID in the extra, falling back to the default account; if
        // neither resolves, the activity finishes without ever inflating its layout.
        if (intent.hasExtra(EXTRA_ACCOUNT)) {
            mAccount = Preferences.getPreferences(this).getAccount(intent.getStringExtra(EXTRA_ACCOUNT));
        }

        if (mAccount == null) {
            mAccount = Preferences.getPreferences(this).getDefaultAccount();
        }

        if (mAccount == null) {
            finish();
        } else {
            setContentView(R.layout.message_compose);

            setTitle(R.string.compose_title);

            // The fragment is declared in the layout, so it can only be looked up after
            // setContentView has run.
            mComposeFragment = (MessageComposeFragment) getSupportFragmentManager().findFragmentById(R.id.composeFragment);
            mComposeFragment.setAccount(mAccount);

            // A message reference (reply, reply all or forward) wins over a draft reference; with
            // neither, only the intent action reaches the fragment.
            if (intent.hasExtra(EXTRA_REFERENCE)) {
                MessageReference messageReference = intent.getParcelableExtra(EXTRA_REFERENCE);
                mComposeFragment.setMessageReference(messageReference, intent.getAction());
            } else if (intent.hasExtra(EXTRA_DRAFT_REFERENCE)) {
                MessageReference messageReference = intent.getParcelableExtra(EXTRA_DRAFT_REFERENCE);
                mComposeFragment.setDraftReference(messageReference, intent.getAction());
            } else {
                mComposeFragment.setAction(intent.getAction());
            }

            boolean fromNotification = intent.getBooleanExtra(
                    "fromNotification", false);
            if(fromNotification) {
                // Opened from a notification, so we cancel this notification.
                MessagingController.getInstance().notifyAccountCancel(this, mAccount);
                callTracker(Tracker.SECTIONS.notification_clicked_answer);
            }

            trackAction();

            // Visibility is restored only on recreation, and only after the fragment has been
            // found, since it is applied to the fragment directly.
            if (savedInstanceState != null) {
                mAreCcAndBccVisible = savedInstanceState.getBoolean(STATE_KEY_CC_BCC_FIELDS);
                mComposeFragment.setCcAndBccVisibility(mAreCcAndBccVisible);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_KEY_CC_BCC_FIELDS, mAreCcAndBccVisible);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.message_compose_option, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.add_cc_bcc).setVisible(!mAreCcAndBccVisible);
        // Reflects mIsSendingTriggered; sendMessage calls supportInvalidateOptionsMenu so this
        // runs again whenever the flag changes.
        menu.findItem(R.id.send).setEnabled(!mIsSendingTriggered);
        MenuItem addAttachmentFromSmartDrive = menu.findItem(R.id.add_attachment_from_smartdrive);

        // The attachment item's title depends on which provider the account belongs to; for any
        // other account it keeps the title from the menu resource.
        if (mAccount.isWEBDE()) {
            addAttachmentFromSmartDrive.setTitle(R.string.add_attachment_from_smartdrive_action_webde);
        } else if (mAccount.isGMXNet()) {
            addAttachmentFromSmartDrive.setTitle(R.string.add_attachment_from_smartdrive_action_gmx);
        }

        // The remote-file attachment item is both enabled and visible only for accounts using the
        // REST transport.
        addAttachmentFromSmartDrive.setEnabled(mAccount.isUsingRestTransport());
        addAttachmentFromSmartDrive.setVisible(mAccount.isUsingRestTransport());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.send) {
            sendMessage();
            handled = true;
        } else if (item.getItemId() == R.id.add_cc_bcc) {
            showCcAndBccFields();
            handled = true;
        } else if (item.getItemId() == R.id.add_attachment) {
            mComposeFragment.pickAttachment();
            handled = true;
        } else if (item.getItemId() == R.id.add_attachment_photo) {
            mComposeFragment.pickPhotoAttachment();
            handled = true;
        } else if (item.getItemId() == R.id.add_attachment_from_smartdrive) {
            mComposeFragment.pickAttachmentFromSmartDrive();
            handled = true;
        } else if (item.getItemId() == R.id.save) {
            saveDraft();
            finish();
            handled = true;
        } else if (item.getItemId() == R.id.discard) {
            discardMessage();
            handled = true;
        } else if (item.getItemId() == android.R.id.home && isTaskRoot()) {
            FolderList.actionHandleAccount(this, mAccount);
            finish();
            handled = true;
        }

        return handled || super.onOptionsItemSelected(item);
    }

    public void showCcAndBccFields() {
        mComposeFragment.setCcAndBccVisibility(true);
        mAreCcAndBccVisible = true;
    }

    @Override
    protected void onPause() {
        // Drafts are auto-saved only when the activity is really finishing and the fragment
        // reports changes; sendMessage and discardMessage clear the modified flag before
        // finishing, so neither leaves a draft behind.
        if (isFinishing() && (mComposeFragment != null) && mComposeFragment.isModified()) {
            saveDraft();
        }
        super.onPause();
    }

    public void sendMessage() {
        // When validation fails nothing else happens and the Send item stays enabled.
        if (mComposeFragment.validate()) {
            mIsSendingTriggered = true;
            supportInvalidateOptionsMenu();
            try {
                // If building the message throws, the catch below re-enables Send so the user can
                // retry.
                MimeMessage message = mComposeFragment.createMessage();

                KnownReceiverDatabase knownReceiverDatabase = new KnownReceiverDatabase(this);
                Address[] recipients = message.getRecipients(Message.RecipientType.TO); // Yes, this is TO
                for (Address recipient : recipients) {
                    // Each TO recipient's display name and address is recorded or its count
                    // raised; CC and BCC recipients are not added to this database.
                    knownReceiverDatabase.addOrIncrementKnownReceiver(recipient.getPersonal(), recipient.getAddress());
                }

                knownReceiverDatabase.close();

                // Unlike the receiver database, contacts are marked as contacted for all three
                // recipient types.
                final Contacts contacts = Contacts.getInstance(this);
                contacts.markAsContacted(message.getRecipients(Message.RecipientType.TO));
                contacts.markAsContacted(message.getRecipients(Message.RecipientType.CC));
                contacts.markAsContacted(message.getRecipients(Message.RecipientType.BCC));
                // After the send is handed to the controller, the referenced message is marked
                // answered, the draft is deleted and the modified flag is cleared, so the onPause
                // that follows finish() does not save a fresh draft.
                MessagingController.getInstance().sendMessage(mAccount, message, null);
                mComposeFragment.markReferenceAsAnswered();
                mComposeFragment.deleteDraft();
                mComposeFragment.setModified(false);

                // Show the sent confirmation screen and close the composer
                Intent intent = new Intent(MessageComposeActivity.this, MessageSentActivity.class);
                // The confirmation screen receives the account UUID and the message UID under
                // plain string keys, not the EXTRA_ constants.
                intent.putExtra("account", mAccount.getUuid());
                intent.putExtra("message", message.getUid());
                startActivity(intent);
                finish();

            } catch (MessagingException e) {
                Log.e(TAG, "Exception during creating message", e);
                mIsSendingTriggered = false;
                supportInvalidateOptionsMenu();
            }
        }
    }

    public void discardMessage() {
        Toast.makeText(this, getString(R.string.message_discarded_toast), Toast.LENGTH_LONG).show();
        mComposeFragment.setModified(false);
        finish();
    }

    public void saveDraft() {
        mComposeFragment.saveDraft();
    }

    /**
     * The compose section is always reported; the recommend and feedback sections are reported in
     * addition only when the intent action matches them.
     */
    public void trackAction() {
        callTracker(Tracker.SECTIONS.compose);
        String action = getIntent().getAction();
        if (ACTION_RECOMMEND.equals(action)) {
            callTracker(Tracker.SECTIONS.recommendation, null);
        }
        if (ACTION_FEEDBACK.equals(action)) {
            callTracker(Tracker.SECTIONS.feedback, null);
        }
    }

    /**
     * Returns the {@link LoginLogic} associated with the current account, or
     * <code>null</code> if it cannot be obtained.
     */
    @Override
    public LoginLogic getLoginLogic() {
        LoginLogic result = null;
        try {
            // The remote store is cast to RESTStore to reach its manager; a null manager, like a
            // MessagingException, leaves the result null.
            RESTStore store = (RESTStore)mAccount.getRemoteStore();
            RESTManager manager = store.getRESTManager();
            if (manager != null) {
                result = manager.getLoginLogic();
            }
        } catch (MessagingException e) {
            // do nothing here, method will return null
        }

        return result;
    }

    /**
     * Returns the PAC configuration of the current account.
     */
    @Override
    public PersonalAgentContext getPersonalAgentContext() {
        return mAccount.getPACsConfiguration();
    }

    @Override
    public void addSDAttachment(String sdUri, long fileSize) {
        mComposeFragment.addUriAttachment(sdUri, fileSize);
    }
}
