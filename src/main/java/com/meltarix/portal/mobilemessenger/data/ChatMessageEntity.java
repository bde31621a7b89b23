/*
 * Holds one chat message as a mutable record whose only behaviour beyond field access is an
 * encryption check and value-based equality. The twenty-argument constructor fills every field
 * except files and chatType, which are set afterwards through their setters. The no-argument
 * constructor leaves every reference field null and isDeleted false. Several values come in pairs
 * of a plain field and a matching ...EncryptedDataId field, but isEncrypted looks only at
 * encryptedDataId. equals and hashCode read the same twenty fields and skip isDeleted and
 * realEmotionElementId, so any field added to one of them must be added to the other.
 */
package com.meltarix.portal.mobilemessenger.data;

import java.util.List;

public class ChatMessageEntity {
    private Long id;
    private Long time;
    private Long serverTime;
    private Long properTime;
    private String from;
    private String message;
    private ChatMessage.State state;
    private ChatMessage.Type type;
    private ChatMessage.FailureReason failureReason;
    private String archiveId;
    private Long chatId;
    private String messageId;
    private Long encryptedDataId;
    private ChatMessage.FileMediaType fileMediaType;
    private Long fileMediaTypeEncryptedDataId;
    /**
     * A primitive, so it reads false until set; because equals and hashCode ignore it, a message
     * marked deleted still equals, and hashes the same as, an otherwise identical copy that is not
     * marked.
     */
    private boolean isDeleted;
    /**
     * Ignored by equals, hashCode and toString, so two messages that differ only here are treated
     * as the same message.
     */
    private String realEmotionElementId;
    private Long encryptedRealEmotionDataId;
    private String mimeType;
    private Long mimeTypeEncryptedDataId;

    /**
     * Not a constructor argument, so it stays null until setFiles is called; equals and hashCode
     * include it, so a copy built with the full constructor is unequal to one whose files were
     * set.
     */
    private List<XFileEntity> files;

    /**
     * Like files, this is set only through its setter and starts out null on both constructors.
     */
    private ChatMessage.ChatType chatType;

    public ChatMessageEntity() {
        //No args constructor
    }

