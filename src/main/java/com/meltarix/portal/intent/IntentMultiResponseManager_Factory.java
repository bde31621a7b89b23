/*
 * Supplies IntentMultiResponseManager instances for Dagger. The factory is one shared instance,
 * while get and newIntentMultiResponseManager each build a new manager, since its constructor
 * takes no dependencies.
 */
package com.meltarix.portal.intent;

import dagger.internal.Factory;

public final class IntentMultiResponseManager_Factory implements Factory<IntentMultiResponseManager> {
  private static final IntentMultiResponseManager_Factory INSTANCE = new IntentMultiResponseManager_Factory();

  @Override
  public IntentMultiResponseManager get() {
    return new IntentMultiResponseManager();
  }

  public static IntentMultiResponseManager_Factory create() {
    return INSTANCE;
  }

  public static IntentMultiResponseManager newIntentMultiResponseManager() {
    return new IntentMultiResponseManager();
  }
}
