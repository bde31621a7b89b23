/*
 * Fills the two injected fields of GiphyListChooserView, adapter and giphyController, with values
 * from their providers. Each injectMembers call takes one value from each provider and assigns it
 * directly to the field.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiphyListChooserView_MembersInjector implements MembersInjector<GiphyListChooserView> {
  private final Provider<GiphyChooserAdapter> adapterProvider;

  private final Provider<GiphyController> giphyControllerProvider;

  public GiphyListChooserView_MembersInjector(Provider<GiphyChooserAdapter> adapterProvider, Provider<GiphyController> giphyControllerProvider) {  
    this.adapterProvider = adapterProvider;
    this.giphyControllerProvider = giphyControllerProvider;
  }

  @Override
  public void injectMembers(GiphyListChooserView instance) {  
    injectAdapter(instance, adapterProvider.get());
    injectGiphyController(instance, giphyControllerProvider.get());
  }

  public static MembersInjector<GiphyListChooserView> create(Provider<GiphyChooserAdapter> adapterProvider, Provider<GiphyController> giphyControllerProvider) {  
      return new GiphyListChooserView_MembersInjector(adapterProvider, giphyControllerProvider);
  }

  /**
   * This is a plain field write, so it works only because the view's adapter field is not private
   * and both classes share a package.
   */
  public static void injectAdapter(GiphyListChooserView instance, GiphyChooserAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectGiphyController(GiphyListChooserView instance, GiphyController giphyController) {
    instance.giphyController = giphyController;
  }
}
