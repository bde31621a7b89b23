/*
 * Unregisters one account from news push: it asks the account's mail communicator to drop the
 * stored FCM token, sends a news service request for the given subscription type, then resets the
 * local news preferences to unsubscribed. The constructor runs field injection first, because
 * getMailCommunicator reads the injected provider when doCommand runs. Any exception on the way is
 * wrapped in a CommandException, so the preferences are only reset when the remote calls before
 * them did not throw.
 */
package com.meltarix.portal.news.push;

import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.push.FirebasePushPreferences;

import javax.inject.Inject;

public class UnregisterNewsPushCommand implements Command<Boolean> {
    private final AccountInterfaceJava account;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final SubscriptionType subscriptionType;

    public UnregisterNewsPushCommand(final AccountInterfaceJava account) {
        // Uses NOTIFICATION as the subscription type when the caller gives none.
        this(account, SubscriptionType.NOTIFICATION);
    }

    public UnregisterNewsPushCommand(final AccountInterfaceJava account, final SubscriptionType subscriptionType) {
        // Must come first so that mailCommunicatorProvider is set before doCommand or
        // getMailCommunicator run.
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        final MailCommunicator communicator = getMailCommunicator();
        final NewsPreferenceManager preferenceManager = new NewsPreferenceManager();
        final FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();

        String pushToken;
        try {
            pushToken = firebasePushPreferences.getPushToken();
            // An empty token skips only the unregister call; the service request and the
            // preference reset below still run.
            if (!pushToken.isEmpty()) {
                // The token gets the "urn:fcm:" prefix, so a stored token "abc" is sent as
                // "urn:fcm:abc".
                communicator.unregisterNewsPush("urn:fcm:".concat(pushToken), preferenceManager.getApplicationId());
            }

            communicator.performNewsServiceRequest(false, subscriptionType);
            preferenceManager.setBreakingNewsSubscriptionType(SubscriptionType.NOT_SUBSCRIBED);
            // Zero clears the stored last registration time together with the subscription type
            // above.
            preferenceManager.setLastPushRegisterDate(0L);
        } catch (Exception e) {
            // Catches every exception, including AccountUnavailableException from
            // getMailCommunicator, so callers only ever see CommandException.
            throw new CommandException("Error while unregistering for News Push", e);
        }

        return true;
    }

    /**
     * Looks the communicator up by the account's UUID on each call and may throw
     * AccountUnavailableException.
     */
    public MailCommunicator getMailCommunicator() throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
    }
}
