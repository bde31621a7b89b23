/*
 * Starts and stops push for accounts by building a new RESTPusher for each request and calling
 * start or stop on it, so no pusher is kept between calls. setupPushing and stopPushing catch
 * every Exception and log it, so callers see a boolean result or nothing at all.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.restmail.RESTPusher;

import timber.log.Timber;

public class PushManager {
    private final Preferences preferences;

    public PushManager(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Stops pushing for the given account.
     */
    public void removePusher(final Account account) {
        Timber.v("removePusher for %s", account);

        stopPushing(account);
    }

    /**
     * Any exception, including one thrown while creating the pusher, is only logged and never
     * reaches the caller.
     */
    public void stopPushing(final Account account) {
        try {
            createPusher(account).stop();
        } catch (Exception e) {
            Timber.e(e, "Got exception while disabling pushing");
        }
    }

    public RESTPusher createPusher(final Account account) {
        return new RESTPusher(account);
    }

    /**
     * Returns false instead of throwing when creating or starting the pusher fails. True means
     * start returned normally.
     */
    public boolean setupPushing(final Account account, final boolean forceRegisterOnServer) {
        try {
            RESTPusher pusher = createPusher(account);
            pusher.start(forceRegisterOnServer);
            return true;
        } catch (Exception e) {
            Timber.e(e, "Got exception while setting up pushing");
            return false;
        }
    }

    /**
     * One failing account does not end the loop, because stopPushing catches its exceptions.
     */
    public void stopAllPushing() {
        Timber.i("Stopping all pushers");

        for (Account account : preferences.getAvailableAccounts()) {
            stopPushing(account);
        }
    }

}
