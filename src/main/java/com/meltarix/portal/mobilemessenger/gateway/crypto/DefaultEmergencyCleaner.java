/*
 * Wipes local messenger state in three steps: it cancels all jobs through the job manager, deletes
 * the cached files, and then clears the raw preferences that hold the master key.
 * emergencyCleanUpAndCrash runs the same wipe and then throws, so the caller never carries on with
 * the wiped state.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.CryptoSharedPreferencesHolder;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;

import javax.inject.Inject;

/**
 * Deletes the cached files, cancels all jobs and clears the raw (encrypted) preferences with the master key.
 */
public class DefaultEmergencyCleaner implements EmergencyCleaner {

    private final Context context;
    private final LocalCacheManager localCacheManager;
    private final AndroidJobManager androidJobManager;

    @Inject
    public DefaultEmergencyCleaner(Context context, LocalCacheManager localCacheManager, AndroidJobManager androidJobManager) {
        this.context = context;
        this.localCacheManager = localCacheManager;
        this.androidJobManager = androidJobManager;
    }

    /**
     * The lint suppression covers commit(), which writes synchronously, so the preferences are
     * cleared on disk before emergencyCleanUpAndCrash throws.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void emergencyCleanUp() {
        androidJobManager.get().cancelAll();
        localCacheManager.deleteAllFiles();
        CryptoSharedPreferencesHolder.getRawSharedPreferences(context).edit().clear().commit();
    }

    @Override
    public void emergencyCleanUpAndCrash() {
        emergencyCleanUp();
        throw new IllegalStateException("Messenger data could not be decrypted and was wiped");
    }
}
