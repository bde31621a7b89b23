/*
 * Holds one chat message: its ids, timestamps, sender and receiver, delivery state, content type,
 * encryption and attachment references, and attached files. The nested enums turn stored integers
 * or strings back into values, and each has its own fallback for input it does not know. Every
 * secondary constructor fills a subset of properties and hands off to the primary constructor,
 * which defaults the rest. copy, equals and hashCode all cover the same 25 primary properties, so
 * a copy compares equal to its source and has the same hash until one of them is changed.
 */
package com.meltarix.portal.mobilemessenger.data

import kotlin.jvm.JvmStatic

/**
 * The class is open, but equals compares exact runtime classes, so a subclass instance is never
 * equal to a plain ChatMessage with the same values.
 */
open class ChatMessage(
    var id: Long? = null,

    var time: Long? = null,

    /**
     * Server timestamp of this message.
     */
    var serverTime: Long? = null,

    /**
     * Proper timestamp of message.
     */
    var properTime: Long? = null,

    var from: String? = null,

    var message: String? = null,

    var state: State = State.UNKNOWN,

    var type: Type = Type.UNKNOWN,

    var failureReason: FailureReason? = null,

    var archiveId: String? = null,

    var chatId: Long? = null,

    var messageId: String? = null,

    var encryptedDataId: Long? = null,

    var fileMediaType: FileMediaType? = null,
    var fileMediaTypeEncryptedDataId: Long? = null,
    var isDeleted: Boolean = false,
    var realEmotionElementId: String? = null,
    var encryptedRealEmotionDataId: Long? = null,

    /**
     * The MimeType of the attachment.
     */
    var mimeType: String? = null,
    var mimeTypeEncryptedDataId: Long? = null,

    var files: List<XFile> = emptyList(),

    var to: String? = null,

    var toResource: String? = null,

    var chatType: ChatType? = ChatType.UNKNOWN,
    var parsedGroupJid: String? = null
) {

    /**
     * Only id is set; state, type and chatType become UNKNOWN, files is empty, and every other
     * property is null or false.
     */
    constructor(idNew: Long) : this(id = idNew)

    /**
     * Sets no id or timestamps. chatType is passed through as given, so passing null stores null
     * instead of the UNKNOWN default.
     */
    constructor(
        newMessageId: String?,
        sender: String?,
        receiver: String?,
        text: String?,
        messageState: State,
        messageType: Type,
        chatType: ChatType?
    ) : this(
        messageId = newMessageId,
        from = sender,
        message = text,
        state = messageState,
        type = messageType,
        to = receiver,
        chatType = chatType
    )

    /**
     * Leaves failureReason, the encryption and attachment references, files, to, toResource and
     * parsedGroupJid at their defaults, and sets chatType to UNKNOWN.
     */
    constructor(
        id: Long?,
        time: Long?,
        serverTime: Long?,
        properTime: Long?,
        from: String?,
        message: String?,
        messageState: State,
        messageType: Type,
        messageArchiveId: String?,
        messageChatId: Long?,
        messageId: String?,
        encryptedRealEmotionDataId: Long?,
        isDeleted: Boolean
    ) : this(
        id = id,
        time = time,
        serverTime = serverTime,
        properTime = properTime,
        from = from,
        message = message,
        state = messageState,
        type = messageType,
        archiveId = messageArchiveId,
        chatId = messageChatId,
        messageId = messageId,
        encryptedRealEmotionDataId = encryptedRealEmotionDataId,
        isDeleted = isDeleted
    )

    /**
     * Covers every primary property except files, to, toResource, chatType and parsedGroupJid,
     * which keep their defaults; idNew becomes id.
     */
    constructor(
        idNew: Long?,
        time: Long?,
        serverTime: Long?,
        properTime: Long?,
        from: String?,
        message: String?,
        state: State,
        type: Type,
        failureReason: FailureReason?,
        archiveId: String?,
        chatId: Long?,
        messageId: String?,
        encryptedDataId: Long?,
        fileMediaType: FileMediaType?,
        fileMediaTypeEncryptedDataId: Long?,
        isDeleted: Boolean,
        realEmotionElementId: String?,
        encryptedRealEmotionDataId: Long?,
        mimeType: String?,
        mimeTypeEncryptedDataId: Long?
    ) : this(
        id = idNew,
        time = time,
        serverTime = serverTime,
        properTime = properTime,
        from = from,
        message = message,
        state = state,
        type = type,
        failureReason = failureReason,
        archiveId = archiveId,
        chatId = chatId,
        messageId = messageId,
        encryptedDataId = encryptedDataId,
        fileMediaType = fileMediaType,
        fileMediaTypeEncryptedDataId = fileMediaTypeEncryptedDataId,
        isDeleted = isDeleted,
        realEmotionElementId = realEmotionElementId,
        encryptedRealEmotionDataId = encryptedRealEmotionDataId,
        mimeType = mimeType,
        mimeTypeEncryptedDataId = mimeTypeEncryptedDataId
    )

    /**
     * value is the integer form of each state, and fromInteger maps an integer back to a state.
     */
    enum class State(val value: Int) {
        FAILED(-1),
        UNKNOWN(0),

        // It hasn't been sent to the server.
        SENDING(1),

        // the message has been sent to the server and the server received it.
        // Nothing more
        SENT(2),

        // A delivery receipt statement without acknowledge.
        DELIVERED(3),

        // A delivery receipt statement with acknowledge.
        DELIVERY_ACKNOWLEDGED(4),

        IN_PROGRESS(5),

        UPLOADING(6),

        RETRY(7);

        companion object {

            @JvmStatic
            fun fromInteger(x: Int): State {
                // Does a linear scan for a matching value; an integer with no match, such as 8,
                // gives UNKNOWN rather than throwing.
                return values().firstOrNull { it.value == x } ?: State.UNKNOWN
            }
        }
    }

    enum class Type(val value: Int) {
        UNKNOWN(0),

        /**
         * A message type that has a body XML: A plain text message without formatting.
         */
        TEXT(1),

        /**
         * A message type that has a filePath XML: contains a file.
         */
        FILE(2),

        /**
         * A message type that has the contents of a MUC room status message.
         */
        ROOM_STATUS(3);

        companion object {

            @JvmStatic
            fun fromInteger(x: Int): Type {
                // The fallback differs from the other enums: 0 still matches UNKNOWN, but an
                // integer with no match, such as 9, gives TEXT.
                return values().firstOrNull { it.value == x } ?: Type.TEXT
            }
        }
    }

    enum class FileMediaType(val value: Int, val string: String) {
        UNKNOWN(0, "unknown"),
        IMAGE(1, "image"),
        VIDEO(2, "video");

        companion object {

            @JvmStatic
            fun fromInteger(value: Int?): FileMediaType {
                // value is nullable; null matches no entry, so it gives UNKNOWN, as do unmatched
                // integers like 3.
                return values().firstOrNull { it.value == value } ?: FileMediaType.UNKNOWN
            }

            @JvmStatic
            fun fromString(value: String?): FileMediaType {
                // The match is exact and case-sensitive, so "Image" or null gives UNKNOWN, while
                // "image" gives IMAGE.
                return values().firstOrNull { it.string == value } ?: FileMediaType.UNKNOWN
            }
        }
    }

    enum class ChatType(val string: String) {
        UNKNOWN("UNKNOWN"),
        USER("USER"),
        GROUP("GROUP");

        companion object {
            @JvmStatic
            fun fromString(x: String): ChatType {
                // The match is exact and case-sensitive against the names as stored; for example
                // "group" gives UNKNOWN, while "GROUP" gives GROUP.
                return values().firstOrNull { it.string == x } ?: ChatType.UNKNOWN
            }
        }
    }

    /**
     * The integer codes are not contiguous (0, 1, 10, 11), so fromInteger(2) through
     * fromInteger(9) all give UNKNOWN.
     */
    enum class FailureReason(val value: Int) {
        UNKNOWN(0),
        SENDING_FAILED(1),
        ENCRYPTION_BAD_KEY(10),
        ENCRYPTION_NO_MATCHING_KEY(11);

        companion object {

            @JvmStatic
            fun fromInteger(value: Int): FailureReason {
                return values().firstOrNull { it.value == value } ?: FailureReason.UNKNOWN
            }
        }
    }

    /**
     * Returns true when no attached file reports toUpload; a message with no files counts as
     * uploaded.
     */
    fun filesUploaded() =
        files.none { it.toUpload() }

    val thumbnailFile: XFile?
        get() {
            // Gives the first file of type THUMBNAIL, or null when there is none.
            return findFileType(XFile.FileType.THUMBNAIL)
        }
    val originalFile: XFile?
        get() {
            // Gives the first file of type ORIGINAL, or null when there is none.
            return findFileType(XFile.FileType.ORIGINAL)
        }

    private fun findFileType(desiredFileType: XFile.FileType): XFile? {
        // Takes the first match in list order, so a duplicate of the same type is ignored.
        return files.firstOrNull { file -> file.type == desiredFileType }
    }

    /**
     * Picks the counterpart's identifier from myJid's point of view, but parsedGroupJid always
     * wins when it is set.
     */
    fun getChatName(myJid: String): String? {
        // For example, with from "a" and to "b": myJid "a" gives "b", and any other myJid, even
        // one that is neither party, gives "a". The comparison is exact string equality.
        return parsedGroupJid ?: if (myJid == from) {
            to
        } else {
            from
        }
    }

    /**
     * Only encryptedDataId decides the result; the separate encrypted ids for media type, MIME
     * type and emotion data play no part.
     */
    fun isEncrypted() = encryptedDataId != null

    /**
     * Builds a new instance with every primary property. The files list and its XFile elements are
     * the same objects, not duplicates, so changes made through one are seen through the other.
     */
    fun copy(): ChatMessage {
        return ChatMessage(
            id = id,
            time = time,
            serverTime = serverTime,
            properTime = properTime,
            from = from,
            message = message,
            state = state,
            type = type,
            failureReason = failureReason,
            archiveId = archiveId,
            chatId = chatId,
            messageId = messageId,
            encryptedDataId = encryptedDataId,
            fileMediaType = fileMediaType,
            fileMediaTypeEncryptedDataId = fileMediaTypeEncryptedDataId,
            isDeleted = isDeleted,
            realEmotionElementId = realEmotionElementId,
            encryptedRealEmotionDataId = encryptedRealEmotionDataId,
            mimeType = mimeType,
            mimeTypeEncryptedDataId = mimeTypeEncryptedDataId,
            files = files,
            to = to,
            toResource = toResource,
            chatType = chatType,
            parsedGroupJid = parsedGroupJid
        )
    }

    /**
     * Compares all 25 primary properties, in the same order hashCode combines them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // only instances of exactly the same class are considered equal
        if (other == null || other.javaClass != javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as ChatMessage

        if (id != other.id) return false
        if (time != other.time) return false
        if (serverTime != other.serverTime) return false
        if (properTime != other.properTime) return false
        if (from != other.from) return false
        if (message != other.message) return false
        if (state != other.state) return false
        if (type != other.type) return false
        if (failureReason != other.failureReason) return false
        if (archiveId != other.archiveId) return false
        if (chatId != other.chatId) return false
        if (messageId != other.messageId) return false
        if (encryptedDataId != other.encryptedDataId) return false
        if (fileMediaType != other.fileMediaType) return false
        if (fileMediaTypeEncryptedDataId != other.fileMediaTypeEncryptedDataId) return false
        if (isDeleted != other.isDeleted) return false
        if (realEmotionElementId != other.realEmotionElementId) return false
        if (encryptedRealEmotionDataId != other.encryptedRealEmotionDataId) return false
        if (mimeType != other.mimeType) return false
        if (mimeTypeEncryptedDataId != other.mimeTypeEncryptedDataId) return false
        // Uses List equality, which depends on element order and on XFile's own equals.
        if (files != other.files) return false
        if (to != other.to) return false
        if (toResource != other.toResource) return false
        if (chatType != other.chatType) return false
        return parsedGroupJid == other.parsedGroupJid
    }

    /**
     * Builds the hash from the same properties as equals, so equal messages hash equally; null
     * properties add 0. Every property is a var, so changing one after the message is stored in a
     * hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (serverTime?.hashCode() ?: 0)
        result = 31 * result + (properTime?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        // state and type are non-null, so they need no null fallback, whereas chatType below is
        // nullable.
        result = 31 * result + state.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (failureReason?.hashCode() ?: 0)
        result = 31 * result + (archiveId?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (encryptedDataId?.hashCode() ?: 0)
        result = 31 * result + (fileMediaType?.hashCode() ?: 0)
        result = 31 * result + (fileMediaTypeEncryptedDataId?.hashCode() ?: 0)
        // Boolean hashCode gives two fixed values, so isDeleted shifts the hash by one of two
        // constants.
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + (realEmotionElementId?.hashCode() ?: 0)
        result = 31 * result + (encryptedRealEmotionDataId?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (mimeTypeEncryptedDataId?.hashCode() ?: 0)
        // Depends on each XFile's hashCode and on list order, in line with the files check in
        // equals.
        result = 31 * result + files.hashCode()
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (toResource?.hashCode() ?: 0)
        result = 31 * result + (chatType?.hashCode() ?: 0)
        result = 31 * result + (parsedGroupJid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints most properties, including the message text, but shows files only as a count; each
     * field starts with a leading space.
     */
    override fun toString(): String {
        return " id: $id" +
            " time: $time" +
            " serverTime: $serverTime" +
            " properTime: $properTime" +
            " from: $from" +
            " message: $message" +
            " state: ${state.name}" +
            " type: ${type.name}" +
            " failureReason: $failureReason" +
            " archiveId: $archiveId" +
            " chatId: $chatId" +
            " messageId: $messageId" +
            " encryptedDataId: $encryptedDataId" +
            " fileMediaType: $fileMediaType" +
            " fileMediaTypeEncryptedDataId: $fileMediaTypeEncryptedDataId" +
            " isDeleted: $isDeleted" +
            " realEmotionElementId: $realEmotionElementId" +
            " encryptedRealEmotionDataId: $encryptedRealEmotionDataId" +
            " mimeType: $mimeType" +
            " mimeTypeEncryptedDataId: $mimeTypeEncryptedDataId" +
            " files: ${files.size}" +
            " to: $to" +
            " toResource: $toResource" +
            " chatType: ${chatType?.name}" +
            " parsedGroupJid: $parsedGroupJid"
    }

    companion object {

        /**
         * A Long compile-time constant holding -1.
         */
        const val DEFAULT_ID = -1L

        /**
         * The value of this string constant is the same as its name.
         */
        const val FILE_MESSAGE_BODY = "FILE_MESSAGE_BODY"

        /**
         * The value of this string constant is the same as its name, so it differs from
         * FILE_MESSAGE_BODY.
         */
        const val DUMMY_MESSAGE_BODY = "DUMMY_MESSAGE_BODY"
    }
}
