/*
 * Holds an encrypted file payload (ciphertext, IV and MAC) and converts it between the crypto
 * layer's EncryptionResult and XMPP child elements whose text is Base64. fromEncryptionResult and
 * parseFromXml build instances, while toXml and toEncryptionResult emit them. Equality and hashing
 * compare array contents, not references.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange

import com.meltarix.portal.mobilemessenger.extensions.decodeBase64
import com.meltarix.portal.mobilemessenger.protocol.xmpp.skipNode
import com.meltarix.portal.mobilemessenger.protocol.xmpp.textElement
import com.meltarix.portal.mobilemessenger.protocol.xmpp.xml
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult
import com.meltarix.portal.mobilemessenger.util.StringUtils

import java.io.IOException
import java.util.Arrays
import java.util.Locale

import org.jivesoftware.smack.util.XmlStringBuilder
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class EncryptedResultV2(
    encryptedData: ByteArray,
    iv: ByteArray,
    mac: ByteArray
) {
    /**
     * The input arrays are cloned here and on every getter read, so neither the caller nor a
     * reader can change the stored bytes.
     */
    private val encryptedBytes = encryptedData.clone()

    private val ivBytes = iv.clone()

    private val macBytes = mac.clone()

    val encryptedData: ByteArray
        get() = encryptedBytes.clone()

    val iv: ByteArray
        get() = ivBytes.clone()

    val mac: ByteArray
        get() = macBytes.clone()

    fun toXml(xmlBuilder: XmlStringBuilder) {
        xmlBuilder.append(xml {
            // The elements are written in the order ciphertext, iv, mac, using the name IV and
            // never IV_LEGACY.
            textElement(CIPHERTEXT, encryptedData.toBase64())
            textElement(IV, iv.toBase64())
            textElement(MAC, mac.toBase64())
        })
    }

    fun toEncryptionResult(): EncryptionResult {
        // The arguments go in the order iv, ciphertext, mac, which differs from this class's
        // constructor order.
        return EncryptionResult(iv, encryptedData, mac, null)
    }

    private fun ByteArray.toBase64(): String {
        return StringUtils.toBase64(this)
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix of the three content hashes, so it stays consistent
        // with equals.
        var result = Arrays.hashCode(encryptedData)
        result = 31 * result + Arrays.hashCode(iv)
        result = 31 * result + Arrays.hashCode(mac)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EncryptedResultV2) {
            return false
        }
        if (!Arrays.equals(encryptedData, other.encryptedData)) {
            return false
        }

        if (!Arrays.equals(iv, other.iv)) {
            return false
        }
        return if (!Arrays.equals(mac, other.mac)) {
            false
        } else true
    }

    companion object {
        const val CIPHERTEXT = "ciphertext2"
        const val IV = "iv2"
        /**
         * This name is only accepted when parsing, as an alternative to IV.
         */
        const val IV_LEGACY = "vector2"
        const val MAC = "mac2"

        @JvmStatic
        fun fromEncryptionResult(encryptionResult: EncryptionResult): EncryptedResultV2 {
            return EncryptedResultV2(
                encryptionResult.encryptedData,
                encryptionResult.iv,
                encryptionResult.hmac
            )
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseFromXml(parser: XmlPullParser, elementName: String): EncryptedResultV2 {
            // An element missing from the XML leaves its field as an empty array, so the result
            // never holds null.
            var encryptedBytes = ByteArray(0)
            var macBytes = ByteArray(0)
            var ivBytes = ByteArray(0)
            // Reads child elements until the closing tag named elementName is reached
            var eventType = parser.nextTag()
            // Because of precedence, the loop ends only at an END_TAG or END_DOCUMENT whose
            // lowercased name equals elementName, so elementName must be passed in lower case.
            while ((eventType != XmlPullParser.END_TAG) && (eventType != XmlPullParser.END_DOCUMENT) || (elementName != parser.name.lowercase(Locale.US))) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Names are matched case-insensitively. If a child element repeats, the later
                    // value wins, and unknown children are skipped whole.
                    when (parser.name.lowercase(Locale.US)) {
                        CIPHERTEXT -> {
                            // nextText leaves the parser on this element's end tag, so the nextTag
                            // at the bottom of the loop moves on to the next sibling.
                            encryptedBytes = parser.nextText().decodeBase64()
                        }
                        MAC -> {
                            macBytes = parser.nextText().decodeBase64()
                        }
                        IV, IV_LEGACY -> {
                            ivBytes = parser.nextText().decodeBase64()
                        }
                        else -> parser.skipNode()
                    }
                }
                eventType = parser.nextTag()
            }
            return EncryptedResultV2(encryptedBytes, ivBytes, macBytes)
        }
    }
}
