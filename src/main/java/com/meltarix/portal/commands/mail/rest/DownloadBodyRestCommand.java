/*
 * Downloads one mail's body over REST, saves it to a local file and records the outcome as a
 * numeric body state in the mail repository. doCommand reads the mail row through getMailCursor
 * and sets the state to 3. It then fetches the text body for PGP mails or the HTML body otherwise,
 * and branches on the HTTP status. A 200 response goes through handleSuccessResponse and
 * persistBody, while 404 and other codes write states directly. The communicator field is assigned
 * at the start of doCommand, and downloadFullHtmlBody relies on it, so these helpers only work
 * after doCommand has begun.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.appmon.AppMonEvents;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase;
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Returns TRUE when the body was handled (200 or 404) and FALSE when the row or URI is missing or
 * a RequestException occurs; other HTTP failures throw CommandException.
 */
public class DownloadBodyRestCommand implements Command<Boolean> {

    private static final String TRACKING_ERROR_TYPE_LABEL = "errtype=";
    private final long mailId;
    private final Account account;
    @Inject
    protected Context context;
    @Inject
    protected MailCommunicatorProvider mailCommunicatorProvider;
    /**
     * Not injected: stays null until doCommand assigns it, so it is per run rather than per
     * construction.
     */
    MailCommunicator communicator;
    @Inject
    protected MailProviderClient mailProviderClient;
    @Inject
    protected MailRepository mailRepository;
    @Inject
    protected Tracker tracker;
    @Inject
    protected MailAppMonProxy appMonProxy;
    @Inject
    protected EncryptedMailDecider encryptedMailDecider;
    @Inject
    protected IsInteractiveEmailEnabledForTrustedPartnerUseCase isInteractiveEmailEnabledForTrustedPartnerUseCase;

