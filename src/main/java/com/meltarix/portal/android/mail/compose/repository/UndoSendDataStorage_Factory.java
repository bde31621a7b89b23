/*
 * Supplies UndoSendDataStorage instances through Dagger. create wraps providers for the app
 * context and a coroutine dispatcher. Each get call pulls current values from both providers and
 * hands them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.mail.compose.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UndoSendDataStorage_Factory implements Factory<UndoSendDataStorage> {
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private UndoSendDataStorage_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UndoSendDataStorage get() {
    // Both providers are queried on every call and nothing is stored, so each get builds a new
    // storage object.
    return newInstance(appContextProvider.get(), dispatcherProvider.get());
  }

  public static UndoSendDataStorage_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UndoSendDataStorage_Factory(appContextProvider, dispatcherProvider);
  }

  // Lets callers that already hold a context and dispatcher build the storage without wrapping
  // them in providers.
  public static UndoSendDataStorage newInstance(Context appContext,
      CoroutineDispatcher dispatcher) {
    return new UndoSendDataStorage(appContext, dispatcher);
  }
}
