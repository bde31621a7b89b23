/*
 * Streams one mail as a JSON request body for an HTTP client. writeTo opens a UTF-8 Jackson
 * generator on the sink and writes one top-level object holding, in order, the mailHeader object,
 * an optional pgpType object, the body field and the attachments array. The body does not go
 * through the generator as a normal string: its text is pushed straight to the generator's output
 * target between raw quote characters, so a body file can be copied as a stream. Each attachment
 * is written by its kind, as a download URI, as a server reference with path parts stripped, or as
 * base64 file content.
 */
package com.meltarix.portal.core.restmail;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.helper.Address;
import com.meltarix.portal.helper.Charsets;
import com.meltarix.portal.html.HtmlConverter;
import com.meltarix.portal.html.InsertableHtmlContent;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.model.GenericComposeAttachment;
import com.meltarix.portal.model.SmartDriveComposeAttachment;
import com.meltarix.portal.model.TrinityComposeAttachment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;

/**
 * Request body that streams a mail with its header, body and attachments as JSON.
 */
public class RestMailMessage extends RequestBody {

    private static final String JSON_HEADER = "mailHeader";
    private static final String JSON_HEADER_FROM = "from";
    private static final String JSON_HEADER_TO = "to";
    private static final String JSON_HEADER_CC = "cc";
    private static final String JSON_HEADER_BCC = "bcc";
    private static final String JSON_HEADER_SUBJECT = "subject";
    private static final String JSON_HEADER_DATE = "date";
    private static final String JSON_HEADER_PRIORITY = "priority";
    private static final String JSON_HEADER_DISPOSITION_NOTIFICATION_TO = "dispositionNotificationTo";
    private static final String JSON_TEXT_BODY = "plaintextBody";
    private static final String JSON_HTML_BODY = "htmlBody";
    private static final String JSON_ATTACHMENTS = "attachments";
    private static final String JSON_ATTACHMENT_FILE_NAME = "filename";
    private static final String JSON_ATTACHMENT_CONTENT_TYPE = "contentType";
    private static final String JSON_ATTACHMENT_DATA = "base64data";
    private static final String JSON_ATTACHMENT_URI = "attachmentURI";
    private static final String JSON_ATTACHMENT_REF = "attachmentRef";

    private final Mail mail;

    private final boolean isDraft;

    /**
     * Iterated by writeMessageAttachments, so it must be non-null when writeTo runs; an empty list
     * yields an empty attachments array.
     */
    List<ComposeAttachment> attachments = null;

    public RestMailMessage(final Mail mail, final List<ComposeAttachment> attachments) {
        this(mail, attachments, false);
    }

    /**
     * When isDraft is true, the body URI is read as draft text and combined with the signature and
     * quoted body as HTML; otherwise the file at the URI is copied unchanged.
     */
    public RestMailMessage(final Mail mail, final List<ComposeAttachment> attachments, boolean isDraft) {
        this.mail = mail;
        this.attachments = attachments;
        this.isDraft = isDraft;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/vnd.ui.trinity.minimalmailmessage+json");
    }

