/*
 * Fills five fields of an existing CategoryRejectionFragmentViewModelFactory rather than
 * constructing one. create stores the providers, and injectMembers resolves each provider once per
 * call and writes the values through the static inject methods. The order is context, list module
 * adapter, onboarding repository, preferences, then selected-state repository. The static methods
 * also let other code set a single field directly, and because they use plain assignment, those
 * fields must be visible from this package and are overwritten on every injection.
 */
package com.meltarix.portal.smartinbox.ui;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CategoryRejectionFragmentViewModelFactory_MembersInjector implements MembersInjector<CategoryRejectionFragmentViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private CategoryRejectionFragmentViewModelFactory_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.onboardingFlowRepositoryProvider = onboardingFlowRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
  }

  /**
   * Call this after the instance exists and before it reads any of these fields. A null instance
   * throws NullPointerException at the first assignment, after only the context provider has been
   * called. Each call asks every provider again, so injecting the same object twice can replace
   * fields with different objects when a binding hands out new instances.
   */
  @Override
  public void injectMembers(CategoryRejectionFragmentViewModelFactory instance) {
    injectContext(instance, contextProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectOnboardingFlowRepository(instance, onboardingFlowRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSelectedStateRepository(instance, selectedStateRepositoryProvider.get());
  }

  /**
   * Returns the injector typed only as MembersInjector. Arguments pass straight through in the
   * constructor's parameter order.
   */
  public static MembersInjector<CategoryRejectionFragmentViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider) {
    return new CategoryRejectionFragmentViewModelFactory_MembersInjector(contextProvider, mailListModuleAdapterProvider, onboardingFlowRepositoryProvider, preferencesProvider, selectedStateRepositoryProvider);
  }

  /**
   * The setters do no checking, so a null value is stored as is and any earlier value is replaced.
   */
  public static void injectContext(CategoryRejectionFragmentViewModelFactory instance,
      Context context) {
    instance.context = context;
  }

  public static void injectMailListModuleAdapter(
      CategoryRejectionFragmentViewModelFactory instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  public static void injectOnboardingFlowRepository(
      CategoryRejectionFragmentViewModelFactory instance,
      OnboardingFlowRepository onboardingFlowRepository) {
    instance.onboardingFlowRepository = onboardingFlowRepository;
  }

  public static void injectPreferences(CategoryRejectionFragmentViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSelectedStateRepository(
      CategoryRejectionFragmentViewModelFactory instance,
      SelectedStateRepository selectedStateRepository) {
    instance.selectedStateRepository = selectedStateRepository;
  }
}