    /**
     * Injection runs before the fields are assigned, so every injected dependency is ready as soon
     * as the constructor returns.
     */
    public DownloadBodyRestCommand(Account account, long mailId) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.mailId = mailId;
        this.account = account;
    }

    /**
     * Each replace removes every occurrence, wherever it appears: "../Mail/abc/Body" becomes
     * "Mail/abc/Body", then "Mail/abc", then "abc".
     */
    private static String cleanMailBodyUri(String uri) {
        return uri.replace("../", "")
                .replace("/Body", "")
                .replace("Mail/", "");
    }

    /**
     * Writes into the same file passed in, overwriting what persistBody wrote before. The HTTP
     * status is not checked here; only a null body yields null.
     */
    private PersistResult downloadFullHtmlBody(File file, String cleanedUri) throws RequestException {
        final Response<ResponseBody> response = communicator.getFullHtmlBody(cleanedUri);
        return persistBody(response, file, false);
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    /**
     * Falls back to UTF-8 HTML when the server sends no Content-Type header.
     */
    private static String getContentType(Headers headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            return contentType;
        }
        return "text/html;charset=utf-8";
    }

    /**
     * Keeps the segment after the last '/': "x/y/42" gives "42", and an id with no slash is
     * returned whole.
     */
    private String getMailUuid(final Cursor cursor) {
        String remoteMailId = cursor.getString(cursor.getColumnIndexOrThrow("remote_mail_uid"));
        String[] mailIdPartsArray = remoteMailId.split("/");
        return mailIdPartsArray[mailIdPartsArray.length - 1];
    }

    /**
     * A null persist result (no response body) writes no state, so the mail keeps the state 3 set
     * in doCommand.
     */
    private void handleSuccessResponse(Response<ResponseBody> response, File file, boolean isPGPMail, String pgpType, String remoteMailId) throws RequestException {
        PersistResult persistResult = persistBody(response, file, isPGPMail);
        if (persistResult != null) {
            String fileUri = Uri.fromFile(file).toString();

            //PGP Body
            if (isPGPMail && !encryptedMailDecider.isEncryptedMail(pgpType, fileUri)) {
                // A PGP mail that the decider does not treat as encrypted is fetched again as
                // HTML. The HTML result replaces the text body, and a null result there is
                // recorded as state 5.
                PersistResult htmlResult = downloadFullHtmlBody(file, remoteMailId);
                updateMailBodyState(htmlResult != null ? htmlResult : new PersistResult(5), fileUri);
            } else {
                updateMailBodyState(persistResult, fileUri);
            }
        }
    }

    /**
     * Substring match, so any type string containing "pgp/mime" or "pgp/inline" counts; null is
     * not PGP.
     */
    private static boolean isPGPType(String pgpType) {
        return pgpType != null && (pgpType.contains("pgp/mime") || pgpType.contains("pgp/inline"));
    }

    /**
     * Returns null without a body, state 1 with the image flag on success, 5 on IOException and 4
     * on any other exception. In both failure cases the file is deleted and the delete result is
     * logged.
     */
    private PersistResult persistBody(Response<ResponseBody> response, File file, boolean pgpBody) {
        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        try {
            final boolean hasImage = BodyFileHelper.saveToFile(responseBody.byteStream(), file, getContentType(response.headers()), pgpBody);
            return new PersistResult(1, hasImage);
        } catch (IOException e) {
            tracker.callTracker(account.getId(), MailTrackerSections.BODY_PERSISTING_FAILED, TRACKING_ERROR_TYPE_LABEL + e.getClass().getName(), new ArrayList<>());
            Timber.e(e, "couldn't persist mailBody, lets delete the body file %s", file.delete());
            return new PersistResult(5);
        } catch (Exception e) {
            tracker.callTracker(account.getId(), MailTrackerSections.BODY_PERSISTING_FAILED, TRACKING_ERROR_TYPE_LABEL + e.getClass().getName(), new ArrayList<>());
            Timber.e(e, "something unexpected happened, lets delete the body file %s", file.delete());
            return new PersistResult(4);
        }
    }

    /**
     * Only state 1 stores the file URI and image flag; every other state updates the state column
     * alone.
     */
    private void updateMailBodyState(PersistResult persistResult, String fileName) {
        if (persistResult.mailBodyState == 1) {
            mailRepository.updateMailHTMLBody(mailId, fileName, persistResult.mailBodyState, persistResult.hasImage);
        } else {
            mailRepository.updateMailBodyState(mailId, persistResult.mailBodyState);
        }
    }

    @Override
    public Boolean doCommand() throws CommandException {
        Timber.d("Start DownloadBodyRestCommand");
        Cursor cursor = null;
        // Holds the body URI string first and later the Response, hence the casts below.
        Object responseOrUri = null;
        try {
            communicator = getCommunicator(account.getUuid());
            cursor = getMailCursor();
            // A missing row returns FALSE without touching the stored body state.
            if (cursor == null || !cursor.moveToFirst()) {
                return Boolean.FALSE;
            }
            responseOrUri = cursor.getString(cursor.getColumnIndexOrThrow("mailBodyURI"));
            if (TextUtils.isEmpty((String) responseOrUri)) {
                return Boolean.FALSE;
            }

            // Set before any network call; paths that never write a later state leave 3 in place.
            mailRepository.updateMailBodyState(mailId, 3);

            final String pgpType = cursor.getString(cursor.getColumnIndexOrThrow("pgpType"));
            final String mailBodyUri = (String) responseOrUri;
            String cleanedMailBodyUri = cleanMailBodyUri(mailBodyUri);
            final boolean pgpMail = isPGPType(pgpType);
            responseOrUri = pgpMail ? communicator.getFullTextBody(cleanedMailBodyUri) : communicator.getFullHtmlBody(cleanedMailBodyUri);

            // Read from hasDisplayParts and used only by the 404 branch to choose the state to
            // store.
            boolean hasImage = cursor.getInt(cursor.getColumnIndexOrThrow("hasDisplayParts")) > 0;

            String accountUuid = cursor.getString(cursor.getColumnIndexOrThrow("account_uid"));
            String mailUuid = getMailUuid(cursor);
            // The target file is chosen before the status check, so it is picked even when nothing
            // is written to it.
            File file = BodyFileHelper.getNewFileForMailBody(context, accountUuid, mailUuid);

            if (((Response) responseOrUri).code() == HttpURLConnection.HTTP_OK) {
                handleSuccessResponse((Response) responseOrUri, file, pgpMail, pgpType, cleanedMailBodyUri);

            } else if (((Response) responseOrUri).code() == HttpURLConnection.HTTP_NOT_FOUND) {
                tracker.callTracker(account.getId(), MailViewTrackerSections.BODY_DOWNLOAD_FAILED, TRACKING_ERROR_TYPE_LABEL + ((Response) responseOrUri).code(), new ArrayList<>());

                // Without display parts, a 404 stores an empty body path with state 0 and no
                // images. With display parts it stores state 5. Both cases return TRUE.
                if (!hasImage) {
                    mailRepository.updateMailHTMLBody(mailId, "", 0, false);
                } else {
                    mailRepository.updateMailBodyState(mailId, 5);
                }

            } else {
                // Only 5xx codes are tracked and sent to app monitoring; other codes such as 401
                // or 403 just log, set state 5 and throw.
                if (((Response) responseOrUri).code() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    tracker.callTracker(account.getId(), MailViewTrackerSections.BODY_DOWNLOAD_FAILED, TRACKING_ERROR_TYPE_LABEL + ((Response) responseOrUri).code(), new ArrayList<>());
                    appMonProxy.sendEvent(AppMonEvents.MAIL_DOWNLOAD_FAILED, "Mail body download failed, HTTP status: "+ ((Response) responseOrUri).code());
                }
                Timber.d("Could not download Body, set body state to MessageHelper.MailBodyType.MAIL_BODY_NOT_DOWNLOADED");
                mailRepository.updateMailBodyState(mailId, 5);
                throw new CommandException("Could not download Body - " + ((Response) responseOrUri).message());
            }

            return Boolean.TRUE;
        } catch (RequestException ex) {
            mailRepository.updateMailBodyState(mailId, 5);
            NetworkCommandHelper.handleRequestException(ex);
            return Boolean.FALSE;
        } finally {
            // Runs on every exit, including the early FALSE returns and the thrown
            // CommandException.
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Protected so a subclass can supply its own cursor; doCommand reads its columns by name.
     */
    protected Cursor getMailCursor() {
        return mailProviderClient.getMail(mailId, List.of("bodyDownloaded", "account_uid", "remote_mail_uid", "mailBodyURI", "pgpType", "hasDisplayParts"));
    }

    @Override
    public String toString() {
        return "DownloadBodyRestCommand for " + mailId;
    }

    /**
     * Pairs the body state to store with whether the saved body contains images; the one-argument
     * form is used for failure states.
     */
    private static class PersistResult {
        int mailBodyState;
        boolean hasImage;

        public PersistResult(int mailBodyState) {
            this.mailBodyState = mailBodyState;
            this.hasImage = false;
        }

        public PersistResult(int mailBodyState, boolean hasImage) {
            this.mailBodyState = mailBodyState;
            this.hasImage = hasImage;
        }
    }
}
