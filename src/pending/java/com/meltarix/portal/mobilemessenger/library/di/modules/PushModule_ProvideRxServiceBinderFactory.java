/*
 * Supplies an RxServerCommunicationServiceBinder straight from PushModule.provideRxServiceBinder,
 * which takes no dependencies, so the factory holds only the module and its create method needs
 * nothing else.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.rx.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvideRxServiceBinderFactory implements Factory<RxServerCommunicationServiceBinder> {
	private final PushModule module;

	public PushModule_ProvideRxServiceBinderFactory(PushModule module){  
		assert module != null;
		this.module = module;
	}

	@Override
	public RxServerCommunicationServiceBinder get() {  
		// The module is called anew on each get(); a null binder throws NullPointerException with
		// this message.
		return Preconditions.checkNotNull(
				module.provideRxServiceBinder(), 
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RxServerCommunicationServiceBinder> create(PushModule module) {  
		return new PushModule_ProvideRxServiceBinderFactory(module);
	}
}
