/*
 * Dagger-generated factory that builds a UserAgentCreator from a Context. The Reusable scope
 * metadata allows the component to cache and share the created instance instead of building one
 * per request.
 */
package com.meltarix.portal.android.mail.login.registration.chimera;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAgentCreator_Factory implements Factory<UserAgentCreator> {
  private final Provider<Context> contextProvider;

  public UserAgentCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentCreator get() {
    // The context is fetched from its provider on each call, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static UserAgentCreator_Factory create(Provider<Context> contextProvider) {
    return new UserAgentCreator_Factory(contextProvider);
  }

  public static UserAgentCreator newInstance(Context context) {
    return new UserAgentCreator(context);
  }
}
