/*
 * Registers this install for news pushes through the account's mail communicator. With a non-empty
 * stored FCM token it sends the app install id and an "urn:fcm:" receiver URN, subscribes the
 * given type, then records the type and the current time in preferences; an empty token makes it a
 * no-op that still returns true. Exceptions inside the try become a CommandException.
 */
package com.meltarix.portal.magazine.push;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceManager;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.push.FirebasePushPreferences;

import javax.inject.Inject;

public class RegisterNewsPushCommand implements Command<Boolean> {

	private final Account account;
	private final SubscriptionType subscriptionType;

	@Inject
	MailCommunicatorProvider mailCommunicatorProvider;

	/**
	 * Injection runs here so mailCommunicatorProvider is set before doCommand reads it.
	 */
	public RegisterNewsPushCommand(Account account, SubscriptionType subscriptionType) {
		ComponentProvider.getApplicationComponent().inject(this);
		this.account = account;
		this.subscriptionType = subscriptionType;
	}

	@Override
	public Boolean doCommand()
			throws CommandException {
		// The communicator lookup sits outside the try, so its failure is not wrapped with the
		// registration message.
		MailCommunicator communicator = getMailCommunicator();
		FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();
		MagazinePreferenceManager magazinePreferenceManager = new MagazinePreferenceManager();

		try {
			String pushToken = firebasePushPreferences.getPushToken();
			if (!pushToken.isEmpty()) {

				NewsPushRegistrationBody registrationBody = new NewsPushRegistrationBody(
						magazinePreferenceManager.getApplicationId(),
						"urn:fcm:" + pushToken);
				communicator.registerNewsPush(registrationBody);
				communicator.performNewsServiceRequest(true, subscriptionType);

				// Preferences change only after both requests return, so a failed request leaves
				// the stored type and date as they were.
				magazinePreferenceManager.setBreakingNewsSubscriptionType(subscriptionType);
				magazinePreferenceManager.setLastPushRegisterDate(System.currentTimeMillis());
			}
		} catch (Exception e) {
			throw new CommandException("Error while registering for News Push", e);
		}
		return true;
	}

	MailCommunicator getMailCommunicator() throws AccountUnavailableException {
		return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
	}
}
