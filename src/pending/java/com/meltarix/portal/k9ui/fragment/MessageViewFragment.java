/*
 * Shows one stored mail message: its header, its HTML body in a web view that blocks remote images
 * unless the message or sender allows them, its attachments with a dialog of actions, and brand or
 * seal images for trusted senders. The caller must call initialize first, because onCreate needs
 * the reference to find the account. onCreateView caches the views and wires the click handlers.
 * onStart then registers the listener and asks MessagingController to load the message, and
 * onHeaderLoaded and onMessageLoaded fill the views. Attachment dialog choices go back to the
 * controller through loadAttachment. The account and message fields are shared by every handler,
 * and the host activity keeps which attachment dialog to reopen.
 */
package com.meltarix.portal.k9ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import com.actionbarsherlock.app.SherlockFragment;
import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.internet.MimeUtility;
import com.melletix.k9.mail.store.LocalStore;
import com.meltarix.portal.android.lib.contacts.ContactUtils;
import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.k9ui.activity.MessageViewActivity;
import com.meltarix.portal.k9ui.listener.MessageViewListener;
import com.meltarix.portal.k9ui.model.Attachment;
import com.meltarix.portal.k9ui.utils.EmailStyleHeuristics;
import com.meltarix.portal.k9ui.utils.KnownReceiverDatabase;
import com.meltarix.portal.k9ui.utils.LoadImageTask;
import com.meltarix.portal.k9ui.view.MessageWebView;
import com.meltarix.portal.k9ui.view.NonLockingScrollView;

public class MessageViewFragment extends SherlockFragment implements AttachmentDialogFragment.OnAttachmentActionListener {

    public static final String TAG = "Mail/MessageViewFragment";
    /**
     * Used both to show the attachment dialog and to find it again in onStop, so the two uses must
     * keep the same value.
     */
    public static final String ATTACHMENT_DIALOG_TAG = "dialog_attachment";

    /**
     * Built by initialize around this fragment and the reference. onStart registers it with the
     * controller and onStop removes it.
     */
    private MessageViewListener listener;
    /**
     * Identifies the account, folder and uid to load. It must be set through initialize before
     * onCreate runs, because onCreate reads it without a null check.
     */
    private MessageReference reference;

    // view cache
    private TextView relativeTimeView;
    private TextView contactNameView;
    private ViewGroup detailsView;
    private View handleView;
    private ImageView contactPhotoView;
    private TextView fromView;
    private TextView toView;
    private TextView ccView;
    private TextView subjectView;
    private TextView dateTimeView;
    private ViewGroup ccViewGroup;
    private ViewGroup headerViewGroup;
    private ImageView starView;
    /**
     * Protected, unlike the other cached views, so code outside this class can reach the body
     * view.
     */
    protected MessageWebView webView;
    private ViewGroup attachmentViewGroup;
    private ProgressBar loadingView;
    private NonLockingScrollView scrollView;

    // picture controls and trusted sender logos
    private ViewGroup showPicturesViewGroup;
    private ImageView trustedLogoView;
    private ImageView trustedSealView;
    private View showPicturesView;
    private View showPicturesAlwaysView;
    private View showPicturesDivider;

    private Account account;
    /**
     * Null until onMessageLoaded runs. The star, show-pictures and attachment handlers all read
     * this field, not the message passed to onHeaderLoaded.
     */
    private Message message;
    /**
     * Holds the subject once onHeaderLoaded runs, and null before that.
     */
    private String title;

