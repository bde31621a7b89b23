/*
 * Turns the module's bindViewModelFactory method into a Dagger Factory for
 * ViewModelProvider.Factory. Each instance holds the module and four providers: the repository,
 * the saved-state registry owner, the view state reducer and the ProvisionDependencies. get()
 * resolves all four and passes them, with the module, to the static bindViewModelFactory, which
 * calls the module and rejects a null result. Nothing is cached, so each get() produces a new
 * factory object from whatever the providers return at that moment.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import com.meltarix.portal.android.mail.premium.provision.domain.ProvisionRepository;
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewStateReducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_BindViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  // Holds the module whose bindViewModelFactory method does the real work; it is needed because
  // that method belongs to the instance and is not static.
  private final PremiumProvisionModule module;

  private final Provider<ProvisionRepository> repositoryProvider;

  private final Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider;

  private final Provider<PremiumProvisionViewStateReducer> stateReducerProvider;

  private final Provider<PremiumProvisionModule.ProvisionDependencies> dependenciesProvider;

  private PremiumProvisionModule_BindViewModelFactoryFactory(PremiumProvisionModule module,
      Provider<ProvisionRepository> repositoryProvider,
      Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider,
      Provider<PremiumProvisionViewStateReducer> stateReducerProvider,
      Provider<PremiumProvisionModule.ProvisionDependencies> dependenciesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.savedStateRegistryOwnerProvider = savedStateRegistryOwnerProvider;
    this.stateReducerProvider = stateReducerProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Providers are resolved left to right, repository first and dependencies last, and if any of
    // them throws, the module method is never reached.
    return bindViewModelFactory(module, repositoryProvider.get(), savedStateRegistryOwnerProvider.get(), stateReducerProvider.get(), dependenciesProvider.get());
  }

  public static PremiumProvisionModule_BindViewModelFactoryFactory create(
      PremiumProvisionModule module, Provider<ProvisionRepository> repositoryProvider,
      Provider<SavedStateRegistryOwner> savedStateRegistryOwnerProvider,
      Provider<PremiumProvisionViewStateReducer> stateReducerProvider,
      Provider<PremiumProvisionModule.ProvisionDependencies> dependenciesProvider) {
    return new PremiumProvisionModule_BindViewModelFactoryFactory(module, repositoryProvider, savedStateRegistryOwnerProvider, stateReducerProvider, dependenciesProvider);
  }

  public static ViewModelProvider.Factory bindViewModelFactory(PremiumProvisionModule instance,
      ProvisionRepository repository, SavedStateRegistryOwner savedStateRegistryOwner,
      PremiumProvisionViewStateReducer stateReducer,
      PremiumProvisionModule.ProvisionDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.bindViewModelFactory(repository, savedStateRegistryOwner, stateReducer, dependencies));
  }
}
