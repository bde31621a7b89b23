/*
 * Supplies KnownReceiverMergerHelper objects through Dagger's Factory interface. The one shared
 * factory object has no state, and each get call builds a new helper.
 */
package com.meltarix.portal.android.mail.knownreceivers;

import dagger.internal.Factory;

public final class KnownReceiverMergerHelper_Factory implements Factory<KnownReceiverMergerHelper> {
  private static final KnownReceiverMergerHelper_Factory INSTANCE = new KnownReceiverMergerHelper_Factory();

  @Override
  public KnownReceiverMergerHelper get() {
    return new KnownReceiverMergerHelper();
  }

  public static KnownReceiverMergerHelper_Factory create() {
    return INSTANCE;
  }

  /**
   * Lets a caller that needs no Provider build a helper directly, in the same way get does.
   */
  public static KnownReceiverMergerHelper newInstance() {
    return new KnownReceiverMergerHelper();
  }
}
