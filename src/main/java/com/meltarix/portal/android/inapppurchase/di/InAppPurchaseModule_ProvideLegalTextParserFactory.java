/*
 * Supplies the LegalTextParser binding from InAppPurchaseModule's static provider method to
 * Dagger, using one factory object shared through a lazily loaded holder class.
 */
package com.meltarix.portal.android.inapppurchase.di;

import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalTextParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InAppPurchaseModule_ProvideLegalTextParserFactory implements Factory<LegalTextParser> {
  @Override
  public LegalTextParser get() {
    return provideLegalTextParser();
  }

  public static InAppPurchaseModule_ProvideLegalTextParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegalTextParser provideLegalTextParser() {
    // checkNotNullFromProvides throws if the module method returns null, so a null parser fails
    // here at lookup instead of at a later use.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideLegalTextParser());
  }

  public static final class InstanceHolder {
    static final InAppPurchaseModule_ProvideLegalTextParserFactory INSTANCE = new InAppPurchaseModule_ProvideLegalTextParserFactory();

    private InstanceHolder() {}
  }
}
