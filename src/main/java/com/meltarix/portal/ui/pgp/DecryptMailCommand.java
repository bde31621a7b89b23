/*
 * Decrypts one stored mail whose body field points to a file. doCommand reads the mail row, opens
 * the body file, decrypts it with the account's key and the given password, and turns the output
 * into sanitized HTML. For PGP/MIME mails it parses the decrypted message, picks the body to
 * display, writes each attachment to a cache file and records it against the mail. The command is
 * also the cancellation check handed to the crypto layer, so cancel() can stop work between steps.
 * The body file and the sanitized body live in fields that doCommand sets and the later helpers
 * read.
 */
package com.meltarix.portal.ui.pgp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.meltarix.android.pgp.controller.crypto.CancelledInterface;
import com.meltarix.android.pgp.controller.crypto.CryptoManager;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.model.DecryptStreamResult;
import com.meltarix.android.pgp.model.DecryptionResult;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.MimeMessage;
import com.meltarix.portal.core.protocol.transfer.MimeUtility;
import com.meltarix.portal.core.protocol.transfer.Part;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.html.HtmlSanitizer;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.maillist.helper.Address;
import com.meltarix.portal.mailview.helper.CancelableCommand;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Built for a single run: bodyFile and sanitizedBodyString are instance state filled by doCommand
 * and never reset.
 */
public class DecryptMailCommand implements CancelledInterface, CancelableCommand<DecryptionResult> {

    /**
     * Mime type of decrypted parts that are skipped when storing the decrypted attachments.
     */
    private static final String TEXT_RFC822_HEADER = "text/rfc822-headers";

    private final long mailId;
    private final String privateKeyPassword;
    private final MailProviderClient mailProviderClient;
    private final AttachmentRepository attachmentRepository;
    private final MailRepository mailRepository;
    /**
     * Holds the body produced by handleDecryptedResult. It stays null until then, so every early
     * return hands back a null body.
     */
    private String sanitizedBodyString;
    /**
     * Set by cancel() from another caller and read between steps; the field is volatile.
     */
    private volatile boolean isCancelled;
    /**
     * Set in doCommand from the body URI. The raw-body fallback in handleDecryptedResult reads it
     * only when the file exists, so a call made without doCommand skips that fallback.
     */
    private File bodyFile;

    /**
     * Collaborators come from the application component, which must be initialized before
     * construction. privateKeyPassword must be non-null because doCommand calls toCharArray on it.
     */
    public DecryptMailCommand(long mailId, String privateKeyPassword) {
        this.mailId = mailId;
        this.privateKeyPassword = privateKeyPassword;
        mailProviderClient = ComponentProvider.getApplicationComponent().getMailProviderClient();
        attachmentRepository = ComponentProvider.getApplicationComponent().getAttachmentRepository();
        mailRepository = ComponentProvider.getApplicationComponent().getMailRepository();
    }

