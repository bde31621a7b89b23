/*
 * Dagger factory that makes a new HintPopupDisplayValidator on every get(), from a Context and a
 * MailApplication taken from their providers. Each instance keeps its own account state, so a
 * validator from a new get() lacks cloud support until setCurrentAccount is called on it. create()
 * wraps the two providers in a new factory.
 */
package com.meltarix.portal.pcl;

import android.content.Context;

import com.meltarix.portal.MailApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HintPopupDisplayValidator_Factory
    implements Factory<HintPopupDisplayValidator> {
  private final Provider<Context> contextProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  public HintPopupDisplayValidator_Factory(
      Provider<Context> contextProvider,
      Provider<MailApplication> mailApplicationProvider) {
    this.contextProvider = contextProvider;
    this.mailApplicationProvider = mailApplicationProvider;
  }

  @Override
  public HintPopupDisplayValidator get() {
    return new HintPopupDisplayValidator(contextProvider.get(), mailApplicationProvider.get());
  }

  public static Factory<HintPopupDisplayValidator> create(
      Provider<Context> contextProvider,
      Provider<MailApplication> mailApplicationProvider) {
    return new HintPopupDisplayValidator_Factory(contextProvider, mailApplicationProvider);
  }
}
