/*
 * Supplies a PushHandler by asking PushModule.providePush for one built from a Context and
 * MessengerSettings, both taken from their providers at the moment get() is called rather than
 * when the factory is made.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushFactory implements Factory<PushHandler> {
	private final PushModule module;
	private final Provider<Context> contextProvider;
	private final Provider<MessengerSettings> messengerSettingsProvider;

	public PushModule_ProvidePushFactory(PushModule module, Provider<Context> contextProvider, Provider<MessengerSettings> messengerSettingsProvider){  
		// These asserts guard against null only when assertions are enabled at runtime; otherwise
		// a null is stored and fails in get().
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert messengerSettingsProvider != null;
		this.messengerSettingsProvider = messengerSettingsProvider;
	}

	@Override
	public PushHandler get() {  
		// The context provider is read before the settings provider; a fresh module call happens
		// on every get(), and a null handler raises NullPointerException with this message.
		return Preconditions.checkNotNull(
				module.providePush(contextProvider.get(), messengerSettingsProvider.get()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PushHandler> create(PushModule module, Provider<Context> contextProvider, Provider<MessengerSettings> messengerSettingsProvider) {  
		return new PushModule_ProvidePushFactory(module, contextProvider, messengerSettingsProvider);
	}
}
