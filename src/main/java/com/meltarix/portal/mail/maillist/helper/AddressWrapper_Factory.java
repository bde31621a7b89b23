/*
 * Supplies AddressWrapper objects, which need no dependencies. create always hands back one shared
 * factory, while newInstance, and so get(), builds a new AddressWrapper on every call.
 */
package com.meltarix.portal.mail.maillist.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AddressWrapper_Factory implements Factory<AddressWrapper> {
  @Override
  public AddressWrapper get() {
    return newInstance();
  }

  public static AddressWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressWrapper newInstance() {
    return new AddressWrapper();
  }

  /**
   * Java initializes this holder class only on first use, so the shared factory is created lazily
   * and thread-safely on the first create call.
   */
  private static final class InstanceHolder {
    static final AddressWrapper_Factory INSTANCE = new AddressWrapper_Factory();
  }
}
