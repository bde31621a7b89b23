/*
 * Builds the inbox ad loader helper from five dependencies held as providers: a Context, the inbox
 * ad Room database, the mail list module adapter, the ad dependency provider and a background
 * coroutine dispatcher. create stores the providers. get resolves each one and hands the values to
 * newInstance, which calls the helper's constructor. The resulting factory can serve as the helper
 * provider taken by the loader factory in the same package.
 */
package com.meltarix.portal.mail.maillist.ads;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleInboxAdLoaderHelper_Factory implements Factory<GoogleInboxAdLoaderHelper> {
  // Providers are not resolved when the factory is built, only on each get. Their values are
  // therefore fetched at the moment an instance is requested.
  private final Provider<Context> contextProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<MailListModuleAdapter> moduleAdapterProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private GoogleInboxAdLoaderHelper_Factory(Provider<Context> contextProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public GoogleInboxAdLoaderHelper get() {
    // Each call resolves all five providers in constructor order and builds a new helper. Nothing
    // is cached here, so any reuse allowed by the Reusable scope marker has to be applied by
    // whatever wraps this factory.
    return newInstance(contextProvider.get(), inboxAdRoomDatabaseProvider.get(), moduleAdapterProvider.get(), adDependencyProvider.get(), backgroundDispatcherProvider.get());
  }

  public static GoogleInboxAdLoaderHelper_Factory create(Provider<Context> contextProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    // Only stores the providers; no dependency is resolved or built yet.
    return new GoogleInboxAdLoaderHelper_Factory(contextProvider, inboxAdRoomDatabaseProvider, moduleAdapterProvider, adDependencyProvider, backgroundDispatcherProvider);
  }

  // Takes already-resolved values and skips the providers entirely, passing them to the
  // constructor in the same order.
  public static GoogleInboxAdLoaderHelper newInstance(Context context,
      InboxAdRoomDatabase inboxAdRoomDatabase, MailListModuleAdapter moduleAdapter,
      AdDependencyProvider adDependencyProvider, CoroutineDispatcher backgroundDispatcher) {
    return new GoogleInboxAdLoaderHelper(context, inboxAdRoomDatabase, moduleAdapter, adDependencyProvider, backgroundDispatcher);
  }
}
