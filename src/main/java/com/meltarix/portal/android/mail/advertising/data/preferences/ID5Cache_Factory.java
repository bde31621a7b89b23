/*
 * Supplies ID5Cache objects built from an Android context and a time source. create() stores both
 * providers, and every get() resolves them anew and constructs a separate cache through
 * newInstance(); the factory carries no scope and caches nothing itself.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ID5Cache_Factory implements Factory<ID5Cache> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private ID5Cache_Factory(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public ID5Cache get() {
    return newInstance(contextProvider.get(), timeRetrieverProvider.get());
  }

  public static ID5Cache_Factory create(Provider<Context> contextProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new ID5Cache_Factory(contextProvider, timeRetrieverProvider);
  }

  // Usable without the providers when the context and time source are already at hand.
  public static ID5Cache newInstance(Context context, TimeRetriever timeRetriever) {
    return new ID5Cache(context, timeRetriever);
  }
}
