/*
 * Supplies the AnaUriParser from AnaModule.Companion.provideAnaUriParser, which takes no
 * arguments, through one shared factory object held in InstanceHolder.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaModule_Companion_ProvideAnaUriParserFactory implements Factory<AnaUriParser> {
  @Override
  public AnaUriParser get() {
    return provideAnaUriParser();
  }

  public static AnaModule_Companion_ProvideAnaUriParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnaUriParser provideAnaUriParser() {
    // A null from the module method raises a NullPointerException here. Otherwise each get()
    // returns whatever that method returns.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideAnaUriParser());
  }

  public static final class InstanceHolder {
    static final AnaModule_Companion_ProvideAnaUriParserFactory INSTANCE = new AnaModule_Companion_ProvideAnaUriParserFactory();

    private InstanceHolder() {
    }
  }
}
