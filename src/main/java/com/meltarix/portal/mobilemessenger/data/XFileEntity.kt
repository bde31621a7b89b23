package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of an XFile (table of a message's files).
 */
data class XFileEntity(
    var id: Long? = null,
    var messageId: Long = -1L,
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
    var type: XFile.FileType? = null,
    var typeEncryptedDataId: Long? = null,
    var chunkSize: Long? = null,
    var uploadedChunks: Int? = 0,
    var keyblockId: ByteArray? = null,
    var dateStored: Long? = null,
    var mimeType: String? = null,
    var mimeTypeEncryptedDataId: Long? = null
)
