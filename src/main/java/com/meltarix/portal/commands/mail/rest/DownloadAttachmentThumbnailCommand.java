/*
 * Returns a file Uri for a server-rendered thumbnail of one mail attachment at a given width and
 * height, and caches the bytes in the app's cache directory. doCommand first checks for a cached
 * file whose name comes from the attachment URI and the size. Only on a miss does it read the
 * mail's remote UID from the mail provider, request the thumbnail through the account's
 * communicator and stream the body into that same file. Failed downloads delete the file, so a
 * later existence check does not mistake a partial thumbnail for a cached one.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Response;

import timber.log.Timber;

public class DownloadAttachmentThumbnailCommand implements Command<Optional<Uri>> {

    private static final String ATTACHMENT_THUMBNAIL_FILE_PREFIX = "attachment_thumbnail";
    private final String accountUuid;
    private final long mailId;
    private final String attachmentUri;
    private int width;
    private int height;

    @Inject MailProviderClient mailProviderClient;
    @Inject Context context;
    @Inject MailCommunicatorProvider mailCommunicatorProvider;

    public DownloadAttachmentThumbnailCommand(String accountUuid, String attachmentUri, long mailId, int width,
                                              int height) {
        // Injection runs before the fields are assigned, so context and both clients are set by
        // the time doCommand is called.
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountUuid = accountUuid;
        this.attachmentUri = attachmentUri;
        this.mailId = mailId;
        this.width = width;
        this.height = height;
    }

    @Override
    public Optional<Uri> doCommand() throws CommandException {

        // A cache hit returns without touching the database or network; because the size is part
        // of the file name, other sizes of the same attachment miss here.
        if (isThumbnailAvailable(attachmentUri)) {
            return Optional.of(Uri.fromFile(getThumbnailFile(context, attachmentUri)));
        }

        BetterCursor cursor = null;
        try {
            cursor = getMailCursor(this.mailId);
            // A missing mail row gives an empty result rather than an error.
            if (cursor == null || !cursor.moveToFirst()) {
                return Optional.empty();
            }

            // For an attachment URI such as ../Mail/42/Attachment/3, the last path segment 3 is
            // sent as the part id.
            return Optional.ofNullable(downloadAttachmentThumbnail(
                    cleanMailUid(cursor.getString("remote_mail_uid")),
                    Uri.parse(attachmentUri).getLastPathSegment()));

        } catch (RequestException e) {
            // Deleting here keeps a partly written file from being served by the cache check on
            // the next call.
            if (!getThumbnailFile(context, attachmentUri).delete()) {
                Timber.e(e, "ThumbnailFile could not even be deleted");
            }
            NetworkCommandHelper.handleRequestException(e);
            return Optional.empty();
        } catch (IOException e) {
            Timber.e(e, "Attachment could not be downloaded");
            if (!getThumbnailFile(context, attachmentUri).delete()) {
                Timber.e(e, "ThumbnailFile could not even be deleted");
            }

            throw new CommandException(
                    this.getClass().getSimpleName() + " Attachment could not get downloaded/saved", e);
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    private boolean isThumbnailAvailable(String attachmentUri) {
        return getThumbnailFile(context, attachmentUri).exists();
    }

    private File getThumbnailFile(Context context, String remoteUri) {
        // For example, URI ../Mail/42/Attachment/3 at 64x48 becomes
        // attachment_thumbnail_42_Attachment_3_64x48.temp; Locale.US keeps the digits ASCII
        // whatever the device locale.
        return new File(context.getCacheDir(),
                String.format(Locale.US, "%s_%s_%dx%d.temp", ATTACHMENT_THUMBNAIL_FILE_PREFIX,
                        getNormalizedUniqueAttachmentId(remoteUri), width, height));
    }

    private String getNormalizedUniqueAttachmentId(String remoteUri) {
        return remoteUri != null ? cleanMailUid(remoteUri).replace("/", "_") : null;
    }

    private Uri downloadAttachmentThumbnail(String mailUid, String attachmentPartId)
            throws RequestException, IOException, CommandException {
        InputStream in = null;

        try {
            Response<ResponseBody> response = getCommunicator(accountUuid).downloadAttachmentThumbnail(mailUid,
                    attachmentPartId, width, height);

            // Only a success with a body is saved; status 415 maps to
            // AttachmentTypeNotSupportedException and every other status to a CommandException
            // carrying the code.
            if (response.isSuccessful() && response.body() != null) {
                in = response.body().byteStream();

                return saveAttachmentDataToFile(in, this.attachmentUri);
            } else if (response.code() == 415) {
                // Thumbnails can not be requested for this media type
                throw new AttachmentTypeNotSupportedException("Could not get attachment for this type");
            } else {
                throw new CommandException(this.getClass().getSimpleName() + " Attachment could not get downloaded -> "
                        + "Status " + response.code());
            }
        } finally {
            // Closes the response stream even when writing the file throws.
            Io.closeQuietly(in);
        }
    }

    private Uri saveAttachmentDataToFile(InputStream attachmentDataInputStream, final String remoteUri)
            throws IOException {
        File thumbnailFile = getThumbnailFile(context, remoteUri);

        // FileOutputStream truncates any existing file, and the try block closes it before the Uri
        // is built.
        try (OutputStream out = new FileOutputStream(thumbnailFile)) {

            IOUtils.copy(attachmentDataInputStream, out);
            out.flush();
        }

        return Uri.fromFile(thumbnailFile);
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    public BetterCursor getMailCursor(long mailId) {
        List<String> columns = List.of("bodyDownloaded", "account_id", "remote_mail_uid");
        // Three columns are requested, but this class reads only remote_mail_uid.
        BetterCursor c = mailProviderClient.getMail(mailId, columns);
        if (c != null) {
            return new BetterCursor(c);
        } else {
            return null;
        }
    }

    private String cleanMailUid(String remoteUri) {
        // Removes every occurrence of ../ and Mail/, not only a leading one, so ../Mail/42 becomes
        // 42.
        return remoteUri.replace("../", "").replace("Mail/", "");
    }
}
