/*
 * Holds one mail-folder row as a plain object, with each field tied to a database column name by a
 * MicroOrm @Column annotation. A row is read in through the Cursor constructor and written back
 * out through toContentValues, and both use those annotations, so the annotations define the
 * mapping in both directions. The other constructor fills every field by hand, and the getters and
 * setters read and change single fields.
 */
package com.meltarix.portal.ui.database;

import android.content.ContentValues;
import android.database.Cursor;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

public class MailFolder {

    /**
     * The annotation string must match the column name exactly, because MicroOrm uses it both to
     * find the column in a Cursor and as the key in the ContentValues it builds. The same holds
     * for every annotated field below.
     */
    @Column("account_id")
    private long accountId;

    @Column("currently_refreshing")
    private Boolean currentlyRefreshing;

    @Column("depth")
    private Long depth;

    @Column("etag")
    private String etag;

    /**
     * Maps to the conventional Android "_id" column, not to a column named "id".
     */
    @Column("_id")
    private long id;

    @Column("is_sync_enabled")
    private Boolean isSyncEnabled;

    @Column("last_synced")
    private Long lastSynced;

    @Column("message_count")
    private Long messageCount;

    @Column("name")
    private String name;

    @Column("parent_folder_id")
    private Long parentFolderId;

    @Column("path")
    private String path;

    @Column("sorting_path")
    private String sortingPath;

    @Column("starred_count")
    private Long starredCount;

    @Column("type")
    private Long type;

    /**
     * Stored as a long, while the full constructor takes the uid as an int and widens it, so only
     * the setter can assign a value outside the int range.
     */
    @Column("uid")
    private long uid;

    @Column("unread_count")
    private Long unreadCount;

    @Column("visible_limit")
    private Long visibleLimit;


    /**
     * The parameter order differs from the Cursor path, which matches by column name. Callers must
     * pass the arguments in this exact order, because adjacent Long parameters would be swapped
     * without any compile error.
     */
    public MailFolder(long accountId, Boolean currentlyRefreshing, Long depth, String etag, long id, Boolean isSyncEnabled,
                       Long lastSynced, Long messageCount, String name, Long parentFolderId,
                       String path, String sortingPath,Long starredCount, Long type, int uid,
                       Long unreadCount, Long visibleLimit ) {

        this.accountId = accountId;
        this.currentlyRefreshing = currentlyRefreshing;
        this.depth= depth;
        this.etag = etag;
        this.id = id;
        this.isSyncEnabled = isSyncEnabled;
        this.lastSynced = lastSynced;
        this.messageCount= messageCount;
        this.name = name;
        this.parentFolderId = parentFolderId;
        this.path = path;
        this.sortingPath = sortingPath;
        this.starredCount = starredCount;
        this.type = type;
        this.uid = uid;
        this.unreadCount = unreadCount;
        this.visibleLimit = visibleLimit;
    }


    /**
     * MicroOrm copies the cursor's current row into this instance's annotated fields, so the
     * caller must move the cursor onto a row first. Any annotated field the mapping leaves unset
     * keeps its default: 0 for the primitive longs and null for the boxed types.
     */
    public MailFolder(Cursor cursor) {
        final MicroOrm microOrm = new MicroOrm();
        microOrm.fromCursor(cursor, this);
    }

    /**
     * Builds a fresh set of column values from the current field values, using the same annotation
     * names as the Cursor constructor.
     */
    public ContentValues toContentValues() {
        return new MicroOrm().toContentValues(this);
    }

    public long getAccountId() {
        return accountId;
    }

    /**
     * The result may be null, and unboxing it straight into a boolean would throw a
     * NullPointerException.
     */
    public Boolean isCurrentlyRefreshing() {
        return currentlyRefreshing;
    }

    public Long getDepth() {
        return depth;
    }

    public String getEtag() { return etag; }

    public long getId() { return id; }

    public Boolean isSyncEnabled() {
        return isSyncEnabled;
    }

    public Long getLastSynced() {
        return lastSynced;
    }

    public Long getMessageCount() {
        return messageCount;
    }

    public String getName() { return name; }

    public Long getParentFolderId() {
        return parentFolderId;
    }

    public String getPath() {
        return path;
    }

    public String getSortingPath() {
        return sortingPath;
    }

    public Long getStarredCount() {
        return starredCount;
    }

    public Long getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public Long getUnreadCount() {
        return unreadCount;
    }

    public Long getVisibleLimit() {
        return visibleLimit;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCurrentlyRefreshing(Boolean currentlyRefreshing) {
        this.currentlyRefreshing = currentlyRefreshing;
    }

    public void setDepth(Long depth) {
        this.depth = depth;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Assigns the isSyncEnabled field, which backs the "is_sync_enabled" column and the
     * isSyncEnabled getter.
     */
    public void setSyncEnabled(Boolean syncEnabled) {
        isSyncEnabled = syncEnabled;
    }

    public void setLastSynced(Long lastSynced) {
        this.lastSynced = lastSynced;
    }

    public void setMessageCount(Long messageCount) {
        this.messageCount = messageCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentFolderId(Long parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSortingPath(String sortingPath) {
        this.sortingPath = sortingPath;
    }

    public void setStarredCount(Long starredCount) {
        this.starredCount = starredCount;
    }

    public void setType(Long type) {
        this.type = type;
    }

    /**
     * Takes a full long, unlike the int uid parameter of the constructor.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnreadCount(Long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVisibleLimit(Long visibleLimit) {
        this.visibleLimit = visibleLimit;
    }
}
