/*
 * Turns incoming HTML, or plain text, into HTML limited to a jsoup Safelist, with a viewport meta
 * so it lays out at device width. Each cleaning path parses the input and runs it through the
 * Cleaner. Because the Cleaner emits only body content, each path then copies the head children
 * chosen by HeadCleaner from the parsed input back into the result. The stream methods write the
 * result over a file and report whether an img element remains; one of them skips cleaning and
 * only normalizes layout. The string methods fall back to a minimal viewport page when parsing or
 * cleaning throws.
 */
package com.meltarix.portal.html;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.DocumentType;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

import timber.log.Timber;

/**
Use this class to sanitize HTML.
 */
public class HtmlSanitizer {

    /**
     * Starts from jsoup's relaxed list and widens it with legacy layout and font attributes, image
     * maps and a few global attributes. Area links accept only http and https, anchors also accept
     * tel, sip, bitcoin, ethereum and rtsp, and relative links are kept as written.
     */
    private static final Safelist SAFELIST = Safelist.relaxed()
            .addTags("font", "hr", "ins", "del", "center", "map", "area")
            .addAttributes("font", "color", "face", "size")
            .addAttributes("table", "align", "background", "bgcolor", "border", "cellpadding", "cellspacing", "width", "height")
            .addAttributes("tr", "align", "background", "bgcolor", "valign", "width", "height")
            .addAttributes("th", "align", "background", "bgcolor", "colspan", "headers", "height", "nowrap", "rowspan", "scope", "sorted", "valign", "width", "height")
            .addAttributes("td", "align", "background", "bgcolor", "colspan", "headers", "height", "nowrap", "rowspan", "scope", "valign", "width", "height")
            .addAttributes("map", "name")
            .addAttributes("area", "shape", "coords", "href", "alt")
            .addProtocols("area", "href", "http", "https")
            .addAttributes("img", "usemap", "width", "height", "src", "border", "style")
            .addAttributes(":all", "class", "style", "id", "dir")
            .removeProtocols("img", "src", "http", "https", "data", "cid")
            .addProtocols("a", "href", "tel", "sip", "bitcoin", "ethereum", "rtsp")
            .preserveRelativeLinks(true);

    public static final String HTML_TAG_META = "meta";
    public static final String HTML_TAG_IMG = "img";
    public static final String HTML_ATTRIBUTE_BG_COLOR = "bgcolor";
    public static final String HTML_ATTRIBUTE_ALIGN = "align";
    public static final String HTML_ATTRIBUTE_VALIGN = "valign";
    public static final String HTML_ATTRIBUTE_WIDTH = "width";
    public static final String HTML_ATTRIBUTE_HEIGHT = "height";
    public static final String HTML_ATTRIBUTE_BACKGROUND = "background";
    public static final String HTML_ATTRIBUTE_CONTENT = "content";
    public static final String HTML_ATTRIBUTE_NAME = "name";
    public static final String HTML_ATTRIBUTE_STYLE = "style";
    public static final String HTTP_EQUIV = "http-equiv";

    /**
     * Prepended to the body style so long unbroken words wrap instead of widening the page.
     */
    public static final String HTML_OVERFLOW_WRAP_BREAK_WORD = "overflow-wrap:break-word; word-break: break-word;";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CHARSET = "UTF-8";

    private HtmlSanitizer() { }

    /**
     * Wraps the fragment in a full page that has a viewport meta, then cleans it and adds the head
     * that HeadCleaner keeps. Any exception instead yields a page whose body is the HTML-escaped
     * input, and there a null input becomes an empty body.
     */
    public static String sanitize(final String htmlBody) {
        try {
            Document input = Jsoup.parse(
                    "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body>" + htmlBody + "</body></html>");
            Document document = new Cleaner(SAFELIST).clean(input);
            // HeadCleaner reads the uncleaned input, because the Cleaner's output carries no head
            // content to work from.
            Element head = new HeadCleaner().clean(input);
            // Serializes the kept head children and appends them as markup to the new head.
            document.head().append(head.children().outerHtml());
            return document.outerHtml();

        } catch (Exception exception) {
            Timber.e(exception, "failed to sanitize, fallback to escaped text");
            return "<html>"
                    + "<head>" + "<meta name=\"viewport\" content=\"width=device-width\"/>" + "</head>"
                    + "<body>" + TextUtils.htmlEncode(htmlBody == null ? "" : htmlBody) + "</body>"
                    + "</html>";
        }
    }

    /**
     * Converts plain text to HTML. Linkify marks web addresses, emails, phone numbers and map
     * addresses as link spans, and HtmlCompat turns those spans into anchors and puts each line in
     * its own paragraph. The result is cleaned like sanitize and then given viewport and
     * content-type metas plus word-wrap styling on the body.
     */
    public static String htmlify(final String plainbodyText) {
        Spannable plainBody = new SpannableString(plainbodyText);
        Linkify.addLinks(plainBody, Linkify.ALL);
        String html = HtmlCompat.toHtml(plainBody, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);

        try {

            final Document dirtyDocument = Jsoup.parse(html, CHARSET);
            final Document document = new Cleaner(SAFELIST).clean(dirtyDocument);
            final Element head = new HeadCleaner().clean(dirtyDocument);
            document.head().append(head.children().outerHtml());
            document.head().appendElement(HTML_TAG_META)
                    .attr(HTML_ATTRIBUTE_NAME, "viewport")
                    .attr(HTML_ATTRIBUTE_CONTENT, "width=device-width");
            document.head().appendElement(HTML_TAG_META)
                    .attr(HTTP_EQUIV, CONTENT_TYPE)
                    .attr(HTML_ATTRIBUTE_CONTENT, "text/html");
            document.body().attr(HTML_ATTRIBUTE_STYLE, HTML_OVERFLOW_WRAP_BREAK_WORD);
            return document.html();

        } catch (Exception | StackOverflowError | OutOfMemoryError exception) {
            Timber.w(exception, "Error while sanitizing mail content");

            return "<html>"
                    + "<head>" + "<meta name=\"viewport\" content=\"width=device-width\"/>" + "</head>"
                    + "<body>" + html + "</body>"
                    + "</html>";
        }
    }

