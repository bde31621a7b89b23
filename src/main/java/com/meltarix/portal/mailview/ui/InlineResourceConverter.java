/*
 * Rewrites a stored HTML mail body so that inline attachment images load through the inline
 * attachment content provider. convertInlineResources stores the mail id and body Uri in fields,
 * parses the body file with Jsoup through createDocument, and passes each img element to
 * replaceImgSrc. It then writes the changed document to a new file in the cache directory and
 * returns that file's Uri. If the account is unknown, the Uri is null or an IOException occurs,
 * the original Uri is returned.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.ui.maildetails.InlineAttachmentProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class InlineResourceConverter {

    public static final String INLINED_BODY_PREFIX = "inlined_body_";
    private static final String CONTENT_SCHEME = "content://";
    private static final String INLINE_ATTACHMENT_PREFIX = "Attachment/";
    public static final String HTML_TAG_IMG = "img";
    public static final String HTML_ATTRIBUTE_SRC = "src";
    public static final String HTML_ATTRIBUTE_CROSSORIGIN = "crossorigin";

    private final Context context;
    private final PreferencesInterface preferences;
    /**
     * Set at the start of each conversion and read later by replaceImgSrc and createDocument, so
     * overlapping conversions on one instance would read each other's values.
     */
    private long mailId;
    private Uri emailBodyUri;

    public InlineResourceConverter(Context context, PreferencesInterface preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public Uri convertInlineResources(long accountId, long mailId, Uri emailBodyUri) {
        AccountInterfaceJava account = preferences.getAccount(accountId);
        this.mailId = mailId;
        this.emailBodyUri = emailBodyUri;

        // The mail id and Uri are already stored at this point, even when the method returns early
        // here.
        if (account == null || emailBodyUri == null) {
            return emailBodyUri;
        }

        try {
            // createTempFile adds random characters between prefix and suffix, so repeated
            // conversions of mail 42 give distinct files such as inlined_body_42 followed by
            // digits and .html.
            File tempBodyFile = File.createTempFile(INLINED_BODY_PREFIX + mailId, ".html", context.getCacheDir());
            Document mailDocument = createDocument();
            if(mailDocument != null) {
                Elements imgTags = mailDocument.getElementsByTag(HTML_TAG_IMG);

                final Iterator<Element> it = imgTags.iterator();
                while (it.hasNext()) {
                    replaceImgSrc(it.next());
                }

                // The temp file is written only after every img element has been handled, so the
                // returned file always holds the rewritten body.
                serializeMailToFile(tempBodyFile, mailDocument);
                return Uri.fromFile(tempBodyFile);
            }

        } catch (IOException e) {
            Timber.e(e, "convertInlineResources error converting inline resources");
        }

        return emailBodyUri;
    }

    private void serializeMailToFile(File tempBodyFile, Document mailDocument) throws IOException {
        // Passing false truncates the file instead of appending, and closing in finally releases
        // the file handle even if html() throws.
        final FileWriter writer = new FileWriter(tempBodyFile, false);
        try {
            mailDocument.html(writer);
        } finally {
            writer.close();
        }
    }

    // Points inline attachment images at the inline attachment content provider
    private void replaceImgSrc(Element imgNode) {
        // The element's attributes are changed in place, so the rewrite is visible when the whole
        // document is serialized.
        Attributes attributes = imgNode.attributes();
        String src = attributes.getIgnoreCase(HTML_ATTRIBUTE_SRC);

        if (src != null && src.contains(INLINE_ATTACHMENT_PREFIX)) {
            String contentUrl = CONTENT_SCHEME + InlineAttachmentProvider.getAuthority(context) + '/' + mailId + '/' + src;
            attributes.remove(HTML_ATTRIBUTE_SRC);
            attributes.remove(HTML_ATTRIBUTE_CROSSORIGIN);
            imgNode.attr(HTML_ATTRIBUTE_SRC, contentUrl);
        }
    }

    private Document createDocument() throws IOException {
        // Only the path of the Uri is used, so the body must be a local file; Jsoup decodes it as
        // UTF-8, and localhost is the base for resolving relative links.
        File bodyTempFile = new File(emailBodyUri.getPath());
        return Jsoup.parse(new FileInputStream(bodyTempFile), "UTF-8", "localhost");
    }

}
