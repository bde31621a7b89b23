/*
 * Creates, checks and removes Android notification channels and groups: for each account a mail
 * channel in its own group plus a security channel, and app-wide breaking news and misc channels.
 * The constructor injects context, preferences and the security manager before it reads the
 * NotificationManager, so that order matters. cleanWrongNotificationChannelsAndGroupsIfNecessary
 * deletes the per-account channels once, guarded by a shared-preferences flag, and returns their
 * old settings; initAllNotificationChannels copies those settings into the new mail channels.
 * Android leaves most settings of an existing channel unchanged when that channel is created
 * again, so new settings take effect only on a channel id that was deleted or never existed.
 */
package com.meltarix.portal.notifications;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.account.data.NotificationSettings;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class NotificationChannelManager {

    /**
     * Fixed channel id; a different value would create a new channel, and the one under the old id
     * would stay until it is deleted.
     */
    public static final String MISC_NOTIFICATION_CHANNEL_ID = "misc_channel";

    public static final String NEWS_NOTIFICATION_CHANNEL_ID = "breaking_news_channel";

    /**
     * Holds/knows if the mail notification channels are still OK or need to be re-created.
     */
    public static final String NOTIFICATION_CHANNELS_FIXED_PREFERENCES = "NOTIFICATION_CHANNELS_FIXED";
    /**
     * Key inside that preferences file; it holds true once the one-time channel cleanup has run.
     */
    public static final String CHANNELS_RECREATED = "FIXED";

    /**
     * Fetched once in the constructor and used for every channel and group call.
     */
    private final NotificationManager notificationManager;

    @Inject
    Context context;

    @Inject
    Preferences preferences;

    @Inject
    SecurityNotificationManager securityNotificationManager;

    public NotificationChannelManager() {
        ComponentProvider.getApplicationComponent().inject(this);
        // Reads the injected context, so this line has to stay after the inject call.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void initNotificationChannel(Account account) {
        // Null old settings make the mail channel take its sound, light and vibration from the
        // account's settings.
        createMailNotificationChannel(account, null);
        createBreakingNewsNotificationChannel();
        securityNotificationManager.createSecurityNotificationChannel(account.getUuid());
        createDefaultNotificationChannel();
    }

    private void createDefaultNotificationChannel() {
        CharSequence name = context.getString(R.string.default_notification_channel_name);
        String description = context.getString(R.string.default_notification_channel_description);
        // Created with IMPORTANCE_DEFAULT and lowered to IMPORTANCE_MIN before registration, so
        // the channel is registered at the minimum level with no vibration, lights or badge.
        NotificationChannel channel = new NotificationChannel(MISC_NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        channel.setImportance(NotificationManager.IMPORTANCE_MIN);
        channel.enableVibration(false);
        channel.enableLights(false);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Init/create all notification channels. Preserve old notification settings on notification channels (if exist).
     *
     * @param currentNotificationSettingsMap all existing mail notification channels.
     */
    public void initAllNotificationChannels(Map<String, NotificationChannel> currentNotificationSettingsMap) {
        Timber.v("initAllNotificationChannels");
        for (final Account account : preferences.getAccounts()) {
            // Old settings are looked up by account UUID; an account with no entry gets null and
            // so a channel built from its own settings.
            createMailNotificationChannel(account, currentNotificationSettingsMap.get(account.getUuid()));
            securityNotificationManager.createSecurityNotificationChannel(account.getUuid());
        }
        createBreakingNewsNotificationChannel();
        createDefaultNotificationChannel();
    }

    private void createBreakingNewsNotificationChannel() {
        CharSequence name = context.getString(R.string.breaking_news_notification_channel_name);
        String description = context.getString(R.string.breaking_news_notification_channel_descrption);
        NotificationChannel channel = new NotificationChannel(NEWS_NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        // Breaking news is raised to IMPORTANCE_HIGH with vibration, lights and badge on, the
        // opposite of the misc channel.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setShowBadge(true);
        notificationManager.createNotificationChannel(channel);
    }

    private void createMailNotificationChannel(final Account account, final NotificationChannel oldNotificationChannel) {
        Timber.d("createMailNotificationChannel %s with old settings %s", account, oldNotificationChannel);
        final NotificationSetting settings = account.getNotificationSetting();
        final NotificationSettings notificationSettings = NotificationSettings.init(account.getUuid());
        // The group id comes from NotificationSettings and the group's visible name is the
        // account's login name.
        final NotificationChannelGroup group = new NotificationChannelGroup(notificationSettings.getGroupId(), account.getLoginName());

        final CharSequence name = context.getString(R.string.mail_notification_channel_name);
        final NotificationChannel channel = new NotificationChannel(
                notificationSettings.getChannelId(),
                name,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription(context.getString(R.string.mail_notification_channel_description));
        // The channel only points to the group id here; the group itself is registered at the end,
        // before the channel.
        channel.setGroup(group.getId());

        // Copies every user-visible setting of the old channel, including importance and Do Not
        // Disturb bypass, so the user's changes survive re-creation.
        if (oldNotificationChannel != null) {
            channel.setSound(oldNotificationChannel.getSound(), oldNotificationChannel.getAudioAttributes());
            channel.enableLights(oldNotificationChannel.shouldShowLights());
            channel.setLightColor(oldNotificationChannel.getLightColor());
            channel.setVibrationPattern(oldNotificationChannel.getVibrationPattern());
            channel.enableVibration(oldNotificationChannel.shouldVibrate());
            channel.setShowBadge(oldNotificationChannel.canShowBadge());
            channel.setBypassDnd(oldNotificationChannel.canBypassDnd());
            channel.setImportance(oldNotificationChannel.getImportance());
        } else {
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // The ringtone string is parsed as the sound URI and played with notification usage
            // attributes.
            channel.setSound(Uri.parse(settings.getRingtone()), audioAttributes);
            channel.setGroup(group.getId());
            channel.enableLights(true);
            // The account's LED value is used here as a color resource id and resolved through
            // context.getColor; new channels always have lights on.
            channel.setLightColor(context.getColor(settings.getLedColor()));
            channel.setVibrationPattern(settings.getVibration());
            channel.enableVibration(settings.shouldVibrate());
        }
        // The group is registered before the channel that refers to it.
        notificationManager.createNotificationChannelGroup(group);
        notificationManager.createNotificationChannel(channel);
    }

    public boolean isNotificationChannelEnabled(String notificationChannelId) {
        if (!TextUtils.isEmpty(notificationChannelId)) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            // A channel counts as enabled only if it exists and its importance is not
            // IMPORTANCE_NONE; a null or empty id gives false without asking the system.
            return notificationChannel != null && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return false;
    }

    private boolean isNotificationChannelGroupEnabled(String notificationChannelGroupId) {
        if (!TextUtils.isEmpty(notificationChannelGroupId)) {
            NotificationChannelGroup notificationChannelGroup = notificationManager.getNotificationChannelGroup(notificationChannelGroupId);
            // Enabled means the group exists and the user has not blocked it; a null or empty id
            // gives false.
            return notificationChannelGroup != null && !notificationChannelGroup.isBlocked();
        }
        return false;
    }

    public boolean isNotificationChannelGroupBlocked(String notificationChannelGroupId) {
        // Below Android Q this always reports the group as not blocked, without calling the group
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !isNotificationChannelGroupEnabled(notificationChannelGroupId);
        } else {
            return false;
        }
    }

    public void removeNotificationChannel(String channelId) {
        notificationManager.deleteNotificationChannel(channelId);
    }

    public void removeNotificationChannelGroup(String channelGroupId) {
        notificationManager.deleteNotificationChannelGroup(channelGroupId);
    }

    /**
     * Delete and clear/remove all mail notification channels and groups (if needed).
     *
     * @return notification channel before application clearing and recreation.
     */
    public Map<String, NotificationChannel> cleanWrongNotificationChannelsAndGroupsIfNecessary() {
        final Map<String, NotificationChannel> oldChannelsMap = new HashMap<>();
        Timber.d("cleanWrongNotificationChannelsAndGroupsIfNecessary");

        // Separate private preferences file; a missing flag reads as false, so the cleanup runs on
        // the first call after install.
        final SharedPreferences preferences = context.getSharedPreferences(NOTIFICATION_CHANNELS_FIXED_PREFERENCES, Context.MODE_PRIVATE);
        final boolean wrongNotificationChannelExist = !preferences.getBoolean(CHANNELS_RECREATED, false);
        if (wrongNotificationChannelExist) {
            Timber.w("Re-creation of channels necessary! - Deleting old channels");

            final Account[] accounts = this.preferences.getAccounts();
            for (final Account account : accounts) {
                Timber.w("Delete old/wrong channel and group for %s", account);
                // Looks the old channel up by the account's UUID as channel id; a missing channel
                // is stored as null, which HashMap accepts.
                oldChannelsMap.put(account.getUuid(), notificationManager.getNotificationChannel(account.getUuid()));
                notificationManager.deleteNotificationChannel(account.getUuid());
                notificationManager.deleteNotificationChannelGroup(account.getUuid());
            }
            // Set after the loop so later calls skip the cleanup; apply writes to disk in the
            // background.
            preferences.edit().putBoolean(CHANNELS_RECREATED, true).apply();
        }

        // Empty when the cleanup already ran or there are no accounts; initAllNotificationChannels
        // then gets null for each account and uses account settings.
        return oldChannelsMap;
    }
}
