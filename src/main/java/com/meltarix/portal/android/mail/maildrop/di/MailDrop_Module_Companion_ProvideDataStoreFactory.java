/*
 * Supplies the preferences DataStore to dependency injection. get takes a Context from the held
 * provider, passes it to the companion object's provideDataStore, and rejects a null result. The
 * metadata binds the store under the MailDropDataStore qualifier and marks it singleton scope, but
 * this factory keeps no instance of its own.
 */
package com.meltarix.portal.android.mail.maildrop.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.mail.maildrop.di.MailDropDataStore")
@DaggerGenerated
public final class MailDrop_Module_Companion_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private MailDrop_Module_Companion_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Nothing is cached here, so every call fetches the Context again and repeats the module call.
    return provideDataStore(contextProvider.get());
  }

  public static MailDrop_Module_Companion_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new MailDrop_Module_Companion_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // Throws rather than returning null when the module method yields null, so consumers never
    // receive a null store.
    return Preconditions.checkNotNullFromProvides(MailDrop.Module.Companion.provideDataStore(context));
  }
}
