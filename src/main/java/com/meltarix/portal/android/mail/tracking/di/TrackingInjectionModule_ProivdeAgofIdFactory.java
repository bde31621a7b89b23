/*
 * Supplies the String returned by the module's proivdeAgofId method to Dagger, calling that method
 * again on every get() and keeping no copy.
 */
package com.meltarix.portal.android.mail.tracking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingInjectionModule_ProivdeAgofIdFactory implements Factory<String> {
  private final TrackingInjectionModule module;

  private TrackingInjectionModule_ProivdeAgofIdFactory(TrackingInjectionModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proivdeAgofId(module);
  }

  public static TrackingInjectionModule_ProivdeAgofIdFactory create(TrackingInjectionModule module) {
    return new TrackingInjectionModule_ProivdeAgofIdFactory(module);
  }

  public static String proivdeAgofId(TrackingInjectionModule instance) {
    // A null from the module fails here with a NullPointerException, so consumers never receive a
    // null String.
    return Preconditions.checkNotNullFromProvides(instance.proivdeAgofId());
  }
}
