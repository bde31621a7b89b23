package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.service.AppConfigUpdateLibTools;
import com.meltarix.portal.injection.ComponentProvider;

import java.math.BigInteger;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Handles the server based configuration of this app.
 * All configuration is put into SharedPreferences, see below for preference names;
 * For accessing the values, use the static getter methods in this class
 */
public class ConfigHandler implements AppConfigUpdateLibTools.AppSpecificConfigListener {

    /** String value -- the mobile navigator url. */
    public static final String MOBILE_NAVIGATOR_URL = "mobile.navigator.url";

    public static final String SETTING_NMA_ENABLED = "nma.messagelist.enabled";
    public static final String SETTING_NMA_REFRESH_TIMEOUT_MS = "nma.messagelist.refresh.timeout.ms";
    public static final String SETTING_EMIG_SSL_ENABLED = "emig.ssl.enabled";
    public static final String SETTING_EMIG_MAILCHECK_ENABLED = "emig.mailcheck.enabled";
    public static final String SETTING_AGOF_SURVEY_ENABLED = "agof.survey.enabled";
    public static final String SETTING_INTERCEPTIONS_ENABLED = "interceptions.enabled";
    public static final String SETTING_CARDDAV_ENABLED = "carddav.enabled";
    public static final String SETTING_INTERCEPTIONS_FREQUENCY_CAP = "interceptions.frequency.cap";
    public static final String SETTING_MESSENGER_ENABLED = "messenger.enabled";
    public static final String SETTING_MAGAZINE_ENABLED = "magazine.enabled";
    public static final String SETTING_ONLINE_STORAGE_ENABLED = "onlinestorage.enabled";
    public static final String SETTING_BANNER_FOLDERLIST_ENABLED = "banner.folderlist.enabled";
    public static final String SETTING_BANNER_MESSAGELIST_ENABLED = "banner.messagelist.enabled";
    public static final String SETTING_BANNER_MESSAGEVIEW_ENABLED = "banner.messageview.enabled";
    public static final String SETTING_BANNER_MESSAGESENT_ENABLED = "banner.messagesent.enabled";
    public static final String SETTING_BANNER_APPLOCKED_ENABLED = "banner.applocked.enabled";
    public static final String SETTING_BANNER_CLUB_UPSELLING_PROBABILITY = "banner.remove.clubupselling.probability";
    public static final String SETTING_BANNER_IN_APP_PURCHASE_ID = "banner.remove.product.id";
    public static final String SETTING_VERSION_SPECIFIC_BLOCK = "version.specific";
    public static final String SETTING_API_SPECIFIC_BLOCK = "api.specific";
    public static final String SETTING_VERSION_FROM = "from";
    public static final String SETTING_VERSION_TO = "to";
    public static final String SETTING_MESSAGELIST_INTERSTITIAL_ENABLED = "adition.interstitial.messagelist.enabled";
    public static final String SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY =
            "adition.interstitial.messagelist.frequency";
    public static final String SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY_PERIOD =
            "adition.interstitial.messagelist.frequency.period";
    private static final int INTERSTITIAL_DEFAULT_FREQUENCY = 2;
    private static final int INTERSTITIAL_DEFAULT_FREQUENCY_PERIOD = 168; // 1 week in hours
    public static final String SETTING_INTERSTITIAL_SOURCE = "interstitial.source";
    public static final String SETTING_NETWORK_UIM_PROBABILITY = "network.uim.probability";
    private static final int INTERCEPTION_FREQUENCY_CAP_DEFAULT = 24;
    /** JSON array -- the list of purchase group definitions. */
    private static final String SETTING_PURCH_GROUPS = "purch.groups";
    public static final String SETTING_CONFIG_BLOCK = "config";
    /**
     * All settings are saved in the shared preferences file with this name, keyed by setting name.
     */
    public static final String PREFS = "ForceUpdateLibTools.AppSpecificConfig";
    /**
     * Three hours in milliseconds, added to the current time to get the next check time.
     */
    protected static final int CONFIG_CHECK_TIMEOUT = 3 * 60 * 60 * 1000;
    /**
     * One day in milliseconds, 86,400,000; it is the default for the refresh timeout setting.
     */
    protected static final int NMA_REFRESH_TIMEOUT = 24 * 60 * 60 * 1000;
    private static final String PREFERENCE_RECHECK_TIME = "recheckConfigTime";
    private static final String PREFERENCE_RECHECK_PCL_TIME = "recheckPCLConfigTime";
    private static final String PREFERENCE_RECHECK_PAY_STATE = "recheckPaymailState";
    private final Context mContext;
    // mobstat uuid for purchase filtering
    private final String mobstatUuid;

