/*
 * Shows a single mail from the local mail provider and keeps the screen in step with it as the row
 * changes. onCreate reads the mail id from the arguments, starts a CursorLoader on that mail's URI
 * and may request a body download; onLoadFinished then fills the header views and renders the body
 * in a MessageWebView, either from a body file URI or from a text column. Encrypted mails go to a
 * headless DecryptMailTaskFragment instead, and its callbacks load the decrypted HTML, show errors
 * or ask for the key password. Fields such as accountId, sender, senderAdress, isEncrypted and
 * bodyUri are set while rendering and read later by click handlers, printing and decryption
 * callbacks. The content observer and the EventBus subscription are registered in onResume and
 * dropped in onPause.
 */
package com.meltarix.portal.ui.mailview;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.helper.BodyFileHelper;
import com.melletix.k9.helper.HtmlSanitizer;
import com.melletix.k9.mail.Address;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.dao.KnownReceiverDatabase;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.service.pgp.PgpIntentService;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.MailViewActivity;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.attachment.AttachmentToView;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;
import com.meltarix.portal.ui.pgp.DecryptMailTaskFragment;
import com.meltarix.portal.ui.pgp.EnterPasswordDialogFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleHtmlSerializer;
import org.htmlcleaner.TagNode;

import rx.Observable;
import rx.functions.Actions;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Also receives scroll callbacks from the MessageScrollView and results from the decryption task
 * fragment; onCreate throws unless the host activity is a BaseActivity that implements
 * MailViewFragmentListener and ISnackbarKeeper.
 */
