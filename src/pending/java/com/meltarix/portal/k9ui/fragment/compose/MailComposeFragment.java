package com.meltarix.portal.k9ui.fragment.compose;

import android.Manifest;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.R;
import com.melletix.k9.activity.InsertableHtmlContent;
import com.melletix.k9.controller.AbstractMessagingController;
import com.melletix.k9.helper.BodyFileHelper;
import com.melletix.k9.helper.Contacts;
import com.melletix.k9.helper.HtmlConverter;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeUtility;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.view.QuotedMessageWebView;
import com.google.common.collect.Lists;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.android.chips.BaseRecipientAdapter;
import com.meltarix.portal.android.chips.RecipientEditTextView;
import com.meltarix.portal.android.lib.email.EmailAddressValidator;
import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.helper.AttachmentHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.EmailMadeInGermanyUtils;
import com.meltarix.portal.helper.EmailReceiverUtils;
import com.meltarix.portal.helper.MailtoUri;
import com.meltarix.portal.helper.UASHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.activity.MailComposeActivity;
import com.meltarix.portal.k9ui.activity.MessageSentActivity;
import com.meltarix.portal.k9ui.adapter.IdentitySpinnerCursorAdapter;
import com.meltarix.portal.k9ui.dao.DomainNamesDatabase;
import com.meltarix.portal.k9ui.dao.KnownReceiverDatabase;
import com.meltarix.portal.k9ui.fragment.AskForAttachmentDownloadDialogFragment;
import com.meltarix.portal.k9ui.fragment.AttachmentCopyProgressFragment;
import com.meltarix.portal.k9ui.fragment.ChooseEmailAddressDialogFragment;
import com.meltarix.portal.k9ui.listener.ChipsMessageComposeTextWatcher;
import com.meltarix.portal.k9ui.listener.MessageComposeTextWatcher;
import com.meltarix.portal.k9ui.restmail.MailAccountQuota;
import com.meltarix.portal.k9ui.restmail.RESTPushRegistrar;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.k9ui.utils.MessageBuilder;
import com.meltarix.portal.k9ui.utils.PaymailManager;
import com.meltarix.portal.k9ui.utils.SmartDriveRetrieverDelegate;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.GenericComposeAttachment;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.model.SmartDriveComposeAttachment;
import com.meltarix.portal.model.TrinityComposeAttachment;
import com.meltarix.portal.security.SurreptitiousIntentShareDetector;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.pgp.DecryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.EnterPasswordDialogFragment;
import com.meltarix.portal.ui.pgp.PrivateKeyPasswordHandler;
import com.meltarix.portal.ui.pgp.RemoveRecipientDialogFragment;
import com.meltarix.portal.ui.smartdrive.SmartDriveDialogFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import net.hockeyapp.android.Constants;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Base fragment for mail composing prefilling data if not encrypted.
 * If encrypted prefilling done in subclass.
 */