    /**
     * RequestBody.writeTo may only throw IOException, so Jackson generation errors and
     * MessagingException are wrapped in IOException. The generator is flushed here but not closed.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        JsonFactory jsonFactory = new JsonFactory();
        JsonGenerator jsonGenerator = jsonFactory.createGenerator(sink.outputStream(), JsonEncoding.UTF8);

        try {
            jsonGenerator.writeStartObject();
            writeMessageHeader(jsonGenerator);
            // The same pgpType test is repeated in writeMessageBody, where it picks plaintextBody
            // instead of htmlBody as the body field name.
            writePgpType(jsonGenerator);
            writeMessageBody(jsonGenerator);
            writeMessageAttachments(jsonGenerator);
            jsonGenerator.writeEndObject();

            // Pushes the JSON still held in the generator's buffer, including the closing brace,
            // out to the sink's stream.
            jsonGenerator.flush();
        } catch (JsonGenerationException jsonGenEx) {
            throw new IOException("JsonGenerationException during writing JSON stream", jsonGenEx);
        } catch (MessagingException messagingEx) {
            throw new IOException("MessagingException during writing JSON stream", messagingEx);
        }
    }

    private void writePgpType(JsonGenerator jsonGenerator) throws IOException {
        final String pgpType = mail.getPgpType();
        // Only values containing "pgp/inline" or "pgp/mime" produce the field; null or any other
        // value leaves pgpType out.
        if (pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"))) {
            jsonGenerator.writeFieldName("pgpType");
            jsonGenerator.writeStartObject();
            jsonGenerator.writeStringField("value", pgpType);
            jsonGenerator.writeEndObject();
        }
    }

    private void writeMessageHeader(JsonGenerator jsonGenerator) throws IOException, MessagingException {

        jsonGenerator.writeFieldName(JSON_HEADER);
        jsonGenerator.writeStartObject();

        final String from = mail.getFrom();
        jsonGenerator.writeStringField(JSON_HEADER_FROM, from);

        // To, cc and bcc are always written as arrays, even when empty, with one string per parsed
        // address.
        final Address[] toAddresses = Address.parseUnencoded(mail.getTo());
        final Address[] ccAddresses = Address.parseUnencoded(mail.getCc());
        final Address[] bccAddresses = Address.parseUnencoded(mail.getBcc());

        jsonGenerator.writeFieldName(JSON_HEADER_TO);
        writeAddressArray(jsonGenerator, toAddresses);

        jsonGenerator.writeFieldName(JSON_HEADER_CC);
        writeAddressArray(jsonGenerator, ccAddresses);

        jsonGenerator.writeFieldName(JSON_HEADER_BCC);
        writeAddressArray(jsonGenerator, bccAddresses);

        jsonGenerator.writeStringField(JSON_HEADER_SUBJECT, mail.getSubject());
        jsonGenerator.writeNumberField(JSON_HEADER_DATE, mail.getDate());

        final int intPriority = mail.getPriority();
        // A stored priority of 0 is sent as "3", and any other value as its decimal string, e.g. 1
        // becomes "1". The field is a JSON string, not a number.
        final String priority = String.valueOf(intPriority == 0 ? 3 : intPriority);
        jsonGenerator.writeStringField(JSON_HEADER_PRIORITY, priority);

        // The from value is parsed again to build the dispositionNotificationTo array; when no
        // notification is requested the field is absent.
        if (mail.isDispositionNotificationRequested()) {
            final Address[] fromAddress = Address.parseUnencoded(from);
            jsonGenerator.writeFieldName(JSON_HEADER_DISPOSITION_NOTIFICATION_TO);
            writeAddressArray(jsonGenerator, fromAddress);
        }

        jsonGenerator.writeEndObject();
    }

    private void writeMessageBody(JsonGenerator jsonGenerator) throws IOException {
        final String pgpType = mail.getPgpType();
        // PGP mails put their body under plaintextBody and all others under htmlBody; only the
        // field name differs, and the value is written the same way.
        if (pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"))) {
            jsonGenerator.writeFieldName(JSON_TEXT_BODY);
        } else {
            jsonGenerator.writeFieldName(JSON_HTML_BODY);
        }

        File bodyFile;
        final Uri uri = getUriFromString(mail.getBodyUri());
        // The wrapper writes to the generator's output target directly, bypassing the generator's
        // own buffer, which is why each body write first flushes the generator in
        // prepareJsonGenerator.
        final JsonStringOutputStream osWrappingJson = new JsonStringOutputStream((OutputStream) jsonGenerator.getOutputTarget());
        // A URI that resolves to null still gets an empty string value, so the field name written
        // above always receives a value.
        if (uri == null) {
            writeStringValueForBody(jsonGenerator, osWrappingJson, "");
            return;
        }

        // Non-draft bodies are copied byte for byte from the file; a missing file gives an empty
        // string.
        if (!isDraft) { //pgp inline or show original body
            bodyFile = BodyFileHelper.getFileFromFileUri(uri);

            if (!bodyFile.exists()) {
                writeStringValueForBody(jsonGenerator, osWrappingJson, "");
            } else {
                writeStringValueFromFile(jsonGenerator, osWrappingJson, bodyFile);
            }
        } else { //handle as a draft body

            final String body = getDataFromFileUri(uri);
            if (TextUtils.isEmpty(body)) {
                writeStringValueForBody(jsonGenerator, osWrappingJson, "");
            } else {
                // The signature always follows the draft text after a newline before conversion to
                // HTML. A null signature is treated as an empty one.
                final String signature = mail.getSignature();
                // For body "Hi" and signature "Bob", the text converted to HTML is "Hi\nBob".
                final String bodyHtml = HtmlConverter.textToHtmlFragment(body + "\n" + (signature == null ? "" : signature));
                final String quote = mail.getQuotedBody();

                // With a quoted body, the user's HTML plus two line breaks is placed before the
                // quote by InsertableHtmlContent; without one, the converted HTML is sent alone.
                if (!TextUtils.isEmpty(quote)) {
                    InsertableHtmlContent quoteContent = new InsertableHtmlContent();
                    quoteContent.insertContent(quote);
                    quoteContent.setInsertionLocation(InsertableHtmlContent.InsertionLocation.BEFORE_QUOTE);
                    quoteContent.setUserContent(bodyHtml +"<br><br>");
                    writeStringValueForBody(jsonGenerator, osWrappingJson, quoteContent.toString());
                } else {
                    writeStringValueForBody(jsonGenerator, osWrappingJson, bodyHtml);
                }
            }
        }
    }

    /**
     * Protected and non-final, as is getUriFromString, so a subclass can replace how draft text is
     * read and how the body URI is parsed.
     */
    protected String getDataFromFileUri(Uri uri) {
        return BodyFileHelper.getDataFromFileUri(ComponentProvider.getApplicationComponent().getApplicationContext(), uri);
    }

