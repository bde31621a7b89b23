/*
 * Reacts to host account lifecycle callbacks, and only an added account triggers any work; the
 * other callbacks just log. On account added, and only while the BREAKING_NEWS_ALWAYS_SUBSCRIBED
 * toggle is on, it resolves the host account's UUID to a local Account. It then compares that
 * account's id with the stored magazine push account id. On a match it records a tracking event
 * and registers the account for news push with the NEWS_BADGE subscription. A CommandException
 * from registration is logged and swallowed, so the callback always returns normally.
 */
package com.meltarix.portal.magazine;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceManager;
import com.meltarix.portal.magazine.preferences.MagazinePushAccountManager;
import com.meltarix.portal.magazine.push.SubscriptionType;
import com.meltarix.portal.tracking.MailTrackerSections;

import timber.log.Timber;

public class AccountEventHandler implements AccountEvents {

    private final FeatureManager featureManager;
    /**
     * Supplies the id of the account currently chosen for magazine push, which decides whether a
     * newly added account gets subscribed.
     */
    private final MagazinePushAccountManager magazinePushAccountManager;
    private final Preferences preferences;
    private final NewsPushCommandWrapper newsPushCommandWrapper;
    private final Tracker trackerHelper;


    public AccountEventHandler(FeatureManager featureManager,
                               MagazinePushAccountManager magazinePushAccountManager,
                               Preferences preferences,
                               NewsPushCommandWrapper newsPushCommandWrapper,
                               Tracker trackerHelper) {
        this.featureManager = featureManager;
        this.magazinePushAccountManager = magazinePushAccountManager;
        this.preferences = preferences;
        this.newsPushCommandWrapper = newsPushCommandWrapper;
        this.trackerHelper = trackerHelper;
    }


    @Override
    public void onAccountDeleted(HostAccount horstAccount) {
        Timber.w("Called onAccountDeleted - deleted account is %s", horstAccount.toString());
    }

    @Override
    public void onAccountAdded(HostAccount hostAccount) {
        Timber.w("Called onAccountAdded - added account is %s", hostAccount.toString());
        // The only callback here that does more than log.
        subscribeToBreakingNewsPush(hostAccount);
    }

    private void subscribeToBreakingNewsPush(HostAccount hostAccount) {

        // With the toggle off, nothing is looked up, tracked or registered.
        if (featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED)) {
            // A fresh manager is built on each call and passed in so the push account manager can
            // read the stored push account id through it.
            final MagazinePreferenceManager magazinePreferenceManager = new MagazinePreferenceManager();
            final Account newHostAccount = preferences.getAccount(hostAccount.getUuid());

            // An unknown UUID yields null and silently skips registration.
            if (newHostAccount != null) {
                long magazinePushAccountId = magazinePushAccountManager.getMagazinePushAccountId(magazinePreferenceManager);

                Timber.d("Check for news push capability of %s and find existing magazinePushAccountId %s", newHostAccount,
                        magazinePushAccountId);

                // Example: a stored push account id of 3 with a new account id of 3 registers; a
                // new account id of 5 does nothing.
                if (magazinePushAccountId == newHostAccount.getId()) {
                    Timber.d("New account is matching for news push -> start registering");
                    try {
                        // Tracking runs before registration, so the event is recorded even if
                        // registration then throws.
                        trackerHelper.callTracker(newHostAccount.getId(), MailTrackerSections.NEWS_PUSH_ON_AUTO);
                        newsPushCommandWrapper.registerForNewsPush(newHostAccount, SubscriptionType.NEWS_BADGE);
                    } catch (CommandException e) {
                        Timber.e(e, "Error while registering for news push");
                    }
                }
            }
        }
    }

    @Override
    public void onTokenRefreshed(HostAccount hostAccount) {
        Timber.w("Called onTokenRefreshed - refreshed account is %s", hostAccount.toString());
    }

    @Override
    public void onAccountSelected(HostAccount hostAccount) {
        // A null selection is tolerated and only skips the log line.
        if (hostAccount != null) {
            Timber.w("Called onAccountSelected - refreshed account is %s", hostAccount.toString());
        }
    }
}
