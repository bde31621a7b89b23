/*
 * Abstracts the messaging protocol connection. It covers plugin registration and lookup by class,
 * login, connect, logout and connection state, and protocol listeners. It also covers server
 * requests for contacts, push tokens, SMS registration and file upload or download URLs. Results
 * come back either synchronously, with IOException on failure, or through callbacks such as
 * BuddyListener, PushTokenListener and Callback. The underlying Smack XMPPConnection is exposed as
 * well.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.ProtocolListener;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.ConnectionState;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.XMPPConnection;

public interface Protocol {

    // CROSSCUTTING ---------------------------------------------------------------------------------------------------

    void executeOnBackgroundThread(Runnable runnable);

    /*
     * Plugin management
     */
    void addPlugin(Object plugin);

    <T> boolean hasPlugin(@Nonnull Class<T> pluginClass);

    /**
     * Declared never to return null; hasPlugin lets callers test whether a plugin is present
     * before asking for it.
     */
    @Nonnull
    <T> T getPlugin(@Nonnull Class<T> pluginClass);


    // CONNECTIVITY ---------------------------------------------------------------------------------------------------

    void login(String userJid, String userPassword, String xmppResource) throws IOException;

    /**
     * Takes a timeout but no resource, while login takes a resource but no timeout.
     */
    void connect(String userJid, String userPassword, int connectTimeout) throws IOException;

    XMPPConnection getConnection();

    ConnectionState getConnectionState();

    void sendPing() throws IOException;

    void logout();

    // NOTIFICATIONS & REAKTIONS --------------------------------------------------------------------------------------

    void addProtocolListener(ProtocolListener protocolListener);

    void removeProtocolListener(ProtocolListener protocolListener);

    void getContacts(String profileJidString, String serverToken, BuddyListener buddyListener);

    void addContacts(List<Contact> contactList, BuddyListener buddyListener);

    void sendDeliveredAcknowledgement(@Nonnull ChatMessage chatMessage) throws IOException;

    void registerPushToken(String pushToken, String sessionToken, PushTokenListener pushTokenListener);

    void getUploadUrlsForFiles(List<XFile> files, String profileJidString, Callback<List<XFile>, Throwable> callback);

    void getDownloadUrlsForFiles(List<XFile> files, String profileJidString, Callback<List<XFile>, Throwable> callback);

    /**
     * Synchronous counterpart to getDownloadUrlsForFiles for a single file, failing with
     * IOException instead of through a callback.
     */
    XFile getDownloadUrlForFile(XFile file, String profileJidString) throws IOException;

    void receivedChatMessage(ChatMessage chatMessage);

    void receivedGroupChatMessage(ChatMessage chatMessage);

    void registerSms(Callback<Void,Throwable> callback);


}