    /**
     * Standard constructor.
     *
     * @param context Context to use.
     * @param mobstatUuid Mobstat uuid to use here.
     */
    public ConfigHandler(Context context, String mobstatUuid) {
        mContext = context;
        this.mobstatUuid = mobstatUuid;
    }

    /**
     * Returns the purchase group entry whose hex range holds the tail of mobstatUuid, or "" if
     * there is no uuid, no groups or no match.
     */
    private String findMatchingPurchaseGroup(JSONObject jsonConfig) {
        if (!TextUtils.isEmpty(mobstatUuid)) {
            if (jsonConfig.has(SETTING_PURCH_GROUPS)) {
                try {
                    JSONArray groups = jsonConfig.getJSONArray(SETTING_PURCH_GROUPS);
                    for ( int i = 0; i < groups.length(); i++) {
                        String range = groups.getString(i);
                        // Each entry is two hex bounds of equal length, joined; e.g. "00ff" splits
                        // into "00" and "ff".
                        String fromString = range.substring(0, range.length() / 2);
                        String toString = range.substring(range.length() / 2, range.length());

                        BigInteger fromRange = new BigInteger(fromString, 16);
                        BigInteger toRange = new BigInteger(toString, 16);
                        // As many trailing uuid characters as one bound has are compared; with
                        // "00ff" that is the last two hex digits.
                        String uuidFilter = mobstatUuid.substring(mobstatUuid.length() - (range.length() / 2));
                        BigInteger filterInt = new BigInteger(uuidFilter, 16);
                        // Both bounds are inclusive; the first matching group wins.
                        if (filterInt.compareTo(fromRange) >= 0 && filterInt.compareTo(toRange) <= 0) {
                            return range;
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e, "cannot fetch pruchase groups for uuid " + mobstatUuid);
                }
            }
        }
        return "";
    }

    protected String getVersionName() throws PackageManager.NameNotFoundException {
        return "5.7.6";
    }

    protected int getVersionCode() {
        return 403010;
    }

    protected int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void forceUpdateConfigReceived(JSONObject appSpecificConfig) {
        // The order matters: general values are written first, then the version block, then the
        // API block, so the more specific values overwrite earlier ones under the same key.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();

    /*
    non purchase group specific catch all setting
    purch          global
         /          \
     group        default
    /           \
    purchaseprefs           applicationprefs
            \           /
             version specific
             /     \
            version
            /     \
            config specific
                /       \
    */
        Timber.d("forceUpdateConfigReceived " + appSpecificConfig);
        writeGeneralSettings(editor, appSpecificConfig);
        // Returns the matched version block, or null when no range holds the version code.
        JSONObject versionSpecificBlock = writeSpecificConfig(editor, appSpecificConfig, SETTING_VERSION_SPECIFIC_BLOCK, getVersionCode());

        if (versionSpecificBlock != null) {
            // The API level block is only looked for inside the matched version block.
            writeSpecificConfig(editor, versionSpecificBlock, SETTING_API_SPECIFIC_BLOCK, getApiLevel());
        }
        editor.putLong(PREFERENCE_RECHECK_TIME, System.currentTimeMillis() + CONFIG_CHECK_TIMEOUT);
        // Written synchronously, so the next check time is stored before this returns.
        editor.commit();
    }

    public void pclUpdateDone() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putLong(PREFERENCE_RECHECK_PCL_TIME, System.currentTimeMillis() + CONFIG_CHECK_TIMEOUT);
        editor.commit();
    }

