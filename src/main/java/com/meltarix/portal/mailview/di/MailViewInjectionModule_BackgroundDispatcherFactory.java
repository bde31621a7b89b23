/*
 * Dagger factory that produces the background CoroutineDispatcher by passing the CoroutineContext
 * from its input provider to MailViewInjectionModule.backgroundDispatcher.
 */
package com.meltarix.portal.mailview.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MailViewInjectionModule_BackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final Provider<CoroutineContext> dispatcherProvider;

  private MailViewInjectionModule_BackgroundDispatcherFactory(Provider<CoroutineContext> dispatcherProvider) {  
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineDispatcher get() {  
    // No caching here: each get() pulls the context again and calls the module again; reuse comes
    // only from the SingleCheck wrapper in the component.
    return backgroundDispatcher(dispatcherProvider.get());
  }

  public static MailViewInjectionModule_BackgroundDispatcherFactory create(Provider<CoroutineContext> dispatcherProvider) {  
    return new MailViewInjectionModule_BackgroundDispatcherFactory(dispatcherProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static CoroutineDispatcher backgroundDispatcher(CoroutineContext dispatcher) {  
    return Preconditions.checkNotNullFromProvides(
        MailViewInjectionModule.INSTANCE.backgroundDispatcher(dispatcher));
  }
}
