/*
 * Builds the PersistentCookieStore by reading a Context from its provider and passing it to the
 * module's providePersistentCookieStore method. The Context is fetched on each get() and not held
 * by the factory, so the store is created against whatever the context provider returns at that
 * time. In the component, this factory sits behind DoubleCheck and the context provider behind
 * SingleCheck.
 */
package com.meltarix.portal.android.mail.tracking.di;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.adtracker.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
  private final TrackingInjectionModule module;

  private final Provider<Context> contextProvider;

  private TrackingInjectionModule_ProvidePersistentCookieStoreFactory(
      TrackingInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieStore get() {
    return providePersistentCookieStore(module, contextProvider.get());
  }

  public static TrackingInjectionModule_ProvidePersistentCookieStoreFactory create(
      TrackingInjectionModule module, Provider<Context> contextProvider) {
    return new TrackingInjectionModule_ProvidePersistentCookieStoreFactory(module, contextProvider);
  }

  public static PersistentCookieStore providePersistentCookieStore(TrackingInjectionModule instance,
      Context context) {
    // A null store from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePersistentCookieStore(context));
  }
}
