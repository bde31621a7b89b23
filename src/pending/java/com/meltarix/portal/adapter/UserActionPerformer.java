/*
 * Carries out user-triggered actions on accounts and attachments: removing accounts, reacting to
 * forced logouts with a dialog and a tracking string, opening a mail from intent extras, and
 * opening, saving or passing on attachments. Collaborators are field-injected in the constructor,
 * so they are usable right after construction. Most results leave as EventBus posts, such as
 * attachment actions, errors, sticky toast events and public key imports, rather than as return
 * values. The only mutable state is the wrong-password dialog reference, which holds back repeat
 * dialogs until resetWrongPasswordInstance clears it. Saving runs on a new thread that copies the
 * attachment into a uniquely named file in the public downloads folder.
 */
package com.meltarix.portal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.event.ForceLogoutEvent;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.cloud.SmartDriveCredentials;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.forceupdate.ForceUpdateCommand;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.database.providers.AttachmentProvider;
import com.meltarix.portal.database.providers.TokenBasedAttachmentProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.PublicKeyAttachmentEvent;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.helper.MailUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.attachment.Attachment;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.attachment.AttachmentToastEvent;
import com.meltarix.portal.ui.dialog.AccountLockedDialogFragment;
import com.meltarix.portal.ui.login.legacy.setup.SendToSettingsDialogFragment;
import com.meltarix.portal.ui.maillist.viewmodel.MailListViewModel;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Performs user triggered actions such as handling force logouts
 * and opening or saving attachments.
 */
public class UserActionPerformer {

    /**
     * Content type accepted, besides text/plain, for an attachment checked as a possible PGP
     * public key.
     */
    private static final String MIME_PGP_KEYS = "application/pgp-keys";

    @Inject
    MailApplication application;

    @Inject
    Tracker trackerHelper;

    @Inject
    PayMailManager payMailManager;

    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    @Inject
    Preferences preferences;

    @Inject
    FolderProviderClient folderProviderClient;

    @Inject
    AttachmentProviderClient attachmentProviderClient;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    AccountProviderClient accountProviderClient;

    @Inject
    RxCommandExecutor rxCommandExecutor;

    @Inject
    CocosCommandProvider cocosCommandProvider;

    /**
     * Last wrong-password dialog this instance showed; while non-null, reactOnForceLogout shows no
     * new one even if the fragment manager no longer finds its tag, and only
     * resetWrongPasswordInstance clears it.
     */
    private DialogFragment wrongPasswordDialogFragment;

