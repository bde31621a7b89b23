/*
 * Keeps a lazily created server connection alive while clients stay bound to this service. Binding
 * hands out one shared ServerCommunicationBinder. Its first successful getServerCommunication call
 * builds a ServerCommunication from the library component, but only once both a user id and a
 * token are stored. onDestroy then disconnects it and shuts it down.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundService extends Service {

    public static final String LOGTAG = "BackgroundService";

    private static AtomicInteger instanceCount = new AtomicInteger();
    private ServerCommunicationBinder serverCommunicationBinder = new ServerCommunicationBinder();

    /**
     * The encapsulated communication with the server.
     */
    public class ServerCommunicationBinder extends Binder {

        private ServerCommunication communication;

        /**
         * Returns null while the stored user id or token is missing, and a later call retries
         * creation, so callers must check the result. It is synchronized so that two bound clients
         * cannot both create a connection.
         */
        public synchronized ServerCommunication getServerCommunication() {
            if (communication == null) {
                initCommunication();
            }
            return communication;
        }

        /**
         * Inits the communication with the server.
         */
        private void initCommunication() {
            MessengerSettings messengerSettings = MessengerModule.INSTANCE.getLibComponent().getMessengerSettings();
            String user = messengerSettings.getUserId();
            String token = messengerSettings.getToken();
            if (this.communication == null && user != null && token != null) {
                this.communication = new ServerCommunication(MessengerModule.INSTANCE.getLibComponent());
            }
        }

        /**
         * Closes the communication with the server.
         */
        private void closeCommunication() {
            // Disconnects before shutting down, then clears the field, so a later
            // getServerCommunication would build a fresh connection.
            if (communication!= null) {
                communication.disconnect();
                communication.shutdown();
                communication = null;
            }
        }
    }

    public BackgroundService() {
        super();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // The system will not recreate the service after killing it; clients reach it by binding
        // instead.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        serverCommunicationBinder.closeCommunication();

        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return serverCommunicationBinder;
    }

    public static AtomicInteger getInstanceCount() {
        return instanceCount;
    }

}
