/*
 * Dagger Factory that obtains the EditProfilePresenter by calling
 * EditProfileModule.provideEditProfilePresenter on a stored module instance. On each get() it
 * resolves six providers, PresenterManager, ProfileInteractor, ContactsInteractor, service binder,
 * Context and TimeFormatter, in that order, and forwards them through the static proxy. The module
 * returns the presenter already held by the PresenterManager when there is one, and builds and
 * registers a new one otherwise. Because the providers are resolved before the module makes that
 * check, every dependency is produced on each get(), even when the stored presenter is returned
 * and the new objects go unused.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfilePresenterFactory implements Factory<EditProfilePresenter> {
  /**
   * The module is needed because provideEditProfilePresenter is an instance method, and the same
   * module object is used for every get().
   */
  private final EditProfileModule module;

  /**
   * Supplies the PresenterManager that decides whether a presenter is reused or built, so it
   * should return the same manager across calls for reuse to work.
   */
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ContactsInteractor> contactsInteractorProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public EditProfileModule_ProvideEditProfilePresenterFactory(EditProfileModule module,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<Context> contextProvider, Provider<TimeFormatter> timeFormatterProvider) {
    this.module = module;
    this.presenterManagerProvider = presenterManagerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.contactsInteractorProvider = contactsInteractorProvider;
    this.serviceBinderProvider = serviceBinderProvider;
    this.contextProvider = contextProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // With an existing presenter, for example after an earlier get(), the fresh
    // ContactsInteractor, Context and TimeFormatter resolved here are discarded, and the stored
    // presenter keeps the ones it was built with.
    EditProfilePresenter instance = proxyProvideEditProfilePresenter(module,
        presenterManagerProvider.get(), profileInteractorProvider.get(),
        contactsInteractorProvider.get(), serviceBinderProvider.get(), contextProvider.get(), timeFormatterProvider.get());
    // The module never returns null when given a non-null PresenterManager, but the check still
    // guards this non-@Nullable binding.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order must match the constructor's, since create() passes them through positionally.
   */
  public static Factory<EditProfilePresenter> create(EditProfileModule module,
      Provider<PresenterManager> presenterManagerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<Context> contextProvider, Provider<TimeFormatter> timeFormatterProvider) {
    return new EditProfileModule_ProvideEditProfilePresenterFactory(module, presenterManagerProvider,
        profileInteractorProvider, contactsInteractorProvider, serviceBinderProvider, contextProvider, timeFormatterProvider);
  }

  /**
   * Static bridge, so a caller holding the module and every dependency can run the lookup-or-build
   * logic without providers.
   */
  public static EditProfilePresenter proxyProvideEditProfilePresenter(EditProfileModule instance,
      PresenterManager presenterManager, ProfileInteractor profileInteractor,
      ContactsInteractor contactsInteractor,
      RxServerCommunicationServiceBinder serverCommunicationServiceBinder, Context context, TimeFormatter timeFormatter) {
    return instance.provideEditProfilePresenter(presenterManager, profileInteractor, contactsInteractor,
        serverCommunicationServiceBinder,
        context, timeFormatter);
  }
}
