/*
 * Dagger factory that exposes the MarkInboxAdReadUseCase interface. It resolves a
 * MarkInboxAdReadUseCaseImpl from its own provider and passes it into the module's binding method.
 * Each get() resolves the implementation first, then asks the module for the interface-typed
 * result, which is checked for null before it is returned.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideMarkInboxAdReadUseCaseAppCoreAdvertisingFactory implements Factory<MarkInboxAdReadUseCase> {
  private final AdvertisingInjectionModule module;

  // Supplies the concrete implementation; whether each get() receives a new or a shared
  // implementation depends on the binding behind this provider.
  private final Provider<MarkInboxAdReadUseCaseImpl> markInboxAdReadUseCaseImplProvider;

  private AdvertisingInjectionModule_ProvideMarkInboxAdReadUseCaseAppCoreAdvertisingFactory(AdvertisingInjectionModule module, Provider<MarkInboxAdReadUseCaseImpl> markInboxAdReadUseCaseImplProvider) {
    this.module = module;
    this.markInboxAdReadUseCaseImplProvider = markInboxAdReadUseCaseImplProvider;
  }

  @Override
  public MarkInboxAdReadUseCase get() {
    // The implementation is resolved before the module method runs, so any failure while building
    // it surfaces here.
    return provideMarkInboxAdReadUseCaseAppCoreAdvertising(module, markInboxAdReadUseCaseImplProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideMarkInboxAdReadUseCaseAppCoreAdvertisingFactory create(AdvertisingInjectionModule module,
      Provider<MarkInboxAdReadUseCaseImpl> markInboxAdReadUseCaseImplProvider) {
    return new AdvertisingInjectionModule_ProvideMarkInboxAdReadUseCaseAppCoreAdvertisingFactory(module, markInboxAdReadUseCaseImplProvider);
  }

  public static MarkInboxAdReadUseCase provideMarkInboxAdReadUseCaseAppCoreAdvertising(AdvertisingInjectionModule instance, MarkInboxAdReadUseCaseImpl markInboxAdReadUseCaseImpl) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkInboxAdReadUseCaseAppCoreAdvertising(markInboxAdReadUseCaseImpl));
  }
}
