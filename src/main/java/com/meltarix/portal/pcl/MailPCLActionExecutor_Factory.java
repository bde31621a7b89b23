/*
 * Builds MailPCLActionExecutor objects around a PCLActions dependency. create stores its provider,
 * and each get fetches a PCLActions value and passes it through newInstance to the constructor.
 */
package com.meltarix.portal.pcl;

import com.meltarix.portal.pcl.actions.PCLActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailPCLActionExecutor_Factory implements Factory<MailPCLActionExecutor> {
  private final Provider<PCLActions> pclActionsProvider;

  private MailPCLActionExecutor_Factory(Provider<PCLActions> pclActionsProvider) {
    this.pclActionsProvider = pclActionsProvider;
  }

  @Override
  public MailPCLActionExecutor get() {
    // A new executor is built on every call; whether PCLActions is reused is up to its provider.
    return newInstance(pclActionsProvider.get());
  }

  public static MailPCLActionExecutor_Factory create(Provider<PCLActions> pclActionsProvider) {
    return new MailPCLActionExecutor_Factory(pclActionsProvider);
  }

  public static MailPCLActionExecutor newInstance(PCLActions pclActions) {
    return new MailPCLActionExecutor(pclActions);
  }
}
