/*
 * Supplies a PushProcessor from PushModule.provideNewMessagePushProcessor, feeding it a Context,
 * NotificationHelper, EventBus and MessageDataManager, each from its own Provider. The constructor
 * only stores the module and providers, so no dependency is resolved until get() is called. The
 * static create method wraps the constructor for callers holding the same arguments.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessor;
import com.meltarix.portal.mobilemessenger.library.utils.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PushModule_ProvideNewMessagePushProcessorFactory implements Factory<PushProcessor> {
	private final PushModule module;
	private final Provider<Context> contextProvider;
	private final Provider<NotificationHelper> notificationHelperProvider;
	private final Provider<EventBus> eventBusProvider;
	private final Provider<MessageDataManager> messageDataManagerProvider;

	public PushModule_ProvideNewMessagePushProcessorFactory(PushModule module, Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<EventBus> eventBusProvider, Provider<MessageDataManager> messageDataManagerProvider){  
		// With assertions disabled these checks are skipped, so a null module or provider is kept
		// and only fails with a NullPointerException inside get().
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert notificationHelperProvider != null;
		this.notificationHelperProvider = notificationHelperProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert messageDataManagerProvider != null;
		this.messageDataManagerProvider = messageDataManagerProvider;
	}

	@Override
	public PushProcessor get() {  
		// Java evaluates arguments left to right, so the providers are queried in declaration
		// order before the module runs; each call repeats this, and a null return is rejected with
		// a NullPointerException carrying this message.
		return Preconditions.checkNotNull(
				module.provideNewMessagePushProcessor(contextProvider.get(), notificationHelperProvider.get(), eventBusProvider.get(), messageDataManagerProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PushProcessor> create(PushModule module, Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<EventBus> eventBusProvider, Provider<MessageDataManager> messageDataManagerProvider) {  
		return new PushModule_ProvideNewMessagePushProcessorFactory(module, contextProvider, notificationHelperProvider, eventBusProvider, messageDataManagerProvider);
	}
}
