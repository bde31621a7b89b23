/*
 * Hosts the email compose screen: it collects recipients, subject, body and signature, manages
 * attachments against the account's message quota, and builds a MimeMessage for sending or saving
 * as a draft through MessageBuilder. setAccount must run after onCreateView, because it writes to
 * the signature view, and before anything that reads the account or transport. setAction prefills
 * fields from the launching intent, while setMessageReference and setDraftReference ask
 * MessagingController to load a message asynchronously; the loaded message is then handled by
 * onReferencedMessageLoaded, which dispatches on the stored action. The attachment list, the
 * populated and intent-processed flags and the draft uid are kept in the saved instance state so
 * they survive recreation.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.melletix.k9.Account;
import com.melletix.k9.EmailAddressAdapter;
import com.melletix.k9.Identity;
import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.InsertableHtmlContent;
import com.melletix.k9.activity.K9Activity;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.helper.Contacts;
import com.melletix.k9.helper.HtmlConverter;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.Transport;
import com.melletix.k9.mail.internet.MimeMessage;
import com.melletix.k9.mail.internet.MimeUtility;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.view.QuotedMessageWebView;
import com.meltarix.portal.android.lib.email.EmailAddressValidator;
import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.android.lib.smartdrive.fragment.FileSelectFragment;
import com.meltarix.portal.k9ui.adapter.IdentitySpinnerAdapter;
import com.meltarix.portal.k9ui.listener.MessageComposeListener;
import com.meltarix.portal.k9ui.listener.MessageComposeTextWatcher;
import com.meltarix.portal.k9ui.nedstat.Tracker;
import com.meltarix.portal.k9ui.restmail.LocalAttachmentUriBodyPart;
import com.meltarix.portal.k9ui.utils.AttachmentHelper;
import com.meltarix.portal.k9ui.utils.EmailStyleHeuristics;
import com.meltarix.portal.k9ui.utils.MessageBuilder;
import com.meltarix.portal.k9ui.utils.text.Rfc822Tokenizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A fragment whose fields hold both the view references and the compose state that the loading
 * callbacks, the builders and the lifecycle methods share.
 */
@SuppressWarnings("PMD.CyclomaticComplexity")
public class MessageComposeFragment extends SherlockFragment {
    /**
     * When this is the action, a loaded message is only quoted. onDraftLoaded also switches to it
     * when a draft names the message it quoted.
     */
    public static final String ACTION_QUOTE = "quote";

    public static final String TAG = "Mail/MessageComposeFragment";
    /**
     * Bundle keys for the four values written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_KEY_ATTACHMENTS = "attachments";
    private static final String STATE_KEY_POPULATED = "populated";
    private static final String STATE_KEY_INTENT_PROCESSED = "intent_processed";
    private static final String STATE_KEY_DRAFT_UID = "draft_uid";
    /**
     * Lets the content picker offer files of any type.
     */
    private static final String MIME_TYPE_GENERIC = "*/*";
    /**
     * The request codes tell the results apart in onActivityResult. Both attachment pickers share
     * the second code, so their results are handled the same way.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 1;
    private static final int REQUEST_CODE_ADD_ATTACHMENT = 2;

    private Account account;
    /**
     * Uid of the stored draft. It stays null until saveDraft or onDraftLoaded sets it, and while
     * it is null deleteDraft does nothing.
     */
    private String draftUid;
    /**
     * Selects how setAction fills the fields and how onReferencedMessageLoaded handles a loaded
     * message. The values compared are "feedback", "recommend", the standard intent actions,
     * "quote", "draft", "forward", "reply" and "reply_all".
     */
    private String action;

    private EditText signatureView;
    /**
     * Cleared after a successful save and after a draft load, and set when a picked attachment
     * arrives. Outside callers can set it through setModified.
     */
    private boolean isModified;
    private TextWatcher watcher;
    /**
     * Backs the rows in attachmentGroupView. Each row's remove button takes its own entry out of
     * this list, so the list and the rows stay in step.
     */
    private ArrayList<MessageBuilder.Attachment> attachments;
    /**
     * Stays null until setAccount succeeds. attachmentsAreOverQuota treats null as "no quota".
     */
    private Transport transport = null;
    /**
     * Becomes true once the first loaded message has been dispatched by action. Any later loaded
     * message is only quoted.
     */
    private boolean isPopulated;
    /**
     * Persisted, so that after recreation setAction does not fill the fields from the intent a
     * second time.
     */
    private boolean isIntentProcessed;
    /**
     * The quoted HTML from the last quoted message. It goes into the built message only while
     * quoteGroup is visible.
     */
    private InsertableHtmlContent quotedContent;
    /**
     * The message being replied to or forwarded, or the original that a draft quoted.
     * markReferenceAsAnswered and createDraft read it.
     */
    private MessageReference reference;

    private MultiAutoCompleteTextView toView;
    private MultiAutoCompleteTextView ccView;
    private MultiAutoCompleteTextView bccView;
    /**
     * Remembers which field the contact picker was opened for, because the result only arrives
     * later in onActivityResult.
     */
    private MultiAutoCompleteTextView currentRecipientView;
    private EditText subjectView;
    private EditText bodyView;
    private Spinner fromView;
    private ViewGroup ccGroupView;
    private ViewGroup bccGroupView;
    private ViewGroup attachmentGroupView;
    private QuotedMessageWebView quoteView;
    private TextView notificationView;
    private ViewGroup quoteGroup;

