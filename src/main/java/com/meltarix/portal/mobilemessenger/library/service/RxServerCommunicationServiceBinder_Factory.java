/*
 * Dagger factory that builds a new RxServerCommunicationServiceBinder on each get(). It wraps the
 * holder provider in DoubleCheck.lazy, so each binder resolves its holder on first use and then
 * reuses it.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxServerCommunicationServiceBinder_Factory
		implements Factory<RxServerCommunicationServiceBinder> {
	private final Provider<ServerCommunicationHolder> serverCommunicationHolderProvider;

	public RxServerCommunicationServiceBinder_Factory(
			Provider<ServerCommunicationHolder> serverCommunicationHolderProvider) {
		this.serverCommunicationHolderProvider = serverCommunicationHolderProvider;
	}

	@Override
	public RxServerCommunicationServiceBinder get() {
		// A fresh lazy wrapper is made for each binder, so caching happens per instance and not
		// across binders.
		return new RxServerCommunicationServiceBinder(
				DoubleCheck.lazy(serverCommunicationHolderProvider));
	}

	public static Factory<RxServerCommunicationServiceBinder> create(
			Provider<ServerCommunicationHolder> serverCommunicationHolderProvider) {
		return new RxServerCommunicationServiceBinder_Factory(serverCommunicationHolderProvider);
	}
}
