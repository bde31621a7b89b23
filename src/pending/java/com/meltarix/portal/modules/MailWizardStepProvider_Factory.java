/*
 * Dagger factory for MailWizardStepProvider, which needs no dependencies; create always returns
 * one shared factory, while each get() still builds a new provider object.
 */
package com.meltarix.portal.modules;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class MailWizardStepProvider_Factory implements Factory<MailWizardStepProvider> {
  private static final MailWizardStepProvider_Factory INSTANCE = new MailWizardStepProvider_Factory();

  @Override
  public MailWizardStepProvider get() {
    return newInstance();
  }

  public static MailWizardStepProvider_Factory create() {
    return INSTANCE;
  }

  public static MailWizardStepProvider newInstance() {
    return new MailWizardStepProvider();
  }
}
