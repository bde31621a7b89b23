/*
 * Handles news pushes for the push framework. registerPush decides whether to register again and,
 * if so, runs a RegisterNewsPushCommand for the chosen account. handlePushMessage records an
 * attention message and, if the user enabled breaking news, posts a notification that opens
 * HostActivity with the article URL. Both paths share the one NewsPreferenceManager created in the
 * constructor. The feature flag is read there after injection, because featureManager is null
 * until inject runs.
 */
package com.meltarix.portal.news.push;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.ui.HostActivity;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsPushHandler implements Push {

    public static final String PUSH_TYPE_NEWS = "NEWS";
    /**
     * 604,800,000 ms; a registration older than this is renewed on the next registerPush.
     */
    public static final long ONE_WEEK_MILLISECONDS = 7 * 24 * 60 * 60 * 1000L;

    public static final String NEWS_PUSH_INTENT_EXTRA_MESSAGE = "message";
    public static final String NEWS_PUSH_INTENT_EXTRA_URL = "event-url";
    public static final String ACTION_OPEN_NEWS_WITH_URL = "action_open_news_with_url";
    public static final String URL_EXTRA = "URL_EXTRA";


    @Inject
    Context context;

    @Inject
    RxCommandExecutor rxCommandExecutor;

    @Inject
    NewsPushAccountManager newsPushAccountManager;

    @Inject
    FeatureManager featureManager;

    @Inject
    Android15ActivityOptionsProvider android15ActivityOptionsProvider;

    private final NewsPreferenceManager newsPreferenceManager;
    private final boolean breakingNewsHighlightEnabled;

    public NewsPushHandler() {
        ComponentProvider.getApplicationComponent().inject(this);
        newsPreferenceManager = new NewsPreferenceManager();
        // Read once per handler, so a later change to the feature flag only affects a new
        // instance.
        breakingNewsHighlightEnabled = featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED);
    }

    @Override
    public void registerPush(String token) {
        if (shouldRegister()) {
            Timber.d("registerPush");
            long accountId = newsPushAccountManager.getNewsPushAccountId(newsPreferenceManager);
            Account account = ComponentProvider.getApplicationComponent().getPreferences().getAccount(accountId);
            // Without an account no command runs and the keep-alive date stays unchanged, so the
            // next registerPush tries again.
            if (account != null) {
                Timber.d("registerPushfor account %s", account);
                SubscriptionType subscriptionType = newsPreferenceManager.getSubscriptionType();
                // An unsubscribed state is registered as NEWS_BADGE, so registration always asks
                // for some subscription.
                if (subscriptionType == SubscriptionType.NOT_SUBSCRIBED) {
                    subscriptionType = SubscriptionType.NEWS_BADGE;
                }
                // The executor runs the command, and only the command writes the keep-alive date,
                // once registration succeeds.
                rxCommandExecutor.execute(new RegisterNewsPushCommand(account, subscriptionType));
            }
        }
    }

    /**
     * With the feature flag on, only the age of the last registration counts; otherwise the user
     * setting must also be on. For example, a last date of 0 gives 0 + 604,800,000 < now, so the
     * result is true; a registration three days ago gives false.
     */
    public boolean shouldRegister() {
        long now = System.currentTimeMillis();
        if (breakingNewsHighlightEnabled) {
            return newsPreferenceManager.getLastPushKeepAliveDate() + ONE_WEEK_MILLISECONDS < now;
        } else {
            return newsPreferenceManager.isBreakingNewsNotificationEnabled() && newsPreferenceManager.getLastPushKeepAliveDate() + ONE_WEEK_MILLISECONDS < now;
        }
    }

    @Override
    public void handlePushMessage(Intent intent) {
        // Stored even when notifications are off, so the in-app attention message can still
        // appear.
        newsPreferenceManager.storeBreakingNewsAttentionMessage(intent);
        if (newsPreferenceManager.isBreakingNewsNotificationEnabled()) {

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "breaking_news_channel");
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            String messageValue = intent.getStringExtra(NEWS_PUSH_INTENT_EXTRA_MESSAGE);
            String url = intent.getStringExtra(NEWS_PUSH_INTENT_EXTRA_URL);

            String title = context.getString(R.string.label) + " " + context.getString(R.string.news_notification_title);

            Notification notification = createNotification(notificationBuilder, messageValue, title, createPendingIntent(url));

            // Without the runtime permission the notification is only logged and dropped, though
            // the attention message stays stored.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // A fixed tag and id 1 mean each new news notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(PUSH_TYPE_NEWS, 1, notification);
            } else {
                Timber.i("Notification dropped, android.permission.POST_NOTIFICATIONS was not granted");
            }
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its URL
     * extra, which fits the single replaced notification. CLEAR_TASK together with NEW_TASK starts
     * HostActivity in a fresh task.
     */
    public PendingIntent createPendingIntent(String urlExtra) {
        Intent hostActivityIntent = new Intent(context, HostActivity.class);
        hostActivityIntent.putExtra(URL_EXTRA, urlExtra);
        hostActivityIntent.setAction(ACTION_OPEN_NEWS_WITH_URL);
        hostActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(hostActivityIntent);

        return taskStackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, android15ActivityOptionsProvider.getAndroid15ActivityOptions());
    }

    /**
     * The message is shown both as collapsed text and as expanded BigTextStyle text, and
     * auto-cancel removes the notification on tap. The channel id repeats the one given to the
     * builder in handlePushMessage.
     */
    public Notification createNotification(NotificationCompat.Builder notificationBuilder, String messageValue, String title, PendingIntent pendingIntent) {
        return notificationBuilder
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageValue))
                .setSmallIcon(R.drawable.ic_magazin_notification)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setShowWhen(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(messageValue)
                .setContentIntent(pendingIntent)
                .setChannelId("breaking_news_channel")
                .setAutoCancel(true).build();
    }

    @Override
    public String getSupportedFCMType() {
        return PUSH_TYPE_NEWS;
    }

    @Override
    public boolean isFCMRequired() {
        // FCM is needed when the user enabled breaking news or the always-subscribed flag is on.
        // Unlike shouldRegister, this reads the flag on every call.
        return newsPreferenceManager.isBreakingNewsNotificationEnabled() || featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED);
    }
}
