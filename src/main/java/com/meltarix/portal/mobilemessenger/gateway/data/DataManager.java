/*
 * Serves the messenger's data to the app through one DatabaseConnection. The contact, trusted-user
 * and blocked-user lists come back as CursorLoaders. For the contact list, loadUsers builds a
 * SELECT over the user list view from optional filters and ? placeholders, and QueryLoader runs it
 * in the background through the DaoSession's database. Single-user lookups query the same view
 * directly. Chat, message and profile operations pass straight to the chat, message and user data
 * managers given to the constructor. dropAllData empties every DAO table and then clears the
 * session's cached entities.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * The messenger's database as the screens read it: the contact, trusted and blocked user lists as
 * loaders over the database views (columns JID, PHONE_NUMBER, NAME, ...), the rest handed to the
 * chat, message and user data managers.
 */
public class DataManager implements DatabaseConnection<CursorLoader, Cursor> {

    private final Context context;
    private final DaoSession daoSession;
    private final ChatDataManager chatDataManager;
    private final MessageDataManager messageDataManager;
    private final UserDataManager userDataManager;

    public DataManager(Context context, DaoSession daoSession, ChatDataManager chatDataManager,
                       MessageDataManager messageDataManager, UserDataManager userDataManager) {
        this.context = context;
        this.daoSession = daoSession;
        this.chatDataManager = chatDataManager;
        this.messageDataManager = messageDataManager;
        this.userDataManager = userDataManager;
    }

    /**
     * Runs its query on the messenger database in the background.
     */
    // static: the loader manager refuses loaders of non-static inner classes
    private static class QueryLoader extends CursorLoader {
        /**
         * Holds the DataManager only to reach its context and its private query method from the
         * background load.
         */
        private final DataManager dataManager;
        private final String sql;
        private final String[] args;

        QueryLoader(DataManager dataManager, String sql, List<String> args) {
            super(dataManager.context);
            this.dataManager = dataManager;
            this.sql = sql;
            // rawQuery takes a String[], so the list is copied once here; args must not be null,
            // and a query without placeholders passes an empty list.
            this.args = args.toArray(new String[0]);
        }

        @Override
        public Cursor loadInBackground() {
            // Called by the loader framework on a background thread, so the database query runs
            // off the main thread.
            Cursor cursor = dataManager.query(sql, args);
            // getCount makes the cursor execute its query and fill its window here in the
            // background, rather than later on whichever thread first reads it.
            cursor.getCount();
            return cursor;
        }
    }

    private Cursor query(String sql, String[] args) {
        // Each ? in sql is bound from args in order, so the two must line up one to one.
        return daoSession.getDatabase().rawQuery(sql, args);
    }

