/*
 * Exposes the concrete TrustedDialogConfigBlock as a ConfigBlock<TrustedDialogConfigDocument>,
 * letting the module choose the object behind that interface. The block comes from a provider, so
 * the DAO chain is built only when get is first called. The component wraps this factory in
 * DoubleCheck and feeds it a SingleCheck block provider, so the handler sees one cached instance.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigBlock;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrustedDialogInjectionModule_ProvideTrustedDialogConfigBlockFactory implements Factory<ConfigBlock<TrustedDialogConfigDocument>> {
  private final TrustedDialogInjectionModule module;

  /**
   * Kept as a provider rather than a value, so the block is not built until get runs.
   */
  private final Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider;

  public TrustedDialogInjectionModule_ProvideTrustedDialogConfigBlockFactory(
      TrustedDialogInjectionModule module,
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    this.module = module;
    this.trustedDialogConfigBlockProvider = trustedDialogConfigBlockProvider;
  }

  @Override
  public ConfigBlock<TrustedDialogConfigDocument> get() {
    // The block is fetched on every call. Any caching comes from the wrapper that the component
    // puts around the provider.
    return provideTrustedDialogConfigBlock(module, trustedDialogConfigBlockProvider.get());
  }

  public static TrustedDialogInjectionModule_ProvideTrustedDialogConfigBlockFactory create(
      TrustedDialogInjectionModule module,
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    return new TrustedDialogInjectionModule_ProvideTrustedDialogConfigBlockFactory(module, trustedDialogConfigBlockProvider);
  }

  public static ConfigBlock<TrustedDialogConfigDocument> provideTrustedDialogConfigBlock(
      TrustedDialogInjectionModule instance,
      TrustedDialogConfigBlock trustedDialogConfigBlock) {
    // The module may return the same block or a different one, but it must not return null, or
    // this throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTrustedDialogConfigBlock(trustedDialogConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
