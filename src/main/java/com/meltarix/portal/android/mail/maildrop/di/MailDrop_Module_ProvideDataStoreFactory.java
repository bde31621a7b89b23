/*
 * Supplies the preferences DataStore under the MailDropDataStore qualifier. Unlike the
 * companion-based factory, it calls MailDrop.Module.provideDataStore directly. get pulls a Context
 * from the provider, delegates to that method and rejects a null result. The singleton scope is
 * recorded as metadata only, and no instance is held here.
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
public final class MailDrop_Module_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private MailDrop_Module_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // There is no caching, so each call obtains the Context anew and calls the module method
    // again.
    return provideDataStore(contextProvider.get());
  }

  public static MailDrop_Module_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new MailDrop_Module_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // The null check turns a null store from the module into an exception instead of passing it
    // on.
    return Preconditions.checkNotNullFromProvides(MailDrop.Module.provideDataStore(context));
  }
}
