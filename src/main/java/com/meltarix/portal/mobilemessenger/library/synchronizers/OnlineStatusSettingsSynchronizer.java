/*
 * Pushes the locally chosen online-status setting to the server's presence plugin when the local
 * settings report a change. sync checks the changed flag, then runs a chain on the IO scheduler:
 * get the presence plugin, read the server's current value, and write the local value only if the
 * two differ. The changed flag in MessengerSettings is shared state: it is cleared only when the
 * values already match or the write succeeds. Nothing runs until the returned Completable is
 * subscribed.
 */
package com.meltarix.portal.mobilemessenger.library.synchronizers;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.protocol.PresencePlugin;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Completable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Online-status setting can be changed on the client and on the server
 * Here we set the desired client-setting (kept by MessengerSettings) on the backend
 * But, if the client-setting changes on the backend (e.g. the user sets again the online-status serverside)
 * we just forget about it = override the backend-setting.
 */
public class OnlineStatusSettingsSynchronizer implements Synchronizer {

    static final String LOG_TAG = OnlineStatusSettingsSynchronizer.class.getSimpleName();

    final MessengerSettings messengerSettings;

    @Inject
    public OnlineStatusSettingsSynchronizer(MessengerSettings messengerSettings) {
        this.messengerSettings = messengerSettings;
    }

    @Override
    public Completable sync(final ServerCommunication serverCommunication) {
        // When the flag is unset, no plugin lookup or network call happens and the caller gets an
        // already-completed Completable.
        if (messengerSettings.wasOnlineStateSettingsChanged()) {
            // A missing plugin or a failed server read ends the returned Completable with that
            // error, after it is logged here.
            return doOnlineStatusSettingsSync(serverCommunication)
                    .doOnError(query -> LogUtils.e(LOG_TAG, "Error syncing online status settings", query))
                    .doOnCompleted(() -> LogUtils.i(LOG_TAG, "Sync finished"));
        } else {
            LogUtils.i(LOG_TAG, "Nothing to sync");
            return Completable.complete();
        }
    }

    private Completable doOnlineStatusSettingsSync(ServerCommunication serverCommunication) {
        // The steps run in this order because each needs the previous result: the plugin is
        // required to read the server value, and the write step needs both the plugin and that
        // value.
        return getPresencePlugin(serverCommunication)
                .flatMap(getSettingFromServer())
                .flatMapCompletable(updateSettingOnBackend())
                .subscribeOn(Schedulers.io());
    }


    private Func1<Pair<PresencePlugin, Boolean>, Completable> updateSettingOnBackend() {
        return pair -> {
            // The local value is read when the server value arrives, not when sync was called, so
            // a change made in between is the one that gets sent.
            boolean localSetting = messengerSettings.isOnlineStateEnabled();

            if (localSetting == pair.getSecond()) {
                LogUtils.d(LOG_TAG, "Settings on the backend are the same");
                clearPresenceChangedSettings(); // don't forget this when doing an early return
                return Completable.complete();
            }

            // The pair's first element carries the same plugin instance forward so it is not
            // looked up again.
            return setSettingOnBackend(localSetting, pair.getFirst());
        };
    }

    void clearPresenceChangedSettings() {
        messengerSettings.setOnlineStateSettingsChanged(false);
    }

    private Completable setSettingOnBackend(boolean desiredSetting, PresencePlugin presencePlugin) {
        return Completable.fromAction(() -> {
            try {
                presencePlugin.setActivePresenceSettings(desiredSetting);
                clearPresenceChangedSettings(); // don't attempt to sync next time until the settings are changed again
                LogUtils.d(LOG_TAG, "Updated setting on backend");
            } catch (NoConnectionException | ServerCommunicationError nce) {
                LogUtils.e(LOG_TAG, "Error sync online status settings", nce);
            }
        });
    }

    private Func1<PresencePlugin, Single<Pair<PresencePlugin, Boolean>>> getSettingFromServer() {
        return presencePlugin -> Single.fromCallable(() -> {
            // An exception thrown here turns the Single into an error, which skips the update
            // step.
            boolean serverPresenceSettings = presencePlugin.checkServerActivePresenceSettings();
            LogUtils.d(LOG_TAG, "Received setting from server: " + serverPresenceSettings);
            return new Pair<>(presencePlugin, serverPresenceSettings);
        });
    }

    private Single<PresencePlugin> getPresencePlugin(ServerCommunication serverCommunication) {
        return Single.fromCallable(() -> {
            if (serverCommunication.hasProtocolPlugin(PresencePlugin.class)) {
                LogUtils.d(LOG_TAG, "Obtaining presence plugin");
                return serverCommunication.getProtocolPlugin(PresencePlugin.class);
            } else {
                // The Single errors with this exception when the connection offers no presence
                // plugin, so the sync fails instead of continuing without one.
                throw new IllegalStateException("Can't get presence plugin");
            }
        });
    }
}
