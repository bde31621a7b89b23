/*
 * Builds SqLiteLegacyDataReader instances for dependency injection from a Context provider and a
 * CoroutineContext provider. create only stores the two providers. Each get call reads both
 * providers and passes their values to newInstance, which runs the constructor, so every get
 * yields a new reader.
 */
package com.meltarix.portal.android.mail.account.data.store;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SqLiteLegacyDataReader_Factory implements Factory<SqLiteLegacyDataReader> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineContext> dispatcherProvider;

  private SqLiteLegacyDataReader_Factory(Provider<Context> contextProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SqLiteLegacyDataReader get() {
    // Both providers are read again on every call, context first, and nothing is cached in this
    // factory.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static SqLiteLegacyDataReader_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    return new SqLiteLegacyDataReader_Factory(contextProvider, dispatcherProvider);
  }

  public static SqLiteLegacyDataReader newInstance(Context context,
      CoroutineContext dispatcher) {
    return new SqLiteLegacyDataReader(context, dispatcher);
  }
}
