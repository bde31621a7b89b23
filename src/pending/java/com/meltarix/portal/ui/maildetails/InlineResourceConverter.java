/*
 * Rewrites a stored mail body so that its inline images load through InlineAttachmentProvider.
 * convertInlineResources parses the HTML file at the given URI with Jsoup and rewrites each img
 * src that contains "Attachment/" to a content URI carrying the provider authority and the mail
 * id. It then writes the document to a new temp file in the cache directory. It returns that
 * file's URI on success, and the original URI when the account is unknown, the URI is null, or an
 * IOException occurs. mailId and emailBodyUri are kept in fields that the helpers read, so one
 * instance should not run two conversions at once.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class InlineResourceConverter {

    private static final String CONTENT_SCHEME = "content://";
    private static final String INLINE_ATTACHMENT_PREFIX = "Attachment/";

    public static final String INLINED_BODY_PREFIX = "inlined_body_";


    private final Context context;
    private final Preferences preferences;

    /**
     * Set at the start of each convertInlineResources call and read by createDocument and
     * replaceImgSrc.
     */
    private Uri emailBodyUri;
    private long mailId;

    public InlineResourceConverter(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public Uri convertInlineResources(long accountId, long mailId, Uri emailBodyUri) {
        Account account = preferences.getAccount(accountId);
        this.mailId = mailId;
        this.emailBodyUri = emailBodyUri;
        Uri resultUri = emailBodyUri;

        if (account != null && emailBodyUri != null) {
            try {
                // createTempFile inserts a random part, giving names such as "inlined_body_42"
                // followed by digits and ".html".
                File inlinedBodyFile = File
                        .createTempFile(INLINED_BODY_PREFIX + mailId, ".html", context.getCacheDir());

                Document mailDocument = createDocument();
                if (mailDocument != null) {
                    Elements imgTags = mailDocument.getElementsByTag("img");
                    for (Element item : imgTags) {
                        replaceImgSrc(item);
                    }
                    serializeMailToFile(inlinedBodyFile, mailDocument);
                    resultUri = Uri.fromFile(inlinedBodyFile);
                }
            } catch (IOException e) {
                Timber.e(e, "convertInlineResources error converting inline resources");
            }
        }

        return resultUri;
    }

    private void serializeMailToFile(File tempBodyFile, Document mailDocument) throws IOException {
        FileWriter writer = new FileWriter(tempBodyFile, false);
        try {
            mailDocument.html(writer);
        } finally {
            writer.close();
        }
    }

    private void replaceImgSrc(Element imgNode) {

        Attributes attributes = imgNode.attributes();
        String src = attributes.getIgnoreCase("src");
        if (src != null && (src.contains(INLINE_ATTACHMENT_PREFIX))) {
            String newSrc =
                    CONTENT_SCHEME + InlineAttachmentProvider
                            .getAuthority(context) + "/" + mailId + "/" + src;
            attributes.remove("src");
            // The crossorigin attribute is dropped along with the old src before the new src is
            // set.
            attributes.remove("crossorigin");
            imgNode.attr("src", newSrc);
        }
    }

    private Document createDocument() throws IOException {
        File file = new File(emailBodyUri.getPath());
        // The "localhost" base URI is what Jsoup resolves relative links in the body against.
        return Jsoup.parse(new FileInputStream(file), "UTF-8", "localhost");
    }

}
