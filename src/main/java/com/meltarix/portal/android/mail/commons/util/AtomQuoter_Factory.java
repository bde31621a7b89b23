/*
 * Hands out AtomQuoter objects for Dagger with no dependencies, so one shared factory instance is
 * enough, while get still builds a new AtomQuoter each time.
 */
package com.meltarix.portal.android.mail.commons.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AtomQuoter_Factory implements Factory<AtomQuoter> {
  @Override
  public AtomQuoter get() {
    return newInstance();
  }

  public static AtomQuoter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AtomQuoter newInstance() {
    return new AtomQuoter();
  }

  // Holder idiom: INSTANCE is created when create first touches this class, and JVM class
  // initialization makes that happen only once.
  public static final class InstanceHolder {
    static final AtomQuoter_Factory INSTANCE = new AtomQuoter_Factory();

    private InstanceHolder() {}
  }
}
