/*
 * Abstract base for a mail folder that belongs to one account: subclasses supply opening,
 * existence, creation, renaming, counts, message lookup, fetching, flags and appending. The base
 * class builds defaults on those, such as moving a folder under a new parent through rename,
 * opening only when closed, and deleting messages one by one through getMessage. Copying, moving,
 * expunging and fetching a part do nothing by default and return without error unless overridden.
 * Display, sync and push classes fall back to one another, and lastChecked is a plain field kept
 * on the object.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.controller.MessageRetrievalListener;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.Part;

import timber.log.Timber;

public abstract class Folder {
    public enum OpenMode {
        READ_WRITE, READ_ONLY
    }

    public enum FolderClass {
        NONE, NO_CLASS, INHERITED, FIRST_CLASS, SECOND_CLASS
    }

    protected final Account mAccount;
    /**
     * Starts at 0 until setLastChecked is called; it is held only in this object.
     */
    protected long lastChecked = 0;

    protected Folder(Account account) {
        mAccount = account;
    }

    public abstract void open(OpenMode mode) throws MessagingException;

    public abstract boolean exists() throws MessagingException;

    public abstract boolean create() throws MessagingException;

    /**
     * The type argument is ignored here; only an overriding subclass can use it.
     */
    public boolean create(int type) throws MessagingException {
        return create();
    }

    public abstract boolean rename(String newName) throws MessagingException;

    public boolean setParentFolder(Folder newParent) throws MessagingException {
        String oldFolderPath = getName();
        Timber.d("setParentFolder() old name=" + oldFolderPath + " new parent=" + newParent.getName());

        // Only the last path segment is kept: for old name INBOX/Work/Old and parent Archive, this
        // yields Old and the folder is renamed to Archive/Old; a name without a slash is used
        // whole.
        int pathEndIndex = oldFolderPath.lastIndexOf('/');
        if (pathEndIndex > -1) {
            oldFolderPath = oldFolderPath.substring(pathEndIndex + 1);
            Timber.d("setParentFolder() old name without parent=" + oldFolderPath);
        }

        return rename(newParent.getName() + "/" + oldFolderPath);
    }

    public abstract boolean isOpen();

    public abstract OpenMode getMode();

    public abstract String getName();

    public abstract int getRemoteMessageCount() throws MessagingException;

    public abstract int getUnreadMessageCount() throws MessagingException;

    public abstract int getFlaggedMessageCount() throws MessagingException;

    public abstract String getParentFolderName();

    public abstract String getUidFromMessageId(Message message) throws MessagingException;

    /**
     * includeDeleted is ignored here and the call goes to the single-argument version.
     */
    public Message[] getMessages(MessageRetrievalListener listener, boolean includeDeleted)
            throws MessagingException {
        return getMessages(listener);
    }

    public abstract Message[] getMessages(MessageRetrievalListener listener) throws MessagingException;

    public abstract Message getMessage(String uid) throws MessagingException;

    public abstract Message[] getMessages(int start, int end, long earliestDate, MessageRetrievalListener listener)
            throws MessagingException;

    public abstract Message[] getMessages(String[] uids, MessageRetrievalListener listener) throws MessagingException;

    public abstract void fetch(Message[] messages, FetchProfile fp, MessageRetrievalListener listener)
            throws MessagingException;

    /**
     * Only logs; the part is not loaded unless a subclass overrides this.
     */
    public void fetchPart(Message message, Part part, MessageRetrievalListener listener) throws MessagingException {
        Timber.d("fetchPart() not implemented.");
    }

    public abstract void setFlags(Message[] messages, Flag[] flags, boolean value) throws MessagingException;

    public abstract void setFlags(Flag[] flags, boolean value) throws MessagingException;

    /**
     * Copying and moving do nothing by default and throw nothing, so callers see success.
     */
    public void copyMessages(Message[] msgs, Folder folder) throws MessagingException {
    }

    public void moveMessages(Message[] msgs, Folder folder) throws MessagingException {
    }

    /**
     * Each message is looked up again by uid in this folder, one getMessage call per message, and
     * that instance's delete receives the trash folder name.
     */
    public void delete(Message[] msgs, String trashFolderName) throws MessagingException {
        for (Message message : msgs) {
            getMessage(message.getUid()).delete(trashFolderName);
        }
    }

    public abstract void delete() throws MessagingException;

    public abstract void appendMessages(Message[] messages) throws MessagingException;

    @Override
    public String toString() {
        return getName();
    }

    public abstract void close();

    public void expunge() throws MessagingException {

    }

    public boolean supportsFetchingFlags() {
        return true;
    }

    /**
     * An open folder keeps its current mode: after open(READ_ONLY), openWithoutForce(READ_WRITE)
     * leaves it read-only, which isMode can detect.
     */
    public void openWithoutForce(OpenMode mode) throws MessagingException {
        if (!isOpen()) {
            open(mode);
        }
    }

    public boolean isMode(OpenMode mode) {
        return mode == getMode();
    }

    public long getLastChecked() throws MessagingException {
        return lastChecked;
    }

    public void setLastChecked(long lastChecked) throws MessagingException {
        this.lastChecked = lastChecked;
    }


    /**
     * Sync class defaults to display class and push class to sync class, so overriding only this
     * method changes all three; by default all are NO_CLASS.
     */
    public FolderClass getDisplayClass() {
        return FolderClass.NO_CLASS;
    }

    public FolderClass getSyncClass() {
        return getDisplayClass();
    }

    public FolderClass getPushClass() {
        return getSyncClass();
    }

    public boolean isFlagSupported(Flag flag) {
        return true;
    }

    /**
     * Returns null by default, whatever the inputs.
     */
    public String getNewPushState(String oldPushState, Message message) {
        return null;
    }

    public Account getAccount() {
        return mAccount;
    }

}
