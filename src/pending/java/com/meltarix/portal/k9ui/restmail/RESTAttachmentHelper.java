/*
 * Downloads an attachment through the REST manager into a temp file in the app cache and reports
 * progress through the attachment table and the EventBus. downloadAttachment(AttachmentToView)
 * drives the flow. It marks the row, fetches the stream with the String overload and saves it with
 * saveAttachmentDataToFile. It then records either the local URI or a failure status and posts the
 * matching events. The injected fields are filled in the constructor, so an instance is ready
 * before its first call.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.attachment.AttachmentToView;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RESTAttachmentHelper {

    /**
     * Prefix of each temp file name, followed by the attachment id.
     */
    public static final String ATTACHMENT = "attachment_";

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    Context context;

    private final RESTManager restManager;

    public RESTAttachmentHelper(RESTManager manager) {

        // Must run first, because mailProviderClient and context stay null until it does.
        ComponentProvider.getApplicationComponent().inject(this);

        restManager = manager;
    }

    public void downloadAttachment(AttachmentToView attachment) {
        // Status 3 and the started event both precede the network call, so listeners see them even
        // when the download fails.
        mailProviderClient.updateAttachmentStatusById(attachment.id, 3);

        EventBus.getDefault().post(new AttachmentDownloadStartedEvent(attachment.id, attachment.mailId));

        InputStream attachmentInputStream = downloadAttachment(attachment.attachmentUri);
        try {
            if (attachmentInputStream != null) {
                Uri attachmentFilePath = saveAttachmentDataToFile(attachmentInputStream, attachment.id);
                if (attachmentFilePath != null) {
                    attachment.attachmentLocalPathUri = attachmentFilePath;
                    // Stores the path together with status 2; the action event is posted before
                    // the downloaded event.
                    mailProviderClient.updateAttachmentLocalPathURI(attachment.id, 2,
                            attachmentFilePath.toString());
                    //Post a default action Event
                    EventBus.getDefault().post(new AttachmentActionEvent(attachment));
                    EventBus.getDefault().post(new AttachmentDownloadedEvent(attachment.id, attachment.mailId));
                } else {
                    // A failed save and a failed download both end with status 1 and an error
                    // event with code 2.
                    mailProviderClient.updateAttachmentStatusById(attachment.id, 1);
                    //Post a error event that file can't be saved
                    EventBus.getDefault().post(new AttachmentErrorEvent(2,
                            attachment));
                }
            } else {
                mailProviderClient.updateAttachmentStatusById(attachment.id, 1);
                //Post an error event that attachment can't be downloaded
                EventBus.getDefault()
                        .post(new AttachmentErrorEvent(2, attachment));
            }
        } finally {
            // Closes the response stream on every path, including when saving threw, since
            // saveAttachmentDataToFile leaves it open.
            if (attachmentInputStream != null) {
                try {
                    attachmentInputStream.close();
                } catch (IOException e) {
                    Timber.e(e, "Could not close attachment stream");
                }
            }
        }
    }

    protected InputStream downloadAttachment(String downloadUri) {
        InputStream attachmentInputStream = null;
        try {
            // Any exception, including one from a null entity, is logged and turned into a null
            // stream, which the caller treats as a failed download.
            HttpResponse reponse = restManager.doRawRequestREST(downloadUri, null);
            attachmentInputStream = reponse.getEntity().getContent();
        } catch (Exception exception) {
            Timber.e(exception, "Exception during attachment downloading");
        }
        return attachmentInputStream;
    }

    protected Uri saveAttachmentDataToFile(InputStream inputStream, long id) {
        Uri attachmentFilePath = null;

        File storageDir;
        File tempAttachmentFile;
        OutputStream outputStream = null;

        try {
            storageDir = context.getCacheDir();
            // createTempFile adds a unique part between prefix and suffix, so id 42 yields a name
            // starting "attachment_42" and ending ".temp", and repeated downloads do not overwrite
            // each other.
            tempAttachmentFile = File.createTempFile(ATTACHMENT + id, ".temp", storageDir);
            outputStream = new FileOutputStream(tempAttachmentFile);
            try {
                IOUtils.copy(inputStream, outputStream);
                outputStream.flush();
            } finally {
                // The output is closed even when the copy fails; the URI is built only after a
                // successful copy, so a failed one returns null.
                Io.closeQuietly(outputStream);
            }

            attachmentFilePath = Uri.fromFile(tempAttachmentFile);
        } catch (Exception e) {
            attachmentFilePath = null;
            Timber.e(e, "File write failed");
        }

        return attachmentFilePath;

    }
}
