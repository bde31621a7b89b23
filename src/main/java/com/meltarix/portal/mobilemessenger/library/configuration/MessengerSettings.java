/*
 * Wraps one injected SharedPreferences store as typed getters and setters for the messenger's
 * credentials, phone registration, sync markers and user toggles, and serves as the UserIdSource
 * by reading the stored user id. Most setters write with apply(), which returns before the data is
 * on disk; setShowLinkPreview and clearAll use commit(), which blocks until written. Constructing
 * an instance starts a background copy of the agenda sync version from the context's default
 * shared preferences, so a read right after construction can still see the empty default. Two
 * reads change state: getClientId creates and saves an id on first use, and getTrackedUrls deletes
 * the set it returns.
 */
package com.meltarix.portal.mobilemessenger.library.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Set;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Messenger settings stored in {@link SharedPreferences}.
 *
 * @see MessengerConfig
 */
public class MessengerSettings implements UserIdSource {

    public static final String OS_NAME = "Android";

    /**
     * Leading number of the string built by getInstallationIdentification.
     */
    public static final int APP_ID = 3000;

    /**
     * Each key string below is what is stored on disk. Changing a string makes existing installs
     * lose the value saved under the old string, while renaming only the Java constant is
     * harmless.
     */
    public static final String KEY_BRAND = "BRAND";

    @Deprecated
    public static final String KEY_EMAIL = "EMAIL";

    public static final String KEY_PHONE = "PHONE";

    public static final String KEY_TOKEN = "TOKEN";

    public static final String KEY_REFRESH_TOKEN = "REFRESH_TOKEN";

    public static final String KEY_USER_ID = "USER_ID";

    public static final String KEY_CLIENT_ID = "CLIENT_ID";

    public static final String KEY_CONTACTS_SYNC_REQUIRED = "CONTACTS_SYNC_REQUIRED";

    public static final String KEY_READ_ONLY_MODE = "READ_ONLY_MODE";

    public static final String KEY_AGENDA_SYNC_VERSION = "AGENDA_SYNC_VERSION";

    public static final String KEY_SMS_REGISTERED = "REGISTRATION_SMS_REGISTERED";

    public static final String KEY_ONLINE_STATE_SETTINGS_CHANGED = "ONLINE_STATE_CHANGED";

    public static final String KEY_TRACKING_URLS = "TRACKED_URLS";

    public static final String KEY_ONLINE_STATE_ENABLED = "ONLINE_STATE_ENABLED";

    public static final String KEY_BRAIN_TRACKING_ENABLED = "KEY_BRAIN_TRACKING_ENABLED";

    public static final String KEY_CRASH_TRACKING_ENABLED = "KEY_CRASH_TRACKING_ENABLED";

    public static final String KEY_AUTOMATIC_DOWNLOAD_ENABLED = "AUTOMATIC_DOWNLOAD_ENABLED";

    public static final String KEY_AUTOMATIC_DOWNLOAD_DIALOG_ALREADY_SHOWN = "AUTOMATIC_DOWNLOAD_DIALOG_ALREADY_SHOWN";

    public static final String KEY_SHOW_LINK_PREVIEW = "SHOW_LINK_PREVIEW";

    /**
     * The constant name and the stored string differ; keep the string "SHOW_TIME_ZONE_DIALOG" to
     * keep values already saved.
     */
    public static final String KEY_SHOW_TIME_ZONE_UPDATE = "SHOW_TIME_ZONE_DIALOG";

    public static final String KEY_GROUP_DELETE_CONFIRMATION = "GROUP_DELETE_CONFIRMATION";

    /**
     * Key of the hashed UAS id.
     */
    public static final String HASHED_UAS_ID = "HASHED_UAS_ID";

    /**
     * Used by the agenda version migration to reach the default shared preferences, and by
     * setUserId to enable the messenger module.
     */
    final Context context;

