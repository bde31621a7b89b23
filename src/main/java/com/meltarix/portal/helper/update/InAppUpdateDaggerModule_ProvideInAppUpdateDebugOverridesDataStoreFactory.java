/*
 * Dagger factory that exposes the module method building the preferences DataStore for in-app
 * update debug overrides. get() resolves the Context and delegates to the module instance given to
 * create(). It fails with an exception if that method returns null, so consumers never receive a
 * null DataStore.
 */
package com.meltarix.portal.helper.update;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final InAppUpdateDaggerModule module;

  private final Provider<Context> contextProvider;

  private InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory(
      InAppUpdateDaggerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideInAppUpdateDebugOverridesDataStore(module, contextProvider.get());
  }

  public static InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory create(
      InAppUpdateDaggerModule module, Provider<Context> contextProvider) {
    return new InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> provideInAppUpdateDebugOverridesDataStore(
      InAppUpdateDaggerModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null. Each
    // get() calls the module method again, so whether the same DataStore comes back is up to that
    // method or any scoping around this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppUpdateDebugOverridesDataStore(context));
  }
}
