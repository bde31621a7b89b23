/*
 * Builds ContactLoader instances for injection: create wraps a Context provider, and each get call
 * reads a Context from it and hands it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.mail.compose.draft;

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
  "rawtypes"
})
public final class ContactLoader_Factory implements Factory<ContactLoader> {
  private final Provider<Context> contextProvider;

  private ContactLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactLoader get() {
    // A new ContactLoader is built on every call, and the Context is fetched at this moment, not
    // when the factory was created.
    return newInstance(contextProvider.get());
  }

  public static ContactLoader_Factory create(Provider<Context> contextProvider) {
    return new ContactLoader_Factory(contextProvider);
  }

  public static ContactLoader newInstance(Context context) {
    return new ContactLoader(context);
  }
}