    private String escapeHtml(MimeMessage message) {
        String encodedTextContent = TextUtils.htmlEncode(message.getBodyAsHtmlForDisplaying());
        // Encoding runs before the newline swap so the inserted br tags are not escaped. CRLF is
        // replaced first so it becomes one br rather than a stray carriage return plus br.
        return encodedTextContent.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /**
     * Reads the whole body file as one string and sanitizes it. The result is the fallback body
     * when decryption fails.
     */
    private String getSanitizedBody() throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(bodyFile);
            return HtmlSanitizer.sanitize(IOUtils.toString(inputStream));
        } finally {
            Io.closeQuietly(inputStream);
        }
    }

    private boolean isBodyFileValid() {
        return bodyFile != null && bodyFile.exists();
    }

    /**
     * True for every result code except 12 and 8, so only those two codes skip the raw-body
     * fallback.
     */
    private boolean isNotRecoverableError(int resultCode) {
        return resultCode != 12 &&
                resultCode != 8;
    }


    @Override
    public void cancel() {
        isCancelled = true;
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    @Override
    public DecryptionResult doCommand() {
        DecryptStreamResult decryptStreamResult = null;
        FileInputStream encryptedInputStream = null;
        // Uses a fixed five-column projection. If a column is missing, getColumnIndexOrThrow
        // throws and the catch turns that into a failed result.
        Cursor mailCursor = mailProviderClient.getMail(mailId, ListFactory.listOf(
                "_id", "body", "pgpType", "account_id", "email_from"));

        try {
            // A null or empty cursor, or a cancellation at this point, skips all work and yields a
            // result with a null stream result and a null body.
            if (mailCursor != null && mailCursor.moveToNext() && !isCancelled()) {
                String body = mailCursor.getString(mailCursor.getColumnIndexOrThrow("body"));
                String pgpType = mailCursor.getString(mailCursor.getColumnIndexOrThrow("pgpType"));
                long accountId = mailCursor.getLong(mailCursor.getColumnIndexOrThrow("account_id"));
                String sender = getEmailAddress(
                        mailCursor.getString(mailCursor.getColumnIndexOrThrow("email_from")));
                Timber.d("Decryption of mail " + mailId + " from  " + sender + " started");
                Uri bodyUri = new BodyFileHelper().getUriFromString(body);
                // A body string that does not resolve to a URI cannot be opened, so a generic
                // failed result is returned.
                if (bodyUri == null) {
                    decryptStreamResult = DecryptStreamResult.createFailedResult();
                    return new DecryptionResult(decryptStreamResult, sanitizedBodyString);
                }
                bodyFile = BodyFileHelper.getFileFromFileUri(bodyUri);
                if (isCancelled()) {
                    return new DecryptionResult(decryptStreamResult, sanitizedBodyString);
                }
                CryptoManager cryptoManager = new CryptoManager();
                cryptoManager.setDebug(false);
                encryptedInputStream = new FileInputStream(bodyFile);
                // Passing this lets the crypto layer poll isCancelled while it decrypts.
                decryptStreamResult = cryptoManager
                        .decrypt(ComponentProvider.getApplicationComponent().getApplicationContext(),
                                encryptedInputStream,
                                KeyManager.fromAccountId(accountId),
                                privateKeyPassword.toCharArray(),
                                sender, this
                        );

                // A null result is returned as it is rather than handled, because
                // handleDecryptedResult dereferences it.
                if (isCancelled() || decryptStreamResult == null) {
                    return new DecryptionResult(decryptStreamResult, sanitizedBodyString);
                }
                sanitizedBodyString = handleDecryptedResult(decryptStreamResult, pgpType);
                // A result with code 1 that fails the integrity check is replaced by a failed
                // result with code 13, but the body decoded above is still returned.
                if (decryptStreamResult.getResultCode() == 1 &&
                        !decryptStreamResult.verifyIntegrity()) {
                    return new DecryptionResult(DecryptStreamResult.createFailedResult(13),
                            sanitizedBodyString);
                }
            }
        } catch (Exception e) {
            // Any exception, including I/O and MIME parsing errors, becomes a generic failed
            // result carrying whatever body was already set.
            Timber.e(e, "Error on decrypting!");
            return new DecryptionResult(DecryptStreamResult.createFailedResult(), sanitizedBodyString);
        } finally {
            // Runs on every return path, including the early ones, so the cursor, the decrypt
            // result and the input stream are always closed.
            Io.closeQuietly(mailCursor);
            Io.closeQuietly(decryptStreamResult);
            Io.closeQuietly(encryptedInputStream);
        }

        return new DecryptionResult(decryptStreamResult, sanitizedBodyString);
    }

    @SuppressWarnings("deprecation")
    protected String getBodyFromMimeMessage(DecryptStreamResult decryptStreamResultFront)
            throws IOException, MessagingException {
        String body;
        if (isCancelled()) {
            return null;
        }
        // Parses the decrypted stream as a full MIME message. collectParts fills the attachments
        // list, and the other list it fills is discarded.
        MimeMessage mimeDecrypted = new MimeMessage(decryptStreamResultFront.getResult());
        ArrayList<Part> attachments = new ArrayList<>();
        MimeUtility.collectParts(mimeDecrypted, new ArrayList<>(), attachments);
        String contentType = mimeDecrypted.getContentTypeOfBodyForDisplaying();
        // Plain text is HTML-escaped and given br line breaks before sanitizing. Any other content
        // type, or a missing one, is taken as HTML.
        if (contentType != null && contentType.contains("text/plain")) {
            body = escapeHtml(mimeDecrypted);
            if (!TextUtils.isEmpty(body)) {
                body = HtmlSanitizer.sanitize(body);
            }
        } else {
            body = mimeDecrypted.getBodyAsHtmlForDisplaying();
            if (!TextUtils.isEmpty(body)) {
                body = HtmlSanitizer.sanitize(body);
            }
        }
        int successfulAttachmentCount = 0;
        // Attachment ids are negative and count down from -1, one per part whether or not that
        // part is stored. For example, with three parts and the second skipped, ids -1 and -3 are
        // saved.
        long restAttachmentId = -1;
        for (Part attachment : attachments) {
            if (storeDecryptedAttachments(restAttachmentId, attachment)) {
                successfulAttachmentCount++;
            }
            restAttachmentId--;
        }
        // The mail is flagged as having attachments only when at least one was stored.
        if (successfulAttachmentCount > 0) {
            mailRepository.updateAttachmentFlag(mailId, true);
        }
        return body;
    }

    @VisibleForTesting
    protected String getEmailAddress(String emailAddressString) {
        String emailAddress;
        // Uses the first parsed address and falls back to the raw header string when parsing
        // yields no addresses.
        Address[] emailFromAddresses = Address.parseUnencoded(emailAddressString);
        emailAddress = emailAddressString;
        if (emailFromAddresses.length > 0) {
            emailAddress = emailFromAddresses[0].getAddress();
        }
        return emailAddress;
    }

    @SuppressWarnings("deprecation")
    @VisibleForTesting
    protected String handleDecryptedResult(DecryptStreamResult decryptStreamResult, String pgpType)
            throws IOException, MessagingException {
        String body = null;
        // Only a result with code 1 and a non-null stream is decoded; every other case goes to the
        // fallback branch below.
        if (decryptStreamResult.getResultCode() == 1
                && (decryptStreamResult.getResult() != null && !isCancelled())) {
            if (pgpType == null || TextUtils.isEmpty(pgpType)) {
                Timber.w("Cannot determine the kind of PGP");
            } else {
                // Inline is checked before MIME, so a type string containing both is treated as
                // inline. Inline output is read as text and sanitized directly.
                if (pgpType.contains("pgp/inline")) {
                    body = HtmlSanitizer.sanitize(IOUtils.toString(decryptStreamResult.getResult()));
                } else if (pgpType.contains("pgp/mime")) {
                    body = getBodyFromMimeMessage(decryptStreamResult);
                } else {
                    Timber.w("Cannot determine the kind of PGP");
                }
            }
        } else {
            Timber.w("ResultStream null or not successfully decrypted.");
            // fall back to the sanitized raw body for errors that cannot be recovered from
            if (isNotRecoverableError(decryptStreamResult.getResultCode())) {
                // Needs the bodyFile set by doCommand; without it the body stays null.
                if (!isCancelled() && isBodyFileValid()) {
                    body = getSanitizedBody();
                }
            }
        }
        return body;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    protected void saveAttachmentInDatabase(
            long attachmentId,
            String disposition,
            String name,
            String mimeType,
            File attachmentFile) {

        // The file URI is stored as the location, and the int cast takes the small negative ids
        // from getBodyFromMimeMessage. The value 2 is passed here and again in the update below.
        long attachmentDBId = attachmentRepository.addAttachment(
                Uri.fromFile(attachmentFile).toString(),
                "",
                mailId,
                name,
                mimeType,
                attachmentFile.length(),
                (int) attachmentId,
                disposition,
                "",
                2,
                false,
                null,
                null);

        // A negative id means the insert created no row. In that case the existing row for this
        // mail and attachment id is looked up, and its path is updated below.
        if (attachmentDBId < 0) {
            attachmentDBId = attachmentRepository
                    .getAttachmentIdForMailBlocking(mailId, attachmentId);
        }
        attachmentRepository.updateAttachmentLocalPathURI(
                attachmentDBId,
                2,
                Uri.fromFile(attachmentFile).toString());
    }

    @VisibleForTesting()
    protected boolean storeDecryptedAttachments(long attachmentId, Part part)
            throws MessagingException, IOException {
        // Returning false means the part is not counted as stored.
        if (isCancelled()) {
            return false;
        }

        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        InputStream bodyInputStream = null;
        OutputStream decryptedAttachmentOutputStream = null;

        try {
            // The filename comes from the unfolded, decoded Content-Disposition header. A missing
            // or empty one gets the localized untitled name.
            String disposition = MimeUtility
                    .unfoldAndDecode(part.getDisposition());
            String name = MimeUtility
                    .getHeaderParameter(disposition, "filename");
            if (StringUtils.isEmpty(name)) {
                name = context
                        .getString(R.string.untitled_attachment_name);
            }

            String mimeType = part.getMimeType();

            // Skip RFC 822 headers attachment
            if (TEXT_RFC822_HEADER.equalsIgnoreCase(mimeType)) {
                return false;
            }
            // Each attachment gets its own temp file in the app cache directory. An exception
            // while copying propagates through handleDecryptedResult to the catch in doCommand,
            // which returns a failed result.
            File decryptedAttachmentFile = File
                    .createTempFile("secure_attachment", null,
                            context.getCacheDir());

            decryptedAttachmentOutputStream = Files
                    .newOutputStream(decryptedAttachmentFile.toPath());
            bodyInputStream = part.getBody().getInputStream();
            IOUtils.copy(bodyInputStream, decryptedAttachmentOutputStream);
            saveAttachmentInDatabase(
                    attachmentId,
                    disposition,
                    name,
                    mimeType,
                    decryptedAttachmentFile);
            return true;
        } finally {
            // Both streams are closed on every path, after the copy and the database save.
            Io.closeQuietly(decryptedAttachmentOutputStream);
            Io.closeQuietly(bodyInputStream);
        }
    }
}
