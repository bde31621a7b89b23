/*
 * Supplies a MailTimeFormatter that ApplicationModule builds from a Context. Every get() reads the
 * Context from its Provider and passes it on, so each call can yield a new formatter unless the
 * module method returns a shared one.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideMailTimeFormatterFactory implements Factory<MailTimeFormatter> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideMailTimeFormatterFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailTimeFormatter get() {
    return provideMailTimeFormatter(module, this.contextProvider.get());
  }

  public static ApplicationModule_ProvideMailTimeFormatterFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMailTimeFormatterFactory(module, contextProvider);
  }

  public static MailTimeFormatter provideMailTimeFormatter(ApplicationModule instance,
      Context context) {
    // A null formatter from the module is rejected with a NullPointerException and never handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideMailTimeFormatter(context));
  }
}
