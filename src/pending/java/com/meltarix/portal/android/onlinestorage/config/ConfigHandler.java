/*
 * Stores server-delivered JSON config in a private SharedPreferences file and exposes typed
 * getters with fixed defaults. recheckConfig asks AppConfigUpdateLibTools to check, and it calls
 * back forceUpdateConfigReceived with the JSON. That callback writes all top-level values, then
 * the config of the first version.specific entry matching the app version code, then, inside that
 * block, the first api.specific entry matching the SDK level. Everything is applied in one editor,
 * so later, more specific writes to the same key replace earlier ones. Auto backup is toggled
 * afterwards. In debug builds the kill-switch getters ignore the server values and read the
 * default preferences instead.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.meltarix.portal.android.lib.appconfig.AppConfigUpdateLibTools;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class to handle the config from the server.<br>
 * Current structure:<br>
 * The JSON must have an array containing json structures with version ranges.
 * In these version ranges the specific config setting can be found.
 */
public class ConfigHandler implements AppConfigUpdateLibTools.AppSpecificConfigListener {
    private static final String KEY_INSTALLATION_ID = "generated.installation.id";
    /**
     * Public name of the preferences file shared by server config and the installation id.
     */
    public static final String APPLICATION_PREFERENCES = "OnlineStorage.AppSettings";

    private static final String SETTING_VERSION_SPECIFIC_BLOCK = "version.specific";
    private static final String SETTING_API_SPECIFIC_BLOCK = "api.specific";

    private static final String SETTING_VERSION_FROM = "from";
    private static final String SETTING_VERSION_TO = "to";
    private static final String SETTING_CONFIG_BLOCK = "config";

    private static final String SETTING_UPSELLING_PERCENTAGE = "upselling.percentage";
    private static final String SETTING_UPSELLING_PERCENTAGE_INCREMENT = "upselling.percentage_increment";

    private static final String SETTING_INFO_SCREEN_UPSELLING_URL = "upselling.url.infoScreen";
    private static final String SETTING_QUEUE_UPSELLING_URL = "upselling.url.queue";
    private static final String SETTING_NOTIFICATION_UPSELLING_URL = "upselling.url.notification";

    private static final String SETTING_MAXIMUM_HARD_BACKOFF_TIME = "traffic.control.max.hard.backoff.time.seconds";
    private static final String SETTING_MAXIMUM_SOFT_BACKOFF_TIME = "traffic.control.max.soft.backoff.time.seconds";

    private static final String SETTING_AUTOBACKUP_HARD_KILL = "autobackup.hard.disabled";
    private static final String SETTING_AUTOBACKUP_SOFT_KILL = "autobackup.soft.disabled";

    private static final int CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT = 5;
    private static final int CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE = 80;

    private final Context context;
    private final SharedPreferences preferences;
    private final PackageInformation packageInformation;

