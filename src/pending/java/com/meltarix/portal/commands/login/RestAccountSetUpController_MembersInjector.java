/*
 * Fills thirteen dependency fields of a RestAccountSetUpController after that object already
 * exists, instead of through its constructor. The constructor and create() only store one Provider
 * per dependency, and nothing is fetched until injectMembers runs. injectMembers then calls get()
 * on each provider in a fixed order and hands each result to a matching static inject method. Each
 * inject method writes straight into a field of the controller, so those fields cannot be private.
 * The static inject methods can also be called on their own to set or replace a single field.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.commands.mail.rest.MailFolderTreeRefresher;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.service.UserActionServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestAccountSetUpController_MembersInjector implements MembersInjector<RestAccountSetUpController> {
  /**
   * Providers are kept unresolved so that each injectMembers call asks them again; whether that
   * yields a new or a shared object is decided by the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Typed as OAuth2LoginController and written into the controller's loginController field.
   */
  private final Provider<OAuth2LoginController> loginControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<IdentityRepo> identityRepoProvider;

  private final Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<SecurityPushSubscriber> securityPushSubscriberProvider;

  private final Provider<AccountCapabilities> accountCapabilitiesProvider;

  /**
   * Stores the thirteen providers without calling any of them; a null provider is not checked here
   * and only fails with a NullPointerException once injectMembers calls get() on it.
   */
  public RestAccountSetUpController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider) {
    this.contextProvider = contextProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.correctLoginIdentityVerifierProvider = correctLoginIdentityVerifierProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.userActionServiceHelperProvider = userActionServiceHelperProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.mailFolderTreeRefresherProvider = mailFolderTreeRefresherProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.securityPushSubscriberProvider = securityPushSubscriberProvider;
    this.accountCapabilitiesProvider = accountCapabilitiesProvider;
  }

  /**
   * Static entry point typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<RestAccountSetUpController> create(
      Provider<Context> contextProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CorrectLoginIdentityVerifier> correctLoginIdentityVerifierProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider) {
    // Builds a new injector on each call; nothing is cached, unlike the shared INSTANCE in
    // CodeVerifierUtil_Factory.
    return new RestAccountSetUpController_MembersInjector(
        contextProvider,
        accountProviderClientProvider,
        okHttpClientProvider,
        loginControllerProvider,
        preferencesProvider,
        correctLoginIdentityVerifierProvider,
        playStoreAvailabilityHelperProvider,
        userActionServiceHelperProvider,
        identityRepoProvider,
        mailFolderTreeRefresherProvider,
        navigationDrawerManagerProvider,
        securityPushSubscriberProvider,
        accountCapabilitiesProvider);
  }

  /**
   * Resolves every provider and assigns the results to the given controller; calling it twice on
   * one instance overwrites all thirteen fields with fresh provider results.
   */
  @Override
  public void injectMembers(RestAccountSetUpController instance) {
    // Each provider is asked exactly once per call, in constructor parameter order; if one get()
    // throws, the fields set earlier in this call stay set while the later ones keep their
    // previous values.
    injectContext(instance, contextProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCorrectLoginIdentityVerifier(instance, correctLoginIdentityVerifierProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectUserActionServiceHelper(instance, userActionServiceHelperProvider.get());
    injectIdentityRepo(instance, identityRepoProvider.get());
    injectMailFolderTreeRefresher(instance, mailFolderTreeRefresherProvider.get());
    injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
    injectSecurityPushSubscriber(instance, securityPushSubscriberProvider.get());
    injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the controller's context.
   */
  public static void injectContext(RestAccountSetUpController instance, Context context) {
    instance.context = context;
  }

  public static void injectAccountProviderClient(
      RestAccountSetUpController instance, AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectOkHttpClient(
      RestAccountSetUpController instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectLoginController(
      RestAccountSetUpController instance, OAuth2LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectPreferences(
      RestAccountSetUpController instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCorrectLoginIdentityVerifier(
      RestAccountSetUpController instance, CorrectLoginIdentityVerifier correctLoginIdentityVerifier) {
    instance.correctLoginIdentityVerifier = correctLoginIdentityVerifier;
  }

  public static void injectPlayStoreAvailabilityHelper(
      RestAccountSetUpController instance, PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectUserActionServiceHelper(
      RestAccountSetUpController instance, UserActionServiceHelper userActionServiceHelper) {
    instance.userActionServiceHelper = userActionServiceHelper;
  }

  /**
   * Same single-field write as the others; calling it directly sets one dependency without
   * touching the rest.
   */
  public static void injectIdentityRepo(RestAccountSetUpController instance, IdentityRepo identityRepo) {
    instance.identityRepo = identityRepo;
  }

  public static void injectMailFolderTreeRefresher(
      RestAccountSetUpController instance, MailFolderTreeRefresher mailFolderTreeRefresher) {
    instance.mailFolderTreeRefresher = mailFolderTreeRefresher;
  }

  public static void injectNavigationDrawerManager(
      RestAccountSetUpController instance, NavigationDrawerManager navigationDrawerManager) {
    instance.navigationDrawerManager = navigationDrawerManager;
  }

  public static void injectSecurityPushSubscriber(
      RestAccountSetUpController instance, SecurityPushSubscriber securityPushSubscriber) {
    instance.securityPushSubscriber = securityPushSubscriber;
  }

  public static void injectAccountCapabilities(
      RestAccountSetUpController instance, AccountCapabilities accountCapabilities) {
    // Last of the writes made by injectMembers, so accountCapabilities is set only after every
    // other field has been filled.
    instance.accountCapabilities = accountCapabilities;
  }
}