    /**
     * Must run before the fragment is attached. The listener keeps a reference to this fragment,
     * so controller callbacks can reach its display methods.
     */
    public void initialize(MessageReference reference) {
        this.reference = reference;
        this.listener = new MessageViewListener(this, reference);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context appContext = K9.app;
        Preferences prefs = Preferences.getPreferences(appContext);
        // Looks up the account by the UUID in the reference, through the app-wide Preferences.
        account = prefs.getAccount(reference.accountUuid);

        // With no matching account, or an account that is not available, the host activity is
        // closed instead of showing an empty view.
        if (account == null) {
            Log.w(TAG, "No account found for UUID: " + reference.accountUuid);
            getActivity().finish();
        } else if (!account.isAvailable(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is not attached here, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_message_view, container, false /* attachToRoot */);

        scrollView = (NonLockingScrollView) view
                .findViewById(R.id.scrollView);
        relativeTimeView = (TextView) view
                .findViewById(R.id.relative_time);
        contactNameView = (TextView) view.findViewById(R.id.contact_label);
        detailsView = (ViewGroup) view.findViewById(R.id.details);
        handleView = view.findViewById(R.id.handle);
        contactPhotoView = (ImageView) view.findViewById(R.id.contact_picture);
        fromView = (TextView) view.findViewById(R.id.from);
        toView = (TextView) view.findViewById(R.id.to);
        ccView = (TextView) view.findViewById(R.id.cc);
        subjectView = (TextView) view.findViewById(R.id.subject);
        dateTimeView = (TextView) view.findViewById(R.id.date_time);
        ccViewGroup = (ViewGroup) view.findViewById(R.id.cc_row);
        headerViewGroup = (ViewGroup) view.findViewById(R.id.header_container);
        starView = (ImageView) view.findViewById(R.id.star);
        attachmentViewGroup = (ViewGroup) view.findViewById(R.id.attachment_container);
        loadingView = (ProgressBar) view.findViewById(R.id.loading);
        showPicturesViewGroup = (ViewGroup) view
                .findViewById(R.id.show_pictures_container);

        trustedLogoView = (ImageView) view.findViewById(R.id.trusted_logo);
        trustedSealView = (ImageView) view.findViewById(R.id.trusted_seal);
        showPicturesView = view.findViewById(R.id.show_pictures);
        showPicturesAlwaysView = view.findViewById(R.id.show_pictures_always);
        showPicturesDivider = view.findViewById(R.id.show_pictures_divider);

        webView = (MessageWebView) view.findViewById(R.id.message_view);
        // The client reports when the body has finished rendering and sends links to other apps.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The activity is null when the fragment has been detached before the page
                // finished, so the callback is skipped then.
                MessageViewActivity messageViewActivity = (MessageViewActivity) MessageViewFragment.this.getActivity();

                if (messageViewActivity != null) {
                    messageViewActivity.onMessageFinished();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links are opened by an external app instead of the web view
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Any clicked URL becomes an ACTION_VIEW intent for whatever app handles it. If no
                // app can handle it, the failure is only logged.
                intent.setData(Uri.parse(url));

                try {
                    MessageViewFragment.this.startActivity(intent);
                }
                catch (ActivityNotFoundException exception) {
                    Log.w(TAG, "No activity found to handle link", exception);
                }
                // Returning true tells the web view not to load the URL itself, even when no app
                // took the intent.
                return true;
            }
        });

