/*
 * Runs the mail compose screen. It binds the recipient, subject, body, signature, quote and
 * attachment views and fills them from one of three sources: the launching intent, a mail loaded
 * through a CursorLoader (draft, reply, reply all or forward), or a bundle from saved state or
 * fragment arguments. onLoadFinished either starts a body download and restarts the loader, or
 * hands the cursor to onMailLoaded, which picks a handler by the action string. Text watchers are
 * turned off while code fills the fields and turned back on after TEXT_WATCHER_DELAY. Ids such as
 * mailId, draftId, replyId and forwardId, plus addedAttachments and the modified flags, are
 * written out by onSaveInstanceState and getBundleOfUserInput and read back by onViewStateRestored
 * and restoreFromBundle. The form is stored through saveMailToDatabase, as a draft in onPause or
 * as an outgoing mail in sendMessage, and the PGP switch passes the same bundle to an
 * EncryptedMailComposeFragment.
 */
package com.meltarix.portal.ui.compose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.db.PGPProviderClient;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.chips.BaseRecipientAdapter;
import com.meltarix.portal.android.chips.RecipientEditTextView;
import com.meltarix.portal.android.chips.RecipientEntry;
import com.meltarix.portal.android.database.MailProvider;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.ott.OTTJump;
import com.meltarix.portal.android.lib.ott.OTTJumpProgressFragment;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.cloud.SmartDriveActivityHelper;
import com.meltarix.portal.cloud.SmartDriveCredentials;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.protocol.transfer.MessageBuilder;
import com.meltarix.portal.core.protocol.transfer.MimeUtility;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.event.stream.AppMessageCategory;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.event.stream.AppMessageLocation;
import com.meltarix.portal.helper.Address;
import com.meltarix.portal.helper.AttachmentHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.EmailMadeInGermanyUtils;
import com.meltarix.portal.helper.EmailReceiverUtils;
import com.meltarix.portal.helper.MailtoUri;
import com.meltarix.portal.helper.contacts.Contacts;
import com.meltarix.portal.html.HtmlConverter;
import com.meltarix.portal.html.InsertableHtmlContent;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.intent.IntentMultiResponseManager;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.GenericComposeAttachment;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.model.MailFeedback;
import com.meltarix.portal.model.SmartDriveComposeAttachment;
import com.meltarix.portal.model.TrinityComposeAttachment;
import com.meltarix.portal.security.SurreptitiousIntentShareDetector;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.AttachmentTrackerHelper;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.attachment.Attachment;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;
import com.meltarix.portal.ui.attachment.AttachmentConverter;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.dialog.AskForAttachmentDownloadDialogFragment;
import com.meltarix.portal.ui.dialog.AttachmentCopyProgressFragment;
import com.meltarix.portal.ui.dialog.ChooseEmailAddressDialogFragment;
import com.meltarix.portal.ui.pgp.DecryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.EnterPasswordDialogFragment;
import com.meltarix.portal.ui.pgp.PrivateKeyPasswordHandler;
import com.meltarix.portal.ui.pgp.RemoveRecipientDialogFragment;
import com.meltarix.portal.util.FileSizeFormatter;
import com.meltarix.portal.validation.EmailAddressValidator;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/** Fragment for {@link MailComposeActivity} for composing new mails. */
public class MailComposeFragment extends Fragment
    implements LoaderManager.LoaderCallbacks<Cursor>, AskForAttachmentDownloadDialogFragment.AskForAttachmentDownloadInterface,
        DecryptMailTaskFragment.OnDecryptionTaskListener {

    /**
     * Fragment tag under which onPGPSwitchClicked adds the EncryptedMailComposeFragment that
     * replaces this one in R.id.fragment_container.
     */
    public static final String TAG = "MailComposeFragment";

    /**
     * Delay (in milliseconds) before the text watchers are enabled again.
     */
    public static final int TEXT_WATCHER_DELAY = 400;
    /**
     * Encoding and MIME type passed to WebView.loadDataWithBaseURL each time quoted content is put
     * into quoteWebView.
     */
    public static final String ENCODING = "utf-8";
    public static final String CONTENT_TYPE = "text/html";

    /** Value to represent that a value has not been set. */
    public static final long NO_VALUE = -777;

    /**
     * Permission request codes, one per recipient field. handleRequestContactsPermissions picks
     * one from the clicked button, and onRequestPermissionsResult has contactPickerHelper map the
     * granted code back to the picker request code of the same field.
     */
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_TO = 1;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_CC = 2;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS_BCC = 3;

    /**
     * Content filter that pickPhotoAttachment passes to the get-content intent; pickAttachment
     * uses MIME_TYPE_GENERIC instead.
     */
    public static final String MIME_TYPE_IMAGE = "image/*";


    /**
     * Keys for the address arrays that getEmailAddressesNotValidForEncryption caches from the
     * chips. They are separate from STATE_KEY_TO, STATE_KEY_TO_CC and STATE_KEY_TO_BCC, which hold
     * whatever text is currently in the fields.
     */
    protected static final String STATE_KEY_TO_CC_ADDRESSES = "to_cc_addresses";
    protected static final String STATE_KEY_TO_BCC_ADDRESSES = "to_bcc_addresses";

    /**
     * Separator between recipients in the chip fields. Each address is appended followed by it, so
     * the tokenizer turns it into a chip, and field text is split on it when read back.
     */
    protected static final String SEPARATOR_COMMA = ",";
    protected static final String STATE_KEY_TO_ADDRESSES = "to_addresses";
    protected static final String STATE_KEY_TO_CC = "to_cc_field";
    protected static final String STATE_KEY_TO_BCC = "to_bcc_field";
    protected static final String STATE_KEY_TO = "to_field";
    protected static final String STATE_KEY_SUBJECT = "subject_field";
    protected static final String STATE_KEY_BODY = "body_field";
    protected static final String STATE_KEY_SIGNATURE = "signature_field";
    protected static final String STATE_KEY_USED_IDENTITY_ADDRESS = "identity_field_address";
    protected static final String STATE_KEY_USED_IDENTITY_NAME = "identity_field_name";
    protected static final String STATE_KEY_CC_BCC_VISIBLE = "cc_bcc_visible";
    protected static final String STATE_KEY_QUOTE_VISIBLE = "quote_visible";
    protected static final String STATE_KEY_CC_BCC_FIELDS = "cc_bcc_fields";
    protected static final String STATE_KEY_MAIL_LOADED = "mail_loaded";
    protected static final String STATE_KEY_EXISTING_DRAFT = "is_existing_draft";

    public static final String STATE_KEY_DRAFT_ID = "draft_id";
    protected static final String STATE_KEY_ADDED_ATTACHMENTS = "addedAttachments";
    protected static final String STATE_KEY_NOT_ADDED_ATTACHMENT_URIS = "not_added_attachment_uris";
    protected static final String STATE_KEY_MODIFIED = "modified";
    protected static final String STATE_KEY_POPULATED = "populated";
    protected static final String STATE_KEY_ATTACHMENTS_MODIFIED = "attachments_modified";
    public static final String STATE_KEY_PRIORITY = "priority_set";
    public static final String STATE_KEY_DISPOSITION_NOTIFICATION = "request_disposition_notification";
    protected static final String STATE_KEY_IDENTITY_URI = "identity_uri";
    protected static final String STATE_KEY_INVALID_ADDRESSES = "invalid_addresses";
    private static final String STATE_KEY_MAIL_ID = "mail_id";
    private static final String STATE_KEY_REPLY_ID = "reply_id";
    private static final String STATE_KEY_FORWARD_ID = "forward_id";
    private static final String STATE_KEY_PGP_AVAILABLE = "pgp_available";
    private static final String STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE = "should_save_draft_on_pause";
    private static final String STATE_KEY_SENDING_TRIGGERED = "is_sending_triggered";
    protected static final String STATE_KEY_INTENT_PROCESSED = "intent_processed";
    /**
     * Marker that onDraftLoaded puts into lastIdentityUri. While it is set,
     * SenderAliasSelectedListener keeps the draft's own signature instead of loading the account
     * signature. The listener then overwrites lastIdentityUri, so the marker affects one selection
     * only.
     */
    private static final String UNKNOWN_LAST_IDENTITY_URI = "uri://UNKNOWN_LAST_IDENTITY_URI/";
    /**
     * Static, so every instance shares the value set most recently in onCreate. loadMessage,
     * onLoadFinished and the restart and destroy calls all address the loader through it.
     */
    private static int loaderId;

    /**
     * Recipient chip fields. Their raw text is the comma-separated list read by
     * getRecipientAddresses, createRecipientString and markRecipientsAsContacted, while
     * getAllRecipients returns only the completed chips.
     */
    @BindView(R.id.compose_to)
    protected RecipientEditTextView toView;
    @BindView(R.id.compose_cc)
    protected RecipientEditTextView ccView;
    @BindView(R.id.compose_bcc)
    protected RecipientEditTextView bccView;

    /**
     * Expand toggle whose checked image state and selection are set by setCcAndBccVisibility.
     */
    @BindView(R.id.expand_cc_bcc)
    protected ImageView ccBccButton;
    @BindView(R.id.txtComposeSubjectAndMessage)
    protected EditText subjectView;
    @BindView(R.id.body)
    protected EditText bodyView;
    @BindView(R.id.signature)
    protected EditText signatureView;
    @BindView(R.id.cc_group)
    protected ViewGroup ccGroupView;
    @BindView(R.id.bcc_group)
    protected ViewGroup bccGroupView;
    @BindView(R.id.quote_group)
    protected ViewGroup quoteGroup;
    /**
     * Shows the quoted mail as HTML. configureQuoteWebView turns JavaScript off and blocks network
     * loads before any content is loaded.
     */
    @BindView(R.id.quoted_mail)
    protected WebView quoteWebView;
    @BindView(R.id.attachments)
    protected ViewGroup attachmentGroupView;
    @BindView(R.id.attachments_progress)
    protected ProgressBar attachmentProgress;
    @BindView(R.id.spinnerFrom)
    protected Spinner fromView;
    /**
     * Over-quota banner toggled by showOverQuotaLayoutIfNeeded; the local-only banner below is
     * toggled by showLocalOnlyLayoutIfNeeded together with txtSyncErrorMessage.
     */
    @BindView(R.id.layQuotaExceeded)
    protected LinearLayout notificationView;
    @BindView(R.id.localOnlyNote)
    protected LinearLayout localOnlyNotification;
    @BindView(R.id.txtSyncErrorMessage)
    protected TextView txtSyncErrorMessage;
    @BindView(R.id.txtUpsellingLink)
    protected TextView txtUpsellingLink;
    /**
     * Injected in onCreate through ComponentProvider, so every injected field is null before
     * onCreate runs.
     */
    @Inject
    AccountProviderClient accountProviderClient;
    @Inject
    FolderProviderClient folderProviderClient;
    @Inject
    AttachmentProviderClient attachmentProviderClient;
    @Inject
    IdentitiesProviderClient identitiesProviderClient;
    @Inject
    IntentMultiResponseManager intentMultiResponseManager;
    @Inject
    CommandFactory commandFactory;
    @Inject
    MessagingControllerFactory messagingControllerFactory;

    @Inject
    Contacts contacts;
    @Inject
    Tracker trackerHelper;
    @Inject
    PayMailManager payMailManager;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    AppMessageDispatcher messageDispatcher;
    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;
    @Inject
    KnownReceiversRepo knownReceiversRepo;

    @Inject MailApplication mailApplication;

    /**
     * The ID of the account that we're sending from.
     */
    protected long accountId;
    /**
     * Set by setAccount from onActivityCreated, and again each time the sender spinner selects an
     * identity whose account is found. Many methods read it without a null check, so it must be
     * set before they run.
     */
    protected Account account;
    @BindView(R.id.switch_toggle_pgp)
    protected Switch pgpSwitch;
    @BindView(R.id.pgp_switch_root)
    protected View pgpSwitchRoot;
    /**
     * The ID of a message that is being forwarded.
     */
    protected long forwardId = NO_VALUE;
    // Used for enabling or disabling attachments after mail has been encrypted
    protected boolean shouldAddForwardAttachments = true;
    /**
     * Cc/Bcc visibility as requested. The groups can still be visible while this is false, because
     * setCcAndBccVisibility forces them open when either field has text.
     */
    protected boolean isCCandBCCVisible = false;
    /**
     * Cursor adapter for the sender spinner. updateIdentities swaps its cursor,
     * setSpinnerSelectionToLoadedFrom scans that cursor, and onDetach releases it.
     */
    protected IdentitySpinnerCursorAdapter identityAdapter;
    /**
     * Set once the user removes an attachment. It is saved with the state and hides the local-only
     * banner through isLocalOnlyNotificationVisible.
     */
    protected boolean attachmentsModified;
    /**
     * Attachments currently in the mail, each with a row in attachmentGroupView.
     * saveAttachmentsToDatabase writes them out, and the forward, draft and decrypt load paths
     * skip URIs that are already present through isAttachmentNoYetAdded.
     */
    protected List<ComposeAttachment> addedAttachments;
    /**
     * Raw change flag set by setModified; isModified() additionally treats an empty form as
     * unmodified.
     */
    protected boolean isModified;
    protected boolean isPopulated;
    /**
     * When it comes back true from state, setActivityIntent rebuilds the quote on an I/O thread
     * instead of reloading the mail.
     */
    protected boolean isQuoteVisible;
    /**
     * Priority as 1, 3 or 5, matching the high, normal and low menu items. restoreFromBundle
     * defaults to 3, and setAccount forces 3 for accounts not using the REST store.
     */
    protected int priorityInt;
    @BindView(R.id.imgSetPriorityIcon)
    protected ImageView priorityIcon;
    @BindView(R.id.messageComposeRoot)
    protected LinearLayout messageComposeRoot;
    /**
     * Whether a read receipt is requested. It is toggled from the menu, read from a loaded draft,
     * stored with the mail, and forced off for non-REST accounts.
     */
    protected boolean requestDispositionNotification;
    private ContactPickerHelper contactPickerHelper = new ContactPickerHelper();
    private BodyFileHelper bodyFileHelper = new BodyFileHelper();
    /**
     * True once the form corresponds to a stored draft, through saveDraft or onDraftLoaded. It
     * chooses the toast text in saveDraft and makes setActivityIntent rebuild the quote from
     * draftId.
     */
    protected boolean existingDraft = false;
    /**
     * URIs from share intents or the attachment picker that still wait to be copied.
     * copyAndAddLocalAttachments empties the list while starting one copy dialog per URI.
     */
    protected List<Uri> attachmentUris = new ArrayList<>();
    /**
     * Request code of a contact chosen in the contact picker, handled in {@link #onResume()}.
     */
    protected int contactChosen = -1;
    /**
     * The ID of the message we're replying to.
     */
    protected long replyId = NO_VALUE;
    /**
     * Starts as SYNCED so the local-only banner stays hidden. onMailLoaded replaces it with the
     * loaded mail's sync_status.
     */
    protected MailSyncState syncState = MailSyncState.SYNCED;

    /**
     * Quoted original mail; null means there is no quote. saveMailToDatabase stores its string as
     * the quoted body, and getBodyToSend inserts the user's text into it.
     */
    protected InsertableHtmlContent quotedContent;
    /**
     * Identity chosen by user to send this message.
     */
    protected Identity identity;
    /**
     * Track the last identity used to create this message.
     */
    private String lastIdentityUri;
    /**
     * Holds the result intent of the contact picker for the chosen contact.
     */
    protected Intent contactChosenIntent;

    /**
     * Recipients found to lack encryption keys by isMailValidForPGP. It is saved in state, and
     * cleanAddressField drops these addresses when removeInValidAddresses rebuilds the fields.
     */
    protected Set<String> invalidAddresses;
    /**
     * Set from the intent's is_encrypted extra. It makes onMailLoaded start a
     * DecryptMailTaskFragment, and the quote then comes from onMailDecrypted.
     */
    private boolean quoteEncrypted;

    /**
     * Snapshots of chip destinations taken by getEmailAddressesNotValidForEncryption. They are
     * saved in state while non-null, and removeInValidAddresses rebuilds the fields from them and
     * then sets them to null.
     */
    protected String[] toAdresses;
    protected String[] ccAdresses;
    protected String[] bccAdresses;

    /**
     * Intent action at first, then replaced by the action passed to loadMessage. processIntent and
     * onMailLoaded branch on it.
     */
    protected String action;
    /**
     * Fragment arguments, replaced by the saved state after a restore. While non-null, the reply
     * and forward handlers skip prefilling subject, recipients and attachments, because the bundle
     * already restored them.
     */
    protected Bundle arguments;

    /**
     * Holds the storage rationale snackbar so that repeated calls show a single one; onDismissed
     * sets it back to null.
     */
    private Snackbar permissionSnackbar;


    @BindView(R.id.message_compose_root_scrollview)
    protected ScrollView scrollView;

    /**
     * Host activity, checked in onAttach. It supplies the account and the intent and receives
     * account changes.
     */
    private MessageComposeFragmentInterface composeActivityInterface;
    private RecipientQueryExtender recipientQueryExtender;

    /**
     * Set at the end of the first onMailLoaded and saved in state. The load handlers fill fields
     * only while it is false, so a reloaded cursor or a restored fragment does not fill them
     * twice.
     */
    private boolean isMailLoaded;
    /**
     * Guards processIntent and the mail_id load in setActivityIntent, so that intent extras are
     * applied once across restarts and restores.
     */
    protected boolean isIntentProcessed;
    // Flag that stores if the users pressed sending, so the sending button is disabled until a result has been delivered
    protected boolean isSendingTriggered = false;
    /**
     * Holds the quote, body-download and attachment-download subscriptions; onDestroy disposes it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The ID of the message was opened on composing. This is the same as draftId or forwardId or replyId.
     */
    protected volatile long mailId = NO_VALUE;

    /**
     * Id of the stored draft. saveDraft points it at each newly saved row, and deleteDraft and
     * sendMailById delete the row it names.
     */
    protected volatile long draftId = NO_VALUE;
    /**
     * Because the PGP switch needs to be visible only in certain cases, we keep track of when it should be displayed or hidden
     */
    private boolean shouldPgpBeAvailable = true;
    /**
     * Whether the current draft should be saved in {@link #onPause()}.
     */
    private boolean shouldSaveDraftOnPause = true;

    /**
     * Both permissions are requested together, and addContactClick opens the picker only when both
     * are granted.
     */
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};
    /**
     * Fallback request code that handleRequestContactsPermissions uses for a button id it does not
     * recognise.
     */
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 4;

    /**
     * Request code of the attachment chooser; onActivityResult queues its URIs in attachmentUris.
     */
    protected static final int REQUEST_CODE_ADD_ATTACHMENT = 2;
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE = 5;
    protected static final String MIME_TYPE_GENERIC = "*/*";

    /**
     * Created in setupViews. enableAllTextWatchers calls each of them directly, so it must not run
     * before setupViews.
     */
    private ChipsMessageComposeTextWatcher ccRecipientTextWatcher;
    private ChipsMessageComposeTextWatcher bccRecipientTextWatcher;
    private ChipsMessageComposeTextWatcher toRecipientTextWatcher;
    private MessageComposeTextWatcher messageComposeTextWatcher;

    /**
     * Sets the shared loader id.
     */
    @SuppressWarnings("squid:S2696")
    private static void setLoaderId(final int loaderId) {
        MailComposeFragment.loaderId = loaderId;
    }

    /**
     * Injection runs before any injected field is read. The attachment list starts empty and may
     * later be replaced from state, and a fresh loader id is taken into the shared static field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);

        addedAttachments = new ArrayList<>();
        arguments = getArguments();

        setLoaderId(MailProvider.getUniqueLoaderId());
    }

    /**
     * Order matters here. setAccount must come first, because updateIdentities and
     * RecipientQueryExtender read account and accountId, and setupViews creates the watchers that
     * onViewStateRestored switches off right afterwards.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the intent flag is read at this point; all other state waits for
        // onViewStateRestored.
        if (savedInstanceState != null) {
            isIntentProcessed = savedInstanceState.getBoolean(STATE_KEY_INTENT_PROCESSED);
        }

        setAccount(composeActivityInterface.getActivityAccount());

        identityAdapter = new IdentitySpinnerCursorAdapter(getActivity(), null, 0);

        // NO_VALUE loads every identity and preselects the first one belonging to this account.
        updateIdentities(NO_VALUE, null);

        recipientQueryExtender = new RecipientQueryExtender(getContext(), account, knownReceiversRepo);
        setupViews();
    }

    /**
     * Saved state takes precedence over arguments. When present, the fields are restored from it
     * and it becomes the new arguments, which later makes the load handlers skip prefilling.
     * Without it, arguments such as the bundle passed on by onPGPSwitchClicked fill the form. Each
     * restored attachment then gets its view rebuilt.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Disable text watchers while the state is restored
            enableAllTextWatchers(false);
            attachmentUris = savedInstanceState.getParcelableArrayList(STATE_KEY_NOT_ADDED_ATTACHMENT_URIS);
            isPopulated = savedInstanceState.getBoolean(STATE_KEY_POPULATED);
            isModified = savedInstanceState.getBoolean(STATE_KEY_MODIFIED);
            isQuoteVisible = savedInstanceState.getBoolean(STATE_KEY_QUOTE_VISIBLE);
            attachmentsModified = savedInstanceState.getBoolean(STATE_KEY_ATTACHMENTS_MODIFIED, false);
            isMailLoaded = savedInstanceState.getBoolean(STATE_KEY_MAIL_LOADED);
            // When the key is missing the groups are shown, because the default is true.
            boolean ccBccVisible = savedInstanceState.getBoolean(STATE_KEY_CC_BCC_FIELDS, true);
            setCcAndBccVisibility(ccBccVisible);
            restoreFromBundle(savedInstanceState);
            // From here on arguments is non-null, so reply and forward loads do not overwrite the
            // restored fields.
            arguments = savedInstanceState;

            // Enable the text watchers after the state is restored so the text watcher doesn't get an on change even
            // before after the restoration
            enableAllTextWatchersDelayed();
        } else if (arguments != null) {
            restoreFromBundle(arguments);
        }

        for (ComposeAttachment attachment : addedAttachments) {
            addAttachmentView(attachment);
        }
    }

    /**
     * Runs on every start. A first-run dialog check comes first. Cc/Bcc visibility is reapplied,
     * because restored text may now force the groups open. setActivityIntent relies on
     * isIntentProcessed so that extras are applied only once.
     */
    @Override
    public void onStart() {
        EmailMadeInGermanyUtils.isFirstTimeRun(getActivity(), account, getChildFragmentManager());

        setCcAndBccVisibility(isCCandBCCVisible);

        final Intent intent = composeActivityInterface.getActivityIntent();
        setActivityIntent(intent);

        super.onStart();
    }

    /**
     * ButterKnife must bind before initOverQuotaView, which uses the bound txtUpsellingLink.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.message_compose_fragment, container, false);

        ButterKnife.bind(this, view);

        initOverQuotaView(view);

        return view;
    }

    /**
     * Attaches one chip watcher per recipient field and one shared watcher to subject, body and
     * signature. It runs from onActivityCreated once the account is known, because
     * recipientQueryExtender and the secure-recipient check in initRecipientField depend on it.
     */
    protected void setupViews() {
        messageComposeTextWatcher = new MessageComposeTextWatcher(this);
        toRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, toView);
        ccRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, ccView);
        bccRecipientTextWatcher = new ChipsMessageComposeTextWatcher(this, bccView);

        // Set up chips listener on the To, Cc and Bcc fields
        toView.addTextChangedListener(toRecipientTextWatcher);
        ccView.addTextChangedListener(ccRecipientTextWatcher);
        bccView.addTextChangedListener(bccRecipientTextWatcher);

        initRecipientField(toView);
        initRecipientField(ccView);
        initRecipientField(bccView);

        subjectView.addTextChangedListener(messageComposeTextWatcher);
        bodyView.addTextChangedListener(messageComposeTextWatcher);
        signatureView.addTextChangedListener(messageComposeTextWatcher);
        configureQuoteWebView();
        // The switch is not clickable itself, its checked state is set by code only
        pgpSwitch.setClickable(false);
        setHasOptionsMenu(true);
    }

    /**
     * The quote is mail HTML, so it is rendered with scripts disabled and network loads blocked,
     * while embedded image data still loads. The cache is bypassed, and narrow-column layout with
     * zoom keeps wide mails readable.
     */
    private void configureQuoteWebView() {
        quoteWebView.setVerticalScrollBarEnabled(true);
        quoteWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        final WebSettings webSettings = quoteWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBlockNetworkLoads(true);
    }

    /**
     * Each field gets its own adapter and validator, and the comma tokenizer splits the text into
     * chips. isTrustedRecipient delegates to EmailReceiverUtils with the address and the account.
     * isSecureRecipient is true only when an account is set and its keyring holds a public key for
     * the address.
     */
    private void initRecipientField(final RecipientEditTextView view) {
        final EmailAddressValidator validator = new EmailAddressValidator();
        final BaseRecipientAdapter adapter = new BaseRecipientAdapter(0, getActivity());
        adapter.setQueryExtender(recipientQueryExtender);
        view.setValidator(validator);
        view.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        view.setAdapter(adapter);
        view.setRecipientDetailsChecker(new RecipientEditTextView.RecipientDetailsChecker() {
            @Override
            public boolean isTrustedRecipient(final String recipientEmail) {
                return EmailReceiverUtils.isMailDomainTrusted(recipientEmail, account);
            }

            @Override
            public boolean isSecureRecipient(final String recipientEmail) {
                return account != null
                        && PGPProviderClient.isPublicKeyInKeyring(view.getContext(), recipientEmail, account.getId());
            }
        });
    }

    /**
     * Handles the removal of a quote.
     */
    @OnClick(R.id.quote_remove)
    public void removeQuote() {
        // Clearing quotedContent also removes the quote from later drafts and from the sent body,
        // since saveMailToDatabase and getBodyToSend read it.
        quoteGroup.setVisibility(View.GONE);
        quotedContent = null;
        setModified(true);
    }

    /**
     * Handles expanding of Bcc and Cc fields.
     */
    @OnClick(R.id.expand_cc_bcc)
    public void expandCcBcc() {
        // Toggles the requested state only; setCcAndBccVisibility keeps the groups open when
        // either field has text.
        final boolean newVisibility = (!isCCandBCCVisible);
        setCcAndBccVisibility(newVisibility);
    }

    /**
     * Pick a contact.
     */
    @OnClick({R.id.add_cc, R.id.add_bcc, R.id.add_to})
    public void addContactClick(final ImageButton view) {
        // The picker opens only when both contact permissions are granted. Otherwise the request
        // is keyed by the clicked button, so onRequestPermissionsResult can open the picker for
        // the right field once access is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
            // Start an activity to pick a contact.
            pickContact(contactPickerHelper.mapViewIdToPickContactRequestCode(view.getId()));

        } else {
            Timber.i("Contact permissions has NOT been granted. Requesting permissions.");
            requestContactsPermissions(view.getId());
        }
    }

    /**
     * Requests the contact related permissions. If a rationale should be shown for one of them, a snackbar with the
     * rationale is shown first and the permissions are requested from its action, otherwise they are requested
     * directly.
     *
     * @param viewId
     *            The view ID of the button that was clicked.
     */
    public void requestContactsPermissions(final int viewId) {
        final boolean shouldShowReadRequestPermissionRational = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
        final boolean shouldShowWriteRequestPermissionRational = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS);
        if (shouldShowReadRequestPermissionRational || shouldShowWriteRequestPermissionRational) {
            // The snackbar action defers the system request until the user has seen the rationale.
            ColoredSnackbar.make(scrollView, R.string.mailcompose_read_contacts_permission_rational,
                    Snackbar.LENGTH_LONG).setAction(android.R.string.ok, view -> handleRequestContactsPermissions(viewId)).show();

        } else {
            handleRequestContactsPermissions(viewId);
        }
    }

    /**
     * Maps the button id to a request code, so the result tells which field the picked contact
     * belongs to; an unrecognised id uses REQUEST_CODE_PERMISSION_CONTACTS.
     */
    private void handleRequestContactsPermissions(final int viewId) {
        // Now requesting again for permissions. This triggers the onRequestPermissionsResult method.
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
     * The storage code is handled first, and every other code is treated as a contact request. In
     * both branches only grantResults[0] decides. A storage denial with a rationale available
     * shows the rationale snackbar; a denial without one drops the pending URIs so no unreadable
     * file is opened later.
     */
    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (getView() != null) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showStoragePermissionRequestSnackbar();
                    } else {
                        // Permission have been denied, so clear attachments. Otherwise will be a problem opening files
                        // later on.
                        attachmentUris.clear();
                        // Inform user that permissions have been denied
                        ColoredSnackbar.make(getView(), R.string.mailview_access_file_permission_not_granted,
                                Snackbar.LENGTH_INDEFINITE).show();
                    }
                }
                // Tracking runs even when the view is gone and no snackbar could be shown.
                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PERMISSION_FILESYSTEM_COMPOSE_DENIED);
            } else {
                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PERMISSION_FILESYSTEM_COMPOSE_GRANTED);
            }
        } else {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (getView() != null) {
                    ColoredSnackbar.make(getView(), R.string.mailcompose_read_contacts_permission_not_granted,
                            Snackbar.LENGTH_LONG).show();
                }
                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PERMISSION_CONTACT_COMPOSE_DENIED);
            } else {
                // contactPickerHelper turns the permission code back into the picker code of the
                // same field; pickContact ignores negative codes.
                pickContact(contactPickerHelper.mapPermissionResultToPickContactRequestCode(requestCode));
                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PERMISSION_CONTACT_COMPOSE_GRANTED);
            }

        }
    }

    /**
     * When upselling is possible, the last character of the notification text is replaced by a
     * comma, so the upselling link reads as its continuation. Otherwise the link is hidden.
     */
    public void initOverQuotaView(View view) {
        TextView notificationText = (TextView) view.findViewById(R.id.message_compose_notification_text);
        txtUpsellingLink.setText(
                Html.fromHtml(getString(R.string.message_compose_attachments_over_quota_notification_upselling)));
        if (payMailManager.isUpsellingPossible()) {
            String notificationString = notificationText.getText().toString();
            notificationText.setText(notificationString.substring(0, notificationString.length() - 1) + ",");
        } else {
            txtUpsellingLink.setVisibility(View.GONE);
        }
    }

    /**
     * Fails at attach time if the host lacks the interface, since onActivityCreated, onStart and
     * setAccount call it without checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageComposeFragmentInterface) {
            composeActivityInterface = (MessageComposeFragmentInterface) context;
        } else {
            throw new IllegalStateException("Activity must implement MessageComposeFragmentInterface");
        }
    }

    /**
     * Writes lifecycle flags and ids, then merges getBundleOfUserInput. The keys both write,
     * intent-processed and PGP availability, receive the same values.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_KEY_NOT_ADDED_ATTACHMENT_URIS, new ArrayList<>(attachmentUris));
        outState.putBoolean(STATE_KEY_POPULATED, isPopulated);
        outState.putBoolean(STATE_KEY_MODIFIED, isModified);
        outState.putBoolean(STATE_KEY_INTENT_PROCESSED, isIntentProcessed);
        outState.putBoolean(STATE_KEY_ATTACHMENTS_MODIFIED, attachmentsModified);
        // Stores whether the cc group is actually shown, which onViewStateRestored reads with a
        // default of true. STATE_KEY_CC_BCC_VISIBLE in the user input holds the requested flag
        // instead and is read by restoreFromBundle.
        outState.putBoolean(STATE_KEY_CC_BCC_FIELDS, ccGroupView.getVisibility() == View.VISIBLE);
        outState.putBoolean(STATE_KEY_MAIL_LOADED, isMailLoaded);
        outState.putBoolean(STATE_KEY_PGP_AVAILABLE, isPgpSwitchAvailable());
        outState.putBoolean(STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE, shouldSaveDraftOnPause);
        outState.putLong(STATE_KEY_DRAFT_ID, draftId);
        outState.putInt(STATE_KEY_PRIORITY, priorityInt);
        outState.putBoolean(STATE_KEY_DISPOSITION_NOTIFICATION, requestDispositionNotification);
        outState.putLong(STATE_KEY_MAIL_ID, mailId);
        outState.putBoolean(STATE_KEY_EXISTING_DRAFT, existingDraft);
        outState.putAll(getBundleOfUserInput());
    }

    /**
     * Gathers everything needed to rebuild the form: attachments, recipients, text fields, sender
     * identity, reply and forward ids, and the PGP check results. The same bundle serves as saved
     * state and as arguments for the encrypted compose fragment, so restoreFromBundle can read it
     * either way.
     */
    protected Bundle getBundleOfUserInput() {
        final Bundle userInput = new Bundle();
        userInput.putParcelableArrayList(STATE_KEY_ADDED_ATTACHMENTS, new ArrayList<>(addedAttachments));
        userInput.putBoolean(STATE_KEY_INTENT_PROCESSED, isIntentProcessed);
        userInput.putBoolean(STATE_KEY_SENDING_TRIGGERED, isSendingTriggered);
        userInput.putStringArray(STATE_KEY_TO, getRecipientAddresses(toView));
        userInput.putStringArray(STATE_KEY_TO_CC, getRecipientAddresses(ccView));
        userInput.putStringArray(STATE_KEY_TO_BCC, getRecipientAddresses(bccView));
        userInput.putBoolean(STATE_KEY_CC_BCC_VISIBLE, isCCandBCCVisible);
        userInput.putBoolean(STATE_KEY_QUOTE_VISIBLE, quoteGroup.getVisibility() == View.VISIBLE);
        // The PGP address caches are written only while set, so a restore brings them back only if
        // a key check left them in place.
        if (toAdresses != null) {
            userInput.putStringArray(STATE_KEY_TO_ADDRESSES, toAdresses);
        }
        if (ccAdresses != null) {
            userInput.putStringArray(STATE_KEY_TO_CC_ADDRESSES, ccAdresses);
        }
        if (bccAdresses != null) {
            userInput.putStringArray(STATE_KEY_TO_BCC_ADDRESSES, bccAdresses);
        }
        if (invalidAddresses != null) {
            userInput.putStringArray(STATE_KEY_INVALID_ADDRESSES, invalidAddresses.toArray(new String[0]));
        }
        userInput.putString(STATE_KEY_BODY, bodyView.getText().toString());
        userInput.putString(STATE_KEY_SUBJECT, subjectView.getText().toString());
        userInput.putString(STATE_KEY_SIGNATURE, signatureView.getText().toString());
        userInput.putBoolean(STATE_KEY_PGP_AVAILABLE, isPgpSwitchAvailable());

        if (identity != null) {
            userInput.putString(STATE_KEY_USED_IDENTITY_ADDRESS, identity.getEmail());
            userInput.putString(STATE_KEY_USED_IDENTITY_NAME, identity.getName());
        }

        userInput.putLong(STATE_KEY_FORWARD_ID, forwardId);
        userInput.putLong(STATE_KEY_REPLY_ID, replyId);
        userInput.putString(STATE_KEY_IDENTITY_URI, lastIdentityUri);
        return userInput;
    }

    private String[] getRecipientAddresses(final RecipientEditTextView view) {
        final List<String> recipients = new ArrayList<>();
        final String[] addressesArray = view.getText().toString().split(SEPARATOR_COMMA);
        for (String address : addressesArray) {
            address = address.trim();
            if (!TextUtils.isEmpty(address)) {
                recipients.add(address);
            }
        }
        return recipients.toArray(new String[recipients.size()]);
    }

    /**
     * Restores the fields and the views from the given bundle.
     */
    protected void restoreFromBundle(final Bundle savedInstanceState) {
        // Accepts either saved state or arguments. Ids missing from the bundle fall back to
        // NO_VALUE and priority falls back to 3. Chips are restored only into empty fields. The
        // sender is matched by address and name against the identity cursor that updateIdentities
        // loaded in onActivityCreated.
        addedAttachments = savedInstanceState.getParcelableArrayList(STATE_KEY_ADDED_ATTACHMENTS);
        isSendingTriggered = savedInstanceState.getBoolean(STATE_KEY_SENDING_TRIGGERED);
        isIntentProcessed = savedInstanceState.getBoolean(STATE_KEY_INTENT_PROCESSED);
        forwardId = savedInstanceState.getLong(STATE_KEY_FORWARD_ID, NO_VALUE);
        replyId = savedInstanceState.getLong(STATE_KEY_REPLY_ID, NO_VALUE);

        final String[] toAddresses = savedInstanceState.getStringArray(STATE_KEY_TO);
        restoreChips(toView, toAddresses);
        final String[] ccAddresses = savedInstanceState.getStringArray(STATE_KEY_TO_CC);
        restoreChips(ccView, ccAddresses);
        final String[] bccAddresses = savedInstanceState.getStringArray(STATE_KEY_TO_BCC);
        restoreChips(bccView, bccAddresses);
        // Reapplies the requested Cc/Bcc flag, which defaults to false; onViewStateRestored had
        // already applied the stored actual visibility.
        setCcAndBccVisibility(savedInstanceState.getBoolean(STATE_KEY_CC_BCC_VISIBLE));
        isQuoteVisible = savedInstanceState.getBoolean(STATE_KEY_QUOTE_VISIBLE);
        shouldPgpBeAvailable = savedInstanceState.getBoolean(STATE_KEY_PGP_AVAILABLE);
        draftId = savedInstanceState.getLong(STATE_KEY_DRAFT_ID, NO_VALUE);
        mailId = savedInstanceState.getLong(STATE_KEY_MAIL_ID, NO_VALUE);
        shouldSaveDraftOnPause = savedInstanceState.getBoolean(STATE_KEY_SHOULD_SAVE_DRAFT_ON_PAUSE);
        toAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_ADDRESSES);
        ccAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_CC_ADDRESSES);
        bccAdresses = savedInstanceState.getStringArray(STATE_KEY_TO_BCC_ADDRESSES);
        priorityInt = savedInstanceState.getInt(STATE_KEY_PRIORITY, 3);
        requestDispositionNotification = savedInstanceState.getBoolean(STATE_KEY_DISPOSITION_NOTIFICATION, false);
        existingDraft = savedInstanceState.getBoolean(STATE_KEY_EXISTING_DRAFT);
        // Brings the icon in line with the restored priority.
        updatePriorityIcon();
        final String[] invalidAddressesArray = savedInstanceState.getStringArray(STATE_KEY_INVALID_ADDRESSES);
        if (invalidAddressesArray != null) {
            invalidAddresses = new HashSet<String>(Arrays.asList(invalidAddressesArray));
        }
        bodyView.setText(savedInstanceState.getString(STATE_KEY_BODY));
        subjectView.setText(savedInstanceState.getString(STATE_KEY_SUBJECT));
        signatureView.setText(savedInstanceState.getString(STATE_KEY_SIGNATURE));
        // Present only when an identity was selected when the bundle was written.
        if (savedInstanceState.containsKey(STATE_KEY_USED_IDENTITY_ADDRESS)) {
            final String usedIdentityAdress = savedInstanceState.getString(STATE_KEY_USED_IDENTITY_ADDRESS);
            final String usedIdentityName = savedInstanceState.getString(STATE_KEY_USED_IDENTITY_NAME);
            setSpinnerSelectionToLoadedFrom(new Address(usedIdentityAdress, usedIdentityName), false);
        }
        // When the selection listener later sees the same identity URI as this restored value, it
        // leaves the restored signature text untouched.
        lastIdentityUri = savedInstanceState.getString(STATE_KEY_IDENTITY_URI);
    }

    /**
     * Appends the previously saved email addresses to the given view if it has no recipients yet.
     */
    private void restoreChips(RecipientEditTextView view, String[] toAddresses) {
        // Skips fields that already hold chips, so a restore after an intent or load does not
        // duplicate them. Each address is appended with a trailing comma so that it becomes a
        // chip.
        if (toAddresses != null && view.getAllRecipients().size() == 0) {
            if (toAddresses.length > 0) {
                for (String address : toAddresses) {
                    view.append(address + SEPARATOR_COMMA);
                }
            }
        }
    }

    /**
     * Attachment events are received only while resumed, because onPause unregisters. Pending URIs
     * are handled here. Without storage permission, a request starts and the URIs wait. If the
     * detector flags any URI, every pending URI is dropped. Otherwise each is copied through a
     * progress dialog. A contact picked in onActivityResult is applied here and then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showOverQuotaLayoutIfNeeded();
        showLocalOnlyLayoutIfNeeded();

        if (!attachmentUris.isEmpty()) {
            if (!hasReadExternalStoragePermission()) {
                requestStoragePermission();
            } else if (new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(attachmentUris)) {
                ColoredSnackbar.make(getView(), R.string.message_unsafe_attachment, Snackbar.LENGTH_LONG).show();
                attachmentUris.clear();
            } else {
                copyAndAddLocalAttachments(attachmentUris);
            }
        }
        // Finish selecting contact, if one was chosen.
        if (contactChosen != -1) {
            onContactChosen(contactChosen, contactChosenIntent);
            contactChosen = -1;
            contactChosenIntent = null;
        }
    }

    /**
     * Shows the rationale snackbar when the system asks for one; otherwise it requests
     * READ_EXTERNAL_STORAGE directly, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showStoragePermissionRequestSnackbar();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Builds the indefinite snackbar once and reuses it until it is dismissed, so calls from
     * onResume and the permission result never stack. Its OK action repeats the storage request.
     */
    protected void showStoragePermissionRequestSnackbar() {
        if (permissionSnackbar == null && getView() != null) {
            permissionSnackbar =
                    ColoredSnackbar.make(getView(), R.string.mailview_access_file_permission_rational,
                            Snackbar.LENGTH_INDEFINITE).addCallback(new Snackbar.Callback() {
                        @Override
                        public void onShown(final Snackbar snackbar) {

                        }

                        @Override
                        public void onDismissed(final Snackbar snackbar, final int event) {
                            permissionSnackbar = null;
                        }
                    }).setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                    REQUEST_CODE_EXTERNAL_STORAGE);
                        }
                    });
        }

        if (permissionSnackbar != null && !permissionSnackbar.isShown()) {
            permissionSnackbar.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message_compose_options, menu);
    }

    /**
     * Runs again after updateSendButton invalidates the menu, so the send item hides while
     * isSendingTriggered is set. Priority and receipt items appear only for REST store accounts. A
     * priorityInt of 1, 3 or 5 checks high, normal or low, and any other value checks none.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem saveDraftMenuItem = menu.findItem(R.id.save_draft);
        final MenuItem sendMenuItem = menu.findItem(R.id.send);

        if (saveDraftMenuItem != null) {
            saveDraftMenuItem.setVisible(supportsDrafts());
        }

        if (sendMenuItem != null) {
            sendMenuItem.setVisible(!isSendingTriggered);
        }

        MenuItem requestDisposition = menu.findItem(R.id.request_disposition_notification);

        if (account.isUsingRestStore()) {
            if (priorityInt == 1) {
                menu.findItem(R.id.priority_high).setChecked(true);
            } else if (priorityInt == 3) {
                menu.findItem(R.id.priority_normal).setChecked(true);
            } else if (priorityInt == 5) {
                menu.findItem(R.id.priority_low).setChecked(true);
            }
            menu.findItem(R.id.priority).setVisible(true);
            requestDisposition.setVisible(true);
            requestDisposition.setChecked(requestDispositionNotification);
        } else {
            menu.findItem(R.id.priority).setVisible(false);
            requestDisposition.setVisible(false);
        }
    }

    /**
     * Priority items set priorityInt to 1, 3 or 5 and update the icon. The receipt item flips its
     * own checked state, copies it into requestDispositionNotification, and falls through to
     * super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            sendMessage();
            return true;
        } else if (item.getItemId() == R.id.priority_high) {
            item.setChecked(true);
            priorityInt = 1;
            updatePriorityIcon();
            return true;
        } else if (item.getItemId() == R.id.priority_normal) {
            item.setChecked(true);
            priorityInt = 3;
            updatePriorityIcon();
            return true;
        } else if (item.getItemId() == R.id.priority_low) {
            item.setChecked(true);
            priorityInt = 5;
            updatePriorityIcon();
            return true;
        } else if (item.getItemId() == R.id.request_disposition_notification) {
            item.setChecked(!item.isChecked());
            requestDispositionNotification = item.isChecked();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters from events. When shouldDraftBeSaved allows it, the draft is saved and the
     * activity intent action becomes "draft", which is what a later read of that intent's action
     * sees.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);

        EmailMadeInGermanyUtils.hideEmailMadeInGermanyDialog(getFragmentManager());

        if (shouldDraftBeSaved()) {
            saveDraft();
            getActivity().getIntent().setAction("draft");
        }
    }

    /**
     * Disposing cancels pending quote loads, body downloads and attachment downloads, so their
     * callbacks no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (! compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * All four must hold: the form is changed and non-empty, this is plain (non-encrypted)
     * compose, the activity is not rotating and the screen is on, and saving on pause has not been
     * turned off by sending, deleting or the PGP switch.
     */
    private boolean shouldDraftBeSaved() {
        return isModified() && !isEncrypted() && activityStateAllowsSavingDraft() && shouldSaveDraftOnPause;
    }

    /**
     * No draft is written during a configuration change, where saved state restores the form, or
     * while the screen is off.
     */
    private boolean activityStateAllowsSavingDraft() {
        return !isActivityRotating() && isScreenOn();
    }

    public void setShouldSaveDraftOnPause(final boolean shouldSaveDraftOnPause) {
        this.shouldSaveDraftOnPause = shouldSaveDraftOnPause;
    }

    private boolean isActivityRotating() {
        return getActivity() != null && getActivity().isChangingConfigurations();
    }

    /**
     * isInteractive exists from API 20 (KITKAT_WATCH); older releases use isScreenOn.
     */
    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) requireContext().getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isScreenOn();
        } else {
            return powerManager.isInteractive();
        }
    }

    /**
     * Pushes the account to the activity and caches its id. It runs from onActivityCreated and on
     * each sender selection. It also rewires the upselling link, shows the PGP switch only when
     * the account has PGP and shouldPgpBeAvailable is set, and for non-REST accounts resets
     * priority to 3 and receipts to off, invalidating the menu so those items hide.
     */
    private void setAccount(Account account) {
        composeActivityInterface.setAccount(account);
        this.account = account;
        accountId = account.getId();

        txtUpsellingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An IllegalArgumentException while building the jump or its fragment is only
                // logged, so the tap does nothing.
                try {
                    OTTJump ottJump = new OTTJump(
                            getString(R.string.message_sent_upselling_link));
                    OTTJumpProgressFragment.newInstance(account.getAndroidAccount(getContext()),
                            account.getOTTLoginUrl(),
                            ottJump,
                            R.color.customChromeTabActionBarColor,
                            R.string.txtLoading,
                            R.string.txtLoading).show(getFragmentManager(), "OTTJumpProgress");
                    trackerHelper.callTracker(TrackerSection.OVER_QUOTA_ADDING_ATTACHMENT_TAPPED);
                } catch (IllegalArgumentException exception) {
                    Timber.v(exception, "Error while initiating OttJump");
                }
            }
        });

        if (accountProviderClient.isAccountPGPEnabled(accountId) && isPgpSwitchAvailable()) {
            pgpSwitchRoot.setVisibility(View.VISIBLE);
        } else {
            pgpSwitchRoot.setVisibility(View.GONE);
        }

        if (!account.isUsingRestStore()) {
            priorityInt = 3;
            updatePriorityIcon();
            requestDispositionNotification = false;
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * The switch is not clickable itself, so this root click performs the change. This fragment is
     * replaced by an EncryptedMailComposeFragment whose arguments come from getBundleOfUserInput,
     * provided no drive attachment is present and the selected identity has PGP. Saving on pause
     * is turned off first, so removing this fragment does not store a draft of the form being
     * handed over.
     */
    @OnClick(R.id.switch_toggle_pgp)
    public void onPGPSwitchClicked() {
        // A click after detaching is ignored, because the transaction needs the activity.
        if (!isAdded()) {
            return;
        }
        SoftwareKeyboardManager.hideSoftwareKeyboard(mailApplication, messageComposeRoot);
        if (hasIncompatiblePgpAttachments() ||
                hasIncompatiblePgpAliasSelected()) {
            pgpSwitch.setChecked(false);
            return;
        }

        setShouldSaveDraftOnPause(false);
        final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        final EncryptedMailComposeFragment composeFragment = (EncryptedMailComposeFragment) MailComposeFragment.instantiate(getActivity(),
                EncryptedMailComposeFragment.class.getName());
        composeFragment.setArguments(getBundleOfUserInput());
        transaction.add(R.id.fragment_container, composeFragment, TAG);
        transaction.commit();
        trackerHelper.callEnhancedTracker("mail_compose", accountId,
                TrackerSection.PGP_COMPOSE_PGP_TOGGLE_CLICKED);
    }

    /**
     * Shows a snackbar and returns true when no identity is selected or the selected one lacks
     * PGP.
     */
    private boolean hasIncompatiblePgpAliasSelected() {
        boolean hasNoSelectedIdentity = identity == null || !identity.isPGPEnabled();
        if (hasNoSelectedIdentity) {
            ColoredSnackbar.make(getView(), R.string.pgp_alias_is_not_pgp_identity, Snackbar.LENGTH_LONG).show();
        }
        return hasNoSelectedIdentity;
    }

    /**
     * A single attachment held as a drive reference (SmartDriveComposeAttachment) is enough to
     * block encryption.
     */
    private boolean hasIncompatiblePgpAttachments() {
        boolean hasSmartDriveAttachment = false;
        for (ComposeAttachment attachment : addedAttachments) {
            if (attachment instanceof SmartDriveComposeAttachment) {
                hasSmartDriveAttachment = true;
                break;
            }
        }

        if (hasSmartDriveAttachment) {
            ColoredSnackbar.make(getView(), R.string.pgp_compose_incompatible_attachment_error, Snackbar.LENGTH_LONG)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Returns false whenever some recipient has no usable key. It shows the removal dialog only if
     * none is showing under its tag, so repeated calls do not stack dialogs.
     * removeInValidAddresses later reads the invalidAddresses set and the address arrays filled
     * here.
     */
    protected boolean isMailValidForPGP() {
        invalidAddresses = getEmailAddressesNotValidForEncryption();
        if (invalidAddresses.size() > 0) {
            // Prompt user for which recipients they would like to remove
            final Fragment existingFragment = getFragmentManager().findFragmentByTag("RemoveRecipientDialogFragment");

            if (existingFragment == null) {
                trackerHelper.callEnhancedTracker("mail_compose", accountId,
                        TrackerSection.PGP_COMPOSE_PGP_NO_PUBLIC_KEY);
                final RemoveRecipientDialogFragment dialog = RemoveRecipientDialogFragment.newInstance(new ArrayList<String>(invalidAddresses));
                dialog.show(getFragmentManager(), "RemoveRecipientDialogFragment");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Also fills toAdresses, ccAdresses and bccAdresses from the completed chips; text not yet
     * turned into a chip is not checked. Duplicates across fields collapse in the set. With no
     * chips at all, an empty set is returned without asking the keyring.
     */
    protected Set<String> getEmailAddressesNotValidForEncryption() {
        final List<RecipientEntry> recipientsTo = toView.getAllRecipients();
        toAdresses = new String[recipientsTo.size()];
        for (int i = 0; i < recipientsTo.size(); i++) {
            toAdresses[i] = recipientsTo.get(i).getDestination();
        }
        final List<RecipientEntry> recipientsCc = ccView.getAllRecipients();
        ccAdresses = new String[recipientsCc.size()];
        for (int i = 0; i < recipientsCc.size(); i++) {
            ccAdresses[i] = recipientsCc.get(i).getDestination();
        }
        final List<RecipientEntry> recipientsBcc = bccView.getAllRecipients();
        bccAdresses = new String[recipientsBcc.size()];
        for (int i = 0; i < recipientsBcc.size(); i++) {
            bccAdresses[i] = recipientsBcc.get(i).getDestination();
        }

        if (toAdresses.length == 0 && ccAdresses.length == 0 && bccAdresses.length == 0) {
            return Collections.emptySet();
        }

        final Set<String> addressesSet = new HashSet<String>();
        addressesSet.addAll(Arrays.asList(toAdresses));
        addressesSet.addAll(Arrays.asList(ccAdresses));
        addressesSet.addAll(Arrays.asList(bccAdresses));

        return PGPProviderClient.getEmailAddressesInvalidForEncryption(mailApplication, accountId,
                addressesSet);
    }

    /**
     * Must run after getEmailAddressesNotValidForEncryption, whose arrays it reads. Each field is
     * rebuilt without the invalid addresses, the arrays are set to null so they are not saved
     * again, and sending is enabled.
     */
    public void removeInValidAddresses() {
        trackerHelper.callEnhancedTracker("mail_compose", accountId,
                TrackerSection.PGP_COMPOSE_PGP_NO_PUBLIC_KEY_REMOVE);

        cleanAddressField(toAdresses, invalidAddresses, toView);
        toAdresses = null;
        cleanAddressField(ccAdresses, invalidAddresses, ccView);
        ccAdresses = null;
        cleanAddressField(bccAdresses, invalidAddresses, bccView);
        bccAdresses = null;
        updateSendButton(true);
    }

    protected void cleanAddressField(String[] addresses, Set<String> invalidAddresses, RecipientEditTextView field) {
        field.setText("");
        for (String address : addresses) {
            if (!invalidAddresses.contains(address.toLowerCase(Locale.US))) {
                field.append(address + SEPARATOR_COMMA);
            }
        }
    }

    /**
     * Saving on pause is turned off even when there is no draft. saveDraft calls this before
     * updating draftId, so the previously stored version is deleted on the server.
     */
    public void deleteDraft(boolean deleteOnServer) {
        setShouldSaveDraftOnPause(false);
        if (draftId == NO_VALUE) {
            return;
        }

        persistentCommandEnqueuer.deleteMessageById(accountId, draftId, deleteOnServer);
    }

    /**
     * Called from every onStart. An encrypted source mail stops attachments from being copied on
     * forward and marks the quote for decryption. A mail_id extra loads that mail until the intent
     * counts as processed. Otherwise a quote that was visible before a restore is rebuilt on an
     * I/O thread and shown on the main thread.
     */
    public void setActivityIntent(final Intent intent) {
        action = intent.getAction();

        if (intent.getBooleanExtra("is_encrypted", false)) {
            quoteEncrypted = true;
            shouldAddForwardAttachments = false;
            pgpSwitchRoot.setEnabled(true);
        }

        if (intent.hasExtra("mail_id") && !isIntentProcessed) {
            // The -1 default is used only if the extra holds no long; hasExtra has already been
            // checked.
            loadMessage(intent.getLongExtra("mail_id", -1), intent.getAction());
        } else {
            if (isQuoteVisible) {
                compositeDisposable.add(Completable.fromRunnable(() -> {
                    if (isExistingDraft()) {
                        initQuotedContent(draftId, true);
                    } else {
                        // Forward takes precedence over reply. For example, forwardId 5 with
                        // replyId 7 quotes mail 5; with neither set, NO_VALUE is passed on.
                        long quoteId = forwardId != NO_VALUE ? forwardId : replyId != NO_VALUE ? replyId : NO_VALUE;
                        initQuotedContent(quoteId, false);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        () -> showQuotedContent(),
                        (throwable) -> {
                            Timber.e(throwable, "Error loading quoted content");
                        }
                ));
            }
        }

        // Check if we have already processed the intent
        if (!isIntentProcessed) {
            processIntent(intent);
        }
    }

    /**
     * Called from an I/O thread or from onMessageToQuoteLoaded. For drafts the stored quoted body
     * is wrapped unchanged. Otherwise the original's body file is read and turned into a quote by
     * MessageBuilder. quotedContent stays as it was if the mail, body URI or file is missing or
     * reading fails.
     */
    private void initQuotedContent(long mailId, boolean isDraft) {
        final Mail refMail = mailProviderClient.getMail(mailId);
        if (refMail != null) {
            if (isDraft) {
                String refMailBody = refMail.getQuotedBody();
                if (!TextUtils.isEmpty(refMailBody)) {
                    InsertableHtmlContent insertableHtmlContent = new InsertableHtmlContent();
                    insertableHtmlContent.insertContent(refMailBody);
                    quotedContent = insertableHtmlContent;
                }
            } else {
                final Uri bodyFileUri = bodyFileHelper.getUriFromString(refMail.getBodyUri());

                if (bodyFileUri != null) {
                    final File refMailBodyFile = BodyFileHelper.getFileFromFileUri(bodyFileUri);
                    if (refMailBodyFile.exists()) {
                        try (FileInputStream fileInputStream = new FileInputStream(refMailBodyFile)) {
                            quotedContent = MessageBuilder
                                .quoteOriginalHtmlMessage(requireActivity(), refMail.getId(), IOUtils.toString(fileInputStream));
                        } catch (IOException e) {
                            Timber.e(e, "Error when loading body");
                        }
                    }
                }
            }
        }
    }

    /**
     * Action-specific handling comes first. The generic extras apply for every action: to, cc and
     * bcc addresses are appended, while subject and text replace the field content.
     * isIntentProcessed then stops the intent from being applied again on later starts and
     * restores.
     */
    private void processIntent(final Intent intent) {
        if (action != null) {
            switch (action) {
                case "feedback":
                    final MailFeedback mailFeedback = new MailFeedbackBuilder().createMailFeedback();
                    handleFeedbackAction(mailFeedback);
                    break;
                case "extended_feedback":
                    final MailFeedback extendedMailFeedback = new MailFeedbackBuilder().createMailFeedback();
                    handleFeedbackAction(extendedMailFeedback);
                    handleSendMultipleAttachmentsAction(intent);
                    break;
                case "share_publickey":
                    handleSharePublicKeyAction();
                    break;
                case Intent.ACTION_SEND:
                    handleSendAttachmentAction(intent);
                    break;
                case Intent.ACTION_SEND_MULTIPLE:
                    handleSendMultipleAttachmentsAction(intent);
                    break;
                case Intent.ACTION_VIEW:
                case Intent.ACTION_SENDTO:
                    handleViewAction(intent);
                    break;
                default:
                    Timber.d("Intent action (%s) unknown. Nothing will be done", action);
                    break;
            }
        }
        addAddressesFromIntentToChipsView(toView, intent, Intent.EXTRA_EMAIL);
        addAddressesFromIntentToChipsView(bccView, intent, Intent.EXTRA_BCC);
        addAddressesFromIntentToChipsView(ccView, intent, Intent.EXTRA_CC);
        addTextFromIntentToView(subjectView, intent, Intent.EXTRA_SUBJECT);
        addTextFromIntentToView(bodyView, intent, Intent.EXTRA_TEXT);
        isIntentProcessed = true;
    }

    /**
     * Feedback mails replace to, subject and body and never offer PGP. shouldPgpBeAvailable=false
     * also travels in saved state and in the bundle for the encrypted fragment.
     */
    public void handleFeedbackAction(@Nullable final MailFeedback mailFeedback) {
        if (mailFeedback != null) {
            toView.setText(mailFeedback.getTo());
            subjectView.setText(mailFeedback.getSubject());
            bodyView.setText(mailFeedback.getBody());
        }
        bodyView.requestFocus();

        // Don't show PGP switch for feedback mails
        shouldPgpBeAvailable = false;
        pgpSwitchRoot.setVisibility(View.GONE);
    }

    /**
     * A value other than 1, 3 or 5 leaves the icon as it was.
     */
    protected void updatePriorityIcon() {
        switch (priorityInt) {

            case 1:
                priorityIcon.setImageResource(R.drawable.ic_maillist_important);
                priorityIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                priorityIcon.setVisibility(View.GONE);
                break;
            case 5:
                priorityIcon.setImageResource(R.drawable.ic_maillist_unimportant);
                priorityIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles only mailto: URIs. To and cc addresses each go through findNameForMail on a new
     * thread, because it queries the contacts provider; that method appends the result on the UI
     * thread. Subject and body are appended right away.
     */
    private void handleViewAction(final Intent intent) {
        final Uri uri = intent.getData();
        if (uri != null) {
            final String s = uri.toString();
            if (MailtoUri.isMailTo(s)) {
                final MailtoUri mailtoUri = new MailtoUri(s);
                if (mailtoUri.getTo() != null) {
                    new Thread(new Runnable() {
                        public void run() {
                            findNameForMail(mailtoUri.getTo(), toView);
                        }
                    }).start();
                }
                if (mailtoUri.getCc() != null) {
                    new Thread(new Runnable() {
                        public void run() {
                            findNameForMail(mailtoUri.getCc(), ccView);
                        }
                    }).start();
                }
                if (mailtoUri.getSubject() != null) {
                    subjectView.append(mailtoUri.getSubject());
                }
                if (mailtoUri.getBody() != null) {
                    bodyView.append(mailtoUri.getBody());
                }
            }
        }
    }

    /**
     * Null entries are skipped, and the whole pending list goes through the same checks as in
     * onResume. Here a flagged list is not cleared, so onResume checks the same list again and
     * clears it.
     */
    private void handleSendMultipleAttachmentsAction(final Intent intent) {
        final List<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

        if (uris != null) {
            for (final Uri uri : uris) {
                if (uri != null) {
                    attachmentUris.add(uri);
                }
            }
        }
        if (!hasReadExternalStoragePermission()) {
            requestStoragePermission();
        } else if (new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(attachmentUris)) {
            ColoredSnackbar.make(getView(), R.string.message_unsafe_attachment, Snackbar.LENGTH_LONG).show();
        } else {
            copyAndAddLocalAttachments(attachmentUris);
        }
    }

    /**
     * Only the new URI is checked by the detector, but every pending URI is copied.
     */
    private void handleSendAttachmentAction(final Intent intent) {
        final Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            attachmentUris.add(uri);
            if (!hasReadExternalStoragePermission()) {
                requestStoragePermission();
            } else if (new SurreptitiousIntentShareDetector()
                    .containsSurreptitiousFileUri(Collections.singletonList(uri))) {
                ColoredSnackbar.make(getView(), R.string.message_unsafe_attachment, Snackbar.LENGTH_LONG).show();
            } else {
                copyAndAddLocalAttachments(attachmentUris);
            }
        }
    }

    /**
     * Asked before any pending attachment is copied, from onResume and both share handlers.
     */
    boolean hasReadExternalStoragePermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Presets the subject and body, hides the PGP option and attaches this account's public key
     * file. An IOException is logged, and the mail stays without the key.
     */
    private void handleSharePublicKeyAction() {
        subjectView.setText(R.string.pgp_share_public_key_subject);
        bodyView.setText(R.string.pgp_share_public_key_text);
        toView.requestFocus();
        pgpSwitchRoot.setVisibility(View.GONE);
        shouldPgpBeAvailable = false;

        final KeyManager keyManager = KeyManager.fromAccountId(accountId);
        try {
            final Uri pubkeyFileUri = keyManager.getOwnPublicKeyFileUri(getContext());
            initAttachment(pubkeyFileUri);
        } catch (IOException exception) {
            Timber.e(exception, "Could not load public key.");
        }
    }

    /**
     * Each array entry is appended with a trailing comma so it becomes a chip; a null array adds
     * nothing.
     */
    private void addAddressesFromIntentToChipsView(final RecipientEditTextView view,
            final Intent intent, String intentExtra) {
        if (intent.hasExtra(intentExtra)) {
            final String[] extras = intent.getStringArrayExtra(intentExtra);
            if (extras != null) {
                for (String extra : extras) {
                    view.append(extra + ",");
                }
            }
        }
    }

    /**
     * Replaces the view's text rather than appending to it.
     */
    private void addTextFromIntentToView(final TextView view, final Intent intent, String intentExtra) {
        if (intent.hasExtra(intentExtra)) {
            view.setText(intent.getStringExtra(intentExtra));
        }
    }

    /**
     * Looks up a contact name for the mail address and appends the address to the view. Meant to run on a
     * background thread.
     */
    protected void findNameForMail(final String mailAddress, final RecipientEditTextView viewToAppend) {
        Cursor contactsCursor = null;
        try {
            // Find all entries that match the e-mail
            final Uri contentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
            final String[] projection = new String[] {ContactsContract.CommonDataKinds.Email._ID,
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.DATA1,};
            final String selection = ContactsContract.CommonDataKinds.Email.DATA1 + " like ?";
            final String[] selectionArgs = new String[] {"%" + mailAddress + "%"};
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                contactsCursor = mailApplication.getContentResolver().query(contentUri, projection, selection,
                        selectionArgs, null);
            }
            Address address = null;
            if (contactsCursor != null && contactsCursor.moveToFirst()) {
                // We've found a name for the e-mail.
                final String name =
                        contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                address = new Address(mailAddress, name);
            } else {
                address = new Address(mailAddress);
            }

            if (this.isAdded()) {
                final Address addressFinal = address;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        viewToAppend.append(String.valueOf(addressFinal) + SEPARATOR_COMMA);
                    }
                });
            }
        } finally {
            Io.closeQuietly(contactsCursor);
        }
    }

    /**
     * Stores the form through saveMailToDatabase(1); a result of -444 only shows a toast. On
     * success the form is marked unmodified, the server save is queued, and the old draft is
     * deleted while draftId still names it. draftId and mailId then move to the new row. For
     * example, editing draft 10 saves row 11, deletes 10 and sets draftId to 11.
     */
    public void saveDraft() {
        long result = saveMailToDatabase(1);
        if (result == -444) {
            Toast.makeText(mailApplication, R.string.message_not_saved, Toast.LENGTH_LONG).show();
        } else {
            setModified(false);
            @StringRes int messageRes = existingDraft ? R.string.message_changes_saved : R.string.message_saved_toast;
            Toast.makeText(mailApplication, messageRes, Toast.LENGTH_LONG).show();
            persistentCommandEnqueuer.saveDraft(account, result);
            deleteDraft(true);
            draftId = result;
            mailId = result;
            existingDraft = true;
            // deleteDraft turned saving on pause off, so it is turned back on for the new draft.
            setShouldSaveDraftOnPause(true);
        }
    }

    /* Delete local attachments in the temporary storage folder. */
    public void deleteDraftsLocalAttachmentFiles() {
        // Handles only attachments of mailId whose path lies in the app-private attachments
        // directory. Each file and its parent directory are deleted, and File.delete removes a
        // directory only when it is empty. The results are only logged, and the form is then
        // marked modified.
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);
            while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                String attachmentUri = attachmentCursor.getString(attachmentCursor.getColumnIndex("attachment_uri"));
                if (!TextUtils.isEmpty(attachmentUri)) {
                    final Uri uri = Uri.parse(attachmentUri);
                    if (uri.getPath() != null) {
                        if (uri.getPath().startsWith(mailApplication.getDir("attachments", Context.MODE_PRIVATE).toString())) {
                            final File attachmentFile = new File(uri.getPath());
                            final File attachmentFileDirectory = attachmentFile.getParentFile();
                            Timber.d("Delete local attachmentFile %s", attachmentFile.delete());
                            Timber.d("Delete local attachmentFileDirectory %s", attachmentFileDirectory.delete());
                        }
                    }
                }
            }
            setModified(true);
        } finally {
            Io.closeQuietly(attachmentCursor);
        }
    }

    public boolean isRecipientsValid() {
        int numOfRecipients = 0;

        for (RecipientEditTextView recipientView : new RecipientEditTextView[] {toView, ccView, bccView}) {
            // Reset error message to prevent un-seeable text
            resetRecipientErrorMessage(recipientView);

            // Try to parse manually added recipients, if unable to parse show error message
            final List<RecipientEntry> entries = recipientView.getAllRecipients();
            if (entries.isEmpty()) {
                final Address[] addresses = Address.parseUnencoded(recipientView.getText().toString().trim());
                for (Address address : addresses) {
                    if (!EmailAddressValidator.isValidAddressOnly(address.getAddress())) {
                        setErrorState(recipientView, R.string.message_compose_error_illegal_recipients);

                        return false;
                    }
                    numOfRecipients += 1;
                }
            } else {
                for (RecipientEntry entry : entries) {
                    if (!EmailAddressValidator.isValidAddressOnly(entry.getDestination())) {
                        setErrorState(recipientView, R.string.message_compose_error_illegal_recipients);

                        return false;
                    }
                    numOfRecipients += 1;
                }
            }
        }

        if (numOfRecipients == 0) {
            setErrorState(toView, R.string.message_compose_error_no_recipients);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks if the attachments are larger then the users quota. Shows an over-quota alert if appropriate.
     *
     * @return True if attachments are over quota
     */
    public boolean isAttachmentsOverQuota() {
        // Shows a toast for the send path; the banner itself comes from
        // showOverQuotaLayoutIfNeeded.
        final boolean attachmentsAreOverQuota = attachmentsAreOverQuota();
        if (attachmentsAreOverQuota) {
            Toast.makeText(mailApplication,
                    getString(R.string.message_compose_attachments_over_quota_notification),
                    Toast.LENGTH_LONG).show();
        }
        return attachmentsAreOverQuota;
    }

    /**
     * Focusing the field brings the error into view.
     */
    protected void setErrorState(RecipientEditTextView view, int errorResourceID) {
        view.setError(getString(errorResourceID));
        view.requestFocus();
    }

    public void resetRecipientErrorMessage(MultiAutoCompleteTextView view) {
        if (view != null) {
            view.setError(null);
        }
    }

    /**
     * With NO_VALUE, all identities are loaded, and the selection is the first row of
     * this.accountId, or 0 if none matches. For example, rows for accounts [3, 3, 5, 5] with
     * this.accountId 5 give position 2. With an id, that account's identities are loaded,
     * optionally filtered, and the first is selected. The selection is then reported to
     * SenderAliasSelectedListener.
     */
    public void updateIdentities(long accountId, Set<String> selectedCommonMailboxAddressees) {
        int position = 0;
        if (accountId != NO_VALUE) {
            Cursor cursor = identitiesProviderClient.getAllIdentitiesForAccount(accountId, selectedCommonMailboxAddressees);

            identityAdapter.changeCursor(cursor);
        } else {
            Cursor allIdentities = identitiesProviderClient.getAllIdentities();

            while (allIdentities.moveToNext()
                    && this.accountId != allIdentities.getLong(allIdentities.getColumnIndex("account_id"))) {
                position++;
            }

            if (position >= allIdentities.getCount()) {
                position = 0;
            }

            // Rewinds the cursor scanned above before the adapter receives it.
            allIdentities.moveToFirst();
            identityAdapter.changeCursor(allIdentities);
        }
        fromView.setAdapter(identityAdapter);
        fromView.setVisibility(View.VISIBLE);
        fromView.setOnItemSelectedListener(new SenderAliasSelectedListener());
        fromView.setSelection(position);
    }

    /**
     * Sets whether changes were made to the message.
     */
    public void setModified(boolean isModified) {
        // Set to true by the watchers and attachment changes, and reset by saveDraft and
        // onDraftLoaded.
        this.isModified = isModified;
    }

    /**
     * Gets whether changes were made to the message.
     */
    public boolean isModified() {
        // An empty form never counts as modified, so onPause does not store an empty draft.
        return !isEmptyMail() && isModified;
    }

    public boolean isEmptyMail() {
        // The signature is not checked, so a form holding only a signature counts as empty.
        return allViewsEmpty(toView, ccView, bccView, subjectView, bodyView) && addedAttachments.isEmpty();
    }

    /**
     * Returns true if all views are empty, false otherwise.
     */
    private boolean allViewsEmpty(TextView... views) {
        // Compares each view's text with the empty string.
        for (TextView view : views) {
            if (!view.getText().toString().equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the visibility of Cc/Bcc views.
     *
     * @param visible {@code true} to make visible, {@code false} to make gone.
     */
    public void setCcAndBccVisibility(final boolean visible) {
        // Multiplying state_checked by -1 gives the negated state, which marks the image
        // unchecked. The requested flag is always stored, but text in cc or bcc forces both groups
        // open with the close arrow, whatever was requested.
        ccBccButton.setImageState(new int[] {android.R.attr.state_checked * (visible ? 1 : -1)}, true);
        isCCandBCCVisible = visible;

        // make sure that even if "visible" is false, if CC or BCC has content, they should be visible
        if ((ccView != null && !ccView.getText().toString().equals(""))
                || (bccView != null && !bccView.getText().toString().equals(""))) {
            ccGroupView.setVisibility(View.VISIBLE);
            bccGroupView.setVisibility(View.VISIBLE);
            ccBccButton.setImageResource(R.drawable.arrow_expander_close);
            ccBccButton.setSelected(false);
        } else {
            final int flag;
            if (visible) {
                flag = View.VISIBLE;
            } else {
                flag = View.GONE;
            }

            ccGroupView.setVisibility(flag);
            bccGroupView.setVisibility(flag);
            ccBccButton.setSelected(visible);
        }

    }

    public long saveMailToDatabase(int folderId) {
        // Returns the new mail id, or -444 if nothing was stored. accountId is re-read from the
        // account row found by UUID, and the target folder is looked up by the folderId type. With
        // 1, used by saveDraft, the body text is stored as both body and HTML with the quote kept
        // apart. With 4, used by sendMessage, REST accounts store only the HTML from
        // getBodyToSend, and other accounts store signature, quote and body with priority 35.
        long mailResultId = -444;
        Cursor accountCursor = null;
        try {
            accountCursor = accountProviderClient.getAccount(account.getUuid());
            if (accountCursor != null && accountCursor.moveToFirst()) {
                accountId = accountCursor.getLong(accountCursor.getColumnIndex("_id"));
                MailFolder mailFolderByType = folderProviderClient.getMailFolderByType(accountId, folderId);
                if (mailFolderByType != null) {
                    long folderID = mailFolderByType.getId();

                    final ConversionHelper conversionHelper = ConversionHelper.getInstance();
                    final long dateLong = System.currentTimeMillis();
                    final String date = conversionHelper.getDateFormat().format(dateLong);
                    final String time = conversionHelper.getTimeFormat().format(dateLong);

                    if (folderId == 1) {

                        // Without a quote an empty string is stored.
                        final String quotedBody = quotedContent != null ? quotedContent.toString() : "";

                        mailResultId = storeNewMail(accountId, folderID, dateLong, date, time,
                            signatureView.getText().toString(), quotedBody, bodyView.getText().toString(),
                            bodyView.getText().toString(), null, priorityInt, false, true);

                    } else if (folderId == 4) {
                        // With REST only the HTML content to send is stored
                        if (account.isUsingRestStore()) {
                            final String htmlContentToSend = getBodyToSend();
                            mailResultId = storeNewMail(accountId, folderID, dateLong, date, time, "",
                                    "", "", htmlContentToSend, null, priorityInt,
                                    true, true);
                        } else {
                            String quotedBody = quotedContent != null ? quotedContent.toString() : "";
                            mailResultId = storeNewMail(accountId, folderID, dateLong, date, time,
                                    signatureView.getText().toString(), quotedBody, "",
                                    bodyView.getText().toString(), null, 35, true, true);
                        }
                    }
                    // Also runs when nothing was stored; saveAttachmentsToDatabase then returns
                    // early, because -444 is not positive.
                    saveAttachmentsToDatabase(mailResultId);
                }
            }
        } finally {
            Io.closeQuietly(accountCursor);
        }
        return mailResultId;
    }

    /**
     * Creates the HTML body to send from the body text, the signature and the quote.
     */

    protected String getBodyToSend() {
        // Body and signature, joined by a newline, become an HTML fragment. With a quote, the
        // fragment is wrapped in a styled div and inserted before the quote, which changes
        // quotedContent itself, so its string form afterwards contains the user text. A non-empty
        // result is wrapped in html and body tags. For example, body "Hi" and signature "Bob"
        // without a quote give the fragment of "Hi\nBob" inside those tags.
        String htmlContentToSend = HtmlConverter.textToHtmlFragment(bodyView.getText().toString() + "\n"
                + signatureView.getText().toString());

        if (quotedContent != null) {
            quotedContent.setInsertionLocation(InsertableHtmlContent.InsertionLocation.BEFORE_QUOTE);
            final String contentToSend = "<div class=\"mail_android_message\" style=\"line-height: 1; padding: 0.5em\">"
                    + htmlContentToSend + "</div>";

            quotedContent.setUserContent(contentToSend);
            htmlContentToSend = quotedContent.toString();
        }

        if (!TextUtils.isEmpty(htmlContentToSend)) {
            htmlContentToSend = "<html><body>" + htmlContentToSend + "</body></html>";
        }
        return htmlContentToSend;
    }

    /**
     * Stores a new mail in the drafts or outbox folder of the database.
     *
     * @return the id of the stored mail, or -444 if it was not stored
     */
    protected long storeNewMail(long accountId, long folderID, long dateLong, String date, String time, String signature,
            String quotedBody, String bodyText, String htmlContentToSend, String plainContentToSend, int toSetPriorityInt,
            boolean storeLocal, boolean storeViewValuesIntoMail) {
        // Without a selected identity nothing is stored and -444 is returned. Otherwise the new
        // row id is the last path segment of the returned URI. Recipients are normalised by
        // createRecipientString, and the attachment flag follows addedAttachments.
        Uri mailUri = null;
        if(identity != null) {
            mailUri = mailProviderClient.addMailToDraftsOrOutbox(htmlContentToSend, folderID, accountId,
                    subjectView.getText().toString(), identity.getName(), identity.asAddress().toString(),
                    createRecipientString(toView), createRecipientString(ccView),
                    createRecipientString(bccView), dateLong, date, time, signature, quotedBody, bodyText,
                    addedAttachments.size() > 0, true, false, MailSyncState.UNSYNCED.ordinal(), false,
                    plainContentToSend, toSetPriorityInt, requestDispositionNotification, storeLocal,
                    storeViewValuesIntoMail);
        }
        return mailUri != null ? Long.parseLong(mailUri.getLastPathSegment()) : -444;
    }

    /**
     * Parses the raw field text and joins the parsed addresses with "," and no trailing separator.
     * Parsed entries are kept even when they are not chips.
     */
    String createRecipientString(RecipientEditTextView view) {
        StringBuilder sb = new StringBuilder();
        String addrList = view.getText().toString().trim();
        Address[] recipients = Address.parseUnencoded(addrList);
        for (int i = 0, len = recipients.length; i < len; i++) {
            sb.append(recipients[i].toString());
            if (i < len - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Ids of zero or below, including -444, are skipped. Attachments are numbered from 1 in list
     * order, so their order in the form is kept.
     */
    private void saveAttachmentsToDatabase(final long mailId) {
        if (mailId <= 0) {
            return;
        }

        long index = 1;
        for (final ComposeAttachment attachment : addedAttachments) {
            attachmentProviderClient.addAttachment(attachment.getUri().toString(), null, mailId, attachment.getName(),
                    attachment.getContentType(), attachment.getSize(), index++, "", "", 2, false, attachment.getLocalUri() != null ? attachment.getLocalUri().toString() : null, null);
        }
    }

    /**
     * The chosen URIs reach onActivityResult, are queued in attachmentUris and are copied on the
     * next onResume.
     */
    public void pickAttachment() {
        final Intent getContentIntent = intentMultiResponseManager.createGetContentIntent(MIME_TYPE_GENERIC);
        final Intent chooserIntent = Intent.createChooser(getContentIntent, null);
        startActivityForResult(chooserIntent, REQUEST_CODE_ADD_ATTACHMENT);
        trackerHelper.callTracker(TrackerSection.ATTACHMENT_ADDED_FILE);
    }

    public void pickPhotoAttachment() {
        final Intent getContentIntent = intentMultiResponseManager.createGetContentIntent(MIME_TYPE_IMAGE);
        final Intent chooserIntent = Intent.createChooser(getContentIntent, null);
        startActivityForResult(chooserIntent, REQUEST_CODE_ADD_ATTACHMENT);
        trackerHelper.callTracker(TrackerSection.ATTACHMENT_ADDED_FOTO);
    }

    /**
     * Size and type come from the URI. A zero-size result is rejected with a toast. There is no
     * duplicate check here, unlike the load paths.
     */
    public void addGenericAttachment(final Uri uri) {
        final GenericComposeAttachment genericAttachmentFromUri =
                AttachmentHelper.createGenericAttachmentFromUri(mailApplication, uri);
        if (genericAttachmentFromUri.getSize() == 0) {
            Toast.makeText(mailApplication, R.string.toast_zero_byte_attachment, Toast.LENGTH_SHORT).show();
            return;
        }
        addedAttachments.add(genericAttachmentFromUri);

        setModified(true);

        addAttachmentView(genericAttachmentFromUri);
        showOverQuotaLayoutIfNeeded();
    }

    public void initAttachment(Uri uri) {
        addGenericAttachment(uri);
    }

    /**
     * Tracking is called even when the fragment is not added and nothing was opened.
     */
    public void pickAttachmentFromSmartDrive() {
        if (this.isAdded()) {
            SmartDriveActivityHelper.startSmartDriveActivityInFileSelectMode(getActivity(),
                    new SmartDriveCredentials(account.getUuid(), account.getAndroidAccount(),
                            account.getMobileContextEndpoint()));
        }
        trackerHelper.callEnhancedTracker("mail_compose", accountId,
                TrackerSection.ATTACHMENT_ADDED_CLOUD);
    }

    public void addSmartDriveAttachment(final String smartDriveAttachmentName,
            final String smartDriveAttachmentDriveId, final long smartDriveAttachmentSize) {
        final SmartDriveComposeAttachment attachment = new SmartDriveComposeAttachment();
        attachment.setUri(Uri.parse("smartdrive://" + smartDriveAttachmentDriveId));
        attachment.setSize(smartDriveAttachmentSize);
        attachment.setContentType(MimeUtility.getMimeTypeByExtension(smartDriveAttachmentName));
        attachment.setName(smartDriveAttachmentName);
        attachment.setBase64EncodedSize((int) (smartDriveAttachmentSize * 1.0));
        addedAttachments.add(attachment);

        setModified(true);

        addAttachmentView(attachment);
        showOverQuotaLayoutIfNeeded();
    }

    /**
     * Sums getBase64EncodedSize and compares it strictly with the account maximum, so reaching the
     * limit exactly passes. For example, a maximum of 100 with sizes 60 and 40 totals 100, which
     * is not over.
     */
    protected boolean attachmentsAreOverQuota() {
        long sizeOfAttachments = 0;
        for (ComposeAttachment attachment : addedAttachments) {
            sizeOfAttachments += attachment.getBase64EncodedSize();
        }
        return sizeOfAttachments > account.getMailaccountQuota().getMaxMailSizeBytes();
    }

    /**
     * Shows the over quota warning layout if required.
     */
    protected void showOverQuotaLayoutIfNeeded() {
        // Called on every attachment change and on resume, so both tracking calls fire each time
        // the check finds the mail over quota.
        if (attachmentsAreOverQuota()) {
            notificationView.setVisibility(View.VISIBLE);
            trackerHelper.callTracker(TrackerSection.OVER_QUOTA_ADDING_ATTACHMENT);
            trackerHelper.callTracker(TrackerSection.MAILSEND_FAILURE, AttachmentTrackerHelper.getAttachmentSizeLabel(getTotalAttachmentSizeInBytes()));
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the local only layout if required and updates it with the correct error message.
     */
    protected void showLocalOnlyLayoutIfNeeded() {
        // Visibility comes from isLocalOnlyNotificationVisible. States without a case, SYNCED
        // among them, leave the message text unchanged.
        if (syncState != null) {
            localOnlyNotification.setVisibility(isLocalOnlyNotificationVisible() ? View.VISIBLE : View.GONE);

            switch (syncState) {
                case MESSAGE_TOO_BIG:
                    txtSyncErrorMessage.setText(R.string.local_only_message_too_big);
                    break;
                case SYNC_IN_PROGRESS:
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
                default:
                    break;
            }
        }
    }

    private boolean isLocalOnlyNotificationVisible() {
        // Hidden once the user removed an attachment, or when the mail is synced.
        return !attachmentsModified && syncState != MailSyncState.SYNCED;
    }

    /**
     * Sums raw sizes for the tracking label, whereas the quota check uses the encoded sizes.
     */
    private long getTotalAttachmentSizeInBytes() {
        long totalAttachmentSize = 0L;

        for (ComposeAttachment attachment: addedAttachments) {
            totalAttachmentSize += attachment.getSize();
        }

        return totalAttachmentSize;
    }

    /**
     * Does nothing when detached. A size of 0 is shown as unknown. The remove listener keeps both
     * the row and the attachment, so it removes exactly this entry.
     */
    public void addAttachmentView(final ComposeAttachment attachment) {
        if (!isAdded()) {
            return;
        }

        // TODO clean this up!
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.attachment_message_compose, attachmentGroupView, false);

        view.findViewById(R.id.layTop).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        final String size;

        if (attachment.getSize() == 0) {
            size = getString(R.string.unknown_size);
        } else {
            size = FileSizeFormatter.formatSize(attachment.getSize());
        }

        ((TextView) view.findViewById(R.id.attachment_name)).setText(attachment.getName());
        setSize(view, size);
        view.findViewById(R.id.remove).setOnClickListener(new RemoveAttachmentClickListener(view, attachment));
        attachmentGroupView.addView(view);
    }

    private void setSize(View view, String size) {
        ((TextView) view.findViewById(R.id.description)).setText(size);
    }

    /**
     * Appends each address whose text is not yet in the field. It returns true whenever any
     * address was parsed, even if all were skipped, and onDraftLoaded then opens Cc/Bcc.
     */
    private boolean addAddressesToChipsView(RecipientEditTextView view, Address[] parsedAddress) {
        boolean isAdded = false;
        if (parsedAddress.length > 0) {
            for (Address address : parsedAddress) {
                if (!view.getText().toString().contains(address.toString())) {
                    view.append(address + SEPARATOR_COMMA);
                }
            }
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Load the needed mail into the compose view to be reply, forward or edit.
     *
     */
    public void loadMessage(final long mailId, final String action) {
        // The first id passed wins, so a restored mailId survives later calls. initLoader reuses a
        // loader already running under loaderId and creates one through onCreateLoader otherwise.
        this.action = action;

        // Only take the given mail id if none has been set yet
        if (MailComposeFragment.this.mailId == NO_VALUE) {
            MailComposeFragment.this.mailId = mailId;
        }
        Timber.d("loadMessage with mailId %s", this.mailId);
        LoaderManager.getInstance(this).initLoader(loaderId, null, this);
    }

    /**
     * Builds a loader for the single mail row named by mailId.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        final Uri uri = MailProvider.getSingleMailUri(mailApplication, mailId);

        return new CursorLoader(mailApplication, uri, null, null, null, null);
    }

    /**
     * When body_downloaded is not 1, or the body file is missing, a body download starts and the
     * loader restarts once it finishes. Otherwise the cursor goes to onMailLoaded and the loader
     * is destroyed, so later changes to the row do not refill the form. A downloaded body with no
     * URI counts as loaded.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (!isActivityStillRunning() || !isCursorValid(cursor)) {
            return;
        }

        int bodyDownloaded = cursor.getInt(cursor.getColumnIndex("body_downloaded"));
        final String bodyUriString = cursor.getString(cursor.getColumnIndex("body"));
        final Uri bodyFileUri = bodyFileHelper.getUriFromString(bodyUriString);
        final File htmlContentFile;

        if (bodyFileUri != null) {
            htmlContentFile = BodyFileHelper.getFileFromFileUri(bodyFileUri);
        } else {
            htmlContentFile = null;
        }

        if (bodyDownloaded != 1 || (htmlContentFile != null && !htmlContentFile.exists())) {
            Observable<Boolean> observable = commandFactory.createBodyDownloadCommand(mailId);
            if (observable != null) {
                compositeDisposable.add(
                    observable
                        .subscribe(isFinished -> {
                            if (isFinished) {
                                LoaderManager.getInstance(this).restartLoader(loaderId, null, this);
                            }
                        }, new RxCommandExecutor.LogErrorAction(this))
                );
            }
        } else {
            onMailLoaded(cursor);
            LoaderManager.getInstance(this).destroyLoader(loaderId);
        }
    }

    /**
     * moveToFirst also positions the cursor on the row that the handlers read from.
     */
    private boolean isCursorValid(final Cursor cursor) {
        return cursor != null && !cursor.isClosed() && cursor.moveToFirst();
    }

    private boolean isActivityStillRunning() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Watchers stay off while fields are filled. sync_status is read as a MailSyncState ordinal.
     * An encrypted source starts one DecryptMailTaskFragment, identified by its tag, with the
     * password the activity holds, and the result arrives in onMailDecrypted. Identities are
     * reloaded before dispatch so the reply handlers can match the sender. An unknown action fills
     * nothing. The watchers come back after TEXT_WATCHER_DELAY.
     */
    private void onMailLoaded(final Cursor cursor) {
        // Disable text watchers for restoring state and setting addresses from the loaded mail
        enableAllTextWatchers(false);

        syncState = MailSyncState.values()[cursor.getInt(cursor.getColumnIndex("sync_status"))];
        showOverQuotaLayoutIfNeeded();
        showLocalOnlyLayoutIfNeeded();

        if (quoteEncrypted
                && requireActivity().getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment") == null) {
            final MailComposeActivity mailComposeActivity = (MailComposeActivity) requireActivity();
            String keyPassword = mailComposeActivity.getPrivateKeyPassword();
            DecryptMailTaskFragment fragment = DecryptMailTaskFragment.newInstance(mailId, keyPassword);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pgp_container_view, fragment, "DecryptMailTaskFragment").commitAllowingStateLoss();
        }
        updateIdentities(accountId, null);
        if("draft".equals(action)) {
            onDraftLoaded(cursor);
        } else if ("forward".equals(action)) {
            onForwardMessageLoaded(cursor);
        } else if ("reply".equals(action)) {
            onReplyMessageLoaded(cursor);
        } else if ("reply_all".equals(action)) {
            onReplyAllMessageLoaded(cursor);
        }
        isMailLoaded = true;
        // Enable text watchers after populating the composer with loaded mail
        enableAllTextWatchersDelayed();
    }

    /**
     * Fills fields only on the first load and without arguments. The subject gets the forward
     * prefix, and attachments are copied unless the source was encrypted. The quote is always
     * rebuilt.
     */
    public void onForwardMessageLoaded(final Cursor cursor) {
        if (!isMailLoaded) {
            forwardId = mailId;
            if (arguments == null) {
                setSubjectWithPrefix(cursor, R.string.message_compose_forward_prefix);
                if (shouldAddForwardAttachments) {
                    checkForNotAvailableAttachments(cursor);
                    loadAttachmentsForForwarding(mailId);
                }
            }
        }
        onMessageToQuoteLoaded(cursor);
    }

    /**
     * Adds the stored attachments of the cursor's mail. If any could not be added, a dialog offers
     * the download, which this fragment handles in downloadMissingAttachments.
     */
    protected void checkForNotAvailableAttachments(final Cursor cursor) {
        final long mailIdForAttachments = cursor.getLong(cursor.getColumnIndex("_id"));
        boolean attachmentsWereAdded = loadAttachmentsForDraft(mailIdForAttachments);
        if (!attachmentsWereAdded) {
            AskForAttachmentDownloadDialogFragment fragment = AskForAttachmentDownloadDialogFragment.newInstance(mailIdForAttachments);
            fragment.show(getChildFragmentManager(), "AskForAttachmentDownloadDialogFragment");
        }
    }

    /**
     * Replies go to reply_to, or else to from with commas turned into spaces, so a display name
     * does not split into two chips. The sender becomes the first identity whose address matches
     * one of the original To addresses. The reply address is appended only if missing, with its
     * watcher off and re-enabled after the delay.
     */
    public void onReplyMessageLoaded(final Cursor cursor) {
        if (!isMailLoaded) {
            replyId = mailId;
            if (arguments == null) {
                setSubjectWithPrefix(cursor, R.string.message_compose_reply_prefix);
                String replyToField = cursor.getString(cursor.getColumnIndex("reply_to_column"));
                if (TextUtils.isEmpty(replyToField)) {
                    replyToField = cursor.getString(cursor.getColumnIndex("from_column")).replace(SEPARATOR_COMMA, " ");
                }
                final Address[] parsedAddresses = Address.parseUnencoded(cursor.getString(cursor.getColumnIndex("to_column")));
                for (Address parsedAddress : parsedAddresses) {
                    if (setSpinnerSelectionToLoadedFrom(parsedAddress, true)) {
                        break;
                    }
                }
                if (!toView.getText().toString().contains(replyToField)) {
                    toRecipientTextWatcher.enable(false);
                    toView.append(replyToField + SEPARATOR_COMMA);
                    enableTextWatcher(toView, toRecipientTextWatcher);
                }
            }
        }
        onMessageToQuoteLoaded(cursor);
    }

    /**
     * replyId is set even on reload. To always receives the reply address, then each original To
     * address that is not already present and is not one of the user's identities; the identity
     * check also selects that identity as sender. Cc addresses are added, and Cc/Bcc is opened,
     * when the original had any.
     */
    public void onReplyAllMessageLoaded(final Cursor cursor) {
        replyId = mailId;
        if (!isMailLoaded && arguments == null) {
            setSubjectWithPrefix(cursor, R.string.message_compose_reply_prefix);
            String replyToField = cursor.getString(cursor.getColumnIndex("reply_to_column"));
            if (TextUtils.isEmpty(replyToField)) {
                replyToField = cursor.getString(cursor.getColumnIndex("from_column")).replace(SEPARATOR_COMMA, " ");
            }
            toRecipientTextWatcher.enable(false);
            toView.append(replyToField + SEPARATOR_COMMA);
            enableTextWatcher(toView, toRecipientTextWatcher);
            final Address[] addressesTo = Address.parseUnencoded(cursor.getString(cursor.getColumnIndex("to_column")));
            for (Address addressTo : addressesTo) {
                String mailAddress = addressTo.toString().replace(SEPARATOR_COMMA, " ");
                if (!toView.getText().toString().contains(mailAddress) && !setSpinnerSelectionToLoadedFrom(addressTo, true)) {
                    toRecipientTextWatcher.enable(false);
                    toView.append(mailAddress + SEPARATOR_COMMA);
                    enableTextWatcher(toView, toRecipientTextWatcher);
                }
            }
            final Address[] addressesCc = Address.parseUnencoded(cursor.getString(cursor.getColumnIndex("cc")));
            if (addressesCc.length > 0) {
                setCcAndBccVisibility(true);
                for (Address addressCc : addressesCc) {
                    String mailAddress = addressCc.toString().replace(SEPARATOR_COMMA, " ");
                    if (!ccView.getText().toString().contains(mailAddress)) {
                        ccRecipientTextWatcher.enable(false);
                        ccView.append(mailAddress + SEPARATOR_COMMA);
                        enableTextWatcher(ccView, ccRecipientTextWatcher);
                    }
                }
            }
        }
        onMessageToQuoteLoaded(cursor);
    }

    /**
     * Re-enables the watcher after TEXT_WATCHER_DELAY, and only while the activity is still
     * running.
     */
    private void enableTextWatcher(final RecipientEditTextView view, final ChipsMessageComposeTextWatcher watcher) {
        if (view != null && watcher != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.removeCallbacks(this);
                    if (isActivityStillRunning()) {
                        watcher.enable(true);
                    }
                }
            }, TEXT_WATCHER_DELAY);
        }
    }

    /**
     * Builds the prefix plus a space and the original subject, or the prefix alone when the
     * original is empty. An existing prefix in the original stays, so replying to a reply prefixes
     * it again. Nothing is set once the activity is gone.
     */
    protected void setSubjectWithPrefix(final Cursor cursor, final int prefixId) {
        final String prevSubject = cursor.getString(cursor.getColumnIndex("subject"));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String messageSubject = new StringBuilder().append(activity.getString(prefixId)).append(
                TextUtils.isEmpty(prevSubject) ? "" : " " + prevSubject).toString();
        subjectView.setText(messageSubject);
    }

    /**
     * draftId and the quote are set on every load. Body, signature, subject, priority, receipt
     * flag, recipients, sender and attachments are filled only on the first load. The receipt
     * counts as requested when either the requested or the expected column is above 0.
     * setModified(false) comes last so that filling the form does not count as a change.
     */
    public void onDraftLoaded(final Cursor cursor) {
        draftId = cursor.getLong(cursor.getColumnIndex("_id"));

        final String quotedContent = cursor.getString(cursor.getColumnIndex("quotedBody"));
        if (!TextUtils.isEmpty(quotedContent)) {
            InsertableHtmlContent htmlContent = new InsertableHtmlContent();
            htmlContent.insertContent(quotedContent);
            this.quotedContent = htmlContent;
            quoteGroup.setVisibility(View.VISIBLE);
            quoteWebView.loadDataWithBaseURL("http://", this.quotedContent.getQuotedContent(),
                    CONTENT_TYPE, ENCODING, null);
            isQuoteVisible = true;
        }
        existingDraft = true;
        if (!isMailLoaded) {
            loadDraftContent(cursor);

            // PGP switch is not shown for drafts
            pgpSwitchRoot.setVisibility(View.GONE);

            signatureView.setText(cursor.getString(cursor.getColumnIndex("signature")));
            // Makes the upcoming sender selection keep the draft's signature instead of loading
            // the account signature.
            lastIdentityUri = UNKNOWN_LAST_IDENTITY_URI;

            subjectView.setText(cursor.getString(cursor.getColumnIndex("subject")));

            priorityInt = cursor.getInt(cursor.getColumnIndex("priority"));
            updatePriorityIcon();
            requestDispositionNotification = cursor.getInt(cursor.getColumnIndex("disposition_notification_requested")) > 0
                    || cursor.getInt(cursor.getColumnIndex("disposition_notification_expected")) > 0;
            if (requestDispositionNotification) {
                getActivity().invalidateOptionsMenu();
            }

            final String to = cursor.getString(cursor.getColumnIndex("to_column"));
            final String cc = cursor.getString(cursor.getColumnIndex("cc"));
            final String bcc = cursor.getString(cursor.getColumnIndex("bcc"));

            addAddressesToChipsView(toView, Address.parseUnencoded(to));
            boolean ccAdded = addAddressesToChipsView(ccView, Address.parseUnencoded(cc));
            boolean bccAdded = addAddressesToChipsView(bccView, Address.parseUnencoded(bcc));
            if (ccAdded || bccAdded) {
                setCcAndBccVisibility(true);
                ccGroupView.setVisibility(View.VISIBLE);
            }

            final String from = cursor.getString(cursor.getColumnIndex("from_column"));
            final Address[] fromAdresses = Address.parseUnencoded(from);
            setSpinnerSelectionToLoadedFrom(fromAdresses[0], false);

            checkForNotAvailableAttachments(cursor);
            setModified(false);
        }
    }

    /**
     * Scans the adapter cursor from the start. With onlyMailAdresses only the bare addresses are
     * compared; otherwise Address.equals, which also weighs the name, is used. The first match is
     * selected and true is returned; false means no cursor or no match.
     */
    protected boolean setSpinnerSelectionToLoadedFrom(Address addressToCheck, boolean onlyMailAdresses) {
        Cursor identityCursor = identityAdapter.getCursor();
        if (identityCursor != null) {
            identityCursor.moveToPosition(-1);
            int position = 0;
            while (identityCursor.moveToNext()) {
                String currentIdentityPersonal = identityCursor.getString(identityCursor.getColumnIndex("personal"));
                String currentIdentityMail = identityCursor.getString(identityCursor.getColumnIndex("email"));
                Address identityAddress = new Address(currentIdentityMail, currentIdentityPersonal);
                if ((onlyMailAdresses && addressToCheck.getAddress().equals(identityAddress.getAddress())) || (!onlyMailAdresses && identityAddress.equals(addressToCheck))) {
                    fromView.setSelection(position);
                    return true;
                }
                position++;
            }
        }
        return false;
    }

    /**
     * Text containing both <head> and </head> is treated as HTML and converted to styled text;
     * anything else is set unchanged. On any exception or OutOfMemoryError the file is read again
     * and the raw content is set. If that also fails, the body is left as it was.
     */
    protected void loadDraftContent(final Cursor cursor) {
        final String bodyPath = cursor.getString(cursor.getColumnIndex("body"));
        final Uri bodyFileUri = bodyFileHelper.getUriFromString(bodyPath);
        final File refMailBodyFile;

        if (bodyFileUri != null) {
            refMailBodyFile = BodyFileHelper.getFileFromFileUri(bodyFileUri);
        } else {
            refMailBodyFile = null;
        }

        if (null != refMailBodyFile) {
            FileInputStream fileInputStream = null;
            /* Add text */
            try {
                fileInputStream = new FileInputStream(refMailBodyFile);

                String content = IOUtils.toString(fileInputStream);
                if (content.contains("<head>") && content.contains("</head>")) {
                    bodyView.setText(Html.fromHtml(content));
                } else {
                    bodyView.setText(content);
                }
            } catch (Exception | OutOfMemoryError ex) {
                // Something went wrong with loading body text, then we try to load the HTML we have
                Timber.e(ex, "Error when loading body of draft, trying to load the HTML we have");
                FileInputStream fallbackInputStream = null;
                try {
                    fallbackInputStream = new FileInputStream(refMailBodyFile);

                    String content = IOUtils.toString(fallbackInputStream);
                    bodyView.setText(content);
                } catch (Exception fallbackEx) {
                    Timber.e(fallbackEx, "Loading body finally failed, bodyView will be empty");
                } finally {
                    Io.closeQuietly(fallbackInputStream);
                }
            } finally {
                Io.closeQuietly(fileInputStream);
            }
        }
    }

    /**
     * Parses the raw text of all three fields. Each non-empty address is counted in
     * knownReceiversRepo with its display name, then all three lists go to
     * contacts.markAsContacted.
     */
    public void markRecipientsAsContacted() {
        Address[] addressesTo = Address.parseUnencoded(toView.getText().toString());
        Address[] addressesCc = Address.parseUnencoded(ccView.getText().toString());
        Address[] addressesBcc = Address.parseUnencoded(bccView.getText().toString());

        for (Address address : addressesTo) {
            if (!TextUtils.isEmpty(address.getAddress())) {
                knownReceiversRepo.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }
        }

        for (Address address : addressesCc) {
            if (!TextUtils.isEmpty(address.getAddress())) {
                knownReceiversRepo.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }
        }

        for (Address address : addressesBcc) {
            if (!TextUtils.isEmpty(address.getAddress())) {
                knownReceiversRepo.addOrIncrementKnownReceiver(address.getPersonal(), address.getAddress());
            }
        }


        contacts.markAsContacted(addressesTo);
        contacts.markAsContacted(addressesCc);
        contacts.markAsContacted(addressesBcc);

    }

    /**
     * Starts one download command per attachment row of mailId. A success posts the action event
     * and AttachmentDownloadedEvent, which rebuilds the attachment list in onEventMainThread. A
     * failure posts AttachmentErrorEvent with code 2 and the attachment. The subscriptions are
     * disposed with the fragment.
     */
    @Override
    public void downloadMissingAttachments(long mailId) {
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);
            while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                final Attachment attachment = AttachmentConverter.createFromCursor(attachmentCursor);
                attachment.setAccountId(accountId);
                final Observable observable = new CommandFactory().createDownloadAttachmentCommand(attachment);
                compositeDisposable.add(observable.subscribe((Consumer<Optional>) optional -> {
                    if (optional.isPresent()) {
                        final Attachment localAttachment = (Attachment) optional.getValue();
                        EventBus.getDefault().post(new AttachmentActionEvent(localAttachment));
                        EventBus.getDefault().post(new AttachmentDownloadedEvent(localAttachment.getId(), localAttachment.getMailId()));
                    }
                }, (Consumer<Throwable>) exception -> {
                    Timber.e(exception, "Error downloading attachment");
                    EventBus.getDefault().post(new AttachmentErrorEvent(2, attachment));
                }));
            }
        } finally {
            Io.closeQuietly(attachmentCursor);
        }
    }

    /**
     * Cursors are used only inside onLoadFinished, so nothing is held that would need releasing.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursor) {}

    /**
     * changeCursor(null) closes the identity cursor the adapter held.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        identityAdapter.changeCursor(null);
    }

    /**
     * The quote is built right away, reading the body file on this thread, only when the account
     * has no PGP or pgpType lacks "pgp"; for encrypted mails it comes from onMailDecrypted. Focus
     * goes to To when it is empty and to the body otherwise.
     */
    public void onMessageToQuoteLoaded(final Cursor cursor) {
        if (!isAdded()) {
            return;
        }

        String pgpType = cursor.getString(cursor.getColumnIndex("pgpType"));

        if (!accountProviderClient.isAccountPGPEnabled(accountId) || pgpType == null || !pgpType.contains("pgp")) {
            initQuotedContent(cursor.getLong(cursor.getColumnIndex("_id")), false);
            showQuotedContent();

            if ("".equals(toView.getText().toString())) {
                // Ensures the user is pointed to the "to" field when composing a reply to an email.
                toView.requestFocus();
            } else {
                // Ensures the user is pointed to the message body when composing a reply to an email
                bodyView.requestFocus();
            }
        }
    }

    /**
     * Nothing is shown while quotedContent is null; otherwise the quote is loaded and
     * isQuoteVisible is set so it can be rebuilt after a restore.
     */
    private void showQuotedContent() {
        if (quotedContent != null) {
            quoteWebView.loadDataWithBaseURL("http://", quotedContent.getQuotedContent(),
                CONTENT_TYPE, ENCODING, null);
            quoteGroup.setVisibility(View.VISIBLE);
            isQuoteVisible = true;
        }
    }

    /**
     * Does nothing without a contact picker or for negative codes, which contactPickerHelper can
     * return.
     */
    public void pickContact(final int requestCode) {
        if (contacts.hasContactPicker() && requestCode >= 0) {
            startActivityForResult(contacts.contactPickerIntent(), requestCode);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A picked contact without an email shows a toast;
     * otherwise the contact is stored and applied in onResume. Attachment results only queue their
     * URIs, and onResume copies them.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (contactPickerHelper.isValidPickContactRequestCode(requestCode)) {
            if (contacts.getEmailFromContactPicker(data).length() == 0) {
                Toast.makeText(mailApplication, getString(R.string.contacts_toast_noemail), Toast.LENGTH_LONG).show();
                return;
            }
            setContactDataForDialog(requestCode, data);
        } else {
            if (REQUEST_CODE_ADD_ATTACHMENT == requestCode) {
                attachmentUris.addAll(intentMultiResponseManager.extractUris(data));
            }
        }
    }

    /**
     * Stores the chosen contact, which is added as recipient in {@link #onResume()}.
     */
    protected void setContactDataForDialog(final int contactId, final Intent data) {
        // Stores the chosen contact until onResume applies it.
        this.contactChosen = contactId;
        this.contactChosenIntent = data;
    }

    /**
     * Starts one progress dialog per URI and removes each URI through the iterator, so the list
     * passed in, usually attachmentUris, ends up empty and a repeated call does nothing.
     */
    protected void copyAndAddLocalAttachments(List<Uri> uris) {
        Iterator<Uri> uriIterator = uris.iterator();
        while (uriIterator.hasNext()) {
            Uri uri = uriIterator.next();
            AttachmentCopyProgressFragment fragment = AttachmentCopyProgressFragment.newInstance(uri);
            fragment.show(getChildFragmentManager(), "AttachmentCopyProgressFragment");

            uriIterator.remove();
        }
    }

    public void loadAttachmentsForForwarding(long mailId) {
        Cursor attachmentCursor = null;
        try {
            if (account.isUsingRestStore()) {
                attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);

                while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                    String name, contentType;
                    long size;
                    name = attachmentCursor.getString(attachmentCursor.getColumnIndex("name"));
                    contentType = attachmentCursor.getString(attachmentCursor.getColumnIndex("content_type"));
                    size = attachmentCursor.getLong(attachmentCursor.getColumnIndex("size"));
                    final Uri uri = Uri.parse("trinity://"
                            + attachmentCursor.getString(attachmentCursor.getColumnIndex("attachment_uri")));
                    if (isAttachmentNoYetAdded(uri)) {
                        addTrinityMailAttachment(name, contentType, size, uri);
                    }
                }
            } else {
                attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);
                while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                    if (attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 2) {
                        final Uri uri = Uri.parse(attachmentCursor.getString(attachmentCursor.getColumnIndex("attachment_uri")));
                        if (isAttachmentNoYetAdded(uri)) {
                            initAttachment(uri);
                        }
                    }
                }
            }
        } finally {
            Io.closeQuietly(attachmentCursor);
        }
    }

    /**
     * Linear scan over addedAttachments by URI equality.
     */
    private boolean isAttachmentNoYetAdded(final Uri uri) {
        boolean found = false;
        for (final ComposeAttachment attachment : addedAttachments) {
            if (attachment.getUri().equals(uri)) {
                found = true;
            }
        }
        return !found;
    }

    /**
     * Returns false when some row was not added: a non-REST row with status 1, a row
     * ComposeAttachment.getAttachment cannot build, or a URI already in the form. The last case
     * also returns false, even though that attachment is present.
     */
    public boolean loadAttachmentsForDraft(long mailId) {
        boolean areAttachmentsComplete = true;
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);

            while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                if (!account.isUsingRestStore() && attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 1) {
                    areAttachmentsComplete = false;
                } else {
                    final ComposeAttachment attachment = ComposeAttachment.getAttachment(attachmentCursor);
                    if (attachment != null && isAttachmentNoYetAdded(attachment.getUri())) {
                        addedAttachments.add(attachment);
                        addAttachmentView(attachment);
                        showOverQuotaLayoutIfNeeded();
                    } else {
                        areAttachmentsComplete = false;
                    }
                }
            }
        } finally {
            Io.closeQuietly(attachmentCursor);
        }
        return areAttachmentsComplete;
    }

    /**
     * Delivered on the main thread and only while resumed. Once the download finishes the spinner
     * hides, and the list is rebuilt as the comment inside explains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadedEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.GONE);
            // The attachment list is rebuilt from the database after a download, so entries that
            // were missing before now appear. Attachments not from that mail are added back
            // afterwards.
            final List<ComposeAttachment> previousAttachments = new ArrayList<>(addedAttachments);
            addedAttachments.clear();
            attachmentGroupView.removeAllViews();
            loadAttachmentsForDraft(event.getMailId());
            for (final ComposeAttachment attachment : previousAttachments) {
                if (isAttachmentNoYetAdded(attachment.getUri())) {
                    addedAttachments.add(attachment);
                    addAttachmentView(attachment);
                }
            }
            showOverQuotaLayoutIfNeeded();
        }
    }

    /**
     * Shows the spinner while a download runs; AttachmentDownloadedEvent and AttachmentErrorEvent
     * hide it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadStartedEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the spinner and shows a toast; the attachment stays out of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentErrorEvent event) {
        if (isAdded()) {
            attachmentProgress.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.msgAttachmentsCouldNotBeLoaded, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * References the stored attachment without copying it. The encoded size equals the raw size,
     * and the form is marked modified.
     */
    private void addTrinityMailAttachment(final String name, final String contentType, final long size, final Uri uri) {
        final TrinityComposeAttachment attachment = new TrinityComposeAttachment();
        attachment.setUri(uri);
        attachment.setSize(size);
        attachment.setContentType(contentType);
        attachment.setName(name);
        attachment.setBase64EncodedSize((long) (size * 1.0));

        addedAttachments.add(attachment);

        setModified(true);

        addAttachmentView(attachment);
        showOverQuotaLayoutIfNeeded();
    }

    /**
     * Commas are removed from the contact name before it is passed to getContactEmails. A single
     * address goes straight into the field chosen by pickerCode. With none or several, the choose
     * dialog opens with the list.
     */
    protected void onContactChosen(int pickerCode, Intent data) {
        final Uri contactUri = data.getData();
        final String name = EmailReceiverUtils.getContactName(getActivity(), contactUri).replaceAll(SEPARATOR_COMMA, "");
        final List<String> emails = EmailReceiverUtils.getContactEmails(getActivity(), contactUri, name);
        if (emails.size() == 1) {
            String email = emails.get(0);
            addRecipient(new Address(email.toString()), pickerCode);
        } else {
            ChooseEmailAddressDialogFragment fragment = ChooseEmailAddressDialogFragment.newInstance(emails, pickerCode);
            fragment.show(getChildFragmentManager(), "ChooseEmailAdressDialogFragment");
        }
    }

    /**
     * Modes 10, 11 and 12 select To, Cc and Bcc; any other value is ignored. checkForComma first
     * separates existing text, so the new address forms its own chip.
     */
    public void addRecipient(Address contactAddress, int mode) {
        switch (mode) {
            case 10:
                checkForComma(toView);
                toView.append(contactAddress + SEPARATOR_COMMA);
                break;
            case 11:
                checkForComma(ccView);
                ccView.append(contactAddress + SEPARATOR_COMMA);
                break;
            case 12:
                checkForComma(bccView);
                bccView.append(contactAddress + SEPARATOR_COMMA);
                break;
            default:
                break;
        }
    }

    private void checkForComma(final RecipientEditTextView text) {
        final String currentRecipients = text.getText().toString().trim();
        // append a comma if the current recipients don't end with one
        if (currentRecipients.length() > 0 && currentRecipients.lastIndexOf(SEPARATOR_COMMA) != (currentRecipients.length() - 1)) {
            text.append(SEPARATOR_COMMA);
        }
    }

    /**
     * Only private copies are deleted; a file the attachment merely points to is left alone.
     */
    protected void deleteAttachmentFromLocalMessage(ComposeAttachment attachment) {
        if (isLocallyCachedAttachment(attachment)) {
            deleteLocalAttachmentCopy(attachment);
        }
    }

    /**
     * A copy counts as private when its path starts with the app's attachments directory or cache
     * directory.
     */
    protected boolean isLocallyCachedAttachment(final ComposeAttachment attachment) {
        return attachment.getLocalUri() != null && (attachment.getLocalUri().getPath().startsWith(mailApplication.getDir("attachments", Context.MODE_PRIVATE).toString())
                || attachment.getLocalUri().getPath().startsWith(mailApplication.getCacheDir().toString()));
    }

    /* Delete attachments in the temporary storage folder. */
    protected void deleteLocalAttachmentCopy(final ComposeAttachment attachment) {
        // Deletes the copy and then its parent folder; File.delete removes the folder only when it
        // is empty, and both results are only logged.
        final File attachmentFileCopy = new File(attachment.getLocalUri().getPath());
        final File attachmentFolderCopy = attachmentFileCopy.getParentFile();
        Timber.d("Delete local attachmentFileCopy %s", attachmentFileCopy.delete());
        Timber.d("Delete local attachmentFileFolderCopy %s", attachmentFolderCopy.delete());
    }

    /**
     * Stops on invalid recipients or an over-quota total, each of which shows its own message.
     * Only then is the send button disabled.
     */
    public void sendMessage() {
        subjectView.requestFocus();

        if (!isRecipientsValid()) {
            return;
        }

        if (isAttachmentsOverQuota()) {
            return;
        }

        updateSendButton(false);

        // The mail is stored in the outbox before draft saving on pause is turned off. A failed
        // store turns sending and saving on pause back on, so the user can retry.
        final long mailId = saveMailToDatabase(4);
        setShouldSaveDraftOnPause(false);
        sendMailById(mailId);
        if (mailId == -444) {
            updateSendButton(true);
            setShouldSaveDraftOnPause(true);
        }
    }

    /**
     * On failure (-444) only a toast is shown; sendMessage re-enables the button. On success the
     * recipients are recorded, the draft is deleted on the server, forward and reply marks are
     * queued, an info message goes to the mail list, and the controller sends. While the fragment
     * is added, the activity finishes with a mail_id extra, which is -444 for IMAP accounts.
     */
    public void sendMailById(long mailId) {
        if (mailId == -444) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.message_sent_failed_generic, Toast.LENGTH_SHORT).show();
            }
        } else {
            markRecipientsAsContacted();
            if (draftId != NO_VALUE) {
                Timber.d("Delete draft with id %s", draftId);
                persistentCommandEnqueuer.deleteMessageById(accountId, draftId, true);
            }
            if (forwardId != NO_VALUE) {
                persistentCommandEnqueuer.markMailAsForwarded(accountId, forwardId);
            }
            if (replyId != NO_VALUE) {
                persistentCommandEnqueuer.markMailAsAnswered(accountId, replyId);
            }
            messageDispatcher.publish(account.getId(), AppMessageLocation.MAIL_LIST, AppMessageCategory.INFO,
                    R.string.message_compose_sending_info, true);
            messagingControllerFactory.getController(account).sendMessage(account, mailId);

            if (isAdded()) {
                long mailIdResult;

                if (account.isUsingImapStore()) {
                    mailIdResult = -444;
                } else {
                    mailIdResult = mailId;
                }

                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("mail_id", mailIdResult));
                requireActivity().finish();
            }
        }
    }

    public boolean isExistingDraft() {
        return existingDraft;
    }

    /**
     * Sets the state of the send button and informs the options menu of the send state
     *
     * @param state
     *            True enables the button, false disables the button
     */
    public void updateSendButton(boolean state) {
        isSendingTriggered = !state;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * No feedback is shown when decryption starts.
     */
    @Override
    public void onMailDecryptionStarted() {

    }

    /**
     * Results for any other mail are ignored. For forwards, status-2 attachments are added now,
     * because setActivityIntent disabled attachment copying for encrypted sources.
     */
    @Override
    public void onMailDecrypted(final long mailId, final String body, final int pgpSignatureStatus) {
        if (mailId == this.mailId) {
            loadDecryptedContent(body);
            if (forwardId != NO_VALUE) {
                initLocalAttachments(mailId);
            }
        } else {
            Timber.d("Decrypted mail body is not for the currently displayed mail");
        }
    }

    /**
     * Adds attachments whose status is 2 and that ComposeAttachment can build, skipping URIs
     * already in the form.
     */
    protected void initLocalAttachments(final long mailId) {
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = attachmentProviderClient.getAllAttachments(mailId);
            while (attachmentCursor != null && attachmentCursor.moveToNext()) {
                final ComposeAttachment attachment = ComposeAttachment.getAttachment(attachmentCursor);
                if (attachmentCursor.getInt(attachmentCursor.getColumnIndex("status")) == 2 && attachment != null
                    && isAttachmentNoYetAdded(attachment.getUri())) {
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
     * The reply id wins when both are set, the opposite order from the quote rebuild in
     * setActivityIntent.
     */
    protected long getQuoteId() {
        if (replyId == NO_VALUE) {
            return forwardId;
        } else {
            return replyId;
        }
    }

    /**
     * Quotes the decrypted body against the reply or forward id and shows it. An OutOfMemoryError
     * hides the quote and shows a toast. Nothing is quoted when neither id is set.
     */
    protected void loadDecryptedContent(final String body) {
        if (quoteWebView != null) {
            quoteGroup.setVisibility(View.VISIBLE);
            quoteWebView.setVisibility(View.VISIBLE);
            long quoteId = getQuoteId();
            if (quoteId != NO_VALUE) {
                try {
                    quotedContent = MessageBuilder.quoteOriginalHtmlMessage(mailApplication, quoteId,
                        body);
                    if (quotedContent != null) {
                        quoteWebView.loadDataWithBaseURL("http://", quotedContent.toString(),
                            CONTENT_TYPE, ENCODING, null);
                    }
                } catch (OutOfMemoryError error) {
                    Timber.e(error, "Out of memory while decrypting");
                    quoteGroup.setVisibility(View.GONE);
                    quoteWebView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Quoted message too big.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Timber.w("QuoteView is null");
        }
    }

    /**
     * Clears the password the activity holds, then opens the password dialog unless one is still
     * present and not being removed.
     */
    @Override
    public void onAskForPrivateKeyPassword(final boolean isRetry) {
        if (isAdded()) {
            ((PrivateKeyPasswordHandler) requireActivity()).setPrivateKeyPassword(null);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("EnterPasswordDialogFragment");
            if (fragment != null && !fragment.isRemoving()) {
                Timber.w("Dialog is still there");
            } else {
                EnterPasswordDialogFragment.newInstance(accountId, isRetry, false, false)
                        .show(getChildFragmentManager(), "EnterPasswordDialogFragment");
            }
        }
    }

    /**
     * Error key 9 shows the no-private-key snackbar and 12 the out-of-memory snackbar. Key 8 asks
     * for the password again as a retry. Every other key shows the generic decrypt error.
     */
    @Override
    public void onDecryptionError(final int errorKey, final String errorMessage) {
        if (!isAdded()) {
            return;
        }
        switch (errorKey) {
            case 9:
                ColoredSnackbar.make(getView(), R.string.pgp_no_private_key_error, Snackbar.LENGTH_LONG).show();
                break;
            case 8:
                onAskForPrivateKeyPassword(true);
                break;
            case 12:
                ColoredSnackbar.make(getView(), R.string.pgp_out_of_memory_error, Snackbar.LENGTH_LONG).show();
                break;
            default:
                ColoredSnackbar.make(getView(), R.string.pgp_error_decrypt_generic, Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Read by setAccount and written into state; feedback and public-key sharing clear it.
     */
    public boolean isPgpSwitchAvailable() {
        return shouldPgpBeAvailable;
    }

    /**
     * Posted on the fragment view, so changes the restore or load makes within TEXT_WATCHER_DELAY
     * do not reach the watchers. Without a view nothing is posted and the watchers stay off.
     */
    private void enableAllTextWatchersDelayed() {
        View currentView = getView();
        if (currentView != null) {
            currentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isActivityStillRunning()) {
                        enableAllTextWatchers(true);
                    }
                }
            }, TEXT_WATCHER_DELAY);
        }
    }

    /**
     * All four watchers switch together.
     */
    private void enableAllTextWatchers(boolean enable) {
        messageComposeTextWatcher.enable(enable);
        toRecipientTextWatcher.enable(enable);
        ccRecipientTextWatcher.enable(enable);
        bccRecipientTextWatcher.enable(enable);
    }

    /**
     * Returns false in this class; shouldDraftBeSaved reads it.
     */
    public boolean isEncrypted() {
        return false;
    }

    /**
     * Decides whether onPrepareOptionsMenu shows the save-draft item.
     */
    public boolean supportsDrafts() {
        return true;
    }

    /**
     * On each selection, identity comes from the adapter and the account switches to the
     * identity's account when it is known. The signature is shown only when that account uses
     * signatures. It is replaced by the account signature only when the identity URI differs from
     * lastIdentityUri and lastIdentityUri is not the draft marker. For example, re-selecting a
     * restored identity keeps the edited signature.
     */
    class SenderAliasSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            identity = (Identity) identityAdapter.getItem(position);

            Account newAccount = ComponentProvider.getApplicationComponent().getPreferences().getAccount(identity.getAccountId());
            if (newAccount != null) {
                setAccount(newAccount);
            }

            // The signature is only replaced when a different identity than the last used one was selected
            if (newAccount != null && newAccount.useSignature()) {
                signatureView.setVisibility(View.VISIBLE);
                final boolean isSelectedNotLoadedIdentity =
                    identity.getUri() != null && !identity.getUri().equals(lastIdentityUri)
                        && !UNKNOWN_LAST_IDENTITY_URI.equals(lastIdentityUri);
                if (isSelectedNotLoadedIdentity) {
                    signatureView.setText(newAccount.getSignature());
                }
            } else {
                signatureView.setVisibility(View.GONE);
            }

            lastIdentityUri = identity.getUri();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    /* Click listener for the remove button on an attachment. */
    private final class RemoveAttachmentClickListener implements View.OnClickListener {

        /**
         * Row view and attachment are kept together, so a click removes exactly this entry from
         * both the list and the layout.
         */
        private final View attachmentView;
        private final ComposeAttachment attachment;

        private RemoveAttachmentClickListener(final View attachmentView, final ComposeAttachment attachment) {
            this.attachmentView = attachmentView;
            this.attachment = attachment;
        }

        @Override
        public void onClick(final View v) {
            addedAttachments.remove(attachment);
            attachmentGroupView.removeView(attachmentView);

            showOverQuotaLayoutIfNeeded();

            deleteAttachmentFromLocalMessage(attachment);
            setModified(true);

            attachmentsModified = true;

            showLocalOnlyLayoutIfNeeded();
        }
    }

    /**
     * Host contract checked in onAttach. The host supplies the account and the intent that
     * setActivityIntent reads, and receives every account change made in setAccount.
     */
    public interface MessageComposeFragmentInterface {
        Account getActivityAccount();

        Intent getActivityIntent();

        void setAccount(Account account);
    }

}
