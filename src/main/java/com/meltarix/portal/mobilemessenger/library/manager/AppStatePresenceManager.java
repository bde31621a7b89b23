package com.meltarix.portal.mobilemessenger.library.manager;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.PresenceOfflineJob;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows the user as active while the app is in the foreground (when online state is enabled), and schedules the
 * offline presence once it goes to the background.
 */
@Singleton
public class AppStatePresenceManager {

    private static final String LOG_TAG = AppStatePresenceManager.class.getSimpleName();

    private final MessengerSettings messengerSettings;
    private final RxServerCommunicationServiceBinder binder;

    @Inject
    public AppStatePresenceManager(MessengerSettings messengerSettings, RxServerCommunicationServiceBinder binder) {
        this.messengerSettings = messengerSettings;
        this.binder = binder;
    }

    public void appIsForeground() {
        if (messengerSettings.isOnlineStateEnabled()) {
            binder.sendActivePresence().subscribe(() -> { }, throwable -> LogUtils.w(LOG_TAG, "Sending active presence failed", throwable));
        }
    }

    public void appIsBackground() {
        PresenceOfflineJob.schedule();
    }
}