    protected Uri getUriFromString(String uri) {
        return new BodyFileHelper().getUriFromString(uri);
    }

    /**
     * Copies the file through the wrapper, between the opening quote written by
     * prepareJsonGenerator and the raw closing quote; the input stream is closed in finally even
     * if copying throws.
     */
    private void writeStringValueFromFile(final JsonGenerator jsonGen, final JsonStringOutputStream osWrappingJson, final File bodyFile) throws IOException {
        FileInputStream inputBody = null;
        try {
            inputBody = new FileInputStream(bodyFile);
            prepareJsonGenerator(jsonGen);
            IOUtils.copy(inputBody, osWrappingJson);
            osWrappingJson.flush();
            jsonGen.writeRaw("\"");
        } finally {
            Io.closeQuietly(inputBody);
        }
    }

    /**
     * Follows the same quoting sequence as writeStringValueFromFile, but for an in-memory string
     * encoded as UTF-8.
     */
    private void writeStringValueForBody(final JsonGenerator jsonGen, final JsonStringOutputStream osWrappingJson, final String source) throws IOException {
        prepareJsonGenerator(jsonGen);
        osWrappingJson.write(source.getBytes(Charsets.UTF_8));
        osWrappingJson.flush();
        jsonGen.writeRaw("\"");
    }

    /**
     * writeRawValue("") makes the generator emit the separator after the pending field name and
     * record that the field has a value, so later fields get their commas. The raw opening quote
     * follows, and the flush puts both into the stream before the body bytes are written directly.
     */
    private void prepareJsonGenerator(JsonGenerator jsonGen) throws IOException {
        jsonGen.writeRawValue("");
        jsonGen.writeRaw("\"");
        jsonGen.flush();
    }

    private void writeMessageAttachments(JsonGenerator jsonGenerator) throws IOException {
        // Always written, as an empty array when there are no attachments.
        jsonGenerator.writeArrayFieldStart(JSON_ATTACHMENTS);
        for (ComposeAttachment attachment : this.attachments) {
            writeMessageAttachment(jsonGenerator, attachment);
        }
        jsonGenerator.writeEndArray();
    }

    private void writeMessageAttachment(JsonGenerator jsonGenerator, ComposeAttachment attachment) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeStringField(JSON_ATTACHMENT_CONTENT_TYPE, attachment.getContentType());
        jsonGenerator.writeStringField(JSON_ATTACHMENT_FILE_NAME, attachment.getName());

        // An attachment of none of these three types gets only contentType and filename.
        if (attachment instanceof  SmartDriveComposeAttachment) {
            SmartDriveComposeAttachment driveAttachment = (SmartDriveComposeAttachment) attachment;
            jsonGenerator.writeStringField(JSON_ATTACHMENT_URI, driveAttachment.getDownloadUri());
        } else if (attachment instanceof  TrinityComposeAttachment) {
            TrinityComposeAttachment trinityAttachment = (TrinityComposeAttachment) attachment;
            String downloadUri = trinityAttachment.getDownloadUri();
            // "../Mail/abc" becomes "../abc" and then "abc"; replace removes every occurrence of
            // each substring, not only a prefix.
            downloadUri = downloadUri.replace("Mail/", "");
            downloadUri = downloadUri.replace("../", "");
            jsonGenerator.writeStringField(JSON_ATTACHMENT_REF, downloadUri);
        } else if (attachment instanceof GenericComposeAttachment) {
            jsonGenerator.writeFieldName(JSON_ATTACHMENT_DATA);
            // Generic attachments are read from their content URI and base64-encoded by
            // writeBinary; a length of -1 lets Jackson read until the end of the stream.
            InputStream is = ComponentProvider.getApplicationComponent().getApplicationContext().getContentResolver().openInputStream(attachment.getUri());
            try {
                jsonGenerator.writeBinary(is, -1);
            } finally {
                Io.closeQuietly(is);
            }

        }

        jsonGenerator.writeEndObject();
    }

    private void writeAddressArray(JsonGenerator jsonGenerator, Address[] addresses) throws IOException {
        jsonGenerator.writeStartArray();
        for (Address address : addresses) {
            jsonGenerator.writeString(address.toString());
        }
        jsonGenerator.writeEndArray();
    }

}
