/*
 * Builds outgoing MIME messages from compose data and writes them to disk. buildPGPMessage feeds
 * the sender identity, subject, body, quoted content, signature and attachment metadata into a
 * MessageBuilder. It then estimates the total size and rejects the message before building when
 * that size is over 10 MiB or does not fit the free space on external storage. saveToFile
 * serializes a built MimeMessage into a new per-account file from BodyFileHelper and returns its
 * absolute path. The class keeps no state and cannot be instantiated.
 */
package com.meltarix.portal.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity;
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation;
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.exception.MessageTooBigMessagingException;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.exception.NoFreeSpaceException;
import com.meltarix.portal.core.protocol.transfer.MessageBuilder;
import com.meltarix.portal.core.protocol.transfer.MimeMessage;
import com.meltarix.portal.entity.AttachmentHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.maillist.helper.Address;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageHelper {

    /**
     * 10*1024*1024 is 10,485,760 bytes; the check uses strict greater-than, so a message of
     * exactly this size passes.
     */
    private static final long MAIL_MAX_SIZE = 10*1024*1024;

    private MessageHelper() { }

    public static MimeMessage buildPGPMessage(final ComposeIdentity composeIdentity,
            final List<ComposeAttachmentRepresentation> composeAttachments,
            final String subject, final String body, final String personalSignature,
            final InsertableHtmlContent quotedContent, final AttachmentHelper attachmentHelper)
            throws MessagingException, NoFreeSpaceException {
        final Context context = ComponentProvider.getApplicationComponent().getApplicationContext();

        final MessageBuilder messageBuilder = new MessageBuilder(context,
                 new Address(composeIdentity.getAddress(), composeIdentity.getName()), null, attachmentHelper);

        messageBuilder.setSubject(subject);
        messageBuilder.setBody(body);
        messageBuilder.setQuotedContent(quotedContent);
        messageBuilder.setSignature(personalSignature);

        // The estimate starts from the body's character count, not its encoded byte count.
        // Subject, signature and quoted content are not counted, and attachments add their raw
        // size rather than their Base64 size. Example: a 1,000-character body plus attachments of
        // 4,000,000 and 6,000,000 bytes gives 10,001,000, which is under the limit.
        long totalSize = body.length();

        // A null or empty list leaves the builder without attachments, and the size stays at the
        // body length.
        if (composeAttachments != null && composeAttachments.size() > 0) {
            final List<MessageBuilder.Attachment> attachments = new ArrayList<>(composeAttachments.size());
            for (final ComposeAttachmentRepresentation composeAttachment : composeAttachments) {
                final MessageBuilder.Attachment attachment = new MessageBuilder.Attachment();
                attachment.setName(composeAttachment.getName());
                attachment.setUri(composeAttachment.getLocalUri());
                attachment.setSize(composeAttachment.getSize());
                attachment.setContentType(composeAttachment.getContentType());
                attachment.setBase64EncodedSize(composeAttachment.getBase64EncodedSize());

                attachments.add(attachment);
                totalSize+=composeAttachment.getSize();
            }

            messageBuilder.setAttachments(attachments);
        }

        // The size check runs before the space check, so an oversized message raises
        // MessageTooBigMessagingException even when storage is also full.
        if (totalSize > MAIL_MAX_SIZE) {
            throw new MessageTooBigMessagingException();
        }

        if (!isEnoughSpace(totalSize)) {
            throw new NoFreeSpaceException();
        }

        // The build is reached only after both checks pass, and it is stamped with the current
        // time.
        return messageBuilder.buildMessage(System.currentTimeMillis());
    }

    @SuppressLint("NewApi")
    private static boolean isEnoughSpace(long totalSize) {
        // Reads external storage statistics and multiplies block size by available block count.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Example: a block size of 4,096 bytes and 1,000 available blocks give 4,096,000 bytes of
        // free space.
        long availableSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

        // Strict comparison, so an estimate exactly equal to the free space counts as not enough.
        return totalSize < availableSpace;

    }

    public static String saveToFile(final MimeMessage message, final Context baseContext, final String accountUuid)
            throws MessagingException, IOException {
        final File messageFile = BodyFileHelper.getNewFile(baseContext, accountUuid);
        // Try-with-resources closes the stream before the path is returned, so the file is fully
        // written when the caller gets it; an exception from writeTo still closes the stream.
        try(final FileOutputStream os = new FileOutputStream(messageFile)) {
            message.writeTo(os);
        }
        final String messageAbsolutePath = messageFile.getAbsolutePath();

        return messageAbsolutePath;
    }
}
