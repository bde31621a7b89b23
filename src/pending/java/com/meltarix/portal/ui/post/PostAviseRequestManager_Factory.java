/*
 * Supplies PostAviseRequestManager instances by reading a MailCommunicatorProvider from its
 * provider on each get and passing it to the manager's constructor; newInstance builds one from a
 * MailCommunicatorProvider the caller already holds.
 */
package com.meltarix.portal.ui.post;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope list marks the binding as unscoped, so unlike the Reusable factories in this
 * package, every request through the component builds a new manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostAviseRequestManager_Factory implements Factory<PostAviseRequestManager> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private PostAviseRequestManager_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public PostAviseRequestManager get() {
    return newInstance(mailCommunicatorProvider.get());
  }

  public static PostAviseRequestManager_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new PostAviseRequestManager_Factory(mailCommunicatorProvider);
  }

  public static PostAviseRequestManager newInstance(MailCommunicatorProvider mailCommunicatorProvider) {
    return new PostAviseRequestManager(mailCommunicatorProvider);
  }
}
