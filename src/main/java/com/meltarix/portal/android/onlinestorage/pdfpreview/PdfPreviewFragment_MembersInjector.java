/*
 * Sets the view-model factory field on a PdfPreviewFragment. injectMembers() asks the stored
 * provider for a PdfPreviewViewModelFactory and writes it through injectFactory().
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PdfPreviewFragment_MembersInjector implements MembersInjector<PdfPreviewFragment> {
  private final Provider<PdfPreviewViewModelFactory> factoryProvider;

  private PdfPreviewFragment_MembersInjector(
      Provider<PdfPreviewViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PdfPreviewFragment> create(
      Provider<PdfPreviewViewModelFactory> factoryProvider) {
    return new PdfPreviewFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(PdfPreviewFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(PdfPreviewFragment instance,
      PdfPreviewViewModelFactory factory) {
    // This is a direct field write, so the fragment's factory field must stay visible from this
    // package. Injecting again replaces the earlier value.
    instance.factory = factory;
  }
}
