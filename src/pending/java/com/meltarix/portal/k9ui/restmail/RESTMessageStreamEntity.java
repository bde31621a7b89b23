/*
 * Serializes one outgoing mail message as a single JSON object and writes it straight to an HTTP
 * request body, without building the message in memory; the message is read from the current row
 * of a database cursor. writeTo wraps the target stream in a buffer, and writeMessageTo drives a
 * Jackson generator through the header object, an optional pgpType object, one body field and the
 * attachments array, in that order. Body text is copied in as raw bytes by briefly bypassing the
 * generator, and generic attachments are streamed as base64. The cursor must already sit on the
 * message row, and it is never moved or closed here.
 */
package com.meltarix.portal.k9ui.restmail;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.melletix.k9.activity.InsertableHtmlContent;
import com.melletix.k9.helper.BodyFileHelper;
import com.melletix.k9.helper.HtmlConverter;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.GenericComposeAttachment;
import com.meltarix.portal.model.SmartDriveComposeAttachment;
import com.meltarix.portal.model.TrinityComposeAttachment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * Streams the message data to a JSON entity body. The mail Object will not be loaded
 * "in memory".
 *
 */
public class RESTMessageStreamEntity  extends AbstractHttpEntity {

    /**
     * Size in bytes of the BufferedOutputStream that writeTo places in front of the caller's
     * stream, so small JSON writes and raw body copies reach it in chunks.
     */
    private static final int STREAM_BUFFER_SIZE = 1024;
    private static final String JSON_HEADER = "mailHeader";
    private static final String JSON_ATTACHMENTS = "attachments";
    private static final String JSON_TEXT_BODY = "plaintextBody";
    private static final String JSON_HTML_BODY = "htmlBody";
    private static final String JSON_HEADER_FROM = "from";
    private static final String JSON_HEADER_TO = "to";
    private static final String JSON_HEADER_CC = "cc";
    private static final String JSON_HEADER_BCC = "bcc";
    private static final String JSON_HEADER_SUBJECT = "subject";
    private static final String JSON_HEADER_DATE = "date";

    private static final String JSON_ATTACHMENT_FILE_NAME = "filename";
    private static final String JSON_ATTACHMENT_DATA = "base64data";
    private static final String JSON_ATTACHMENT_CONTENT_TYPE = "contentType";
    private static final String JSON_ATTACHMENT_URI = "attachmentURI";
    private static final String JSON_ATTACHMENT_REF = "attachmentRef";

    private static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    private static final String MAIL_CONTENT_TYPE_JSON = "application/vnd.ui.trinity.minimalmailmessage+json";
    /**
     * Read by column name on every write, so the columns used below must exist and the cursor must
     * be positioned before writeTo runs.
     */
    private final Cursor mail;
    /**
     * Written in list order into the attachments array; it must be non-null when writeTo runs,
     * because the loop iterates it directly.
     */
    List<ComposeAttachment> attachments = null;
    /**
     * When true, the body file holds composed plain text that is rebuilt as HTML with signature
     * and quote; when false, the file content is copied unchanged.
     */
    private final boolean isDraft;

    /**
     * At the time of creation, the content type is already set.
     */
    public RESTMessageStreamEntity(final Cursor mail, final List<ComposeAttachment> attachments) {
        // Non-draft entity: the body file is sent exactly as stored.
        this(mail, attachments, false);
    }

    public RESTMessageStreamEntity(final Cursor mail, final List<ComposeAttachment> attachments, final boolean isDraft)   {
        this.mail = mail;
        this.attachments = attachments;
        this.isDraft = isDraft;
        // The Content-Type header is fixed here, so callers need not set it before handing the
        // entity to the HTTP client.
        setContentType(new BasicHeader(HTTP_HEADER_CONTENT_TYPE, MAIL_CONTENT_TYPE_JSON));

    }

    @Override
    public boolean isRepeatable() {
        // False tells the HTTP client this body can be written only once and cannot be replayed on
        // a retry.
        return false;
    }

