/*
 * Describes one file attached to a message and tracks its upload, encryption and download state in
 * mutable fields. The four encrypted-upload fields (path, IV, MAC, encrypted file type) are
 * checked and cleared together as one group. equals and hashCode are written by hand so that byte
 * arrays count by content. copyFully gives a copy whose arrays are separate from the original's.
 * FileType converts integer and string codes, and falls back to UNKNOWN when a code does not
 * match.
 */
package com.meltarix.portal.mobilemessenger.data

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.EncryptedResultV2
import java.io.File
import java.net.URL
import java.util.Arrays

/**
 * All fields are var, so the hash changes whenever a field changes. An instance kept as a key in a
 * hash set or map must not be changed while it is stored there.
 */
data class XFile(
    var id: Long?,
    var messageId: Long = DEFAULT_ID,
    var fileId: String? = null,
    var uploadUrl: String? = null,
    var localFile: String? = null,
    var encryptedUploadFile: String? = null,
    var encryptedUploadFileIv: ByteArray? = null,
    var encryptedUploadFileMac: ByteArray? = null,
    var totalSizeEncrypted: Long? = null,
    var totalSizeDecrypted: Long? = null,
    var referenceId: String? = null,
    var storeId: String? = null,
    var type: FileType = FileType.UNKNOWN,
    var typeEncryptedDataId: Long? = null,
    var chunkSize: Long? = null,
    var uploadedChunks: Int? = 0,
    var keyblockId: ByteArray? = null,
    var dateStored: Long? = null,
    var mimeType: String? = MimeTypeHandler.DEFAULT_UNKNOWN_MIME_TYPE,
    var mimeTypeEncryptedDataId: Long? = null,
    var encryptedFileType: EncryptionResult? = null,
    var encryptedMimeType: EncryptedResultV2? = null,
    var downloadUrl: URL? = null,
    var chunked: Boolean = false
) {
    /**
     * Every other field keeps its default: messageId is DEFAULT_ID, type is UNKNOWN,
     * uploadedChunks is 0, mimeType is the handler's unknown default and chunked is false.
     */
    constructor(idNew: Long) : this(
        id = idNew
    )

    // A file still has to be uploaded as long as it lacks a reference id or a store id.
    internal fun toUpload(): Boolean {
        return referenceId == null || storeId == null
    }

    /**
     * Clears exactly the four fields that hasCompleteEncryptedUploadData checks, so that check
     * returns false afterwards. Sizes, keyblockId and encryptedMimeType are left untouched.
     */
    fun clearEncryptedUploadData() {
        encryptedUploadFile = null
        encryptedUploadFileMac = null
        encryptedUploadFileIv = null
        encryptedFileType = null
    }

    /**
     * Returns true only when all four encrypted-upload fields are set. A single missing value,
     * such as a null IV after a partial write, makes it false.
     */
    fun hasCompleteEncryptedUploadData(): Boolean {
        return (encryptedUploadFile != null
                && encryptedUploadFileIv != null
                && encryptedUploadFileMac != null
                && encryptedFileType != null)
    }

    /**
     * Returns null when localFile is null, when the path does not exist, or when it names a
     * directory. The disk is checked again on every read, and nothing is cached.
     */
    val localFileIfExists: File?
        get() = this.localFile?.let { File(it).takeIf { it.isFile } }

    /**
     * value and string are two separate codes for the same type, and each lookup below compares
     * against only one of them.
     */
    enum class FileType(
        val value: Int,
        val string: String
    ) {
        UNKNOWN(0, "unknown"),
        THUMBNAIL(1, "thumbnail"),
        ORIGINAL(2, "original");

        companion object {
            @JvmStatic
            fun fromInteger(value: Int?): FileType {
                // Unmatched and null input both map to UNKNOWN, so fromInteger(5) and
                // fromInteger(null) return UNKNOWN. A genuine 0 also gives UNKNOWN, so a bad code
                // cannot be told apart from one.
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }

            @JvmStatic
            fun fromString(value: String?): FileType {
                // The match is case-sensitive: only "thumbnail" gives THUMBNAIL, while "Thumbnail"
                // or null gives UNKNOWN.
                return values().firstOrNull { it.string == value } ?: UNKNOWN
            }
        }
    }

    fun copyFully(): XFile {
        // The IV, MAC and keyblockId arrays are duplicated. The other referenced objects are still
        // shared with the copy.
        return this.copy(
            encryptedUploadFileIv = encryptedUploadFileIv?.copyOf(),
            encryptedUploadFileMac = encryptedUploadFileMac?.copyOf(),
            keyblockId = keyblockId?.copyOf()
        )
    }

    // Byte arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as XFile

        if (id != other.id) return false
        if (messageId != other.messageId) return false
        if (fileId != other.fileId) return false
        if (uploadUrl != other.uploadUrl) return false
        if (localFile != other.localFile) return false
        if (encryptedUploadFile != other.encryptedUploadFile) return false
        if (!Arrays.equals(encryptedUploadFileIv, other.encryptedUploadFileIv)) return false
        if (!Arrays.equals(encryptedUploadFileMac, other.encryptedUploadFileMac)) return false
        if (totalSizeEncrypted != other.totalSizeEncrypted) return false
        if (totalSizeDecrypted != other.totalSizeDecrypted) return false
        if (referenceId != other.referenceId) return false
        if (storeId != other.storeId) return false
        if (type != other.type) return false
        if (typeEncryptedDataId != other.typeEncryptedDataId) return false
        if (chunkSize != other.chunkSize) return false
        if (uploadedChunks != other.uploadedChunks) return false
        if (!Arrays.equals(keyblockId, other.keyblockId)) return false
        if (dateStored != other.dateStored) return false
        if (mimeType != other.mimeType) return false
        if (mimeTypeEncryptedDataId != other.mimeTypeEncryptedDataId) return false
        if (encryptedFileType != other.encryptedFileType) return false
        if (encryptedMimeType != other.encryptedMimeType) return false
        if (downloadUrl != other.downloadUrl) return false
        return chunked == other.chunked
    }

    /**
     * contentHashCode is used for the three arrays to stay consistent with Arrays.equals in
     * equals. A null field contributes 0, and each step multiplies by 31 before adding, so the
     * order of the fields affects the result.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + messageId.hashCode()
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (uploadUrl?.hashCode() ?: 0)
        result = 31 * result + (localFile?.hashCode() ?: 0)
        result = 31 * result + (encryptedUploadFile?.hashCode() ?: 0)
        result = 31 * result + (encryptedUploadFileIv?.contentHashCode() ?: 0)
        result = 31 * result + (encryptedUploadFileMac?.contentHashCode() ?: 0)
        result = 31 * result + (totalSizeEncrypted?.hashCode() ?: 0)
        result = 31 * result + (totalSizeDecrypted?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (typeEncryptedDataId?.hashCode() ?: 0)
        result = 31 * result + (chunkSize?.hashCode() ?: 0)
        // uploadedChunks is an Int, so its value is added directly instead of through hashCode.
        result = 31 * result + (uploadedChunks ?: 0)
        result = 31 * result + (keyblockId?.contentHashCode() ?: 0)
        result = 31 * result + (dateStored?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (mimeTypeEncryptedDataId?.hashCode() ?: 0)
        result = 31 * result + (encryptedFileType?.hashCode() ?: 0)
        result = 31 * result + (encryptedMimeType?.hashCode() ?: 0)
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + chunked.hashCode()
        return result
    }

    companion object {
        /**
         * Default for messageId, so a file built without a message id carries -1.
         */
        const val DEFAULT_ID = -1L

        @JvmStatic
        fun findFileWithType(
            files: List<XFile>,
            fileType: FileType
        ): XFile? {
            // Returns the first match in list order, so with two THUMBNAIL entries the earlier one
            // wins. An empty list or no match returns null.
            return files.firstOrNull { it.type == fileType }
        }
    }
}