        view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeaderDetails();
            }
        });

        starView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStar();
            }
        });

        // The star stays hidden until onHeaderLoaded knows the flag state.
        starView.setVisibility(View.GONE);

        showPicturesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the show-pictures flag through the controller and on the local message
                // object, so a later displayMessage sees it as well.
                MessagingController.getInstance().setFlag(account, MessageViewFragment.this.message.getFolder()
                        .getName(), new String[] {
                        MessageViewFragment.this.message.getUid() }, Flag.X_SHOW_PICTURES, true);
                try {
                    MessageViewFragment.this.message.setFlag(Flag.X_SHOW_PICTURES, true);
                }
                catch (MessagingException exception) {
                    Log.e(TAG, "Can't set show pictures state on message", exception);
                    // If the local flag cannot be set, the images stay blocked and the buttons
                    // stay unchanged.
                    return;
                }
                // Unblocking network images lets the already loaded page fetch its remote images.
                MessageViewFragment.this.webView.getSettings().setBlockNetworkImage(false);

                // Swaps the one-time button for the per-sender button, matching what
                // displayMessage shows for a message that already has the flag.
                MessageViewFragment.this.showPicturesView.setVisibility(View.GONE);
                MessageViewFragment.this.showPicturesAlwaysView.setVisibility(View.VISIBLE);
            }
        });

        showPicturesAlwaysView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the button and its divider, then records the sender addresses in the
                // known-receiver database with flag value 1. A fresh database object is opened and
                // closed for each click.
                MessageViewFragment.this.showPicturesAlwaysView.setVisibility(View.GONE);
                MessageViewFragment.this.showPicturesDivider.setVisibility(View.GONE);

                KnownReceiverDatabase knownReceiverDatabase =
                        new KnownReceiverDatabase(MessageViewFragment.this.getActivity());
                knownReceiverDatabase.addOrSetFlag(MessageViewFragment.this.message.getFrom(), 1);
                knownReceiverDatabase.close();
            }
        });

        WebSettings webSettings = webView.getSettings();

        // Remote images start blocked and JavaScript stays off. displayMessage may unblock images
        // later for each message.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);

        // setDisplayZoomControls exists only from API 11, so it sits in a separate method marked
        // @TargetApi(11) and is called only on those versions.
        if (Build.VERSION.SDK_INT >= 11) {
            setUpWebViewForHoneycombAndNewer(webSettings);
        }

        // Lets the web view handle its own touch gestures instead of the surrounding scroll view
        // taking them.
        scrollView.excludeWebViewFromInterceptions(webView);

        return view;
    }

    /**
     * The listener is added before the load starts, so no result from that load is missed.
     */
    @Override
    public void onStart() {
        super.onStart();

        MessagingController.getInstance().addListener(listener);
        MessagingController.getInstance().loadMessageForView(account,
                reference.folderName, reference.uid, listener);
    }

    /**
     * Removes the listener first, so a load that finishes later does not touch this stopped
     * fragment.
     */
    @Override
    public void onStop() {
        MessagingController.getInstance().removeListener(listener);

        // dismissAllowingStateLoss is used because state may already be saved at this point. The
        // activity keeps restoreAttachmentDialogId, so onMessageLoaded can reopen the dialog on
        // the next start.
        DialogFragment attachmentDialog = (DialogFragment)getFragmentManager()
                .findFragmentByTag(ATTACHMENT_DIALOG_TAG);
        if (attachmentDialog != null) {
            attachmentDialog.dismissAllowingStateLoss();
        }

        super.onStop();
    }

    @TargetApi(11)
    public void setUpWebViewForHoneycombAndNewer(WebSettings webSettings) {
        webSettings.setDisplayZoomControls(false);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Inverts the FLAGGED state of the loaded message, sends it to the controller, and mirrors it
     * locally. Example: an unstarred message gives isStarred true, both flags become set, and the
     * icon becomes ic_star_on.
     */
    public void toggleStar() {
        boolean isStarred = !message.isSet(Flag.FLAGGED);
        MessagingController.getInstance().setFlag(account, message.getFolder().getName(), new
                String[] { message.getUid() }, Flag.FLAGGED, isStarred);
        try {
            message.setFlag(Flag.FLAGGED, isStarred);
        }
        catch (MessagingException exception) {
            Log.e(TAG, "Can't set flagged state on message", exception);
            // If the local flag cannot be set, the icon keeps its old state, even though the
            // controller call has already been made.
            return;
        }
        starView.setImageResource(isStarred ? R.drawable.ic_star_on : R.drawable.ic_star_off);
    }

    /**
     * Shows or hides the detail rows. Example: details VISIBLE becomes GONE and the handle gets
     * expander_open. Clicking again shows them and sets expander_close.
     */
    public void toggleHeaderDetails() {
        int visibility = (detailsView.getVisibility() == View.VISIBLE) ? View.GONE
                : View.VISIBLE;
        detailsView.setVisibility(visibility);
        handleView.setBackgroundResource(visibility == View.VISIBLE ? R.drawable.expander_close
                : R.drawable.expander_open);
    }

    /**
     * Fills the header from the given message when an activity is attached. It does nothing when
     * the fragment is detached.
     */
    public void onHeaderLoaded(Message message) {

        MessageViewActivity messageViewActivity = (MessageViewActivity) getActivity();

        if (messageViewActivity != null) {
            try {
                // The subject is kept for getTitle and also passed to the activity together with
                // the reference.
                title = message.getSubject();
                messageViewActivity.onTitleLoaded(reference, message.getSubject());

                Date sentDate = message.getSentDate();

                // With MINUTE and WEEK resolutions, send times within the last week show as
                // relative text and older ones as a date.
                CharSequence relativeDate = DateUtils.getRelativeDateTimeString(messageViewActivity, sentDate.getTime(),
                        DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0);

                boolean isFlagged = message.isSet(Flag.FLAGGED);
                starView.setImageResource(isFlagged ? R.drawable.ic_star_on : R.drawable.ic_star_off);
                starView.setVisibility(View.VISIBLE);

                relativeTimeView.setText(relativeDate);

                subjectView.setText(message.getSubject());

                // Shows the send time in full: the long date, " - ", then the time, each in the
                // device's locale format.
                dateTimeView.setText(DateFormat.getLongDateFormat(messageViewActivity).format(
                        message.getSentDate())
                        + " - "
                        + DateFormat.getTimeFormat(messageViewActivity).format(
                        message.getSentDate()));

                // Only the first From address is shown, as a friendly label and as the full
                // address. With no From address both views keep their previous text.
                Address[] from = message.getFrom();
                if (from.length > 0) {
                    contactNameView.setText(message.getFrom()[0].toFriendly());
                    fromView.setText(message.getFrom()[0].toString());
                }

                // TO addresses are joined with spaces and then trimmed. Example: two addresses a
                // and b give "a b", and no addresses give an empty string.
                StringBuilder toBuilder = new StringBuilder();
                for (Address toAddress : message.getRecipients(Message.RecipientType.TO)) {
                    toBuilder.append(toAddress.toString()).append(" ");
                }
                toView.setText(toBuilder.toString().trim());

                // The CC row is shown only when at least one CC address exists. Otherwise it is
                // hidden, so a row from an earlier message does not stay visible.
                Address[] ccRecipients = message.getRecipients(Message.RecipientType.CC);
                if (ccRecipients != null && ccRecipients.length > 0) {

                    ccViewGroup.setVisibility(View.VISIBLE);

                    StringBuilder ccBuilder = new StringBuilder();
                    for (Address ccAddress : ccRecipients) {
                        ccBuilder.append(ccAddress.toString()).append(" ");
                    }
                    ccView.setText(ccBuilder.toString().trim());

                }
                else {
                    ccViewGroup.setVisibility(View.GONE);
                }
            }
            catch (MessagingException exception) {
                Log.e(TAG, "Could not build message header due to MessagingException.", exception);
            }

            // Runs outside the try, so the contact photo still loads when building the header
            // failed partway.
            loadContactPhoto(message);
        }

    }

    /**
     * Looks up a contact photo by the first sender address. The photo view is hidden when no photo
     * is found, and nothing changes when there is no sender.
     */
    public void loadContactPhoto(Message message) {
        Address[] from = message.getFrom();
        if (from.length == 0) {
            return;
        }
        String senderMail = from[0].getAddress();

        Bitmap contactPicture = ContactUtils.getContactPhotoByEmailAddress(getActivity(), senderMail);
        if (contactPicture != null) {
            contactPhotoView.setImageBitmap(contactPicture);
            contactPhotoView.setVisibility(View.VISIBLE);
        } else {
            contactPhotoView.setVisibility(View.GONE);
        }
    }

    public Account getAccount() {
        return account;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Stores the message for the other handlers, then rebuilds the body, attachment list and
     * trusted images. The attachment container is cleared first, so a repeated load does not add
     * the rows twice.
     */
    public void onMessageLoaded(Message message) {
        this.message = message;

        attachmentViewGroup.removeAllViews();

        displayMessage(message);
        displayAttachments(message);
        displayTrustedLogos(message);

        MessageViewActivity messageViewActivity = (MessageViewActivity) getActivity();
        if (messageViewActivity != null) {
            // Asks the activity to rebuild its options menu now that a message is loaded.
            messageViewActivity.supportInvalidateOptionsMenu();

            // The value -1 means no dialog to restore. Otherwise it holds the attachment id of the
            // dialog open before the stop. Example: id 42 finds the row tagged 42 and clicks it,
            // which reopens that dialog.
            if (messageViewActivity.restoreAttachmentDialogId != -1) {
                View view = attachmentViewGroup.findViewWithTag(messageViewActivity.restoreAttachmentDialogId);
                if (view != null) {
                    view.performClick();
                }
            }
        }
    }

    /**
     * Walks the MIME tree depth first and renders each local attachment part. A multipart body is
     * searched even when its own part is an attachment.
     */
    public void displayAttachments(Part part) {
        try {
            if (part instanceof LocalStore.LocalAttachmentBodyPart) {
                renderAttachment((LocalStore.LocalAttachmentBodyPart) part);
            }
            if (part.getBody() instanceof Multipart) {
                Multipart multipart = (Multipart)part.getBody();
                for (int i = 0; i < multipart.getCount(); i++) {
                    displayAttachments(multipart.getBodyPart(i));
                }
            }
        }
        catch (MessagingException exception) {
            // A failure is caught inside each recursive call, so it stops only that part's subtree
            // and the siblings after it at that level.
            Log.w(TAG, "Can't render attachments of message part.", exception);
        }
    }

    /**
     * Adds one row to the attachment list. Inline parts and parts without a file name are skipped.
     */
    public void renderAttachment(LocalStore.LocalAttachmentBodyPart part) throws MessagingException {
        Activity activity = getActivity();
        // Returns when the fragment is detached, since there is then no activity to inflate the
        // row.
        if (activity == null) {
            return;
        }
        String bodyContentType = MimeUtility.unfoldAndDecode(part.getContentType());
        String bodyDisposition = MimeUtility.unfoldAndDecode(part.getDisposition());
        String name = MimeUtility.getHeaderParameter(bodyContentType, "name");

        if (EmailStyleHeuristics.isInlineAttachment(part, bodyDisposition)) {
            return;
        }

        // The Content-Type "name" parameter wins. Disposition "filename" is only a fallback.
        if (name == null) {
            name = MimeUtility.getHeaderParameter(bodyDisposition, "filename");
        }

        if (name == null) {
            return;
        }

        // A missing or non-numeric size parameter makes parseInt throw, so size stays 0 and the
        // row shows the unknown-size text.
        int size = 0;
        try {
            size = Integer.parseInt(MimeUtility.getHeaderParameter(
                    bodyDisposition, "size"));
        }
        catch (NumberFormatException e) {
            // size stays unknown
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.element_attachment, attachmentViewGroup,
                false /* attachToRoot */);

        ImageView previewView = (ImageView) view.findViewById(R.id.preview);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        View progressView = view.findViewById(R.id.progress);

        titleView.setText(name);

        if (size == 0) {
            descriptionView.setText(R.string.unknown_size);
        }
        else {
            descriptionView.setText(FileUtils.formatSize(size));
        }

        // A generic octet-stream type is replaced by a type guessed from the file name's
        // extension.
        String contentType = part.getMimeType();
        if ("application/octet-stream".equals(contentType)) {
                contentType = MimeUtility.getMimeTypeByExtension(name);
        }

        final Attachment attachment = new Attachment();
        attachment.name = name;
        attachment.size = size;
        attachment.part = part;
        attachment.contentType = contentType;
        // Android package files get the save-and-install option, which is passed to the dialog as
        // an argument.
        final boolean saveAndInstall = "application/vnd.android.package-archive".equals(contentType);

        MessageViewListener.AttachmentHolder holder = new MessageViewListener.AttachmentHolder();
        holder.attachment = attachment;
        holder.progressView = progressView;

        // The plain tag holds the attachment id as a Long so onMessageLoaded can find the row with
        // findViewWithTag. The holder is stored under its own key.
        view.setTag(Long.valueOf(part.getAttachmentId()));
        view.setTag(R.id.attachment_holder, holder);

        // Shows a preview bitmap, cropped to fill, only when one is available. Otherwise the
        // layout's default image stays.
        Bitmap previewIcon = attachment.retrievePreviewIcon(getActivity(), account);
        if (previewIcon != null) {
            previewView.setImageBitmap(previewIcon);
            previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Opens the action dialog for this row's holder and records the row id on the activity, so
        // the dialog can be restored after a stop.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = MessageViewFragment.this.getActivity()
                        .getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                AttachmentDialogFragment attachmentDialogFragment = new AttachmentDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("saveAndInstall", saveAndInstall);
                attachmentDialogFragment.setArguments(arguments);
                attachmentDialogFragment.setOnAttachmentActionListener(MessageViewFragment.this);
                attachmentDialogFragment.setAttachment((MessageViewListener.AttachmentHolder) view
                        .getTag(R.id.attachment_holder));

                // Adding the transaction to the back stack lets Back close the dialog.
                fragmentTransaction.addToBackStack(null);

                attachmentDialogFragment.show(fragmentTransaction, ATTACHMENT_DIALOG_TAG);

                ((MessageViewActivity) MessageViewFragment.this.getActivity()).restoreAttachmentDialogId = (Long) view
                        .getTag();

            }
        });

        attachmentViewGroup.addView(view);
    }

    /**
     * Fullscreen hides the header and picture controls and zooms the body out fully. Leaving
     * fullscreen restores them.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            headerViewGroup.setVisibility(View.GONE);
            showPicturesViewGroup.setVisibility(View.GONE);

            // Posted to the web view, so the zoom changes run after pending work on its queue. The
            // current scale is saved before zooming out, so it can be restored later.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.rememberZoomScale();
                    webView.zoomOutCompletely();
                }
            });
        }
        else {
            // Restores the saved zoom first. The two scroll resets are posted again, so they run
            // after the zoom change and both views return to the top.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.zoomToRememberedScale();

                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.scrollTo(0, 0);
                        }
                    });

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, 0);
                        }
                    });
                }
            });

            headerViewGroup.setVisibility(View.VISIBLE);
            showPicturesViewGroup.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Loads the HTML body into the web view and decides whether remote images load and which
     * picture button to show.
     */
    public void displayMessage(final Message message) {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The HTML and the sender check are computed on the calling thread. Only the view changes
        // are posted to the UI thread.
        final String emailText = message.getBodyAsHtmlForDisplaying();

        final boolean showPicturesOfSender = message.shouldShowPicturesOfSender(getActivity());

        // The message may show its pictures when the user allowed it for this message or the
        // message carries the trusted-sender flag.
        final boolean showPicturesForMessage = message.isSet(Flag.X_SHOW_PICTURES)
                || message.isSet(Flag.EINEUNDEINS_SENDER_TRUSTED);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Images stay blocked unless the sender or the message allows them.
                webView.getSettings().setBlockNetworkImage(
                        showPicturesOfSender || showPicturesForMessage ? false : true);

                boolean containsImages = EmailStyleHeuristics.containsImages(emailText);
                // Offers a button only for bodies with images and a sender who is neither allowed
                // nor trusted. Example: without the show-pictures flag the one-time button
                // appears, and with it the always button appears.
                if (containsImages && !showPicturesOfSender
                        && !message.isSet(Flag.EINEUNDEINS_SENDER_TRUSTED)) {
                    showPicturesDivider.setVisibility(View.VISIBLE);
                    if (showPicturesForMessage) {
                        showPicturesAlwaysView.setVisibility(View.VISIBLE);
                    }
                    else {
                        showPicturesView.setVisibility(View.VISIBLE);
                    }
                }

                webView.loadDataWithBaseURL(
                        "http://",
                        emailText, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Does nothing unless the message has the trusted-sender flag. Each image is loaded only when
     * its header exists.
     */
    public void displayTrustedLogos(Message message) {
        if (!message.isSet(Flag.EINEUNDEINS_SENDER_TRUSTED)) {
            return;
        }

        String[] imageSeal;
        String[] imageBrand;

        try {
            // getHeader returns an array, and only its first value is used, with a fixed string
            // resource appended.
            imageSeal = message
                    .getHeader("HEADER_TRUSTEDSENDER_OPENMAILSEALURI");
            imageBrand = message
                    .getHeader("HEADER_TRUSTEDSENDER_OPENMAILBRANDURI");

            if (imageSeal != null) {
                trustedSealView.setVisibility(View.VISIBLE);
                LocalStore.LocalMessage localMessage = (message instanceof LocalStore.LocalMessage)
                        ? (LocalStore.LocalMessage) message : null;
                // The local message, or null when the message is not a LocalMessage, is passed
                // along with the target view to LoadImageTask.
                LoadImageTask.add(imageSeal[0] + getString(R.string.trusted_dialg_url_postfix),
                        localMessage, trustedSealView);
            }
            if (imageBrand != null) {
                // A brand logo replaces the contact name label in the header.
                contactNameView.setVisibility(View.GONE);
                trustedLogoView.setVisibility(View.VISIBLE);
                LocalStore.LocalMessage localMessage = (message instanceof LocalStore.LocalMessage)
                        ? (LocalStore.LocalMessage) message : null;
                LoadImageTask.add(imageBrand[0] + getString(R.string.trusted_dialg_url_postfix),
                        localMessage, trustedLogoView);
            }
        }
        catch (MessagingException exception) {
            Log.i(TAG, "Can't display trusted logos due to exception", exception);
        }
    }

    /**
     * Clears the dialog id so the dialog is not reopened. It then tags the holder with OPEN and
     * asks the controller to load the attachment with that holder.
     */
    @Override
    public void onOpenAttachment(MessageViewListener.AttachmentHolder attachmentHolder) {
        ((MessageViewActivity) getActivity()).restoreAttachmentDialogId = -1L;
        attachmentHolder.action = MessageViewListener.AttachmentHolder.Action.OPEN;
        MessagingController.getInstance().loadAttachment(account, message,
                attachmentHolder.attachment.part, attachmentHolder, null);
    }

    /**
     * Same as onOpenAttachment, but the holder is tagged SAVE_AND_INSTALL.
     */
    @Override
    public void onSaveAndInstallAttachment(MessageViewListener.AttachmentHolder attachmentHolder) {
        ((MessageViewActivity) getActivity()).restoreAttachmentDialogId = -1L;
        attachmentHolder.action = MessageViewListener.AttachmentHolder.Action.SAVE_AND_INSTALL;
        MessagingController.getInstance().loadAttachment(account, message,
                attachmentHolder.attachment.part, attachmentHolder, null);
    }

    /**
     * Same as onOpenAttachment, but the holder is tagged SAVE_LOCALLY for saving on the device.
     */
    @Override
    public void onSaveAttachment(MessageViewListener.AttachmentHolder attachmentHolder) {
        ((MessageViewActivity) getActivity()).restoreAttachmentDialogId = -1L;
        attachmentHolder.action = MessageViewListener.AttachmentHolder.Action.SAVE_LOCALLY;
        MessagingController.getInstance().loadAttachment(account, message,
                attachmentHolder.attachment.part, attachmentHolder, null);
    }

    /**
     * Same as onOpenAttachment, with the holder's action set to SAVE_ON_SMARTDRIVE.
     */
    @Override
    public void onSaveOnSmartDrive(MessageViewListener.AttachmentHolder attachmentHolder) {
        ((MessageViewActivity) getActivity()).restoreAttachmentDialogId = -1L;
        attachmentHolder.action = MessageViewListener.AttachmentHolder.Action.SAVE_ON_SMARTDRIVE;
        MessagingController.getInstance().loadAttachment(account, message,
                attachmentHolder.attachment.part, attachmentHolder, null);
    }

    /**
     * Shows the loading spinner. hideProgress hides it again.
     */
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

}