public class MailViewFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        ScrollNotifier.ScrollListener,
        DecryptMailTaskFragment.OnDecryptionTaskListener {

    /**
     * Bundle key under which onSaveInstanceState stores isCurrentlyDecrypting, so
     * onActivityCreated can restore it and onResume can show the decryption progress again.
     */
    public static final String DECRYPTING_KEY = "MailViewFragment.Decrypting";
    /**
     * Bundle key for keysSynced, so keySync starts its background sync at most once across
     * recreation of the fragment.
     */
    public static final String SYNCED_KEY = "MailViewFragment.Synced";
    /**
     * Argument key for the mail id; newInstance writes it and onCreate reads it before the loader
     * is started.
     */
    public static final String MAIL_ID_KEY = "MailViewFragment.MailId";
    /**
     * MIME type passed to every loadDataWithBaseURL call in this class.
     */
    public static final String CONTENT_TYPE = "text/html";
    /**
     * Charset passed to loadDataWithBaseURL and to the HTML serializer in toDisplayHtml.
     */
    public static final String ENCODING = "utf-8";

    /**
     * Loader id obtained from MailProvider when the class is loaded; initLoader and restartLoader
     * must use the same value to reach the same loader.
     */
    private static final int LOADER_ID = MailProvider.getUniqueLoaderId();

    /**
     * Together with UNSTYLED_FONT_SIZE this sets the ratio setTextZoom applies to the WebView text
     * zoom.
     */
    private static final int DESIRED_FONT_SIZE = 14;
    private static final int UNSTYLED_FONT_SIZE = 13;

    /**
     * Marker that hasInlineAttachment searches for in a raw HTML body string.
     */
    public static final String INLINE_ATTACHMENT = "src=\"Attachment/";

    //VIEW_INJECTIONS
    @Bind(R.id.trusted_logo)
    protected ImageView trustedLogoView;

    @Bind(R.id.trusted_seal)
    protected ImageView trustedSealView;

    @Bind(R.id.txtFrom)
    protected TextView fromView;

    @Bind(R.id.txt_reply_to)
    protected TextView replyToView;

    @Bind(R.id.reply_to_row)
    protected ViewGroup replyToViewGroup;

    @Bind(R.id.to)
    protected TextView toView;

    @Bind(R.id.bcc_row)
    protected ViewGroup bccViewGroup;

    @Bind(R.id.bcc)
    protected TextView bccView;

    @Bind(R.id.label_subject)
    protected TextView labelSubject;

    @Bind(R.id.label_timestamp)
    protected TextView labelTimestamp;

    @Bind(R.id.cc)
    protected TextView ccView;

    @Bind(R.id.trusted_text_fallback)
    protected TextView trustedTextFallback;

    @Bind(R.id.layMVFcontainer)
    protected RelativeLayout layMVFRoot;

    @Bind(R.id.layAttachment)
    protected RelativeLayout layAttachmentIcon;

    @Bind(R.id.txtCount)
    protected TextView txtAttachmentCount;

    @Bind(R.id.cc_row)
    protected ViewGroup ccViewGroup;

    @Bind(R.id.to_row)
    protected ViewGroup toViewGroup;

    /**
     * Public so other classes can reach the view that renders the mail body.
     */
    @Bind(R.id.message_view)
    public MessageWebView webView;

    /**
     * Scroll container that also hosts the WebView; onCreateView registers this fragment as its
     * scroll listener and tells it about the inner scrollable view.
     */
    @Bind(R.id.scroll_view)
    protected MessageScrollView scrollView;

    @Bind(R.id.show_pictures)
    protected View showPicturesView;

    @Bind(R.id.show_pictures_always)
    protected View showPicturesAlwaysView;

    @Bind(R.id.handle)
    protected ImageView handleView;

    @Bind(R.id.details)
    protected ViewGroup detailsView;

    @Bind(R.id.layLoading)
    protected LinearLayout loadingView;

    @Bind(R.id.txtLoadingProgress)
    protected TextView loadingTextView;

    @Bind(R.id.pgp_icon)
    protected ImageView pgpIconView;

    @Bind(R.id.key_found_accept)
    protected Button acceptKeyButton;

    @Bind(R.id.key_import_request)
    protected ViewGroup keyImportRequest;

    @Bind(R.id.lock_image)
    protected View keyImportLockImage;

    @Bind(R.id.progress)
    protected View keyImportProgress;

    @Bind(R.id.priority_icon)
    protected ImageView priorityIcon;

    @Bind(R.id.txtSignature)
    protected TextView txtSignature;

    @Bind(R.id.txtMailEmptyText)
    protected TextView txtMailEmptyText;

    /**
     * Display name of the sender, taken from the "sender" column; used for the toolbar title, the
     * trusted text fallback, the PGP invitation text and the per-sender picture flag.
     */
    protected String sender;
    /**
     * First parsed address from from_column, or "" when there is none; shouldShowPicturesOfSender
     * looks it up.
     */
    protected String senderAdress;
    protected MenuItem menuItemStar;
    protected boolean starred;
    /**
     * Set once a fully downloaded body (state 1) or an NMA row has been rendered; onLoadFinished
     * then ignores later loader results, so partial or pending bodies keep getting redrawn until
     * they are complete.
     */
    protected boolean alreadyLoaded = false;

    private long accountId;
    /**
     * True when the loaded row has a non-zero is_nma column; hides the star menu item.
     */
    private boolean isNMA;
    private long mailId;
    /**
     * Cached first ".asc" attachment of the mail; it is looked up again in initPGPViewsWithCurosr
     * and on every attachment download event, and acceptKey reads it.
     */
    private AttachmentToView publicKeyAttachment;
    /**
     * True between onMailDecryptionStarted and the decrypted or error callback; saved across
     * recreation so onResume can show the loading view again.
     */
    private boolean isCurrentlyDecrypting;
    private boolean isEncrypted;
    /**
     * Set once keySync has started a key sync with a known password.
     */
    private boolean keysSynced;
    /**
     * File URI of the displayed body, set only by displayMail for fully downloaded, unencrypted
     * bodies; printMail refuses to print while it is null.
     */
    private Uri bodyUri;


    /**
     * Callbacks the host activity must implement; onCreate checks for this before anything else
     * runs.
     */
    public interface MailViewFragmentListener {
        /**
         * Called once per rendered mail with values read from the loaded row; isNMA and
         * isEncrypted tell the activity which kind of mail was shown.
         */
        void onMailLoaded(boolean hasAttachments, String subject, long mailId, long accountId, long folderId, boolean isNMA, boolean isEncrypted);

        void onAttachmentIconClick();
    }


    /**
     * Fields below are filled by the application component in onCreate; they are null before that
     * call.
     */
    @Inject
    protected CommandFactory commandFactory;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Context context;
    @Inject
    protected Tracker trackerHelper;

    /**
     * Content observer for this mail's URI; a new instance is created on each onResume and
     * unregistered in onPause.
     */
    private MailObserver mailObserver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because mailProviderClient and commandFactory are used
        // further down in this method.
        ComponentProvider.getApplicationComponent().inject(this);

        setHasOptionsMenu(true);
        if (!(getActivity() instanceof BaseActivity)) {
            throw new IllegalStateException("add this fragment to an Activity which extends from BaseActivity!");
        }

        if (!(getActivity() instanceof MailViewFragment.MailViewFragmentListener)) {
            throw new IllegalStateException("add this fragment to an Activity which implements MailViewFragmentListener!");
        }
        if (!(getActivity() instanceof ISnackbarKeeper)) {
            throw new IllegalStateException("add this fragment to an Activity which implements ISnackbarKeeper!");
        }

        // Read before initLoader, because onCreateLoader builds the query URI from mailId.
        mailId = getArguments().getLong(MAIL_ID_KEY);
        // forceLoad makes the loader query at once instead of waiting for the loader manager to
        // start it.
        getLoaderManager().initLoader(LOADER_ID, null, this).forceLoad();
        Timber.d("Init Loader");

        Cursor mailCursor = null;
        try {
            // Only the columns needed to decide about a body download are requested here,
            // separately from the loader.
            mailCursor = mailProviderClient.getMail(mailId, new String[]{"_id", "is_nma", "body_downloaded", "body"});

            if (mailCursor != null && mailCursor.moveToFirst()) {
                boolean isNma = mailCursor.getInt(mailCursor.getColumnIndex("is_nma")) > 0;
                // A body download is requested only for a regular mail whose body is not available
                // yet while the device has a network connection; NMA rows carry their content in
                // the body column.
                if (!isNma && !mailProviderClient.isMailBodyAvailable(mailCursor) && getActivity() != null && hasActiveNetworkConnection(getActivity())) {
                    // 3: body download pending
                    mailProviderClient.updateMailBodyState(mailId, 3);

                    // The body download command is subscribed with an empty success action and an
                    // error logger; the new body reaches the screen when the loader reloads the
                    // row.
                    Observable o = commandFactory.createBodyDownloadCommand(mailId);
                    if (o != null) {
                        o.subscribe(Actions.empty(), new AsyncCommand.LogErrorAction());
                    }

                    Timber.d("Sent command for Body Download");
                }
            }
        } finally {
            // The cursor is closed in finally, so an exception while checking the body state still
            // releases it.
            if (mailCursor != null) {
                mailCursor.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observer and EventBus registration are undone in onPause; registering twice without that
        // would make EventBus throw.
        registerMailObserver();
        EventBus.getDefault().register(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A decryption task fragment that outlived an earlier fragment instance is found by
            // tag and pointed back at this one, so its results reach the current views.
            DecryptMailTaskFragment decryptFragment =
                    (DecryptMailTaskFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("DecryptMailTaskFragment");
            if (decryptFragment != null) {
                decryptFragment.setListener(this);
            }

            if (activity instanceof BaseActivity && ((BaseActivity) activity).getToolbar() != null) {
                // The toolbar title is the sender name, or the "no sender" string when the name is
                // empty; sender is still null before the first load finishes.
                if (!TextUtils.isEmpty(sender)) {
                    ((BaseActivity) getActivity()).getToolbar().setTitle(sender);
                } else {
                    ((BaseActivity) getActivity()).getToolbar().setTitle(getString(R.string.general_no_sender));
                }
            } else {
                Timber.w("Trying to set Sender from wrong activity or Toolbar was not yet created");
            }
        }
        // Restores the decryption progress view after recreation, using the flag restored in
        // onActivityCreated.
        if (isCurrentlyDecrypting) {
            updateLoadingViews(View.VISIBLE, R.string.pgp_mail_decryption_progress);
        }
        if (webView != null) {
            // The WebView timer is restarted on resume and cancelled in onPause.
            webView.scheduleTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterMailObserver();
        EventBus.getDefault().unregister(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Decryption is cancelled only when the activity is finishing; on a configuration
            // change the task keeps running and onResume reattaches it.
            DecryptMailTaskFragment decryptFragment =
                    (DecryptMailTaskFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("DecryptMailTaskFragment");
            if (decryptFragment != null && activity.isFinishing()) {
                decryptFragment.cancelDecryption();
            }
        }
        if (webView != null) {
            webView.cancelTimer();
        }
    }

    //Called when the user scrolls, y represents the new scroll position
    @Override
    public void onNotifierScroll(final int y) {
        Rect r = new Rect();
        scrollView.offsetDescendantRectToMyCoords(layMVFRoot, r);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the two flags are saved; the mail id travels in the fragment arguments.
        super.onSaveInstanceState(outState);
        // Save that decryption is going on when Activity is killed
        outState.putBoolean(DECRYPTING_KEY, isCurrentlyDecrypting);
        outState.putBoolean(SYNCED_KEY, keysSynced);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bundle means a fresh start, and both flags keep their false defaults.
        if (savedInstanceState != null) {
            // Get status of decryption
            isCurrentlyDecrypting = savedInstanceState.getBoolean(DECRYPTING_KEY);
            keysSynced = savedInstanceState.getBoolean(SYNCED_KEY);
        }
    }

    protected void registerMailObserver() {
        // notifyForDescendants is false, so only changes to this exact mail URI wake the observer.
        mailObserver = new MailObserver(this, mailId);
        final ContentResolver cr = getActivity().getContentResolver();
        cr.registerContentObserver(MailProvider.getSingleMailUri(getActivity(), mailId), false, mailObserver);
    }

    protected void unregisterMailObserver() {
        final ContentResolver cr = getActivity().getContentResolver();
        cr.unregisterContentObserver(mailObserver);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before any of the @Bind fields are used below.
        final View view = inflater.inflate(R.layout.mail_view_fragment, container, false);
        ButterKnife.bind(this, view);
        scrollView.addScrollListener(this);

        //We only show key_import_request when needed
        keyImportRequest.setVisibility(View.GONE);

        //If there is a publicKeyAttachment the user can load the key onto its device
        acceptKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without PGP on this account the key is not imported; a dialog offering to
                // activate PGP for accountId is shown instead.
                if (mailProviderClient.isAccountPGPEnabled(accountId)) {
                    acceptKey();
                } else {

                    ActivatePGPOnMobileDialogFragment.newInstance(accountId)
                            .show(getFragmentManager(), "ActivatePGPOnMobileDialogFragment");
                }
            }
        });

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        /* Our custom webview client opens links the user presses externally
          instead of inside the MessageWebView. */
        webView.setWebViewClient(new MessageWebViewWebClient());
        webView.setFocusable(false);
        View header = view.findViewById(R.id.header);
        header.setOnClickListener(new HeaderDetailsOnclickListener());
        setUpWebViewTitleBar();
        WebSettings webSettings = webView.getSettings();
        // JavaScript stays off for mail content; links are handed to other apps by
        // MessageWebViewWebClient.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Text zoom is adjusted before the zoom and viewport settings, starting from the WebView's
        // current zoom value.
        setTextZoom(getResources(), webSettings);
        webSettings.setSupportZoom(true);
        // Built-in zoom is on but its on-screen controls are hidden, so only pinch zoom is
        // offered.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Overview mode with a wide viewport zooms out so wide HTML mails fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        scrollView.setInnerScrollableView(webView);
        scrollView.setNonInterseptableView(layMVFRoot);
        return view;
    }

    /*
     * Scales the text zoom from the unstyled font size to the desired font size,
     * taking the user's font scale into account.
     * */
    private void setTextZoom(Resources resources, WebSettings webSettings) {

        // User font scale from system settings, for example 1.15 for a larger font.
        float fontScale = resources.getConfiguration().fontScale;

        int originalZoom = webSettings.getTextZoom();
        // Integer math: with the default zoom of 100, 100 * 14 / 13 = 107 (the fraction is
        // dropped).
        int twice = originalZoom * DESIRED_FONT_SIZE / UNSTYLED_FONT_SIZE;
        // Continuing the example, 107 * 1.15 = 123.05, cast down to a text zoom of 123.
        int newZoom = (int) (twice * fontScale);
        webSettings.setTextZoom(newZoom);
    }

    //PUBLIC-KEY-SUBSCRIBER-METHODS
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadStartedEvent event) {
        // Each download event looks up the public key attachment again and changes the progress
        // view only if the event's attachment id matches it.
        toggleProgress(true, event.getAttachmentId());
    }

    private void toggleProgress(boolean status, long attachmentId) {
        // Queries the provider on every call, so the status and id compared below are current.
        publicKeyAttachment = getPublicKeyAttachment();
        if (publicKeyAttachment != null && attachmentId == publicKeyAttachment.id) {
            if (status) {
                showPublicKeyProgress();
            } else {
                hidePublicKeyProgress();
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentDownloadedEvent event) {
        toggleProgress(false, event.getAttachmentId());
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttachmentErrorEvent event) {
        toggleProgress(false, event.getAttachment().attachmentId);
    }


    private void hidePublicKeyProgress() {
        // Lock icon and spinner are always set in opposite states, so exactly one of them shows in
        // the key import row.
        keyImportLockImage.setVisibility(View.VISIBLE);
        keyImportProgress.setVisibility(View.INVISIBLE);
    }

    private void showPublicKeyProgress() {
        keyImportLockImage.setVisibility(View.INVISIBLE);
        keyImportProgress.setVisibility(View.VISIBLE);
    }


    private void acceptKey() {
        // Does nothing until a public key attachment has been found.
        if (publicKeyAttachment != null) {
            // 3: download in progress
            if (publicKeyAttachment.status == 3) {
                return;
            }
            // Any status other than 2 needs a network connection; without one the user only gets a
            // toast.
            if (publicKeyAttachment.status != 2 && !hasActiveNetworkConnection(context)) {

                Toast.makeText(context, context.getText(R.string.toast_no_connection), Toast.LENGTH_LONG).show();
            } else {

                // Sets the attachment's action field to 1 before passing it to
                // UserActionPerformer.loadAttachment.
                publicKeyAttachment.action = 1;
                new UserActionPerformer().loadAttachment(publicKeyAttachment);
                trackerHelper.callTracker(TrackerSection.ATTACHMENT_OPENED);
            }
        }
    }


    /**
     * Returns the first attachment whose name ends in ".asc" (any letter case), filled from its
     * cursor row and tagged with the current accountId, or null when there is none.
     */
    private AttachmentToView getPublicKeyAttachment() {
        Cursor cursor = mailProviderClient.getAllAttachments(mailId);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("name"));

                        // Example: "KEY.ASC" matches because the name is lower-cased first; an
                        // attachment with a null name is skipped.
                        if (name != null && name.toLowerCase().endsWith(".asc")) {
                            AttachmentToView publicKeyAttachment = new AttachmentToView();
                            publicKeyAttachment.cursorInit(cursor);
                            publicKeyAttachment.accountId = accountId;

                            return publicKeyAttachment;
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                // Closed on every path, including the early return from inside the loop.
                Io.closeQuietly(cursor);
            }
        }

        return null;
    }

    /**
     * Shows the signature label and sets a tap toast that explains it; only code 1 changes the
     * label, every other code keeps "no signature" and differs only in the description.
     */
    protected void initSignature(
            final Context ctx, TextView txtSignature, final int cryptoSignatureCode) {
        String result = ctx.getString(R.string.no_signature);
        String description;

        // Example: code 6 keeps the "no signature" label and shows the "expired" text when tapped;
        // 0 and any code not listed use the generic description.
        switch (cryptoSignatureCode) {
            case 1:
                result = ctx.getString(R.string.signature_exist);
                description = ctx.getString(R.string.signature_exist_verified);
                break;
            case 3:
                description = ctx.getString(R.string.signature_exist_no_public_key);
                break;
            case 5:
                description = ctx.getString(R.string.signature_exist_revoked);
                break;
            case 6:
                description = ctx.getString(R.string.signature_exist_expired);
                break;
            case 7:
                description = ctx.getString(R.string.signature_exist_mismatch);
                break;
            case 8:
                description = ctx.getString(R.string.signature_exist_not_signature_key);
                break;
            case 0:
            default:
                description = ctx.getString(R.string.no_signature_desc);
                break;
        }

        txtSignature.setText(result);
        txtSignature.setVisibility(View.VISIBLE);

        // Copied into a final local so the anonymous click listener can capture it.
        final String writeDescription = description;
        txtSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), writeDescription, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void restartLoader() {
        // Skips the reload when the fragment is not attached, because getLoaderManager needs an
        // attached fragment.
        if (isAdded()) {
            // Reuses the loader started in onCreate; its new result passes through onLoadFinished
            // and its alreadyLoaded check.
            getLoaderManager().getLoader(LOADER_ID).forceLoad();
        }
    }

    protected void loadImagesAutomaticaly(WebSettings webSettings, boolean loadAutomaticaly) {
        // Two settings are switched together, so images are either blocked from the network and
        // not loaded, or both allowed.
        webSettings.setBlockNetworkImage(!loadAutomaticaly);
        webSettings.setLoadsImagesAutomatically(loadAutomaticaly);
    }

    protected void setUpWebViewTitleBar() {

        // Show-once button: stores the per-mail picture flag, enables images, reloads the WebView,
        // then offers the "always" button in its place.
        showPicturesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mailProviderClient.setShowPicturesForMail(mailId, true);
                loadImagesAutomaticaly(webView.getSettings(), true);

                webView.reload();
                showPicturesView.setVisibility(View.GONE);
                showPicturesAlwaysView.setVisibility(View.VISIBLE);
            }
        });
        // Always button: sets flag bit 1 for this sender in KnownReceiverDatabase, the bit
        // shouldShowPicturesOfSender checks.
        showPicturesAlwaysView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPicturesAlwaysView.setVisibility(View.GONE);
                //always show pictures for this sender

                KnownReceiverDatabase db = new KnownReceiverDatabase(getActivity());
                db.addOrSetFlag(sender, senderAdress, 1);
                // The database is opened per click and closed right after the write.
                db.close();
            }
        });
    }

    protected final class HeaderDetailsOnclickListener
            implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toggleHeaderDetails();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menuItemStar = menu.findItem(R.id.star);
        // Null when the inflated menu has no star item; the item is hidden for NMA rows and its
        // icon follows starred.
        if (menuItemStar != null) {
            menuItemStar.setVisible(!isNMA);
            menuItemStar.setIcon(starred ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mail_view_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item except the star, so other items are left to other handlers.
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.star: {
                makeMessagestarred();
                trackerHelper.callEnhancedTracker("mail_view", TrackerSection.MAILVIEW_FAVORITE);
                handled = true;
                break;
            }
            default:
                break;
        }

        return handled;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Timber.d("Loader Finished");
        // A result is ignored when the activity is gone, when a complete body was already
        // rendered, or when the cursor has no row; isCursorValid also moves the cursor to its
        // first row, which every reader below relies on.
        if (!isActivityStillRunning() || alreadyLoaded || !isCursorValid(cursor)) {
            return;
        }

        // An is_nma value of 0 selects the regular mail view; any other value selects the NMA
        // view.
        if (cursor.getInt(cursor.getColumnIndex("is_nma")) == 0) {
            isNMA = false;
            initMailViewWithCursor(cursor);
        } else {
            isNMA = true;
            initNMAViewWithCursor(cursor);
        }
    }

    private boolean isActivityStillRunning() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    private boolean isCursorValid(Cursor cursor) {
        // moveToFirst has a side effect: on success the cursor is left on row 0 for the callers
        // that read from it.
        return cursor != null && !cursor.isClosed() && cursor.moveToFirst();
    }

    /**
     * Reads the row, stores the shared fields, fills the header rows, reports to the activity and
     * then chooses the body display by body_downloaded.
     */
    protected void initMailViewWithCursor(Cursor cursor) {

        MailViewFragmentListener mailViewFragmentListener = (MailViewFragmentListener) getActivity();
        int isUnread = cursor.getInt(cursor.getColumnIndex("unread"));
        // Opening an unread mail marks it read through the activity's UserActionPerformer.
        if (isUnread == 1) {
            ((BaseActivity) getActivity()).getUserActionPerformer().toggleUnread(new long[]{mailId}, false);
        }

        Date mailDate = new Date(cursor.getLong(cursor.getColumnIndex("date")));
        String mailSubject = cursor.getString(cursor.getColumnIndex("subject"));
        if (TextUtils.isEmpty(mailSubject)) {
            // An empty subject is shown as the "no subject" string and is passed to onMailLoaded
            // in that form too.
            mailSubject = getString(R.string.general_no_subject);
        }

        final boolean hasAttachments = cursor.getInt(cursor.getColumnIndex("has_attachments")) == 1;
        final long mailId = cursor.getLong(cursor.getColumnIndex("_id"));
        final long folderId = cursor.getLong(cursor.getColumnIndex("folder_id"));
        String mailAdress = cursor.getString(cursor.getColumnIndex("from_column"));
        String pgpType = cursor.getString(cursor.getColumnIndex("pgpType"));
        String bodyUri = cursor.getString(cursor.getColumnIndex("body"));
        boolean trusted = cursor.getInt(cursor.getColumnIndex("trusted")) == 1;
        int bodyDownloaded = cursor.getInt(cursor.getColumnIndex("body_downloaded"));
        final boolean hasImages = cursor.getInt(cursor.getColumnIndex("has_images")) > 0;

        accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
        sender = cursor.getString(cursor.getColumnIndex("sender"));
        starred = cursor.getInt(cursor.getColumnIndex("starred")) == 1;

        // Must be set before the attachment, PGP and body steps below, which all read isEncrypted.
        isEncrypted = isEncryptedMail(pgpType, bodyUri);

        // Takes the first parsed address. An empty or null from_column yields no tokens, and
        // the address is then left empty.
        Rfc822Token[] senderTokens = TextUtils.isEmpty(mailAdress) ? new Rfc822Token[0] : Rfc822Tokenizer.tokenize(mailAdress);
        senderAdress = senderTokens.length > 0 ? senderTokens[0].getAddress() : "";
        // Long date and short time in the device locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        labelTimestamp.setText(dateFormat.format(mailDate));

        labelSubject.setText(mailSubject);

        initToolbarWithSender(sender);

        initFromView(mailAdress);

        initReplyToWithCursor(cursor);

        //CC
        initCcWithCursor(cursor);

        initBccWithCursor(cursor);

        initToWithCursor(cursor);

        // Encrypted mails keep the attachment icon hidden here; loadDecryptedContent shows it
        // after decryption.
        initAttachmentsViewWithCurosr(cursor);

        //Priority
        initPriorityIconWithCursor(cursor);

        // The activity is told about the mail before the body is displayed, with isNMA always
        // false on this path.
        mailViewFragmentListener.onMailLoaded(hasAttachments, mailSubject, mailId, accountId, folderId, false, isEncrypted);

        // menuItemStar exists only after the options menu was prepared; invalidating re-runs
        // onPrepareOptionsMenu so the star icon follows starred.
        if (menuItemStar != null) {
            menuItemStar.setVisible(true);
            getActivity().invalidateOptionsMenu();
        }

        // body states: 0 not downloaded, 1 downloaded, 2 partially downloaded, 3 download pending
        switch (bodyDownloaded) {
            case 0:
                loadingView.setVisibility(View.GONE);
                txtMailEmptyText.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;

            case 1:
                // Only a complete body marks the view loaded; states 0, 2 and 3 leave
                // alreadyLoaded false, so a later change of the row is rendered again.
                alreadyLoaded = true;
                displayMail(cursor, hasAttachments, mailId, accountId, trusted, bodyDownloaded, hasImages, isEncrypted);
                break;

            case 2:
                displayMail(cursor, hasAttachments, mailId, accountId, trusted, bodyDownloaded, hasImages, isEncrypted);
                break;

            case 3:
                // State 3 is set by onCreate when it requests the body, so the loading view shows
                // until the row changes.
                loadingView.setVisibility(View.VISIBLE);
                txtMailEmptyText.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Seal, logo and tracking are handled only for rows whose trusted column is 1.
        if (trusted) {
            initTrustedWithCursor(cursor);
        }

        //Shows import request when mail.pgpType contains "pgp/keys"
        initPGPViewsWithCurosr(cursor);
    }

    private void initPriorityIconWithCursor(Cursor cursor) {
        // Value 1 gets the "important" icon, 5 the "unimportant" one, and any other value hides
        // the icon.
        int priority = cursor.getInt(cursor.getColumnIndex("priority"));

        if (priority == 1) {
            priorityIcon.setImageResource(R.drawable.ic_maillist_important);
            priorityIcon.setVisibility(View.VISIBLE);

        } else if (priority == 5) {
            priorityIcon.setImageResource(R.drawable.ic_maillist_unimportant);
            priorityIcon.setVisibility(View.VISIBLE);

        } else {
            priorityIcon.setVisibility(View.GONE);
        }
    }

    private void initPGPViewsWithCurosr(Cursor cursor) {
        String pgpType = cursor.getString(cursor.getColumnIndex("pgpType"));
        // The PGP icon is only ever switched on here, never hidden.
        if (isEncrypted) {
            pgpIconView.setVisibility(View.VISIBLE);
        }

        if (pgpType != null && pgpType.contains("pgp/keys")) {
            publicKeyAttachment = getPublicKeyAttachment();
            // The invitation text names the sender, so sender must already be read from the row.
            TextView keyRequestText = (TextView) keyImportRequest.findViewById(R.id.pgp_invitation_text);
            if (keyRequestText != null) {
                keyRequestText.setText(getString(R.string.pgp_invitation_text, sender));
            }
            // The import row appears only when an .asc attachment exists; its progress state
            // starts from the attachment status, with 3 showing the spinner.
            if (publicKeyAttachment != null) {
                keyImportRequest.setVisibility(View.VISIBLE);
                if (publicKeyAttachment.status == 3) {
                    showPublicKeyProgress();
                } else {
                    hidePublicKeyProgress();
                }
            }
        }
    }

    private void initAttachmentsViewWithCurosr(Cursor cursor) {
        boolean attachment = cursor.getInt(cursor.getColumnIndex("has_attachments")) == 1;

        if (attachment && !isEncrypted) {

            final long mailId = cursor.getLong(cursor.getColumnIndex("_id"));
            // The count shown comes from the provider's attachment table, not from the
            // has_attachments flag.
            int attachmentNumber = mailProviderClient.getAttachmentsCount(mailId);
            layAttachmentIcon.setVisibility(View.VISIBLE);
            // Falls back to a lookup inside the attachment layout when the bound field is null.
            if (txtAttachmentCount == null) {
                txtAttachmentCount = (TextView) layAttachmentIcon.findViewById(R.id.txtCount);
            }
            txtAttachmentCount.setText(String.valueOf(attachmentNumber));

            //Click method.
            layAttachmentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailViewFragmentListener mailViewFragmentListener = (MailViewFragmentListener) getActivity();
                    mailViewFragmentListener.onAttachmentIconClick();
                }
            });

        } else {
            layAttachmentIcon.setVisibility(View.GONE);
        }
    }

    private void initTrustedWithCursor(Cursor cursor) {
        String sealUrl = cursor.getString(cursor.getColumnIndex("seal_uri"));
        String trustedLogo = cursor.getString(cursor.getColumnIndex("trusted_logo"));
        // Passed to tracking; true only when a seal URL was present and its load was started.
        boolean trustedMailLoaded = false;

        if (!TextUtils.isEmpty(sealUrl)) {
            loadTrustedSeal(sealUrl);
            trustedMailLoaded = true;
        }

        // Without a logo URL the sender name is shown as text in its place.
        if (!TextUtils.isEmpty(trustedLogo)) {
            loadTrustedBrandLogo(trustedLogo);
        } else {
            trustedTextFallback.setVisibility(View.VISIBLE);
            trustedTextFallback.setText(sender);
        }


        // Tracking failures are caught and logged so they never interrupt rendering the mail.
        try {
            String trustedServiceId = cursor.getString(cursor.getColumnIndex("trusted_logo_id"));
            String idCheckServiceType = cursor.getString(cursor.getColumnIndex("trusted_check_id"));

            trackerHelper.trackingTrustedMail(trustedServiceId, idCheckServiceType, trustedMailLoaded, TrackerSection.TRUSTED_MAILDETAIL);
        } catch (Exception e) {
            Timber.e(e, "Error tracking trusted mail");
        }
    }

    private void initToWithCursor(Cursor cursor) {
        String toMail = cursor.getString(cursor.getColumnIndex("to_column"));

        if (!TextUtils.isEmpty(toMail)) {
            toViewGroup.setVisibility(View.VISIBLE);

            // Parses the raw header string and shows the friendly names; an empty column hides the
            // whole To row.
            Address[] toArray = Address.parseUnencoded(toMail);
            toView.setText(Address.getFriendlyNames(toArray));

        } else {
            toViewGroup.setVisibility(View.GONE);
        }
    }

    private void initBccWithCursor(Cursor cursor) {
        String bccMail = cursor.getString(cursor.getColumnIndex("bcc"));

        // Same handling as To and Cc: friendly names when present, the row hidden otherwise.
        if (!TextUtils.isEmpty(bccMail)) {
            bccViewGroup.setVisibility(View.VISIBLE);
            Address[] bccArray = Address.parseUnencoded(bccMail);
            bccView.setText(Address.getFriendlyNames(bccArray));

        } else {
            bccViewGroup.setVisibility(View.GONE);
        }
    }

    private void initCcWithCursor(Cursor cursor) {
        String ccMail = cursor.getString(cursor.getColumnIndex("cc"));

        if (!TextUtils.isEmpty(ccMail)) {
            ccViewGroup.setVisibility(View.VISIBLE);
            Address[] ccArray = Address.parseUnencoded(ccMail);
            ccView.setText(Address.getFriendlyNames(ccArray));

        } else {
            ccViewGroup.setVisibility(View.GONE);
        }
    }

    private void initReplyToWithCursor(Cursor cursor) {
        String replyToList = cursor.getString(cursor.getColumnIndex("reply_to_column"));
        String mailAdress = cursor.getString(cursor.getColumnIndex("from_column"));

        // Reply-To appears only when it is non-empty and differs from the raw From string;
        // TextUtils.equals also handles a null From.
        if (!TextUtils.isEmpty(replyToList) && !TextUtils.equals(mailAdress, replyToList)) {
            replyToViewGroup.setVisibility(View.VISIBLE);
            replyToView.setText(replyToList);
        } else {
            replyToViewGroup.setVisibility(View.GONE);
        }
    }

    private void initToolbarWithSender(String name) {
        Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        // An empty name leaves the toolbar title as it was; onResume sets the "no sender"
        // fallback.
        if (!TextUtils.isEmpty(name) && toolbar != null) {
            toolbar.setTitle(name);
        }
    }

    private void initFromView(String mailAdress) {
        if (!TextUtils.isEmpty(mailAdress)) {
            fromView.setText(mailAdress);
        } else {
            fromView.setText(getString(R.string.general_no_sender));
        }
    }

    /**
     * A mail counts as encrypted only when its PGP type names inline or MIME PGP and the first
     * line of the body file contains the PGP message armour header.
     */
    protected boolean isEncryptedMail(String mailPgpType, String messageBodyString) {

        // Example: "pgp/mime" sets the tag; a type with only "pgp/keys" does not, and the body
        // file is then never opened.
        boolean hasPGPTag = null != mailPgpType &&
                (mailPgpType.contains("pgp/inline") || mailPgpType.contains("pgp/mime"));

        boolean hasPGPArmour = false;
        BufferedReader bufferedReader = null;

        try {
            Uri bodyUri = BodyFileHelper.getUriFromString(messageBodyString);

            // The file is read only with a tag and a parseable body URI; otherwise hasPGPArmour
            // stays false.
            if (hasPGPTag && null != bodyUri) {
                File file = BodyFileHelper.getFileFromFileUri(bodyUri);
                bufferedReader = new BufferedReader(new FileReader(file));
                String firstLine = bufferedReader.readLine();

                // Only the first line is checked, so a body that starts with an HTML wrapper
                // around the armour gives false.
                if (null != firstLine && firstLine.contains("-----BEGIN PGP MESSAGE-----")) {
                    hasPGPArmour = true;
                }
            }

        } catch (IOException e) {
            // An unreadable body file is logged and treated as not encrypted.
            Timber.i(e, "Could not load file with body");
        } finally {
            Io.closeQuietly(bufferedReader);
        }

        return hasPGPTag && hasPGPArmour;
    }

    private void displayMail(Cursor cursor, boolean hasAttachments, long mailId, long accountId, boolean trusted, int bodyDownloaded, boolean hasImages, boolean isEncrypted) {
        // Cleared first so that printMail sees null whenever this call does not display a body
        // file.
        bodyUri = null;
        WebSettings webSettings = webView.getSettings();

        // An encrypted mail on an account without PGP falls through to the plain display branch
        // below.
        if (isEncrypted && mailProviderClient.isAccountPGPEnabled(accountId)) {
            loadingView.setVisibility(View.GONE);

            // The tag check keeps a single decryption task; an existing one reports through the
            // listener attached in onResume.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment") == null) {
                MailViewActivity mvActivity = (MailViewActivity) getActivity();
                DecryptMailTaskFragment decryptFragment = DecryptMailTaskFragment.newInstance(mailId, mvActivity.getPrivateKeyPassword());

                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .add(decryptFragment, "DecryptMailTaskFragment")
                        .commitAllowingStateLoss();
            }
        } else {

            // textBody stays "" for a complete body, which makes the WebView load the file URI
            // further down.
            String textBody = "";
            String textbody = cursor.getString(cursor.getColumnIndex("textbody"));

            if (bodyDownloaded == 1) {
                String mailAsFile = cursor.getString(cursor.getColumnIndex("body"));

                if (!TextUtils.isEmpty(mailAsFile)) {
                    bodyUri = Uri.parse(mailAsFile);
                    // Inline image links are rewritten only when the mail has both attachments and
                    // images.
                    if (hasAttachments && hasImages) {
                        bodyUri = convertInlineResources(bodyUri, accountId, mailId);
                    }
                }
            } else {
                // A non-complete body is shown from the textbody column as an HTML string.
                textBody = textbody;
            }

            boolean showPictures = shouldShowPicturesOfSender(senderAdress);
            boolean showPicturesForMail = cursor.getInt(cursor.getColumnIndex("show_pictures")) == 1;

            final boolean hasHtml = cursor.getInt(cursor.getColumnIndex("has_html_display_part")) == 1;

            // Images load at once when the row is trusted, when pictures were allowed for this
            // mail, or when the sender has flag bit 1.
            boolean loadAutomatically = trusted || showPicturesForMail || showPictures;
            loadImagesAutomaticaly(webSettings, loadAutomatically);

            // The bar is offered only for mails with images when neither the sender flag nor the
            // trusted flag applies; the per-mail flag decides which of the two buttons appears.
            if (hasImages && !showPictures && !trusted) {
                if (trusted || showPicturesForMail) {
                    showPicturesAlwaysView.setVisibility(View.VISIBLE);
                } else {
                    showPicturesView.setVisibility(View.VISIBLE);
                }
            } else {
                showPicturesView.setVisibility(View.GONE);
                showPicturesAlwaysView.setVisibility(View.GONE);
            }

            // Whitespace-only text counts as empty, for example "  \n".
            final boolean isPlainTextEmpty = TextUtils.isEmpty(textbody) || TextUtils.isEmpty(textbody.trim());
            boolean isLoadedNonEmptyState = 2 == bodyDownloaded || 1 == bodyDownloaded;

            // Example: state 1, no HTML part and a blank textbody shows the empty-mail text
            // instead of the WebView.
            if (!hasHtml && isPlainTextEmpty && TextUtils.isEmpty(textBody) && isLoadedNonEmptyState) {
                loadingView.setVisibility(View.GONE);
                txtMailEmptyText.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(textBody) && bodyUri != null) {
                    webView.loadUrl(bodyUri.toString());
                } else {
                    webView.loadDataWithBaseURL("http://", textBody, CONTENT_TYPE, ENCODING, null);
                }
            }
        }
    }

    /**
     * Returns a URI of a rewritten copy of the body whose inline image sources point at the remote
     * store, or the URI it was given when the account does not use the REST store or any step
     * fails.
     */
    protected Uri convertInlineResources(Uri emailBodyUri, long accountId, long mailId) {

        Account account = Preferences.getPreferences(getActivity()).getAccount(accountId);
        String baseUri = null;
        if (account != null && account.isUsingRestStore()) {
            Cursor mailCursor = null;
            try {
                // Only the uid is needed here, to build the remote base address.
                mailCursor = mailProviderClient.getMail(mailId, new String[]{"_id", "uid"});

                if (mailCursor != null && mailCursor.moveToFirst()) {

                    final String mailUid = mailCursor.getString(mailCursor.getColumnIndex("uid"));
                    try {
                        RESTStore remoteStore = (RESTStore) account.getRemoteStore();
                        RESTManager restManager = remoteStore.getRESTManagerAndLoginIfNecessary();
                        baseUri = buildBaseUri(restManager, mailUid);
                    } catch (Exception e) {
                        Timber.e(e, "get rest manager fail");
                    }
                }
            } finally {
                if (mailCursor != null) {
                    mailCursor.close();
                }
            }
        }

        if (baseUri != null) {

            try {
                // The rewritten copy goes into a new temp file in the cache directory, so the
                // stored body file is never changed.
                File tempFile = File.createTempFile("body" + mailId, ".tmp", context.getCacheDir());
                File file = new File(emailBodyUri.getPath());
                HtmlCleaner cleaner = new HtmlCleaner(HtmlSanitizer.createCleanerProperties());
                TagNode clean = cleaner.clean(file);

                TagNode[] elements = clean.getElementsByName("img", true);
                for (TagNode element : elements) {
                    final String src = element.getAttributeByName("src");
                    // Example: src "cid/Attachment/3" becomes baseUri + "/Attachment/3", because
                    // only the part from "Attachment/" on is kept.
                    if (src != null && src.contains("Attachment/")) {

                        String linkToAttachmentFile = baseUri + "/" + src.substring(src.indexOf("Attachment/"));
                        // The attribute is removed before it is added again with the new value.
                        element.removeAttribute("src");
                        element.addAttribute("src", linkToAttachmentFile);
                    }
                }

                SimpleHtmlSerializer simpleHtmlSerializer = new SimpleHtmlSerializer(HtmlSanitizer.createCleanerProperties());
                simpleHtmlSerializer.writeToFile(clean, tempFile.getAbsolutePath());
                // Replaced only after the temp file was written; an IOException above keeps the
                // original URI.
                emailBodyUri = Uri.fromFile(tempFile);

            } catch (IOException e) {
                Timber.e(e, "convertInlineResources error converting inline resources");
            }
        }

        return emailBodyUri;
    }

    protected boolean hasInlineAttachment(String emailBody) {
        return emailBody.contains(INLINE_ATTACHMENT);
    }

    /**
     * Turns a mail uid into the base address for inline attachment links.
     */
    protected String buildBaseUri(RESTManager restManager, String mailUid) {
        // strip relative "../../" segments from the UID
        if (mailUid.contains("../../")) {
            mailUid = mailUid.replace("../../", "");
        }

        // UIDs that are not already absolute URLs are resolved by the restManager
        if (!mailUid.startsWith("http") && !mailUid.startsWith("https")) {
            mailUid = restManager.buildAbsoluteURL(mailUid);
        }

        return mailUid;
    }

    private void loadTrustedBrandLogo(String urlString) {
        // Made visible before loading with a transparent placeholder, and hidden again if Picasso
        // reports an error.
        trustedLogoView.setVisibility(View.VISIBLE);

        final Picasso imageLoader = Picasso.with(getActivity());
        // The stored URL is percent-decoded before Picasso loads it.
        urlString = Uri.decode(urlString);
        imageLoader.load(urlString)
                .placeholder(android.R.color.transparent)
                .into(trustedLogoView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        trustedLogoView.setVisibility(View.GONE);
                    }
                });
    }

    private void loadTrustedSeal(String urlString) {
        // Same pattern as the brand logo: visible while loading, gone on error.
        trustedSealView.setVisibility(View.VISIBLE);

        final Picasso imageLoader = Picasso.with(getActivity());
        urlString = Uri.decode(urlString);

        imageLoader.load(urlString)
                .placeholder(android.R.color.transparent)
                .into(trustedSealView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        trustedSealView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Renders an NMA row: no address rows or attachment icon, the sender only as text, the body
     * column loaded as HTML and images always on.
     */
    protected void initNMAViewWithCursor(Cursor cursor) {
        MailViewFragmentListener mailViewFragmentListener = (MailViewFragmentListener) getActivity();
        String nmaSubject = cursor.getString(cursor.getColumnIndex("subject"));
        boolean hasAttachmentsNma = cursor.getInt(cursor.getColumnIndex("has_attachments")) == 1;
        long folderIdNma = cursor.getLong(cursor.getColumnIndex("folder_id"));
        accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
        final long nmaId = cursor.getLong(cursor.getColumnIndex("_id"));

        String nmaDateFormatted = cursor.getString(cursor.getColumnIndex("date_date_formatted"));

        // Reported with isNMA true and isEncrypted false, before any view is filled.
        mailViewFragmentListener.onMailLoaded(hasAttachmentsNma, nmaSubject, nmaId, accountId, folderIdNma, true, false);

        String sealUrl = cursor.getString(cursor.getColumnIndex("seal_uri"));

        // A missing preformatted date shows the advertisement label string instead.
        if (TextUtils.isEmpty(nmaDateFormatted)) {
            nmaDateFormatted = getString(R.string.advertisement_label);
        }
        labelTimestamp.setText(nmaDateFormatted);
        trustedSealView.setVisibility(View.VISIBLE);

        labelSubject.setText(nmaSubject);

        sender = cursor.getString(cursor.getColumnIndex("sender"));

        initToolbarWithSender(sender);

        initFromView(sender);

        trustedTextFallback.setVisibility(View.VISIBLE);
        trustedTextFallback.setText(sender);


        loadImagesAutomaticaly(webView.getSettings(), true);

        // The star is hidden directly here; onPrepareOptionsMenu keeps it hidden through isNMA.
        if (menuItemStar != null) {
            menuItemStar.setVisible(false);
        }

        //REMOVE_ALL_OTHER_VIEWS
        layAttachmentIcon.setVisibility(View.GONE);
        ccViewGroup.setVisibility(View.GONE);
        toViewGroup.setVisibility(View.GONE);
        bccViewGroup.setVisibility(View.GONE);
        replyToViewGroup.setVisibility(View.GONE);

        // For these rows the body column holds the content itself, not a file URI as for regular
        // mails.
        final String nmaContent = cursor.getString(cursor.getColumnIndex("body"));
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL("http://", nmaContent, CONTENT_TYPE, ENCODING, null);
        }

        // Without a seal URL the seal view, made visible above, is hidden again.
        if (!TextUtils.isEmpty(sealUrl)) {
            Picasso.with(getActivity())
                    .load(Uri.decode(sealUrl))
                    .fit().noFade().into(trustedSealView);
        } else {
            trustedSealView.setVisibility(View.GONE);
        }

        // The row is rendered in one pass, so later loader results are ignored.
        alreadyLoaded = true;
    }

    /**
     * Called after decryption: shows the cleaned HTML or the empty-mail text and then shows the
     * attachment icon that was kept hidden while the mail was encrypted.
     */
    public void loadDecryptedContent(String decryptedBody) {
        if (webView != null) {
            loadingView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(decryptedBody)) {
                txtMailEmptyText.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                // The decrypted text passes through toDisplayHtml before it reaches the WebView.
                webView.loadDataWithBaseURL("http://", toDisplayHtml(decryptedBody), CONTENT_TYPE, ENCODING, null);
            }

            // Loading attachments icon
            final int attachmentNumber = mailProviderClient.getAttachmentsCount(mailId);

            // With no attachments the icon is left in its current state.
            if (attachmentNumber > 0) {
                layAttachmentIcon.setVisibility(View.VISIBLE);
                if (txtAttachmentCount == null) {
                    txtAttachmentCount = (TextView) layAttachmentIcon.findViewById(R.id.txtCount);
                }
                txtAttachmentCount.setText(String.valueOf(attachmentNumber));

                //Click method.
                layAttachmentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MailViewFragmentListener mailViewFragmentListener = (MailViewFragmentListener) getActivity();
                        mailViewFragmentListener.onAttachmentIconClick();
                    }
                });
            }

        } else {
            Timber.e("Webview is null");
        }
    }


    /**
     * True only when bit 1 of the sender's stored flags is set, the bit the "always" button
     * writes.
     */
    public boolean shouldShowPicturesOfSender(String fromAddress) {
        KnownReceiverDatabase db = new KnownReceiverDatabase(getActivity());
        boolean result = false;

        if ((db.getFlags(fromAddress) & 1) != 0) {
            result = true;
        }
        db.close();

        return result;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Timber.d("Creating loader");

        Uri uri = MailProvider.getSingleMailUri(getActivity(), mailId);

        // A null projection selects all columns; the initMail and initNMA readers need many of
        // them.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    /**
     * Source-only annotation that restricts values to the three View visibility constants for lint
     * checks.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    public void toggleHeaderDetails() {
        @Visibility
        int newVisibility = detailsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        detailsView.setVisibility(newVisibility);
        // The expander icon follows the new state of the details view.
        handleView.setImageResource(newVisibility == View.VISIBLE ? R.drawable.expander_close : R.drawable.expander_open);
    }

    /**
     * The mail id goes into the arguments so it survives recreation; onCreate reads it from there.
     */
    public static MailViewFragment newInstance(long mailId) {
        MailViewFragment mailViewFragment = new MailViewFragment();

        Bundle args = new Bundle();
        args.putLong(MAIL_ID_KEY, mailId);

        mailViewFragment.setArguments(args);

        return mailViewFragment;
    }

    /**
     * Sends every link the user follows to an ACTION_VIEW intent and returns true, so the WebView
     * itself never navigates away from the mail.
     */
    private final class MessageWebViewWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Links with no app to handle them are logged and ignored.
                Timber.w(e, "No activity found to open link");
            }
            return true;
        }
    }

    /**
     * Starts a decryption task when none exists, using the password the activity stores; an
     * existing task is restarted with the given password, which is null from the retry action.
     */
    public void restartDecrypting(String password) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Kick off mail decryption
            DecryptMailTaskFragment headlessDecryptMailTask =
                    (DecryptMailTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment");
            if (headlessDecryptMailTask == null) {
                MailViewActivity mvActivity = (MailViewActivity) activity;
                DecryptMailTaskFragment decryptFragment = DecryptMailTaskFragment.newInstance(mailId, mvActivity.getPrivateKeyPassword());

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(decryptFragment, "DecryptMailTaskFragment")
                        .commitAllowingStateLoss();
            } else {
                headlessDecryptMailTask.startDecrypting(mailId, password);
            }
        }
    }

    /**
     * Removes the current decryption task, so a retry from the snackbar creates a fresh one, then
     * shows the wrong-password snackbar.
     */
    public void showNoPrivateKeyError() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DecryptMailTaskFragment headlessDecryptMailTask =
                    (DecryptMailTaskFragment) activity.getSupportFragmentManager().findFragmentByTag("DecryptMailTaskFragment");
            if (headlessDecryptMailTask != null) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .remove(headlessDecryptMailTask)
                        .commitAllowingStateLoss();
            }
        }
        showPasswordErrorSnackbar();
    }

    /**
     * Skips the update when either view is null.
     */
    private void updateLoadingViews(@Visibility int visibility, int textId) {
        if (loadingView != null && loadingTextView != null) {
            loadingView.setVisibility(visibility);
            loadingTextView.setText(textId);
        }
    }


    /* CALLBACKS from DecryptMailTaskFragment */
    @Override
    public void onMailDecryptionStarted() {
        updateLoadingViews(View.VISIBLE, R.string.pgp_mail_decryption_progress);
        // Flag set after the views so a recreation while decrypting restores this progress text in
        // onResume.
        isCurrentlyDecrypting = true;
    }

    @Override
    public void onMailDecrypted(long decryptedMailId, String decryptedBody, int cryptoSignature) {
        // Cleared before the id check, so a result for another mail still ends the progress state.
        isCurrentlyDecrypting = false;
        // ensure the decrypted body belongs to the currently open mail
        if (decryptedMailId == mailId) {
            loadDecryptedContent(decryptedBody);
            MailViewActivity activity = (MailViewActivity) getActivity();
            if (activity != null) {
                keySync(activity);
                // The activity reloads its attachment list after decryption.
                activity.initAttachmentList();
                initSignature(activity, txtSignature, cryptoSignature);
            }
            trackerHelper.callEnhancedTracker("mail_view",
                    accountId,
                    TrackerSection.PGP_MAIL_DECRYPTED);
        } else {
            Timber.d("Decrypted mail body is not for the currently displayed mail");
        }
    }

    /**
     * Starts a background key sync once per fragment, and only when the activity holds a private
     * key password; without one keysSynced stays false and a later decryption tries again.
     */
    protected void keySync(MailViewActivity activity) {
        if (!keysSynced) {
            String password = activity.getPrivateKeyPassword();
            if (password != null) {
                PgpIntentService.startActionSync(activity, password, accountId, false);
                keysSynced = true;
            }
        }
    }

    /**
     * Prints only a mail shown from a body file; the header values are taken from the text already
     * on screen.
     */
    public void printMail() {
        if (bodyUri == null) {
            Toast.makeText(getActivity(), R.string.mail_view_printing_not_possible, Toast.LENGTH_LONG).show();
            return;
        }

        // Encrypted mails never print; a toast explains why.
        if (!isEncrypted) {
            MailPrinter printer = new MailPrinter(
                    bodyUri.getPath(),
                    labelSubject.getText().toString(),
                    fromView.getText().toString(),
                    toView.getText().toString(),
                    labelTimestamp.getText().toString(),
                    getContext());

            printer.startPrintJob(getActivity());
            trackerHelper.callEnhancedTracker("mail_view", accountId, TrackerSection.MAILVIEW_PRINT);
        } else {
            Toast.makeText(getActivity(), R.string.mail_view_encrypted_printing_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAskForPrivateKeyPassword(boolean wrongPassword) {
        ((MailViewActivity) getActivity()).setPrivateKeyPassword(null);
        // The stored password is cleared first; the tag check keeps a single password dialog in
        // the child fragment manager.
        final Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("EnterPasswordDialogFragment");
        if (dialogFragment == null) {
            EnterPasswordDialogFragment enterPasswordDialogFragment =
                    EnterPasswordDialogFragment.newInstance(accountId, wrongPassword, false, false);
            enterPasswordDialogFragment.show(getChildFragmentManager(), "EnterPasswordDialogFragment");
        }
    }

    @Override
    public void onDecryptionError(int errorId, String messageBodyString) {
        // Cleared before the isAdded check so the restored state does not show progress for a task
        // that already ended.
        isCurrentlyDecrypting = false;
        if (!isAdded()) {
            return;
        }
        // 13, 9 and 8 have their own handling; any other code shows the generic decryption error.
        switch (errorId) {
            case 13: {
                showErrorSnackbar(R.string.pgp_data_integrity_violated);
                break;
            }
            case 9: {
                showErrorSnackbar(R.string.pgp_no_private_key_error);
                break;
            }
            case 8: {
                // Asks for the password again with wrongPassword set to true.
                onAskForPrivateKeyPassword(true);
                break;
            }
            default: {
                showErrorSnackbar(R.string.pgp_error_decrypt_generic);
                break;
            }
        }

        loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // After any error the original message body is shown, cleaned by toDisplayHtml.
        webView.loadDataWithBaseURL("http://", toDisplayHtml(messageBodyString), CONTENT_TYPE, ENCODING, null);
    }

    /**
     * Runs the body through HtmlCleaner with HtmlSanitizer properties and serializes the result;
     * null or empty input is returned unchanged.
     */
    private String toDisplayHtml(String body) {
        if (TextUtils.isEmpty(body)) {
            return body;
        }
        HtmlCleaner cleaner = new HtmlCleaner(HtmlSanitizer.createCleanerProperties());
        TagNode node = cleaner.clean(body);
        StringWriter writer = new StringWriter();
        try {
            new SimpleHtmlSerializer(HtmlSanitizer.createCleanerProperties()).write(node, writer, ENCODING);
        } catch (IOException e) {
            Timber.e(e, "Could not serialize mail body");
            // If serialization fails, the body is shown as escaped text instead.
            return TextUtils.htmlEncode(body);
        }
        return writer.toString();
    }

    private void showErrorSnackbar(int stringId) {
        FragmentActivity activity = getActivity();
        if (layMVFRoot != null) {
            // Indefinite snackbar handed to the activity to show and keep; nothing shows when the
            // root view is not bound.
            Snackbar snackbar = ColoredSnackbar.make(layMVFRoot, stringId, Snackbar.LENGTH_INDEFINITE);
            if (activity != null) {
                ((ISnackbarKeeper) activity).showSnackbarAndKeepIt(snackbar);
            }
        }
    }

    private void showPasswordErrorSnackbar() {
        FragmentActivity activity = getActivity();
        if (layMVFRoot != null && activity != null) {
            Snackbar snackbar = ColoredSnackbar.make(layMVFRoot, R.string.pgp_error_wrong_password, Snackbar.LENGTH_INDEFINITE);
            // The retry action calls restartDecrypting with a null password.
            snackbar.setAction(R.string.retry_action, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    restartDecrypting(null);
                }
            });
            ((ISnackbarKeeper) activity).showSnackbarAndKeepIt(snackbar);
        }
    }


    private void makeMessagestarred() {
        ((BaseActivity) getActivity()).getUserActionPerformer().toggleStar(mailId);
        // The local flag flips right after the toggle request, without waiting for the provider.
        starred = !starred;

        // Makes onPrepareOptionsMenu run again so the star icon matches the new value.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * onCreate and acceptKey both check connectivity through this protected method.
     */
    protected boolean hasActiveNetworkConnection(Context context) {
        return NetworkUtils.hasActiveNetworkConnection(context);
    }
}
