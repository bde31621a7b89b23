/*
 * Represents an XMPP extension element that carries one or more encrypted file references, plus
 * encrypted meta and mime-type blocks and a key block attribute, and converts it to and from XML.
 * Parsing goes from Provider.parse through parseFile for each file child and ends in the
 * constructor, whose init check rejects incomplete files. Serialization in toXML writes the same
 * element names the provider reads. The companion constants are shared by both directions, so
 * renaming one changes the wire format on both sides.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange

import com.meltarix.portal.mobilemessenger.data.XFile
import com.meltarix.portal.mobilemessenger.data.XFile.FileType
import com.meltarix.portal.mobilemessenger.extensions.decodeBase64
import com.meltarix.portal.mobilemessenger.protocol.xmpp.element
import com.meltarix.portal.mobilemessenger.protocol.xmpp.skipNode
import com.meltarix.portal.mobilemessenger.protocol.xmpp.textElement
import com.meltarix.portal.mobilemessenger.protocol.xmpp.xml
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult
import com.meltarix.portal.mobilemessenger.util.StringUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Logger
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.xmlpull.v1.XmlPullParser

class FileExtension(
        val files: List<XFile>,
        val encryptedMetaType: EncryptionResult?,
        val encryptedMimeType: EncryptedResultV2?,
        val keyBlock: String) : ExtensionElement {

    init {
        // Validation runs at construction, so every instance built by the provider or by callers
        // holds only complete files; an empty list passes.
        files.forEach { checkIsValid(it) }
    }

    private fun checkIsValid(file: XFile) {
        // The mime-type is not required here. A file lacking store, fileref, iv, mac or meta
        // fails, so one bad file child makes the whole parse throw IllegalArgumentException.
        if (file.storeId == null || file.referenceId == null || file.encryptedUploadFileIv == null || file.encryptedUploadFileMac == null || file.encryptedFileType == null) {
            throw IllegalArgumentException("File " + file + " is not valid")
        }
    }

    class Provider : ExtensionElementProvider<FileExtension>() {

        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Expects the parser to sit on the opening filetransfer tag, because the keyblock
         * attribute is read before any advance. Events are consumed until the matching end tag,
         * and each child element is dispatched by its lower-cased name.
         */
        override fun parse(xmlPullParser: XmlPullParser, initialDepth: Int): FileExtension {
            var eventType = xmlPullParser.eventType
            val keyBlock = xmlPullParser.getAttributeValue(null, KEYBLOCK)
            // The decoded key block bytes are attached to every parsed file as its keyblockId,
            // while the raw string is kept for re-serialization.
            val keyBlockId = keyBlock.decodeBase64()
            val files = mutableListOf<XFile>()
            var encryptedMetaType: EncryptionResult? = null
            var encryptedType: EncryptedResultV2? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Name matching is case-insensitive, so both FILETRANSFER and filetransfer end the
                // loop.
                if (eventType == XmlPullParser.END_TAG && ELEMENT_NAME == xmlPullParser.name.lowercase(Locale.US)) {
                    break
                }
                if (eventType == XmlPullParser.START_TAG) {
                    when (xmlPullParser.name.lowercase(Locale.US)) {
                        META -> encryptedMetaType = EncryptionResult.fromXml(xmlPullParser, META)
                        MIME_TYPE -> encryptedType = EncryptedResultV2.parseFromXml(xmlPullParser, MIME_TYPE)
                        FILE -> files.add(parseFile(xmlPullParser, eventType, keyBlockId))
                        // The first event is the extension's own start tag, so it is passed over
                        // rather than skipped as an unknown node.
                        ELEMENT_NAME -> Unit
                        else -> xmlPullParser.skipNode()
                    }
                }
                eventType = xmlPullParser.next()
            }
            return FileExtension(files, encryptedMetaType, encryptedType, keyBlock)
        }

        /**
         * Starts on the file start tag and reads until the matching file end tag, filling fields
         * as their children appear in any order.
         */
        private fun parseFile(xmlPullParser: XmlPullParser, startEventType: Int, keyblockId: ByteArray): XFile {
            var eventType = startEventType
            val file = XFile(-1)
            file.keyblockId = keyblockId
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.END_TAG && FILE == xmlPullParser.name.lowercase(Locale.US)) {
                    break
                }
                if (eventType == XmlPullParser.START_TAG) {
                    when (xmlPullParser.name.lowercase(Locale.US)) {
                        META -> {
                            // The real type is only known after decryption, so a placeholder is
                            // set next to the encrypted value.
                            file.type = FileType.UNKNOWN
                            file.encryptedFileType = EncryptionResult.fromXml(xmlPullParser, META)
                        }
                        STORE -> file.storeId = xmlPullParser.nextText()
                        FILEREF -> file.referenceId = xmlPullParser.nextText()
                        MIME_TYPE -> {
                            // Like the type, the plain mime-type is a generic placeholder until
                            // the encrypted value is decrypted.
                            file.mimeType = "application/octet-stream"
                            file.encryptedMimeType = EncryptedResultV2.parseFromXml(xmlPullParser, MIME_TYPE)
                        }
                        // The iv and mac texts are Base64 and are stored as raw bytes; toXML
                        // encodes them back to Base64.
                        IV -> file.encryptedUploadFileIv = xmlPullParser.nextText().decodeBase64()
                        MAC -> file.encryptedUploadFileMac = xmlPullParser.nextText().decodeBase64()
                        FILE -> Unit // ignore
                        else -> xmlPullParser.skipNode()
                    }
                }
                eventType = xmlPullParser.next()
            }
            return file
        }
    }

    override fun toString(): String = toXML().toString()

    override fun getElementName(): String = ELEMENT_NAME

    override fun getNamespace(): String = NAME_SPACE

    /**
     * The top-level meta and mime-type elements are always written, and are empty when their value
     * is null.
     */
    override fun toXML(): CharSequence = xml {
        element(ELEMENT_NAME, mapOf(KEYBLOCK to keyBlock, "xmlns" to NAME_SPACE)) {
            element(META) {
                encryptedMetaType?.toXml(this)
            }
            element(MIME_TYPE) {
                encryptedMimeType?.toXml(this)
            }
            files.forEach { file: XFile ->
                element(FILE) {
                    textElement(STORE, file.storeId)
                    textElement(FILEREF, file.referenceId)
                    textElement(IV, StringUtils.toBase64(file.encryptedUploadFileIv))
                    textElement(MAC, StringUtils.toBase64(file.encryptedUploadFileMac))
                    // A local copy lets the null check smart-cast for use inside the lambda.
                    val encryptedMimeType = file.encryptedMimeType
                    if (encryptedMimeType != null) {
                        // Per file, mime-type is written only when present, while meta is always
                        // written, which matches what checkIsValid requires.
                        element(MIME_TYPE) {
                            encryptedMimeType.toXml(this)
                        }
                    }
                    element(META) {
                        file.encryptedFileType?.toXml(this)
                    }
                }
            }
        }
    }.toString()

    companion object {

        /**
         * Constant field. Element name for the file transfer extension.
         */
        @JvmField
        var ELEMENT_NAME = "filetransfer"
        /**
         * Constant field. Name space URI for this extension.
         */
        @JvmField
        var NAME_SPACE = "urn:1and1:xmpp:encrypted"

        /** Constant field. Constant for the encrypted file tag */
        const val FILE = "file"
        /** Constant field. Constant for the file store ID tag */
        const val STORE = "store"
        /** Constant field. Constant for the file reference ID tag */
        const val FILEREF = "fileref"
        /** Constant field. Constant for the file IV tag */
        const val IV = "iv"
        /** Constant field. Constant for the file MAC tag */
        const val MAC = "mac"
        /**
         * Constant field. Constant for the encrypted file meta enclosing tag
         */
        const val META = "meta"
        /**
         * Constant field. Constant for the encrypted mime-type enclosing tag
         */
        const val MIME_TYPE = "mime-type"
        /**
         * Constant field. Constant for the ciphertext tag
         */
        const val CIPHERTEXT = "ciphertext"
        // Attribute name on the root element that holds the Base64 key block.
        const val KEYBLOCK = "keyblock"
        internal val LOG = Logger.getLogger("File")
    }
}
