/*
 * Stores the pin, the lock settings and the lock state in a private SharedPreferences file, and
 * decides when LockScreenActivity must be shown. Locking counts as enabled only when the flag is
 * set and a non-empty pin is stored. Going to the background saves a deadline of elapsedRealtime
 * plus the delay. Returning to the foreground after that deadline marks the state locked. Every
 * setter leaves the state unlocked.
 */
package com.meltarix.portal.ui.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;

import javax.inject.Inject;

/**
 * This class ist responsible for storing the pin and state in a central place.
 */

@SuppressWarnings("PMD.GodClass")
public class PinLockManager implements PinLockManagerModuleAdapter {
    private static final String PREFS = "LockScreenActivity";
    private static final String PREF_LOCKING_ENABLED = "lockingEnabled";
    private static final String PREF_LOCKING_PIN = "lockingPinCode";
    private static final String PREF_IS_LOCKED = "isLocked";
    private static final String PREF_LOCK_TIMEOUT = "locking_timeout";
    private static final String PREF_LOCK_ME_AT = "lockMeAt";
    /**
     * This is five minutes in milliseconds (300000), used when no delay is stored. The unit is
     * milliseconds because the delay is added to SystemClock.elapsedRealtime.
     */
    private static final int DEFAULT_TIMEOUT = 1000 * 60 * 5;
    private final SharedPreferences pinLockPreferences;
    @Inject
    public MailApplication mailApplication;

    public PinLockManager(final Context context) {
        pinLockPreferences = context.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    @Override
    public int getLockDelay() {
        return pinLockPreferences.getInt(PREF_LOCK_TIMEOUT, DEFAULT_TIMEOUT);
    }

    @Override
    public void setLockDelay(final int lockDelay) {
        pinLockPreferences.edit().putInt(PREF_LOCK_TIMEOUT, lockDelay).apply();

        setUnlocked();
    }

    @Override
    public boolean isLockingEnabled() {
        return pinLockPreferences.getBoolean(PREF_LOCKING_ENABLED, false) && getPin().length() > 0;
    }

    @Override
    public void setLockingEnabled(final boolean aEnabled) {
        final Editor editor = pinLockPreferences.edit();
        editor.putBoolean(PREF_LOCKING_ENABLED, aEnabled);
        editor.apply();

        // Disabling wipes the pin, so enabling again has no effect until a new pin is set.
        if (!aEnabled) {
            setPin("");
        }
        // Needs mailApplication to be injected first; on a manager built only through the
        // constructor the field is null and this call fails.
        mailApplication.getModulesManager().onPinLockingConfigured(aEnabled);
        setUnlocked();
    }

    @Override
    public String getPin() {
        return pinLockPreferences.getString(PREF_LOCKING_PIN, "");
    }

    @Override
    public void setPin(String pin) {
        final Editor editor = pinLockPreferences.edit();
        editor.putString(PREF_LOCKING_PIN, pin);
        editor.apply();

        setUnlocked();
    }

    @Override
    public boolean isLocked() {
        return pinLockPreferences.getBoolean(PREF_IS_LOCKED, true);
    }

    @Override
    public void showPinLockIfNeeded(Activity currentActivity) {
        // The lock screen itself is skipped so that it does not open another copy of itself.
        if (currentActivity instanceof LockScreenActivity) {
            return;
        }
        if (isLocked() && isLockingEnabled()) {
            currentActivity.startActivity(new Intent(currentActivity, LockScreenActivity.class));
        }
    }

    @Override
    public void setLocked() {
        pinLockPreferences.edit().putBoolean(PREF_IS_LOCKED, true).apply();
    }

    @Override
    public void setUnlocked() {
        pinLockPreferences.edit().putBoolean(PREF_IS_LOCKED, false).apply();
    }

    @Override
    public void resetOnBoot() {
        // Drops the saved deadline because elapsedRealtime restarts from zero after a reboot, so
        // an old deadline could lie far ahead and hold off locking.
        pinLockPreferences.edit().putBoolean(PREF_IS_LOCKED, isLockingEnabled()).remove(PREF_LOCK_ME_AT).apply();
    }

    @Override
    public void onMoveToForeground() {
        if (isLockingEnabled() && !isLocked()) {
            int lockDelay = getLockDelay();
            // A missing deadline reads as 0, so coming to the foreground without a prior
            // background move locks at once. Example with the default delay: going to the
            // background at 10000 ms saves a deadline of 310000. Returning at 200000 stays
            // unlocked, while returning at 320000 locks.
            if (lockDelay > 0 && SystemClock.elapsedRealtime() >= pinLockPreferences.getLong(PREF_LOCK_ME_AT, 0)) {
                setLocked();
            }
        }
    }

    @Override
    public void onMoveToBackground() {
        int lockDelay = getLockDelay();
        if (isLockingEnabled() && lockDelay > 0) {
            long lockMeAt = SystemClock.elapsedRealtime() + lockDelay;
            pinLockPreferences.edit().putLong(PREF_LOCK_ME_AT, lockMeAt).apply();
        }

    }
}
