/*
 * Registers this install for news push and records the result. It loads the FCM token, sends the
 * install id and a token-based receiver, then requests the subscription. Only after both steps
 * succeed does it save the subscription type and the registration time.
 */
package com.meltarix.portal.news.push;

import android.annotation.SuppressLint;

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

public class RegisterNewsPushCommand implements Command<Boolean> {
    private final AccountInterfaceJava account;
    private final SubscriptionType subscriptionType;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    /**
     * Injection runs first so that mailCommunicatorProvider is set before doCommand uses it.
     */
    public RegisterNewsPushCommand(AccountInterfaceJava account, SubscriptionType subscriptionType) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.subscriptionType = subscriptionType;
    }


    @Override
    public Boolean doCommand() throws CommandException {
        // Obtained outside the try, so an AccountUnavailableException from here is not wrapped in
        // the CommandException below.
        final MailCommunicator communicator = getMailCommunicator();
        FirebasePushPreferences preference = new FirebasePushPreferences();
        NewsPreferenceManager newsPreferenceManager = new NewsPreferenceManager();
        try{
            String token = preference.getPushToken();
            // An empty token skips every request and leaves the saved date unchanged, yet the
            // command still returns true. A null token would throw here and be wrapped.
            if(!token.isEmpty()){
                communicator.registerNewsPush(new NewsPushRegistrationBody(newsPreferenceManager.getApplicationId(), "urn:fcm:"+token));
                communicator.performNewsServiceRequest(true, subscriptionType);

                // Written last, so a failure in either request keeps the old date and
                // shouldRegister keeps asking for registration.
                newsPreferenceManager.setBreakingNewsSubscriptionType(subscriptionType);
                newsPreferenceManager.setLastPushRegisterDate(System.currentTimeMillis());
            }
        } catch(Exception e){
            throw new CommandException("Error while registering for News Push", e);
        }
        return true;
    }

    @SuppressLint("VisibleForTests")
    public MailCommunicator getMailCommunicator() throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
    }
}