    /**
     * Parses the stream as UTF-8, cleans it, adds rendering metadata, overwrites the file and
     * returns whether an img is left in the body. Because the method is static synchronized it
     * locks on the class, so it never runs at the same time as the unsanitized variant.
     */
    public static synchronized boolean sanitizeStreamAndSaveHTMLToFile(
            @NonNull final InputStream inputStream,
            @NonNull File file,
            @Nullable String contentType) throws IOException {

        Document dirtyDocument = parseHtml(inputStream);
        Document document = cleanHtml(dirtyDocument);

        applyRenderingNormalization(document, contentType);
        // Checked after cleaning, so images the Safelist removed do not count.
        boolean hasImages = hasImages(document);
        saveToFile(document, file);
        return hasImages;
    }

    /**
     * The document is only normalized for rendering but not sanitized.
     *
     * The saved document is dirty and must not be rendered.
     */
    public static synchronized boolean parseAndSaveHTMLToFileWithoutSanitization(
            @NonNull final InputStream inputStream,
            @NonNull File file,
            @Nullable String contentType) throws IOException {
        Document document = parseHtml(inputStream);
        applyRenderingNormalization(document, contentType);
        // Counts images in the raw parsed markup, since nothing has been removed here.
        boolean hasImages = hasImages(document);
        saveToFile(document, file);
        return hasImages;
    }

    @NonNull
    private static Document parseHtml(@NonNull InputStream inputStream) throws IOException {
        // An empty base URI leaves relative links unresolved.
        Document document = Jsoup.parse(inputStream, CHARSET, "");
        // Pretty printing is disabled so that the indentation of pre tags is not modified.
        document.outputSettings().prettyPrint(false);
        return document;
    }

    private static boolean hasImages(@NonNull Document document) {
        // first() returns null when the body has no img, so the result is true as soon as one
        // image exists.
        return document.body().getElementsByTag(HTML_TAG_IMG).first() != null;
    }

    private static void saveToFile(Document document, File file) throws IOException {
        // Passing false truncates any existing content. Try-with-resources closes the writer even
        // when serialization throws.
        try (FileWriter fileWriter = new FileWriter(file, false)) {
            document.html(fileWriter);
        }
    }

    @NonNull
    private static Document cleanHtml(@NonNull Document dirtyDocument) {
        Document document = new Cleaner(SAFELIST).clean(dirtyDocument);

        // The cleaned document has no doctype, so the source's doctype is put back at the top of
        // the saved page.
        DocumentType docType = dirtyDocument.documentType();

        if (docType != null) {
            document.prependChild(docType);
        }

        // Body attributes such as bgcolor are kept for rendering; event handlers are left out.
        for (Attribute attribute : dirtyDocument.body().attributes()) {
            if (!HeadCleanerKt.isEventHandlerAttribute(attribute.getKey())) {
                document.body().attr(attribute.getKey(), attribute.getValue());
            }
        }
        // The head is rebuilt from the uncleaned document, as in the other paths.
        Element head = new HeadCleaner().clean(dirtyDocument);
        document.head().append(head.children().outerHtml());
        return document;
    }

    /**
     * Adds a viewport meta and, only for a non-empty content type, a matching http-equiv meta. It
     * then prepends word-wrap rules to any existing body style, plus pre-wrap for text/plain so
     * spaces and line breaks show. For example, "text/plain; charset=utf-8" with body style
     * "color:red" gives "overflow-wrap:break-word; word-break:
     * break-word;white-space:pre-wrap;color:red".
     */
    private static void applyRenderingNormalization(@NonNull Document document, @Nullable String contentType) {
        document.head().appendElement(HTML_TAG_META)
                .attr(HTML_ATTRIBUTE_NAME, "viewport")
                .attr(HTML_ATTRIBUTE_CONTENT, "width=device-width");

        if (!TextUtils.isEmpty(contentType)) {
            document.head().appendElement(HTML_TAG_META)
                    .attr(HTTP_EQUIV, CONTENT_TYPE)
                    .attr(HTML_ATTRIBUTE_CONTENT, contentType);
        }

        String pre = "";
        // Lower-casing lets "Text/Plain" match too. The null check is needed because
        // TextUtils.isEmpty above only guards the meta.
        if (contentType != null && contentType.toLowerCase(Locale.getDefault()).contains("text/plain")) {
            pre = "white-space:pre-wrap;";
        }

        // getIgnoreCase returns an empty string when no style attribute exists, so the empty check
        // covers that case as well.
        String style = document.body().attributes().getIgnoreCase(HTML_ATTRIBUTE_STYLE);
        if (style.isEmpty()) {
            document.body().attr(HTML_ATTRIBUTE_STYLE, HTML_OVERFLOW_WRAP_BREAK_WORD + pre);
        } else {
            document.body().attr(HTML_ATTRIBUTE_STYLE, HTML_OVERFLOW_WRAP_BREAK_WORD + pre + style);
        }
    }
}
