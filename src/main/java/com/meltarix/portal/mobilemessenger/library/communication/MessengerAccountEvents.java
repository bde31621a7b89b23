/*
 * Reacts to host account events, but only deletion has an effect: it logs the messenger out once
 * the host has no accounts left.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;

import java.util.Collection;

public class MessengerAccountEvents implements AccountEvents {
	private final LogoutManager logoutManager;
	private final HostApi hostApi;

	public MessengerAccountEvents(HostApi hostApi, LogoutManager logoutManager) {
		this.hostApi = hostApi;
		this.logoutManager = logoutManager;
	}

	@Override
	public void onAccountAdded(HostAccount account) {

	}

	@Override
	public void onAccountSelected(HostAccount account) {

	}

	@Override
	public void onTokenRefreshed(HostAccount account) {

	}

	@Override
	public void onAccountDeleted(HostAccount account) {
		Collection<? extends HostAccount> accountsList = hostApi.getAccountsList();
		// A null list counts as empty, so deleting the last account, or the host returning null,
		// triggers logout; with any account remaining nothing happens.
		if(accountsList == null || accountsList.isEmpty()){
			logoutManager.logout();
		}
	}
}
