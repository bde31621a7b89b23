/*
 * Fills eight fields of an Account that already exists, instead of passing them through its
 * constructor. create stores one provider per dependency. injectMembers then calls get on each
 * provider and hands the result to the matching static inject method, which writes it straight
 * into the Account field. The static inject methods can also be called alone to set a single
 * field.
 */
package com.meltarix.portal.account;

import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.userinfo.UserInfoProvider;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class Account_MembersInjector implements MembersInjector<Account> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved when
   * injectMembers runs, with a fresh get for every Account injected.
   */
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

  private final Provider<JsonAuthorityConfigFactoryFactory>
      jsonAuthorityConfigFactoryFactoryProvider;

  /**
   * Holds a provider of AccountIdProvider; its get returns the AccountIdProvider that
   * injectAccountIdProvider stores on the Account.
   */
  private final Provider<AccountIdProvider> accountIdProvider;

  private final Provider<CountryOfResidenceProvider> countryOfResidenceProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private Account_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailApplication> applicationProvider,
      Provider<Context> contextProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<AccountIdProvider> accountIdProvider,
      Provider<CountryOfResidenceProvider> countryOfResidenceProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.tracoUserConsentStorageProvider = tracoUserConsentStorageProvider;
    this.jsonAuthorityConfigFactoryFactoryProvider = jsonAuthorityConfigFactoryFactoryProvider;
    this.accountIdProvider = accountIdProvider;
    this.countryOfResidenceProvider = countryOfResidenceProvider;
    this.userInfoProvider = userInfoProvider;
  }

  /**
   * Fields are set one at a time in the order below; if a provider's get throws, the fields
   * already written keep their values and the later ones stay unset, leaving the Account partly
   * injected.
   */
  @Override
  public void injectMembers(Account instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectContext(instance, contextProvider.get());
    injectTracoUserConsentStorage(instance, tracoUserConsentStorageProvider.get());
    injectJsonAuthorityConfigFactoryFactory(instance, jsonAuthorityConfigFactoryFactoryProvider.get());
    injectAccountIdProvider(instance, accountIdProvider.get());
    injectCountryOfResidenceProvider(instance, countryOfResidenceProvider.get());
    injectUserInfoProvider(instance, userInfoProvider.get());
  }

  /**
   * Each provider goes to the constructor by position; because Provider is generic and invariant,
   * passing, say, the application and context providers in swapped positions would not compile
   * even if MailApplication is a Context.
   */
  public static MembersInjector<Account> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailApplication> applicationProvider,
      Provider<Context> contextProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<AccountIdProvider> accountIdProvider,
      Provider<CountryOfResidenceProvider> countryOfResidenceProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new Account_MembersInjector(
        mailProviderClientProvider,
        applicationProvider,
        contextProvider,
        tracoUserConsentStorageProvider,
        jsonAuthorityConfigFactoryFactoryProvider,
        accountIdProvider,
        countryOfResidenceProvider,
        userInfoProvider);
  }

  public static void injectMailProviderClient(
      Account instance, MailProviderClient mailProviderClient) {
    // Assigns the field directly, so Account must declare mailProviderClient with at least package
    // access; a null argument is stored as is, with no check.
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectApplication(Account instance, MailApplication application) {
    // The application and the context come from separate providers, so the two fields are not
    // bound to refer to the same object.
    instance.application = application;
  }

  public static void injectContext(Account instance, Context context) {
    instance.context = context;
  }

  public static void injectTracoUserConsentStorage(
      Account instance, TracoUserConsentStorage tracoUserConsentStorage) {
    instance.tracoUserConsentStorage = tracoUserConsentStorage;
  }

  public static void injectJsonAuthorityConfigFactoryFactory(
      Account instance, JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory) {
    instance.jsonAuthorityConfigFactoryFactory = jsonAuthorityConfigFactoryFactory;
  }

  public static void injectAccountIdProvider(
      Account instance, AccountIdProvider accountIdProvider) {
    // Overwrites any earlier value, so calling this after injectMembers replaces the injected
    // AccountIdProvider.
    instance.accountIdProvider = accountIdProvider;
  }

  public static void injectCountryOfResidenceProvider(
      Account instance, CountryOfResidenceProvider countryOfResidenceProvider) {
    instance.countryOfResidenceProvider = countryOfResidenceProvider;
  }

  public static void injectUserInfoProvider(Account instance, UserInfoProvider userInfoProvider) {
    // Last field written by injectMembers; once this returns, all eight fields hold values from
    // their providers.
    instance.userInfoProvider = userInfoProvider;
  }
}