    @Inject
    public ConfigHandler(Context context, PackageInformation packageInformation) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
        this.packageInformation = packageInformation;
    }

    public void recheckConfig(String environment, String debugEnvironment) {
        // The same environment string is passed as both constructor arguments; debug builds use
        // debugEnvironment instead.
        String config = HostBuildConfig.isDebug() ? debugEnvironment : environment;
        new AppConfigUpdateLibTools(context, config, config).checkForUpdatesNow(this);
    }

    @Override
    public void forceUpdateConfigReceived(JSONObject configObject) {
        // One editor collects every write below, so nothing is stored until apply runs.
        final SharedPreferences.Editor editor = preferences.edit();

        Timber.d("ConfigReceived %s", configObject);

        // general config
        writeGeneralSettings(editor, configObject);

        // version config
        final JSONObject versionObject = writeSpecificConfig(editor, configObject, SETTING_VERSION_SPECIFIC_BLOCK, packageInformation.getVersionCode());

        // api config
        if (versionObject != null) {
            writeSpecificConfig(editor, versionObject, SETTING_API_SPECIFIC_BLOCK, Build.VERSION.SDK_INT);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getters already see the new values on the next line.
        editor.apply();

        // trigger autobackup toggle based in config
        ComponentProvider.getApplicationComponent().getAutoUploadManager().toggleAutoBackup();
    }

    private void writeGeneralSettings(SharedPreferences.Editor editor, JSONObject configObject) {
        // Top-level arrays such as version.specific reach the unknown-type branch and are logged,
        // not stored.
        writeConfigValues(editor, configObject);
    }

    private JSONObject writeSpecificConfig(SharedPreferences.Editor editor, JSONObject configObject, String blockName, int blockVersion) {
        final JSONObject specificBlockObject = findSpecificConfigBlock(configObject, blockName, blockVersion);
        if (specificBlockObject != null) {
            writeConfigValues(editor, specificBlockObject);
        }
        return specificBlockObject;
    }

    private void writeConfigValues(SharedPreferences.Editor editor, JSONObject configObject) {
        @SuppressWarnings("unchecked") final Iterator<String> keys = configObject.keys();
        while (keys.hasNext()) {
            final String keyWithPrefix = keys.next();
            Object value;
            try {
                value = configObject.get(keyWithPrefix);
                // A JSON null removes the key, so its getter falls back to its default; for
                // example, upselling.percentage: null makes getUpsellingPercentage return 80.
                if (value == null || value == JSONObject.NULL) {
                    editor.remove(keyWithPrefix);

                } else if (value instanceof String) {
                    editor.putString(keyWithPrefix, (String) value);

                } else if (value instanceof Integer) {
                    // Only int-sized numbers arrive as Integer; a whole number too large for an
                    // int comes back as Long and is logged as an unknown type.
                    editor.putInt(keyWithPrefix, (Integer) value);

                } else if (value instanceof Boolean) {
                    editor.putBoolean(keyWithPrefix, (Boolean) value);

                } else if (value instanceof Double) {
                    // Decimals are stored as float, so they must be read with getFloat; 0.5
                    // becomes 0.5f, and precision beyond float is lost.
                    editor.putFloat(keyWithPrefix, ((Double) value).floatValue());

                } else if (value instanceof JSONObject) {
                    Timber.w("config setting \"" + keyWithPrefix + "\" is JSONObject -> skipping");

                } else {
                    Timber.w("config setting \"" + keyWithPrefix + "\" has unknown type [" + value.getClass() + "]");
                }

            } catch (JSONException e) {
                Timber.e(e, "cannot fetch config setting \"" + keyWithPrefix + "\"");
            }
        }
    }

    /**
     * Returns the config object of the first array entry whose inclusive from..to range contains
     * blockVersion. For entries {from 10, to 20} and {from 15, to 30} with version 18, the first
     * entry wins. It returns null when the block is absent or nothing matches. A missing from, to
     * or config in any entry it checks ends the search with null.
     */
    private JSONObject findSpecificConfigBlock(JSONObject configObject, String blockName, int blockVersion) {
        JSONObject specificBlockObject = null;

        try {
            if (configObject.has(blockName)) {
                JSONArray versionArray = configObject.getJSONArray(blockName);
                for (int i = 0; i < versionArray.length(); i++) {
                    JSONObject versionObject = (JSONObject) versionArray.get(i);
                    int from = versionObject.getInt(SETTING_VERSION_FROM);
                    int to = versionObject.getInt(SETTING_VERSION_TO);

                    if (from <= blockVersion && blockVersion <= to) {
                        specificBlockObject = versionObject.getJSONObject(SETTING_CONFIG_BLOCK);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e, "cannot findVersionSpecificBlock");
        }
        return specificBlockObject;
    }

    /**
     * The default is 80 unless the server has set a value.
     */
    public int getUpsellingPercentage() {
        return preferences.getInt(SETTING_UPSELLING_PERCENTAGE, CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE);
    }

    public int getUpsellingPercentageIncrement() {
        // The default increment is 5.
        return preferences.getInt(SETTING_UPSELLING_PERCENTAGE_INCREMENT, CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT);
    }

    public String getInfoScreenUpsellingUrl() {
        // The URL comes from a string resource whenever the server has not supplied one.
        String default_uri = context.getString(R.string.static_upselling_uri);
        return preferences.getString(SETTING_INFO_SCREEN_UPSELLING_URL, default_uri);
    }

    public String getNotificationUpsellingUrl() {
        String default_uri = context.getString(R.string.static_upselling_uri);
        return preferences.getString(SETTING_NOTIFICATION_UPSELLING_URL, default_uri);
    }

    public String getQueueUpsellingUrl() {
        String default_uri = context.getString(R.string.static_upselling_uri);
        return preferences.getString(SETTING_QUEUE_UPSELLING_URL, default_uri);
    }

    public int getMaximumHardBackoffTime() {
        // The defaults are 16 for the hard limit and 8 for the soft limit, in the unit the key
        // names (seconds).
        return preferences.getInt(SETTING_MAXIMUM_HARD_BACKOFF_TIME, 16);
    }

    public int getMaximumSoftBackoffTime() {
        return preferences.getInt(SETTING_MAXIMUM_SOFT_BACKOFF_TIME, 8);
    }

    public boolean isAutoBackupHardKillOn() {
        // Debug builds read a local switch from the default preferences, so server config does not
        // affect them.
        if (HostBuildConfig.isDebug()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getBoolean("debug_autobackup_hard_kill_switch", false);
        } else {
            return preferences.getBoolean(SETTING_AUTOBACKUP_HARD_KILL, false);
        }
    }

    public boolean isAutoBackupSoftKillOn() {
        if (HostBuildConfig.isDebug()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getBoolean("debug_autobackup_soft_kill_switch", false);
        } else {
            return preferences.getBoolean(SETTING_AUTOBACKUP_SOFT_KILL, false);
        }
    }

    public String getInstallationId() {
        // Returns null until setInstallationId has stored a value.
        return preferences.getString(KEY_INSTALLATION_ID, null);
    }

    public void setInstallationId(String id) {
        // Saved with apply, so a get straight after this returns the new id before it reaches
        // disk.
        preferences.edit()
                .putString(KEY_INSTALLATION_ID, id)
                .apply();
    }
}
