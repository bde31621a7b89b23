/*
 * Shows the result of sending a mail. The screen starts with a progress bar. Its @Subscribe
 * methods take sticky sent-completed and sent-failed events, drop those for other accounts or
 * mails, and switch the screen to a success, retry, over-quota, generic or specific error message.
 * Each UI setter stores a state code in sentState, and for specific errors also the message
 * resource. onSaveInstanceState saves both values, onCreate reads them back, and onResume redraws
 * that result through restoreState. The retry button resends all pending mail for the account, an
 * upselling link starts an OTT jump after an over-quota REST failure, and onResume fills an ad
 * fragment.
 */
package com.meltarix.portal.ui.compose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdFragment;
import com.meltarix.portal.ads.AdPlacement;
import com.meltarix.portal.ads.AdPlacementLocation;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.android.lib.ott.OTTJump;
import com.meltarix.portal.android.lib.ott.OTTJumpProgressFragment;
import com.meltarix.portal.core.restmail.InvalidAddressException;
import com.meltarix.portal.core.restmail.MailSendLockedException;
import com.meltarix.portal.core.restmail.MessageNotFoundException;
import com.meltarix.portal.core.restmail.QuotaExceededException;
import com.meltarix.portal.core.restmail.TooManyMailsSentException;
import com.meltarix.portal.core.restmail.TooManyRecipientsSentException;
import com.meltarix.portal.event.MessageSentCompletedEvent;
import com.meltarix.portal.event.MessageSentEvent;
import com.meltarix.portal.event.MessageSentFailedEvent;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.service.SendMailIntentService;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MessageSentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes stored in sentState. The field default of 0 matches none of them, so restoreState
     * leaves the initial layout untouched until an outcome is known.
     */
    protected static final int SENDING_SUCCESSFULLY = 1;

    protected static final int SENDING_TEMPORARY_FAILED = 2;

    protected static final int SENDING_OVER_QUOTA_REST = 3;

    protected static final int SENDING_GENERIC_ERROR = 4;

    protected static final int SENDING_SPECIFIC_ERROR = 5;

    public static final String EXTRA_MAIL_ID = "mailId";

    /**
     * Bundle keys under which sentState and failureMessageId survive recreation.
     */
    protected static final String SENDING_STATE_KEY = "SENT_STATE";

    protected static final String FAILURE_MESSAGE_KEY = "FAILURE_MESSAGE";

    public static final String EXTRA_ACCOUNT = "account";

    /*
     * checks if the Activity has been killed for memory reason and created a new instance the current SENDING_STATE has
     * to be restored
     */
    private int sentState;

    /**
     * String resource of the last specific error. It is only meaningful while sentState is
     * SENDING_SPECIFIC_ERROR, which cannot be redrawn without it.
     */
    private int failureMessageId;

    private Account mAccount;

    private Button mRetryButton;

    private ProgressBar mProgressBar;

    private TextView mMessageView;

    private TextView txtUpsellingLink;

    /**
     * Mail id taken from the intent. It stays 0 when the account extra is missing, and it is -444
     * when the account extra is present but the mail id extra is not.
     */
    private long mailId;

    @Inject
    Tracker trackerHelper;

    @Inject
    Preferences preferences;

    @Inject
    PayMailManager payMailManager;

    @Inject
    AdPlacementProvider adPlacementProvider;

    /**
     * Sets-up an {@link Intent} for starting the activity with the correct extras.
     *
     * @param context     used for the {@link Intent} creation.
     * @param accountUuid of the target account.
     * @param mailId      of the target mail message.
     * @return the {@link Intent}.
     */
    public static Intent getIntentToStartActivity(Context context, String accountUuid, long mailId) {
        Intent intent = new Intent(context, MessageSentActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, accountUuid);
        intent.putExtra(EXTRA_MAIL_ID, mailId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before preferences is used a few lines below.
        ComponentProvider.getApplicationComponent().inject(this);

        setContentView(R.layout.message_sent);
        Intent i = getIntent();
        if (i.hasExtra(EXTRA_ACCOUNT)) {
            mAccount = preferences.getAccount(i.getStringExtra(EXTRA_ACCOUNT));
            if (mAccount != null) {
                // Sets accountId, which onResume converts back to a UUID for the ad request.
                accountId = mAccount.getId();
            }

            // The mail id is read only when the account extra exists.
            mailId = i.getLongExtra(EXTRA_MAIL_ID, -444L);
        }

        mProgressBar = findViewById(R.id.MailSentProgressBar);
        Button button = findViewById(R.id.ContinueButton);
        mRetryButton = findViewById(R.id.retry);
        mMessageView = findViewById(R.id.message_being_sent);
        txtUpsellingLink = findViewById(R.id.txtUpsellingLink);
        txtUpsellingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against an account that could not be resolved from the intent or from the
                // default account.
                if (mAccount != null) {

                    try {
                        OTTJump ottJump = new OTTJump(getString(R.string.message_sent_upselling_link));
                        OTTJumpProgressFragment.newInstance(mAccount.getAndroidAccount(MessageSentActivity.this),
                                mAccount.getOTTLoginUrl(), ottJump, R.color.customChromeTabActionBarColor,
                                R.string.txtLoading, R.string.txtLoading)
                                .show(getSupportFragmentManager(), "OTTJumpProgress");

                        trackerHelper.callTracker((TrackerSection.OVER_QUOTA_MAIL_TRIED_SENDING_TAPPED));
                    } catch (IllegalArgumentException e) {
                        Timber.v(e, "Error while initiating OTTJump");
                    }
                } else {
                    Timber.wtf("Account is null in MessageSent ?");
                }
            }
        });
        // The link text is an HTML string resource, rendered through Html.fromHtml.
        txtUpsellingLink.setText(Html.fromHtml(getString(R.string.message_compose_attachments_over_quota_notification_upselling2)));

        // Adds the ad fragment under the tag that onResume later uses to find it.
        initializeAds();

        button.setOnClickListener(this);
        mRetryButton.setOnClickListener(this);
        button.setEnabled(true);
        button.setFocusable(true);
        button.requestFocus();

        trackerHelper.callTracker(TrackerSection.MAIL_SEND);

        // Only the values are restored here. The UI is drawn from them in onResume. Without a
        // saved bundle, sentState stays 0.
        if (savedInstanceState != null) {
            sentState = savedInstanceState.getInt(SENDING_STATE_KEY);
            failureMessageId = savedInstanceState.getInt(FAILURE_MESSAGE_KEY);
        }
    }

    protected void initializeAds() {
        final AdFragment fragment = AdFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.sent_ad_fragment_container, fragment, "Ads/AdFragment").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to the default account when the intent did not resolve one, because
        // isEventRelevant and retrySend dereference mAccount.
        if (mAccount == null) {
            mAccount = preferences.getDefaultAccount();
        }

        /* defines the state that should be restored when in OnCreate only when activity is killed first time by OS */
        restoreState(sentState);

        // If no fragment is found under the tag, no ad is requested.
        final AdFragment fragment = (AdFragment) getSupportFragmentManager().findFragmentByTag("Ads/AdFragment");
        if (fragment != null) {
            final String accountUuid = ConversionHelper.getInstance().getAccountUid(accountId);
            final AdvertisementHelper advertisementHelper = new AdvertisementHelper(accountUuid);
            // Errors from the ad configuration stream are only logged, so the screen works without
            // an ad.
            advertisementHelper.createAdConfigurationObservable(this, getAdPlacement())
                    .subscribe(config -> fragment.displayAd(config,
                                    advertisementHelper.getAdTargeting("app_and/sentconfirm", "rectangle", "standalone")),
                            throwable -> Timber.d(throwable, "something happened while trying to display some ads"));
        }

    }

    /**
     * Redraws the UI for a saved state code. SENDING_SPECIFIC_ERROR depends on failureMessageId
     * having been restored as well. Any other code, including 0, leaves the screen unchanged.
     */
    void restoreState(int currentSendState) {
        switch (currentSendState) {
            case SENDING_SUCCESSFULLY:
                setSendingSuccessfullyUI();
                break;
            case SENDING_TEMPORARY_FAILED:
                setTemporaryFailedUI();
                break;
            case SENDING_GENERIC_ERROR:
                setGenericErrorUI();
                break;
            case SENDING_OVER_QUOTA_REST:
                setOverQuotaRESTUI();
                break;
            case SENDING_SPECIFIC_ERROR:
                setSpecificErrorUI(failureMessageId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved together because a specific error can only be redrawn with its
        // message id.
        outState.putInt(SENDING_STATE_KEY, sentState);
        outState.putInt(FAILURE_MESSAGE_KEY, failureMessageId);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, in practice the continue button, closes the activity.
        if (v.getId() == mRetryButton.getId()) {
            retrySend();
        } else {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentCompletedEvent event) {
        // The sticky event is removed before the relevance check, so an event for another account
        // or mail is also discarded and will not be delivered again.
        EventBus.getDefault().removeStickyEvent(event);
        if (isEventRelevant(event)) {
            setSendingSuccessfullyUI();
        }
    }

    protected void setSendingSuccessfullyUI() {
        // Recording the state before drawing lets onSaveInstanceState keep this outcome.
        sentState = SENDING_SUCCESSFULLY;
        setMessage(R.string.message_been_sent);
        hideProgressBar();
        // Hides retry in case an earlier temporary failure had shown it.
        mRetryButton.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentFailedEvent event) {
        // As with the completed event, the sticky event is removed whether or not it is relevant.
        EventBus.getDefault().removeStickyEvent(event);
        if (isEventRelevant(event)) {
            // Order matters: a failure message that reads as temporary wins over exception checks.
            // Specific exception branches record their message text with sentState, so
            // those outcomes are restored after recreation.
            if (isSendingFailedTemporary(event)) {
                setTemporaryFailedUI();
            } else if (isSendingFailedWithOverQuota(event)) {
                // Over-quota over IMAP shows text only, recorded as a specific error.
                if (event.getAccount().isUsingRestTransport()) {
                    setOverQuotaRESTUI();
                } else {
                    setSpecificErrorUI(R.string.message_sent_failed_over_quota_imap);
                }
            } else if (event.getException() instanceof TooManyMailsSentException) {
                setSpecificErrorUI(R.string.message_sent_failed_too_many_mails);
            } else if (event.getException() instanceof MailSendLockedException) {
                setSpecificErrorUI(R.string.message_sent_failed_user_blocked);
            } else if (event.getException() instanceof InvalidAddressException) {
                setSpecificErrorUI(R.string.message_sent_failed_invalid_address);
            } else if (event.getException() instanceof TooManyRecipientsSentException) {
                setSpecificErrorUI(R.string.message_sent_failed_too_many_recipients);
            } else if (event.getException() instanceof MessageNotFoundException) {
                setSpecificErrorUI(R.string.message_sent_failed_message_not_found);
            } else {
                // instanceof is false for a null exception, so a failure with no exception and no
                // temporary message ends up here.
                setGenericErrorUI();
            }
        }
    }

    void hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the message view does not shift.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    void setMessage(int messageId) {
        mMessageView.setText(messageId);
    }

    private void setSpecificErrorUI(int messageId) {
        sentState = SENDING_SPECIFIC_ERROR;
        // Stored so that restoreState can show the same text after recreation.
        failureMessageId = messageId;
        setMessage(messageId);
        hideProgressBar();
    }

    protected void setGenericErrorUI() {
        sentState = SENDING_GENERIC_ERROR;
        setMessage(R.string.message_sent_failed);
        hideProgressBar();
    }

    protected void setOverQuotaRESTUI() {
        sentState = SENDING_OVER_QUOTA_REST;
        setMessage(R.string.message_sent_failed_over_quota);
        hideProgressBar();

        // The link appears only when upselling is possible. The tracker event fires each time this
        // state is drawn, which includes every resume through restoreState.
        if (payMailManager.isUpsellingPossible()) {
            txtUpsellingLink.setVisibility(View.VISIBLE);
            trackerHelper.callTracker((TrackerSection.OVER_QUOTA_MAIL_TRIED_SENDING));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean startHomeActivity;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation behaves like Back and reports the item as handled.
                onBackPressed();
                startHomeActivity = true;
                break;
            default:
                startHomeActivity = super.onOptionsItemSelected(item);
                break;
        }

        return startHomeActivity;
    }

    protected void setTemporaryFailedUI() {
        sentState = SENDING_TEMPORARY_FAILED;
        setMessage(R.string.message_deferred_sent);
        // Retry is shown only in this state; retrySend hides it again.
        mRetryButton.setVisibility(View.VISIBLE);
        hideProgressBar();
    }

    protected boolean isEventRelevant(MessageSentEvent event) {
        boolean result = false;
        // For REST store accounts the event must match this screen's mail id exactly. Otherwise
        // any event for the same account counts, unless its mail id is -444, the default used in
        // onCreate. For example, an IMAP account with screen mailId 5 accepts an event with mailId
        // 17. mAccount must be non-null here.
        if (mAccount.isUsingRestStore()) {
            result = event.getAccount().equals(mAccount) && event.getMailId() == mailId;
        } else {
            result = event.getAccount().equals(mAccount) && event.getMailId() != -444L;
        }
        return result;
    }


    @SuppressLint("DefaultLocale")
    protected boolean isSendingFailedWithOverQuota(MessageSentFailedEvent event) {
        return event.getException() instanceof QuotaExceededException;
    }


    protected boolean isSendingFailedTemporary(MessageSentFailedEvent event) {

        // && binds tighter than ||, so the test is "login failed" OR ("Connection to" AND
        // "refused"). "Connection to host refused" counts as temporary. "Connection to host timed
        // out" does not.
        return event.getFailureMessage() != null
                && (event.getFailureMessage().contains("login failed") || event.getFailureMessage().contains(
                "Connection to")
                && event.getFailureMessage().contains("refused"));
    }

    /**
     * initiates to send all pending messages at once.
     */
    public void retrySend() {
        // Puts the screen back into the sending look. sentState is not changed here, so a
        // recreation before the next event restores the previous outcome.
        mProgressBar.setVisibility(View.VISIBLE);
        mRetryButton.setVisibility(View.GONE);
        setMessage(R.string.message_being_sent);
        // Resends every pending message of the account, not just this mail. The result arrives as
        // a new sent event.
        SendMailIntentService.sendPendingMessages(mAccount.getUuid());
    }

    private AdPlacement getAdPlacement() {
        // The supplied condition always returns false.
        return adPlacementProvider.getAdPlacement(AdPlacementLocation.MAILSENT, () -> false);
    }

    @Override
    public String getScreenName() {
        return "mail_sent";
    }
}
