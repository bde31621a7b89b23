/*
 * Supplies a PushTokenSender by passing the MessengerPushTokenSender from the given provider to
 * PushModule.providePushSender, and offers a static create method that builds the factory from the
 * same two arguments.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender;
import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushSenderFactory implements Factory<PushTokenSender> {
	private final PushModule module;
	private final Provider<MessengerPushTokenSender> messengerPushTokenSenderProvider;

	public PushModule_ProvidePushSenderFactory(PushModule module, Provider<MessengerPushTokenSender> messengerPushTokenSenderProvider){  
		// These asserts run only when the JVM has assertions enabled; otherwise a null argument is
		// stored and fails later in get().
		assert module != null;
		this.module = module;
		assert messengerPushTokenSenderProvider != null;
		this.messengerPushTokenSenderProvider = messengerPushTokenSenderProvider;
	}

	@Override
	public PushTokenSender get() {  
		// Each call asks the provider and then the module again, with no caching here; a null
		// result throws NullPointerException with this message.
		return Preconditions.checkNotNull(
				module.providePushSender(messengerPushTokenSenderProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PushTokenSender> create(PushModule module, Provider<MessengerPushTokenSender> messengerPushTokenSenderProvider) {  
		return new PushModule_ProvidePushSenderFactory(module, messengerPushTokenSenderProvider);
	}
}
