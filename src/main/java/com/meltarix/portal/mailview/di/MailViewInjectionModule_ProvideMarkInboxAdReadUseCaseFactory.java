/*
 * Hands out MarkInboxAdReadUseCase instances from MailViewInjectionModule.INSTANCE, which needs no
 * inputs. create() returns the one shared factory kept in InstanceHolder. Each get() asks the
 * module again and fails with a NullPointerException if the module returns null.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailViewInjectionModule_ProvideMarkInboxAdReadUseCaseFactory implements Factory<MarkInboxAdReadUseCase> {
  @Override
  public MarkInboxAdReadUseCase get() {
    return provideMarkInboxAdReadUseCase();
  }

  public static MailViewInjectionModule_ProvideMarkInboxAdReadUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkInboxAdReadUseCase provideMarkInboxAdReadUseCase() {
    return Preconditions.checkNotNullFromProvides(MailViewInjectionModule.INSTANCE.provideMarkInboxAdReadUseCase());
  }

  /**
   * The shared factory is built when INSTANCE is first read, because the JVM initialises a nested
   * class only on its first use.
   */
  public static final class InstanceHolder {
    static final MailViewInjectionModule_ProvideMarkInboxAdReadUseCaseFactory INSTANCE = new MailViewInjectionModule_ProvideMarkInboxAdReadUseCaseFactory();

    private InstanceHolder() {
    }
  }
}
