/*
 * Estimates a mail's size in bytes by adding the stored body file's length, the UTF-8 byte lengths
 * of the signature and quoted body, a fixed 300 and the attachments size reported by the mail
 * provider client.
 */
package com.meltarix.portal.calculation;

import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.Charsets;
import com.meltarix.portal.injection.ComponentProvider;

import java.io.File;

import javax.inject.Inject;

/**
 * Calculates the approximate size of a mail including attachments.
 */
public class MailSizeCalculator {

    @Inject
    protected MailProviderClient mailProviderClient;

    @Inject
    public MailSizeCalculator() {
        // Fills mailProviderClient from the application component, so an instance created directly
        // with new still gets its client.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public long calculateMailSize(Mail mail) {
        long size = 0;

        String bodyUriString = mail.getBodyUri();

        // The body counts as 0 when the URI string is empty, cannot be parsed, or names no
        // existing regular file.
        if (!TextUtils.isEmpty(bodyUriString)) {
            BodyFileHelper bodyFileHelper = new BodyFileHelper();
            Uri bodyUri = bodyFileHelper.getUriFromString(bodyUriString);
            if (bodyUri != null) {
                File bodyFile = BodyFileHelper.getFileFromFileUri(bodyUri);

                if (bodyFile.exists() && bodyFile.isFile()) {
                    size = bodyFile.length();
                }
            }
        }

        // These are byte counts, not character counts, so a signature "é" adds 2. With a 1000-byte
        // body, a 20-byte signature, no quote and 5000 bytes of attachments the result is 1000 +
        // 20 + 0 + 300 + 5000 = 6320.
        size += mail.getSignature().getBytes(Charsets.UTF_8).length;
        size += mail.getQuotedBody().getBytes(Charsets.UTF_8).length;

        // fixed allowance on top of the content
        size += 300;

        size += mailProviderClient.getAttachmentsSize(mail);

        return size;
    }
}
