/*
 * Undoes news push registration for an account. With a non-empty stored FCM token it unregisters
 * the "urn:fcm:" receiver URN for the app install id; the unsubscribe request for the type is sent
 * either way. Preferences are then reset to NOT_SUBSCRIBED with a register date of 0, and any
 * exception inside the try becomes a CommandException.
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

public class UnregisterNewsPushCommand implements Command<Boolean> {

	private final Account account;
	private final SubscriptionType subscriptionType;

	@Inject
	MailCommunicatorProvider mailCommunicatorProvider;

	/**
	 * Defaults the subscription type to NOTIFICATION.
	 */
	public UnregisterNewsPushCommand(Account account) {
		this(account, SubscriptionType.NOTIFICATION);
	}

	public UnregisterNewsPushCommand(Account account, final SubscriptionType subscriptionType) {
		ComponentProvider.getApplicationComponent().inject(this);
		this.account = account;
		this.subscriptionType = subscriptionType;
	}

	@Override
	public Boolean doCommand()
			throws CommandException {
		// Looked up before the try, so a lookup failure is not wrapped with the unregistering
		// message.
		MailCommunicator communicator = getMailCommunicator();

		MagazinePreferenceManager magazinePreferenceManager = new MagazinePreferenceManager();
		FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();
		try {
			String pushToken = firebasePushPreferences.getPushToken();
			if (!pushToken.isEmpty()) {
				final String appInstallId = magazinePreferenceManager.getApplicationId();
				String pushReceiverURN = "urn:fcm:" + pushToken;
				communicator.unregisterNewsPush(pushReceiverURN, appInstallId);
			}
			// Unlike the register command, this runs even with an empty token.
			communicator.performNewsServiceRequest(false, subscriptionType);

			// The reset happens only after both requests return; a date of 0 clears the timestamp
			// RegisterNewsPushCommand stores.
			magazinePreferenceManager.setBreakingNewsSubscriptionType(SubscriptionType.NOT_SUBSCRIBED);
			magazinePreferenceManager.setLastPushRegisterDate(0L);

		} catch (Exception e) {
			throw new CommandException("Error while unregistering for News Push", e);
		}
		return true;
	}

	MailCommunicator getMailCommunicator() throws AccountUnavailableException {
		return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
	}
}