    /**
     * Arguments map one to one onto fields in declaration order, with reason stored in
     * failureReason; files and chatType are left null here.
     */
    public ChatMessageEntity(Long id, Long time, Long serverTime, Long properTime, String from, String message, ChatMessage.State state, ChatMessage.Type type, ChatMessage.FailureReason reason, String archiveId, Long chatId, String messageId, Long encryptedDataId, ChatMessage.FileMediaType fileMediaType, Long fileMediaTypeEncryptedDataId, boolean isDeleted, String realEmotionElementId, Long encryptedRealEmotionDataId, String mimeType, Long mimeTypeEncryptedDataId) {
        this.id = id;
        this.time = time;
        this.serverTime = serverTime;
        this.properTime = properTime;
        this.from = from;
        this.message = message;
        this.state = state;
        this.type = type;
        this.failureReason = reason;
        this.archiveId = archiveId;
        this.chatId = chatId;
        this.messageId = messageId;
        this.encryptedDataId = encryptedDataId;
        this.fileMediaType = fileMediaType;
        this.fileMediaTypeEncryptedDataId = fileMediaTypeEncryptedDataId;
        this.isDeleted = isDeleted;
        this.realEmotionElementId = realEmotionElementId;
        this.encryptedRealEmotionDataId = encryptedRealEmotionDataId;
        this.mimeType = mimeType;
        this.mimeTypeEncryptedDataId = mimeTypeEncryptedDataId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public Long getProperTime() {
        return properTime;
    }

    public void setProperTime(Long properTime) {
        this.properTime = properTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChatMessage.State getState() {
        return state;
    }

    public void setState(ChatMessage.State state) {
        this.state = state;
    }

    public ChatMessage.Type getType() {
        return type;
    }

    public void setType(ChatMessage.Type type) {
        this.type = type;
    }

    public ChatMessage.FailureReason getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(ChatMessage.FailureReason reason) {
        this.failureReason = reason;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getEncryptedDataId() {
        return encryptedDataId;
    }

    public void setEncryptedDataId(Long encryptedDataId) {
        this.encryptedDataId = encryptedDataId;
    }

    @Deprecated
    public ChatMessage.FileMediaType getFileMediaType() {
        return fileMediaType;
    }

    public void setFileMediaType(ChatMessage.FileMediaType fileMediaType) {
        this.fileMediaType = fileMediaType;
    }

    public Long getFileMediaTypeEncryptedDataId() {
        return fileMediaTypeEncryptedDataId;
    }

    public void setFileMediaTypeEncryptedDataId(Long fileMediaTypeEncryptedDataId) {
        this.fileMediaTypeEncryptedDataId = fileMediaTypeEncryptedDataId;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRealEmotionElementId() {
        return realEmotionElementId;
    }

    public void setRealEmotionElementId(String realEmotionElementId) {
        this.realEmotionElementId = realEmotionElementId;
    }

    public Long getEncryptedRealEmotionDataId() {
        return encryptedRealEmotionDataId;
    }

    public void setEncryptedRealEmotionDataId(Long encryptedRealEmotionDataId) {
        this.encryptedRealEmotionDataId = encryptedRealEmotionDataId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getMimeTypeEncryptedDataId() {
        return mimeTypeEncryptedDataId;
    }

    public void setMimeTypeEncryptedDataId(Long mimeTypeEncryptedDataId) {
        this.mimeTypeEncryptedDataId = mimeTypeEncryptedDataId;
    }

    /**
     * Keeps the list it is given rather than a copy, so later changes to the caller's list show up
     * in this entity's equals, hashCode and toString.
     */
    public void setFiles(List<XFileEntity> files) {
        this.files = files;
    }

    @Deprecated
    public List<XFileEntity> getFiles() {
        return files;
    }

    public ChatMessage.ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatMessage.ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * Decides solely from encryptedDataId: with encryptedDataId null and mimeTypeEncryptedDataId
     * 5, for example, this returns false, while any non-null encryptedDataId gives true whatever
     * the other fields hold.
     */
    public boolean isEncrypted() {
        return encryptedDataId != null;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal to itself without any field comparison.
        if (this == o) return true;
        // Comparing runtime classes rather than using instanceof means a subclass instance is
        // never equal to a plain ChatMessageEntity, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessageEntity that = (ChatMessageEntity) o;

        // Each line treats two nulls as equal and a null against a non-null as different, and
        // returns false at the first field that differs, so the remaining fields are not checked.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null) return false;
        if (archiveId != null ? !archiveId.equals(that.archiveId) : that.archiveId != null) return false;
        if (encryptedDataId != null ? !encryptedDataId.equals(that.encryptedDataId) : that.encryptedDataId != null) return false;
        if (encryptedRealEmotionDataId != null ? !encryptedRealEmotionDataId.equals(that.encryptedRealEmotionDataId) : that.encryptedRealEmotionDataId != null)
            return false;
        if (chatId != null ? !chatId.equals(that.chatId) : that.chatId != null) return false;
        if (from != null ? !from.equals(that.from) : that.from != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (serverTime != null ? !serverTime.equals(that.serverTime) : that.serverTime != null) return false;
        if (properTime != null ? !properTime.equals(that.properTime) : that.properTime != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        // state, type and failureReason are compared by reference with ==, so two nulls match here
        // too.
        if (state != that.state) return false;
        if (type != that.type) return false;
        if (failureReason != that.failureReason) return false;
        if (mimeType != null ? !mimeType.equals(that.mimeType):that.mimeType != null) return false;
        if (mimeTypeEncryptedDataId != null ? !mimeTypeEncryptedDataId.equals(that.mimeTypeEncryptedDataId):that.mimeTypeEncryptedDataId != null) return false;

        // fileMediaType is compared by reference, in the same way as state and type.
        if (fileMediaType != that.fileMediaType) return false;
        if (fileMediaTypeEncryptedDataId != null ? !fileMediaTypeEncryptedDataId.equals(that.fileMediaTypeEncryptedDataId) : that.fileMediaTypeEncryptedDataId != null)
            return false;

        // List.equals compares element by element in order, so lists holding the same XFileEntity
        // items in a different order make the messages unequal.
        if (files != null ? !files.equals(that.files) : that.files != null) return false;
        return chatType == that.chatType;
    }

    @Override
    public int hashCode() {
        // Starts from id's hash, or 0 when id is null, and for each following field multiplies the
        // running value by 31 and adds that field's hash, or 0 when it is null; int overflow wraps
        // silently. For example, with only id = 1L set, the first step gives 1, and each of the
        // nineteen null fields after it multiplies by 31. The result therefore depends on the
        // position of every field, and reordering these lines changes every hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (serverTime != null ? serverTime.hashCode() : 0);
        result = 31 * result + (properTime != null ? properTime.hashCode() : 0);
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (failureReason != null ? failureReason.hashCode() : 0);
        result = 31 * result + (archiveId != null ? archiveId.hashCode() : 0);
        result = 31 * result + (chatId != null ? chatId.hashCode() : 0);
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (encryptedDataId != null ? encryptedDataId.hashCode() : 0);
        result = 31 * result + (encryptedRealEmotionDataId != null ? encryptedRealEmotionDataId.hashCode() : 0);
        result = 31 * result + (fileMediaType != null ? fileMediaType.hashCode() : 0);
        result = 31 * result + (fileMediaTypeEncryptedDataId != null ? fileMediaTypeEncryptedDataId.hashCode() : 0);
        // Uses List.hashCode, which depends on each element's hashCode and on their order,
        // matching the order-sensitive comparison in equals.
        result = 31 * result + (files != null ? files.hashCode() : 0);
        result = 31 * result + (chatType != null ? chatType.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (mimeTypeEncryptedDataId != null ? mimeTypeEncryptedDataId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only some fields: properTime, failureReason, fileMediaType,
        // fileMediaTypeEncryptedDataId and realEmotionElementId are left out. The message text is
        // printed in full. isDeleted and the two mime-type values are wrapped in quotes even
        // though isDeleted is a boolean and mimeTypeEncryptedDataId is a Long.
        return "ChatMessageEntity{" +
                "id=" + id +
                ", time=" + time +
                ", serverTime=" + serverTime +
                ", from='" + from + '\'' +
                ", message='" + message + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", archiveId='" + archiveId + '\'' +
                ", chatId=" + chatId +
                ", messageId='" + messageId + '\'' +
                ", encryptedDataId=" + encryptedDataId +
                ", encryptedRealEmotionDataId=" + encryptedRealEmotionDataId +
                ", files=" + files +
                ", chatType=" + chatType +
                ", isDeleted='" + isDeleted + '\'' +
                ", mime-type='" + mimeType + '\'' +
                ", mime-type-encryptedDataId='" + mimeTypeEncryptedDataId + '\'' +
                '}';
    }
}
