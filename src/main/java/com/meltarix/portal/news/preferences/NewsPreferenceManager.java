/*
 * Stores news push settings in one private SharedPreferences file: the breaking-news opt-in, the
 * subscription type, the chosen push account, an install id, the last registration time and a
 * pending attention message. The file is opened on first access and then reused. The HostApi is
 * injected in the constructor, so an instance can only be built once the mail host component is
 * available. Writers use apply(), so a later read on the same preferences sees the new value at
 * once, while the disk write happens in the background.
 */
package com.meltarix.portal.news.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.modules.di.MailHostApiComponentProvider;
import com.meltarix.portal.news.push.NewsPushHandler;
import com.meltarix.portal.news.push.SubscriptionType;

import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

public class NewsPreferenceManager {

    /**
     * Name of the preferences file that holds every key below. Renaming it or any key leaves
     * values already saved on devices unread.
     */
    private static final String NEWS_PREFERENCES = "Magazine.Preferences";
    private static final String BREAKING_NEWS_ENABLED = "isBreakingNewsPushEnabled";
    private static final String BREAKING_NEWS_SUBSCRIPTION_TYPE = "breakingNewsSubscriptionType";
    private static final String PUSH_ACCOUNT_ID = "pushAccountId";
    private static final String NEWS_APP_ID = "appInstallId";
    private static final String LAST_KEEP_ALIVE = "lasKeepAliveCall";

    private static final String SHARED_PREF_SHOW_ATTENTION_MESSAGE = "attention";
    private static final String SHARED_PREF_ATTENTION_URL = "attention_url";
    private static final String SHARE_PREF_ATTENTION_VALID_UNTIL = "attention_valid_until";

    @Inject
    HostApi hostApi;

    /**
     * Opened by getSharedPreferences on first use and kept for the life of this instance.
     */
    private SharedPreferences sharedPreferences = null;

    private Random random = new Random();

    public NewsPreferenceManager() {
        MailHostApiComponentProvider.getMailHostApiComponent().inject(this);
    }

    /**
     * Synchronized so that concurrent first calls initialise the cached field only once.
     */
    private synchronized SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            Context application = ComponentProvider.getApplicationComponent().getApplication();
            sharedPreferences = application.getSharedPreferences(NEWS_PREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public boolean isBreakingNewsNotificationEnabled() {
        return getSharedPreferences().getBoolean(BREAKING_NEWS_ENABLED, false);
    }

    /**
     * The flag is saved first. The host is then asked to drop the push instance id when turning
     * off, or to start Firebase when turning on, even if the value did not change.
     */
    public void setBreakingNewsNotificationEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        sharedPreferences.edit().putBoolean(BREAKING_NEWS_ENABLED, enabled).apply();
        if (!enabled) {
            hostApi.requestInstanceIdRemoval();
        } else {
            hostApi.requestFirebaseInitialization();
        }
    }

    /**
     * The enum is stored by its ordinal, so reordering the SubscriptionType constants changes what
     * saved values mean. The default -1 means nothing is stored and maps to NOT_SUBSCRIBED.
     */
    public SubscriptionType getSubscriptionType() {
        int subscriptionTypeOrdinal = getSharedPreferences().getInt(BREAKING_NEWS_SUBSCRIPTION_TYPE, -1);
        if (subscriptionTypeOrdinal != -1) {
            return SubscriptionType.values()[subscriptionTypeOrdinal];
        }
        return SubscriptionType.NOT_SUBSCRIBED;
    }

    public void setBreakingNewsSubscriptionType(SubscriptionType subscriptionType) {
        getSharedPreferences().edit().putInt(BREAKING_NEWS_SUBSCRIPTION_TYPE, subscriptionType.ordinal()).apply();
    }

    /**
     * Returns -1 when no account has been chosen or after a reset. NewsPushAccountManager treats
     * any negative value as unset.
     */
    public long getPushUserAccountId() {
        return getSharedPreferences().getLong(PUSH_ACCOUNT_ID, -1);
    }

    public void setPushUserAccountId(final long accountId) {
        getSharedPreferences().edit().putLong(PUSH_ACCOUNT_ID, accountId).apply();
    }

    public void resetPushUserAccountId() {
        getSharedPreferences().edit().putLong(PUSH_ACCOUNT_ID, -1).apply();
    }

    public void setApplicationId(String applicationId) {
        getSharedPreferences().edit().putString(NEWS_APP_ID, applicationId).apply();
    }

    /**
     * On the first call, or whenever the stored value is empty, a random UUID is created and
     * saved, so later calls return the same id.
     */
    public String getApplicationId() {
        String applicationId = getSharedPreferences().getString(NEWS_APP_ID, "");
        if (TextUtils.isEmpty(applicationId)) {
            applicationId = UUID.randomUUID().toString();
            setApplicationId(applicationId);
        }
        return applicationId;
    }

    /**
     * Defaults to 0 when there has never been a registration, which makes the one-week check in
     * NewsPushHandler.shouldRegister pass at once.
     */
    public long getLastPushKeepAliveDate() {
        return getSharedPreferences().getLong(LAST_KEEP_ALIVE, 0);
    }

    /**
     * Writes the key that getLastPushKeepAliveDate reads. RegisterNewsPushCommand calls it with
     * the current time after a successful registration.
     */
    public void setLastPushRegisterDate(long keepAliveMillis) {
        getSharedPreferences().edit().putLong(LAST_KEEP_ALIVE, keepAliveMillis).apply();
    }

    /**
     * The show flag, the URL extra (null if absent) and the expiry go through one editor, so they
     * are applied together. This runs for every incoming news push, before the notification
     * setting is checked.
     */
    public void storeBreakingNewsAttentionMessage(Intent intent) {
        String url = intent.getStringExtra(NewsPushHandler.NEWS_PUSH_INTENT_EXTRA_URL);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHARED_PREF_SHOW_ATTENTION_MESSAGE, true);
        editor.putString(SHARED_PREF_ATTENTION_URL, url);
        editor.putLong(SHARE_PREF_ATTENTION_VALID_UNTIL, createValidUntil());
        editor.apply();
    }

    // attention message stays valid for two hours
    private long createValidUntil() {
        // For example, a push stored at time T ms expires at T + 7,200,000.
        return System.currentTimeMillis() + 2 * 60 * 60 * 1000L;
    }

    /**
     * Returns null unless the show flag is set. Each call builds a new message with a fresh random
     * id and the stored expiry. Reading does not clear the flag, so it stays until
     * clearBreakingNewsAttentionMessage runs.
     */
    public AttentionMessage getBreakingNewsAttentionMessage() {
        AttentionMessage result = null;
        boolean toShowAttention = getSharedPreferences().getBoolean(SHARED_PREF_SHOW_ATTENTION_MESSAGE, false);
        if (toShowAttention) {
            result = new AttentionMessage(
                    AttentionMessage.Priority.HIGH,
                    AttentionMessage.Type.NEWS_TAB,
                    random.nextInt(),
                    getSharedPreferences().getLong(SHARE_PREF_ATTENTION_VALID_UNTIL, 0L)
            );
        }
        return result;
    }

    /**
     * Removes all three attention keys in one apply, so a later read finds none of them.
     */
    public void clearBreakingNewsAttentionMessage() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(SHARED_PREF_SHOW_ATTENTION_MESSAGE);
        editor.remove(SHARED_PREF_ATTENTION_URL);
        editor.remove(SHARE_PREF_ATTENTION_VALID_UNTIL);
        editor.apply();
    }

}