    protected void writeGeneralSettings(SharedPreferences.Editor editor, JSONObject appSpecificBlock) {
        JSONObject purchaseGroupBlock = appSpecificBlock;
        // If no group matches, "" is used as the key; any block under that key would then be
        // chosen.
        String purchaseGroupName = findMatchingPurchaseGroup(appSpecificBlock);

        // If the group has no block of its own, the top level settings are used as they are.
        if (appSpecificBlock.has(purchaseGroupName)) {
            try {
                purchaseGroupBlock = appSpecificBlock.getJSONObject(purchaseGroupName);
            } catch (JSONException e) {
                Timber.e(e, "cannot fetch config setting for uuid " + mobstatUuid);
            }
        }
        writeConfigValues(editor, purchaseGroupBlock);
    }

    /**
     * Every top level key is copied into the editor by its JSON type; decimal numbers are stored
     * as floats, and nested objects and arrays are not written.
     */
    protected void writeConfigValues(SharedPreferences.Editor editor, JSONObject config) {
        @SuppressWarnings("unchecked")
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = config.get(key);

                // JSONObject.get throws on a missing key and returns JSONObject.NULL for a JSON
                // null, so this branch removes keys whose value is a JSON null.
                if (value == null || value == JSONObject.NULL) {
                    editor.remove(key);
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Double) {
                    editor.putFloat(key, ((Double) value).floatValue());
                } else if (value instanceof JSONObject) {
                    Timber.w("config setting \"" + key + "\" is JSONObject -> skipping");
                } else {
                    Timber.w("config setting \"" + key + "\" has unknown type [" + value.getClass() + "]");
                }
            } catch (JSONException e) {
                Timber.e(e, "cannot fetch config setting \"" + key + "\"");
            }
        }
    }

    protected JSONObject writeSpecificConfig(SharedPreferences.Editor editor, JSONObject parent, String childKey, int versionCode) {
        JSONObject specificConfig = findSpecificConfigBlock(parent, childKey, versionCode);

        if (specificConfig != null) {
            writeConfigValues(editor, specificConfig);
        }
        return specificConfig;
    }

    /**
     * Returns the config block of the first entry whose inclusive from..to range holds the
     * version, or null.
     */
    protected JSONObject findSpecificConfigBlock(JSONObject parent, String childKey, int version) {
        JSONObject versionBlock = null;
        try {
            if (parent.has(childKey)) {
                JSONArray versions = parent.getJSONArray(childKey);
                for (int i = 0; i < versions.length(); i++) {
                    // Every entry must be an object with integer "from" and "to"; a bad entry
                    // stops the whole search and null is returned.
                    JSONObject currentVersion = (JSONObject) versions.get(i);
                    int from = currentVersion.getInt(SETTING_VERSION_FROM);
                    int to = currentVersion.getInt(SETTING_VERSION_TO);
                    if (from <= version && version <= to) {
                        versionBlock = currentVersion.getJSONObject(SETTING_CONFIG_BLOCK);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e, "cannot findVersionSpecificBlock");
        }
        return versionBlock;
    }

    /**
     * @param key Key to identify the setting looked for.
     * @param defaultValue Default value to provide.
     * @return The corresponding setting value or the given default value.
     */
    public static String getString(String key, String defaultValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext().getSharedPreferences(PREFS,
                Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * @param key Key to identify the setting looked for.
     * @param defaultValue Default value to provide.
     * @return The corresponding setting value or the given default value.
     */
    public static int getInt(String key, int defaultValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext().getSharedPreferences(PREFS,
                Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * @param key Key to identify the setting looked for.
     * @param defaultValue Default value to provide.
     * @return The corresponding setting value or the given default value.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext().getSharedPreferences(
                PREFS,
                Context.MODE_PRIVATE
        ).getBoolean(key, defaultValue);
    }

    /**
     * @param key Key to identify the setting looked for.
     * @param defaultValue Default value to provide.
     * @return The corresponding setting value or the given default value.
     */
    public static Float getFloat(String key, Float defaultValue) {
        // If the stored value is neither a float nor an int, 0.0 is returned rather than the given default.
        Float value = 0.0f;
        final SharedPreferences prefs = ComponentProvider.getApplicationComponent()
                .getApplicationContext().getSharedPreferences(
                        PREFS,
                        Context.MODE_PRIVATE
                );
        try {
            // A config value written as a JSON integer is stored with putInt, so reading it as a
            // float throws here and it is read as an int instead.
            value = prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            try {
                value = (float) prefs.getInt(key, 0);
            } catch (ClassCastException e2) {
                Timber.e(e2, "ClassCastException when getting float value from preferences");
            }
        }
        return value;
    }

    /**
     * @return the probability of the display of the marketing banner from ForceUpdateConfig or debug config.
     */
    public static float getClubUpsellingProbability() {
        return getFloat(SETTING_BANNER_CLUB_UPSELLING_PROBABILITY, 0.0f);
    }

    /**
     * Set an update to the recheckPaymail state settings.
     *
     * @param context The context.
     * @param state State to go to, whether or not a recheck should occur.
     */
    public static void setRecheckPayMailStateMarker(Context context, boolean state) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREFERENCE_RECHECK_PAY_STATE, state);
        editor.commit();
    }

    /**
     * Get the recheck state for paymail.
     *
     * @param context The context.
     * @return Return whether or not a recheck should occur.
     */
    public static boolean getRecheckPayMailStateMarker(Context context) {
        // The context is not used; the value is read through the application context.
        return getBoolean(PREFERENCE_RECHECK_PAY_STATE, false);
    }

    /**
     * Check if NMA is activated.
     *
     * @return true if activated
     */
    public static boolean isNMAEnabled() {
        return getBoolean(SETTING_NMA_ENABLED, false);
    }

    /**
     * Get timeout for nma refresh.
     *
     * @return timeout in milliseconds
     */
    public static long getNMATimeout() {
        // The value is stored as an int, so timeouts above Integer.MAX_VALUE milliseconds cannot
        // be given.
        return getInt(SETTING_NMA_REFRESH_TIMEOUT_MS, NMA_REFRESH_TIMEOUT);
    }

    /**
     * Check if SSL is activated.
     *
     * @return true if activated
     */
    public static boolean isEMIGSSLEnabled() {
        return getBoolean(SETTING_EMIG_SSL_ENABLED, false);
    }

    /**
     * @param context the application context which contains the default uri.
     * @return the mobile navigator uri.
     */
    public static String getMobileNavigatorUrl(Context context) {
        return getString(MOBILE_NAVIGATOR_URL, context.getString(R.string.mobile_navigator_remote_uri));
    }

    /**
     * Check if MailCheck is enabled for emig.
     *
     * @return true if activated
     */
    public static boolean isEMIGMailCheckEnabled() {
        return getBoolean(SETTING_EMIG_MAILCHECK_ENABLED, false);
    }

    /**
     * @return The time of next config check timeout (timestamp).
     */
    public static long getNextConfigCheckTime() {
        SharedPreferences preferences = ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getLong(PREFERENCE_RECHECK_TIME, 0);
    }

    /**
     * @return The time of next PCL check timeout (timestamp).
     */
    public static long getNextPCLCheckTime() {
        SharedPreferences preferences = ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getLong(PREFERENCE_RECHECK_PCL_TIME, 0);
    }

    public static boolean isInterstitialEnabled() {
        SharedPreferences prefs = ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences("debug.interstitials", Context.MODE_PRIVATE);
        boolean overrideCheckWithDebugConfig = prefs.getBoolean("interstitials_debug_override",
                false);
        // The debug override turns interstitials on even when the config does not.
        return getBoolean(SETTING_MESSAGELIST_INTERSTITIAL_ENABLED, false) || overrideCheckWithDebugConfig;
    }

    public static int getInterstitialFrequency() {
        return getInt(SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY, INTERSTITIAL_DEFAULT_FREQUENCY);
    }

    public static int getInterstitialFrequencyPeriod() {
        return getInt(SETTING_MESSAGELIST_INTERSTITIAL_FREQUENCY_PERIOD, INTERSTITIAL_DEFAULT_FREQUENCY_PERIOD);
    }

    public static boolean isInterstitialCappingSkipped() {
        return false;
    }

    public enum InterstitialSource {
        REST,
        ADITION,
        DOUBLECLICK
    }

    public static InterstitialSource getInterstitialSource() {
        InterstitialSource result;
        String configuredSource = getString(SETTING_INTERSTITIAL_SOURCE, "adition");
        // An unknown source value falls back to ADITION, the same as when no value is set.
        switch (configuredSource) {
            case "rest":
                result = InterstitialSource.REST; break;
            case "adition":
                result = InterstitialSource.ADITION; break;
            case "doubleclick":
                result = InterstitialSource.DOUBLECLICK; break;
            default:
                result = InterstitialSource.ADITION;
        }
        return result;
    }

    public static boolean isAgofSurveyEnabled() {
        return getBoolean(SETTING_AGOF_SURVEY_ENABLED, false);
    }


    public static boolean isInterceptionEnabled() {
        return getBoolean(SETTING_INTERCEPTIONS_ENABLED, false);
    }

    public static boolean isCardDavEnabled() {
        return getBoolean(SETTING_CARDDAV_ENABLED, false);
    }

    /**
     * Without any accounts, a resource flag decides; otherwise any account with isDach set is
     * enough.
     */
    private static boolean isDachUser() {
        boolean accountContainingDAtomLocationDomain = false;
        Context applicationContext = ComponentProvider.getApplicationComponent().getApplicationContext();
        Account[] accounts = Preferences.getPreferences(applicationContext).getAccounts();

        if (accounts.length == 0) {
            accountContainingDAtomLocationDomain = applicationContext.getResources().getBoolean(R.bool.isDachLocation);
        }

        for (Account account : accounts) {
            if (account.isDach()) {
                accountContainingDAtomLocationDomain = true;
                break;
            }
        }
        return accountContainingDAtomLocationDomain;
    }

    /**
     * Messenger is never enabled on tablets. Otherwise it is enabled if it is in use, was enabled manually,
     * or is enabled in the config for a DACH user.
     */
    public static boolean isMessengerModuleEnabled(boolean isMessengerInUse) {
        Resources resources = ComponentProvider.getApplicationComponent().getApplicationContext().getResources();
        boolean enabled = false;
        // Tablets return false before the config or the messenger in use is looked at.
        if (resources.getBoolean(R.bool.isTablet)) {
            Timber.d("isMessengerModuleEnabled: returning false, because this is a tablet");
        } else {
            boolean enabledInConfig = ConfigHandler.getBoolean(SETTING_MESSENGER_ENABLED, resources.getBoolean(R.bool.messenger_enabled));
            boolean manuallyEnabled = MessengerHelper.isMessengerEnabled();
            boolean dach = isDachUser();
            // Messenger in use or manually enabled turns the module on whatever the config says;
            // the config alone needs a DACH user.
            enabled = isMessengerInUse || manuallyEnabled || (enabledInConfig && dach);
        }
        return enabled;
    }

    /**
     * Check if the magazine feature is enabled.
     *
     * @return True if the feature is enabled; false if not.
     */
    public static boolean isMagazineEnabled() {
        Resources resources = ComponentProvider.getApplicationComponent().getApplicationContext().getResources();
        boolean enabledInConfig = ConfigHandler.getBoolean(SETTING_MAGAZINE_ENABLED, resources.getBoolean(R.bool.magazin_enabled));
        boolean isDachUser = isDachUser();
        Timber.d("isMagazineEnabled + isDachUser: " + isDachUser);
        Timber.d("isMagazineEnabled + enabledInConfig: " + enabledInConfig);
        // The config default comes from resources, but non-DACH users never get the magazine.
        return isDachUser && enabledInConfig;
    }

    public static boolean isOnlineStorageModuleEnabled() {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        // A null context or resources gives false as the default.
        boolean configParam = context != null && context.getResources() != null &&
                context.getResources().getBoolean(R.bool.onlinestorage_enabled);
        return ConfigHandler.getBoolean(ConfigHandler.SETTING_ONLINE_STORAGE_ENABLED, configParam);
    }

    public static int getInterceptionFrequencyCap() {
        return getInt(SETTING_INTERCEPTIONS_FREQUENCY_CAP, INTERCEPTION_FREQUENCY_CAP_DEFAULT);
    }
}