    @Inject
    public UserActionPerformer() {
        // Fields are injected here, so every @Inject field stays null until this call returns.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * An unknown id does nothing.
     */
    public void removeAccount(long accountId) {
        final Account accountToRemove = getAccount(accountId);
        if (accountToRemove != null) {
            AccountHelper.removeAccount(application, accountToRemove);
        }
    }

    /**
     * True for any id that resolves to an account; no other property of the account is checked.
     */
    public boolean isMoveCapable(long accountId) {
        Account account = getAccount(accountId);
        return account != null;
    }

    /**
     * Delegates to {@link UserActionServiceHelper#accountEntered(long)}.
     */
    public void accountEntered(long accountId) {
        new UserActionServiceHelper().accountEntered(accountId);
    }

    /**
     * Looks the account up by user name; if found, shows either the locked dialog for code 21 or
     * the wrong-password dialog, each guarded against duplicates, and records account and network
     * details. Each path ends in exactly one tracker call with section LOGIN_FAILED_DIALOG.
     */
    public void reactOnForceLogout(final ForceLogoutEvent force, FragmentActivity activity) {
        final int errorCode = force.getErrorCode();
        final String userName = force.getUserName();
        Timber.w("ForceLogout called for reason: %s", errorCode);

        String toTrack;
        if (null != userName) {
            Account forceLogoutAccount = preferences.getAccountByName(userName, null);
            if (null != forceLogoutAccount) {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // error code 21: account locked
                if (force.getErrorCode() == 21) {
                    // Looking the dialog up by tag keeps a repeated event from stacking a second
                    // locked dialog.
                    final Fragment accountLockedDialogFragment = fragmentManager.findFragmentByTag("AccountLockedDialogFragment");
                    if (accountLockedDialogFragment == null) {
                        final AccountLockedDialogFragment dialog = AccountLockedDialogFragment.newInstance(AccountHelper.getBrand(forceLogoutAccount));
                        dialog.show(fragmentManager, "AccountLockedDialogFragment");
                    }
                } else {
                    final Fragment sendToSettingsDialogFragment = fragmentManager.findFragmentByTag("WrongPasswordDialogFragment");
                    // Both checks are needed: show() commits its transaction asynchronously, so a
                    // dialog just shown may not yet be found by tag, and the field covers that
                    // gap.
                    if (sendToSettingsDialogFragment == null && wrongPasswordDialogFragment == null) {
                        wrongPasswordDialogFragment = SendToSettingsDialogFragment.newWrongPasswordInstance(forceLogoutAccount);
                        wrongPasswordDialogFragment.show(fragmentManager, "WrongPasswordDialogFragment");
                    }
                }
                // Built as key=value pairs each ending in '&', for example
                // "thisIs=ForceLogOutEvent&account=NOTnull_showingDialog&isRestAccount=true&activeNetworkConnection=WIFI&".
                toTrack = "thisIs=ForceLogOutEvent&";
                toTrack += "account=NOTnull_showingDialog&";
                toTrack += "isRestAccount=" + forceLogoutAccount.isUsingRestStore() + "&";

                // Checked in this order, so Wi-Fi wins over mobile data when both report true; any
                // other live connection counts as otherType.
                if (connectivityManagerWrapper.hasWifi()) {
                    toTrack += "activeNetworkConnection=WIFI&";
                } else if (connectivityManagerWrapper.hasMobileInternet()) {
                    toTrack += "activeNetworkConnection=3G&";
                } else if (connectivityManagerWrapper.isConnectedToInternet()) {
                    toTrack += "activeNetworkConnection=otherType&";
                } else {
                    toTrack += "activeNetworkConnection=offline&";
                }

            } else {
                toTrack = "thisIs=ForceLogOutEvent&";
                toTrack += "account=null_notShowingNothing&";
            }

        } else {
            Timber.w("Trying to display an force logout error message" + " without supplying an account.");
            toTrack = "thisIs=ForceLogOutEvent&";
            toTrack += "user=null_shouldNeverHappen&";
        }

        trackerHelper.callEnhancedTracker((String) null, TrackerSection.LOGIN_FAILED_DIALOG, toTrack);

    }

    /**
     * Must be called once the wrong-password dialog is gone, or later force logouts will never
     * show it again.
     */
    public void resetWrongPasswordInstance() {
        this.wrongPasswordDialogFragment = null;
    }

    /**
     * Reads ACCOUNT_UUID plus optional FOLDER and MESSAGE_ID extras; returns silently without
     * extras, without a matching account, or when the context is not a HostActivity. The mail list
     * is pointed at the folder and reloaded before the mail itself is opened.
     */
    public void handleOpenIntent(Context context, Intent intent, MailListViewModel mailListViewModel) {
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        final String accountUuid = extras.getString("ACCOUNT_UUID");
        final Account account = getAccount(accountUuid);
        if (account == null) {
            return;
        }

        final long accountId = account.getId();

        if (context instanceof HostActivity) {
            final HostActivity hostActivity = (HostActivity) context;

            final String folderName = extras.getString("FOLDER");
            // Defaults to -1 when absent; if no mail is found for the id, only the list reload
            // happens.
            final long messageId = extras.getLong("MESSAGE_ID", -1);
            // A missing or empty FOLDER falls back to the account's inbox name.
            final String folderName4Open = TextUtils.isEmpty(folderName) ? account.getInboxFolderName() : folderName;
            final long folderId = ConversionHelper.getInstance().getFolderId(accountId, folderName4Open);

            mailListViewModel.setAccountId(accountId);
            mailListViewModel.setFolderId(folderId);
            mailListViewModel.reload();

            Mail mail = mailProviderClient.getMail(messageId);
            if (mail != null) {
                String pgpType = mail.getPgpType();
                // Substring matching, so any type containing either token counts as secured; a
                // null type counts as not secured.
                boolean isMailSecured = pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"));

                // A secured mail on an account that already has PGP enabled, or cannot set it up,
                // takes the else branch and opens normally.
                if (isMailSecured && isAccountReadyForPgp(accountId)) {
                    // mail was encrypted but account not set up -> setup dialog
                    showPgpActivationDialog(accountId, hostActivity);

                } else {
                    // standard case -> open mail
                    Interactions.startViewMessage(hostActivity, accountId, folderId, messageId, "", Collections.EMPTY_SET, null);
                }
            }
        }
    }

    /**
     * Skipped while the activity is finishing; an IllegalStateException from show(), as thrown
     * after the state is saved, is only logged, so neither the dialog nor the mail appears.
     */
    private void showPgpActivationDialog(long accountId, HostActivity hostActivity) {
        final ActivatePGPOnMobileDialogFragment activatePGPOnMobileDialogFragment = ActivatePGPOnMobileDialogFragment.newInstance(accountId);
        if (!hostActivity.isFinishing()) {
            try {
                activatePGPOnMobileDialogFragment.show(hostActivity.getSupportFragmentManager(), "ActivatePGPOnMobileDialogFragment");
            } catch (java.lang.IllegalStateException ex) {
                Timber.i(ex, "Could not open dialog for pgp activation");
            }
        }
    }

    private boolean isAccountReadyForPgp(long accountId) {

        // True only when PGP is not yet enabled for the account but its setup is possible.
        return !accountProviderClient.isAccountPGPEnabled(accountId) && accountProviderClient.isPGPSetupPossible(accountId);
    }

    /**
     * May return null for an unknown uuid.
     */
    protected Account getAccount(final String uuid) {
        return preferences.getAccount(uuid);
    }

    protected Account getAccount(final long accountId) {
        return preferences.getAccount(accountId);
    }

    /**
     * Does nothing for an unknown account; otherwise marks the attachment with action 6 and posts
     * it together with the account's credentials for a subscriber to handle.
     */
    public void saveOnSmartDriveViaTUS(final Attachment attachment) {
        final Account account = getAccount(attachment.getAccountId());
        if (account != null) {
            attachment.setAction(6);
            EventBus.getDefault().post(new AttachmentActionEvent(attachment, new SmartDriveCredentials(account.getUuid(), account.getAndroidAccount(), account.getMobileContextEndpoint())));
        }
    }

    /**
     * Builds a provider URI: a file-scheme local path uses the attachment row id, anything else
     * uses the account and attachment id. A PGP key candidate whose content confirms the key goes
     * to import; otherwise an ACTION_VIEW intent is sent, and failing to start it posts
     * AttachmentErrorEvent with code 1.
     */
    public void openAttachment(Activity activity, Attachment attachment) {
        Account account = preferences.getAccount(attachment.getAccountId());
        TokenBasedAttachmentProvider attachmentProvider = application.getAttachmentProvider();

        Uri uri;
        Uri localUri = attachment.getAttachmentLocalPathUri();
        if (localUri != null && TextUtils.equals(localUri.getScheme(), "file")) {
            //Attachment is stored as a local file.
            uri = attachmentProvider.createAuthorizedUriForLocalAttachment(activity, Uri.parse(String.valueOf(attachment.getId())));

        } else {
            uri = attachmentProvider.createAuthorizedUriForAttachment(activity, account, attachment.getAttachmentId());
        }

        // Content is read only when the name and type checks pass; if the key markers are missing,
        // control falls through to the viewer.
        if (isAttachmentPGPPublicKey(attachment) && triggerPgpKeyImport(attachment, uri)) {
            //no further action required.
            return;

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, attachment.getContentType());
            // The read grant lets the receiving app open the content URI; NEW_TASK allows starting
            // it outside the caller's task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e, "Could not display attachment of type %s", attachment.getContentType());
                EventBus.getDefault().post(new AttachmentErrorEvent(1, attachment));
            }
        }
    }

    private boolean isAttachmentPGPPublicKey(Attachment attachment) {
        final boolean isPGPAvailable = accountProviderClient.isAccountPGPEnabled(attachment.getAccountId());
        // Type matching ignores case but the name check lowercases first, so "Key.ASC" with
        // text/plain passes while "key.asc" with application/octet-stream fails.
        final boolean isContentTypeCorrect = ("text/plain".equalsIgnoreCase(attachment.getContentType())
                || MIME_PGP_KEYS.equalsIgnoreCase(attachment.getContentType()))
                && attachment.getName().toLowerCase().endsWith(".asc");
        return isPGPAvailable && isContentTypeCorrect;
    }

    /**
     * Reads the whole attachment into memory and requires both armor markers anywhere in it.
     * Returns true only after posting the import event; both streams are closed in finally on
     * every path.
     */
    boolean triggerPgpKeyImport(Attachment attachment, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileInputStream inputStream = null;
        try {
            parcelFileDescriptor = application.getContentResolver().openFileDescriptor(uri, "r");
            inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

            final String stringifiedContent = IOUtils.toString(inputStream);
            if (stringifiedContent.contains("-----BEGIN PGP PUBLIC KEY BLOCK-----") && stringifiedContent.contains("-----END PGP PUBLIC KEY BLOCK-----")) {
                //trigger import dialog
                EventBus.getDefault().post(new PublicKeyAttachmentEvent(uri, attachment));

            } else {
                return false;
            }

        } catch (IOException e) {
            Timber.i(e, "Could not detect public key content");
            return false;

        } finally {
            Io.closeQuietly(inputStream);
            Io.closeQuietly(parcelFileDescriptor);
        }

        return true;
    }

    /**
     * Fire-and-forget: the account lookup and the copy both run on the new thread, and the caller
     * learns the outcome only through the events posted there.
     */
    public void saveAttachment(final Context context, final Attachment attachment) {
        new Thread(() -> storeAttachmentInDownloadFolder(
                context,
                preferences.getAccount(attachment.getAccountId()),
                attachment
        )).start();
    }

    /**
     * Reserves the target name first, which throws on an invalid name, then resolves and opens the
     * source, and creates the output file only after that, so a missing source leaves no empty
     * file. A null URI returns without any toast.
     */
    private void storeAttachmentInDownloadFolder(Context context, Account account, Attachment attachment) {
        File targetFile = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            targetFile = getUniqueFilename(attachment);
            final Uri attachmentUri = getAttachmentUri(account, attachment);
            if (attachmentUri == null) {
                return;
            }
            inputStream = context.getContentResolver().openInputStream(attachmentUri);
            if (inputStream == null) {
                showAttachmentCouldntBeSavedToast(context, attachment);
                return;
            }
            outputStream = new FileOutputStream(targetFile);
            IOUtils.copy(inputStream, outputStream);
            // Flushed before the success toast; both streams are closed in finally whatever
            // happens.
            outputStream.flush();

            // Sticky, so a subscriber that registers after this background post still receives the
            // message.
            EventBus.getDefault().postSticky(new AttachmentToastEvent(attachment, String.format(context.getString(R.string.message_view_status_attachment_saved), targetFile.getName())));

            // Registers the new file with the media store so other apps can see it.
            MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()},
                    null,
                    null);
            // An attachment with action 2 is switched to action 5 and re-posted with the saved
            // file so a subscriber can continue with it.
            if (attachment.getAction() == 2) {
                // another action is required for the saved file
                attachment.setAction(5);
                EventBus.getDefault().post(new AttachmentActionEvent(attachment, targetFile));
            }
        } catch (IOException e) {
            Timber.e(e, "saveAttachment() failed with error");
            if (null != targetFile) {
                // Also runs when the failure came before the file was created; delete() then just
                // returns false.
                Timber.v("Delete file, result: %s", targetFile.delete());
            }
            // Cause and message are joined into one string, with a null cause appearing as "null",
            // and MailUtils decides from that text.
            if (MailUtils.isOutOfStorageException(e.getCause() + e.getMessage())) {
                handleOutOfStorageException();
            } else {
                showAttachmentCouldntBeSavedToast(context, attachment);
            }
        } finally {
            Io.closeQuietly(outputStream);
            Io.closeQuietly(inputStream);
        }
    }

    /**
     * REST-store accounts resolve through the attachment row id in the provider client; others
     * build the URI from the account and attachment id. The result may be null.
     */
    private Uri getAttachmentUri(Account account, Attachment attachment) {
        Uri attachmentUri;
        if (account.isUsingRestStore()) {
            attachmentUri = attachmentProviderClient.getAttachmentLocalPathUri(attachment.getId());
        } else {
            attachmentUri = AttachmentProvider.getAttachmentUri(account, attachment.getAttachmentId());
        }
        return attachmentUri;
    }

    /**
     * Returns a not yet existing file in the public download folder,
     * named after the attachment.
     */
    private File getUniqueFilename(final Attachment attachment) throws IOException {
        // A failed mkdirs is only logged; opening the output stream later then fails with an
        // IOException that the caller handles.
        final File downloadFolder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        if (!downloadFolder.exists()) {
            if (!downloadFolder.mkdirs()) {
                Timber.e("The directory could not be created for path: %s", downloadFolder.getAbsolutePath());
            }
        }
        // Keeps only the last path segment, so "docs/a.pdf" becomes "a.pdf".
        final String filename = new File(attachment.getName()).getName();

        return createUniqueFile(downloadFolder, filename);
    }

    /**
     * The canonical parent check rejects names that would resolve outside the folder, for example
     * "..", whose canonical parent is the folder above downloads, and throws IOException.
     */
    private File createUniqueFile(final File downloadFolder, final String filename) throws IOException {
        final File testFile = new File(downloadFolder, filename);
        final File testParent = testFile.getCanonicalFile().getParentFile();
        if (testParent == null || !testParent.equals(downloadFolder.getCanonicalFile())) {
            throw new IOException("Invalid file name: " + filename);
        }
        if (testFile.exists() == false) {
            return testFile;
        }
        // The counter goes before the last dot, so "report.pdf" is tried as "report-2.pdf",
        // "report-3.pdf" and so on, and "archive.tar.gz" as "archive.tar-2.gz". A name without a
        // dot gets the suffix at the end.
        // A '%' in the name is doubled so that only the counter is read as a format specifier.
        final String escapedName = filename.replace("%", "%%");
        // Example: "50%.txt" is escaped to "50%%.txt", giving the format "50%%-%d.txt", and the
        // first candidate is "50%-2.txt".
        final int dotPos = escapedName.lastIndexOf('.');
        String format;
        if (dotPos != -1) {
            // Handle extension
            format = escapedName.substring(0, dotPos) + "-%d" + escapedName.substring(dotPos);
        } else {
            format = escapedName + "-%d";
        }
        // Only existence is tested here; the file is created later when the caller opens its
        // output stream.
        for (int i = 2; i < Integer.MAX_VALUE; i++) {
            final File possibleFile = new File(downloadFolder, String.format(format, i));
            if (possibleFile.exists() == false) {
                return possibleFile;
            }
        }
        throw new IOException("Can't find uniqueFile for: "
                + downloadFolder + "  and  " + filename);
    }

    private void showAttachmentCouldntBeSavedToast(Context context, Attachment attachment) {
        EventBus.getDefault().postSticky(new AttachmentToastEvent(attachment, context.getString(R.string.message_view_status_attachment_not_saved)));
    }

    private void handleOutOfStorageException() {
        MailUtils.handleOutOfStorageException();
    }

    /**
     * Passes a plain file URI and sets no URI permission, unlike openAttachment; a start failure
     * shows a sticky "no viewer" toast with the content type instead of posting an error event.
     */
    public void openFile(Activity activity, File attachmentFile, Attachment attachment) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(attachmentFile), attachment.getContentType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Timber.d("Displaying uri of type " + attachment.getContentType() + " with name \"" + attachmentFile.getName() + "\"");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e, "Could not display file of type %s", attachment.getContentType());
            EventBus.getDefault().postSticky(new AttachmentToastEvent(attachment,
                    activity.getString(R.string.message_view_no_viewer, attachment.getContentType())));
        }
    }

    /**
     * Runs both commands only when the current time is strictly past the next check time or the
     * update is forced; with next check 1000, now 1001 runs and now 1000 does not unless forced.
     */
    public void doAppConfigUpdate(boolean isForceAppConfigUpdate) {
        final long nextConfigUpdateTimestamp = ConfigHandler.getNextConfigCheckTime();
        if (System.currentTimeMillis() > nextConfigUpdateTimestamp || isForceAppConfigUpdate) {
            rxCommandExecutor.execute(cocosCommandProvider.getCocosConfigCommand());
            rxCommandExecutor.execute(new ForceUpdateCommand(isForceAppConfigUpdate));
        }
    }

    /**
     * An id of -100 returns false without a lookup; an unknown account or a spam folder name of
     * "-NONE-" in any case also gives false.
     */
    public boolean isSpamFolderAvailable(long accountId) {
        if (-100L == accountId) {
            return false;

        } else {
            final Account account = getAccount(accountId);
            return account != null && !"-NONE-".equalsIgnoreCase(account.getSpamFolderName());
        }
    }

    /**
     * Same store split as the private variant, but keyed by account uuid and a raw attachment id;
     * returns null when nothing resolves.
     */
    public Uri getAttachmentUri(String accountUuid, long attachmentId) {
        Uri attachmentUri = null;
        Account account = getAccount(accountUuid);

        if (account.isUsingRestStore()) {
            attachmentUri = attachmentProviderClient.getAttachmentLocalPathUri(attachmentId);
        } else {
            attachmentUri = AttachmentProvider.getAttachmentUri(account, attachmentId);
        }

        return attachmentUri != null ? attachmentUri : null;
    }
}
