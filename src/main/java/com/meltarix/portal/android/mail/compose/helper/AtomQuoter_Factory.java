/*
 * Supplies AtomQuoter to Dagger through one shared, stateless factory instance, and each get call
 * builds a new AtomQuoter rather than reusing one.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class AtomQuoter_Factory implements Factory<AtomQuoter> {
  private static final AtomQuoter_Factory INSTANCE = new AtomQuoter_Factory();

  @Override
  public AtomQuoter get() {
    return new AtomQuoter();
  }

  public static AtomQuoter_Factory create() {
    return INSTANCE;
  }

  public static AtomQuoter newAtomQuoter() {
    return new AtomQuoter();
  }
}
