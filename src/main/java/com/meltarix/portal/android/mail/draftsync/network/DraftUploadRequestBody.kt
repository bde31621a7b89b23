/*
 * Streams a draft mail as one JSON object into an OkHttp request body: a header object, the HTML
 * body text and an attachments array, written in that order by writeTo through a single
 * JsonGenerator on the sink's stream. Addresses are parsed with AddressParser and display names
 * quoted with AtomQuoter. The body text is not passed through the generator: its bytes are copied
 * straight to the generator's output stream through JsonStringOutputStream, which escapes them.
 * For that to work, the generator is flushed before each direct write, and the quotes around the
 * text are added by hand. Local file attachments are streamed in as base64.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.core.JsonEncoding
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.model.Address
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URI
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import org.apache.commons.io.IOUtils
import timber.log.Timber

private const val ESCAPING_CHARACTER = '\\'

private const val JSON_HEADER = "mailHeader"

private const val JSON_HEADER_FROM = "from"

private const val JSON_HEADER_TO = "to"

private const val JSON_HEADER_CC = "cc"

private const val JSON_HEADER_BCC = "bcc"

private const val JSON_HEADER_SUBJECT = "subject"

private const val JSON_HEADER_DATE = "date"

private const val JSON_HEADER_PRIORITY = "priority"

private const val JSON_HEADER_DISPOSITION_NOTIFICATION_TO = "dispositionNotificationTo"

private const val JSON_HTML_BODY = "htmlBody"

private const val JSON_ATTACHMENTS = "attachments"

private const val JSON_ATTACHMENT_CONTENT_TYPE = "contentType"

private const val JSON_ATTACHMENT_FILE_NAME = "filename"

private const val JSON_ATTACHMENT_DATA = "base64data"

private const val JSON_ATTACHMENT_REF = "attachmentRef"

private const val JSON_ATTACHMENT_URI = "attachmentURI"

/**
 * Only URIs starting with this prefix are opened as local files; any other URI is treated as
 * having no file.
 */
private const val FILE_SCHEMA = "file:"

