/*
 * Supplies an SmAdi2Communicator by calling Smadi2DaggerModule each time get() runs; the module
 * needs no inputs, and a null result is rejected.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory implements Factory<SmAdi2Communicator> {
  private final Smadi2DaggerModule module;

  private Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory(Smadi2DaggerModule module) {
    this.module = module;
  }

  @Override
  public SmAdi2Communicator get() {
    // Results are not stored, so two calls mean two calls into the module.
    return provideSmAdi2Communicator(module);
  }

  public static Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory create(
      Smadi2DaggerModule module) {
    return new Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory(module);
  }

  public static SmAdi2Communicator provideSmAdi2Communicator(Smadi2DaggerModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSmAdi2Communicator());
  }
}
