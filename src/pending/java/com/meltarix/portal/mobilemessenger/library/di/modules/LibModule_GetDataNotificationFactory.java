/*
 * A Dagger Factory that obtains a DataNotification by passing the current Context from its
 * provider to LibModule.getDataNotification; each get() repeats both steps.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetDataNotificationFactory
    implements Factory<DataNotification> {
  private final LibModule module;
  private final Provider<Context> contextProvider;

  public LibModule_GetDataNotificationFactory(
      LibModule module,
      Provider<Context> contextProvider) {
    // These asserts are skipped unless assertions are enabled, so a null argument may be stored
    // and only fail when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataNotification get() {  
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getDataNotification(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataNotification> create(
      LibModule module,
      Provider<Context> contextProvider) {  
    return new LibModule_GetDataNotificationFactory(module, contextProvider);
  }
}
