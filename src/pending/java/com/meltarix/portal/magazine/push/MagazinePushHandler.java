/*
 * Handles magazine news pushes. Construction injects dependencies, caches one feature flag and
 * ensures a persisted random install id exists. registerPush acts only outside a once-per-week
 * window, then tracks an opt-in and queues a NEWS_BADGE RegisterNewsPushCommand for the account
 * the push account manager picks. handlePushMessage stores each incoming intent and, only while
 * breaking news notifications are enabled, posts a notification whose tap opens HostActivity with
 * the pushed URL.
 */
package com.meltarix.portal.magazine.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceManager;
import com.meltarix.portal.magazine.preferences.MagazinePushAccountManager;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.HostActivity;

import de.alritor.mobile.android.mail.R;

import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

public class MagazinePushHandler implements Push {

	public static final String URL_EXTRA = "URL_EXTRA";
	public static final String ACTION_OPEN_MAGAZINE_WITH_URL = "action_open_magazine_with_url"; // NON-NLS
	public static final String MAGAZINE_PUSH_INTENT_EXTRA_MESSAGE = "message"; // NON-NLS
	public static final String MAGAZINE_PUSH_INTENT_EXTRA_URL = "event-url"; // NON-NLS
	public static final String PUSH_TYPE_NEWS = "NEWS"; // NON-NLS
	/**
	 * 604,800,000 ms, within int range; it is widened to long when added to the stored keep-alive
	 * date.
	 */
	public static final int ONE_WEEK_MILLISECONDS = 1000 * 60 * 60 * 24 * 7;

	@Inject
	Context context;

	@Inject
	Tracker trackerHelper;

	@Inject
	RxCommandExecutor rxCommandExecutor;

	@Inject
	MagazinePushAccountManager magazinePushAccountManager;

	@Inject
	FeatureManager featureManager;

	/**
	 * Read once in the constructor, so later toggle changes do not reach shouldRegister.
	 */
	private final boolean breakingNewsHighlightEnabled;

	private final MagazinePreferenceManager magazinePreferenceManager;

	/**
	 * Injection must run first because the flag read uses the injected featureManager, and the
	 * preference manager must exist before initApplicationId reads and writes through it.
	 */
	public MagazinePushHandler() {
		ComponentProvider.getApplicationComponent().inject(this);
		magazinePreferenceManager = new MagazinePreferenceManager();
		breakingNewsHighlightEnabled = featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED);
		initApplicationId();
	}

	/**
	 * Creates a UUID only when the stored id is null or empty, so one id persists across instances
	 * and is sent by both news push commands.
	 */
	private void initApplicationId() {
		String applicationId = magazinePreferenceManager.getApplicationId();
		if (TextUtils.isEmpty(applicationId)) {
			applicationId = UUID.randomUUID().toString();
			magazinePreferenceManager.setApplicationId(applicationId);
		}
	}
    
    /**
     * With no account for the derived id, nothing is tracked or queued.
     */
    @Override
	public void registerPush(final String pushToken) {
		if (!shouldRegister()) {
			return;
		}

		Timber.d("registerPush");
		Account account = ComponentProvider.getApplicationComponent().getPreferences()
				.getAccount(magazinePushAccountManager.getMagazinePushAccountId(magazinePreferenceManager));
		if (account != null) {
			Timber.d("registerPushfor account %s", account);
			trackerHelper.callTracker(account.getId(), MailTrackerSections.NEWS_PUSH_ON_AUTO);
			rxCommandExecutor.execute(new RegisterNewsPushCommand(account,
					SubscriptionType.NEWS_BADGE));
		}
	}

	/**
	 * True only when the cached feature flag is on or breaking news notifications are enabled, and
	 * the last keep-alive date plus one week is strictly before now. Example: a stored date of
	 * 1,000,000 gives 605,800,000, so a now of exactly 605,800,000 returns false and 605,800,001
	 * returns true.
	 */
	protected boolean shouldRegister() {
		long now = System.currentTimeMillis();
		if (breakingNewsHighlightEnabled) {
			long startCriterionMillis = magazinePreferenceManager.getLastPushKeepAliveDate() + ONE_WEEK_MILLISECONDS;
			return startCriterionMillis < now; // push keep alive only once per week
		} else {
			if (magazinePreferenceManager.isBreakingNewsNotificationEnabled()) {
				long startCriterionMillis = magazinePreferenceManager.getLastPushKeepAliveDate() + ONE_WEEK_MILLISECONDS;
				return startCriterionMillis < now; // push keep alive only once per week
			} else {
				return false;
			}
		}
	}

	/**
	 * The message is stored before the enabled check, so it is kept even when no notification is
	 * shown.
	 */
	@Override
	public void handlePushMessage(Intent message) {
		magazinePreferenceManager.storeBreakingNewsAttentionMessage(message);
		if (magazinePreferenceManager.isBreakingNewsNotificationEnabled()) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "breaking_news_channel");
			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
			String messageBody = message.getStringExtra(MAGAZINE_PUSH_INTENT_EXTRA_MESSAGE);
			String url = message.getStringExtra(MAGAZINE_PUSH_INTENT_EXTRA_URL);
			PendingIntent pendingIntent = createPendingIntent(url);
			String header = context.getString(R.string.label) + " " + context.getString(R.string.magazine_breaking_news_notification_title);
			Notification notification = createNotification(builder, messageBody, header, pendingIntent);
			// A fixed tag and id 1 make each new push replace the one already shown instead of
			// stacking.
			notificationManager.notify(PUSH_TYPE_NEWS,1, notification);
			trackerHelper.callAccountIndependentTracker(MailTrackerSections.NEWS_PUSH_RECEIVED);
		}
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its URL
	 * extra on each call; CLEAR_TASK starts HostActivity in a fresh task.
	 */
	protected PendingIntent createPendingIntent(String url) {
		Intent intent = new Intent(context, HostActivity.class);
		intent.putExtra(URL_EXTRA, url);
		intent.setAction(ACTION_OPEN_MAGAZINE_WITH_URL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addNextIntent(intent);
		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Auto-cancel dismisses the notification on tap; the channel id repeats the one given to the
	 * builder in handlePushMessage.
	 */
	protected Notification createNotification(NotificationCompat.Builder notificationBuilder, String messageBody, String header, PendingIntent pendingIntent) {
		return notificationBuilder
			//Content (Big Text Style)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
			.setSmallIcon(R.drawable.ic_magazin_notification)
			.setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
			.setShowWhen(true)
			.setPriority(NotificationCompat.PRIORITY_HIGH)
			// title of the notification
			.setContentTitle(header)
			// news message
			.setContentText(messageBody)
			// if user hits the notification
			.setContentIntent(pendingIntent)
			.setChannelId("breaking_news_channel")
			.setAutoCancel(true)
			.build();
	}

	/**
	 * Reads the feature flag live, unlike shouldRegister, which uses the value cached at
	 * construction.
	 */
	@Override
	public boolean isFCMRequired() {
		return magazinePreferenceManager.isBreakingNewsNotificationEnabled() || featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED);
	}

	@Override
	public String getSupportedFCMType() {
		return PUSH_TYPE_NEWS;
	}
}
