/*
 * Supplies EncryptedMailDecider objects. create wraps a BodyFileHelper provider, and get() reads
 * it and passes the helper to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.core.BodyFileHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EncryptedMailDecider_Factory implements Factory<EncryptedMailDecider> {
  private final Provider<BodyFileHelper> bodyFileHelperProvider;

  private EncryptedMailDecider_Factory(Provider<BodyFileHelper> bodyFileHelperProvider) {
    this.bodyFileHelperProvider = bodyFileHelperProvider;
  }

  /**
   * Reads the provider on every call and so returns a new decider each time, though the deciders
   * may share one helper.
   */
  @Override
  public EncryptedMailDecider get() {
    return newInstance(bodyFileHelperProvider.get());
  }

  public static EncryptedMailDecider_Factory create(
      Provider<BodyFileHelper> bodyFileHelperProvider) {
    return new EncryptedMailDecider_Factory(bodyFileHelperProvider);
  }

  public static EncryptedMailDecider newInstance(BodyFileHelper bodyFileHelper) {
    return new EncryptedMailDecider(bodyFileHelper);
  }
}
