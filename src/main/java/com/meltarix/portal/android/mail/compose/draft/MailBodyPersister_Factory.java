/*
 * Creates MailBodyPersister objects from an Android Context and a TimeRetriever. create stores
 * both providers, and each get resolves them, Context first, then calls newInstance, which invokes
 * the constructor in the same order.
 */
package com.meltarix.portal.android.mail.compose.draft;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MailBodyPersister_Factory implements Factory<MailBodyPersister> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private MailBodyPersister_Factory(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public MailBodyPersister get() {
    // No instance is kept between calls: two get calls yield two persisters, each holding whatever
    // Context and TimeRetriever the providers return at that time.
    return newInstance(contextProvider.get(), timeRetrieverProvider.get());
  }

  public static MailBodyPersister_Factory create(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new MailBodyPersister_Factory(contextProvider, timeRetrieverProvider);
  }

  public static MailBodyPersister newInstance(Context context, TimeRetriever timeRetriever) {
    return new MailBodyPersister(context, timeRetriever);
  }
}
