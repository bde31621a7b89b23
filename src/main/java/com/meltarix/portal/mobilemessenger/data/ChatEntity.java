/*
 * Mutable data record for one chat, with fields and matching getters and setters only. It keeps
 * display data (title, image, name, type), sync bounds stored as time and archive-id pairs for the
 * oldest and newest ends, a participant count, a reference to the current keyblock, flags and
 * timestamps. Boxed fields can hold null to mean unset, while primitive ones default to 0 or
 * false. toString prints a subset of the fields for logging.
 */
package com.meltarix.portal.mobilemessenger.data;

/**
 * Represents a chat
 */
public class ChatEntity {

    /**
     * Null when built with the no-argument constructor until setId is called.
     */
    private Long id;
    private String title;
    private String image;
    private String name;
    private String type;
    /**
     * The oldest and newest sync positions are each a time paired with an archive id. Both are
     * boxed, so null means not yet recorded.
     */
    private Long syncOldestTime;
    private String syncOldestArchiveId;
    private Long syncNewestTime;
    private String syncNewestArchiveId;
    /**
     * Primitive, so a fresh entity starts as false.
     */
    private boolean syncOldestComplete;
    private int numOfParticipants;
    /**
     * Held as a Long id rather than a Keyblock object, so the keyblock must be loaded separately.
     */
    private Long currentKeyblockId;
    /**
     * Boxed Boolean with three states: null, true or false. Unboxing a null value into a boolean
     * throws NullPointerException.
     */
    private Boolean dirty;
    private Long lastSeenMessageTimestamp;
    /**
     * Primitive long defaulting to 0.
     */
    private long muteUntilTime;
    private boolean isDeleted;
    /**
     * Primitive long, so it never holds null and starts at 0.
     */
    private long lastMessageTimestamp;

    /**
     * Leaves every reference field null and every primitive at 0 or false.
     */
    public ChatEntity() {
    }

    public ChatEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order. Several neighbouring parameters share a type
     * (String, Long, long), so swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public ChatEntity(Long id, String title, String image, String name, String type, Long syncOldestTime, String syncOldestArchiveId, Long syncNewestTime, String syncNewestArchiveId, boolean syncOldestComplete, int numOfParticipants, Long currentKeyblockId, Boolean dirty, Long lastSeenMessageTimestamp, long muteUntilTime, boolean isDeleted, long lastMessageTimestamp) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.name = name;
        this.type = type;
        this.syncOldestTime = syncOldestTime;
        this.syncOldestArchiveId = syncOldestArchiveId;
        this.syncNewestTime = syncNewestTime;
        this.syncNewestArchiveId = syncNewestArchiveId;
        this.syncOldestComplete = syncOldestComplete;
        this.numOfParticipants = numOfParticipants;
        this.currentKeyblockId = currentKeyblockId;
        this.dirty = dirty;
        this.lastSeenMessageTimestamp = lastSeenMessageTimestamp;
        this.muteUntilTime = muteUntilTime;
        this.isDeleted = isDeleted;
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSyncOldestTime() {
        return syncOldestTime;
    }

    public void setSyncOldestTime(Long syncOldestTime) {
        this.syncOldestTime = syncOldestTime;
    }

    public String getSyncOldestArchiveId() {
        return syncOldestArchiveId;
    }

    public void setSyncOldestArchiveId(String syncOldestArchiveId) {
        this.syncOldestArchiveId = syncOldestArchiveId;
    }

    public Long getSyncNewestTime() {
        return syncNewestTime;
    }

    public void setSyncNewestTime(Long syncNewestTime) {
        this.syncNewestTime = syncNewestTime;
    }

    public String getSyncNewestArchiveId() {
        return syncNewestArchiveId;
    }

    public void setSyncNewestArchiveId(String syncNewestArchiveId) {
        this.syncNewestArchiveId = syncNewestArchiveId;
    }

    /**
     * Uses a get prefix for a boolean rather than is, and setIsDeleted/getIsDeleted below follow
     * the same style.
     */
    public boolean getSyncOldestComplete() {
        return syncOldestComplete;
    }

    public void setSyncOldestComplete(boolean syncOldestComplete) {
        this.syncOldestComplete = syncOldestComplete;
    }

    public int getNumOfParticipants() {
        return numOfParticipants;
    }

    public void setNumOfParticipants(int numOfParticipants) {
        this.numOfParticipants = numOfParticipants;
    }

    public Long getCurrentKeyblockId() {
        return currentKeyblockId;
    }

    public void setCurrentKeyblockId(Long currentKeyblockId) {
        this.currentKeyblockId = currentKeyblockId;
    }

    /**
     * May return null. Callers unboxing it must check first.
     */
    public Boolean getDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Long getLastSeenMessageTimestamp() {
        return lastSeenMessageTimestamp;
    }

    public void setLastSeenMessageTimestamp(Long lastSeenMessageTimestamp) {
        this.lastSeenMessageTimestamp = lastSeenMessageTimestamp;
    }

    /**
     * Returns 0 when never set.
     */
    public long getMuteUntilTime() {
        return muteUntilTime;
    }

    public void setMuteUntilTime(long muteUntilTime) {
        this.muteUntilTime = muteUntilTime;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    /**
     * Only some fields are printed. dirty, lastSeenMessageTimestamp, muteUntilTime and
     * lastMessageTimestamp are left out. String fields are quoted, so a null title prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ChatEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", syncOldestTime=" + syncOldestTime +
                ", syncOldestArchiveId='" + syncOldestArchiveId + '\'' +
                ", syncNewestTime=" + syncNewestTime +
                ", syncNewestArchiveId='" + syncNewestArchiveId + '\'' +
                ", syncOldestComplete=" + syncOldestComplete +
                ", numOfParticipants=" + numOfParticipants +
                ", currentKeyblockId=" + currentKeyblockId +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
