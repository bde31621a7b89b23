/*
 * Shows the news settings screen and keeps its breaking-news switch in step with push
 * subscriptions. The constructor injects the dependencies, so they are present before onCreate
 * loads the preference XML. onCreate hides the switch when Google Play services are missing, and
 * wires it to the stored push account when one exists. Toggling the switch runs a register or
 * unregister command through the RxCommandExecutor. The command callbacks set the switch and
 * NewsPreferenceManager's enabled flag from the outcome, and show a snackbar when a command fails.
 */
package com.meltarix.portal.news.preferences;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.news.push.RegisterNewsPushCommand;
import com.meltarix.portal.news.push.SubscriptionType;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsPreferenceFragment extends PreferenceFragmentCompat {

    private static final String NEWS_SETTINGS_PUSH_ENABLE = "news_settings_push_enabled";
    /**
     * Each fragment gets its own manager, which holds the enabled flag and the push account id
     * used here.
     */
    private final NewsPreferenceManager newsPreferenceManager = new NewsPreferenceManager();

    @Inject
    RxCommandExecutor rxCommandExecutor;

    @Inject
    NewsPushAccountManager newsPushAccountManager;

    @Inject
    PlayStoreAvailabilityHelper playStoreAvailabilityHelper;

    @Inject
    FeatureManager featureManager;

    private SwitchPreference breakingNewsNotificationSwitch;

    public static NewsPreferenceFragment newInstance() {
        return new NewsPreferenceFragment();
    }

    public NewsPreferenceFragment() {
        // Injecting in the constructor sets the @Inject fields before any lifecycle callback reads
        // them.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * The preferences are added in onCreate instead, so the rootKey here is ignored.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        //Do nothing on purpose
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.news_settings);

        // The cast relies on the news_settings XML holding a SwitchPreference under this key.
        breakingNewsNotificationSwitch = (SwitchPreference) findPreference(NEWS_SETTINGS_PUSH_ENABLE);

        //Android push only available on devices with Google Play Services
        if (playStoreAvailabilityHelper.isGooglePlayServiceAvailable()) {
            long newsPushAccountId = newsPushAccountManager.getNewsPushAccountId(newsPreferenceManager);
            Account newsPushAccount
                = ComponentProvider.getApplicationComponent().getPreferences().getAccount(newsPushAccountId);
            // When no account is stored for the id, the switch is shown unchecked and gets no
            // change listener, so toggling it starts no command.
            if (newsPushAccount != null) {
                initPushSettings(newsPushAccount);
            } else {
                breakingNewsNotificationSwitch.setChecked(false);
            }
        } else {
            // The switch is hidden but kept, so the other settings still load.
            breakingNewsNotificationSwitch.setVisible(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // System bars, display cutout and keyboard insets are applied as padding on the left,
        // right and bottom of the list.
        final int insetTypes = WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout()
                | WindowInsetsCompat.Type.ime();
        final int insetSides = ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom();
        ViewExtension.setPaddingInsetUpdateListener(getListView(), insetTypes, insetSides);
    }

    private void initPushSettings(final Account account) {
        breakingNewsNotificationSwitch.setEnabled(true);
        // The starting state comes from the stored flag, not from querying the subscription.
        breakingNewsNotificationSwitch.setChecked(newsPreferenceManager.isBreakingNewsNotificationEnabled());

        breakingNewsNotificationSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
            // A SwitchPreference passes a Boolean, so equals(true) picks the turn-on case.
            if (newValue.equals(true)) {
                registerForNewsPush(account, SubscriptionType.NOTIFICATION);
            } else {
                // The flag is cleared before the command runs, so it already reads off while the
                // result is pending.
                newsPreferenceManager.setBreakingNewsNotificationEnabled(false);
                // With this feature on, turning the switch off keeps a NEWS_BADGE subscription
                // instead of unsubscribing.
                if (featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED)) {
                    registerForNewsPush(account, SubscriptionType.NEWS_BADGE);
                } else {
                    unregisterForNewsPush(account);
                }
            }
            // Returning true lets the switch take the new value at once; the command callbacks may
            // override it later.
            return true;
        });
    }

    private void unregisterForNewsPush(Account account) {
        rxCommandExecutor.execute(new UnregisterNewsPushCommand(account),
            (Boolean success) -> {
                // The push account id is reset on every completion, even when success is false,
                // and the switch then shows off.
                newsPreferenceManager.resetPushUserAccountId();
                handlePushResult(SubscriptionType.NOT_SUBSCRIBED);
                if (!success) {
                    showSubscriptionErrorText(false);
                }
            },
            (Throwable throwable) -> {
                // On an error the switch and flag are rolled back to on and the account id is
                // kept.
                breakingNewsNotificationSwitch.setChecked(true);
                newsPreferenceManager.setBreakingNewsNotificationEnabled(true);
                showSubscriptionErrorText(false);
            }
        );
    }

    private void registerForNewsPush(Account account, SubscriptionType subscriptionType) {
        rxCommandExecutor.execute(new RegisterNewsPushCommand(account, subscriptionType),
            success -> {
                // Even when success is false the requested type is applied to the switch, and only
                // the snackbar reports the problem.
                handlePushResult(subscriptionType);
                if (!success) {
                    showSubscriptionErrorText(true);
                }
            },
            (Throwable throwable) -> {
                breakingNewsNotificationSwitch.setChecked(false);
                newsPreferenceManager.setBreakingNewsNotificationEnabled(false);
                showSubscriptionErrorText(true);
            }
        );
    }

    private void handlePushResult(SubscriptionType newSubscriptionType) {
        logPushResult(newSubscriptionType);
        // Only NOTIFICATION counts as on. For example, with the feature on, turning the switch off
        // registers NEWS_BADGE, and the switch stays off.
        breakingNewsNotificationSwitch.setChecked(newSubscriptionType == SubscriptionType.NOTIFICATION);
        newsPreferenceManager.setBreakingNewsNotificationEnabled(newSubscriptionType == SubscriptionType.NOTIFICATION);
    }

    private void logPushResult(SubscriptionType newSubscriptionType) {
        String subscriptionStrategy;
        // The default case covers any other SubscriptionType value.
        switch (newSubscriptionType) {
            case NOTIFICATION:
                subscriptionStrategy = "registeredManually";
                break;
            case NEWS_BADGE:
                subscriptionStrategy = "registeredAuto";
                break;
            case NOT_SUBSCRIBED:
                subscriptionStrategy = "unregistered";
                break;
            default:
                subscriptionStrategy = "unknown";
                break;
        }
        Timber.d("User is now " + subscriptionStrategy + " for newsPush");
    }

    private void showSubscriptionErrorText(final boolean isSubscriptionError) {
        // true selects the register error message and false the unregister message.
        final int stringResId = isSubscriptionError ? R.string.news_register_news_push_error :
            R.string.news_unregister_news_push_error;

        // No snackbar is shown if the callback arrives after the view is destroyed.
        final View view = getView();
        if (view == null) {
            return;
        }
        ColoredSnackbar.make(view, stringResId, Snackbar.LENGTH_LONG).show();
    }
}
