/*
 * Provides the folder-name TextFieldValidator by delegating to
 * TextFieldValidatorModule.provideFolderNameTextFieldValidator with a ResourceRepository. get()
 * resolves the repository and calls the static helper, which runs the module method on the stored
 * module instance.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation;

import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory implements Factory<TextFieldValidator> {
  // This is the module object whose method does the real construction; it is fixed at create()
  // time and shared by every get() call.
  private final TextFieldValidatorModule module;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory(
      TextFieldValidatorModule module,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.module = module;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public TextFieldValidator get() {
    return provideFolderNameTextFieldValidator(module, resourceRepositoryProvider.get());
  }

  public static TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory create(
      TextFieldValidatorModule module,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory(module, resourceRepositoryProvider);
  }

  public static TextFieldValidator provideFolderNameTextFieldValidator(
      TextFieldValidatorModule instance, ResourceRepository resourceRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null validator never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderNameTextFieldValidator(resourceRepository));
  }
}
