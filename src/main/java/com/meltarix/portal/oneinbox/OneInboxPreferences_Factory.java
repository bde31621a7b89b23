/*
 * Builds OneInboxPreferences objects for Dagger: create wraps a Context provider, and each get
 * call pulls a Context from it and hands it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.oneinbox;

import android.content.Context;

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
public final class OneInboxPreferences_Factory implements Factory<OneInboxPreferences> {
  // Kept unresolved so a Context is fetched on every get call, not when the factory is created.
  private final Provider<Context> contextProvider;

  private OneInboxPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneInboxPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static OneInboxPreferences_Factory create(Provider<Context> contextProvider) {
    return new OneInboxPreferences_Factory(contextProvider);
  }

  // Static, so code that already holds a Context can build the object without a factory.
  public static OneInboxPreferences newInstance(Context context) {
    return new OneInboxPreferences(context);
  }
}
