package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePayMailAdapterFactory implements Factory<PayMailAdapter> {
  private final ApplicationModule module;

  private final Provider<PayMailManager> managerProvider;

  private ApplicationModule_ProvidePayMailAdapterFactory(
      ApplicationModule module, Provider<PayMailManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public PayMailAdapter get() {
    // A null return from the module method becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providePayMailAdapter(managerProvider.get()));  }

  public static ApplicationModule_ProvidePayMailAdapterFactory create(
      ApplicationModule module, Provider<PayMailManager> managerProvider) {
    return new ApplicationModule_ProvidePayMailAdapterFactory(module, managerProvider);
  }

  /** Proxies {@link ApplicationModule#providePayMailAdapter(PayMailManager)}. */
  public static PayMailAdapter providePayMailAdapter(
      ApplicationModule instance, PayMailManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.providePayMailAdapter(manager));
  }
}