    /**
     * Each non-null argument adds one AND clause, and any values go into args in the same order as
     * their placeholders. For example, jids [a], filter "an", ownJid me, ownPhoneNumber null and
     * messengerUsers true give "WHERE 1 AND JID NOT NULL AND (JID ISNULL OR JID NOT IN (?)) AND
     * (JID ISNULL OR JID != ?) AND (NAME LIKE ? OR PHONE_NUMBER LIKE ?)" with args [a, me, %an%,
     * %an%].
     */
    private CursorLoader loadUsers(List<String> jids, String filter, String ownJid, String ownPhoneNumber, Boolean messengerUsers) {
        final List<String> args = new ArrayList<>();
        // "WHERE 1" is always true, so every later clause can start with " AND " without tracking
        // whether it is the first.
        final StringBuilder sql = new StringBuilder("SELECT * FROM " + Database.VIEW_USER_LIST + " WHERE 1");
        if (messengerUsers != null) {
            // true keeps only rows with a JID, false only rows without one, and null leaves both
            // kinds in.
            sql.append(messengerUsers ? " AND JID NOT NULL" : " AND JID ISNULL");
        }
        if (jids != null && !jids.isEmpty()) {
            // In SQL, NOT IN and != on a NULL JID give NULL rather than true, which would drop
            // contacts without a JID; the "JID ISNULL OR" keeps them. Two jids produce "NOT IN
            // (?,?)".
            sql.append(" AND (JID ISNULL OR JID NOT IN (");
            for (int i = 0; i < jids.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            sql.append("))");
            args.addAll(jids);
        }
        if (ownJid != null) {
            sql.append(" AND (JID ISNULL OR JID != ?)");
            args.add(ownJid);
        }
        if (ownPhoneNumber != null) {
            // The same ISNULL guard keeps contacts that have no phone number.
            sql.append(" AND (PHONE_NUMBER ISNULL OR PHONE_NUMBER != ?)");
            args.add(ownPhoneNumber);
        }
        if (filter != null && !filter.isEmpty()) {
            // The filter matches a substring anywhere in the name or phone number. It is added
            // twice because there are two placeholders, and any % or _ inside it acts as a LIKE
            // wildcard.
            sql.append(" AND (NAME LIKE ? OR PHONE_NUMBER LIKE ?)");
            args.add("%" + filter + "%");
            args.add("%" + filter + "%");
        }
        return new QueryLoader(this, sql.toString(), args);
    }

    @Override
    public CursorLoader loadUsersWithout(List<String> jids, String ownJid, String ownPhoneNumber) {
        return loadUsers(jids, null, ownJid, ownPhoneNumber, null);
    }

    @Override
    public CursorLoader loadUsersWithout(List<String> jids, String filter, String ownJid, String ownPhoneNumber) {
        return loadUsers(jids, filter, ownJid, ownPhoneNumber, null);
    }

    @Override
    public CursorLoader loadMessengerUsersWithout(List<String> jids, String ownJid, String ownPhoneNumber) {
        return loadUsers(jids, null, ownJid, ownPhoneNumber, true);
    }

    @Override
    public CursorLoader loadMessengerUsersWithout(List<String> jids, String filter, String ownJid, String ownPhoneNumber) {
        return loadUsers(jids, filter, ownJid, ownPhoneNumber, true);
    }

    @Override
    public CursorLoader loadNonMessengerUsers(String ownPhoneNumber) {
        // Only the phone number is excluded here, because with messengerUsers false every row
        // already has a NULL JID.
        return loadUsers(null, null, null, ownPhoneNumber, false);
    }

    @Override
    public CursorLoader loadNonMessengerUsers(String filter, String ownPhoneNumber) {
        return loadUsers(null, filter, null, ownPhoneNumber, false);
    }

    @Override
    public CursorLoader loadTrustedUsers() {
        // The query has no placeholders, so an empty list becomes an empty argument array.
        return new QueryLoader(this, "SELECT * FROM " + Database.VIEW_TRUSTED_USERS, new ArrayList<>());
    }

    /**
     * The blocked users are kept on the server since the database dropped its table: the list
     * stored here is empty.
     */
    @Override
    public CursorLoader loadBlockedUsersList() {
        return new CursorLoader(context) {
            @Override
            public Cursor loadInBackground() {
                // The result has no rows, but it has the same column names the list screens read,
                // so code reading columns by name still works.
                return new MatrixCursor(new String[] {"_id", Database.COLUMN_JID, Database.COLUMN_PHONE_NUMBER, Database.COLUMN_NAME});
            }
        };
    }

    @Override
    public Cursor loadUserByJidOrPhoneNumber(String jidOrPhoneNumber) {
        // The single argument is bound twice, so it matches either the JID or the phone number and
        // may return more than one row. The cursor is returned open for the caller to close.
        return query("SELECT * FROM " + Database.VIEW_USER_LIST + " WHERE JID = ? OR PHONE_NUMBER = ?",
                new String[] {jidOrPhoneNumber, jidOrPhoneNumber});
    }

    @Override
    public void updateContactPhoneNumber(String jid, String phoneNumber) {
        // The stored details supply the old phone number that the update replaces; an unknown jid
        // changes nothing.
        UserDetails userDetails = userDataManager.loadUserDetailsForJid(jid);
        if (userDetails != null) {
            userDataManager.updateContactPhoneNumber(userDetails.getPhoneNumber(), phoneNumber);
        }
    }

    @Override
    public void updateContactJid(String oldJid, String newJid) {
        userDataManager.updateContactJid(oldJid, newJid);
    }

    @Override
    public String getUserName(String userId) {
        return userDataManager.getUserName(userId);
    }

    @Override
    public String getUserImage(String userId) {
        return userDataManager.getUserImage(userId);
    }

    @Override
    public String getChatTitle(String chatName) {
        return chatDataManager.getChatTitle(chatName);
    }

    @Override
    public Chat loadChat(String chatName) {
        return chatDataManager.loadChat(chatName);
    }

    @Override
    public Chat loadChat(String chatName, String chatType, boolean create) {
        return chatDataManager.loadChat(chatName, chatType, create);
    }

    @Override
    public List<Chat> loadAllChats() {
        return chatDataManager.loadAllChats();
    }

    @Override
    public void updateChat(Chat chat) {
        chatDataManager.updateChat(chat);
    }

    @Override
    public void deleteChat(String chatName) {
        chatDataManager.deleteChat(chatName);
    }

    @Override
    public List<ChatMessage> loadUnreadMessagesForChat(String chatName, String ownJid) {
        return chatDataManager.loadUnreadMessagesForChat(chatName, ownJid);
    }

    @Override
    public ChatMessage loadMessageById(long messageId) {
        return messageDataManager.loadMessageById(messageId);
    }

    @Override
    public void setMessageToState(ChatMessage message, ChatMessage.State state) {
        messageDataManager.setMessageToState(message, state);
    }

    @Override
    public List<XFile> loadFiles(long messageId) {
        return messageDataManager.loadFiles(messageId);
    }

    @Override
    public Profile loadProfileByJid(String jid) {
        return userDataManager.loadProfileByJid(jid);
    }

    @Override
    public void dropAllData() {
        // deleteAll removes every row from each DAO's table, one DAO at a time.
        for (AbstractDao<?, ?> dao : daoSession.getAllDaos()) {
            dao.deleteAll();
        }
        // Clearing the session drops entities it still caches, so later loads do not return
        // objects for rows just deleted.
        daoSession.clear();
    }
}
