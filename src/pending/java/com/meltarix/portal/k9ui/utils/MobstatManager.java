/*
 * Fetches a per-account Mobstat key from the server and keeps it both in a static in-memory map
 * and in the "AndroidMail.Mobstat" preferences file, keyed by account UUID. getMobstatUUID checks
 * the map first and falls back to preferences. Whatever it finds there is cached, null included,
 * and the map is shared by all static callers.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melletix.k9.Account;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import timber.log.Timber;

@Deprecated
public class MobstatManager {
    private static final String PREFS_LASTCHECKED = ".lastchecked";
    /**
     * Lives as long as the process. Entries are never removed in this class, so a value read once
     * stays fixed until setMobstatUUID replaces it.
     */
    private static final Map<String, String> cachedMobstatUUIDs = new HashMap<>();

    private MobstatManager() {
    }

    /**
     * Reuses the account RESTStore's manager when there is one and otherwise builds a new one; the
     * whole call is skipped when getPacs() is null. The response's "key" field becomes the stored
     * value, and a missing field throws JSONException to the caller.
     */
    public static void updateAccountUUID(LoginLogic logic, Account account) throws JSONException {
        RESTManager rest = null;
        try {
            if (account.getRemoteStore() instanceof RESTStore) {
                rest = ((RESTStore)account.getRemoteStore()).getRESTManager();
            }
        } catch (MessagingException e) {
            Timber.e(e, "Error while updating account UUID when getting the RESTStore");
        }
        if (null == rest) {
            rest = new RESTManager(logic, account);
        }
        if (logic.getPacs() != null) {
            try {
                String mobstatUUID = rest.doRequest(logic.getPacs().getMobstatUserDataURI(),
                        null, "application/json").getJsonObject().getString("key");
                setMobstatUUID(account.getUuid(), mobstatUUID);
            } catch (IOException e) {
                Timber.e(e,"No Mobstat Base-URI! Can't fetch Mobstat Account UUID");
            }
        }
    }

    /**
     * A null key is ignored, leaving both the cache and the stored value unchanged. commit()
     * writes synchronously, so the call blocks until the file is saved.
     */
    public static void setMobstatUUID(String accountUUID, String mobstatUUID) {
        Timber.d("setMobstatUUID(" + accountUUID + ", " + mobstatUUID + ")");
        if (null != mobstatUUID) {
            cachedMobstatUUIDs.put(accountUUID, mobstatUUID);
            SharedPreferences.Editor mobstatEdit = ComponentProvider.getApplicationComponent()
                    .getApplicationContext()
                    .getSharedPreferences("AndroidMail.Mobstat", Context.MODE_PRIVATE)
                    .edit();
            mobstatEdit.putString(accountUUID, mobstatUUID);
            mobstatEdit.putLong(accountUUID + PREFS_LASTCHECKED, System.currentTimeMillis());
            mobstatEdit.commit();
        }
    }

    @Deprecated
    public static String getMobstatUUID(String accountUUID) {
        String mobstatUUID;
        // Checks containsKey rather than null, so a missing stored key caches null. Later calls
        // then return null without reading preferences again, until setMobstatUUID stores a value.
        if (!cachedMobstatUUIDs.containsKey(accountUUID)) {
            mobstatUUID = ComponentProvider.getApplicationComponent()
                    .getApplicationContext()
                    .getSharedPreferences("AndroidMail.Mobstat", Context.MODE_PRIVATE)
                    .getString(accountUUID, null);
            Timber.d("getMobstatUUID(" + accountUUID + ")=" + mobstatUUID);
            cachedMobstatUUIDs.put(accountUUID, mobstatUUID);
        } else {
            mobstatUUID = cachedMobstatUUIDs.get(accountUUID);
            Timber.d("getMobstatUUID(" + accountUUID + ") cached=" + mobstatUUID);
        }
        return mobstatUUID;
    }
}
