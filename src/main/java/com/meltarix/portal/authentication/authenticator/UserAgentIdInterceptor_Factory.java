/*
 * Builds a UserAgentIdInterceptor for Dagger from a UserAgentIdProvider. create() stores the
 * provider of that dependency; each get() takes one value from it and passes it to newInstance(),
 * which calls the constructor.
 */
package com.meltarix.portal.authentication.authenticator;

import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAgentIdInterceptor_Factory implements Factory<UserAgentIdInterceptor> {
  private final Provider<UserAgentIdProvider> userAgentIdProvider;

  private UserAgentIdInterceptor_Factory(Provider<UserAgentIdProvider> userAgentIdProvider) {
    this.userAgentIdProvider = userAgentIdProvider;
  }

  @Override
  public UserAgentIdInterceptor get() {
    // Each call constructs a new interceptor around the provider's current value.
    return newInstance(userAgentIdProvider.get());
  }

  public static UserAgentIdInterceptor_Factory create(
      Provider<UserAgentIdProvider> userAgentIdProvider) {
    return new UserAgentIdInterceptor_Factory(userAgentIdProvider);
  }

  public static UserAgentIdInterceptor newInstance(UserAgentIdProvider userAgentIdProvider) {
    return new UserAgentIdInterceptor(userAgentIdProvider);
  }
}
