package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.fasterxml.jackson.core.JsonEncoding
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.net.URI

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

import org.apache.commons.io.IOUtils

/**
 * OkHttp RequestBody implementation for sending new mails over the mail submission api.
 * <p>
 * The MessageBodies are build step by step, manually appending bytes to the request body instance.
 * It forwards all message parts that could be written till date to the given bufferedSink.
 * </p>
 */
private const val JSON_ATTACHMENTS = "attachments"
private const val JSON_HEADER_SUBJECT = "subject"
private const val JSON_TEXT_BODY = "plaintextBody"
private const val JSON_HTML_BODY = "htmlBody"
private const val JSON_HEADER = "mailHeader"
private const val JSON_HEADER_FROM = "from"
private const val JSON_HEADER_TO = "to"
private const val JSON_HEADER_CC = "cc"
private const val JSON_HEADER_BCC = "bcc"
private const val JSON_HEADER_DATE = "date"
private const val JSON_HEADER_PRIORITY = "priority"
private const val JSON_HEADER_DISPOSITION_NOTIFICATION_TO = "dispositionNotificationTo"
private const val JSON_ATTACHMENT_CONTENT_TYPE = "contentType"
private const val JSON_ATTACHMENT_FILE_NAME = "filename"
private const val JSON_ATTACHMENT_DATA = "base64data"
private const val JSON_ATTACHMENT_URI = "attachmentURI"
private const val JSON_ATTACHMENT_REF = "attachmentRef"
private const val ESCAPING_CHARACTER = '\\'
/**
 * Only URIs with this prefix are read from disk; any other body or attachment location is treated
 * as having no readable file.
 */
private const val FILE_SCHEMA = "file:"

