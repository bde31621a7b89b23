/*
 * Fills six dependency fields of a sharing picker dialog fragment, two of which are separate
 * app-list adapters of the same type. Each field has its own provider. injectMembers calls each
 * provider's get once and hands the result to a matching static setter, in the order the fields
 * are declared. The setters assign the field directly with no checks, so a null from a provider is
 * stored as it is. create is the only way to build the injector.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FileHandler;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SharingPickerDialogFragment_MembersInjector implements MembersInjector<SharingPickerDialogFragment> {
  private final Provider<SharingPickerAdapter> appsListAdapterProvider;

  /**
   * A second provider of the same adapter type, read separately, so the two adapter fields get
   * values from two distinct get calls. Whether those are two different objects depends on how the
   * providers are bound.
   */
  private final Provider<SharingPickerAdapter> appsListForBinaryAdapterProvider;

  private final Provider<FileHandler> fileHandlerProvider;

  private final Provider<SharingPickerViewModelFactory> viewModelFactoryProvider;

  private final Provider<ShareLabelsProvider> labelsProvider;

  private final Provider<IconHelper> iconHelperProvider;

  private SharingPickerDialogFragment_MembersInjector(
      Provider<SharingPickerAdapter> appsListAdapterProvider,
      Provider<SharingPickerAdapter> appsListForBinaryAdapterProvider,
      Provider<FileHandler> fileHandlerProvider,
      Provider<SharingPickerViewModelFactory> viewModelFactoryProvider,
      Provider<ShareLabelsProvider> labelsProvider, Provider<IconHelper> iconHelperProvider) {
    this.appsListAdapterProvider = appsListAdapterProvider;
    this.appsListForBinaryAdapterProvider = appsListForBinaryAdapterProvider;
    this.fileHandlerProvider = fileHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.labelsProvider = labelsProvider;
    this.iconHelperProvider = iconHelperProvider;
  }

  @Override
  public void injectMembers(SharingPickerDialogFragment instance) {
    // The order follows the constructor parameters. None of the setters reads another field, so
    // the order does not change the result.
    injectAppsListAdapter(instance, appsListAdapterProvider.get());
    injectAppsListForBinaryAdapter(instance, appsListForBinaryAdapterProvider.get());
    injectFileHandler(instance, fileHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLabelsProvider(instance, labelsProvider.get());
    injectIconHelper(instance, iconHelperProvider.get());
  }

  /**
   * The two adapter parameters share a type, so swapping them still compiles and puts each adapter
   * in the other's field.
   */
  public static MembersInjector<SharingPickerDialogFragment> create(
      Provider<SharingPickerAdapter> appsListAdapterProvider,
      Provider<SharingPickerAdapter> appsListForBinaryAdapterProvider,
      Provider<FileHandler> fileHandlerProvider,
      Provider<SharingPickerViewModelFactory> viewModelFactoryProvider,
      Provider<ShareLabelsProvider> labelsProvider, Provider<IconHelper> iconHelperProvider) {
    return new SharingPickerDialogFragment_MembersInjector(appsListAdapterProvider, appsListForBinaryAdapterProvider, fileHandlerProvider, viewModelFactoryProvider, labelsProvider, iconHelperProvider);
  }

  public static void injectAppsListAdapter(SharingPickerDialogFragment instance,
      SharingPickerAdapter appsListAdapter) {
    instance.appsListAdapter = appsListAdapter;
  }

  public static void injectAppsListForBinaryAdapter(SharingPickerDialogFragment instance,
      SharingPickerAdapter appsListForBinaryAdapter) {
    instance.appsListForBinaryAdapter = appsListForBinaryAdapter;
  }

  public static void injectFileHandler(SharingPickerDialogFragment instance,
      FileHandler fileHandler) {
    instance.fileHandler = fileHandler;
  }

  public static void injectViewModelFactory(SharingPickerDialogFragment instance,
      SharingPickerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLabelsProvider(SharingPickerDialogFragment instance,
      ShareLabelsProvider labelsProvider) {
    instance.labelsProvider = labelsProvider;
  }

  public static void injectIconHelper(SharingPickerDialogFragment instance,
      IconHelper iconHelper) {
    instance.iconHelper = iconHelper;
  }
}
