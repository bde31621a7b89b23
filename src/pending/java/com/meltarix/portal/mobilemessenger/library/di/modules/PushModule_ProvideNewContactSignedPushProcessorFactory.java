/*
 * Supplies a PushProcessor built by PushModule.provideNewContactSignedPushProcessor from four
 * dependencies, each taken from its own Provider. The constructor stores the module and providers;
 * get() resolves them in argument order, Context, NotificationHelper, EventBus, then
 * UserDataManager, and hands them to the module. The static create method is a shorthand for the
 * constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessor;
import com.meltarix.portal.mobilemessenger.library.utils.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PushModule_ProvideNewContactSignedPushProcessorFactory implements Factory<PushProcessor> {
	private final PushModule module;
	private final Provider<Context> contextProvider;
	private final Provider<NotificationHelper> notificationHelperProvider;
	private final Provider<EventBus> eventBusProvider;
	private final Provider<UserDataManager> userDataManagerProvider;

	public PushModule_ProvideNewContactSignedPushProcessorFactory(PushModule module, Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<EventBus> eventBusProvider, Provider<UserDataManager> userDataManagerProvider){  
		// These null checks take effect only with assertions enabled; with them off, a null module
		// or provider surfaces as a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert notificationHelperProvider != null;
		this.notificationHelperProvider = notificationHelperProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert userDataManagerProvider != null;
		this.userDataManagerProvider = userDataManagerProvider;
	}

	@Override
	public PushProcessor get() {  
		// Nothing is cached here: every call fetches values from all four providers and calls the
		// module again, and a null result throws NullPointerException with the message below.
		return Preconditions.checkNotNull(
				module.provideNewContactSignedPushProcessor(contextProvider.get(), notificationHelperProvider.get(), eventBusProvider.get(), userDataManagerProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PushProcessor> create(PushModule module, Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<EventBus> eventBusProvider, Provider<UserDataManager> userDataManagerProvider) {  
		return new PushModule_ProvideNewContactSignedPushProcessorFactory(module, contextProvider, notificationHelperProvider, eventBusProvider, userDataManagerProvider);
	}
}