    @Override
    public long getContentLength() {
        // -1 marks the length as unknown, because the JSON size is only known after streaming, so
        // no fixed Content-Length is announced.
        return -1L;
    }



    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        // Only writeTo is supported; any caller asking for the content as a stream gets an
        // exception instead.
        throw new UnsupportedOperationException("This entity is not for reading content..");
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    /**
     * Writes the whole JSON within the given outputStream. It will execute an flush
     * to the inner buffer.
     */
    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        final BufferedOutputStream bufferedOutStream = new BufferedOutputStream(outStream, STREAM_BUFFER_SIZE);
        writeMessageTo(bufferedOutStream);
        // Both flushes matter: the wrapper would otherwise keep the last JSON bytes, and the outer
        // flush pushes them on through the caller's stream.
        bufferedOutStream.flush();
        outStream.flush();
    }

    private void writeMessageTo(final BufferedOutputStream outStream) throws IOException {
        final JsonFactory jsonFactory = new JsonFactory();
        // A new generator per call writes UTF-8 into the buffered stream; it is flushed but never
        // closed, so the caller's stream stays open.
        final JsonGenerator jsonGenerator = jsonFactory.createGenerator(outStream, JsonEncoding.UTF8);
        try {
            // This call order fixes the document layout: mailHeader, optional pgpType, one body
            // field and then attachments, all inside one top-level object.
            jsonGenerator.writeStartObject();
            writeMessageHeader(jsonGenerator);
            writePgpType(jsonGenerator);
            writeMessageBody(jsonGenerator);
            writeMessageAttachments(jsonGenerator);
            jsonGenerator.writeEndObject();
            // Moves the generator's internal buffer into the BufferedOutputStream; writeTo then
            // flushes further down.
            jsonGenerator.flush();
        }
        catch (final JsonGenerationException cause) {
            // Both checked exceptions are wrapped so that writeTo keeps the IOException-only
            // signature of HttpEntity.
            throw new IOException("JsonGenerationException during writing JSON stream", cause) ;
        }
        catch (final MessagingException cause) {
            throw new IOException("MessagingException during writing JSON stream", cause) ;
        }
    }

    private void writePgpType(final JsonGenerator jsonGenerator) throws IOException {
        final int pgpTypeIndex = mail.getColumnIndex("pgpType");
        final String pgpType = mail.getString(pgpTypeIndex);

        // Written only for values containing pgp/inline or pgp/mime; e.g. "pgp/mime" yields
        // "pgpType":{"value":"pgp/mime"}, while null or any other value omits the field entirely.
        if (pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime")) ) {
            jsonGenerator.writeFieldName("pgpType");
            jsonGenerator.writeStartObject();
            jsonGenerator.writeStringField("value", pgpType);
            jsonGenerator.writeEndObject();
        }
    }

    private void writeMessageHeader(final JsonGenerator jsonGenerator) throws IOException, MessagingException {
        jsonGenerator.writeFieldName(JSON_HEADER);
        jsonGenerator.writeStartObject();
        // The from column is written as the stored string, while to, cc and bcc are parsed into
        // Address arrays and written as one string per address.
        jsonGenerator.writeStringField(JSON_HEADER_FROM, mail.getString(
                mail.getColumnIndex("from_column")));
        final String toString = mail.getString(mail.getColumnIndex("to_column"));
        final Address[] toAddresses = Address.parseUnencoded(toString);
        final String ccString =  mail.getString(mail.getColumnIndex("cc"));
        final Address[] ccAddresses = Address.parseUnencoded(ccString);
        final String bccString =  mail.getString(mail.getColumnIndex("bcc"));
        final Address[] bccAddresses = Address.parseUnencoded(bccString);
        jsonGenerator.writeFieldName(JSON_HEADER_TO);
        writeAddressArray(jsonGenerator, toAddresses);
        jsonGenerator.writeFieldName(JSON_HEADER_CC);
        writeAddressArray(jsonGenerator, ccAddresses);
        jsonGenerator.writeFieldName(JSON_HEADER_BCC);
        writeAddressArray(jsonGenerator, bccAddresses);
        jsonGenerator.writeStringField(JSON_HEADER_SUBJECT, mail.getString(
                mail.getColumnIndex("subject")));
        // The date column is read as a long and emitted as a JSON number, not a formatted string.
        jsonGenerator.writeNumberField(JSON_HEADER_DATE, mail.getLong(
                mail.getColumnIndex("date")));
        jsonGenerator.writeEndObject();
    }

    private void writeMessageBody(final JsonGenerator jsonGenerator) throws IOException, MessagingException {
        final String pgpType = mail.getString(mail.getColumnIndex("pgpType"));

        // Same PGP test as writePgpType: a PGP message puts its body under plaintextBody and any
        // other message under htmlBody, so exactly one of the two fields is written.
        if(pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime")) ){
            jsonGenerator.writeFieldName(JSON_TEXT_BODY);
        }else {
            jsonGenerator.writeFieldName(JSON_HTML_BODY);
        }
        final String bodyUriString = mail.getString(mail.getColumnIndex("body"));
        // Three cases follow: no URI gives an empty string, a non-draft copies the stored file
        // byte for byte, and a draft is read as text and rebuilt as HTML.
        final Uri uri = getUriFromString(bodyUriString);
        if (uri == null) {
            writeStringValueForBody(jsonGenerator, "");
        } else if(!isDraft) {
            final File file = BodyFileHelper.getFileFromFileUri(uri);
            // A missing file yields an empty body rather than an exception, so the JSON document
            // still completes.
            if (!file.exists()) {
                writeStringValueForBody(jsonGenerator, "");
            }
            else {
                writeStringValueFromFile(jsonGenerator, file);
            }
        } else {
            String bodyToSent = getDataFromFileUri(uri);
            if(TextUtils.isEmpty(bodyToSent)){
                writeStringValueForBody(jsonGenerator, "");
            }else{
                // The signature is joined after a newline before HTML conversion. A null signature
                // column is treated as an empty signature.
                final String signature = mail.getString(mail.getColumnIndex("signature"));
                bodyToSent = HtmlConverter.textToHtmlFragment(bodyToSent + '\n' + (signature == null ? "" : signature));
                String quotedContentString = mail.getString(mail.getColumnIndex("quotedBody"));
                if (!TextUtils.isEmpty(quotedContentString)) {
                    InsertableHtmlContent quote = new InsertableHtmlContent();
                    quote.insertContent(quotedContentString);
                    // The composed text goes before the quoted content, with two br tags
                    // separating them; e.g. body "Hi" becomes the HTML of "Hi", newline and
                    // signature, then "<br><br>", then the quote.
                    quote.setInsertionLocation(InsertableHtmlContent.InsertionLocation.BEFORE_QUOTE);
                    bodyToSent += "<br><br>";
                    quote.setUserContent(bodyToSent);
                    bodyToSent = quote.toString();
                }
                writeStringValueForBody(jsonGenerator, bodyToSent);
            }
        }
    }

    /**
     * Protected hook that a subclass can override to supply draft text without the application
     * component; it returns the data behind the URI as a String.
     */
    protected String getDataFromFileUri(Uri uri) {
        return BodyFileHelper.getDataFromFileUri(ComponentProvider.getApplicationComponent().getApplicationContext(), uri);
    }

    /**
     * Protected hook that turns the body column into a Uri; a null result makes writeMessageBody
     * send an empty body.
     */
    protected Uri getUriFromString(String bodyUriString) {
        return BodyFileHelper.getUriFromString(bodyUriString);
    }

    private void writeStringValueFromFile(final JsonGenerator jsonGenerator, final File file) throws IOException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Writing an empty raw value lets the generator record that the field now has its
            // value and emit any needed separator; the quote and body bytes then go around
            // Jackson.
            jsonGenerator.writeRawValue("");
            // open a string
            jsonGenerator.writeRaw("\"");
            // This flush must come before writing to the output target directly; otherwise the
            // field name still held in the generator's buffer would land after the body bytes.
            jsonGenerator.flush();
            // now we should have looking like: "
            final JsonStringOutputStream outStream = new JsonStringOutputStream(
                    (OutputStream) jsonGenerator.getOutputTarget());
            // Copies the whole file through the wrapper into the generator's target; the wrapper
            // must be flushed before the closing quote so the bytes stay in order.
            IOUtils.copy(inputStream, outStream);
            outStream.flush();
            // now we are back to normal again and generate string ending
            jsonGenerator.writeRaw("\"");
        }
        finally {
            // The file stream is closed even when copying fails, and any IOException still
            // propagates to the caller.
            Io.closeQuietly(inputStream);
        }
    }


    /**
     * Same raw-string technique as writeStringValueFromFile, used for in-memory draft bodies and
     * for every empty-body case.
     */
    private void writeStringValueForBody(final JsonGenerator jsonGenerator, final String body) throws IOException {
        jsonGenerator.writeRawValue("");
        // open a string
        jsonGenerator.writeRaw("\"");
        jsonGenerator.flush();
        // the body is written as escaped string content directly to the output target
        final JsonStringOutputStream outStream = new JsonStringOutputStream(
                (OutputStream) jsonGenerator.getOutputTarget());
        outStream.write(body.getBytes());
        outStream.flush();
        // close the string
        jsonGenerator.writeRaw("\"");
    }

    private void writeMessageAttachments(final JsonGenerator jsonGenerator) throws IOException {
        jsonGenerator.writeArrayFieldStart(JSON_ATTACHMENTS);
        // Each attachment becomes one object, and the array is written even for an empty list, as
        // [].
        for (final ComposeAttachment attachmentItem : attachments) {
            writeMessageAttachment(jsonGenerator, attachmentItem);
        }
        jsonGenerator.writeEndArray();
    }

    private void writeMessageAttachment(final JsonGenerator jsonGenerator,ComposeAttachment attachment) throws IOException{
        jsonGenerator.writeStartObject();
        jsonGenerator.writeStringField(JSON_ATTACHMENT_CONTENT_TYPE, attachment.getContentType());
        jsonGenerator.writeStringField(JSON_ATTACHMENT_FILE_NAME, attachment.getName());

        // Content type and name are always written; then the first matching subtype decides which
        // single reference or data field follows, and an attachment of none of the three kinds
        // gets only those two fields.
        if (attachment instanceof SmartDriveComposeAttachment) {
            String url = ((SmartDriveComposeAttachment) attachment).getDownloadUri();
            jsonGenerator.writeStringField(JSON_ATTACHMENT_URI, url);
        }
        else if (attachment instanceof TrinityComposeAttachment) {
            // Removes every "Mail/" and then every "../" from the download URI; e.g.
            // "../Mail/att/1" becomes "../att/1" and then "att/1".
            String url = ((TrinityComposeAttachment) attachment).downloadUri
                .replace("Mail/", "")
                .replace("../", "");
            jsonGenerator.writeStringField(JSON_ATTACHMENT_REF, url);
        }
        else if (attachment instanceof GenericComposeAttachment) {
            jsonGenerator.writeFieldName(JSON_ATTACHMENT_DATA);
            // Length -1 makes Jackson read the stream until it ends. The stream opened here is
            // closed by this method once written.
            final InputStream attachmentStream = ComponentProvider.getApplicationComponent().getApplicationContext()
                    .getContentResolver().openInputStream(attachment.getUri());
            try {
                jsonGenerator.writeBinary(attachmentStream, -1);
            }
            finally {
                Io.closeQuietly(attachmentStream);
            }
        }
        jsonGenerator.writeEndObject();
    }

    private void  writeAddressArray(final JsonGenerator jsonGenerator, final Address[] addresses)
            throws IOException {
        jsonGenerator.writeStartArray();
        for (final Address address : addresses) {
            // Each address is written through its toString, and an empty array gives [].
            jsonGenerator.writeString(address.toString());
        }
        jsonGenerator.writeEndArray();
    }

}
