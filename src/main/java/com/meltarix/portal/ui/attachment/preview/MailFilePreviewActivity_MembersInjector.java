/*
 * Sets the single view model factory field of a MailFilePreviewActivity. create wraps one
 * provider, and each injectMembers call takes a value from it and stores it through
 * injectFactoryMailFilePreview, which writes the field directly with no null check.
 */
package com.meltarix.portal.ui.attachment.preview;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MailFilePreviewActivity_MembersInjector implements MembersInjector<MailFilePreviewActivity> {
  private final Provider<MailFilePreviewViewModelFactory> factoryMailFilePreviewProvider;

  private MailFilePreviewActivity_MembersInjector(
      Provider<MailFilePreviewViewModelFactory> factoryMailFilePreviewProvider) {
    this.factoryMailFilePreviewProvider = factoryMailFilePreviewProvider;
  }

  @Override
  public void injectMembers(MailFilePreviewActivity instance) {
    injectFactoryMailFilePreview(instance, factoryMailFilePreviewProvider.get());
  }

  public static MembersInjector<MailFilePreviewActivity> create(
      Provider<MailFilePreviewViewModelFactory> factoryMailFilePreviewProvider) {
    return new MailFilePreviewActivity_MembersInjector(factoryMailFilePreviewProvider);
  }

  /**
   * Usable on its own to assign the field from an already built factory, bypassing the provider.
   */
  public static void injectFactoryMailFilePreview(MailFilePreviewActivity instance,
      MailFilePreviewViewModelFactory factoryMailFilePreview) {
    instance.factoryMailFilePreview = factoryMailFilePreview;
  }
}
