/*
 * Wraps one acquire/release pair on the shared ServerCommunicationHolder for a single listener
 * identified by a tag. establishServerConnection acquires the communication and registers the
 * listener; the feature methods then forward to it, most of them guarded by
 * checkServerCommunication. unbind removes the tag and releases the holder, which also removes the
 * listener. Tags are kept in a static set shared by all instances and used only for logging.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.HashSet;

import rx.Single;
import rx.exceptions.Exceptions;

/**
 * Do not use this class.
 */
@Deprecated
public class ServiceBinder {

    private static final String LOGTAG = "ServiceBinder";

    /**
     * Shared by every instance. Being a set, two binders with the same tag appear once, and
     * unbinding either of them removes the tag.
     */
    private static final Collection<String> LISTENERS = new HashSet<>();
    private ServerCommunication serverCommunication;
    private final ServerCommunicationHolder serverCommunicationHolder;

    /**
     * Records the tag at construction, before any connection is acquired.
     */
    ServiceBinder(ServerCommunication.ServerListener serverListener, String serverListenerTag, ServerCommunicationHolder serverCommunicationHolder){
        this.serverListener = serverListener;
        this.serverListenerTag = serverListenerTag;
        LISTENERS.add(serverListenerTag);
        printListenerTags();
        this.serverCommunicationHolder = serverCommunicationHolder;
    }

    /**
     * Looks up the holder from the MessengerModule library component on each call and returns a
     * new binder. Nothing is acquired until establishServerConnection runs.
     */
    public static ServiceBinder getInstance(ServerCommunication.ServerListener serverListener, String serverListenerTag) {
        ServerCommunicationHolder serverCommunicationHolder = MessengerModule.INSTANCE.getLibComponent().getServerCommunicatorHolder();
        return new ServiceBinder(serverListener, serverListenerTag, serverCommunicationHolder);
    }


    private ServerCommunication.ServerListener serverListener;
    private final String serverListenerTag;


    public void establishServerConnection() {
        LogUtils.d(LOGTAG, "creating connection from " + serverListenerTag);
        // Null when credentials are missing; the listener is then not added and the checked
        // methods below throw IllegalStateException.
        serverCommunication = serverCommunicationHolder.acquireServerCommunication();

        if (serverCommunication != null) {
            serverCommunication.addCommunicationListener(serverListener);
        }
    }

    private void printListenerTags() { LogUtils.v(LOGTAG, "listeners now are: " + LISTENERS); }

    public void unbind() {
        LISTENERS.remove(serverListenerTag);
        LogUtils.v(LOGTAG, "unbind service…, tag: " + serverListenerTag);
        printListenerTags();
        serverCommunicationHolder.releaseServerCommunication(serverListener);
    }

    public boolean isLoggedIn() {
        return serverCommunication != null && serverCommunication.getConnectionState() == ServerCommunication.ConnectionState.CONNECTED;
    }

    public void onInternetConnected() {
        if (serverCommunication != null) {
            serverCommunication.onInternetConnected();
        }
    }

    /**
     * When already connected, moves registration from the old listener to the new one. Before
     * connecting, it only stores the listener for establishServerConnection to add.
     */
    public void setServerListener(ServerCommunication.ServerListener listener) {
        if (serverCommunication != null && serverListener != null) {
            serverCommunication.removeCommunicationListener(serverListener);
        }

        serverListener = listener;
        if (serverCommunication != null && serverListener != null) {
            serverCommunication.addCommunicationListener(serverListener);
        }
    }

    public <T> T getServerCommunicationPlugin(Class<T> cls) {
        return serverCommunication.getProtocolPlugin(cls);
    }

    void checkServerCommunication() {
        if (serverCommunication == null) {
            throw new IllegalStateException("[ServiceBinder] calling methods on an unbound service binder. Wait for the bound callback.");
        }
    }

    public void registerSms() {
        checkServerCommunication();
        serverCommunication.registerSms();
    }

    /**
     * The null check runs eagerly when this is called. Decryption runs only when the Single is
     * subscribed, on the subscribing thread. IOException and GeneralSecurityException are rethrown
     * unchecked through Exceptions.propagate, so they arrive as the Single's error.
     */
    public Single<Boolean> checkDecryptMessage(ChatMessage message) {
        checkServerCommunication();
        return Single.fromCallable(() -> {
            try {
                return serverCommunication.getProtocolPlugin(KeyblockManager.class).checkDecryptMessage(message);
            } catch (IOException | GeneralSecurityException ex) {
                throw Exceptions.propagate(ex);
            }
        });
    }

    public Single<Profile> updateProfilePicture(byte[] imageBytes, String name) {
        checkServerCommunication();
        return serverCommunication.getProtocolPlugin(ProfileManager.class).updateProfilePicture(imageBytes, name);
    }

    public Single<Profile> clearProfilePicture(String name) {
        checkServerCommunication();
        return serverCommunication.getProtocolPlugin(ProfileManager.class).clearProfilePicture(name);
    }

    public Single<PublicKey> fetchCurrentPublicKey(String phoneNumber) {
        checkServerCommunication();
        return serverCommunication.fetchCurrentPublicKey(phoneNumber);
    }

}