    private IdentitySpinnerAdapter identityAdapter;
    /**
     * Sender identity used by both builders. It starts as the account's first identity and changes
     * when a spinner item is selected.
     */
    private Identity identity;
    private EmailAddressAdapter addressAdapter;
    /**
     * Registered with the controller in onCreate and in onResume, and removed in onPause.
     */
    private MessageComposeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts empty on a fresh creation. On recreation the saved list replaces it before
        // onCreateView builds the rows.
        attachments = new ArrayList<MessageBuilder.Attachment>();

        if (savedInstanceState != null) {
            attachments = (ArrayList<MessageBuilder.Attachment>) savedInstanceState.getSerializable(STATE_KEY_ATTACHMENTS);
            isPopulated = savedInstanceState.getBoolean(STATE_KEY_POPULATED);
            isIntentProcessed = savedInstanceState.getBoolean(STATE_KEY_INTENT_PROCESSED);
            draftUid = savedInstanceState.getString(STATE_KEY_DRAFT_UID);
        }

        // The listener holds this fragment so that controller callbacks can reach it.
        listener = new MessageComposeListener(this);
        MessagingController.getInstance().addListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_compose, container, false);

        // One watcher instance serves all six editable fields.
        watcher = new MessageComposeTextWatcher(this);

        notificationView = (TextView) view.findViewById(R.id.message_compose_notification);
        fromView = (Spinner) view.findViewById(R.id.from);
        toView = (MultiAutoCompleteTextView) view.findViewById(R.id.to);
        ccView = (MultiAutoCompleteTextView) view.findViewById(R.id.cc);
        bccView = (MultiAutoCompleteTextView) view.findViewById(R.id.bcc);
        subjectView = (EditText) view.findViewById(R.id.subject);
        bodyView = (EditText) view.findViewById(R.id.body);
        signatureView = (EditText) view.findViewById(R.id.signature);

        // This adapter is shared by all three recipient fields. onContactChosen also uses it to
        // read a picked contact's name and addresses.
        addressAdapter = new EmailAddressAdapter();
        EmailAddressValidator addressValidator = new EmailAddressValidator();

        // The tokenizer splits the text at address boundaries, so completion and validation apply
        // to each address separately.
        toView.setAdapter(addressAdapter);
        toView.setTokenizer(new Rfc822Tokenizer());
        toView.setValidator(addressValidator);
        toView.addTextChangedListener(watcher);

        ccView.setAdapter(addressAdapter);
        ccView.setTokenizer(new Rfc822Tokenizer());
        ccView.setValidator(addressValidator);
        ccView.addTextChangedListener(watcher);

        bccView.setAdapter(addressAdapter);
        bccView.setTokenizer(new Rfc822Tokenizer());
        bccView.setValidator(addressValidator);
        bccView.addTextChangedListener(watcher);

        ccGroupView = (ViewGroup) view.findViewById(R.id.cc_group);
        bccGroupView = (ViewGroup) view.findViewById(R.id.bcc_group);
        subjectView.addTextChangedListener(watcher);
        bodyView.addTextChangedListener(watcher);
        signatureView.addTextChangedListener(watcher);

        quoteView = (QuotedMessageWebView) view.findViewById(R.id.quoted_mail);
        // Sets up the web view before it receives quoted HTML in onMessageToQuoteLoaded.
        quoteView.configure();

        quoteGroup = (ViewGroup) view.findViewById(R.id.quote_group);

        // Hiding the quote also drops it from the result, because createMessage and createDraft
        // include quotedContent only while this group is visible.
        view.findViewById(R.id.quote_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quoteGroup.setVisibility(View.GONE);
            }
        });

        attachmentGroupView = (ViewGroup) view.findViewById(R.id.attachments);
        // Rows belong to the view hierarchy, so a new view gets a fresh row for every attachment
        // restored from state.
        for (final MessageBuilder.Attachment attachment : attachments) {
            addAttachmentView(attachment);
        }

        // Each add button opens the contact picker for its own field. The chosen address is
        // appended to that field.
        view.findViewById(R.id.add_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact(toView);
            }
        });

        view.findViewById(R.id.add_cc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact(ccView);
            }
        });

        view.findViewById(R.id.add_bcc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact(bccView);
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these four values are saved. Field text is left to the views' own state handling.
        outState.putParcelableArrayList(STATE_KEY_ATTACHMENTS, attachments);
        outState.putBoolean(STATE_KEY_POPULATED, isPopulated);
        outState.putBoolean(STATE_KEY_INTENT_PROCESSED, isIntentProcessed);
        outState.putString(STATE_KEY_DRAFT_UID, draftUid);
    }

    @Override
    public void onResume() {
        super.onResume();
        MessagingController controller = MessagingController.getInstance();
        controller.addListener(listener);
        // Recomputes the over-quota notice when the fragment comes back.
        showOrRemoveAttachmentNotification();
    }

    @Override
    public void onPause() {
        super.onPause();
        MessagingController controller = MessagingController.getInstance();
        // Stops controller callbacks while the fragment is paused. onResume registers the listener
        // again.
        controller.removeListener(listener);
    }

    /**
     * Set the account for the message to "compose".
     *
     * @param account to be set.
     */
    public void setAccount(Account account) {
        // Needs onCreateView to have run first, because it touches signatureView, and it calls
        // getIdentity(0), so the account must have at least one identity.
        this.account = account;

        identity = account.getIdentity(0);

        if (identity.getSignatureUse()) {
            // Setting the signature text goes through the shared text watcher. The flag is reset
            // right after, so a prefilled signature alone does not count as an edit.
            signatureView.setText(identity.getSignature());
            isModified = false;
        } else {
            signatureView.setVisibility(View.GONE);
        }

        try {
            // A transport failure is rethrown unchecked, so setAccount either finishes with a
            // transport or does not return normally.
            transport = Transport.getInstance(account);
        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }

        updateIdentities();
    }

    /**
     * Referenced email message.
     *
     * @param reference Referenced message.
     * @param action Action to be invoked.
     */
    public void setMessageReference(MessageReference reference, String action) {
        this.reference = reference;
        this.action = action;
        // Loading is asynchronous. The message comes back later and is handled by
        // onReferencedMessageLoaded according to action.
        Log.d(TAG, "Message reference set: " + reference.uid + "(Action: " + action + ")");

        // The account is looked up from the reference's uuid, which may differ from the compose
        // account.
        MessagingController.getInstance().loadMessageForView(
                Preferences.getPreferences(getActivity()).getAccount(reference.accountUuid),
                reference.folderName,
                reference.uid,
                null);
    }

    /**
     * Draft references.
     *
     * @param reference Referenced draft.
     * @param action Action to be invoked.
     */
    public void setDraftReference(MessageReference reference, String action) {
        // Unlike setMessageReference, this does not store the reference. draftUid is taken from
        // the loaded message in onDraftLoaded.
        this.action = action;
        MessagingController.getInstance().loadMessageForView(
                Preferences.getPreferences(getActivity()).getAccount(reference.accountUuid),
                reference.folderName,
                reference.uid,
                null);
    }

    /**
     * Mark referenced email message as answered.
     */
    public void markReferenceAsAnswered() {
        // Only replies flag the original. This needs reference, which setMessageReference or a
        // draft's original-message field sets.
        if ("reply".equals(action) || "reply_all".equals(action)) {
            MessagingController.getInstance().setFlag(Preferences.getPreferences(getActivity()).getAccount(reference.accountUuid),
                    reference.folderName,
                    new String[] { reference.uid },
                    Flag.ANSWERED,
                    true);
        }
    }

    /**
     * Delete referenced draft.
     */
    public void deleteDraft() {
        // With no saved or loaded draft there is nothing to delete.
        if (draftUid != null) {
            MessagingController controller = MessagingController.getInstance();
            controller.deleteDraft(account, draftUid);
        }
    }

    /**
     * Process intent, related to the fragment.
     *
     * @param action Expected action.
     */
    public void setAction(String action) {
        this.action = action;
        // Runs once per fragment, including after recreation because the flag is persisted. Later
        // calls only update action.
        if (!isIntentProcessed) {
            // Feedback prefills the recipient, subject and text from resources, then appends
            // device and app details from getSysAndAppInfo.
            if ("feedback".equals(action)) {
                toView.setText(getActivity().getString(R.string.feedback_email_address));
                subjectView.setText(getActivity().getString(R.string.feedback_subject));

                String feedbackText = getActivity().getString(R.string.feedback_text);

                feedbackText += getSysAndAppInfo(getActivity(), account.hasEueRestInfrastructure());
                bodyView.setText(feedbackText);

                bodyView.requestFocus();
            }
            // Recommend leaves the recipient empty and focuses it for the user.
            if ("recommend".equals(action)) {
                subjectView.setText(getActivity().getString(R.string.recommend_subject));
                bodyView.setText(getActivity().getString(R.string.recommend_text));
                toView.requestFocus();
            }

            // The seven characters of "mailto:" are cut off and percent escapes are decoded. The
            // trailing ", " separates this address from any appended later.
            if (Intent.ACTION_SENDTO.equals(action)) {
                String mailTo = getActivity().getIntent().getData().toString();
                if (mailTo.startsWith("mailto:")) {
                    toView.append(Uri.decode(mailTo.substring(7)) + ", ");
                }
            }

            if (Intent.ACTION_SEND.equals(action)) {
                Uri stream = getActivity().getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                // A single shared stream is attached only if isAttachableStream accepts it. File
                // URIs inside the app's data directory are refused.
                if (stream != null && isAttachableStream(stream)) {
                    addAttachment(stream);
                }
            }

            if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                // Each entry is cast to Uri and checked the same way as a single stream. A null
                // list is skipped.
                ArrayList<Parcelable> list = getActivity().getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list != null) {
                    for (Parcelable parceable : list) {
                        Uri stream = (Uri) parceable;
                        if (stream != null && isAttachableStream(stream)) {
                            addAttachment(stream);
                        }
                    }
                }
            }

            // A view intent gets the same mailto handling as SENDTO.
            if (Intent.ACTION_VIEW.equals(action)) {
                String mailTo = getActivity().getIntent().getData().toString();
                if (mailTo.startsWith("mailto:")) {
                    toView.append(Uri.decode(mailTo.substring(7)) + ", ");
                }
            }

            // Extras are applied after the per-action handling and for every action. A subject or
            // text extra therefore replaces any subject or body set above, such as the feedback
            // text.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // Each address array is appended entry by entry with ", ", so it joins any address
                // already taken from a mailto URI.
                if (intent.hasExtra(Intent.EXTRA_EMAIL) && intent.getStringArrayExtra(Intent.EXTRA_EMAIL) != null) {
                    String[] extraEmail = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
                    for (String email : extraEmail) {
                        toView.append(email + ", ");
                    }
                }
                if (intent.hasExtra(Intent.EXTRA_BCC) && intent.getStringArrayExtra(Intent.EXTRA_BCC) != null) {
                    String[] extraBcc = intent.getStringArrayExtra(Intent.EXTRA_BCC);
                    for (String bcc : extraBcc) {
                        bccView.append(bcc + ", ");
                    }
                }
                if (intent.hasExtra(Intent.EXTRA_CC) && intent.getStringArrayExtra(Intent.EXTRA_CC) != null) {
                    String[] extraCc = intent.getStringArrayExtra(Intent.EXTRA_CC);
                    for (String cc : extraCc) {
                        ccView.append(cc + ", ");
                    }
                }
                if (intent.hasExtra(Intent.EXTRA_SUBJECT)) {
                    String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    subjectView.setText(subject);
                }
                if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    bodyView.setText(text);
                }
            }

            // Set only after all prefill steps, which includes the case where none of them
            // matched.
            isIntentProcessed = true;
        }
    }

    /**
     * Save message draft.
     */
    public void saveDraft() {
        try {
            // The draft is built from the current view contents by createDraft.
            MimeMessage draft = createDraft();

            // Passes the existing uid to the controller, so repeated saves refer to the same
            // stored draft.
            if (draftUid != null) {
                draft.setUid(draftUid);
            }

            MessagingController controller = MessagingController.getInstance();
            Message saved = controller.saveDraft(account, draft);
            // Keeps the uid the controller returns, so the next save and deleteDraft act on this
            // stored copy.
            draftUid = saved.getUid();
            isModified = false;
            Toast.makeText(getActivity(), getString(R.string.message_saved_toast), Toast.LENGTH_LONG).show();
        } catch (MessagingException e) {
            // On failure the error is only logged. isModified stays as it was and no toast is
            // shown.
            Log.e(TAG, "Exception during creating draft", e);
        }
    }

    /**
     * Validate the message input.
     *
     * @return true if the message input are valid, false otherwise.
     */
    public boolean validate() {
        // Checks the three recipient fields in order and counts every address that passes across
        // all of them.
        MultiAutoCompleteTextView[] recipientFields = { toView, ccView, bccView };
        EmailAddressValidator emailValidator = new EmailAddressValidator();
        int noRecipients = 0;
        for (MultiAutoCompleteTextView recipientField : recipientFields) {
            // Clears the error left by a previous run before this field is checked again.
            recipientField.setError(null);
            final Address[] addresses = fetchAddresses(recipientField);
            for (Address address : addresses) {
                // The first address that fails stops validation. The error and the focus go to the
                // field that holds it.
                if (!emailValidator.isValidAddressOnly(address.getAddress())) {
                    recipientField.setError(getString(R.string.message_compose_error_illeagal_recipients));
                    recipientField.requestFocus();
                    return false;
                }
                noRecipients++;
            }
        }

        // For example, an empty To with one valid Cc address gives a count of 1 and passes this
        // check. Only a total of 0 puts the error on To.
        if (noRecipients == 0) {
            toView.setError(getString(R.string.message_compose_error_no_recipients));
            toView.requestFocus();
            return false;
        } else if (attachmentsAreOverQuota()) {
            Toast.makeText(getActivity(), getString(R.string.message_compose_attachments_over_quota_notification),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * @param textView AutoCompleteTextView (to, cc, bcc).
     * @return array of addresses
     */
    private Address[] fetchAddresses(MultiAutoCompleteTextView textView) {
        // Whitespace is trimmed before parsing, so a field holding only spaces gives no addresses.
        return Address.parseUnencoded(textView.getText().toString().trim());
    }

    /**
     * Update identities in the UI.
     */
    public void updateIdentities() {
        List<Identity> identities = account.getIdentities();

        // With at most one identity the spinner is hidden, and identity stays the one chosen in
        // setAccount.
        if (identities.size() <= 1) {
            fromView.setVisibility(View.GONE);
        } else {
            identityAdapter = new IdentitySpinnerAdapter(identities);
            fromView.setAdapter(identityAdapter);
            fromView.setVisibility(View.VISIBLE);
            // Each selection replaces identity, which the builders read when a message or draft is
            // built.
            fromView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
                    identity = identityAdapter.getItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> spinner) {
                }
            });
        }
    }

    /**
     * Update message modification flag.
     *
     * @param isModified Flag about message modification.
     */
    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean isModified() {
        return isModified;
    }

    /**
     * Update the visibility of ccGroupView and bccGroupView.
     *
     * @param visibility to be set.
     */
    public void setCcAndBccVisibility(boolean visibility) {
        // Cc and Bcc are always shown or hidden together.
        final int visibilityType = visibility ? View.VISIBLE : View.GONE;
        ccGroupView.setVisibility(visibilityType);
        bccGroupView.setVisibility(visibilityType);
    }

    /**
     * Create {@link MimeMessage} based, creating all view fields.
     *
     * @return {@link MimeMessage} representing compose message.
     * @throws MessagingException
     */
    public MimeMessage createMessage() throws MessagingException {
        // Every value is read from the views at call time. The builder gets the currently selected
        // identity.
        MessageBuilder builder = new MessageBuilder(getActivity(), identity);
        builder.setToRecipients(fetchAddresses(toView));
        builder.setCcRecipients(fetchAddresses(ccView));
        builder.setBccRecipients(fetchAddresses(bccView));
        builder.setSubject(subjectView.getText().toString());
        builder.setBody(bodyView.getText().toString());
        builder.setSignature(signatureView.getText().toString());
        // Unlike createDraft, this sets no message reference and does not explicitly clear the
        // quote when it is hidden.
        if (quoteGroup.getVisibility() == View.VISIBLE) {
            builder.setQuotedContent(quotedContent);
        }
        builder.setAttachments(attachments);
        return builder.buildMessage();
    }

    /**
     * Create draft mime message (only the available fields).
     *
     * @return {@link MimeMessage} draft containing the available fields.
     * @throws MessagingException
     */
    public MimeMessage createDraft() throws MessagingException {
        MessageBuilder builder = new MessageBuilder(getActivity(), identity);
        builder.setToRecipients(fetchAddresses(toView));
        builder.setCcRecipients(fetchAddresses(ccView));
        builder.setBccRecipients(fetchAddresses(bccView));
        builder.setSubject(subjectView.getText().toString());
        builder.setBody(bodyView.getText().toString());
        builder.setSignature(signatureView.getText().toString());
        // A hidden quote is passed as null, so the draft does not carry it.
        if (quoteGroup.getVisibility() == View.VISIBLE) {
            builder.setQuotedContent(quotedContent);
        } else {
            builder.setQuotedContent(null);
        }
        // The reference goes into the draft, unlike in createMessage.
        builder.setMessageReference(reference);
        builder.setAttachments(attachments);
        return builder.buildDraft();
    }

    /**
     * Start intent in order to pick attachment from external storage.
     */
    public void pickAttachment() {
        Intent pickAttachmentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickAttachmentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickAttachmentIntent.setType(MIME_TYPE_GENERIC);
        // Wraps the request in a chooser with no title.
        startActivityForResult(Intent.createChooser(pickAttachmentIntent, null), REQUEST_CODE_ADD_ATTACHMENT);
    }

    /**
     * Start intent in order to pick photo attachment from external storage.
     */
    public void pickPhotoAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // Starts the image picker without a chooser, using the same request code as the general
        // picker.
        startActivityForResult(intent, REQUEST_CODE_ADD_ATTACHMENT);
    }

    public void addAttachment(Uri uri) {
        // A zero-size result is refused with a toast and nothing else changes. Any other size is
        // added to the list, gets a row, refreshes the quota notice and is reported to the
        // tracker.
        MessageBuilder.Attachment attachment = AttachmentHelper.createAttachmentFromUri(getActivity(), uri);
        if (attachment.size == 0) {
            Toast.makeText(getSherlockActivity(), R.string.toast_zero_byte_attachment, Toast.LENGTH_SHORT).show();
        } else {
            attachments.add(attachment);

            addAttachmentView(attachment);

            showOrRemoveAttachmentNotification();
            ((K9Activity) getActivity()).callTracker(Tracker.SECTIONS.attachment_added);
        }
    }

    private boolean isAttachableStream(Uri uri) {
        // Any non-file scheme, or a file URI without a path, is accepted without further checks.
        if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return true;
        }
        try {
            // Both paths are made canonical, which resolves ".." segments and links. A path such
            // as the data dir followed by "/x/../db" is then compared in its resolved form.
            String dataDir = new File(getActivity().getApplicationInfo().dataDir).getCanonicalPath();
            String path = new File(uri.getPath()).getCanonicalPath();
            // The separator is appended so that a sibling directory whose name merely begins with
            // the data directory's name does not match the prefix.
            return !(path.equals(dataDir) || path.startsWith(dataDir + File.separator));
        } catch (IOException e) {
            Log.e(TAG, "Cannot resolve attachment path", e);
            // A path that cannot be resolved is refused.
            return false;
        }
    }

    public void pickAttachmentFromSmartDrive() {
        FileSelectFragment selectSDFileDialog = FileSelectFragment.newInstance();
        // Shows the file selection dialog on the activity's support fragment manager without a
        // tag.
        selectSDFileDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Builds an attachment that points at a smart drive path instead of local content. Its MIME
     * type comes from the file extension and its name from the last path segment.
     */
    public void addUriAttachment(String pathOnSmartDrive, long size) {
        MessageBuilder.UriAttachment attachment = new MessageBuilder.UriAttachment();
        attachment.pathOnSmartDrive = pathOnSmartDrive;
        attachment.size = size;
        attachment.contentType = MimeUtility.getMimeTypeByExtension(pathOnSmartDrive);
        attachment.name = new File(pathOnSmartDrive).getName();
        // In Base64 3 bytes are represented by 4 chars
        attachment.base64EncodedSize = (int) (size * 4 / 3);

        // Unlike addAttachment, a size of zero is not refused here.
        attachments.add(attachment);

        addAttachmentView(attachment);

        showOrRemoveAttachmentNotification();
        ((K9Activity) getActivity()).callTracker(Tracker.SECTIONS.uri_attachment_added);
    }

    private boolean attachmentsAreOverQuota() {
        // The quota is compared against the summed base64 sizes, not the raw sizes. The sum is a
        // long, so many large entries do not overflow it.
        long sumOfAttachments = 0;
        for (MessageBuilder.Attachment a : attachments) {
            sumOfAttachments += a.base64EncodedSize;
        }
        // Only a sum strictly above the quota counts as over. A null transport or an account
        // without a quota is never over.
        return transport != null && transport.hasMessageQuota() && sumOfAttachments > transport
                .getMessageQuota();
    }

    private void showOrRemoveAttachmentNotification() {
        // Keeps the notice in step with the list. Every add and remove path calls this.
        if (attachmentsAreOverQuota()) {
            notificationView.setVisibility(View.VISIBLE);
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }

    public void addAttachmentView(final MessageBuilder.Attachment attachment) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.attachment, attachmentGroupView, false);

        // A size of zero is shown as unknown instead of a formatted size.
        String fileSize = attachment.size == 0 ? getString(R.string.unknown_size) : FileUtils.formatSize(
                attachment.size);
        ((TextView) view.findViewById(R.id.title)).setText(attachment.name);
        ((TextView) view.findViewById(R.id.description)).setText(fileSize);

        // The listener captures this attachment and its row, so removal affects only this entry.
        // The quota notice is recomputed afterwards.
        view.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachments.remove(attachment);
                attachmentGroupView.removeView(view);
                showOrRemoveAttachmentNotification();
            }
        });

        // Opens the attachment's uri with a view intent. If no app can handle it, nothing happens.
        view.findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(attachment.uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    /*
                     * We don't care when no Activity is found for the given attachment.
                     */
                }
            }
        });

        attachmentGroupView.addView(view);
    }

    /**
     * Message has been loaded according to the particular needs of the particular action (quote/draft/reply/reply
     * all/forward).
     *
     * @param message Message to be loaded.
     */
    public void onReferencedMessageLoaded(final Message message) {
        // The first loaded message is dispatched by action. Any later one goes straight to
        // quoting. For example, a draft that names its original is handled by onDraftLoaded, which
        // loads the original, and that second load lands here as a quote. isPopulated is
        // persisted, so after recreation only the quote is rebuilt.
        if (isPopulated) {
            onMessageToQuoteLoaded(message);
        } else {
            isPopulated = true;
            // The handlers below touch views, so they run on the UI thread. The direct quote call
            // above posts its own view work in the same way.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ACTION_QUOTE.equals(action)) {
                        onMessageToQuoteLoaded(message);
                    } else if ("draft".equals(action)) {
                        onDraftLoaded(message);
                    } else if ("forward".equals(action)) {
                        onForwardMessageLoaded(message);
                    } else if ("reply".equals(action)) {
                        onReplyMessageLoaded(message);
                    } else if ("reply_all".equals(action)) {
                        onReplyAllMessageLoaded(message);
                    }
                }
            });
        }
    }

    /**
     * Process loaded message in order to construct state after successful forward.
     *
     * @param message Message to be forwarded.
     */
    public void onForwardMessageLoaded(Message message) {
        try {
            // Prefixes the original subject and copies its locally stored attachments. The quote
            // is built even if this step fails.
            subjectView.setText("Fwd: " + message.getSubject());
            loadAttachments(message);
        } catch (MessagingException me) {
            Log.d(TAG, "Exception during setting forward fields.", me);
        }
        onMessageToQuoteLoaded(message);
    }

    /**
     * Process loaded message in order to construct state after successful reply.
     *
     * @param message Message to be replied.
     */
    public void onReplyMessageLoaded(Message message) {
        subjectView.setText("Re: " + message.getSubject());
        // Reply-To is preferred. From is used only when the message has no Reply-To addresses.
        if (message.getReplyTo().length > 0) {
            for (Address address : message.getReplyTo()) {
                toView.append(address + ", ");
            }
        } else {
            for (Address address : message.getFrom()) {
                toView.append(address + ", ");
            }
        }
        onMessageToQuoteLoaded(message);
    }

    /**
     * Process loaded message in order to construct state after successful reply to all.
     *
     * @param message Message to be replied.
     */
    public void onReplyAllMessageLoaded(Message message) {
        try {
            subjectView.setText("Re: " + message.getSubject());

            if (message.getReplyTo().length > 0) {
                for (Address address : message.getReplyTo()) {
                    toView.append(address + ", ");
                }
            } else {
                for (Address address : message.getFrom()) {
                    toView.append(address + ", ");
                }
            }

            // Adds the original To recipients after the reply target, leaving out any address that
            // is one of the account's identities.
            for (Address address : message.getRecipients(Message.RecipientType.TO)) {
                if (!account.isAnIdentity(address)) {
                    toView.append(address + ", ");
                }
            }

            // If Cc addresses exist, both extra fields are shown and the addresses are copied
            // without the identity filter.
            if (message.getRecipients(Message.RecipientType.CC).length > 0) {
                setCcAndBccVisibility(true);
                for (Address address : message.getRecipients(Message.RecipientType.CC)) {
                    ccView.append(address + ", ");
                }
            }
        } catch (MessagingException me) {
            Log.e(TAG, "Exception during setting reply fields.", me);
        }
        onMessageToQuoteLoaded(message);
    }

    /**
     * Load draft, its content, attachments, identity.
     *
     * @param message Draft message to be loaded.
     */
    @SuppressWarnings("PMD.ExcessiveMethodLength")
    public void onDraftLoaded(Message message) {
        // Taking the uid first means later saves and deleteDraft act on this draft even if the
        // steps below fail.
        draftUid = message.getUid();
        try {
            subjectView.setText(message.getSubject());
            Address[] to = message.getRecipients(Message.RecipientType.TO);
            // Each recipient list is null-checked before it is appended.
            if (to != null) {
                for (Address address : to) {
                    toView.append(address + ", ");
                }
            }

            Address[] cc = message.getRecipients(Message.RecipientType.CC);
            if (cc != null) {
                for (Address address : cc) {
                    ccView.append(address + ", ");
                }
            }

            Address[] bcc = message.getRecipients(Message.RecipientType.BCC);
            if (bcc != null) {
                for (Address address : bcc) {
                    bccView.append(address + ", ");
                }
            }

            // Shows Cc and Bcc if either ended up with text. This is posted to the UI thread.
            if (!ccView.getText().toString().equals("") || !bccView.getText().toString().equals("")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCcAndBccVisibility(true);
                    }
                });
            }

            String[] headers = message.getHeader("X-K9mail-Identity");
            if (headers != null) {
                Log.d(TAG, "GOT IDENTITY HEADER: " + headers.length);
            } else {
                Log.d(TAG, "NO IDENTITY HEADER...");
            }

            Map<MessageBuilder.IdentityField, String> k9identity = new HashMap<MessageBuilder.IdentityField, String>();

            // Without a usable identity header the map stays empty, so length and offset both fall
            // back to 0 below.
            if (message.getHeader("X-K9mail-Identity") != null
                    && message.getHeader("X-K9mail-Identity").length > 0
                    && message.getHeader("X-K9mail-Identity")[0] != null) {
                k9identity = MessageBuilder.parseIdentityHeader(message.getHeader("X-K9mail-Identity")[0]);
                Log.d(TAG, "Parsed identity header..");

            } else {
                Log.d(TAG, "Could not parse identity header...");
            }

            Integer bodyLength = k9identity.get(MessageBuilder.IdentityField.LENGTH) != null ? Integer
                    .parseInt(k9identity.get(MessageBuilder.IdentityField.LENGTH)) : 0;

            Integer bodyOffset = k9identity.get(MessageBuilder.IdentityField.OFFSET) != null ? Integer
                    .parseInt(k9identity.get(MessageBuilder.IdentityField.OFFSET)) : 0;

            Log.d(TAG, "Body length: " + bodyLength + " BodyOffset: " + bodyOffset);

            // The body is taken from the first HTML part only. If there is none, the body field is
            // left untouched.
            Part bodyPart = MimeUtility.findFirstPartByMimeType(message, "text/html");
            if (bodyPart != null) {
                String text = MimeUtility.getTextFromPart(bodyPart);
                if (K9.DEBUG) {
                    Log.d("k9", "Loading message with offset " + bodyOffset +
                            ", length " + bodyLength + ". Text length is " + text.length() + ".");
                }
                // grab the body and skip the quoted part.
                if (bodyOffset + bodyLength > 0) {
                    text = text.substring(bodyOffset, bodyOffset + bodyLength);
                }
                Log.d(TAG, "Body text: " + text);
                // The HTML slice is converted to plain text for the editable body.
                bodyView.setText(HtmlConverter.htmlToText(text));
            }

            // If the draft records the message it quoted, the reference is rebuilt and that
            // message is loaded with action set to quote, so the quote view is filled again when
            // it arrives.
            if (k9identity.containsKey(MessageBuilder.IdentityField.ORIGINAL_MESSAGE)) {
                reference = null;
                try {
                    reference = new MessageReference(k9identity.get(MessageBuilder.IdentityField.ORIGINAL_MESSAGE));
                    action = ACTION_QUOTE;
                    MessagingController.getInstance().loadMessageForView(
                            Preferences.getPreferences(getActivity()).getAccount(reference.accountUuid),
                            reference.folderName,
                            reference.uid,
                            null);
                } catch (MessagingException me) {
                    Log.e("k9", "Could not decode message reference in identity.", me);
                }
            }

            // Selects the identity whose email equals the draft's first From address. The index
            // matches the spinner because the adapter is built from the same list.
            String messageFrom = message.getFrom()[0].getAddress();
            List<Identity> identities = account.getIdentities();
            for (Identity identity : identities) {
                if (identity.getEmail().equals(messageFrom)) {
                    fromView.setSelection(identities.indexOf(identity));
                    break;
                }
            }
            // Copies the draft's attachments back into the list and rows.
            loadAttachments(message);
        } catch (MessagingException me) {
            Log.e(TAG, "Exception during recreating message from loaded draft.", me);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION!", e);
        }
        // Filling the fields went through the text watcher, so the draft is marked unmodified at
        // the end.
        isModified = false;
    }

    /**
     * Used during quote operations and construction of the particular actions: draft/forward/reply/reply all.
     *
     * @param message Message to be loaded.
     */
    public void onMessageToQuoteLoaded(Message message) {
        String text;

        try {
            // Takes the body as HTML and wraps it in the account's quote style. The result is
            // stored in quotedContent for the builders.
            text = MessageBuilder.getBodyTextFromMessage(message, Account.MessageFormat.HTML);

            final InsertableHtmlContent quotedHtmlContent = MessageBuilder
                    .quoteOriginalHtmlMessage(getActivity(), message, text, account.getQuoteStyle());

            quotedContent = quotedHtmlContent;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    quoteView.loadDataWithBaseURL("http://", quotedContent.getQuotedContent(),
                            "text/html", "utf-8",
                            null);
                    quoteGroup.setVisibility(View.VISIBLE);
                    // Focus goes to To if it is still empty, otherwise to the body.
                    if ("".equals(toView.getText().toString())) {
                        toView.requestFocus();
                    } else {
                        bodyView.requestFocus();
                    }
                }
            });
        } catch (MessagingException me) {
            Log.e(TAG, "Exception during building quote message.", me);
        }
    }

    /**
     * @param pickField {@link MultiAutoCompleteTextView} field containing address.
     */
    public void pickContact(MultiAutoCompleteTextView pickField) {
        // The target field is remembered before the picker starts. If the device has no contact
        // picker, nothing happens.
        currentRecipientView = pickField;
        Contacts contacts = Contacts.getInstance(getActivity());
        if (contacts.hasContactPicker()) {
            startActivityForResult(contacts.contactPickerIntent(), REQUEST_CODE_PICK_CONTACT);
        }
    }

    /**
     * @param requestCode code for picking contact or attachment.
     * @param resultCode of the intent
     * @param data intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_CONTACT) {
                Contacts contacts = Contacts.getInstance(getActivity());
                String email = contacts.getEmailFromContactPicker(data);
                // An empty email from the picker shows a toast. Otherwise onContactChosen reads
                // all of the contact's addresses.
                if (email.length() != 0) {
                    onContactChosen(currentRecipientView, data);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_contact_address_not_found),
                            Toast.LENGTH_LONG).show();
                }
            }
            if (requestCode == REQUEST_CODE_ADD_ATTACHMENT) {
                // The modified flag is set even when addAttachment refuses a zero-size result.
                addAttachment(data.getData());
                isModified = true;
            }
        }
    }

    /**
     * Recursively load attachments.
     *
     * @param part Part to be loaded as attachment.
     * @return false if a named part could not be loaded from local storage, true otherwise.
     * @throws MessagingException
     */
    private boolean loadAttachments(Part part) throws MessagingException {
        // Walks multipart bodies depth first. A failing child sets the result to false but does
        // not stop the remaining children from loading.
        if (part.getBody() instanceof Multipart) {
            Multipart mp = (Multipart) part.getBody();
            boolean ret = true;
            for (int i = 0, count = mp.getCount(); i < count; i++) {
                if (!loadAttachments(mp.getBodyPart(i))) {
                    ret = false;
                }
            }
            return ret;
        } else {
            // A part counts as an attachment when its decoded Content-Type has a name parameter.
            String name = MimeUtility.getHeaderParameter(MimeUtility.unfoldAndDecode(part.getContentType()), "name");
            if (name != null) {
                Body body = part.getBody();

                // Only bodies already held in the local store can be attached. A named part
                // without one makes the walk return false.
                if (body != null && body instanceof LocalStore.LocalAttachmentBody) {
                    final Uri uri = ((LocalStore.LocalAttachmentBody) body).getContentUri();
                    // Inline parts are skipped, so content embedded in the body is not
                    // re-attached.
                    boolean isInlineAttachment = EmailStyleHeuristics.isInlineAttachment(part,
                            MimeUtility.unfoldAndDecode(part.getDisposition()));
                    if (!isInlineAttachment) {
                        addAttachment(uri);
                    }
                } else {
                    return false;
                }
            } else {
                // An unnamed part of this special type becomes a smart drive attachment with its
                // path and size.
                if (part instanceof LocalAttachmentUriBodyPart) {
                    LocalAttachmentUriBodyPart partWithUri = (LocalAttachmentUriBodyPart) part;
                    addUriAttachment(partWithUri.getPathOnSmartDrive(), partWithUri.getSize());
                }
            }
        }
        return true;
    }

    /**
     * @param recipientView where to add receiptient.
     * @param data intent picking the contact.
     */
    private void onContactChosen(final MultiAutoCompleteTextView recipientView, Intent data) {
        final Uri uri = data.getData();
        // Reads the contact's name, then its addresses keyed by label.
        String name = addressAdapter.getContactName(getActivity(), uri);
        final Map<CharSequence, CharSequence> contactEmails = addressAdapter.getContactEmails(getActivity(), uri, name);
        final List<CharSequence> emails = new LinkedList<CharSequence>();
        List<CharSequence> emailLabels = new LinkedList<CharSequence>();

        for (Map.Entry<CharSequence, CharSequence> entry : contactEmails.entrySet()) {
            emailLabels.add(entry.getKey());
            emails.add(entry.getValue());
        }

        // No address shows a toast, one address is appended directly, and several open a dialog
        // that lets the user pick one.
        if (emails.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.contacts_toast_noemail), Toast.LENGTH_SHORT).show();
        } else if (emails.size() == 1) {
            CharSequence emailToBeAdded = emails.get(0);
            Address address = new Address(emailToBeAdded.toString());
            recipientView.append(address + ", ");
        } else {
            // A one-element array holds the current choice so the anonymous listeners can change
            // it. It starts at the first address, which matches the preselected item.
            final Address[] selectedAddress = { new Address(emails.get(0).toString()) };

            new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.contacts_chooseemail_title))
                    .setSingleChoiceItems(emails.toArray(new CharSequence[emails.size()]), 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int selectedIndex) {
                                    selectedAddress[0] = new Address(emails.get(selectedIndex).toString());
                                }
                            })
                    .setPositiveButton(getString(R.string.okay_action), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Appends only when OK is pressed. Dismissing the dialog adds nothing.
                            recipientView.append(String.valueOf(selectedAddress[0]) + ", ");
                        }
                    }).create().show();
        }
    }

    private static String getSysAndAppInfo(Context context, boolean hasEueRestInfrastructure) {
        // Builds the text appended to feedback mail: a separator line, then version, API level,
        // device, system and locale, one per line.
        String devInfo = "\n ---- \n";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The version code gets an "R" suffix when the flag is true. For example, code 42
            // becomes "(42R)".
            devInfo += context.getString(R.string.feedback_version) + ": " + packageInfo.versionName + " ("
                    + packageInfo.versionCode + (hasEueRestInfrastructure ? "R" : "") + ") "
                    + context.getString(R.string.feedback_version_extra) + "\n";
        } catch (PackageManager.NameNotFoundException nnf) {
            // If the package is not found, the version line is left out and the remaining lines
            // are still added.
            Log.e("k9", "Cannot get version for feedback-mail", nnf);
        }
        devInfo += context.getString(R.string.feedback_api) + ": " + Build.VERSION.SDK_INT + "\n";
        // DEVICE and MODEL are joined with no space between them, followed by PRODUCT in
        // parentheses.
        devInfo += context.getString(R.string.feedback_device) + ": " + Build.DEVICE + Build.MODEL + " ("
                + Build.PRODUCT + ")\n";
        devInfo += context.getString(R.string.feedback_system) + ": " + System.getProperty("os.version") + "("
                + Build.VERSION.INCREMENTAL + ")\n";
        devInfo += context.getString(R.string.feedback_locale) + ": " + context.getResources().getConfiguration().locale
                + "\n";
        return devInfo;
    }
}