class DraftUploadRequestBody(
    private val draftRepresentation: DraftRepresentation,
    private val draftAttachmentRepresentations: List<AttachmentRepresentation>
) : RequestBody() {
    /**
     * Both helpers are fetched from the DraftSyncModule component once, when the body is
     * constructed.
     */
    private val addressParser: AddressParser = DraftSyncModule.getDraftSyncComponent().getAddressParser()
    private val atomQuoter: AtomQuoter = DraftSyncModule.getDraftSyncComponent().getAtomQuoter()

    override fun contentType(): MediaType? {
        return "application/vnd.ui.trinity.minimalmailmessage+json".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // The generator writes directly into the sink, so body and attachment files are streamed
        // rather than built up in memory first.
        val jsonGenerator = JsonFactory().createGenerator(sink.outputStream(), JsonEncoding.UTF8)

        // The call order fixes the key order in the output: mailHeader, htmlBody, attachments.
        try {
            jsonGenerator.writeStartObject()
            writeMessageHeader(jsonGenerator)
            writeMessageBody(jsonGenerator)
            writeMessageAttachments(jsonGenerator)
            jsonGenerator.writeEndObject()
            jsonGenerator.flush()
        } catch (e: JsonGenerationException) {
            // Generator errors are rethrown as a plain IOException carrying this message, with the
            // original exception as its cause.
            throw IOException("JsonGenerationException during writing JSON stream", e)
        }
    }

    /**
     * Write JSON header values.
     *
     * @param jsonGenerator Container for generated JSON stream
     */
    @Throws(IOException::class)
    private fun writeMessageHeader(jsonGenerator: JsonGenerator) {
        jsonGenerator.writeFieldName(JSON_HEADER)
        jsonGenerator.writeStartObject()
        val from = draftRepresentation.from
        jsonGenerator.writeStringField(JSON_HEADER_FROM, from)

        val to = draftRepresentation.to
        val recipientsTo = addressParser.parseUnencoded(to).toTypedArray()
        val cc = draftRepresentation.cc
        val recipientsCc = addressParser.parseUnencoded(cc).toTypedArray()
        val bcc = draftRepresentation.bcc
        val recipientsBcc = addressParser.parseUnencoded(bcc).toTypedArray()

        // All three arrays are always written, even when they hold no addresses.
        jsonGenerator.writeFieldName(JSON_HEADER_TO)
        writeAddressArray(jsonGenerator, recipientsTo)
        jsonGenerator.writeFieldName(JSON_HEADER_CC)
        writeAddressArray(jsonGenerator, recipientsCc)
        jsonGenerator.writeFieldName(JSON_HEADER_BCC)
        writeAddressArray(jsonGenerator, recipientsBcc)

        val subject = draftRepresentation.subject
        jsonGenerator.writeStringField(JSON_HEADER_SUBJECT, subject)
        val date = draftRepresentation.date
        // The date is sent as epoch milliseconds. A null date falls back to the time of writing,
        // so two uploads of the same undated draft carry different dates.
        jsonGenerator.writeNumberField(JSON_HEADER_DATE, if (date != null) date.time else System.currentTimeMillis())
        // Priority is sent as the string form of its integer, for example 3 becomes "3".
        jsonGenerator.writeStringField(JSON_HEADER_PRIORITY, draftRepresentation.priority.priorityInt.toString())
        // The notification target is the parsed sender address, and the key is left out when no
        // notification is requested.
        if (draftRepresentation.dispositionNotificationRequested) {
            val sender = addressParser.parseUnencoded(from).toTypedArray()
            jsonGenerator.writeFieldName(JSON_HEADER_DISPOSITION_NOTIFICATION_TO)
            writeAddressArray(jsonGenerator, sender)
        }
        jsonGenerator.writeEndObject()
    }

    @Throws(IOException::class)
    private fun writeMessageBody(jsonGenerator: JsonGenerator) {
        jsonGenerator.writeFieldName(JSON_HTML_BODY)

        // The body is read from disk only when bodyUri is a file: URI and the file exists; every
        // other case writes an empty string.
        val uri = createFileURI(draftRepresentation.bodyUri)
        // Bytes written to this wrapper bypass the generator, and the wrapper escapes quotes,
        // backslashes and control bytes. A file holding a"b plus a newline comes out as "a\"b\n".
        val stringOutputStream = JsonStringOutputStream(jsonGenerator.outputTarget as OutputStream)
        if (uri != null && File(uri).exists()) {
            val file = File(uri)
            FileInputStream(file).use { fileInputStream ->
                prepareJsonGenerator(jsonGenerator)
                // The flush inside prepareJsonGenerator must happen before this copy. Otherwise
                // the field name and colon still buffered in the generator would land after the
                // body text.
                IOUtils.copy(fileInputStream, stringOutputStream)
                stringOutputStream.flush()
                // The closing quote is written through the generator because the copy does not add
                // one.
                jsonGenerator.writeRaw("\"")
            }
        } else {
            // We are either missing the bodyUri field in the representation or the file at the bodyUri was not found
            // Write an empty string
            writeStringValueForBody(jsonGenerator, stringOutputStream)
        }
    }

    private fun createFileURI(uriString: String?): URI? {
        return if (uriString != null && uriString.isNotEmpty() && uriString.startsWith(FILE_SCHEMA)) {
            URI.create(uriString)
        } else {
            null
        }
    }

    /**
     * Follows the same quote protocol as the file branch, but with text held in memory; the
     * default empty content produces "".
     */
    @Throws(IOException::class)
    private fun writeStringValueForBody(
        jsonGenerator: JsonGenerator,
        outputStream: JsonStringOutputStream,
        content: String = ""
    ) {
        prepareJsonGenerator(jsonGenerator)
        outputStream.write(content.toByteArray())
        outputStream.flush()
        jsonGenerator.writeRaw("\"")
    }

    /**
     * Prepare JsonGenerator for writing a raw String value.
     * Writes an empty String as RawValue (required to be able to write a raw String value) and appends a starting double quote to the output.
     *
     * @param jsonGenerator a JsonGenerator which writes to an OutputStream.
     */
    @Throws(IOException::class)
    private fun prepareJsonGenerator(jsonGenerator: JsonGenerator) {
        // Writing an empty raw value makes the generator treat the pending field as having a value
        // and emit its colon. The opening quote follows, and flushing moves all of this into the
        // stream ahead of the direct byte writes.
        jsonGenerator.writeRawValue("")
        jsonGenerator.writeRaw("\"")
        jsonGenerator.flush()
    }

    @Throws(IOException::class)
    private fun writeMessageAttachments(jsonGenerator: JsonGenerator) {
        // The attachments array is always present, and is empty when the draft has no attachments.
        jsonGenerator.writeArrayFieldStart(JSON_ATTACHMENTS)
        for (draftSyncAttachment in draftAttachmentRepresentations) {
            writeMessageAttachment(jsonGenerator, draftSyncAttachment)
        }
        jsonGenerator.writeEndArray()
    }

    @Throws(IOException::class)
    private fun writeMessageAttachment(jsonGenerator: JsonGenerator, attachment: AttachmentRepresentation) {
        jsonGenerator.writeStartObject()
        // Content type and filename are written for every attachment, whatever its source type.
        jsonGenerator.writeStringField(JSON_ATTACHMENT_CONTENT_TYPE, attachment.contentType)
        jsonGenerator.writeStringField(JSON_ATTACHMENT_FILE_NAME, attachment.name)
        when (attachment.draftSourceType) {
            // With no source type, the object holds only contentType and filename, and a warning
            // is logged.
            null -> {
                val errorMessage = "Draft source type is null"
                Timber.w(errorMessage)
            }

            DraftAttachmentSourceType.SMART_DRIVE -> {
                val smartDriveAttachmentUri = attachment.attachmentUri
                if (smartDriveAttachmentUri != null) {
                    // A smart-drive URI is sent unchanged; when it is null the key is omitted.
                    jsonGenerator.writeStringField(JSON_ATTACHMENT_URI, smartDriveAttachmentUri)
                }
            }

            DraftAttachmentSourceType.FORWARDED -> {
                // Every "Mail/" and "../" is removed; for example "../Mail/123/part/2" becomes
                // "../123/part/2" and then "123/part/2".
                attachment.attachmentUri?.let {
                    jsonGenerator.writeStringField(
                        JSON_ATTACHMENT_REF,
                        it.replace("Mail/", "").replace("../", "")
                    )
                }
            }

            DraftAttachmentSourceType.LOCAL_FILESYSTEM -> {
                // The field name is written before the URI check; with a non-file URI the value
                // is an empty string.
                jsonGenerator.writeFieldName(JSON_ATTACHMENT_DATA)
                // A file that is missing or unreadable raises an IOException from FileInputStream,
                // which ends writeTo.
                val fileUri = createFileURI(attachment.attachmentUri)
                fileUri?.let {
                    val file = File(fileUri)
                    FileInputStream(file).use { fileInputStream ->
                        jsonGenerator.writeBinary(fileInputStream, -1)
                    }
                } ?: jsonGenerator.writeString("")
            }
        }
        jsonGenerator.writeEndObject()
    }

    @Throws(IOException::class)
    private fun writeAddressArray(jsonGenerator: JsonGenerator, addresses: Array<Address>) {
        jsonGenerator.writeStartArray()
        for (address in addresses) {
            // Each address is written as a single string, which may include a quoted display name.
            jsonGenerator.writeString(generateQuotedAddressString(address))
        }
        jsonGenerator.writeEndArray()
    }

    private fun generateQuotedAddressString(address: Address): String {
        // With a display name, the result is the quoted name followed by " <address>". Without
        // one, it is the bare address, or an empty string when the address is null.
        val personal = address.personal
        return if (personal != null) {
            atomQuoter.quoteAtoms(personal) + " <" + address.address + ">"
        } else {
            address.address ?: ""
        }
    }
}