    /**
     * Backing store for every setting in this class; the caller chooses which preferences file is
     * passed in.
     */
    private final SharedPreferences preferences;

    /**
     * Supplies the package and version names for getInstallationIdentification.
     */
    private final MessengerConfig config;

    public MessengerSettings(final Context context, final SharedPreferences preferences, MessengerConfig config) {
        this.context = context;
        this.preferences = preferences;
        this.config = config;

        // Runs last, so every field is assigned before the background action reads preferences and
        // context.
        migrateAgendaSyncVersionFromDefaultSharedPrefs();
    }

    private void migrateAgendaSyncVersionFromDefaultSharedPrefs() {
        // The action runs on an io thread, so the constructor returns before the migration
        // finishes and the caller thread never blocks on disk reads.
        Completable.fromAction(() -> {
            // migrate from legacy default shared preferences now (except when already migrated)
            if (!getAgendaSyncVersion().isEmpty()) {
                // A non-empty version means it was migrated or set earlier, so a legacy value
                // never overwrites it; on later constructions the migration does nothing.
                return;
            }

            SharedPreferences oldSettings = PreferenceManager.getDefaultSharedPreferences(context);
            // The legacy value lives under "VERSION" in the default preferences; the empty default
            // means no legacy value exists.
            String defaultSyncVersion = oldSettings.getString("VERSION", "");
            // Only a non-empty value is copied, so with no legacy value the key stays absent and
            // hasAgendaSyncVersion stays false. The legacy entry is left in place.
            if (!defaultSyncVersion.isEmpty()) {
                setAgendaSyncVersion(defaultSyncVersion);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void setHashedUasId(String hashedUasId) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(HASHED_UAS_ID, hashedUasId);
        editor.apply();
    }

    public String getHashedUasId() {
        return this.preferences.getString(HASHED_UAS_ID, null);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(final String token) {
        preferences.edit()
                .putString(KEY_TOKEN, token)
                .apply();
    }

    @Override
    public String getUserId() {
        // Returns null until setUserId has stored an id; isConfigured also checks that this key is
        // present.
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit()
                .putString(KEY_USER_ID, userId)
                .apply();
        // Every call enables the messenger module, whatever id is passed; the write was only
        // queued by apply() at this point.
        MessengerModule.INSTANCE.setModuleEnabled(context, true);
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(final String refreshToken) {
        preferences.edit()
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    public String getBrand() {
        return preferences.getString(KEY_BRAND, null);
    }

    public void setBrand(final String brand) {
        preferences.edit()
                .putString(KEY_BRAND, brand)
                .apply();
    }

    /** @deprecated email is no longer used. */
    @Deprecated
    public void setEmail(final String email) {
        this.preferences.edit()
                .putString(KEY_EMAIL, email)
                .apply();
    }

    /** @deprecated email is no longer used. */
    @Deprecated
    public String getEmail() {
        return this.preferences.getString(KEY_EMAIL, null);
    }

    public void setPhoneNumber(final String phoneNumber) {
        // Two separate apply() writes: the new number, then the SMS registration flag reset to
        // false.
        this.preferences.edit().putString(KEY_PHONE, phoneNumber).apply();
        // new phone number -> no longer registered
        setSmsRegistered(false);
    }

    public boolean hasPhoneNumber() {
        // True for any stored string, including an empty one.
        return this.preferences.getString(KEY_PHONE, null) != null;
    }

    public String getPhoneNumber() {
        return this.preferences.getString(KEY_PHONE, null);
    }

    public boolean isSmsRegistered() {
        return this.preferences.getBoolean(KEY_SMS_REGISTERED, false);
    }

    public void setSmsRegistered(final boolean smsRegistered) {
        this.preferences.edit()
                .putBoolean(KEY_SMS_REGISTERED, smsRegistered)
                .apply();
    }

    public boolean isConfigured() {
        // Checks only that both keys are present, not their values, so an empty token still counts
        // as configured.
        return preferences.contains(KEY_USER_ID) && preferences.contains(KEY_TOKEN);
    }

    public String getClientId() {
        String clientId = this.preferences.getString(KEY_CLIENT_ID, null);
        // Null or empty both trigger generation; the new id is saved, so later calls return the
        // same value until the store is cleared.
        if (TextUtils.isEmpty(clientId)) {
            clientId = this.generateClientId();
            this.preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    /**
     * Create a random client id.
     * @return the new client id
     */
    protected String generateClientId() {
        final SecureRandom secureRandom = new SecureRandom();
        // 8 bytes give 64 random bits from SecureRandom, turned into text by StringUtils.toHex.
        final byte[] bytes = new byte[8];
        secureRandom.nextBytes(bytes);
        return StringUtils.toHex(bytes);
    }

    public String getInstallationIdentification() {
        // Locale.US keeps the number in ASCII digits. Example: package "com.example.app", version
        // "1.2", client id "ab12" give
        // "3000:os=Android,package=com.example.app,version=1.2,clientId=ab12". It may create the
        // client id as a side effect.
        return String.format(Locale.US, "%d:os=%s,package=%s,version=%s,clientId=%s",
                APP_ID, OS_NAME, config.getPackageName(), config.getVersionName(), getClientId());
    }

    /**
     * @param trackedUrls to track
     */
    public void setTrackedUrls(final Set<String> trackedUrls) {
        // Replaces any stored set as a whole; sets are not merged.
        preferences.edit()
                .putStringSet(KEY_TRACKING_URLS, trackedUrls)
                .apply();
    }

    /**
     * @return set of tracked urls or {@code null}; the stored set is removed afterwards.
     */
    public Set<String> getTrackedUrls() {
        final Set<String> trackingUrls = preferences.getStringSet(KEY_TRACKING_URLS, null);
        // remove after reading
        preferences.edit().remove(KEY_TRACKING_URLS).apply();
        return trackingUrls;
    }

    public void setContactsSyncRequired(final boolean required) {
        this.preferences.edit().putBoolean(KEY_CONTACTS_SYNC_REQUIRED, required).apply();
    }

    public boolean isContactsSyncRequired() {
        return this.preferences.getBoolean(KEY_CONTACTS_SYNC_REQUIRED, false);
    }

    public void setReadOnlyMode(final boolean readOnlyMode) {
        this.preferences.edit().putBoolean(KEY_READ_ONLY_MODE, readOnlyMode).apply();
    }

    public boolean isReadOnlyMode() {
        return this.preferences.getBoolean(KEY_READ_ONLY_MODE, false);
    }

    public String getAgendaSyncVersion() {
        // The default is the empty string rather than null, so callers test isEmpty(), as
        // hasAgendaSyncVersion and the migration do.
        return this.preferences.getString(KEY_AGENDA_SYNC_VERSION, "");
    }

    public void setOnlineStateSettingsChanged(final boolean changed) {
        this.preferences.edit().putBoolean(KEY_ONLINE_STATE_SETTINGS_CHANGED, changed).apply();
    }

    public boolean wasOnlineStateSettingsChanged() {
        return this.preferences.getBoolean(KEY_ONLINE_STATE_SETTINGS_CHANGED, false);
    }

    public void setAgendaSyncVersion(String version) {
        preferences.edit().putString(KEY_AGENDA_SYNC_VERSION, version).apply();
    }

    public boolean hasAgendaSyncVersion() {
        return !getAgendaSyncVersion().isEmpty();
    }

    @SuppressLint("ApplySharedPref")
    public void setShowLinkPreview(boolean showLinkPreview) {
        // commit() blocks until the value is written, so it is on disk when this method returns;
        // the annotation silences the lint warning about commit().
        preferences.edit().putBoolean(KEY_SHOW_LINK_PREVIEW, showLinkPreview).commit();
    }

    public boolean isShowLinkPreview() {
        return preferences.getBoolean(KEY_SHOW_LINK_PREVIEW, false);
    }

    public void setDeactivateGroupDeleteConfirmation(boolean deactivateGroupDeleteConfirmation) {
        preferences.edit().putBoolean(KEY_GROUP_DELETE_CONFIRMATION, deactivateGroupDeleteConfirmation).apply();
    }

    public boolean getDeactivateGroupDeleteConfirmation() {
        // True means the group delete confirmation is turned off; the default false keeps it on.
        return preferences.getBoolean(KEY_GROUP_DELETE_CONFIRMATION, false);
    }

    public void setOnlineStateEnabled(boolean onlineStateEnabled) {
        preferences.edit().putBoolean(KEY_ONLINE_STATE_ENABLED, onlineStateEnabled).apply();
    }

    public boolean isOnlineStateEnabled() {
        return preferences.getBoolean(KEY_ONLINE_STATE_ENABLED, false);
    }

    /**
     * Changes the tracking preference.
     */
    public void setBrainTrackingEnabled(final boolean enabled) {
        preferences.edit().putBoolean(KEY_BRAIN_TRACKING_ENABLED, enabled).apply();
    }

    /**
     * @return the state of the brain tracking preference
     */
    public boolean isBrainTrackingEnabled() {
        // The only toggle here that defaults to true: brain tracking is on until explicitly
        // disabled.
        return preferences.getBoolean(KEY_BRAIN_TRACKING_ENABLED, true);
    }

    /**
     * Changes the crash tracking preference.
     */
    public void setCrashTrackingEnabled(final boolean enabled) {
        preferences.edit().putBoolean(KEY_CRASH_TRACKING_ENABLED, enabled).apply();
    }

    /**
     * @return the state of the crash tracking preference
     */
    public boolean isCrashTrackingEnabled() {
        return preferences.getBoolean(KEY_CRASH_TRACKING_ENABLED, false);
    }

    /**
     * Changes the automatic download preference.
     */
    public void setAutomaticDownloadEnabled(final boolean enabled) {
        preferences.edit().putBoolean(KEY_AUTOMATIC_DOWNLOAD_ENABLED, enabled).apply();
    }

    /**
     * @return the state of the automatic download preference
     */
    public boolean isAutomaticDownloadEnabled() {
        return preferences.getBoolean(KEY_AUTOMATIC_DOWNLOAD_ENABLED, false);
    }

    public void setAutomaticDownloadDialogAlreadyShown() {
        // One-way flag: no setter resets it, only clearAll removes it.
        preferences.edit().putBoolean(KEY_AUTOMATIC_DOWNLOAD_DIALOG_ALREADY_SHOWN, true).apply();
    }

    public boolean hasAutomaticDownloadDialogAlreadyBeenShown() {
        return preferences.getBoolean(KEY_AUTOMATIC_DOWNLOAD_DIALOG_ALREADY_SHOWN, false);
    }

    public boolean shouldShowTimeZoneDialog() {
        return preferences.getBoolean(KEY_SHOW_TIME_ZONE_UPDATE, false);
    }

    public void setShouldShowTimeZoneDialog(boolean value) {
        preferences.edit().putBoolean(KEY_SHOW_TIME_ZONE_UPDATE, value).apply();
    }

    public static final String KEY_TIMEZONE_ID = "USER_TIMEZONE_ID";

    /** Returns the user's timeZone ID or {@code null} if not set.
     */
    public String getTimezoneId() {
        return preferences.getString(KEY_TIMEZONE_ID, null);
    }

    public void setTimezoneId(String timezoneId) {
        preferences.edit().putString(KEY_TIMEZONE_ID, timezoneId).apply();
    }

    /**
     * Removes all settings.
     */
    @SuppressLint("ApplySharedPref")
    public void clearAll() {
        // Synchronously removes every key in this store, including user id, token and client id,
        // so isConfigured turns false and the next getClientId creates a new id.
        this.preferences.edit().clear().commit();
    }
}