public class MailComposeFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        AskForAttachmentDownloadDialogFragment.AskForAttachmentDownloadInterface,
        DecryptMailTaskFragment.OnDecryptionTaskListener {

    /**
     * Tag of the compose fragment in the activity's fragment manager; onPGPSwitchClicked adds the
     * encrypted replacement under this same tag, so a lookup by it finds whichever compose
     * fragment is currently active.
     */
    public static final String TAG = "MailComposeFragment";

    public static final String STATE_KEY_DRAFT_ID = "draft_id";
    public static final String CONTENT_TYPE = "text/html";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String ENCODING = "utf-8";
    /**
     * Sentinel for "no id" in mailId, draftId, forwardId and replyId; the fields start with it,
     * bundle reads default to it, and deleteDraft, sendMailById, getQuoteId and setActivityIntent
     * compare against it before acting on an id.
     */
    public static final long NO_VALUE = -777;
    /**
     * Permission request codes, one per recipient field, so onRequestPermissionsResult knows which
     * picker to open after a grant. They travel through the permission callback, not
     * onActivityResult, so sharing a value with REQUEST_CODE_ADD_ATTACHMENT does not mix the two
     * up.
     */
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_TO = 1;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_CC = 2;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_BCC = 3;
    /**
     * Static, so every onCreate overwrites the one value shared by all instances; loadMessage,
     * onLoadFinished and the restart in the body-download callback all address the loader through
     * it.
     */
    protected static int loaderId;

    protected static final String MIME_TYPE_GENERIC = "*/*";

    protected static final String SEPARATOR_COMMA = ",";
    protected static final String STATE_KEY_INTENT_PROCESSED = "intent_processed";
    protected static final String STATE_KEY_ATTACHEMENTS_MODIFIED = "attachements_modified";
    protected static final String STATE_KEY_TO_ADDRESSES = "to_addresses";
    protected static final String STATE_KEY_TO_CC_ADDRESSES = "to_cc_addresses";
    protected static final String STATE_KEY_TO_BCC_ADDRESSES = "to_bcc_addresses";
    protected static final String STATE_KEY_QUOTE_VISIBLE = "quote_visible";
    protected static final String STATE_KEY_MODIFIED = "modified";
    protected static final String STATE_KEY_INVALID_ADDRESSES = "invalid_addresses";
    protected static final String STATE_KEY_NOT_ADDED_ATTACHMENT_URIS = "not_added_attachment_uris";

    /**
     * These keys serve both onSaveInstanceState and getBundleOfUserInput; the second bundle also
     * becomes the arguments of the encrypted fragment, which reads them back through
     * restoreFromBundle.
     */
    protected static final String STATE_KEY_POPULATED = "populated";
    protected static final String STATE_KEY_ADDED_ATTACHMENTS = "addedAttachments";
    protected static final String STATE_KEY_CC_BCC_VISIBLE = "cc_bcc_visible";
    protected static final String STATE_KEY_TO_BCC = "to_bcc_field";
    protected static final String STATE_KEY_TO = "to_field";
    protected static final String STATE_KEY_TO_CC = "to_cc_field";
    protected static final String STATE_KEY_CC_BCC_FIELDS = "cc_bcc_fields";
    protected static final String STATE_KEY_BODY = "body_field";
    protected static final String STATE_KEY_SUBJECT = "subject_field";
    protected static final String STATE_KEY_SIGNATURE = "signature_field";
    protected static final String STATE_KEY_MAIL_LOADED = "mail_loaded";
    protected static final String STATE_KEY_USED_IDENTITY_NAME = "identity_field_name";
    protected static final String STATE_KEY_USED_IDENTITY_ADDRESS = "identity_field_address";
    protected static final String STATE_KEY_POSTPONED_INTENT = "postponedIntent";
    private static final String STATE_KEY_MAIL_ID = "mail_id";
    private static final String STATE_KEY_FORWARD_ID = "forward_id";
    private static final String STATE_KEY_REPLY_ID = "reply_id";
    private static final String STATE_KEY_SENDING_TRIGGERED = "is_sending_triggered";
    /**
     * addContactClick opens a picker only when both of these are granted, and
     * handleRequestContactsPermissions always requests the pair together.
     */
    private static final String[] PERMISSIONS_CONTACT = {android.Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Fallback code for a view id that is none of the three add buttons; a grant under it opens no
     * picker, it only reaches the tracking call.
     */
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 4;
    private static final String STATE_KEY_PGP_AVAILABLE = "pgp_available";
    private static final String STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE = "should_save_draft_on_pause";

    /**
     * Activity-result codes for the contact picker; the same values also serve as the recipient
     * field code passed to onContactChosen, addRecipient and the email chooser dialog.
     */
    protected static final int REQUEST_CODE_PICK_CONTACT_TO = 10;
    protected static final int REQUEST_CODE_PICK_CONTACT_CC = 11;
    protected static final int REQUEST_CODE_PICK_CONTACT_BCC = 12;
    /**
     * A picked file returns under this code; onActivityResult only queues its URI in
     * attachmentUris, and the copy happens later in onResume.
     */
    protected static final int REQUEST_CODE_ADD_ATTACHMENT = 2;
    /**
     * Checked first in onRequestPermissionsResult, before the contact request codes are looked at.
     */
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE = 5;
    /**
     * Set from the account in setAccount and overwritten in saveMailToDatabase with the _id of the
     * account row found by uuid.
     */
    protected long accountId;
    protected Account account;
    @Bind(R.id.compose_to)
    protected RecipientEditTextView toView;
    @Bind(R.id.compose_cc)
    protected RecipientEditTextView ccView;
    @Bind(R.id.compose_bcc)
    protected RecipientEditTextView bccView;
    @Bind(R.id.cc_group)
    protected ViewGroup ccGroupView;
    @Bind(R.id.bcc_group)
    protected ViewGroup bccGroupView;
    @Bind(R.id.txtComposeSubjectAndMessage)
    protected EditText subjectView;
    @Bind(R.id.body)
    protected EditText bodyView;
    @Bind(R.id.layQuotaExceeded)
    protected LinearLayout notificationView;
    @Bind(R.id.localOnlyNote)
    protected LinearLayout localOnlyNotification;
    @Bind(R.id.message_compose_root_scrollview)
    protected ScrollView scrollView;
    @Bind(R.id.attachments)
    protected ViewGroup attachmentGroupView;
    @Bind(R.id.attachments_progress)
    protected ProgressBar attachmentProgress;
    @Bind(R.id.expand_cc_bcc)
    protected ImageButton ccBccButton;
    @Bind(R.id.signature)
    protected EditText signatureView;
    @Bind(R.id.txtUpsellingLink)
    protected TextView txtUpsellingLink;
    @Bind(R.id.spinnerFrom)
    protected Spinner fromView;
    @Inject
    Tracker trackerHelper;
    @Bind(R.id.txtSyncErrorMessage)
    protected TextView txtSyncErrorMessage;
    /**
     * Created in onActivityCreated; updateIdentities swaps its cursor,
     * setSpinnerSelectionToLoadedFrom walks that cursor, and onDetach sets it to null.
     */
    protected IdentitySpinnerCursorAdapter identityAdapter;
    @Bind(R.id.quoted_mail)
    protected QuotedMessageWebView quoteView;
    @Bind(R.id.quote_group)
    protected ViewGroup quoteGroup;
    /**
     * Starts as the fragment arguments and is replaced by the saved state on restore. The forward
     * and reply prefills run only while it is null, so a restored or handed-over fragment keeps
     * the fields as they are instead of prefilling them again.
     */
    protected Bundle arguments;
    /**
     * Set once the user removes an attachment; from then on showLocalOnlyLayoutIfNeeded hides the
     * local-only note.
     */
    protected boolean attachementsModified;
    @Bind(R.id.switch_toggle_pgp)
    protected Switch pgpSwitch;
    @Bind(R.id.pgp_switch_root)
    protected View pgpSwitchRoot;
    @Bind(R.id.messageComposeRoot)
    protected LinearLayout messageComposeRoot;
    @Inject
    MailApplication mailApplication;
    @Inject
    MailProviderClient mailProviderClient;
    /**
     * Id of the stored mail this screen was opened for; after saveDraft it points at the newly
     * written draft row.
     */
    protected long mailId = MailComposeFragment.NO_VALUE;
    protected long draftId = MailComposeFragment.NO_VALUE;
    protected long forwardId = MailComposeFragment.NO_VALUE;
    protected long replyId = MailComposeFragment.NO_VALUE;
    /**
     * Attachments that go into the mail, kept in step with the child views of attachmentGroupView:
     * each add also adds a view, and the remove listener takes out both.
     */
    protected List<ComposeAttachment> addedAttachments;
    /**
     * True once a draft row exists for this screen; saveDraft picks the "changes saved" toast over
     * the "saved" one with it.
     */
    protected boolean existingDraft;
    /**
     * Read through isModified(), which reports false for an empty mail however this flag is set.
     */
    protected boolean isModified;
    protected String action;
    protected boolean isPopulated;
    /**
     * Persisted so the intent extras and actions in setActivityIntent are applied once, not again
     * on every onStart or after recreation.
     */
    protected boolean isIntentProcessed;
    protected boolean isQuoteVisible = true;
    /**
     * Plain addresses parsed by getEmailAddressesNotValidForEncryption; removeInValidAddresses
     * rebuilds the fields from them and then sets them back to null.
     */
    protected String[] toAdresses;
    protected String[] ccAdresses;
    protected String[] bccAdresses;
    /**
     * Addresses without a usable public key, filled by validateMailForPGP and used by
     * removeInValidAddresses when rebuilding the fields.
     */
    protected Set<String> invalidAddresses;
    /**
     * Cleared when the intent marks the mail as encrypted, so a forward then skips the stored
     * attachments and gets them through initLocalAttachments after decryption instead.
     */
    protected boolean shouldAddForwardAttachments = true;
    protected boolean isCCandBCCVisible = false;
    protected InsertableHtmlContent quotedContent;
    @Inject
    CommandFactory commandFactory;
    /**
     * Queue of picked or shared URIs not yet copied into the mail; saved in instance state and
     * emptied by copyAndAddLocalAttachments as each copy dialog is started.
     */
    protected List<Uri> attachmentUris = new ArrayList<Uri>();
    /**
     * Picker request code of a contact result waiting to be handled; -1 means none.
     * onActivityResult records it and onResume processes and clears it.
     */
    protected int contactChosen = -1;
    protected Intent contactChosenIntent;
    protected Identity identity;
    /**
     * Starts as SYNCED so the local-only note stays hidden until onMailLoaded reads the real state
     * of a loaded mail.
     */
    protected LocalStore.SyncState syncState = LocalStore.SyncState.SYNCED;
    /**
     * While true the send menu item is hidden; updateSendButton sets it and refreshes the menu.
     */
    protected boolean isSendingTriggered = false;
    private MessageComposeFragmentInterface composeActivityInterface;
    private ChipsMessageComposeTextWatcher toRecipientTextWatcher;
    private ChipsMessageComposeTextWatcher ccRecipientTextWatcher;
    private ChipsMessageComposeTextWatcher bccRecipientTextWatcher;
    /**
     * Intent for the sent screen, kept when sendMailById runs while the fragment is not added; it
     * is saved in instance state and started by onCreate of the recreated fragment.
     */
    private Intent postponedIntent;
    private RecipientQueryExtender recipientQueryExtender;
    /**
     * Cleared for feedback and public-key sharing; setAccount and isPgpSwitchAvailable then keep
     * the PGP switch hidden.
     */
    private boolean shouldPgpBeAvailable = true;
    /**
     * Set from the intent's is_encrypted extra; onMailLoaded then starts the decryption task for
     * the loaded mail.
     */
    private boolean quoteEncrypted;
    /**
     * Set at the end of onMailLoaded so the draft, reply and forward prefills run only on the
     * first delivery of the loaded mail.
     */
    private boolean isMailLoaded;
    /**
     * Turned off around sending and by deleteDraft so onPause does not store another copy;
     * saveDraft turns it back on.
     */
    private boolean shouldSaveDraftOnPause = true;

    /**
     * Besides injection, this resets the attachment list and takes a fresh loader id. If the saved
     * state holds a sent-screen intent, a send finished while the fragment was detached, so the
     * sent screen is started and the compose activity closed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);
        addedAttachments = new ArrayList<>();
        arguments = getArguments();
        loaderId = MailProvider.getUniqueLoaderId();

        postponedIntent = savedInstanceState == null ? null : savedInstanceState.getParcelable(STATE_KEY_POSTPONED_INTENT);
        if (postponedIntent != null) {
            startActivity(postponedIntent);
            postponedIntent = null;
            // Clearing the field keeps onSaveInstanceState from writing the intent again; the key
            // is dropped from the bundle as well, so the intent is started once.
            savedInstanceState.remove(STATE_KEY_POSTPONED_INTENT);
            getActivity().finish();
        }
    }

    /**
     * Order matters here: the account must be set before the identities are loaded, and
     * recipientQueryExtender must exist before setupViews, because initRecipientField hands it to
     * each recipient adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            isIntentProcessed = savedInstanceState.getBoolean(STATE_KEY_INTENT_PROCESSED);
        }
        // The activity contract was checked in onAttach, so the cast-free call is available; the
        // account must not be null since setAccount reads its id.
        setAccount(composeActivityInterface.getActivityAccount());
        identityAdapter = new IdentitySpinnerCursorAdapter(getActivity(), null, 0);
        // NO_VALUE loads the identities of all accounts and preselects the first one belonging to
        // the current account.
        updateIdentities(NO_VALUE, null);

        recipientQueryExtender = new RecipientQueryExtender(getContext(), account);
        setupViews();

    }

    /**
     * Saved state wins over arguments. With saved state the flags are read back here and the field
     * contents through restoreFromBundle; with only arguments, as for the encrypted fragment
     * created by onPGPSwitchClicked, just restoreFromBundle runs. The new view group starts empty,
     * so each restored attachment gets its view again at the end.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            attachmentUris = savedInstanceState.getParcelableArrayList(STATE_KEY_NOT_ADDED_ATTACHMENT_URIS);
            isPopulated = savedInstanceState.getBoolean(STATE_KEY_POPULATED);
            isModified = savedInstanceState.getBoolean(STATE_KEY_MODIFIED);
            isQuoteVisible = savedInstanceState.getBoolean(STATE_KEY_QUOTE_VISIBLE);
            attachementsModified = savedInstanceState.getBoolean(STATE_KEY_ATTACHEMENTS_MODIFIED, false);
            isMailLoaded = savedInstanceState.getBoolean(STATE_KEY_MAIL_LOADED);
            // Defaults to showing the CC and BCC groups when the key is missing.
            setCcAndBccVisibility(savedInstanceState.getBoolean(STATE_KEY_CC_BCC_FIELDS, true));
            restoreFromBundle(savedInstanceState);
            // Makes arguments non-null after a restore, which keeps the reply and forward prefills
            // from running over the restored input.
            arguments = savedInstanceState;
        } else if (arguments != null) {
            restoreFromBundle(arguments);
        }
        for (ComposeAttachment attachment : addedAttachments) {
            addAttachmentView(attachment);
        }
    }

    /**
     * Runs on every start: it re-applies the CC/BCC visibility and passes the activity intent on.
     * setActivityIntent applies the intent's content only once, but starts the mail loader each
     * time a mail id is known.
     */
    @Override
    public void onStart() {
        EmailMadeInGermanyUtils.isFirstTimeRun(getActivity(), account, getChildFragmentManager());
        setCcAndBccVisibility(isCCandBCCVisible);

        Intent intent = composeActivityInterface.getActivityIntent();
        setActivityIntent(intent);

        super.onStart();
    }

    /**
     * Inflates and binds the layout; initOverQuotaView needs the bound txtUpsellingLink, so it
     * runs after ButterKnife.bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_compose_fragment, container, false);
        ButterKnife.bind(this, view);
        initOverQuotaView(view);

        return view;
    }

    /**
     * The three chip watchers are kept in fields because the reply prefills switch them off while
     * appending text; subject, body and signature share one plain watcher.
     */
    protected void setupViews() {

        MessageComposeTextWatcher messageComposeTextWatcher = new MessageComposeTextWatcher(this);
        toRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, toView);
        ccRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, ccView);
        bccRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, bccView);

        toView.addTextChangedListener(toRecipientTextWatcher);
        ccView.addTextChangedListener(ccRecipientTextWatcher);
        bccView.addTextChangedListener(bccRecipientTextWatcher);

        initRecipientField(toView);
        initRecipientField(ccView);
        initRecipientField(bccView);

        subjectView.addTextChangedListener(messageComposeTextWatcher);
        bodyView.addTextChangedListener(messageComposeTextWatcher);
        signatureView.addTextChangedListener(messageComposeTextWatcher);

        quoteView.configure();
        pgpSwitch.setClickable(false);
        setHasOptionsMenu(true);
    }

    /**
     * Each recipient field gets its own adapter and validator. The comma tokenizer matches
     * SEPARATOR_COMMA, which the rest of this class uses to split, join and append addresses.
     */
    private void initRecipientField(RecipientEditTextView view) {
        EmailAddressValidator addressValidator = new EmailAddressValidator();
        BaseRecipientAdapter adapter = new BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_EMAIL, getActivity());
        adapter.setQueryExtender(recipientQueryExtender);
        view.setValidator(addressValidator);
        view.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        view.setAdapter(adapter);
        // Decides how each chip is marked: trusted comes from the domain check, secure from the
        // local keyring.
        view.setRecipientDetailsChecker(new RecipientEditTextView.RecipientDetailsChecker() {
            @Override
            public boolean isTrustedRecipient(String email) {
                // Both the global check switch and the domain lookup must agree; with the check
                // disabled no address is trusted.
                boolean trusted = (ConfigHandler.isEMIGMailCheckEnabled())
                        && (EmailReceiverUtils.isMailDomainTrusted(view.getContext(), email, account));
                // Every trust query also starts the asynchronous processing of pending domains for
                // this account, whatever the result.
                DomainNamesDatabase.getInstance(view.getContext()).processPendingDomainsAsync(account);
                return trusted;
            }

            // Secure means a public key for the address is in the keyring of the current account;
            // with no account nothing is secure.
            @Override
            public boolean isSecureRecipient(String email) {
                return account != null
                        && PGPProviderClient.isPublicKeyInKeyring(view.getContext(), email, account.getId());
            }
        });
    }

    /**
     * Clearing quotedContent as well as hiding the group makes saveMailToDatabase store an empty
     * quoted text and getBodyToSend skip wrapping the body into the quote.
     */
    @OnClick(R.id.quote_mail_delete)
    public void removeQuote() {
        quoteGroup.setVisibility(View.GONE);
        quotedContent = null;
        setModified(true);

    }

    /**
     * Toggles the stored flag; setCcAndBccVisibility keeps the groups open anyway while either
     * field holds text.
     */
    @OnClick(R.id.expand_cc_bcc)
    public void expandCcBcc() {
        setCcAndBccVisibility(!isCCandBCCVisible);
    }

    /**
     * Both contact permissions must be granted; then the pressed button is mapped to its picker
     * code. Otherwise the button id is passed on so the request code can later name the field
     * again.
     */
    @OnClick({R.id.add_to, R.id.add_cc, R.id.add_bcc})
    public void addContactClick(ImageButton view) {

        boolean permissionRead = ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        boolean permissionWrite = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (permissionRead && permissionWrite) {
            if (view.getId() == R.id.add_to) {
                pickContact(REQUEST_CODE_PICK_CONTACT_TO);
            } else if (view.getId() == R.id.add_cc) {
                pickContact(REQUEST_CODE_PICK_CONTACT_CC);
            } else if (view.getId() == R.id.add_bcc) {
                pickContact(REQUEST_CODE_PICK_CONTACT_BCC);
            }

            return;
        }

        Timber.i("Contact permissions has NOT been granted. Requesting permissions.");
        requestContactsPermissions(view.getId());
    }

    /**
     * A rationale snackbar is shown when the system asks for one for either permission, and its OK
     * button makes the request; otherwise the request is made at once.
     */
    public void requestContactsPermissions(final int viewId) {
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)
                || shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_CONTACTS)) {
            // Provide additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            final Snackbar snackbar = ColoredSnackbar.make(scrollView, R.string.mailcompose_read_contacts_permission_rational, Snackbar.LENGTH_LONG)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleRequestContactsPermissions(viewId);
                        }
                    });
            snackbar.show();
        } else {
            // Contact permissions have not been granted yet. Request them directly.
            handleRequestContactsPermissions(viewId);
        }
    }

    /**
     * Encodes the pressed field in the request code so onRequestPermissionsResult can open the
     * matching picker after a grant.
     */
    private void handleRequestContactsPermissions(int viewId) {
        if (viewId == R.id.add_to) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CODE_PERMISSION_CONTACTS_TO);
        } else if (viewId == R.id.add_cc) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CODE_PERMISSION_CONTACTS_CC);
        } else if (viewId == R.id.add_bcc) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CODE_PERMISSION_CONTACTS_BCC);
        } else {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CODE_PERMISSION_CONTACTS);
        }
    }

    /**
     * Only the first grant result is read; for the contact pair that is READ_CONTACTS. An empty
     * result array, as on a cancelled request, takes the granted path in both branches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A denied storage request shows the rationale again while the system still allows asking;
        // otherwise the queued URIs are dropped because they cannot be read, and a lasting
        // snackbar explains why.
        if(requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (getView() != null) {
                    if (this.shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showStoragePermissionRequestSnackbar();
                    } else {
                        attachmentUris.clear();
                        Snackbar snackbar = ColoredSnackbar.make(getView(), R.string.mailview_access_file_permission_not_granted, Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    }
                }

                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PERMISSION_FILESYSTEM_COMPOSE_DENIED);
                return;
            }
            // On a grant nothing is copied here; the queued URIs are handled in onResume, which
            // checks the permission again.
            trackerHelper.callEnhancedTracker("mail_compose", accountId,
                    TrackerSection.PERMISSION_FILESYSTEM_COMPOSE_GRANTED);
            return;
        }

        // A denial only informs the user and is tracked; no picker opens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (getView() != null) {
                Snackbar snackbar = ColoredSnackbar.make(getView(), R.string.mailcompose_read_contacts_permission_not_granted, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            trackerHelper.callEnhancedTracker("mail_compose", accountId,
                    TrackerSection.PERMISSION_CONTACT_COMPOSE_DENIED);
        } else {
            // After a grant the picker for the field named by the request code opens; the fallback
            // code opens none.
            if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS_TO) {
                pickContact(REQUEST_CODE_PICK_CONTACT_TO);
            } else if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS_CC) {
                pickContact(REQUEST_CODE_PICK_CONTACT_CC);
            } else if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS_BCC) {
                pickContact(REQUEST_CODE_PICK_CONTACT_BCC);
            }

            trackerHelper.callEnhancedTracker("mail_compose", accountId,
                    TrackerSection.PERMISSION_CONTACT_COMPOSE_GRANTED);
        }
    }

    /**
     * When upselling is possible, the last character of the quota text is replaced by a comma so
     * the upselling link below reads as the continuation of that sentence; otherwise the link is
     * hidden and the text left alone.
     */
    public void initOverQuotaView(View view) {
        TextView txtQuotaExceeded = ButterKnife.findById(view, R.id.message_compose_notification_text);
        txtUpsellingLink.setText(Html.fromHtml(getString(R.string.message_compose_attachments_over_quota_notification_upselling)));
        if (!PaymailManager.isUpsellingPossible()) {
            txtUpsellingLink.setVisibility(View.GONE);
        } else {
            String quotaText = txtQuotaExceeded.getText().toString();
            // For example a text ending in "large." becomes one ending in "large,".
            quotaText = quotaText.substring(0, quotaText.length() - 1) + ",";
            txtQuotaExceeded.setText(quotaText);
        }
    }

    /**
     * The cast below is why the activity must implement the contract; any other host fails fast
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof MessageComposeFragmentInterface)) {
            throw new IllegalStateException("Activity must implement MessageComposeFragmentInterface");
        }
        composeActivityInterface = (MessageComposeFragmentInterface) context;
    }

    /**
     * Quote and CC/BCC visibility are read from the views here, not from the fields, so the saved
     * state shows what the user last saw.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_KEY_NOT_ADDED_ATTACHMENT_URIS, Lists.newArrayList(attachmentUris));
        outState.putBoolean(STATE_KEY_POPULATED, isPopulated);
        outState.putBoolean(STATE_KEY_MODIFIED, isModified);
        outState.putBoolean(STATE_KEY_INTENT_PROCESSED, isIntentProcessed);
        // The view's visibility is saved, not isQuoteVisible, so removing the quote survives
        // recreation.
        outState.putBoolean(STATE_KEY_QUOTE_VISIBLE, quoteGroup.getVisibility() == View.VISIBLE);
        outState.putBoolean(STATE_KEY_ATTACHEMENTS_MODIFIED, attachementsModified);
        outState.putBoolean(STATE_KEY_CC_BCC_FIELDS, ccGroupView.getVisibility() == View.VISIBLE);
        outState.putBoolean(STATE_KEY_MAIL_LOADED, isMailLoaded);
        outState.putBoolean(STATE_KEY_PGP_AVAILABLE, isPgpSwitchAvailable());
        outState.putBoolean(STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE, shouldSaveDraftOnPause);
        outState.putLong(STATE_KEY_DRAFT_ID, draftId);
        outState.putLong(STATE_KEY_MAIL_ID, mailId);
        // Adds the user input last; its keys overlap some written above with the same values.
        outState.putAll(getBundleOfUserInput());

        if (postponedIntent != null) {
            outState.putParcelable(STATE_KEY_POSTPONED_INTENT, postponedIntent);
        }
    }

    protected Bundle getBundleOfUserInput() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_KEY_ADDED_ATTACHMENTS, Lists.newArrayList(addedAttachments));
        bundle.putBoolean(STATE_KEY_INTENT_PROCESSED, isIntentProcessed);
        bundle.putBoolean(STATE_KEY_SENDING_TRIGGERED, isSendingTriggered);

        // Display names are kept as typed, because the text is split, not parsed as addresses.
        bundle.putStringArray(STATE_KEY_TO, toView.getText().toString().split(SEPARATOR_COMMA));
        bundle.putStringArray(STATE_KEY_TO_CC, ccView.getText().toString().split(SEPARATOR_COMMA));
        bundle.putStringArray(STATE_KEY_TO_BCC, bccView.getText().toString().split(SEPARATOR_COMMA));
        bundle.putBoolean(STATE_KEY_CC_BCC_VISIBLE, isCCandBCCVisible);
        bundle.putBoolean(STATE_KEY_QUOTE_VISIBLE, quoteGroup.getVisibility() == View.VISIBLE);
        if (toAdresses != null) {
            bundle.putStringArray(STATE_KEY_TO_ADDRESSES, toAdresses);
        }
        if (ccAdresses != null) {
            bundle.putStringArray(STATE_KEY_TO_CC_ADDRESSES, ccAdresses);
        }
        if (bccAdresses != null) {
            bundle.putStringArray(STATE_KEY_TO_BCC_ADDRESSES, bccAdresses);
        }
        if (invalidAddresses != null) {
            bundle.putStringArray(STATE_KEY_INVALID_ADDRESSES, invalidAddresses.toArray(new String[invalidAddresses.size()]));
        }
        bundle.putString(STATE_KEY_BODY, bodyView.getText().toString());
        bundle.putString(STATE_KEY_SUBJECT, subjectView.getText().toString());
        bundle.putString(STATE_KEY_SIGNATURE, signatureView.getText().toString());
        bundle.putBoolean(STATE_KEY_PGP_AVAILABLE, isPgpSwitchAvailable());
        // The identity is saved as address and name so restoreFromBundle can select it again in
        // the spinner.
        if (identity != null) {
            bundle.putString(STATE_KEY_USED_IDENTITY_ADDRESS, identity.getEmail());
            bundle.putString(STATE_KEY_USED_IDENTITY_NAME, identity.getName());
        }
        bundle.putLong(STATE_KEY_FORWARD_ID, forwardId);
        bundle.putLong(STATE_KEY_REPLY_ID, replyId);
        return bundle;
    }

    /**
     * Reads back what getBundleOfUserInput and onSaveInstanceState wrote. Chips are appended to
     * the current field text, and the identity is reselected last, after identityAdapter got its
     * cursor in onActivityCreated. A missing address array leaves its field unchanged; missing
     * body, subject or signature empties the view.
     */
    protected void restoreFromBundle(Bundle savedInstanceState) {
        addedAttachments = savedInstanceState.getParcelableArrayList(STATE_KEY_ADDED_ATTACHMENTS);
        isSendingTriggered = savedInstanceState.getBoolean(STATE_KEY_SENDING_TRIGGERED);
        isIntentProcessed = savedInstanceState.getBoolean(STATE_KEY_INTENT_PROCESSED);
        forwardId = savedInstanceState.getLong(STATE_KEY_FORWARD_ID, MailComposeFragment.NO_VALUE);
        replyId = savedInstanceState.getLong(STATE_KEY_REPLY_ID, MailComposeFragment.NO_VALUE);
        String[] toAddresses = savedInstanceState.getStringArray(STATE_KEY_TO);
        restoreChips(toView, toAddresses);
        String[] ccAddresses = savedInstanceState.getStringArray(STATE_KEY_TO_CC);
        restoreChips(ccView, ccAddresses);
        String[] bccAddresses = savedInstanceState.getStringArray(STATE_KEY_TO_BCC);
        restoreChips(bccView, bccAddresses);
        // An absent key reads as false and hides the groups, unless their fields already hold
        // text.
        setCcAndBccVisibility(savedInstanceState.getBoolean(STATE_KEY_CC_BCC_VISIBLE));
        isQuoteVisible = savedInstanceState.getBoolean(STATE_KEY_QUOTE_VISIBLE);
        shouldPgpBeAvailable = savedInstanceState.getBoolean(STATE_KEY_PGP_AVAILABLE);
        // NO_VALUE is the default, because the bundle handed to the encrypted fragment omits the
        // draft and mail ids.
        draftId = savedInstanceState.getLong(STATE_KEY_DRAFT_ID, MailComposeFragment.NO_VALUE);
        mailId = savedInstanceState.getLong(STATE_KEY_MAIL_ID, MailComposeFragment.NO_VALUE);
        // getBundleOfUserInput does not write this key, so restoring from such arguments turns
        // saving on pause off.
        shouldSaveDraftOnPause = savedInstanceState.getBoolean(STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE);
        toAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_ADDRESSES);
        ccAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_CC_ADDRESSES);
        bccAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_BCC_ADDRESSES);
        String[] invalidAddressesArray = savedInstanceState.getStringArray(STATE_KEY_INVALID_ADDRESSES);
        if (invalidAddressesArray != null) {
            invalidAddresses = new HashSet<>(Arrays.asList(invalidAddressesArray));
        }
        bodyView.setText(savedInstanceState.getString(STATE_KEY_BODY));
        subjectView.setText(savedInstanceState.getString(STATE_KEY_SUBJECT));
        signatureView.setText(savedInstanceState.getString(STATE_KEY_SIGNATURE));
        // The full address with name must match an identity, so a renamed identity is not
        // selected.
        if (savedInstanceState.containsKey(STATE_KEY_USED_IDENTITY_ADDRESS)) {
            String address = savedInstanceState.getString(STATE_KEY_USED_IDENTITY_ADDRESS);
            String name = savedInstanceState.getString(STATE_KEY_USED_IDENTITY_NAME);
            setSpinnerSelectionToLoadedFrom(new Address(address, name), false);
        }
    }

    /**
     * Appends rather than replaces, so text already in the field stays in front of the restored
     * addresses.
     */
    private void restoreChips(RecipientEditTextView view, String[] addresses) {
        if (addresses != null) {
            // The saved array is the field text split on commas, so joining restores that text.
            view.append(TextUtils.join(SEPARATOR_COMMA, addresses));
        }
    }

    /**
     * Registers for attachment events only while resumed, then refreshes both banners from the
     * current attachments and sync state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guarded because registering a subscriber twice on the bus fails.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showOverQuotaLayoutIfNeeded();
        showLocalOnlyLayoutIfNeeded();


        // Queued URIs are copied only with storage access; if the detector flags any of them, the
        // whole queue is dropped and an alert is shown instead.
        if (!attachmentUris.isEmpty()) {
            if (!hasReadExternalStoragePermission()) {
                requestStoragePermission();
            } else if (new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(attachmentUris)) {
                Crouton.makeText(getActivity(), R.string.message_unsafe_attachment, Style.ALERT).show();
                attachmentUris.clear();
            } else {
                copyAndAddLocalAttachments(attachmentUris);
            }
        }

        // A contact picked earlier is handled now and cleared, so it is processed once.
        if (contactChosen != -1) {
            onContactChosen(contactChosen, contactChosenIntent);
            contactChosen = -1;
            contactChosenIntent = null;
        }
    }

    /**
     * Shows the rationale snackbar when the system wants one; otherwise requests read access
     * directly. The answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if(shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE)) {
            showStoragePermissionRequestSnackbar();
        } else {
            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_EXTERNAL_STORAGE);
        }
    }

    /**
     * The indefinite snackbar stays until the user taps OK, which repeats the storage request;
     * nothing is shown without a view.
     */
    protected void showStoragePermissionRequestSnackbar() {
        if (getView() != null) {
            Snackbar snackbar = ColoredSnackbar
                    .make(getView(), R.string.mailview_access_file_permission_rational, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_EXTERNAL_STORAGE);
                        }
                    });
            snackbar.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message_compose_options, menu);
    }

    /**
     * Re-evaluated whenever updateSendButton invalidates the menu; either item is looked up by id,
     * so a menu without it is skipped.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem saveDraftMenuItem = menu.findItem(R.id.save_draft);
        MenuItem sendMenuItem = menu.findItem(R.id.send);

        if (saveDraftMenuItem != null) {
            saveDraftMenuItem.setVisible(supportsDrafts());
        }
        if (sendMenuItem != null) {
            // Hidden while a send is in progress so the user cannot send twice.
            sendMenuItem.setVisible(!isSendingTriggered);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();
        if (itemId == R.id.send) {
            sendMessage();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The bus registration from onResume is undone here. A draft is stored only under the rules in
     * shouldDraftBeSaved.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        EmailMadeInGermanyUtils.hideEmailMadeInGermanyDialog(getFragmentManager());

        if (shouldDraftBeSaved()) {
            saveDraft();
        }
    }

    /**
     * All four must hold: for example, a modified mail during a rotation is not saved, nor one
     * after sendMessage turned save-on-pause off, nor an empty mail, since isModified reports
     * false for it.
     */
    private boolean shouldDraftBeSaved() {
        return isModified() && !isEncrypted() && activityStateAllowsSavingDraft() && shouldSaveDraftOnPause;
    }

    /**
     * A configuration change carries the input over through the saved state, and with the screen
     * off no save is made either.
     */
    private boolean activityStateAllowsSavingDraft() {
        return !isActivityRotating() && isScreenOn();
    }

    public void setShouldSaveDraftOnPause(boolean shouldSaveDraftOnPause) {
        this.shouldSaveDraftOnPause = shouldSaveDraftOnPause;
    }

    private boolean isActivityRotating() {
        return getActivity() != null && getActivity().isChangingConfigurations();
    }

    /**
     * Below API 20 the older screen-on query is used; from API 20 on isInteractive takes its
     * place.
     */
    private boolean isScreenOn() {
        PowerManager pm = ((PowerManager) getContext().getSystemService(Context.POWER_SERVICE));
        return Build.VERSION.SDK_INT < 20 ? pm.isScreenOn() : pm.isInteractive();
    }

    /**
     * Runs at start and each time an identity is picked in the spinner. It reports the account to
     * the activity, checks the REST login in the background, rebinds the upselling link for this
     * account and shows the PGP switch only for a PGP-enabled account while PGP is allowed for
     * this mail.
     */
    private void setAccount(final Account account) {
        composeActivityInterface.setAccount(account);
        this.account = account;
        this.accountId = account.getId();
        checkRestLogin();

        // The listener captures the account passed in, so each call replaces it with one for the
        // newly chosen account.
        txtUpsellingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String serviceId = getActivity().getString(R.string.message_sent_upselling_service_id);
                String partnerdata = getActivity().getString(R.string.message_sent_upselling_link);
                UASHelper.makeUasJump(getActivity(), null, account, partnerdata, serviceId);
                trackerHelper.callTracker(TrackerSection.OVER_QUOTA_ADDING_ATTACHMENT_TAPPED);
            }
        });

        if (mailProviderClient.isAccountPGPEnabled(accountId) && isPgpSwitchAvailable()) {
            pgpSwitchRoot.setVisibility(View.VISIBLE);
        } else {
            pgpSwitchRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the REST login, if needed, on a background thread; failures are only logged, and
     * non-REST accounts do nothing.
     */
    private void checkRestLogin() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (account != null && account.isUsingRestStore()) {
                        RESTStore store = (RESTStore) account.getRemoteStore();
                        store.getRESTManagerAndLoginIfNecessary();
                    }
                } catch (MessagingException e) {
                    Timber.e(e, e.getMessage());
                }
                return null;
            }
        }.execute();
    }


    /**
     * Swaps this fragment for the encrypted compose fragment in one transaction and passes the
     * current input as its arguments. Attachments of the rejected type and an identity without PGP
     * both block the switch and reset it.
     */
    @OnClick(R.id.switch_toggle_pgp)
    public void onPGPSwitchClicked() {

        if (isAdded()) {
            UI.hideSoftwareKeyboard(mailApplication, messageComposeRoot);
            // The checks short-circuit: with a blocking attachment the identity check and its
            // message do not run.
            if (hasIncompatiblePgpAttachments() || hasIncompatiblePgpAliasSelected()) {
                pgpSwitch.setChecked(false);
            } else {
                // Clearing the modified flag first keeps this fragment's onPause, reached when it
                // is removed, from saving a draft of the input that moves on.
                setModified(false);

                // Added under the same container and tag, so the replacement takes this fragment's
                // place.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);

                EncryptedMailComposeFragment encryptedMailComposeFragment = (EncryptedMailComposeFragment) EncryptedMailComposeFragment.instantiate(getActivity(), EncryptedMailComposeFragment.class.getName());

                Bundle bundle = getBundleOfUserInput();
                encryptedMailComposeFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_container, encryptedMailComposeFragment, MailComposeFragment.TAG);

                fragmentTransaction.commit();

                trackerHelper.callEnhancedTracker("mail_compose", accountId, TrackerSection.PGP_COMPOSE_PGP_TOGGLE_CLICKED);
            }
        }
    }

    private boolean hasIncompatiblePgpAliasSelected() {
        // A missing identity also blocks encryption, with the same message.
        final boolean hasIncompatibleAlias = identity == null || !identity.isPGPEnabled();
        if (hasIncompatibleAlias) {
            Crouton.showText(getActivity(), R.string.pgp_alias_is_not_pgp_identity, Style.ALERT);
        }
        return hasIncompatibleAlias;
    }

    /**
     * Scans for the one attachment class that PGP mails cannot carry and shows an alert when one
     * is found.
     */
    private boolean hasIncompatiblePgpAttachments() {
        boolean hasIncompatibleAttachment = false;
        for (ComposeAttachment att : addedAttachments) {
            if (att instanceof SmartDriveComposeAttachment) {
                // Add here more cases if we introduce new attachment types.
                // At the moment SmartDrive is the only incompatible type in PGP messages.
                hasIncompatibleAttachment = true;
                break;
            }
        }

        if (hasIncompatibleAttachment) {
            Crouton.showText(getActivity(), R.string.pgp_compose_incompatible_attachment_error, Style.ALERT);
        }

        return hasIncompatibleAttachment;
    }

    /**
     * Recomputes the addresses without a key; if any exist, the removal dialog is shown once per
     * open instance and the mail counts as invalid. The set is kept for removeInValidAddresses.
     */
    protected boolean validateMailForPGP() {

        boolean valid = true;

        invalidAddresses = getEmailAddressesNotValidForEncryption();
        if ((invalidAddresses.isEmpty() == false) && (invalidAddresses.size() > 0)) {
            // The tag is checked in the same manager the dialog is shown in, so an open dialog is
            // found and not stacked.
            Fragment removeFragment = getFragmentManager().findFragmentByTag("RemoveRecipientDialogFragment");
            if (removeFragment == null) {
                trackerHelper.callEnhancedTracker("mail_compose", accountId, TrackerSection.PGP_COMPOSE_PGP_NO_PUBLIC_KEY);
                RemoveRecipientDialogFragment removeRecipientDialogFragment = RemoveRecipientDialogFragment.newInstance(new ArrayList<>(invalidAddresses));
                removeRecipientDialogFragment.show(getFragmentManager(), "RemoveRecipientDialogFragment");
            }
            valid = false;
        }
        return valid;
    }

    /**
     * Parses the three fields, keeps their plain addresses in toAdresses, ccAdresses and
     * bccAdresses for a later cleanup, and asks the key store which ones cannot be encrypted to.
     * Addresses in several fields are checked once because they are merged into a set.
     */
    protected Set<String> getEmailAddressesNotValidForEncryption() {
        Address[] to = Address.parseUnencoded(toView.getText().toString().trim());
        this.toAdresses = new String[to.length];
        for (int index = 0; index < to.length; index++) {
            this.toAdresses[index] = to[index].getAddress();
        }

        Address[] cc = Address.parseUnencoded(ccView.getText().toString().trim());
        this.ccAdresses = new String[cc.length];
        for (int index = 0; index < cc.length; index++) {
            this.ccAdresses[index] = cc[index].getAddress();
        }

        Address[] bcc = Address.parseUnencoded(bccView.getText().toString().trim());
        this.bccAdresses = new String[bcc.length];
        for (int index = 0; index < bcc.length; index++) {
            this.bccAdresses[index] = bcc[index].getAddress();
        }

        Set<String> invalid;

        // With all fields empty no lookup is made and the result is empty.
        if ((toAdresses.length == 0) &&
                (ccAdresses.length == 0) &&
                (bccAdresses.length == 0)) {
            invalid = Collections.emptySet();
        } else {
            Set<String> emailAddressesToCheck = new HashSet<>();
            emailAddressesToCheck.addAll(Arrays.asList(toAdresses));
            emailAddressesToCheck.addAll(Arrays.asList(ccAdresses));
            emailAddressesToCheck.addAll(Arrays.asList(bccAdresses));

            invalid = PGPProviderClient.getEmailAddressesInvalidForEncryption(mailApplication, accountId, emailAddressesToCheck);
        }
        return invalid;
    }

    /**
     * Depends on the arrays and set from the last getEmailAddressesNotValidForEncryption call;
     * each field is rebuilt without the invalid addresses, the arrays are dropped, and the send
     * button comes back.
     */
    public void removeInValidAddresses() {

        trackerHelper.callEnhancedTracker("mail_compose", accountId, TrackerSection.PGP_COMPOSE_PGP_NO_PUBLIC_KEY_REMOVE);

        cleanAddressField(toAdresses, invalidAddresses, toView);
        toAdresses = null;
        cleanAddressField(ccAdresses, invalidAddresses, ccView);
        ccAdresses = null;
        cleanAddressField(bccAdresses, invalidAddresses, bccView);
        bccAdresses = null;
        updateSendButton(true);

    }

    protected void cleanAddressField(String[] addressesToCheck, Set<String> invalidAddresses,
                                     RecipientEditTextView view) {

        // The array must be the one filled by getEmailAddressesNotValidForEncryption for this
        // field.
        view.setText("");

        for (String anAddressesToCheck : addressesToCheck) {
            // The lookup lower-cases with Locale.US, so the invalid set has to hold lower-case
            // addresses for a match.
            if (!(invalidAddresses.contains(anAddressesToCheck.toLowerCase(Locale.US)))) {
                view.append(anAddressesToCheck + ",");
            }
        }
    }


    /**
     * Turns off saving on pause, then deletes the stored draft if there is one; draftId keeps its
     * value.
     */
    public void deleteDraft() {
        setShouldSaveDraftOnPause(false);

        if (draftId != MailComposeFragment.NO_VALUE) {
            ServiceCommandFactory.deleteMessageById(draftId);
        }
    }

    /**
     * Encrypted sources switch off forward attachments and enable the PGP switch. The mail id from
     * the intent is used only while none is set, so a draft saved during this session wins on
     * later starts; then the loader starts for that mail.
     */
    public void setActivityIntent(Intent intent) {
        action = intent.getAction();
        if (intent.getBooleanExtra("is_encrypted", false)) {
            quoteEncrypted = true;
            shouldAddForwardAttachments = false;
            pgpSwitchRoot.setEnabled(true);
        }

        // After saveDraft, mailId is the new draft's id, so the intent's id is no longer read.
        if (mailId == MailComposeFragment.NO_VALUE) {
            mailId = intent.getLongExtra("mail_id", MailComposeFragment.NO_VALUE);
        }


        // Called on each onStart, so the loader is initialised again each time; initLoader reuses
        // the existing loader for the same id.
        if (mailId != MailComposeFragment.NO_VALUE) {
            loadMessage(mailId, intent.getAction());
        }
        // Action handlers run first, then the standard extras, so EXTRA_SUBJECT and EXTRA_TEXT
        // replace any subject or body set above, while address extras are appended after existing
        // text.
        if (!isIntentProcessed) {
            if ("feedback".equals(action)) {
                handleFeedbackAction();
            } else if ("share_publickey".equals(action)) {
                handleSharePublicKeyAction();
            } else if (Intent.ACTION_SEND.equals(action)) {
                handleSendAction(intent);
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                handleSendMultipleActiom(intent);
            } else if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SENDTO.equals(action)) {
                handleViewAction(intent);
            }
            // Addresses are appended after any the action handler added.
            addAddressesFromIntentToChipsView(toView, intent, Intent.EXTRA_EMAIL);
            addAddressesFromIntentToChipsView(bccView, intent, Intent.EXTRA_BCC);
            addAddressesFromIntentToChipsView(ccView, intent, Intent.EXTRA_CC);
            addTextFromIntentToView(subjectView, intent, Intent.EXTRA_SUBJECT);
            addTextFromIntentToView(bodyView, intent, Intent.EXTRA_TEXT);

            isIntentProcessed = true;
        }
    }

    /**
     * Only mailto URIs are handled. Names for To and CC are looked up on background threads and
     * appended on the UI thread when each lookup ends, so those entries can arrive after the
     * subject and body.
     */
    private void handleViewAction(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String url = data.toString();
            if (MailtoUri.isMailTo(url)) {
                final MailtoUri mailTo = new MailtoUri(url);

                if (mailTo.getTo() != null) {
                    // findNameForMail queries the contacts provider, which is kept off the main
                    // thread.
                    Thread queryNameThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            findNameForMail(mailTo.getTo(), toView);
                        }
                    });
                    queryNameThread.start();
                }
                if (mailTo.getCc() != null) {
                    Thread queryNameThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            findNameForMail(mailTo.getCc(), ccView);
                        }
                    });
                    queryNameThread.start();
                }
                if (mailTo.getSubject() != null) {
                    subjectView.append(mailTo.getSubject());
                }
                if (mailTo.getBody() != null) {
                    bodyView.append(mailTo.getBody());
                }
            }
        }
    }


    /**
     * Collects every non-null stream URI into the queue, then either asks for storage access or,
     * unless the detector flags the queue, starts copying. A flagged queue is left in place and
     * onResume drops it.
     */
    private void handleSendMultipleActiom(Intent intent) {
        List<Parcelable> parcelables = intent.<Parcelable>getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (parcelables != null) {
            for (Parcelable parcelable : parcelables) {
                if (parcelable != null) {
                    Uri uri = (Uri) parcelable;
                    attachmentUris.add(uri);
                }
            }
        }

        // Without access the URIs stay queued for onResume after the permission answer.
        if (!hasReadExternalStoragePermission()) {
            requestStoragePermission();
        } else {
            if(new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(attachmentUris)){
                Crouton.makeText(getActivity(), R.string.message_unsafe_attachment, Style.ALERT).show();
            } else {
                copyAndAddLocalAttachments(attachmentUris);
            }
        }
    }

    /**
     * Handles a single shared stream the same way; only that URI is checked by the detector, while
     * the copy covers the whole queue.
     */
    private void handleSendAction(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            attachmentUris.add(uri);

            if (!hasReadExternalStoragePermission()) {
                requestStoragePermission();
            } else {
                // If flagged, the URI stays queued and onResume checks the whole queue again.
                if(new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(Collections.singletonList(uri))) {
                    Crouton.makeText(getActivity(), R.string.message_unsafe_attachment, Style.ALERT).show();
                } else {
                    copyAndAddLocalAttachments(attachmentUris);
                }
            }
        }
    }

    /**
     * READ_EXTERNAL_STORAGE only exists from Jelly Bean on, so older devices always count as
     * having access.
     */
    boolean hasReadExternalStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || ContextCompat.checkSelfPermission(getContext(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fills subject and body with the sharing text, attaches the account's own public key file and
     * disables PGP for this mail; if the key file cannot be produced, the mail has no attachment
     * and the failure is only logged.
     */
    private void handleSharePublicKeyAction() {
        subjectView.setText(R.string.pgp_share_public_key_subject);
        bodyView.setText(R.string.pgp_share_public_key_text);
        toView.requestFocus();
        pgpSwitchRoot.setVisibility(View.GONE);
        shouldPgpBeAvailable = false;


        KeyManager keyManager = KeyManager.fromAccountId(accountId);

        try {
            // Goes through addGenericAttachment, so an empty key file would be refused as a
            // zero-byte attachment.
            initAttachment(keyManager.getOwnPublicKeyFileUri(getContext()));
        } catch (IOException e) {
            Timber.e(e, "Could not load public key.");
        }
    }

    /**
     * Prefills a feedback mail and turns PGP off for it; the account must already be set because
     * the appended info depends on its store type.
     */
    private void handleFeedbackAction() {
        toView.setText(getString(R.string.feedback_email_address));
        subjectView.setText(getString(R.string.feedback_subject));
        String feedbackText = mailApplication.getString(R.string.feedback_text);
        // The device and app info is appended after the fixed feedback text.
        feedbackText = feedbackText + getSysAndAppInfo(mailApplication, account.isUsingRestStore());
        bodyView.setText(feedbackText);
        bodyView.requestFocus();
        shouldPgpBeAvailable = false;
        pgpSwitchRoot.setVisibility(View.GONE);
    }

    /**
     * Each address gets a trailing comma so the tokenizer treats it as a separate entry; a missing
     * extra or null array changes nothing.
     */
    private void addAddressesFromIntentToChipsView(RecipientEditTextView chipsView, Intent intent, String extra) {
        if (intent.hasExtra(extra)) {
            String[] adresses = intent.getStringArrayExtra(extra);
            if (adresses != null) {
                for (String address : adresses) {
                    chipsView.append(address + SEPARATOR_COMMA);
                }
            }
        }
    }

    /**
     * Replaces the view's text, unlike the address helper, which appends.
     */
    private void addTextFromIntentToView(TextView textView, Intent intent, String extra) {
        if (intent.hasExtra(extra)) {
            String text = intent.getStringExtra(extra);
            textView.setText(text);
        }
    }

    /**
     * Meant to run off the main thread. With contact access it looks for a contact whose email
     * contains the given text and takes the first row's display name; without access or without a
     * match the address is used alone. The chip is appended on the UI thread only while the
     * fragment is added.
     */
    protected void findNameForMail(final String email, final RecipientEditTextView viewToAppend) {
        Cursor cursor = null;
        try {
            Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
            String selection = ContactsContract.CommonDataKinds.Email.DATA + " like ?";
            // The pattern wraps the address in wildcards, so a longer stored address containing it
            // also matches.
            String[] selectionArgs = new String[]{"%" + email + "%"};

            Address address;
            // Without READ_CONTACTS the cursor stays null and the address is used without a name.
            if (ContextCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                cursor = mailApplication.getContentResolver().query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Email._ID,
                        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
                        ContactsContract.CommonDataKinds.Email.DATA}, selection, selectionArgs, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY));
                address = new Address(email, name);
            } else {
                address = new Address(email);
            }

            // The activity may be gone by the time the query ends, so the append is skipped then.
            if (isAdded()) {
                final Address address1 = address;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewToAppend.append(String.valueOf(address1) + SEPARATOR_COMMA);
                    }
                });
            }

        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Writes a new row with the draft folder type; -444 means nothing was stored and only a toast
     * follows. On success the flag and toast are updated, the row is uploaded, the previous draft
     * is removed, and the ids point at the new row.
     */
    public void saveDraft() {
        final int folderTypeSaveDraft = 1;
        // saveMailToDatabase returns -444 when no row was written.
        long newDraftId = saveMailToDatabase(folderTypeSaveDraft);

        int messageResId;
        if (newDraftId == -444) {
            messageResId = R.string.message_not_saved;
            Toast.makeText(mailApplication, messageResId, Toast.LENGTH_SHORT).show();
        } else {
            setModified(false);

            // The first save shows the "saved" text, later ones the "changes saved" text.
            if (existingDraft) {
                messageResId = R.string.message_changes_saved;
            } else {
                messageResId = R.string.message_saved_toast;
            }

            Toast.makeText(mailApplication, messageResId, Toast.LENGTH_LONG).show();

            uploadDraft(newDraftId);
            // deleteDraft also turns off save-on-pause, so it is turned back on for later edits.
            // The cleared modified flag keeps an immediate onPause from storing a second copy.
            deleteDraft();
            setShouldSaveDraftOnPause(true);
            // draftId is switched only after deleteDraft, so that call removes the previous stored
            // draft, not the one just written.
            draftId = newDraftId;
            mailId = newDraftId;
            existingDraft = true;
        }
    }

    /**
     * Hands the stored row to the account's messaging controller; storing it locally is done
     * before this call.
     */
    protected void uploadDraft(long newDraftId) {
        AbstractMessagingController.getInstance(account).saveDraft(account, newDraftId);
    }

    /**
     * Deletes each attachment file of the current mail that lies in the app's private attachments
     * directory, then tries to delete its folder; other URIs are left alone. Deleting the folder
     * only succeeds once it is empty.
     */
    public void deleteDraftsLocalAttachmentFiles() {
        Cursor attachments = null;
        try {
            attachments = mailProviderClient.getAllAttachments(mailId);
            while ((attachments != null) && (attachments.moveToNext())) {
                String uriString = attachments.getString(attachments.getColumnIndex("attachment_uri"));
                if (TextUtils.isEmpty(uriString) == false) {
                    Uri uri = Uri.parse(uriString);
                    // Only files below the private attachments directory are touched, so shared
                    // content the user picked stays in place.
                    if (uri.getPath() != null && uri.getPath().startsWith(mailApplication.getDir("attachments", Context.MODE_PRIVATE).toString())) {
                        File f = new File(uri.getPath());
                        File parentDir = f.getParentFile();
                        f.delete();
                        parentDir.delete();
                    }
                }
            }
        } finally {
            Io.closeQuietly(attachments);
        }
    }

    public boolean validate() {

        int recipientsCount = 0;
        boolean valid = false;

        for (MultiAutoCompleteTextView recipientView : new MultiAutoCompleteTextView[]{toView, ccView, bccView}) {
            // Errors are cleared field by field, so after an early return later fields keep their
            // old error state.
            resetRecipientErrorMessage(recipientView);
            Address[] recipients = fetchAddresses(recipientView);

            for (Address recipient : recipients) {
                if (!EmailAddressValidator.isValidAddressOnly(recipient.getAddress())) {
                    recipientView.setError(getString(R.string.message_compose_error_illeagal_recipients));
                    recipientView.requestFocus();
                    return valid;
                }
                recipientsCount++;
            }
        }

        // The over-quota check runs only once the recipients are fine.
        if (recipientsCount == 0) {
            toView.setError(getString(R.string.message_compose_error_no_recipients));
            toView.requestFocus();
        } else if (attachmentsAreOverQuota()) {
            Toast.makeText(mailApplication, getString(R.string.message_compose_attachments_over_quota_notification), Toast.LENGTH_LONG).show();
        } else {
            valid = true;
        }

        return valid;
    }

    public void resetRecipientErrorMessage(final MultiAutoCompleteTextView textView) {
        if (textView != null) {
            textView.setError(null);
        }
    }

    private Address[] fetchAddresses(final MultiAutoCompleteTextView view) {
        return Address.parseUnencoded(view.getText().toString().trim());
    }


    /**
     * With an account id, the spinner shows only that account's identities, filtered by the set,
     * and selects the first. With NO_VALUE it shows all identities and selects the first row of
     * the current account; for rows of accounts [3, 3, 7] and accountId 7 the position is 2.
     */
    public void updateIdentities(long localAccountId, Set<String> filter) {
        int position = 0;
        if (localAccountId != NO_VALUE) {
            Cursor allIdentitiesForAccount = mailProviderClient.getAllIdentitiesForAccount(localAccountId, filter);
            identityAdapter.changeCursor(allIdentitiesForAccount);
        } else {
            Cursor cursor = mailProviderClient.getAllIdentities();
            // position counts the rows before the first one of the current account.
            while (cursor.moveToNext()) {
                if (accountId == cursor.getLong(cursor.getColumnIndex("account_id"))) {
                    break;
                }
                position++;
            }
            cursor.moveToFirst();
            identityAdapter.changeCursor(cursor);
        }

        fromView.setAdapter(identityAdapter);
        fromView.setVisibility(View.VISIBLE);
        // Picking an identity switches the account and its signature; the listener is set again on
        // every call.
        fromView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                identity = (Identity) identityAdapter.getItem(position);
                Account acc = ConversionHelper.getInstance().getAccountById(identity.getAccountId());
                setAccount(acc);
                if ((acc != null) && (acc.getSignatureUse())) {
                    signatureView.setText(acc.getSignature());
                    signatureView.setVisibility(View.VISIBLE);
                    // The signature is set by code, so the text change it causes is not left
                    // counted as an edit.
                    setModified(false);
                } else {
                    signatureView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Ignore
            }
        });
        fromView.setSelection(position);

    }

    /**
     * Callers also use this to clear the flag after prefilling the fields by code.
     */
    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    /**
     * An empty mail never counts as modified, so onPause does not store it as a draft.
     */
    public boolean isModified() {
        return (isEmptyMail()) ? (false) : (isModified);
    }

    /**
     * Empty means all five text fields are blank and no attachment is added; the signature and
     * quote are not considered.
     */
    public boolean isEmptyMail() {
        return (allViewsEmpty(toView, ccView, bccView, subjectView, bodyView)) && (addedAttachments.isEmpty());
    }

    /**
     * Returns true only if every view is blank; the loop stops at the first view with text. With
     * no views it returns false.
     */
    private boolean allViewsEmpty(TextView... textViews) {
        boolean isEmpty = false;

        for (TextView textView : textViews) {
            if (textView.getText().toString().equals("")) {
                isEmpty = true;
            } else {
                isEmpty = false;
                break;
            }
        }

        return isEmpty;
    }


    /**
     * The flag always takes the requested value, but while CC or BCC holds text both groups are
     * forced open with the close arrow, so entered addresses are never hidden.
     */
    public void setCcAndBccVisibility(boolean visible) {
        isCCandBCCVisible = visible;
        // The null checks let this run before the views are bound; then only the requested
        // visibility applies.
        if (!((ccView != null && !ccView.getText().toString().equals("")) ||
                (bccView != null && !bccView.getText().toString().equals("")))) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            ccGroupView.setVisibility(visibility);
            bccGroupView.setVisibility(visibility);
            if (visible) {
                ccBccButton.setImageResource(R.drawable.arrow_expander_close);
            } else {
                ccBccButton.setImageResource(R.drawable.arrow_expander_open);
            }
        } else {
            ccGroupView.setVisibility(View.VISIBLE);
            bccGroupView.setVisibility(View.VISIBLE);
            ccBccButton.setImageResource(R.drawable.arrow_expander_close);
        }

    }

    /**
     * Looks up the account row by uuid, refreshing accountId, and the target folder of the given
     * type, then writes the mail and its attachments. It returns the new row id or -444 when the
     * account row, the folder or the identity is missing, or the folder type is neither of the two
     * handled.
     */
    public long saveMailToDatabase(int targetFolderType) {
        final int parameterFolderSent = 4;
        long newMailId = -444;

        Cursor cursor = null;
        try {
            // The account id used for the row comes from this lookup, not from the account object.
            cursor = mailProviderClient.getAccount(account.getUuid());
            if ((cursor != null) && (cursor.moveToFirst())) {

                accountId = cursor.getLong(cursor.getColumnIndex("_id"));
                MailFolder folder = mailProviderClient.getMailFolder(accountId, targetFolderType);

                if (folder != null) {
                    long folderId = folder.getId();
                    ConversionHelper conversionHelper = ConversionHelper.getInstance();
                    long currentTimeStamp = System.currentTimeMillis();
                    String formattedDate = conversionHelper.getDateFormat().format(currentTimeStamp);
                    String formattedTime = conversionHelper.getTimeFormat().format(currentTimeStamp);


                    // The draft path stores the plain body both as the message content and as the
                    // file content, without the signature, so a reloaded draft shows only what was
                    // typed.
                    if (targetFolderType == 1) {
                        String quotedText = "";
                        if (quotedContent != null) {
                            quotedText = quotedContent.toString();
                        }

                        newMailId = storeNewMail(accountId, folderId, currentTimeStamp, formattedDate, formattedTime, "",
                                quotedText, bodyView.getText().toString(), bodyView.getText().toString(), null);
                    } else if (targetFolderType == parameterFolderSent) {
                        // REST store does not resolve the message type or store the signature or quoted text. We have
                        // to do this manually for it.
                        if (account.isUsingRestStore()) {
                            String bodyToSent = getBodyToSend();
                            String pgpType = null;
                            newMailId = storeNewMail(accountId, folderId, currentTimeStamp, formattedDate, formattedTime, "",
                                    "", "", bodyToSent, pgpType);
                        } else {
                            String quotedText = "";
                            if (quotedContent != null) {
                                quotedText = quotedContent.toString();
                            }
                            newMailId = storeNewMail(accountId, folderId, currentTimeStamp, formattedDate, formattedTime, signatureView.getText().toString(),
                                    quotedText, "", bodyView.getText().toString(), null);
                        }

                    }

                    // Attachments are written only for a positive id, so a failed store adds none.
                    saveAttachmentsToDatabase(newMailId);

                }
            }

        } finally {
            Io.closeQuietly(cursor);
        }

        return newMailId;
    }

    /**
     * Joins body and signature into an HTML fragment, places it before the quote when one exists,
     * and wraps the result as a full HTML document. For body "Hi" and signature "Bob" without a
     * quote, "Hi\nBob" is converted and enclosed in html, head and body tags.
     */
    protected String getBodyToSend() {
        String bodyToSent = bodyView.getText().toString();
        // The newline between body and signature goes through the text-to-HTML conversion, not
        // into raw markup.
        bodyToSent = HtmlConverter.textToHtmlFragment(bodyToSent + "\n" + signatureView.getText().toString());
        if (quotedContent != null) {
            quotedContent.setInsertionLocation(InsertableHtmlContent.InsertionLocation.BEFORE_QUOTE);
            // The user part is wrapped in its own styled div and inserted before the quote; this
            // also changes quotedContent itself.
            bodyToSent = "<div class=\"mail_android_message\" style=\"line-height: 1; padding: 0.5em\">" + bodyToSent + "</div>";
            quotedContent.setUserContent(bodyToSent);
            bodyToSent = quotedContent.toString();
        }

        if (!TextUtils.isEmpty(bodyToSent)) {
            // Wrap the fragment into a complete HTML document.
            bodyToSent = "<html><head/><body>" + bodyToSent + "</body></html>";
        }
        return bodyToSent;
    }

    /**
     * Stores nothing without a selected identity, because the sender name and address come from
     * it; recipients are stored as the raw field text. The new id is the last path segment of the
     * returned URI, or -444.
     */
    protected long storeNewMail(long accountId, long folderId, long currentTimeStamp, String formattedDate, String formattedTime, String signature, String quotedText,
                                String messageContent, String fileContent, String pgpType) {

        Uri uri = null;
        // The row is flagged with attachments when the list is non-empty and starts in the
        // unsynced state.
        if (identity != null) {
            uri = mailProviderClient.addMailToDraftsOrOutbox(fileContent, folderId,
                    accountId, subjectView.getText().toString(), identity.getName(), identity.asAddress().toString(), toView.getText().toString(),
                    ccView.getText().toString(), bccView.getText().toString(), currentTimeStamp,
                    formattedDate, formattedTime, signature, quotedText, messageContent,
                    (addedAttachments.size() > 0), true, false, LocalStore.SyncState.UNSYNCED.ordinal(),
                    false, pgpType);
        }

        return (uri != null) ? (Long.parseLong(uri.getLastPathSegment())) : (-444);
    }

    /**
     * Attachments are numbered from 1 in list order for the new row; a local copy URI is stored
     * when present.
     */
    private void saveAttachmentsToDatabase(long newMailId) {
        if (newMailId > 0) {
            // The sequence number restarts at 1 for every mail.
            long curId = 1;
            for (ComposeAttachment attachment : addedAttachments) {
                mailProviderClient.addAttachment(attachment.getUri().toString(), null,
                        newMailId, attachment.getName(), attachment.getContentType(), attachment.getSize(), curId,
                        "", "", 2,
                        false, (attachment.getLocalUri() != null) ? attachment.getLocalUri().toString() : null);

                curId++;
            }
        }
    }

    /**
     * Lets the user pick any openable file through a chooser; the result is queued in
     * onActivityResult and copied in onResume.
     */
    @SuppressLint("InlinedApi")
    public void pickAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_TYPE_GENERIC);
        startActivityForResult(Intent.createChooser(intent, null), MailComposeFragment.REQUEST_CODE_ADD_ATTACHMENT);
        trackerHelper.callTracker(TrackerSection.ATTACHMENT_ADDED_FILE);
    }

    /**
     * Same as pickAttachment, limited to images.
     */
    @SuppressLint("InlinedApi")
    public void pickPhotoAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_TYPE_IMAGE);
        startActivityForResult(Intent.createChooser(intent, null), MailComposeFragment.REQUEST_CODE_ADD_ATTACHMENT);
        trackerHelper.callTracker(TrackerSection.ATTACHMENT_ADDED_FOTO);
    }

    /**
     * Builds the attachment from the URI through the helper and refuses it when its size is 0;
     * otherwise it adds both the list entry and its view and refreshes the quota banner.
     */
    public void addGenericAttachment(Uri uri) {
        GenericComposeAttachment attachment = AttachmentHelper.createGenericAttachmentFromUri(mailApplication, uri);

        if (attachment.getSize() == 0) {
            // If the user picks a zero byte attachment, simply refuse to attach it!
            Toast.makeText(mailApplication, R.string.toast_zero_byte_attachment, Toast.LENGTH_SHORT).show();
        } else {
            addedAttachments.add(attachment);
            addAttachmentView(attachment);
            showOverQuotaLayoutIfNeeded();
        }
    }

    public void initAttachment(Uri uri) {
        addGenericAttachment(uri);
    }

    /**
     * The picker dialog opens only while added and with login data for the account; the tap is
     * tracked either way.
     */
    public void pickAttachmentFromSmartDrive() {
        LoginLogic loginLogic = mailApplication.getLoginLogicFromAccount(account);

        if (isAdded() && (loginLogic != null)) {
            SmartDriveDialogFragment fileInsertOrSelectFragment =
                    SmartDriveDialogFragment.newSelectInstance(new SmartDriveRetrieverDelegate(account.getUuid()));

            fileInsertOrSelectFragment.show(getActivity().getSupportFragmentManager(), null);
        }
        trackerHelper.callEnhancedTracker("mail_compose", accountId, TrackerSection.ATTACHMENT_ADDED_CLOUD);
    }

    /**
     * Builds an attachment that points at a remote path through a custom URI scheme, used both as
     * the general and the remote URI. The encoded size is set to the file size, so the quota
     * counts its raw size, and the mail is marked modified.
     */
    public void addSmartDriveAttachment(String name, String path, long fileSize) {
        SmartDriveComposeAttachment attachment = new SmartDriveComposeAttachment();
        String uri = "smartdrive://" + path;
        attachment.setUri(Uri.parse(uri));
        attachment.setSmartDriveUri(Uri.parse(uri));
        attachment.setSize(fileSize);
        attachment.setContentType(MimeUtility.getMimeTypeByExtension(name));
        attachment.setName(name);
        // Multiplying by 1.0 leaves the size unchanged before the cast.
        attachment.setBase64EncodedSize((int) (fileSize * 1.0));
        addedAttachments.add(attachment);
        addAttachmentView(attachment);
        showOverQuotaLayoutIfNeeded();

        setModified(true);
    }

    /**
     * Sums the encoded sizes of all attachments and compares with the account's largest mail size;
     * for encoded sizes of 6 and 5 MB against a 10 MB limit the mail is over quota. Only a
     * strictly larger sum counts, and an empty list never is.
     */
    protected boolean attachmentsAreOverQuota() {
        long sizeOfAttachments = 0;
        for (ComposeAttachment attachment : addedAttachments) {
            sizeOfAttachments += attachment.getBase64EncodedSize();

        }
        MailAccountQuota quota = account.getMailaccountQuota(mailApplication);
        return sizeOfAttachments > quota.getMaxMailSizeBytes();
    }

    /**
     * Each call while over quota also sends a tracking event, so every attachment change that
     * leaves the mail over quota is counted.
     */
    protected void showOverQuotaLayoutIfNeeded() {
        if (attachmentsAreOverQuota()) {
            notificationView.setVisibility(View.VISIBLE);
            trackerHelper.callTracker(TrackerSection.OVER_QUOTA_ADDING_ATTACHMENT);
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }

    /**
     * The note shows when the loaded mail is not synced and no attachment was removed. The message
     * text is chosen per sync state; SYNCED and any state not listed keep the previous text.
     */
    protected void showLocalOnlyLayoutIfNeeded() {
        if (syncState == null) {
            return;
        }

        // Removing an attachment hides the note for good, because the mail changed after its last
        // sync.
        localOnlyNotification.setVisibility((!attachementsModified && syncState != LocalStore.SyncState.SYNCED) ?
                View.VISIBLE : View.GONE);
        switch (syncState) {
            case MESSAGE_TOO_BIG:
                txtSyncErrorMessage.setText(R.string.local_only_message_too_big);
                break;
            case UNSYNCED:
                txtSyncErrorMessage.setText(R.string.local_only_not_synced_yet);
                break;
            case CONNECTION_ERROR:
                txtSyncErrorMessage.setText(R.string.local_only_network_error);
                break;
            case GENERIC_ERROR:
                txtSyncErrorMessage.setText(R.string.local_only_generic_error);
                break;
            case ATTACHMENTS_LOST:
                txtSyncErrorMessage.setText(R.string.local_only_attachments_lost);
                break;
        }
    }


    /**
     * Adds one row with name, size and a remove button for the attachment; it does not touch
     * addedAttachments, which callers update themselves. Nothing is drawn while the fragment is
     * not added.
     */
    public void addAttachmentView(final ComposeAttachment attachment) {

        if (isAdded()) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View attachmentView = inflater.inflate(R.layout.attachment_message_compose, attachmentGroupView, false);

            attachmentView.findViewById(R.id.layTop).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // A size of 0 is shown as unknown rather than as zero bytes.
            String s = (attachment.getSize() == 0) ? getString(R.string.unknown_size) : FileUtils.formatSize(attachment.getSize());
            ((TextView) attachmentView.findViewById(R.id.attachment_name)).setText(attachment.getName());

            setSize(attachmentView, s);

            View remove = attachmentView.findViewById(R.id.remove);

            // The listener binds this row to this attachment so removal takes out exactly this
            // pair.
            remove.setOnClickListener(new RemoveAttachmentClickListener(attachmentView, attachment));
            attachmentGroupView.addView(attachmentView);
        }


    }

    private void setSize(View view, String sizeString) {
        ((TextView) view.findViewById(R.id.description)).setText(sizeString);
    }

    /**
     * Appends each address whose text is not already contained in the field, each with a comma.
     * The result is true whenever the array is non-empty, even if every address was skipped.
     */
    private boolean addAddressesToChipsView(RecipientEditTextView chipsView, Address[] addresses) {
        boolean hasAddresses = false;
        if (addresses.length > 0) {
            hasAddresses = true;
            for (Address address : addresses) {
                // The check is a substring test on the field text, so an address that is part of a
                // longer entry is also skipped.
                if (!(chipsView.getText().toString().contains(address.toString()))) {
                    chipsView.append(address + SEPARATOR_COMMA);
                }
            }
        }

        return hasAddresses;
    }


    /**
     * Records the action and mail id and starts the loader; an existing loader with the same id is
     * reused, so a repeated call delivers its last result again.
     */
    public void loadMessage(long mailId, String action) {
        this.action = action;
        this.mailId = mailId;
        Timber.d("MailId" + mailId);
        getLoaderManager().initLoader(loaderId, null, this);
    }

    /**
     * The URI is built from mailId at creation time, so loadMessage sets the id before the loader
     * is created.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MailProvider.getSingleMailUri(mailApplication, mailId);
        return new CursorLoader(mailApplication, uri, null, null, null, null);
    }

    /**
     * Needs a running activity and a cursor with a row. When the body is marked downloaded and
     * either no body file is named or it exists, the mail is processed and the loader destroyed.
     * Otherwise a body download is started and the loader restarted when it reports, which leads
     * back here.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (isActivityStillRunning() && isCursorValid(cursor)) {
            int mailBodyState = cursor.getInt(cursor.getColumnIndex("body_downloaded"));
            String mailBodyUriString = cursor.getString(cursor.getColumnIndex("body"));
            Uri uri = BodyFileHelper.getUriFromString(mailBodyUriString);
            File bodyFile = null;
            if (uri != null) {
                bodyFile = BodyFileHelper.getFileFromFileUri(uri);
            }
            //If the body is not downloaded or the file is missing we start a loading command
            if (mailBodyState == 1 && (bodyFile == null || bodyFile.exists())) {
                onMailLoaded(cursor);
                getLoaderManager().destroyLoader(loaderId);
            } else {
                // If no download command can be created, nothing further happens and the fields
                // stay empty.
                Observable bodyDownloadCommand = commandFactory.createBodyDownloadCommand(mailId);
                if (bodyDownloadCommand != null) {
                    bodyDownloadCommand.subscribe(new Action1() {
                        @Override
                        public void call(Object command) {
                            getLoaderManager().restartLoader(loaderId, null, MailComposeFragment.this);
                        }
                    }, new AsyncCommand.LogErrorAction());
                }
            }
        }
    }

    private boolean isCursorValid(Cursor cursor) {
        return (cursor != null) && (!cursor.isClosed() && cursor.moveToFirst());
    }

    private boolean isActivityStillRunning() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Reads the sync state by ordinal and refreshes both banners, starts the decryption task for
     * an encrypted quote, limits the identities to this account, runs the prefill for the action
     * and finally marks the mail as loaded.
     */
    private void onMailLoaded(Cursor cursor) {
        syncState = LocalStore.SyncState.values()[cursor.getInt(cursor.getColumnIndex("sync_status"))];

        showOverQuotaLayoutIfNeeded();
        showLocalOnlyLayoutIfNeeded();

        // The tag lookup keeps a second decryption task from starting on a repeated delivery;
        // commitAllowingStateLoss lets this run even after the state was saved, as a loader
        // callback can arrive then.
        if (quoteEncrypted && getActivity().getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment") == null) {
            MailComposeActivity mailComposeActivity = (MailComposeActivity) getActivity();
            DecryptMailTaskFragment fragment = DecryptMailTaskFragment.newInstance(mailId, mailComposeActivity.getPrivateKeyPassword());

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pgp_container_view, fragment, "DecryptMailTaskFragment")
                    .commitAllowingStateLoss();
        }

        // From here on only identities of this account are offered.
        updateIdentities(accountId, null);
        if ("draft".equals(action)) {
            onDraftLoaded(cursor);
        } else if ("forward".equals(action)) {
            onForwardMessageLoaded(cursor);
        } else if ("reply".equals(action)) {
            onReplyMessageLoaded(cursor);
        } else if ("reply_all".equals(action)) {
            onReplyAllMessageLoaded(cursor);
        }

        isMailLoaded = true;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The forward id, subject and attachments are set only on the first load and, for the subject
     * and attachments, only without arguments; the quote is rebuilt every time.
     */
    public void onForwardMessageLoaded(Cursor mailCursor) {
        if (!isMailLoaded) {
            forwardId = mailId;
            if (arguments == null) {
                setSubjectWithPrefix(mailCursor, R.string.message_compose_forward_prefix);
                // Encrypted forwards skip this; their attachments come through onMailDecrypted.
                if (shouldAddForwardAttachments) {
                    checkForNotAvailableAttachments(mailCursor);
                    loadAttachmentsForForwarding(mailId);
                }
            }
        }
        onMessageToQuoteLoaded(mailCursor);
    }

    /**
     * Copies the available attachments of the referenced mail into this mail; if any is missing, a
     * child dialog asks whether to download them, answered through downloadMissingAttachments.
     */
    protected void checkForNotAvailableAttachments(Cursor mailCursor) {
        final long refMailId = mailCursor.getLong(mailCursor.getColumnIndex("_id"));
        boolean allAttachmentsAvailable = loadAttachmentsForDraft(refMailId);

        if (!allAttachmentsAvailable) {
            AskForAttachmentDownloadDialogFragment dialog =
                    AskForAttachmentDownloadDialogFragment.newInstance(refMailId);
            dialog.show(getChildFragmentManager(), "AskForAttachmentDownloadDialogFragment");
        }

    }


    /**
     * On the first load without arguments it sets the reply prefix, selects the first own identity
     * found among the original To addresses and adds the reply-to address, or else the sender, to
     * To unless already there. The quote is built in any case.
     */
    public void onReplyMessageLoaded(Cursor mailCursor) {
        if (!isMailLoaded) {

            replyId = mailId;

            if (arguments == null) {
                setSubjectWithPrefix(mailCursor, R.string.message_compose_reply_prefix);
                final String toRecipient;
                // A non-empty reply-to header wins over the sender.
                String replyTo = mailCursor.getString(mailCursor.getColumnIndex("reply_to_column"));
                if (!TextUtils.isEmpty(replyTo)) {
                    toRecipient = replyTo;
                } else {
                    toRecipient = mailCursor.getString(mailCursor.getColumnIndex("from_column")).replace(SEPARATOR_COMMA, " ");
                }

                String to = mailCursor.getString(mailCursor.getColumnIndex("to_column"));
                Address[] addresses = Address.parseUnencoded(to);
                for (Address address : addresses) {
                    // Emails are compared without names, and the first own address found decides
                    // the identity.
                    if (setSpinnerSelectionToLoadedFrom(address, true)) {
                        break;
                    }
                }

                if (!toView.getText().toString().contains(toRecipient)) {
                    // The chip watcher is paused while code appends text, then restored by
                    // enableTextWatcher.
                    toRecipientTextWatcher.enable(false);
                    toView.append(toRecipient + SEPARATOR_COMMA);
                    enableTextWatcher(toView, toRecipientTextWatcher);
                }
            }
        }

        onMessageToQuoteLoaded(mailCursor);
    }

    /**
     * Unlike a plain reply, replyId is set on every load. The first load without arguments adds
     * the reply-to or sender to To, then every original To address that is not one of the user's
     * identities, and all CC addresses into a visible CC field.
     */
    public void onReplyAllMessageLoaded(Cursor mailCursor) {
        replyId = mailId;

        if (!isMailLoaded) {
            if (arguments == null) {
                setSubjectWithPrefix(mailCursor, R.string.message_compose_reply_prefix);
                String recipient;
                String replyTo = mailCursor.getString(mailCursor.getColumnIndex("reply_to_column"));
                if (!TextUtils.isEmpty(replyTo)) {
                    recipient = replyTo;
                } else {
                    recipient = mailCursor.getString(mailCursor.getColumnIndex("from_column")).replace(SEPARATOR_COMMA, " ");
                }
                toRecipientTextWatcher.enable(false);
                toView.append(recipient + SEPARATOR_COMMA);
                enableTextWatcher(toView, toRecipientTextWatcher);
                String toRecipients = mailCursor.getString(mailCursor.getColumnIndex("to_column"));
                Address[] toRecipientAdresses = Address.parseUnencoded(toRecipients);
                for (Address address : toRecipientAdresses) {
                    // Commas in the address text are turned into spaces so a name such as "Doe,
                    // Jane" is not split into two tokens.
                    String strippedAddress = address.toString().replace(SEPARATOR_COMMA, " ");
                    if (!toView.getText().toString().contains(strippedAddress)) {
                        // An own address is not added but selects that identity; when several
                        // match, the last one stays selected.
                        boolean isOwnIdentity = setSpinnerSelectionToLoadedFrom(address, true);
                        if (!isOwnIdentity) {
                            toRecipientTextWatcher.enable(false);
                            toView.append(strippedAddress + SEPARATOR_COMMA);
                            enableTextWatcher(toView, toRecipientTextWatcher);
                        }
                    }
                }
                String ccRecipients = mailCursor.getString(mailCursor.getColumnIndex("cc"));
                Address[] ccRecipientAdresses = Address.parseUnencoded(ccRecipients);
                // CC entries are added without the own-identity check, and the CC group is opened
                // first.
                if (ccRecipientAdresses.length > 0) {
                    setCcAndBccVisibility(true);
                    for (Address address : ccRecipientAdresses) {
                        String strippedAddress = address.toString().replace(SEPARATOR_COMMA, " ");
                        if (!ccView.getText().toString().contains(strippedAddress)) {
                            ccRecipientTextWatcher.enable(false);
                            ccView.append(strippedAddress + SEPARATOR_COMMA);
                            enableTextWatcher(ccView, ccRecipientTextWatcher);
                        }
                    }
                }
            }
        }

        onMessageToQuoteLoaded(mailCursor);
    }

    /**
     * Re-enables the watcher 400 ms later instead of at once, so changes that follow the append
     * within that time are not seen by it; nothing happens once the activity is finishing.
     */
    private void enableTextWatcher(final RecipientEditTextView view, final ChipsMessageComposeTextWatcher watcher) {
        if ((view != null) && (watcher != null)) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.removeCallbacks(this);
                    if (isActivityStillRunning()) {
                        watcher.enable(true);
                    }
                }
            }, 400L);
        }
    }

    /**
     * Joins the prefix string and the original subject with a space; an empty subject gives the
     * prefix alone. Nothing is set once the fragment has no activity.
     */
    protected void setSubjectWithPrefix(final Cursor cursor, final int subjectPrefixResourceId) {
        String subject = cursor.getString(cursor.getColumnIndex("subject"));
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            subjectView.setText(activity.getString(subjectPrefixResourceId)
                    + (TextUtils.isEmpty(subject) ? "" : " " + subject));
        }
    }

    /**
     * Keeps the draft id so sending deletes this draft, and restores the stored quote on every
     * load. Only the first load fills body, subject, recipients and sender, loads attachments and
     * hides the PGP switch, then clears the modified flag so the prefill does not count as an
     * edit.
     */
    public void onDraftLoaded(final Cursor mailCursor) {
        draftId = mailCursor.getLong(mailCursor.getColumnIndex("_id"));
        String quotedContentString = mailCursor.getString(mailCursor.getColumnIndex("quotedBody"));
        // The stored quote is wrapped again so getBodyToSend and saveDraft can use it like a
        // freshly built quote.
        if (!TextUtils.isEmpty(quotedContentString)) {
            InsertableHtmlContent insertableHtmlContent = new InsertableHtmlContent();
            insertableHtmlContent.insertContent(quotedContentString);
            quotedContent = insertableHtmlContent;
            quoteGroup.setVisibility(View.VISIBLE);

            quoteView.loadDataWithBaseURL("http://", quotedContent.getQuotedContent(), "text/html", "utf-8", null);
        }

        existingDraft = true;
        // Later loads leave the user's edits in place.
        if (!isMailLoaded) {
            loadDraftContent(mailCursor);
            pgpSwitchRoot.setVisibility(View.GONE);

            subjectView.setText(mailCursor.getString(mailCursor.getColumnIndex("subject")));

            final String toRecipient = mailCursor.getString(mailCursor.getColumnIndex("to_column"));
            final String ccRecipients = mailCursor.getString(mailCursor.getColumnIndex("cc"));
            final String bccRecipients = mailCursor.getString(mailCursor.getColumnIndex("bcc"));

            addAddressesToChipsView(toView, Address.parseUnencoded(toRecipient));
            boolean hasCcRecipients = addAddressesToChipsView(ccView, Address.parseUnencoded(ccRecipients));
            boolean hasBccRecipients = addAddressesToChipsView(bccView, Address.parseUnencoded(bccRecipients));

            // setCcAndBccVisibility already opens the groups here because the fields hold text;
            // the explicit call on the CC group repeats that.
            if (hasCcRecipients || hasBccRecipients) {
                setCcAndBccVisibility(true);
                ccGroupView.setVisibility(View.VISIBLE);
            }


            // The first address of the stored sender selects the identity, and the name must match
            // as well.
            Address address = Address.parseUnencoded(mailCursor.getString(mailCursor.getColumnIndex("from_column")))[0];
            setSpinnerSelectionToLoadedFrom(address, false);


            checkForNotAvailableAttachments(mailCursor);

            setModified(false);
        }
    }

    /**
     * Walks the identity cursor from its start and selects the first identity equal to the
     * address, then clears the modified flag and returns true; false means no identity matched and
     * the spinner keeps its selection.
     */
    protected boolean setSpinnerSelectionToLoadedFrom(Address address, boolean compareEmailOnly) {
        boolean found = false;
        Cursor identitiesCursor = identityAdapter.getCursor();
        int count = 0;
        if (identitiesCursor != null) {
            identitiesCursor.moveToPosition(-1);
            while (identitiesCursor.moveToNext()) {
                boolean isTheSame;

                String identiyName = identitiesCursor.getString(identitiesCursor.getColumnIndex("personal"));
                String identityMail = identitiesCursor.getString(identitiesCursor.getColumnIndex("email"));

                Address identityAddress = new Address(identityMail, identiyName);

                // Email-only mode compares the address strings exactly, including case; the other
                // mode uses Address equality, which involves the name too.
                if (compareEmailOnly) {
                    isTheSame = address.getAddress().equals(identityAddress.getAddress());
                } else {
                    isTheSame = identityAddress.equals(address);
                }
                if (isTheSame) {
                    fromView.setSelection(count);
                    setModified(false);
                    found = true;
                    break;
                }
                count++;
            }
        }
        return found;
    }

    /**
     * Reads the draft body file; a body with both head tags is treated as HTML and shown as styled
     * text, anything else as plain text. On any exception or out-of-memory error the raw text is
     * read again; if that fails too, only a log entry is left.
     */
    protected void loadDraftContent(Cursor mailCursor) {
        String bodyUriString = mailCursor.getString(mailCursor.getColumnIndex("body"));
        Uri uri = BodyFileHelper.getUriFromString(bodyUriString);
        File file = null;
        if (uri != null) {
            file = BodyFileHelper.getFileFromFileUri(uri);
        }

        if (file != null) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                String bodyText = IOUtils.toString(inputStream);

                // Html.fromHtml turns the markup into styled text, so the tags do not show in the
                // editor.
                if (bodyText.contains("<head>") && bodyText.contains("</head>")) {
                    bodyView.setText(Html.fromHtml(bodyText));
                } else {
                    bodyView.setText(bodyText);
                }
            } catch (Exception | OutOfMemoryError exception) {
                // The fallback shows the file's raw text, markup included.
                Timber.e(exception, "Error when loading body of draft, trying to load the HTML we have");

                FileInputStream inputStreamFallback = null;
                try {
                    inputStreamFallback = new FileInputStream(file);
                    bodyView.setText(IOUtils.toString(inputStreamFallback));
                } catch (Exception e) {
                    Timber.e(e, "Loading body finally failed, bodyView will be empty");
                } finally {
                    Io.closeQuietly(inputStreamFallback);
                }
            } finally {
                Io.closeQuietly(inputStream);
            }
        }
    }

    /**
     * Counts each recipient in the known-receivers store, closing it even when a write fails, then
     * marks all of them contacted in the address book; BCC recipients are included.
     */
    public void markRecipientsAsContacted() {
        // Get addresses from recipients
        Address[] recipientsTo = Address.parseUnencoded(toView.getText().toString());
        Address[] recipientsCC = Address.parseUnencoded(ccView.getText().toString());
        Address[] recipientsBCC = Address.parseUnencoded(bccView.getText().toString());

        KnownReceiverDatabase knownReceivers = null;
        try {
            knownReceivers = new KnownReceiverDatabase(mailApplication);
            for (Address address : recipientsTo) {
                knownReceivers.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }

            for (Address address : recipientsCC) {
                knownReceivers.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }

            for (Address address : recipientsBCC) {
                knownReceivers.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }

        } finally {

            if (knownReceivers != null) {
                knownReceivers.close();
            }
        }

        Contacts contacts = Contacts.getInstance(mailApplication);
        contacts.markAsContacted(recipientsTo);
        contacts.markAsContacted(recipientsCC);
        contacts.markAsContacted(recipientsBCC);

    }

    /**
     * Called by the download dialog when the user agrees; the downloaded files reach this screen
     * through AttachmentDownloadedEvent.
     */
    @Override
    public void downloadMissingAttachments(long mailIdToLoad) {
        ServiceCommandFactory.downloadMissingAttachments(mailIdToLoad, true);
    }

    /**
     * Drops the identity cursor from the adapter when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        identityAdapter.changeCursor(null);
    }

    /**
     * Clears the notices tied to this activity while still added, then cancels all pending ones.
     */
    @Override
    public void onDestroy() {
        if (isAdded()) {
            Crouton.clearCroutonsForActivity(getActivity());
        }
        Crouton.cancelAllCroutons();
        super.onDestroy();
    }

    /**
     * Builds the quote only while the quote is visible and the mail is not PGP for a PGP-enabled
     * account; such quotes come from the decryption path instead. It reads the body file, shows
     * the quote, moves focus and clears the modified flag.
     */
    public void onMessageToQuoteLoaded(Cursor mailCursor) {

        if (isAdded()) {
            String pgpType = mailCursor.getString(mailCursor.getColumnIndex("pgpType"));
            // pgpType counts as PGP when it contains "pgp"; a null type is treated as plain.
            if ((isQuoteVisible) && ((!(mailProviderClient.isAccountPGPEnabled(accountId))) || (pgpType == null) || (!(pgpType.contains("pgp"))))) {
                String bodyUriString = mailCursor.getString(mailCursor.getColumnIndex("body"));
                Uri uri = BodyFileHelper.getUriFromString(bodyUriString);
                if (uri != null) {
                    File file = BodyFileHelper.getFileFromFileUri(uri);
                    if (file.exists()) {
                        FileInputStream fileInput = null;
                        try {
                            fileInput = new FileInputStream(file);
                            String fileText = IOUtils.toString(fileInput);
                            quotedContent = MessageBuilder.quoteOriginalHtmlMessage(getActivity(), mailCursor, fileText);
                        } catch (IOException e) {
                            Timber.e(e, "Error when loading body");
                        } finally {
                            Io.closeQuietly(fileInput);
                        }
                    }
                }

                // The quote is shown only when quotedContent has been set, either just above or
                // earlier.
                if (quotedContent != null) {
                    // A quote set earlier, for example from a reloaded draft, is shown even if the
                    // body file is gone.
                    quoteView.loadDataWithBaseURL("http://", quotedContent.getQuotedContent(), "text/html", "utf-8", null);
                    quoteGroup.setVisibility(View.VISIBLE);
                }

                // focus the recipient field if it is empty, otherwise the body
                if ("".equals(toView.getText().toString())) {
                    toView.requestFocus();
                } else {
                    bodyView.requestFocus();
                }

                // The field is set directly, so the prefilled text does not count as an edit.
                isModified = false;
            }
        }
    }

    /**
     * Does nothing if the device has no contact picker.
     */
    public void pickContact(final int requestCode) {
        final Contacts contacts = Contacts.getInstance(mailApplication);
        if (contacts.hasContactPicker()) {
            startActivityForResult(contacts.contactPickerIntent(), requestCode);
        }

    }

    /**
     * Only successful results are handled. A picked contact without an email shows a toast;
     * otherwise it is stored for onResume. A picked file is queued for the copy in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_PICK_CONTACT_TO:
                case REQUEST_CODE_PICK_CONTACT_CC:
                case REQUEST_CODE_PICK_CONTACT_BCC:
                    Contacts contacts = Contacts.getInstance(mailApplication);
                    final String email = contacts.getEmailFromContactPicker(data);
                    if (email.length() == 0) {
                        Toast.makeText(mailApplication, getString(R.string.contacts_toast_noemail), Toast.LENGTH_LONG).show();
                    } else {
                        setContactDataForDialog(requestCode, data);
                    }
                    break;
                case REQUEST_CODE_ADD_ATTACHMENT:
                    // Only the URI is queued here; the permission and detector checks follow in
                    // onResume.
                    Uri uri = data.getData();
                    attachmentUris.add(uri);
                    break;
            }
        }
    }

    /**
     * Defers handling until onResume, where onContactChosen may show a dialog from the child
     * fragment manager.
     */
    protected void setContactDataForDialog(int requestCode, Intent data) {
        contactChosen = requestCode;
        contactChosenIntent = data;
    }

    /**
     * Starts one progress dialog per URI, all under the same tag, and removes each URI from the
     * list as its dialog starts, so the list is empty afterwards.
     */
    protected void copyAndAddLocalAttachments(List<Uri> attachmentUris) {
        Iterator<Uri> iter = attachmentUris.iterator();

        while (iter.hasNext()) {
            Uri uri = iter.next();
            final AttachmentCopyProgressFragment fragment = AttachmentCopyProgressFragment.newInstance(uri);
            fragment.show(getChildFragmentManager(), "AttachmentCopyProgressFragment");
            // Removing through the iterator is what empties the queue safely while walking it.
            iter.remove();
        }
    }

    /**
     * For REST accounts every stored attachment is added by reference with a custom-scheme URI,
     * without a download. Otherwise only rows with status 2 are added from their stored URI, where
     * zero-byte files are refused. URIs already in the list are skipped in both cases.
     */
    public void loadAttachmentsForForwarding(long mailId) {
        Cursor attachmentCursor = null;
        try {
            // The stored attachment URI is prefixed with the scheme, so it matches later duplicate
            // checks only in that form.
            if (account.isUsingRestStore()) {
                attachmentCursor = mailProviderClient.getAllAttachments(mailId);
                while ((attachmentCursor != null) && (attachmentCursor.moveToNext())) {
                    String attachmentName = attachmentCursor.getString(attachmentCursor.getColumnIndex("name"));
                    String contentType = attachmentCursor.getString(attachmentCursor.getColumnIndex("content_type"));
                    long size = attachmentCursor.getLong(attachmentCursor.getColumnIndex("size"));
                    Uri trinityAttachmentUri = Uri.parse("trinity://" + attachmentCursor.getString(attachmentCursor.getColumnIndex("attachment_uri")));
                    if (!isAttachmentAlreadyAdded(trinityAttachmentUri)) {
                        addTrinityMailAttachment(attachmentName, contentType, size, trinityAttachmentUri);
                    }
                }
            } else {
                attachmentCursor = mailProviderClient.getAllAttachments(mailId);
                while ((attachmentCursor != null) && (attachmentCursor.moveToNext())) {
                    if (attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 2) {
                        String attachmentUriString = attachmentCursor.getString(attachmentCursor.getColumnIndex("attachment_uri"));
                        Uri imapAttachmentUri = Uri.parse(attachmentUriString);
                        if (!isAttachmentAlreadyAdded(imapAttachmentUri)) {
                            initAttachment(imapAttachmentUri);
                        }
                    }
                }
            }

        } finally {
            Io.closeQuietly(attachmentCursor);
        }
    }

    /**
     * Compares by Uri equality, so the same file under two different URIs counts twice.
     */
    private boolean isAttachmentAlreadyAdded(Uri attachmentUri) {
        boolean alreadyAdded = false;
        for (ComposeAttachment addedAttachment : addedAttachments) {
            if (addedAttachment.getUri().equals(attachmentUri)) {
                alreadyAdded = true;
                break;
            }
        }

        return alreadyAdded;
    }

    /**
     * Adds every stored attachment of the mail that can be built and is not yet in the list. It
     * returns false when a non-REST row has status 1, when a row cannot be built, or when its URI
     * is already added, so duplicates also count as not available.
     */
    public boolean loadAttachmentsForDraft(long mailId) {
        Cursor attachmentCursor = null;
        boolean attachmentsAvailable = true;
        try {
            attachmentCursor = mailProviderClient.getAllAttachments(mailId);
            while ((attachmentCursor != null) && (attachmentCursor.moveToNext())) {

                // For REST accounts the status is not checked, so every row is tried.
                if (!(account.isUsingRestStore()) && (attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 1)) {
                    attachmentsAvailable = false;
                } else {
                    ComposeAttachment attachment = ComposeAttachment.getAttachment(attachmentCursor);
                    if ((attachment != null) && !(isAttachmentAlreadyAdded(attachment.getUri()))) {
                        addedAttachments.add(attachment);
                        addAttachmentView(attachment);
                        showOverQuotaLayoutIfNeeded();
                    } else {
                        attachmentsAvailable = false;
                    }
                }
            }

        } finally {
            Io.closeQuietly(attachmentCursor);
        }

        return attachmentsAvailable;
    }


    /**
     * Runs on the main thread and rebuilds the list from the downloaded mail; an earlier entry
     * with the same URI as a reloaded one is not added again, so the reloaded version is kept.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadedEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.GONE);
            // The attachment list and its views are rebuilt from the mail the event names, so
            // downloaded files replace their placeholders. Attachments not from that mail are
            // added back afterwards.
            List<ComposeAttachment> previousAttachments = new ArrayList<>(addedAttachments);
            addedAttachments.clear();
            attachmentGroupView.removeAllViews();
            loadAttachmentsForDraft(event.getMailId());
            for (ComposeAttachment attachment : previousAttachments) {
                if (!isAttachmentAlreadyAdded(attachment.getUri())) {
                    addedAttachments.add(attachment);
                    addAttachmentView(attachment);
                }
            }
            showOverQuotaLayoutIfNeeded();
        }
    }

    /**
     * Only shows the progress bar; AttachmentDownloadedEvent or AttachmentErrorEvent hides it
     * again.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadStartedEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress bar and tells the user the attachments could not be loaded; the list
     * stays unchanged.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentErrorEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.msgAttachmentsCouldNotBeLoaded, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps a stored REST attachment by reference; its URI serves both as the general and the
     * remote URI, and its encoded size equals its size for the quota check.
     */
    private void addTrinityMailAttachment(String attachmentName, String contentType, long size, Uri trinityAttachmentUri) {
        TrinityComposeAttachment attachment = new TrinityComposeAttachment();
        attachment.trinityUri = trinityAttachmentUri;
        attachment.setUri(trinityAttachmentUri);
        attachment.setSize(size);
        attachment.setContentType(contentType);
        attachment.setName(attachmentName);
        attachment.setBase64EncodedSize((long) (size * 1.0));
        addedAttachments.add(attachment);
        addAttachmentView(attachment);
        showOverQuotaLayoutIfNeeded();
    }

    /**
     * Looks up the contact's name and emails. Exactly one email is added at once, without the
     * name; zero or several open a chooser dialog that carries the recipient field code.
     */
    protected void onContactChosen(int recipientViewCode, Intent data) {
        Uri result = data.getData();
        // Commas are stripped from the name because the recipient fields use them as separators.
        String name = EmailReceiverUtils.getContactName(getActivity(), result).replaceAll(SEPARATOR_COMMA, "");
        List<String> emails = EmailReceiverUtils.getContactEmails(getActivity(), result, name);
        if (emails.size() == 1) {
            CharSequence email = emails.get(0);
            Address address = new Address(email.toString());
            addRecipient(address, recipientViewCode);
        } else {
            ChooseEmailAddressDialogFragment.
                    newInstance(emails, recipientViewCode)
                    .show(getChildFragmentManager(), "ChooseEmailAdressDialogFragment");
        }
    }

    public void addRecipient(Address address, int recipientViewCode) {
        switch(recipientViewCode) {
            case REQUEST_CODE_PICK_CONTACT_TO :
                checkForComma(toView);
                toView.append(address + SEPARATOR_COMMA);
                break;
            case REQUEST_CODE_PICK_CONTACT_CC :
                checkForComma(ccView);
                ccView.append(address + SEPARATOR_COMMA);
                break;
            case REQUEST_CODE_PICK_CONTACT_BCC :
                checkForComma(bccView);
                bccView.append(address + SEPARATOR_COMMA);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a comma only when the trimmed text is non-empty and does not already end in one, so
     * appended addresses stay separate tokens.
     */
    private void checkForComma(RecipientEditTextView recipientView) {
        String recipientText = recipientView.getText().toString().trim();
        if(recipientText.length() > 0 && recipientText.lastIndexOf(",") != recipientText.length()-1) {
            recipientView.append(",");
        }
    }

    /**
     * Only a local copy the app made itself is deleted; the user's original file is never touched.
     */
    protected void deleteAttachmentFromLocalMessage(ComposeAttachment attachment) {
        if (isLocallyCachedAttachment(attachment)) {
            deleteLocalAttachmentCopy(attachment);
        }
    }

    /**
     * A local copy counts as the app's own when it lies below the private attachments directory or
     * the cache directory; attachments without a local URI do not.
     */
    protected boolean isLocallyCachedAttachment(ComposeAttachment attachment) {
        return (attachment.getLocalUri() != null) && (
                (attachment.getLocalUri().getPath().startsWith(mailApplication.getDir("attachments", Context.MODE_PRIVATE).toString()))
                        || (attachment.getLocalUri().getPath().startsWith(mailApplication.getCacheDir().toString())));
    }

    /**
     * Deletes the file and then its folder; the folder delete only succeeds once it is empty.
     */
    protected void deleteLocalAttachmentCopy(ComposeAttachment attachment) {
        // The file is taken from getLocalUri, which isLocallyCachedAttachment checks.
        File attachmentFile = new File(attachment.getLocalUri().getPath());
        File attachmentFolder = attachmentFile.getParentFile();
        attachmentFile.delete();
        attachmentFolder.delete();
    }

    /**
     * Returns false here; shouldDraftBeSaved reads it, so this fragment saves drafts on pause.
     */
    public boolean isEncrypted() {
        return false;
    }

    /**
     * Validates, hides the send button, stores the mail in the folder type 4 and hands it to
     * sendMailById. If storing failed, the button and saving on pause come back so the user can
     * retry.
     */
    public void sendMessage() {
        if (validate()) {
            updateSendButton(false);
            // -444 marks a failed store; sendMailById then shows the failure toast.
            long mailIdToSent = saveMailToDatabase(4);
            // Turned off before sending so the onPause that follows does not save the sent mail as
            // a draft.
            setShouldSaveDraftOnPause(false);
            sendMailById(mailIdToSent);
            if (mailIdToSent == -444) {
                // The mail was not stored, so sending and saving on pause are allowed again.
                updateSendButton(true);
                setShouldSaveDraftOnPause(true);
            }
        }
    }

    /**
     * On a stored id it marks the recipients contacted, deletes the draft it came from, marks the
     * original as forwarded or answered, queues the mail for sending and opens the sent screen.
     * When the fragment is not added, the intent is kept for onCreate to start later.
     */
    public void sendMailById(long mailIdToSent) {
        if (mailIdToSent == -444) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.message_sent_failed_generic, Toast.LENGTH_SHORT).show();
            }
        } else {
            markRecipientsAsContacted();
            // The draft is deleted only after the new row exists, so a failed store keeps it.
            if (draftId != MailComposeFragment.NO_VALUE) {
                new UserActionPerformer().deleteMessageById(getActivity(), draftId);
            }
            if (forwardId != MailComposeFragment.NO_VALUE) {
                ServiceCommandFactory.markMailAsForwarded(forwardId);
            }
            if (replyId != MailComposeFragment.NO_VALUE) {
                ServiceCommandFactory.markMailAsAnswered(replyId);
            }
            AbstractMessagingController.getInstance(account)
                    .sendMessage(account, mailIdToSent);

            Intent intent = new Intent(mailApplication, MessageSentActivity.class);
            intent.putExtra("account", account.getUuid());

            // startActivity needs the fragment attached; otherwise the intent waits in
            // postponedIntent.
            if (isAdded()) {
                postponedIntent = null;
                startActivity(intent);
                getActivity().finish();
            } else {
                postponedIntent = intent;
            }

        }
    }

    /**
     * Builds the text block appended to feedback mails: app version with an R suffix for REST
     * accounts, the system WebView version if installed, API level, device and system build, crash
     * reporter id if set, push registration identifier and locale, one per line.
     */
    private String getSysAndAppInfo(Context context, boolean isUsingRest) {
        String text = "";
        final String nl = "\n";
        text += nl;
        text += " ---- " + nl;
        text += context.getString(R.string.feedback_version) + ": " + "5.7.6" + " ("
                + 403010 + (isUsingRest ? "R" : "") + "" + ")"
                + " " + context.getString(R.string.feedback_version_extra) + nl;
        try {
            // Any failure, including the package not being installed, only skips this line.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
            if (info != null) {
                text += "Webview: " + info.versionName + nl;
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot get version of Android System WebView");
        }
        text += "ME: " + "1.12.10" + nl;
        text += context.getString(R.string.feedback_api) + ": " + Build.VERSION.SDK_INT + nl;
        text += context.getString(R.string.feedback_device) + ": " +
                Build.DEVICE + Build.MODEL + " (" + Build.PRODUCT + ")" + nl +
                context.getString(R.string.feedback_system) + ": " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + nl;
        // The crash reporter id line is added only when one exists.
        if (Constants.CRASH_IDENTIFIER != null) {
            text += context.getString(R.string.crashreporter_key) + ": " + Constants.CRASH_IDENTIFIER + nl;
        }
        text += "FCM: " + new RESTPushRegistrar().getFirebaseMessagingURN() + nl;
        text += context.getString(R.string.feedback_locale) + ": " + context.getResources().getConfiguration().locale + nl;
        return text;
    }

    public boolean isExistingDraft() {
        return existingDraft;
    }


    /**
     * Returns true here; onPrepareOptionsMenu shows the save-draft item according to it.
     */
    public boolean supportsDrafts() {
        return true;
    }

    /**
     * Records whether sending is in progress and rebuilds the menu so the send item follows it;
     * without an activity only the flag changes.
     */
    public void updateSendButton(final boolean showButton) {
        isSendingTriggered = !showButton;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onMailDecryptionStarted() {
    }

    /**
     * Results for other mails are ignored; for the current mail the quote is built from the
     * decrypted body, and for a forward the local attachments are added.
     */
    @Override
    public void onMailDecrypted(long mailId, String bodyString, int cryptoSignatureCode) {
        if (mailId == this.mailId) {
            loadDecryptedContent(bodyString);
            if (forwardId != MailComposeFragment.NO_VALUE) {
                initLocalAttachments(mailId);
            }
        } else {
            Timber.d("Decrypted mail body is not for the currently displayed mail");
        }
    }

    /**
     * Adds each attachment of the mail with status 2 that can be built and is not yet in the list,
     * refreshing the quota banner after each.
     */
    protected void initLocalAttachments(long mailId) {
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = mailProviderClient.getAllAttachments(mailId);
            while ((attachmentCursor != null) && (attachmentCursor.moveToNext())) {
                ComposeAttachment attachment = ComposeAttachment.getAttachment(attachmentCursor);
                if ((attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 2) &&
                        (attachment != null) && !(isAttachmentAlreadyAdded(attachment.getUri()))) {
                    addedAttachments.add(attachment);
                    addAttachmentView(attachment);
                    showOverQuotaLayoutIfNeeded();
                }
            }
        } finally {
            Io.closeQuietly(attachmentCursor);
        }
    }

    /**
     * A reply id wins over a forward id; with neither it returns NO_VALUE.
     */
    protected long getQuoteId() {
        return (replyId != MailComposeFragment.NO_VALUE) ? (replyId) : (forwardId);
    }

    /**
     * Shows the quote area and, when a reply or forward id exists, builds the quote from the
     * decrypted body and loads it into the web view. Running out of memory hides the area again
     * and tells the user.
     */
    protected void loadDecryptedContent(String content) {
        if (quoteView != null) {
            quoteGroup.setVisibility(View.VISIBLE);
            quoteView.setVisibility(View.VISIBLE);
            long quoteId = getQuoteId();
            if (quoteId != MailComposeFragment.NO_VALUE) {
                try {
                    quotedContent = MessageBuilder.quoteOriginalHtmlMessage(mailApplication, quoteId, content);
                    if (quotedContent != null) {
                        quoteView.loadDataWithBaseURL("http://", quotedContent.toString(), "text/html", "utf-8", null);
                    }
                } catch (OutOfMemoryError oom) {
                    Timber.e(oom, "Out of memory while decrypting");
                    quoteGroup.setVisibility(View.GONE);
                    quoteView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Quoted message too big.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Timber.w("QuoteView is null");
        }
    }

    @Override
    public void onAskForPrivateKeyPassword(boolean showError) {
        // The host activity must handle private key passwords; the stored password is cleared
        // before asking, so a wrong one is not reused.
        if (isAdded()) {
            ((PrivateKeyPasswordHandler) getActivity()).setPrivateKeyPassword(null);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("EnterPasswordDialogFragment");

            if (fragment == null || fragment.isRemoving()) {
                EnterPasswordDialogFragment enterPasswordDialogFragment =
                        EnterPasswordDialogFragment.newInstance(accountId, showError, false, false);
                enterPasswordDialogFragment.show(getChildFragmentManager(), "EnterPasswordDialogFragment");
            } else {
                Timber.w("Dialog is still there");
            }
        }
    }

    /**
     * Code 8 asks again for the password with an error shown; codes 9 and 12 and all others show
     * their own alert anchored to the quote view.
     */
    @Override
    public void onDecryptionError(int resultCode, String unencryptedBodyString) {
        if (isAdded()) {
            switch (resultCode) {
                case 8:
                    onAskForPrivateKeyPassword(true);
                    break;
                case 9:
                    Crouton.showText(getActivity(), R.string.pgp_no_private_key_error, Style.ALERT, quoteView);
                    break;
                case 12:
                    Crouton.showText(getActivity(), R.string.pgp_out_of_memory_error, Style.ALERT, quoteView);
                    break;
                default:
                    Crouton.showText(getActivity(), R.string.pgp_error_decrypt_generic, Style.ALERT, quoteView);
                    break;
            }
        }
    }

    /**
     * Read when deciding whether the PGP switch is shown and saved with the input so a restore
     * keeps it.
     */
    public boolean isPgpSwitchAvailable() {
        return shouldPgpBeAvailable;
    }

    /**
     * Contract the host activity must meet, enforced in onAttach: it supplies the account and
     * launch intent and is told when the account changes.
     */
    public interface MessageComposeFragmentInterface {
        Account getActivityAccount();

        void setAccount(Account account);

        Intent getActivityIntent();
    }

    /**
     * Binds one attachment row to its attachment so the remove button takes out exactly this pair.
     */
    private final class RemoveAttachmentClickListener implements View.OnClickListener {
        private final View attachmentView;
        private final ComposeAttachment attachment;

        private RemoveAttachmentClickListener(final View attachmentView, final ComposeAttachment attachment) {
            this.attachmentView = attachmentView;
            this.attachment = attachment;
        }

        /**
         * Removes the entry and its row, refreshes the quota banner, deletes the app's local copy,
         * marks the mail modified and hides the local-only note.
         */
        @Override
        public void onClick(View v) {
            addedAttachments.remove(attachment);
            attachmentGroupView.removeView(attachmentView);
            showOverQuotaLayoutIfNeeded();
            deleteAttachmentFromLocalMessage(attachment);
            setModified(true);
            attachementsModified = true;
            showLocalOnlyLayoutIfNeeded();
        }
    }
}
