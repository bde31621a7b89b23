/*
 * Keeps one Mobstat UUID per account, keyed by account UUID, in an in-memory map backed by a
 * private SharedPreferences file. updateAccountUUID downloads a fresh value and stores it in both
 * places along with a timestamp. getMobstatUUID reads the map first and falls back to the file,
 * filling the map as it goes.
 */
package com.meltarix.portal.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.DownloadMobstatUuidCommand;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@Deprecated
public class MobstatManager {
    /**
     * Suffix for the timestamp key, so account "a1" stores its last download time under
     * "a1.lastchecked" next to the UUID stored under "a1".
     */
    private static final String PREFS_LASTCHECKED = ".lastchecked";

    private static final Map<String, String> cachedMobstatUUIDs = new HashMap<>();

    private MobstatManager() { }

    /**
     * Download a new Mobstat UUID for {@code account}.
     */
    public static void updateAccountUUID(Account account) throws CommandException {
        // doCommand runs synchronously; if it throws CommandException, nothing is stored and the
        // old value stays in place.
        String newUUID = new DownloadMobstatUuidCommand(account.getId()).doCommand();
        setMobstatUUID(account.getUuid(), newUUID);
    }

    private static void setMobstatUUID(String accountUuid, String uuid) {
        Timber.d("setMobstatUUID(" + accountUuid + ", " + uuid + ")");
        cachedMobstatUUIDs.put(accountUuid, uuid);

        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("AndroidMail.Mobstat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(accountUuid, uuid);
        editor.putLong(accountUuid + PREFS_LASTCHECKED, System.currentTimeMillis());
        // apply writes in the background, but the map already holds the new value, so
        // getMobstatUUID sees it at once.
        editor.apply();
    }

    @Deprecated
    public static String getMobstatUUID(String accountUuid) {
        // A missing preference is cached as null too, so later calls skip the file and keep
        // returning null until setMobstatUUID stores a value.
        if (!cachedMobstatUUIDs.containsKey(accountUuid)) {
            Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("AndroidMail.Mobstat", Context.MODE_PRIVATE);
            String result = prefs.getString(accountUuid, null);
            Timber.d("getMobstatUUID(" + accountUuid + ")=" + result);
            cachedMobstatUUIDs.put(accountUuid, result);
            return result;
        }
        String cached = cachedMobstatUUIDs.get(accountUuid);
        Timber.d("getMobstatUUID(" + accountUuid + ") cached=" + cached);
        return cached;
    }
}
