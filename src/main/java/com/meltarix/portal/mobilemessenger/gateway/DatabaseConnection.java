package com.meltarix.portal.mobilemessenger.gateway;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

/**
 * The messenger's stored data as the screens read it: loaders (L) for lists shown live, cursors (C)
 * for single look-ups, and plain objects.
 */
public interface DatabaseConnection<L, C> {

    L loadUsersWithout(List<String> jids, String ownJid, String ownPhoneNumber);

    L loadUsersWithout(List<String> jids, String filter, String ownJid, String ownPhoneNumber);

    L loadMessengerUsersWithout(List<String> jids, String ownJid, String ownPhoneNumber);

    L loadMessengerUsersWithout(List<String> jids, String filter, String ownJid, String ownPhoneNumber);

    L loadNonMessengerUsers(String ownPhoneNumber);

    L loadNonMessengerUsers(String filter, String ownPhoneNumber);

    L loadTrustedUsers();

    L loadBlockedUsersList();

    C loadUserByJidOrPhoneNumber(String jidOrPhoneNumber);

    void updateContactPhoneNumber(String jid, String phoneNumber);

    void updateContactJid(String oldJid, String newJid);

    String getUserName(String userId);

    String getUserImage(String userId);

    String getChatTitle(String chatName);

    Chat loadChat(String chatName);

    Chat loadChat(String chatName, String chatType, boolean create);

    List<Chat> loadAllChats();

    void updateChat(Chat chat);

    void deleteChat(String chatName);

    List<ChatMessage> loadUnreadMessagesForChat(String chatName, String ownJid);

    ChatMessage loadMessageById(long messageId);

    void setMessageToState(ChatMessage message, ChatMessage.State state);

    List<XFile> loadFiles(long messageId);

    Profile loadProfileByJid(String jid);

    void dropAllData();
}
