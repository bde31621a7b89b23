/*
 * Supplies a LegalTextParser by calling InAppPurchaseModule.Companion.provideLegalTextParser with
 * a null check. The factory has no dependencies, so create() returns one shared instance.
 */
package com.meltarix.portal.android.inapppurchase.di;

import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalTextParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InAppPurchaseModule_Companion_ProvideLegalTextParserFactory implements Factory<LegalTextParser> {
  @Override
  public LegalTextParser get() {
    return provideLegalTextParser();
  }

  public static InAppPurchaseModule_Companion_ProvideLegalTextParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegalTextParser provideLegalTextParser() {
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideLegalTextParser());
  }

  /**
   * Holder idiom: the JVM initializes this class once, on first access, so INSTANCE is created
   * lazily on the first create() call.
   */
  public static final class InstanceHolder {
    static final InAppPurchaseModule_Companion_ProvideLegalTextParserFactory INSTANCE = new InAppPurchaseModule_Companion_ProvideLegalTextParserFactory();

    private InstanceHolder() {}
  }
}
