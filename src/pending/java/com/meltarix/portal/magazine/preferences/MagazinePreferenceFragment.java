/*
 * Shows the magazine settings screen, with an about entry and a breaking-news push switch, and
 * turns switch changes into push registration commands. onCreate inflates the preferences and,
 * when Google Play services are available, resolves the push account through
 * MagazinePushAccountManager and wires the switch to that account. Toggling runs a register or
 * unregister command through the RxCommandExecutor. Every outcome sets the switch and the stored
 * enabled flag to the same value.
 */
package com.meltarix.portal.magazine.preferences;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.magazine.push.RegisterNewsPushCommand;
import com.meltarix.portal.magazine.push.SubscriptionType;
import com.meltarix.portal.magazine.push.UnregisterNewsPushCommand;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.tracking.MailTrackerSections;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class MagazinePreferenceFragment extends PreferenceFragmentCompat {

    private static final String MAGAZINE_SETTINGS_ABOUT = "magazine_settings_about";
    private static final String MAGAZINE_SETTINGS_PUSH_ENABLE = "magazine_settings_push_enabled";

    /**
     * Package-private so the members injector can assign these; they must be set before onCreate,
     * which dereferences them.
     */
    Tracker trackerHelper;
    RxCommandExecutor rxCommandExecutor;
    MagazinePushAccountManager magazinePushAccountManager;
    PlayStoreAvailabilityHelper playStoreAvailabilityHelper;
    FeatureManager featureManager;

    /**
     * Built as a field initializer, so it exists before the constructor body runs injection; all
     * reads and writes of the enabled flag and push account ID on this screen go through this one
     * instance.
     */
    private final MagazinePreferenceManager magazinePreferenceManager = new MagazinePreferenceManager();

    private SwitchPreference breakingNewsNotificationSwitch;
    private Preference aboutPreference;

    public static MagazinePreferenceFragment newInstance() {
        return new MagazinePreferenceFragment();
    }

    public MagazinePreferenceFragment() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // preferences are loaded in onCreate
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys looked up below must exist in this XML, since the two fields are used later
        // without null checks.
        addPreferencesFromResource(R.xml.magazine_settings);

        aboutPreference = findPreference(MAGAZINE_SETTINGS_ABOUT);
        breakingNewsNotificationSwitch = (SwitchPreference) findPreference(MAGAZINE_SETTINGS_PUSH_ENABLE);

        if (playStoreAvailabilityHelper.isGooglePlayServiceAvailable()) {
            // Returns the stored push account ID, or stores and returns the first brand-matching
            // account's ID; the result is 0 or less when neither exists.
            final long magazinePushAccountId = magazinePushAccountManager.getMagazinePushAccountId(magazinePreferenceManager);
            final Account account = ComponentProvider.getApplicationComponent().getPreferences().getAccount(magazinePushAccountId);

            if (account != null) {
                initPushSettings(account);
            } else {
                // With no account, no change listener is attached, so toggling the switch sends no
                // command.
                breakingNewsNotificationSwitch.setChecked(false);
            }
        } else {
            // The about entry is still wired below even when the switch is hidden.
            breakingNewsNotificationSwitch.setVisible(false);
        }

        initAboutSetting();
    }

    private void initAboutSetting() {
        aboutPreference.setOnPreferenceClickListener(preference -> {
            final Activity activity = getActivity();

            if (activity != null) {
                Interactions.startAboutScreen(activity);

                return true;
            }

            return false;
        });
    }

    private void initPushSettings(final Account account) {

        breakingNewsNotificationSwitch.setEnabled(true);
        // The switch starts from the stored flag, which reads as false when it was never written.
        breakingNewsNotificationSwitch.setChecked(magazinePreferenceManager.isBreakingNewsNotificationEnabled());

        breakingNewsNotificationSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
            // Checking registers for full notifications. Unchecking clears the flag first, then
            // either downgrades to a news-badge subscription when the always-subscribed feature is
            // on, or unregisters entirely.
            if (newValue.equals(Boolean.TRUE)) {
                registerForNewsPush(account, SubscriptionType.NOTIFICATION);
            } else {
                magazinePreferenceManager.setBreakingNewsNotificationEnabled(false);

                if (featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED)) {
                    registerForNewsPush(account, SubscriptionType.NEWS_BADGE);
                } else {
                    unregisterForNewsPush(account);
                }
            }

            // Returning true lets the switch take the new value at once; the command callbacks may
            // set it again when they finish.
            return true;
        });
    }

    private void unregisterForNewsPush(final Account account) {
        // On completion the stored push account ID is cleared and the screen moves to the
        // unsubscribed state even when success is false; in that case an error snackbar is also
        // shown. On error the switch and flag go back to enabled. requireView needs the fragment's
        // view to exist when either callback runs.
        rxCommandExecutor.execute(new UnregisterNewsPushCommand(account), success -> {
            magazinePreferenceManager.resetPushUserAccountId();
            handlePushResult(SubscriptionType.NOT_SUBSCRIBED);

            if (!success) {
                ColoredSnackbar.make(requireView(), R.string.magazine_unregister_news_push_error, 0).show();
            }
        }, throwable -> {
            breakingNewsNotificationSwitch.setChecked(true);
            magazinePreferenceManager.setBreakingNewsNotificationEnabled(true);
            ColoredSnackbar.make(requireView(), R.string.magazine_unregister_news_push_error, 0).show();
        });
    }

    private void registerForNewsPush(final Account account, final SubscriptionType subscriptionType) {
        rxCommandExecutor.execute(new RegisterNewsPushCommand(account, subscriptionType), success -> {
            // A false success still applies the requested subscription type and adds an error
            // snackbar; only an error sets the switch and flag back to off.
            handlePushResult(subscriptionType);

            if (!success) {
                ColoredSnackbar.make(requireView(), R.string.magazine_register_news_push_error, 0).show();
            }
        }, throwable -> {
            breakingNewsNotificationSwitch.setChecked(false);
            magazinePreferenceManager.setBreakingNewsNotificationEnabled(false);
            ColoredSnackbar.make(requireView(), R.string.magazine_register_news_push_error, 0).show();
        });
    }

    private void handlePushResult(final SubscriptionType newSubscriptionType) {
        logPushResult(newSubscriptionType);

        // Only NOTIFICATION counts as on. For NEWS_BADGE the switch shows off and the flag is
        // written false, which also asks the host API for instance-ID removal. Tracking then sends
        // NEWS_PUSH_ON for NOTIFICATION, NEWS_PUSH_ON_AUTO for NEWS_BADGE and nothing for
        // NOT_SUBSCRIBED.
        breakingNewsNotificationSwitch.setChecked(newSubscriptionType == SubscriptionType.NOTIFICATION);
        magazinePreferenceManager.setBreakingNewsNotificationEnabled(newSubscriptionType == SubscriptionType.NOTIFICATION);

        if (newSubscriptionType != SubscriptionType.NOT_SUBSCRIBED) {
            final TrackerSection section = newSubscriptionType == SubscriptionType.NOTIFICATION
                    ? MailTrackerSections.NEWS_PUSH_ON : MailTrackerSections.NEWS_PUSH_ON_AUTO;

            trackerHelper.callAccountIndependentTracker(section);
        }
    }

    private void logPushResult(final SubscriptionType newSubscriptionType) {
        String resultText;

        switch (newSubscriptionType) {
            case NOTIFICATION:
                resultText = "registeredManually";
                break;

            case NEWS_BADGE:
                resultText = "registeredAuto";
                break;

            case NOT_SUBSCRIBED:
                resultText = "unregistered";
                break;

            // Catches any other SubscriptionType constant so the debug log line is always built.
            default:
                resultText = "unknown";
                break;
        }

        Timber.d("User is now " + resultText + " for newsPush");
    }
}
