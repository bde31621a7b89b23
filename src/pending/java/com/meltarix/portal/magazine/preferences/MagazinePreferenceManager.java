/*
 * Keeps the magazine feature's persistent state in a private SharedPreferences file: the
 * breaking-news flag and subscription type, the push account ID, an app install ID, a keep-alive
 * timestamp and a pending attention message. Each setter writes with apply(), so the in-memory
 * value changes at once while the disk write happens in the background. Changing the breaking-news
 * flag also calls the host API. The constructor needs both the mail host component and the
 * application component to be ready.
 */
package com.meltarix.portal.magazine.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.magazine.push.SubscriptionType;
import com.meltarix.portal.modules.di.MailHostApiComponentProvider;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@SuppressWarnings("PMD.TooManyMethods")
public class MagazinePreferenceManager {
    private static final String MAGAZINE_PREFERENCES = "Magazine.Preferences";

    private static final String PUSH_ACCOUNT_ID = "pushAccountId";
    private static final String MAGAZINE_APP_ID = "appInstallId";
    private static final String LAST_KEEP_ALIVE = "lasKeepAliveCall";
    private static final String BREAKING_NEWS_ENABLED = "isBreakingNewsPushEnabled";
    private static final String BREAKING_NEWS_SUBSCRIPTION_TYPE = "breakingNewsSubscriptionType";

    private static final String SHARED_PREF_SHOW_ATTENTION_MESSAGE = "attention";
    private static final String SHARED_PREF_ATTENTION_URL = "attention_url";
    private static final String SHARE_PREF_ATTENTION_VALID_UNTIL = "attention_valid_until";
    /**
     * Field-injected by the constructor's first line; the flag setter depends on it.
     */
    @Inject
    HostApi hostApi;
    private final SharedPreferences sharedPreferences;

    @SuppressWarnings("PMD.UnusedPrivateField")
    public MagazinePreferenceManager() {
        MailHostApiComponentProvider.getMailHostApiComponent().inject(this);
        sharedPreferences = ComponentProvider.getApplicationComponent().getApplication()
                .getSharedPreferences(MAGAZINE_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isBreakingNewsNotificationEnabled() {
        return sharedPreferences.getBoolean(BREAKING_NEWS_ENABLED, false);
    }

    public void setBreakingNewsNotificationEnabled(final boolean isRegistered) {
        sharedPreferences.edit().putBoolean(BREAKING_NEWS_ENABLED, isRegistered).apply();

        // Turning the flag off asks the host to remove the instance ID, and turning it on asks for
        // Firebase initialization; either call runs even when the value is unchanged.
        if (!isRegistered) {
            hostApi.requestInstanceIdRemoval();
        } else {
            hostApi.requestFirebaseInitialization();
        }
    }

    public SubscriptionType getSubscriptionType() {
        // -1 marks a value never written and maps to NOT_SUBSCRIBED. Any other value is used as an
        // index into values(), so stored numbers follow the enum's constant order: a stored 1
        // reads back as the second constant.
        int ordinalValue = sharedPreferences.getInt(BREAKING_NEWS_SUBSCRIPTION_TYPE, -1);

        return ordinalValue != -1 ? SubscriptionType.values()[ordinalValue]
                : SubscriptionType.NOT_SUBSCRIBED;
    }

    public void setBreakingNewsSubscriptionType(final SubscriptionType subscriptionType) {
        sharedPreferences.edit().putInt(BREAKING_NEWS_SUBSCRIPTION_TYPE, subscriptionType.ordinal()).apply();
    }

    public long getPushUserAccountId() {
        return sharedPreferences.getLong(PUSH_ACCOUNT_ID, 0);
    }

    public void setPushUserAccountId(final long accountId) {
        sharedPreferences.edit().putLong(PUSH_ACCOUNT_ID, accountId).apply();
    }

    public void resetPushUserAccountId() {
        // Writes 0 instead of removing the key; getMagazinePushAccountId treats 0 or less as no
        // stored account.
        sharedPreferences.edit().putLong(PUSH_ACCOUNT_ID, 0).apply();
    }

    public void setApplicationId(final String applicationId) {
        sharedPreferences.edit().putString(MAGAZINE_APP_ID, applicationId).apply();
    }

    public String getApplicationId() {
        return sharedPreferences.getString(MAGAZINE_APP_ID, "");
    }

    public long getLastPushKeepAliveDate() {
        return sharedPreferences.getLong(LAST_KEEP_ALIVE, 0);
    }

    /**
     * Shares its key with getLastPushKeepAliveDate, so the value written here is what that getter
     * returns.
     */
    public void setLastPushRegisterDate(final long milliseconds) {
        sharedPreferences.edit().putLong(LAST_KEEP_ALIVE, milliseconds).apply();
    }

    public void storeBreakingNewsAttentionMessage(final Intent intent) {
        final String url = intent.getStringExtra("event-url");

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHARED_PREF_SHOW_ATTENTION_MESSAGE, true);
        editor.putString(SHARED_PREF_ATTENTION_URL, url);
        editor.putLong(SHARE_PREF_ATTENTION_VALID_UNTIL, createValidUntil());
        editor.apply();
    }

    private long createValidUntil() {
        // Two hours from now in epoch milliseconds: at a clock of 1,000,000 ms this gives
        // 1,000,000 + 7,200,000 = 8,200,000.
        return System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2);
    }

    public AttentionMessage getBreakingNewsAttentionMessage() {
        if (sharedPreferences.getBoolean(SHARED_PREF_SHOW_ATTENTION_MESSAGE, false)) {
            // A new random ID is drawn on each call, so repeated calls give messages with
            // different IDs. The stored URL is not read here, and a missing validity time reads as
            // 0.
            return new AttentionMessage(AttentionMessage.Priority.HIGH, AttentionMessage.Type.NEWS_TAB,
                    new Random().nextInt(), sharedPreferences.getLong(SHARE_PREF_ATTENTION_VALID_UNTIL, 0));
        }

        return null;
    }

    public void clearBreakingNewsAttentionMessage() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SHARED_PREF_SHOW_ATTENTION_MESSAGE);
        editor.remove(SHARED_PREF_ATTENTION_URL);
        editor.remove(SHARE_PREF_ATTENTION_VALID_UNTIL);
        editor.apply();
    }
}