class MailSubmissionRequestBody(
    private val outboxMail: MailSubmissionMail,
    private val attachmentRepresentations: List<MailSubmissionAttachment>
) : RequestBody() {

    /**
     * Custom vendor media type; the server parses this JSON shape rather than plain
     * application/json.
     */
    override fun contentType(): MediaType? =
        "application/vnd.ui.trinity.minimalmailmessage+json".toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        /*
         This implementation compiles the whole mail submission document
         while writing it to the buffered sink provided.
         Attention: Incomplete documents due to exceptions during construction
         might be send to the mail server in case the IO is flushed.
         */
        val generator = JsonFactory().createGenerator(sink.outputStream(), JsonEncoding.UTF8)
        // Field order is fixed: header, then body, then attachments, inside one top-level object.
        try {
            // start writing the mail submission json object
            generator.writeStartObject()

            // first write the header fields
            writeMessageHeader(generator)

            // add the message body, potentially filepath defined
            try {
                // A missing body file is rethrown as its own type so callers can tell it apart
                // from a missing attachment.
                writeMessageBody(generator)
            } catch (fileNotFoundException: FileNotFoundException) {
                // forward the error when loading the contents
                throw MailSubmissionBodyNotFoundException(fileNotFoundException)
            }

            // set up json attachment array field with the file path definitions
            try {
                writeMessageAttachments(generator)
            } catch (fileNotFoundException: FileNotFoundException) {
                throw MailSubmissionAttachmentNotFoundException(fileNotFoundException)
            }

            // set that we're finish with the entire mail submission document
            generator.writeEndObject()

            // ensure to flush the output
            generator.flush()
        } catch (e: JsonGenerationException) {
            // Wrapped so that RequestBody callers only see IOException.
            throw IOException("JsonGenerationException during writing JSON stream", e)
        }
    }

    /**
     * Writes the header to the JsonGenerator.
     *
     * @param generator generator to write the header to.
     */
    private fun writeMessageHeader(generator: JsonGenerator) {
        generator.writeFieldName(JSON_HEADER)
        generator.writeStartObject()
        generator.writeStringField(JSON_HEADER_FROM, outboxMail.from)
        generator.writeFieldName(JSON_HEADER_TO)
        writeAddressArray(generator, outboxMail.toAddressArray)
        generator.writeFieldName(JSON_HEADER_CC)
        writeAddressArray(generator, outboxMail.ccAddressArray)
        generator.writeFieldName(JSON_HEADER_BCC)
        writeAddressArray(generator, outboxMail.bccAddressArray)
        generator.writeStringField(JSON_HEADER_SUBJECT, outboxMail.subject)
        generator.writeNumberField(JSON_HEADER_DATE, outboxMail.creationDate)
        // Priority is sent as a JSON string, not a number.
        generator.writeStringField(JSON_HEADER_PRIORITY, outboxMail.priorityInt.toString())
        // The read-receipt recipient is the sender's own from addresses.
        if (outboxMail.dispositionNotificationRequested) {
            generator.writeFieldName(JSON_HEADER_DISPOSITION_NOTIFICATION_TO)
            writeAddressArray(generator, outboxMail.fromAddressArray)
        }
        generator.writeEndObject()
    }

    /**
     * Write the message body, either using text or html field.
     *
     * @param generator generator to write the body to.
     */
    private fun writeMessageBody(generator: JsonGenerator) {
        if (outboxMail.isHtml) {
            generator.writeFieldName(JSON_HTML_BODY)
        } else {
            generator.writeFieldName(JSON_TEXT_BODY)
        }

        // Null when the location does not use the file scheme; in that case an empty body is sent
        // instead of failing.
        val mailBodyFileUri = createFileURI(outboxMail.bodyUriString)

        // use json escaping stream for escaping the file contents, quotes and similar, prepares also json string value
        val jsonStringOutputStream =
            JsonStringOutputStream(generator.outputTarget as OutputStream)

        if (mailBodyFileUri == null) {
            writeStringValueForBody(generator, jsonStringOutputStream, "")
            return
        }

        // copy the file contents to the output stream and escape special characters for json strings
        val mailBodyFile = File(mailBodyFileUri)
        // Opening quote, then streamed escaped bytes, then closing quote; this avoids loading the
        // whole body into memory.
        FileInputStream(mailBodyFile).use { mailBodyInputStream ->
            prepareJsonGenerator(generator)
            IOUtils.copy(mailBodyInputStream, jsonStringOutputStream)
            // Flushed before the closing quote is written through the generator, so that quote
            // cannot land ahead of buffered body bytes.
            jsonStringOutputStream.flush()
            generator.writeRaw("\"")
        }
    }

    private fun createFileURI(uriString: String?): URI? {
        return if (uriString == null || uriString.length == 0 || !uriString.startsWith(FILE_SCHEMA)) {
            // found no file schema url definition, thus we cannot access the body
            null
        } else {
            URI.create(uriString)
        }
    }

    @Throws(IOException::class)
    private fun writeStringValueForBody(
        generator: JsonGenerator,
        outStream: JsonStringOutputStream,
        body: String
    ) {
        prepareJsonGenerator(generator)
        val stringBytes = body.toByteArray(Charsets.UTF_8)
        outStream.write(stringBytes)
        outStream.flush()
        generator.writeRaw("\"")
    }

    /**
     * Prepare json generator for string value output.
     *
     * @param generator generator to prepare.
     * @throws IOException in case of prepare errors.
     */
    @Throws(IOException::class)
    private fun prepareJsonGenerator(generator: JsonGenerator) {
        // An empty raw value makes Jackson record that a value is present (and emit any
        // separator), so the raw quote that follows is valid.
        generator.writeRawValue("")
        generator.writeRaw("\"")
        // Flushes the separator and the opening quote before the side stream starts writing bytes.
        generator.flush()
    }

    private fun writeMessageAttachments(generator: JsonGenerator) {
        generator.writeArrayFieldStart(JSON_ATTACHMENTS)
        for (mailAttachment in attachmentRepresentations) {
            writeMessageAttachment(generator, mailAttachment)
        }
        generator.writeEndArray()
    }

    @Throws(IOException::class)
    private fun writeMessageAttachment(generator: JsonGenerator, mailAttachment: MailSubmissionAttachment) {
        generator.writeStartObject()
        generator.writeStringField(JSON_ATTACHMENT_CONTENT_TYPE, mailAttachment.contentType)
        generator.writeStringField(JSON_ATTACHMENT_FILE_NAME, mailAttachment.filename)

        when (mailAttachment.attachmentSourceType) {
            OutboxAttachmentSourceType.LOCAL_FILESYSTEM -> {
                generator.writeFieldName(JSON_ATTACHMENT_DATA) // prepare the data field
                val attachmentFileUri = createFileURI(mailAttachment.attachmentRef)
                // When the ref is not a file URI, base64data is written as an empty string.
                if (attachmentFileUri != null) {
                    val resourceAsFile = File(attachmentFileUri)
                    FileInputStream(resourceAsFile).use { attachmentContentStream ->
                        generator.writeBinary(attachmentContentStream, -1)
                    }
                } else {
                    generator.writeString("")
                }
            }
            OutboxAttachmentSourceType.SMART_DRIVE ->
                if (mailAttachment.attachmentRef != null) {
                    generator.writeStringField(JSON_ATTACHMENT_URI, mailAttachment.attachmentRef)
                }
            OutboxAttachmentSourceType.FORWARDED ->
                if (mailAttachment.attachmentRef != null) {
                    generator.writeStringField(JSON_ATTACHMENT_REF, mailAttachment.attachmentRef)
                }
        }
        generator.writeEndObject()
    }

    @Throws(IOException::class)
    private fun writeAddressArray(
        generator: JsonGenerator,
        addresses: Array<String>
    ) {
        generator.writeStartArray()
        for (address in addresses) {
            generator.writeString(address)
        }
        generator.writeEndArray()
    }
}
