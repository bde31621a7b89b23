/*
 * Sets the pushManager field of PushController from a PushManager provider; setupPushers calls
 * through that field, so it must be filled before pushers are set up.
 */
package com.meltarix.portal.push;

import com.meltarix.portal.core.controller.rest.PushManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PushController_MembersInjector implements MembersInjector<PushController> {
  private final Provider<PushManager> pushManagerProvider;

  private PushController_MembersInjector(Provider<PushManager> pushManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public void injectMembers(PushController instance) {
    injectPushManager(instance, pushManagerProvider.get());
  }

  public static MembersInjector<PushController> create(Provider<PushManager> pushManagerProvider) {
    return new PushController_MembersInjector(pushManagerProvider);
  }

  /**
   * Writes the package-visible field directly and resolves nothing itself; injectMembers supplies
   * the value from the provider.
   */
  public static void injectPushManager(PushController instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }
}
